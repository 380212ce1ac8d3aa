/*
 * Stand-in for the console's add-organization dialog: builds the domain component entry of the
 * mail domain, the organizational unit under the base context, and its People, Groups and
 * Services units.
 */
package COM.Sun.sunsoft.sims.admin.ds;

import COM.Sun.sunsoft.sims.admin.ConsoleSession;

import com.unboundid.ldap.sdk.RDN;

public class AddOrganizationalUnitDialog {
    private final DSContentManagerImpl ds;
    private final ConsoleSession session;
    private String mailDomain = "";
    private String orgUnit = "";

    public AddOrganizationalUnitDialog(DSContentManagerImpl ds, ConsoleSession session, StatusPanel panel) {
        this.ds = ds;
        this.session = session;
    }

    public void setMailDomain(String mailDomain) {
        this.mailDomain = mailDomain;
    }

    public boolean checkMailDomain(String mailDomain) {
        return AddUserWizardManager.isDottedName(mailDomain);
    }

    public void setOrgUnit(String orgUnit) {
        this.orgUnit = orgUnit;
    }

    // "sales.example.com" gives "dc=sales, dc=example, dc=com".
    public String getDCStr() {
        return "dc=" + mailDomain.replace(".", ", dc=");
    }

    public String getContextStr() {
        return new RDN("ou", orgUnit) + ", " + AddUserWizardManager.baseContext(ds, session);
    }

    // The domain entry points at the unit through seeAlso.
    public DSEntry buildDCEntry(String dcStr, String contextStr) {
        DSEntry entry = new DSEntry(dcStr);
        entry.add("objectClass", "top", "domain");
        entry.add("dc", mailDomain.substring(0, (mailDomain + ".").indexOf('.')));
        entry.add("seeAlso", contextStr);
        return entry;
    }

    public DSEntry buildOUEntry(String contextStr) {
        DSEntry entry = unit(contextStr, orgUnit);
        entry.add("associatedDomain", mailDomain);
        return entry;
    }

    public DSEntry buildPeopleEntry(String contextStr) {
        return unit("ou=People, " + contextStr, "People");
    }

    public DSEntry buildGroupsEntry(String contextStr) {
        return unit("ou=Groups, " + contextStr, "Groups");
    }

    public DSEntry buildServicesEntry(String contextStr) {
        return unit("ou=Services, " + contextStr, "Services");
    }

    private static DSEntry unit(String dn, String name) {
        DSEntry entry = new DSEntry(dn);
        entry.add("objectClass", "top", "organizationalUnit");
        entry.add("ou", name);
        return entry;
    }
}
