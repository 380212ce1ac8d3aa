/*
 * Stand-in for the framework's ChannelException.
 */
package COM.Sun.sunsoft.sims.admin;

public class ChannelException extends Exception {
    public ChannelException(String message) {
        super(message);
    }
}
