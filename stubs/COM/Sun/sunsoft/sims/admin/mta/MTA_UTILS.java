/*
 * Stand-in for the MTA's utilities: where the imta command lives (system property
 * imadmin.imta.sbin, default "stubs/"), and a log that prints at the DebugLog level.
 */
package COM.Sun.sunsoft.sims.admin.mta;

import COM.Sun.sunsoft.sims.admin.DebugLog;

import java.io.File;

public class MTA_UTILS {
    public static final String IMTA_SBIN_DIR = withSeparator(System.getProperty("imadmin.imta.sbin", "stubs"));

    private static String withSeparator(String dir) {
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public static void log(String message, int level) {
        if (DebugLog.getDebugLevel() >= level)
            System.err.println("MTA: " + message);
    }
}
