/*
 * Checks organization add, search and delete against the in-process directory. Adding an org is
 * expected to write the five entries listed in SALES_ENTRIES; search prints the unit and then its
 * three units, and delete removes those five while another org's entries stay.
 */
package com.sun.sims.admin.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CLIOrgTest extends CLITestBase {
    static final String SALES = "ou=Sales," + BASE;
    /**
     * A domain entry built from the mail domain, the unit under the base, and its People, Groups
     * and Services units.
     */
    static final String[] SALES_ENTRIES = { "dc=sales,dc=example,dc=com", SALES, "ou=People," + SALES,
        "ou=Groups," + SALES, "ou=Services," + SALES };

    int addOrg(String domain, String name) throws Exception {
        return run(() -> new CLIOrg().add(bound("-maildomain", domain, "-orgname", name)));
    }

    @Test
    void addOrgWritesTheDomainEntryTheUnitAndItsUnits() throws Exception {
        assertEquals(0, addOrg("sales.example.com", "Sales"));
        for (String dn : SALES_ENTRIES)
            assertNotNull(entry(dn), dn);
        assertEquals("sales.example.com", entry(SALES).getAttributeValue("associatedDomain"));
    }

    @Test
    void addingAnOrgTwiceFails() throws Exception {
        addOrg("sales.example.com", "Sales");
        // A second add of the same org exits with 8.
        assertEquals(8, addOrg("sales.example.com", "Sales"));
        assertTrue(err.contains("Add org failed."), err);
    }

    @Test
    void malformedDomainIsAnInvalidValue() throws Exception {
        // In non-interactive mode the invalid domain is reported and add ends by throwing
        // MissingOptionException; err is still filled because run sets it in its finally block.
        assertThrows(MissingOptionException.class,
            () -> run(() -> new CLIOrg().add(bound("-maildomain", "bad_domain", "-orgname", "X"))));
        assertTrue(err.contains("Invalid value for fully qualified mail domain: bad_domain"), err);
        assertNull(entry("ou=X," + BASE));
    }

    @Test
    void searchOrgPrintsTheUnitThenItsUnitsOnce() throws Exception {
        addOrg("sales.example.com", "Sales");
        addOrg("eng.example.com", "Eng");
        // The expected output lists the unit first and then its units in name order, with a blank
        // line between entries and nothing of Eng.
        assertEquals(0, run(() -> new CLIOrg().search(new String[] { "-p", port, "-orgname", "Sales", "ou" })));
        assertEquals("dn: ou=Sales, dc=example,dc=com\nou: Sales\n\n"
            + "dn: ou=Groups, ou=Sales, dc=example,dc=com\nou: Groups\n\n"
            + "dn: ou=People, ou=Sales, dc=example,dc=com\nou: People\n\n"
            + "dn: ou=Services, ou=Sales, dc=example,dc=com\nou: Services\n", out);
    }

    @Test
    void deleteOrgRemovesItsEntriesAndLeavesTheOthers() throws Exception {
        addOrg("sales.example.com", "Sales");
        addOrg("eng.example.com", "Eng");
        // A wildcard in the name is matched as itself.
        assertEquals(11, run(() -> new CLIOrg().delete(bound("-orgname", "Sal*"))));
        assertNotNull(entry(SALES));
        assertEquals(0, run(() -> new CLIOrg().delete(bound("-orgname", "Sales"))));
        for (String dn : SALES_ENTRIES)
            assertNull(entry(dn), dn);
        // The Eng org's entries survive the Sales delete.
        assertNotNull(entry("ou=People,ou=Eng," + BASE));
        assertNotNull(entry("dc=eng,dc=example,dc=com"));
        // A second delete finds nothing and exits with 11.
        assertEquals(11, run(() -> new CLIOrg().delete(bound("-orgname", "Sales"))));
        assertTrue(err.contains("Org not found.  Delete org failed."), err);
    }
}
