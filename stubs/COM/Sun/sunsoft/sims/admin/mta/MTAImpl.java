/*
 * Stand-in for the MTA's administration object. The MTA itself is not rebuilt: channel settings
 * live in the configuration file of MTAConfigFile, and dirsync and restart run the imta command
 * in MTA_UTILS.IMTA_SBIN_DIR (stubs/imta, a script standing in for it), printing its output.
 */
package COM.Sun.sunsoft.sims.admin.mta;

import COM.Sun.sunsoft.sims.admin.AdminException;
import COM.Sun.sunsoft.sims.admin.CHANNEL_TYPE;
import COM.Sun.sunsoft.sims.admin.ChannelException;
import COM.Sun.sunsoft.sims.admin.ConsoleSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.Vector;

public class MTAImpl {
    private ConsoleSession session;

    // Fails with FileNotFoundException when the configuration file is missing.
    public MTAImpl() throws RemoteException, AdminException, IOException {
        new MTAConfigFile();
    }

    public void addSessionRef(ConsoleSession session) {
        this.session = session;
    }

    public MTAChConfigIntf createChConfig(String name) throws RemoteException {
        return channel -> {
            try {
                return new MTAConfigFile().readChannel(channel);
            } catch (IOException e) {
                throw new RemoteException(e.getMessage(), e);
            }
        };
    }

    public int imtaDirsync(String args) throws IOException, InterruptedException {
        return imta("dirsync " + args);
    }

    public int restartService(boolean wait) throws IOException, InterruptedException {
        return imta("restart");
    }

    // Runs <IMTA_SBIN_DIR>imta with the given words and returns its exit status.
    private int imta(String args) throws IOException, InterruptedException {
        Vector command = new Vector();
        command.addElement(MTA_UTILS.IMTA_SBIN_DIR + "imta");
        for (String word : args.trim().split("\\s+"))
            if (!word.equals(""))
                command.addElement(word);
        MTA_UTILS.log("exec " + command, 5);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = out.readLine()) != null)
            System.out.println(line);
        return process.waitFor();
    }

    // The stand-in creates no channels.
    public CHANNEL_TYPE[] getCreateChannelTypes() throws RemoteException, ChannelException {
        return new CHANNEL_TYPE[0];
    }

    public void addChannelInConfigFile(String channelName, String channelType, String daemon)
            throws MTAConfigFileException, IOException, RemoteException {
        throw new MTAConfigFileException("channels are not added by the stand-in MTA");
    }

    public MTAChannelImpl createAChannel(String name, CHANNEL_TYPE type) throws ChannelException, RemoteException {
        throw new ChannelException("channels are not created by the stand-in MTA");
    }
}
