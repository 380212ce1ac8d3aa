/*
 * Stand-in for the MTA's channel list, read from the configuration file (see MTAConfigFile).
 */
package COM.Sun.sunsoft.sims.admin.mta;

import java.io.IOException;
import java.util.Vector;

public class ChannelProperties {
    private Vector channels = new Vector();

    public Vector listChannels() throws IOException {
        channels = new MTAConfigFile().listChannels();
        return channels;
    }

    // The name the channel is configured under, matched ignoring case; an unknown name as given.
    public String getGuiName(String name) {
        for (int i = 0; i < channels.size(); i++)
            if (((String) channels.elementAt(i)).equalsIgnoreCase(name))
                return (String) channels.elementAt(i);
        return name;
    }
}
