/*
 * Stand-in for the framework's directory content manager: a thin working layer over the
 * UnboundID LDAP SDK. Host and port start from the system properties imadmin.ldap.host and
 * imadmin.ldap.port (localhost and 389 when unset); each operation connects and binds with the
 * DN and password set (anonymously when the DN is empty).
 */
package COM.Sun.sunsoft.sims.admin.ds;

import COM.Sun.sunsoft.sims.admin.AdminException;
import COM.Sun.sunsoft.sims.admin.ConsoleSession;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.RootDSE;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DSContentManagerImpl {
    private String host = System.getProperty("imadmin.ldap.host", "localhost");
    private int port = Integer.getInteger("imadmin.ldap.port", 389).intValue();
    private String user = "";
    private String password = "";
    private ConsoleSession session;
    private final Hashtable results = new Hashtable();
    private int lastHandle = 0;

    public DSContentManagerImpl() throws RemoteException {
    }

    public void addSessionRef(ConsoleSession session) {
        this.session = session;
    }

    public void setHostName(ConsoleSession session, String host) throws RemoteException {
        this.host = host;
    }

    public void setHostPort(ConsoleSession session, int port) throws RemoteException {
        this.port = port;
    }

    public void setUser(ConsoleSession session, String user) throws RemoteException {
        this.user = user;
    }

    public void setPassword(ConsoleSession session, String password) throws RemoteException {
        this.password = password;
    }

    private LDAPConnection connect() throws LDAPException {
        LDAPConnection connection = new LDAPConnection(host, port);
        try {
            if (user != null && !user.equals(""))
                connection.bind(user, password);
        } catch (LDAPException e) {
            connection.close();
            throw e;
        }
        return connection;
    }

    private static String[] namingContexts(LDAPConnection connection) throws LDAPException {
        RootDSE root = connection.getRootDSE();
        return (root == null) ? null : root.getNamingContextDNs();
    }

    // The server's naming contexts, or null when it cannot be reached.
    public String[] getBaseDirectoryContext(ConsoleSession session) throws RemoteException {
        try (LDAPConnection connection = connect()) {
            return namingContexts(connection);
        } catch (LDAPException e) {
            return null;
        }
    }

    private String baseContextValue(String attribute) {
        try (LDAPConnection connection = connect()) {
            String[] base = namingContexts(connection);
            Entry entry = (base == null || base.length == 0) ? null : connection.getEntry(base[0], attribute);
            String value = (entry == null) ? null : entry.getAttributeValue(attribute);
            return (value == null) ? "" : value;
        } catch (LDAPException e) {
            return "";
        }
    }

    public String getMailDomain(ConsoleSession session) throws RemoteException {
        return baseContextValue("associatedDomain");
    }

    public String getMailHost(ConsoleSession session) throws RemoteException {
        return baseContextValue("mailHost");
    }

    // Runs the search and returns a handle for getResult, or -1 when it cannot run. An empty
    // filter means every entry, null attrs every attribute.
    public int search(ConsoleSession session, String base, int scope, String filter, String[] attrs)
            throws RemoteException {
        try (LDAPConnection connection = connect()) {
            Vector entries = new Vector();
            for (SearchResultEntry found : connection.search(base, SearchScope.valueOf(scope),
                    filter.equals("") ? "(objectClass=*)" : filter, attrs == null ? new String[0] : attrs)
                    .getSearchEntries()) {
                DSEntry entry = new DSEntry(found.getDN());
                for (Attribute attribute : found.getAttributes())
                    entry.add(attribute.getName(), attribute.getValues());
                entries.addElement(entry);
            }
            results.put(Integer.valueOf(++lastHandle), entries.elements());
            return lastHandle;
        } catch (LDAPException e) {
            return -1;
        }
    }

    // The next entry of the search, then null.
    public DSResult getResult(ConsoleSession session, int handle) throws RemoteException {
        Enumeration entries = (Enumeration) results.get(Integer.valueOf(handle));
        if (entries == null || !entries.hasMoreElements()) {
            abandon(session, handle);
            return null;
        }
        return new DSResult((DSEntry) entries.nextElement());
    }

    public void abandon(ConsoleSession session, int handle) throws RemoteException {
        results.remove(Integer.valueOf(handle));
    }

    private static DSEntry firstEntry(DSRequest request) {
        return (DSEntry) request.elements().nextElement();
    }

    // Each operation returns 0, or the LDAP result code.
    public int add(ConsoleSession session, String dn, DSRequest request) throws RemoteException {
        Entry entry = new Entry(dn);
        DSAttr[] attrs = firstEntry(request).getAttributes();
        for (int i = 0; attrs != null && i < attrs.length; i++)
            entry.addAttribute(attrs[i].getName(), attrs[i].getValues());
        try (LDAPConnection connection = connect()) {
            connection.add(entry);
            return 0;
        } catch (LDAPException e) {
            return e.getResultCode().intValue();
        }
    }

    public int modify(ConsoleSession session, String dn, DSRequest request) throws RemoteException {
        DSAttr[] attrs = firstEntry(request).getAttributes();
        if (attrs == null)
            return 0;
        Modification[] mods = new Modification[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            ModificationType type = attrs[i].getOpCode() == 0 ? ModificationType.ADD
                : attrs[i].getOpCode() == 1 ? ModificationType.DELETE : ModificationType.REPLACE;
            mods[i] = new Modification(type, attrs[i].getName(), attrs[i].getValues());
        }
        try (LDAPConnection connection = connect()) {
            connection.modify(dn, mods);
            return 0;
        } catch (LDAPException e) {
            return e.getResultCode().intValue();
        }
    }

    public int delete(ConsoleSession session, String[] dn) throws AdminException, RemoteException {
        try (LDAPConnection connection = connect()) {
            for (int i = 0; i < dn.length; i++)
                connection.delete(dn[i]);
            return 0;
        } catch (LDAPException e) {
            return e.getResultCode().intValue();
        }
    }
}
