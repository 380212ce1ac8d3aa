/*
 * Stand-in for the IMAP server's status, which is not rebuilt here: it reports running (1)
 * unless the system property imadmin.imap.stopped is true.
 */
package COM.Sun.sunsoft.sims.admin.ma;

import COM.Sun.sunsoft.sims.admin.StatusMessage;

import java.rmi.RemoteException;

public class IMAPImpl implements IMAP {

    public IMAPImpl() throws RemoteException {
    }

    public StatusMessage getStatus() throws RemoteException {
        return new StatusMessage(Boolean.getBoolean("imadmin.imap.stopped") ? 0 : 1);
    }
}
