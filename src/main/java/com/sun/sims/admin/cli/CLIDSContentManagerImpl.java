package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.AdminException;
import COM.Sun.sunsoft.sims.admin.ConsoleSession;
import COM.Sun.sunsoft.sims.admin.SessionKey;
import COM.Sun.sunsoft.sims.admin.SessionKeyCreateException;
import COM.Sun.sunsoft.sims.admin.console.ConsoleSessionImpl;
import COM.Sun.sunsoft.sims.admin.ds.DSContentManagerImpl;
import COM.Sun.sunsoft.sims.admin.ds.DSRequest;
import COM.Sun.sunsoft.sims.admin.ds.DSResult;

import java.rmi.RemoteException;

/**
 * CLIDSContentManagerImpl extends DSContentManagerImpl
 * to provide the appropriate ConsoleSession for non-administration
 * console clients.
 *
 */
public class CLIDSContentManagerImpl extends DSContentManagerImpl {

    static final String sccs_id =
	"@(#)CLIDSContentManagerImpl.java	1.6	10/27/98 SMI";

    public String getClassVersion() {
	return sccs_id;
    }

    private ConsoleSession  session;

    /**
     * Constructor. 
     * Create a CLIDSContentManagerImpl with the admin interface
     * available through the specified Session.
     * @param user The user or Distinguished Name for the Session
     * @param passwd The password for the Session
     */
    public CLIDSContentManagerImpl(String user, String passwd) 
            throws RemoteException {
        try {
            // User and password are copied, so null for either throws NullPointerException here.
            // If the session key or session cannot be created, the exception is dropped and
            // session stays null. Every wrapper below then passes that null to the superclass.
            session = new 
		    ConsoleSessionImpl(null, 
		    new SessionKey(), new String(user), new String(passwd)); 
            addSessionRef(session);
        }
        catch (SessionKeyCreateException ex) {
        }
        catch (AdminException ex) {
        }
    }

    /**
     * Constructor. Create a CLIDSContentManagerImpl with an empty
     * user and password.
     */
    public CLIDSContentManagerImpl() throws RemoteException {
	// Empty strings rather than null, because the copy in the other constructor would throw on
	// null.
	this("", "");
    }


    /**
     * Returns an array of Strings each of which contain the Base Directory
     * Context Suffix defined for the current server. If none is 
     * available or an error occurs then return an array holding a
     * single empty string.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @return A array of strings each defining the base directory
     * context suffix.
     */
   public String[] getBaseDirectoryContext() {

      String base[] = null;
      try {
         base = super.getBaseDirectoryContext(session);
      } catch (RemoteException ex) {};

      // Both a RemoteException and a null reply end here, so this method never returns null. The
      // three-argument search depends on index 0 being present.
      if (base == null) {
         base = new String[1];
         base[0] = "";
      }

      return(base);

   }

    /**
     * Sets the host name.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param newHost The name of the host.
     */
   public void setHostName(String newHost) { 
      try { 
        // A RemoteException is dropped, so the caller cannot tell whether the host was set. The
        // other void wrappers behave the same way.
        super.setHostName(session, newHost); 
      } catch (RemoteException ex) {};
   } 

    /**
     * Sets the host port.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param newPort The port to connect.
     */
   public void setHostPort(int newPort){ 
      try { 
        super.setHostPort(session, newPort); 
      } catch (RemoteException ex) {};
   } 
   
    /**
     * Returns the maildomain name configured for the base DS context.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @return The mail domain name for the LDAP.
     */
   public String getMailDomain() {
      // Stays the empty string when the remote call throws. A null from the superclass is returned
      // unchanged.
      String mailDomain = new String();
      try {
         mailDomain = super.getMailDomain(session);
      } catch (RemoteException ex) {};
      return mailDomain;
   }
    
    /**
     * Returns the mailhost name for the LDAP.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @return The mail host name.
     */
   public String getMailHost() {
      // Same fallback as getMailDomain: empty when the remote call throws.
      String mailHost = new String();
      try {
         mailHost = super.getMailHost(session);
      } catch (RemoteException ex) {};
      return mailHost;
   }

