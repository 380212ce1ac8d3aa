/*
 * Stand-in for the MTA's ChannelNotConfiguredException.
 */
package COM.Sun.sunsoft.sims.admin.mta;

public class ChannelNotConfiguredException extends Exception {
    public ChannelNotConfiguredException(String message) {
        super(message);
    }
}
