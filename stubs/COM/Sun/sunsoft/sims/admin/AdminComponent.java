/*
 * Stand-in for the framework's administered component (a server whose status can be asked).
 */
package COM.Sun.sunsoft.sims.admin;

import java.rmi.RemoteException;

public interface AdminComponent {
    StatusMessage getStatus() throws RemoteException;
}
