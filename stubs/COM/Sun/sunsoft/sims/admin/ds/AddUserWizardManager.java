/*
 * Stand-in for the console's add-user wizard: keeps the values set per login, checks them, and
 * builds the user entry under the base context's People unit.
 */
package COM.Sun.sunsoft.sims.admin.ds;

import COM.Sun.sunsoft.sims.admin.ConsoleSession;

import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldap.sdk.ResultCode;

import java.rmi.RemoteException;
import java.util.Hashtable;

public class AddUserWizardManager {
    private final DSContentManagerImpl ds;
    private final ConsoleSession session;
    private final Hashtable users = new Hashtable();
    private String login;
    private String datasource;

    public AddUserWizardManager(DSContentManagerImpl ds, ConsoleSession session, StatusPanel panel) {
        this.ds = ds;
        this.session = session;
    }

    static boolean isDottedName(String name) {
        return name != null && name.matches("[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
    }

    static boolean isAddress(String address) {
        return address != null && address.indexOf('@') > 0
            && !address.substring(0, address.indexOf('@')).matches(".*[\\s,@].*")
            && isDottedName(address.substring(address.indexOf('@') + 1));
    }

    static String baseContext(DSContentManagerImpl ds, ConsoleSession session) {
        String[] base = null;
        try {
            if (ds != null)
                base = ds.getBaseDirectoryContext(session);
        } catch (RemoteException e) {
        }
        return (base == null || base.length == 0) ? "" : base[0];
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().equals("");
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public void resetParams() {
        users.clear();
        login = null;
    }

    // The values of a login; the login becomes the one buildEntry builds.
    private Hashtable values(String login) {
        this.login = login;
        if (users.get(login) == null)
            users.put(login, new Hashtable());
        return (Hashtable) users.get(login);
    }

    private void set(String login, String key, String value) {
        if (value != null)
            values(login).put(key, value);
    }

    private String get(String key) {
        String value = (String) values(login).get(key);
        return (value == null) ? "" : value;
    }

    public void setUseUnixUserInfo(String login, boolean use) {
        set(login, "unix", String.valueOf(use));
    }

    public void setFirstName(String login, String value) { set(login, "first", value); }
    public void setLastName(String login, String value) { set(login, "last", value); }
    public void setInitial(String login, String value) { set(login, "initial", value); }
    public void setPasswordStr(String login, String value) { set(login, "password", value); }
    public void setMailHost(String login, String value) { set(login, "host", value); }
    public void setMailDomain(String login, String value) { set(login, "domain", value); }
    public void setExternalInternetAddress(String login, String value) { set(login, "external", value); }
    public void setInternalInternetAddress(String login, String value) { set(login, "internal", value); }

    // Without a value set, the address is built from the login and the mail domain.
    public String getExternalInternetAddress(String login) {
        values(login);
        return isEmpty(get("external")) ? login + "@" + get("domain") : get("external");
    }

    public String getInternalInternetAddress(String login) {
        values(login);
        return isEmpty(get("internal")) ? login + "@" + get("domain") : get("internal");
    }

    public boolean checkLoginName(String value) { return value != null && value.matches("[A-Za-z0-9._-]+"); }
    public boolean checkFirstName(String value) { return !isEmpty(value); }
    public boolean checkLastName(String value) { return !isEmpty(value); }
    public boolean checkInitial(String value) { return value != null && value.trim().length() <= 2; }
    public boolean checkPassword(String value) { return value != null && !value.equals(""); }
    public boolean checkMailHost(String value) { return isDottedName(value); }
    public boolean checkMailDomain(String value) { return isDottedName(value); }
    public boolean checkExtAddr(String value) { return isAddress(value); }
    public boolean checkIntAddr(String value) { return isAddress(value); }

    public DSEntry buildEntry() {
        String first = get("first"), last = get("last"), initial = get("initial").trim();
        DSEntry entry = new DSEntry(new RDN("uid", login) + ", ou=People, " + baseContext(ds, session));
        entry.add("objectClass", "top", "emailPerson");
        entry.add("uid", login);
        entry.add("cn", first + (initial.equals("") ? "" : " " + initial) + " " + last);
        entry.add("sn", last);
        entry.add("givenName", first);
        if (!initial.equals(""))
            entry.add("initials", initial);
        entry.add("userPassword", get("password"));
        entry.add("mail", getExternalInternetAddress(login));
        entry.add("preferredRfc822Recipient", getInternalInternetAddress(login));
        entry.add("mailHost", get("host"));
        entry.add("mailDeliveryOption", "mailbox");
        return entry;
    }

    public String getLdapErrorMsg(int code) {
        return ResultCode.valueOf(code).getName();
    }
}
