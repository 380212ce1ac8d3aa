/*
 * Stand-in for the console's add-group wizard: keeps the values set per group name, checks them,
 * and builds the group entry under the base context's Groups unit.
 */
package COM.Sun.sunsoft.sims.admin.ds;

import COM.Sun.sunsoft.sims.admin.ConsoleSession;

import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.RDN;

import java.rmi.RemoteException;
import java.util.Hashtable;

public class AddGroupWizardManager {
    private final DSContentManagerImpl ds;
    private final ConsoleSession session;
    private final Hashtable groups = new Hashtable();
    private String name;
    private String datasource;

    public AddGroupWizardManager(DSContentManagerImpl ds, ConsoleSession session, StatusPanel panel) {
        this.ds = ds;
        this.session = session;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public void resetParams() {
        groups.clear();
        name = null;
    }

    // The values of a group; the group becomes the one buildEntry builds.
    private Hashtable values(String name) {
        this.name = name;
        if (groups.get(name) == null)
            groups.put(name, new Hashtable());
        return (Hashtable) groups.get(name);
    }

    private void set(String name, String key, Object value) {
        if (value != null)
            values(name).put(key, value);
    }

    private Object get(String name, String key, Object otherwise) {
        Object value = values(name).get(key);
        return (value == null) ? otherwise : value;
    }

    public void setGroupName(String name) { values(name); }
    public void setMailDomain(String name, String value) { set(name, "domain", value); }
    public void setMailHost(String name, String value) { set(name, "host", value); }
    public void setIsExpandable(String name, Boolean value) { set(name, "expandable", value); }
    public void setIsInternalOwner(String name, boolean value) { set(name, "internalOwner", Boolean.valueOf(value)); }
    public void setOwner(String name, String value) { set(name, "owner", value); }
    public void setOwnerDn(String name, String value) { set(name, "ownerDn", value); }
    public void setExtMembers(String name, String[] value) { set(name, "extMembers", value); }
    public void setIntMembers(String name, String[] value) { set(name, "intMembers", value); }
    public void setModerator(String name, String value) { set(name, "moderator", value); }
    public void setModeratorDn(String name, String value) { set(name, "moderatorDn", value); }
    public void setIsModerated(String name, boolean value) { set(name, "moderated", Boolean.valueOf(value)); }
    public void setPassword(String name, String value) { set(name, "password", value); }

    public String getOwner(String name) { return (String) get(name, "owner", ""); }
    public String getOwnerDn(String name) { return (String) get(name, "ownerDn", ""); }
    public boolean getIsInternalOwner(String name) {
        return ((Boolean) get(name, "internalOwner", Boolean.TRUE)).booleanValue();
    }

    public boolean checkGroupName(String value) { return value != null && value.matches("[A-Za-z0-9._-]+"); }
    public boolean checkMailDomain(String value) { return AddUserWizardManager.isDottedName(value); }
    public boolean checkMailHost(String value) { return AddUserWizardManager.isDottedName(value); }
    public boolean checkOwner(String value) { return AddUserWizardManager.isAddress(value); }
    public boolean checkModerator(String value) { return AddUserWizardManager.isAddress(value); }
    public boolean checkPassword(String value) { return value != null && !value.equals(""); }

    // Asks the directory whether a group of that name exists.
    public boolean isDuplicated(String name) {
        if (ds == null)
            return false;
        try {
            int handle = ds.search(session, AddUserWizardManager.baseContext(ds, session), 2,
                "(&(objectClass=emailGroup)(cn=" + Filter.encodeValue(name) + ")(!(objectStatus=deleted)))", null);
            boolean found = handle != -1 && ds.getResult(session, handle) != null;
            ds.abandon(session, handle);
            return found;
        } catch (RemoteException e) {
            return false;
        }
    }

    public DSEntry buildEntry() {
        DSEntry entry = new DSEntry(new RDN("cn", name) + ", ou=Groups, "
            + AddUserWizardManager.baseContext(ds, session));
        entry.add("objectClass", "top", "emailGroup");
        entry.add("cn", name);
        entry.add("mail", name + "@" + get(name, "domain", ""));
        entry.add("mailHost", (String) get(name, "host", ""));
        entry.add("owner", getOwnerDn(name));
        String[] members = (String[]) get(name, "intMembers", new String[0]);
        if (members.length > 0)
            entry.add("member", members);
        members = (String[]) get(name, "extMembers", new String[0]);
        if (members.length > 0)
            entry.add("rfc822MailMember", members);
        if (((Boolean) get(name, "moderated", Boolean.FALSE)).booleanValue()) {
            String moderatorDn = (String) get(name, "moderatorDn", "");
            entry.add("moderator", moderatorDn.equals("") ? (String) get(name, "moderator", "") : moderatorDn);
        }
        entry.add("expandable", ((Boolean) get(name, "expandable", Boolean.FALSE)).booleanValue() ? "yes" : "no");
        entry.add("userPassword", (String) get(name, "password", ""));
        return entry;
    }
}