    /**
     * Sets the password for use by this session.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param newPasswd The password for the user.
     */
   public void setPassword(String newPasswd) {
      try {
         super.setPassword(session, newPasswd);
      } catch (RemoteException ex) {};
   } 

    /**
     * Retrieves the search/modify Result for a request.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param handle The messageid received after initiating
     * a search or modify.
     */
   public DSResult getResult(int handle) {
      // When the remote call throws, this freshly built DSResult is returned instead of a server
      // result.
      DSResult result = new DSResult();
      try {
         result = super.getResult(session, handle);
      } catch (RemoteException ex) {};
      return result;
   }

    /**
     * Returns the console session for use by the main console.
     * Intended for use by the main class from the console.
     * @return The session for the current user.
     */
   public ConsoleSession getSession() {
      // May be null if the constructor could not create the session.
      return session;
   }

    /**
     * Sets the user for use by this session.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param newUser The user for the session.
     */
   public void setUser(String newUser) {
      try {
         super.setUser(session, newUser);
      } catch (RemoteException ex) {};
   } 


    /**
     * Abandons a request that is being processed.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param handle The message id for the transaction.
     */
   public void abandon(int handle) {
      try {
         super.abandon(session, handle);
      } catch (RemoteException ex) {};
   }

    /**
     * Adds an LDAP object.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param dn The distinguished name of the entry being added.
     * @param request The request information for the add.
     * @return The result/messageid of option.
     */
   public int add(String dn, DSRequest request) {
      // -1 is returned when the remote call throws, so the caller sees a failure. The same holds
      // for delete, modify and search.
      int status = -1;
      try {
         status = super.add(session, dn, request);
      } catch (RemoteException ex) {};
      return status;
   } 

    /**
     * Deletes one or more LDAP objects. This is just a wrapper around the
     * overloaded function which requires a ConsoleSession of the caller.
     * @param dn The distinguished names of the entries being deleted.
     * @return The result/messageid of the deletions applied.
     */
   public int delete(String dn[]) {
      int status = -1;
      try {
         // Unlike the other wrappers, AdminException is caught here as well and also yields -1.
         status = super.delete(session, dn);
      } catch (AdminException ex) {
      } catch (RemoteException ex) {};
      return status; 
   } 

    /**
     * Modifies an LDAP object.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param dn The distinguished name of the entry being modified.
     * @param request The request information for the mod.
     * @return The result/messageid of modification applied.
     */
   public int modify(String dn, DSRequest request) {
      int status = -1;
      try {
         status = super.modify(session, dn, request);
      } catch (RemoteException ex) {};
      return status;
   } 

    /**
     * Starts a search starting at the given location in the tree.
     * This is just a wrapper around the overloaded function which
     * requires a ConsoleSession of the caller.
     * @param base The location in the tree to start looking.
     * @param scope The search scope.
     * @param filter The search filter.
     * @param attrs The attributes to seach for
     * @return The messageid of the search applied.
     */
   public int search(String base, 
			int scope, 
			String filter, 
			String [] attrs) 
   {
      int status = -1;
      try {
         status = super.search(session, 
			       base,
                               scope,
                               filter,
                               attrs
       		        );
      } catch (RemoteException ex) {};
      return status;
   }

    /**
     * Searches for an object using the default directory suffix.
     * @param scope The search scope.
     * @param filter The search filter.
     * @param attrs The attributes to seach for
     * @return The messageid of the search applied.
     */
   public int search(int scope, 
				String filter, 
				String [] attrs) 
   {
         int status = 0;
	 // Uses the first configured suffix. When none is available this is the empty string, per
	 // getBaseDirectoryContext.
	 String baseSuffix = getBaseDirectoryContext()[0];
         status = search(
	 				baseSuffix,
                        scope,
                        filter,
                        attrs
                        );
         return status;
   } 

}
