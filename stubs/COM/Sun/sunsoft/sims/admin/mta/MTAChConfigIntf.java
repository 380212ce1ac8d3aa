/*
 * Stand-in for the MTA's channel configuration interface.
 */
package COM.Sun.sunsoft.sims.admin.mta;

import java.rmi.RemoteException;

public interface MTAChConfigIntf {
    // The channel's settings, or null for a channel that is not configured.
    MTAChOption getMTAChannelOption(String name) throws RemoteException;
}
