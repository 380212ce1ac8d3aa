/*
 * Stand-in for the message store's delete call: removes each named mailbox folder under the
 * folder given by the system property imadmin.msgstore (a missing folder is nothing to remove).
 * Returns 0 when a folder cannot be removed, 1 otherwise.
 */
package COM.Sun.sunsoft.sims.admin.ms;

import java.io.File;

public class DeleteSunMSNative {

    public int deleteSunMStores(String bindDn, String password, String[] stores, int count) {
        String root = System.getProperty("imadmin.msgstore");
        for (int i = 0; i < count && root != null; i++) {
            File store = new File(root, stores[i]);
            if (store.exists() && !remove(store))
                return 0;
        }
        return 1;
    }

    private boolean remove(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                if (!remove(child))
                    return false;
        return file.delete();
    }
}
