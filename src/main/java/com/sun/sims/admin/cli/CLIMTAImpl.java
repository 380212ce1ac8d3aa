package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.AdminException;
import COM.Sun.sunsoft.sims.admin.CHANNEL_TYPE;
import COM.Sun.sunsoft.sims.admin.ChannelException;
import COM.Sun.sunsoft.sims.admin.ConsoleSession;
import COM.Sun.sunsoft.sims.admin.SessionKey;
import COM.Sun.sunsoft.sims.admin.SessionKeyCreateException;
import COM.Sun.sunsoft.sims.admin.console.ConsoleSessionImpl;
import COM.Sun.sunsoft.sims.admin.mta.MTAChannelImpl;
import COM.Sun.sunsoft.sims.admin.mta.MTAConfigFileException;
import COM.Sun.sunsoft.sims.admin.mta.MTAImpl;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CLIMTAImpl extends MTAImpl
 * to provide the appropriate ConsoleSession for non-administration
 * console clients.
 *
 */
public class CLIMTAImpl extends
    MTAImpl {

    static final String sccs_id = "@(#)CLIMTAImpl.java	1.14	10/27/98 SMI";

    /**
     * Returns the version string of this class.
     */
    public String getClassVersion() {
        return sccs_id;
    }

    /**
     * A ConsoleSession object representing the identity of the user
     * currently logged onto the server.
     */
    private ConsoleSession  session;

    /**
     * A ResourceBundle with localized text to be displayed.
     */
    protected  ResourceBundle res;


    /**
     * The name of the LDAP server host. 
     */
    private String ldapHostName;

    /**
     * The name of the LDAPserver host port.
     */
    private int ldapHostPort = -1;

    /**
     * Constructor. Create a CLIMTAImpl with a session that has an empty
     * user and password.
     * @exception AdminException This is thrown is general sims 
     * starndard exception
     * @exception IOException This is thrown in general if there is a problem
     * dealing with external commands 
     */
    public CLIMTAImpl() throws RemoteException, AdminException, IOException {
        // If the bundle is missing, ResourceBundle.getBundle throws MissingResourceException out
        // of the constructor before any session is created.
        res = ResourceBundle.getBundle(
		"com.sun.sims.admin.cli.CLIResourceBundle",
		Locale.getDefault());
        try {
            // A failed session key is ignored silently, and any other failure is printed. In
            // either case construction still returns, and session may stay null.
            session = new 
                    ConsoleSessionImpl(null, 
                    new SessionKey(), "", ""); 
            addSessionRef(session);
        } catch (SessionKeyCreateException ex) {
	} catch (Exception ioe) {
	    ioe.printStackTrace();
	    System.out.println (ioe.getMessage());
	}
    }

    /**
     * Returns the channel types that can be created on the current Server.
     * @return The list of channel types.
    */ 
    public CHANNEL_TYPE[] getCreateChannelTypes() throws ChannelException {
        CHANNEL_TYPE[] channelTypes = null;
        try {
	    // Returns null when the remote call throws. ChannelException still reaches the caller.
	    channelTypes = super.getCreateChannelTypes(); 
	} catch(RemoteException e){};
    return channelTypes;
    }

    /**
     * Add a channel to the mta.config file that of type channelType 
     * and named channelName.
     * @param channelName the name of the channel
     * @param channelType the type of the channel
     * @param daemon the name of the Daemon to use
     * @exception MTAConfigFileException thrown if a problem with the mta
     * configuration occurs
     * @exception IOException thrown if general IO to a config file occurs
     */
    public void addChannelInConfigFile(String channelName, String channelType,
        String daemon) throws MTAConfigFileException, IOException
    {
        try {
	    // A RemoteException is dropped. Config file and IO failures still propagate to the caller.
	    super.addChannelInConfigFile(channelName, channelType, daemon);
	} catch(RemoteException e){};
    }

    /**
     * Create a channel of the given type and of the given name.
     * @param name the name of the channel
     * @param type the type of the channel
     * @exception ChannelException Thrown when the channel cannot be created
     */
    public MTAChannelImpl createAChannel(String name,
      CHANNEL_TYPE type)throws ChannelException {
	MTAChannelImpl newChannel = null;
        try {
	    // Returns null when the remote call throws.
	    newChannel = super.createAChannel(name, type);
	} catch(RemoteException e){};
    return newChannel;
    }

    /**
    * Set the name of the LDAP server to be used for the dirsync
    * @param newLdapHostName a String
    */
    public void setLdapHostName (String newLdapHostName) {
        // null means no -h option is added by imtaDirsync.
        ldapHostName = newLdapHostName;
    }

    /**
    * @return a String with the name of the LDAPserver having being set.
    */
    public String getLdapHostName () {
        return ldapHostName;
    }

    /**
    * Set the port of the LDAP server to be used for the dirsync
    * @param newLdapHostPort the port, or -1 for none
    */
    public void setLdapHostPort (int newLdapHostPort) {
        ldapHostPort=newLdapHostPort;
    }

    /**
    * @return an int with the port of the LDAPserver having  being set.
    */
    public int getLdapHostPort () {
        return ldapHostPort;
    }

    /**
     * Kick off an imta dirsync
     * @return exit status of the imta dirsync(1) call
     */
    public int imtaDirsync(String argString) {

       // Returned unchanged if the superclass call throws. A failure to make the call therefore
       // reports 15 rather than 0.
       int rcBitwise = 15;              // Default return-code
       StringBuffer argStringBuffer = null;

       // argString must not be null, because the StringBuffer constructor throws
       // NullPointerException on it. It comes first, and the LDAP options are appended after it.
       argStringBuffer = new StringBuffer(argString);

       // -h is added only when a host was set, and -p only when the port is not -1. With an empty
       // argString, host "ldap1" and port 389 the result is " -h ldap1 -p 389".
       if(ldapHostName!=null && ldapHostPort!=-1) {
           argStringBuffer.append(" -h " + ldapHostName);
           argStringBuffer.append(" -p " + ldapHostPort);
       }
       else if(ldapHostName!=null) {
           argStringBuffer.append(" -h " + ldapHostName);
       }
       else if(ldapHostPort!=-1) {
           argStringBuffer.append(" -p " + ldapHostPort);
       }


       // Verbose output is requested whenever the CLI debug level is above zero.
       if (ImAdmin.getDebugLevel() > 0) {
          argStringBuffer.append(" -v ");
       } 

       try {
          rcBitwise = super.imtaDirsync(argStringBuffer.toString());
       } catch(Exception e){
          e.printStackTrace();
          // Return the current return-code on failure
          return rcBitwise;
       }

       // Nonzero exit codes from dirsync are passed back unchanged.
       if(rcBitwise != 0) {
          return rcBitwise;
       }

       return 0;

    }

    /**
     * Restart the MTA service.
     * @return status of the restart
     */
    public int restartMTA() {

       int rc = 15;
       try {
          // If restartService throws, the trace is printed and the initial 15 is returned.
          rc = restartService(true);
       } catch(Exception e) {
          e.printStackTrace();
       }
       return rc;
    }

}
