/*
 * Stand-in for the MTA's configuration file. The file (system property imadmin.mta.config,
 * default imta.cnf) holds one block a channel: a "channel NAME" line, then "setting value" lines.
 * Limits of -1 or left out mean no limit; schedule is a comma list of days; undeliverablereturn
 * and undeliverablewarning are 1 to 4. Lines starting with # are comments.
 */
package COM.Sun.sunsoft.sims.admin.mta;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

public class MTAConfigFile {
    private static final String[] SETTINGS = { "rejectlinelimit", "rejectsizelimit", "fraglinelimit",
        "fragsizelimit", "rejectrecipientlimit", "maxlinelength", "schedule", "undeliverablereturn",
        "undeliverablewarning" };

    private final File file;
    private final Vector lines;

    public MTAConfigFile() throws IOException {
        file = new File(System.getProperty("imadmin.mta.config", "imta.cnf"));
        if (!file.isFile())
            throw new FileNotFoundException(file.getPath());
        lines = new Vector(Files.readAllLines(file.toPath()));
    }

    private String[] words(int line) {
        String text = ((String) lines.elementAt(line)).trim();
        return text.startsWith("#") ? new String[0] : text.split("\\s+");
    }

    private boolean isChannel(int line) {
        String[] w = words(line);
        return w.length == 2 && w[0].equals("channel");
    }

    private int channelStart(String name) {
        for (int i = 0; i < lines.size(); i++)
            if (isChannel(i) && words(i)[1].equals(name))
                return i;
        return -1;
    }

    private int channelEnd(int start) {
        int end = start + 1;
        while (end < lines.size() && !isChannel(end))
            end++;
        return end;
    }

    public Vector listChannels() {
        Vector channels = new Vector();
        for (int i = 0; i < lines.size(); i++)
            if (isChannel(i))
                channels.addElement(words(i)[1]);
        return channels;
    }

    // The channel's settings, or null when no channel of that name is configured.
    public MTAChOption readChannel(String name) throws IOException {
        int start = channelStart(name);
        if (start == -1)
            return null;
        MTAChOption option = new MTAChOption();
        int end = channelEnd(start);
        for (int i = start + 1; i < end; i++) {
            String[] w = words(i);
            if (w.length != 2)
                continue;
            try {
                set(option, w[0], w[1]);
            } catch (NumberFormatException e) {
                throw new IOException(file + ": bad value: " + lines.elementAt(i));
            }
        }
        return option;
    }

    private static void set(MTAChOption option, String setting, String value) {
        if (setting.equals("schedule")) {
            int[] days = new int[5];
            String[] list = value.split(",");
            for (int i = 0; i < list.length && i < days.length; i++)
                days[i] = Integer.parseInt(list[i]);
            option.setNotices(days);
            return;
        }
        int v = Integer.parseInt(value);
        switch (setting) {
        case "rejectlinelimit": option.setLineLimit(v); break;
        case "rejectsizelimit": option.setBlockLimit(v); break;
        case "fraglinelimit": option.setMaxLines(v); break;
        case "fragsizelimit": option.setMaxBlocks(v); break;
        case "rejectrecipientlimit": option.setAddrsPerMsg(v); break;
        case "maxlinelength": option.setLineLength(v); break;
        case "undeliverablereturn": option.setReturnToPostmaster(v); break;
        case "undeliverablewarning": option.setWarningToPostmaster(v); break;
        }
    }

    private static String[] values(MTAChOption option) {
        StringBuffer days = new StringBuffer();
        int[] notices = option.getNotices();
        for (int i = 0; i < notices.length && notices[i] != 0; i++)
            days.append(i > 0 ? "," : "").append(notices[i]);
        return new String[] { String.valueOf(option.getLineLimit()), String.valueOf(option.getBlockLimit()),
            String.valueOf(option.getMaxLines()), String.valueOf(option.getMaxBlocks()),
            String.valueOf(option.getAddrsPerMsg()), String.valueOf(option.getLineLength()), days.toString(),
            String.valueOf(option.getReturnToPostmaster()), String.valueOf(option.getWarningToPostmaster()) };
    }

    // Writes the channel's settings in place; every line outside them stays as it was.
    public void modifyChannel(String name, MTAChOption option)
            throws IOException, ChannelNotConfiguredException {
        int start = channelStart(name);
        if (start == -1)
            throw new ChannelNotConfiguredException(name);
        int end = channelEnd(start);
        String[] values = values(option);
        for (int s = 0; s < SETTINGS.length; s++) {
            String line = SETTINGS[s] + " " + values[s];
            int i = start + 1;
            while (i < end && !(words(i).length > 0 && words(i)[0].equals(SETTINGS[s])))
                i++;
            if (i < end)
                lines.setElementAt(line, i);
            else
                lines.insertElementAt(line, end++);
        }
        Files.write(file.toPath(), lines);
    }
}
