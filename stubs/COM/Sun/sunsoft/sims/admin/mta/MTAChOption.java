/*
 * Stand-in for the MTA's channel settings record. A limit of -1 means no limit; notices holds up
 * to five days, 0 after the last; the postmaster settings are 1 to 4.
 */
package COM.Sun.sunsoft.sims.admin.mta;

public class MTAChOption {
    private int lineLimit = -1;
    private int blockLimit = -1;
    private int maxLines = -1;
    private int maxBlocks = -1;
    private int addrsPerMsg = -1;
    private int lineLength = -1;
    private int[] notices = new int[5];
    private int returnToPostmaster;
    private int warningToPostmaster;

    public int getLineLimit() { return lineLimit; }
    public void setLineLimit(int value) { lineLimit = value; }
    public int getBlockLimit() { return blockLimit; }
    public void setBlockLimit(int value) { blockLimit = value; }
    public int getMaxLines() { return maxLines; }
    public void setMaxLines(int value) { maxLines = value; }
    public int getMaxBlocks() { return maxBlocks; }
    public void setMaxBlocks(int value) { maxBlocks = value; }
    public int getAddrsPerMsg() { return addrsPerMsg; }
    public void setAddrsPerMsg(int value) { addrsPerMsg = value; }
    public int getLineLength() { return lineLength; }
    public void setLineLength(int value) { lineLength = value; }
    public int[] getNotices() { return notices; }
    public void setNotices(int[] value) { notices = value; }
    public int getReturnToPostmaster() { return returnToPostmaster; }
    public void setReturnToPostmaster(int value) { returnToPostmaster = value; }
    public int getWarningToPostmaster() { return warningToPostmaster; }
    public void setWarningToPostmaster(int value) { warningToPostmaster = value; }
}
