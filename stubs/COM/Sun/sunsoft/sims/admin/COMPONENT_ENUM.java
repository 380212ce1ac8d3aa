/*
 * Stand-in for the framework's list of administered components, as debug ids.
 */
package COM.Sun.sunsoft.sims.admin;

public class COMPONENT_ENUM {
    public static final int DS = 1;
    public static final int MTA = 2;
    public static final int IMAP = 3;
    public static final int MS = 4;

    public static int[] getAllID() {
        return new int[] { DS, MTA, IMAP, MS };
    }
}
