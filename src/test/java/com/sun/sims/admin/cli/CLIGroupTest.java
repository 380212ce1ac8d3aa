/*
 * Checks group add, search, modify and delete against the in-process directory, with three person
 * entries added before each test. Writes go through bound options, and each test reads entries
 * back from the server to check what was stored: owner and member addresses resolved to entry DNs,
 * external addresses kept as they are, and mail built from the group name. Delete tests also check
 * the message store folder under the scratch directory and the printed directory sync command.
 */
package com.sun.sims.admin.cli;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.sdk.Entry;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CLIGroupTest extends CLITestBase {
    /**
     * DN of the group that addStaff creates under ou=Groups.
     */
    static final String STAFF = "cn=staff,ou=Groups," + BASE;

    static String dn(String uid) {
        return "uid=" + uid + ",ou=People," + BASE;
    }

    /**
     * JUnit runs the base class's reset first, which reloads the directory data, so these entries
     * are added to a clean directory each time.
     */
    @BeforeEach
    void users() throws Exception {
        for (String uid : new String[] { "jdoe", "ann", "bob" })
            addUserEntry(uid);
    }

    int addStaff() throws Exception {
        // Owner and members are internal addresses of the users added above; the -M address lies
        // outside the domain.
        return run(() -> new CLIGroup().add(bound("-G", "staff", "-g", "gpw", "-o", "jdoe@example.com",
            "-m", "ann@example.com,bob@example.com", "-M", "ext@other.org")));
    }

    /**
     * Compares parsed DNs, so a stored value such as "uid=ann, ou=People, dc=example,dc=com", with
     * spaces after commas, still equals the one built by dn().
     */
    static void assertSameDNs(String[] expected, String[] actual) throws Exception {
        assertEquals(expected.length, actual.length);
        for (int i = 0; i < expected.length; i++)
            assertEquals(new com.unboundid.ldap.sdk.DN(expected[i]), new com.unboundid.ldap.sdk.DN(actual[i]));
    }

    @Test
    void addGroupResolvesOwnerAndMembersToDNs() throws Exception {
        assertEquals(0, addStaff());
        Entry staff = entry(STAFF);
        assertSameDNs(new String[] { dn("jdoe") }, staff.getAttributeValues("owner"));
        assertSameDNs(new String[] { dn("ann"), dn("bob") }, staff.getAttributeValues("member"));
        assertArrayEquals(new String[] { "ext@other.org" }, staff.getAttributeValues("rfc822MailMember"));
        // The group's mail is its name at the example.com domain.
        assertEquals("staff@example.com", staff.getAttributeValue("mail"));
        assertTrue(out.contains("staff: group added."), out);
    }

    @Test
    void externalOwnerIsKeptAsAddressAndBecomesTheMember() throws Exception {
        // -O marks the owner as external, and -r names a moderator by address.
        assertEquals(0, run(() -> new CLIGroup().add(bound("-G", "sales", "-g", "gpw", "-o", "boss@other.org", "-O",
            "-r", "ann@example.com"))));
        Entry sales = entry("cn=sales,ou=Groups," + BASE);
        // An external owner stays an address and is the only rfc822MailMember, while the internal
        // moderator is resolved to a DN and no member is set.
        assertEquals("boss@other.org", sales.getAttributeValue("owner"));
        assertArrayEquals(new String[] { "boss@other.org" }, sales.getAttributeValues("rfc822MailMember"));
        assertSameDNs(new String[] { dn("ann") }, sales.getAttributeValues("moderator"));
        assertNull(sales.getAttributeValue("member"));
    }

    @Test
    void internalOwnerWithoutMembersIsTheMember() throws Exception {
        // With no -m the owner's DN becomes the only member, and -x stores expandable as yes.
        assertEquals(0, run(() -> new CLIGroup().add(bound("-G", "hidden", "-g", "gpw", "-o", "jdoe@example.com", "-x"))));
        Entry hidden = entry("cn=hidden,ou=Groups," + BASE);
        assertSameDNs(new String[] { dn("jdoe") }, hidden.getAttributeValues("member"));
        assertEquals("yes", hidden.getAttributeValue("expandable"));
    }

    @Test
    void duplicateNameAndUnknownInternalOwnerAreInvalid() throws Exception {
        addStaff();
        // A second add of the same name exits with 3 and reports the name as invalid.
        assertEquals(3, addStaff());
        assertTrue(err.contains("Invalid value for group's name: staff"), err);
        // An internal owner address with no matching entry is refused the same way, and nothing is
        // written.
        assertEquals(3, run(() -> new CLIGroup().add(bound("-G", "other", "-g", "gpw", "-o", "nobody@example.com"))));
        assertTrue(err.contains("Invalid value for group owner's electronic mail address (in RFC822 format): nobody@example.com"), err);
        assertNull(entry("cn=other,ou=Groups," + BASE));
    }

    @Test
    void searchGroupPrintsTheMatchingGroups() throws Exception {
        addStaff();
        // A user named staffer is added so the exact =staff filter can show that it matches only
        // the group.
        addUserEntry("staffer");
        // Search needs no bind, since the server asks for one only on add, delete and modify; only
        // the named mail attribute is printed.
        assertEquals(0, run(() -> new CLIGroup().search(new String[] { "-p", port, "-G", "=staff", "mail" })));
        // The expected DN has a space after the group's own commas but none inside the base.
        assertEquals("dn: cn=staff, ou=Groups, dc=example,dc=com\nmail: staff@example.com\n", out);
    }

    @Test
    void modifyGroupReplacesTheGivenAttributes() throws Exception {
        addStaff();
        // Members are given as addresses, and a telephone number with spaces stays one value.
        assertEquals(0, run(() -> new CLIGroup().modify(bound("-G", "staff", "-m", "a@example.com,b@example.com",
            "-t", "+1 555 0200"))));
        Entry staff = entry(STAFF);
        // On modify the member values are stored as the given addresses, not resolved to DNs as on
        // add.
        assertArrayEquals(new String[] { "a@example.com", "b@example.com" }, staff.getAttributeValues("member"));
        assertEquals("+1 555 0200", staff.getAttributeValue("telephoneNumber"));
        assertTrue(out.contains("staff: group modified."), out);
    }

    @Test
    void modifyOfAMissingGroupSaysGroupNotFound() throws Exception {
        // A missing group exits with 11 for both modify and delete; -f lets delete run without a
        // confirmation in non-interactive mode.
        assertEquals(11, run(() -> new CLIGroup().modify(bound("-G", "nosuch", "-t", "1"))));
        assertTrue(err.contains("nosuch: group not found, modify group failed."), err);
        assertEquals(11, run(() -> new CLIGroup().delete(bound("-G", "nosuch", "-f"))));
        assertTrue(err.contains("nosuch: group not found, delete group failed."), err);
    }

    @Test
    void aLineThatFailsInTheDirectoryLeavesTheNextLinesTheirPort() throws Exception {
        addStaff();
        // cn=jdoe is a person, which takes no member.
        inputFile("-G staff -t 555");
        // The command line's set fails in the directory, yet the run still exits with 0 and the
        // file's line is applied, though that line gives no -D, -w or -p of its own.
        assertEquals(0, run(() -> new CLIGroup().modify(bound("-G", "jdoe", "-m", "ann@example.com"))));
        assertTrue(err.contains("jdoe: LDAP modify failed."), err);
        assertEquals("555", entry(STAFF).getAttributeValue("telephoneNumber"));
        inputFile("-w secret -G =staff");
        // The command line's wrong password fails its search, while the file's line, with the
        // right password and no -p, still prints the group.
        assertEquals(0, run(() -> new CLIGroup().search(bound("-w", "wrong", "-G", "=staff", "mail"))));
        assertTrue(err.contains("Search group failed."), err);
        assertTrue(out.contains("mail: staff@example.com"), out);
    }

    @Test
    void deleteGroupRemovesTheSharedStore() throws Exception {
        addStaff();
        // -y shared switches the group to a shared store, whose folder the test then creates as
        // #shared.staff under the message store path.
        run(() -> new CLIGroup().modify(bound("-G", "staff", "-y", "shared")));
        Path store = Files.createDirectories(scratch.resolve("#shared.staff"));
        // Delete removes both the entry and that folder, and prints the directory sync command
        // with -F.
        assertEquals(0, run(() -> new CLIGroup().delete(bound("-G", "staff", "-f"))));
        assertNull(entry(STAFF));
        assertFalse(Files.exists(store));
        assertTrue(out.contains("imta dirsync -F -h localhost -p " + port), out);
    }

    @Test
    void deleteGroupDeliveredToAFileShowsThePath() throws Exception {
        addStaff();
        // Sets file delivery straight through the server, with the path that the delete is
        // expected to print.
        server.modify("dn: " + STAFF, "changetype: modify", "replace: mailDeliveryOption", "mailDeliveryOption: file",
            "-", "replace: mailDeliveryFile", "mailDeliveryFile: /var/mail/lists/staff");
        // Runs interactively with y on standard input as the confirmation; reset turns
        // non-interactive mode back on for the next test.
        assertEquals(0, run("y\n", () -> {
            ImAdmin.setNonInteractive(false);
            return new CLIGroup().delete(bound("-G", "staff"));
        }));
        // The interactive output ends its lines with CR LF.
        assertTrue(out.contains("staff MIME file must be manually removed.\r\n/var/mail/lists/staff\r\n"), out);
        assertNull(entry(STAFF));
    }

    @Test
    void threeGroupsFromAnInputFile() throws Exception {
        // Together with the command line's group this makes three groups from one call.
        inputFile("-G g2 -g pw -o ann@example.com", "-G g3 -g pw -o bob@example.com");
        assertEquals(0, run(() -> new CLIGroup().add(bound("-G", "g1", "-g", "pw", "-o", "jdoe@example.com"))));
        for (String g : new String[] { "g1", "g2", "g3" })
            assertNotNull(entry("cn=" + g + ",ou=Groups," + BASE), g);
    }
}
