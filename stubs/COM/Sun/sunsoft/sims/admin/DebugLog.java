/*
 * Stand-in for the framework's debug log: keeps the component ids and the level it is given.
 */
package COM.Sun.sunsoft.sims.admin;

public class DebugLog {
    private static int[] debugIDs = new int[0];
    private static long debugLevel;

    public static void setDebugIDs(int[] ids) {
        debugIDs = ids;
    }

    public static void setDebugLevel(long level) {
        debugLevel = level;
    }

    public static long getDebugLevel() {
        return debugLevel;
    }
}
