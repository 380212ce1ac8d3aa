/*
 * Checks user add, search, modify and delete against the in-process directory, reading entries
 * back from the server and matching printed text. It covers the attributes derived from the login
 * and names, each search filter operator, message store removal and the printed directory sync
 * commands, the exit codes for missing users, directory errors and refused deletes, option sets
 * from an input file, and interactive prompts fed through standard input.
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

import org.junit.jupiter.api.Test;

class CLIUserTest extends CLITestBase {
    static final String JDOE = "uid=jdoe,ou=People," + BASE;

    int addJdoe(String... more) throws Exception {
        // The options add needs (login, first and last name, password), with any extra options
        // appended after them.
        String[] args = bound("-l", "jdoe", "-F", "John", "-L", "Doe", "-W", "pw");
        String[] all = new String[args.length + more.length];
        System.arraycopy(args, 0, all, 0, args.length);
        System.arraycopy(more, 0, all, args.length, more.length);
        return run(() -> new CLIUser().add(all));
    }

    @Test
    void addUserWritesTheEntryAndRunsDirsync() throws Exception {
        // Expected: cn from the first and last name, mail and the preferred address from the login
        // at example.com, mailbox delivery, and a dirsync command without -F.
        assertEquals(0, addJdoe("-s", "1"));
        Entry jdoe = entry(JDOE);
        assertEquals("John Doe", jdoe.getAttributeValue("cn"));
        assertEquals("jdoe@example.com", jdoe.getAttributeValue("mail"));
        assertEquals("jdoe@example.com", jdoe.getAttributeValue("preferredRfc822Recipient"));
        assertEquals("mail.example.com", jdoe.getAttributeValue("mailHost"));
        assertEquals("mailbox", jdoe.getAttributeValue("mailDeliveryOption"));
        assertTrue(out.contains("jdoe: user added."), out);
        assertTrue(out.contains("imta dirsync -h localhost -p " + port), out);
    }

    @Test
    void addUserTakesGivenAddressesAndInitial() throws Exception {
        // -I puts the initial between the names in cn, while -Q and -q set mail and the preferred
        // address instead of deriving them.
        assertEquals(0, addJdoe("-I", "Q", "-Q", "john.doe@example.com", "-q", "jd@example.com"));
        Entry jdoe = entry(JDOE);
        assertEquals("John Q Doe", jdoe.getAttributeValue("cn"));
        assertEquals("john.doe@example.com", jdoe.getAttributeValue("mail"));
        assertEquals("jd@example.com", jdoe.getAttributeValue("preferredRfc822Recipient"));
    }

    @Test
    void searchUserPrintsTheMatchingEntries() throws Exception {
        addJdoe();
        addUserEntry("asmith");
        // -l jd matches jdoe but not asmith; carriage returns are stripped because printed lines
        // may end in CR LF.
        assertEquals(0, run(() -> new CLIUser().search(new String[] { "-p", port, "-l", "jd", "cn", "mail" })));
        assertEquals("dn: uid=jdoe, ou=People, dc=example,dc=com\ncn: John Doe\nmail: jdoe@example.com\n",
            out.replace("\r", ""));
        // An attribute before an option joined to its value
        assertEquals(0, run(() -> new CLIUser().search(new String[] { "-p", port, "mail", "-ljdoe" })));
        assertEquals("dn: uid=jdoe, ou=People, dc=example,dc=com\nmail: jdoe@example.com\n", out.replace("\r", ""));
    }

    @Test
    void searchFilterOperators() throws Exception {
        addJdoe();
        addUserEntry("asmith");
        // Each pair holds a -l value and the uids expected, space-joined in printed order: =
        // matches whole values so =jd finds none, != excludes, * matches both, >= and <= compare
        // against b, and a plain word matches part of the login.
        String[][] cases = { { "=jdoe", "jdoe" }, { "=jd", "" }, { "!=jdoe", "asmith" }, { "*", "asmith jdoe" },
            { ">=b", "jdoe" }, { "<=b", "asmith" }, { "smi", "asmith" } };
        for (String[] c : cases) {
            run(() -> new CLIUser().search(new String[] { "-p", port, "-l", c[0], "uid" }));
            // Collects only the uid lines, trimmed, so the comparison ignores DNs and line
            // endings.
            StringBuilder uids = new StringBuilder();
            for (String line : out.split("\n"))
                if (line.startsWith("uid: "))
                    uids.append(uids.length() > 0 ? " " : "").append(line.substring(5).trim());
            assertEquals(c[1], uids.toString(), "-l " + c[0]);
        }
    }

    @Test
    void modifyUserReplacesEachGivenAttribute() throws Exception {
        addJdoe();
        // The comma splits -t into two telephone values.
        assertEquals(0, run(() -> new CLIUser().modify(bound("-l", "jdoe", "-T", "Manager", "-t", "+1 555 0100,+1 555 0101"))));
        Entry jdoe = entry(JDOE);
        assertEquals("Manager", jdoe.getAttributeValue("title"));
        assertArrayEquals(new String[] { "+1 555 0100", "+1 555 0101" }, jdoe.getAttributeValues("telephoneNumber"));
        assertTrue(out.contains("jdoe: user modified."), out);
    }

    @Test
    void deleteUserRemovesEntryAndMessageStore() throws Exception {
        addJdoe();
        // A store folder named after the login under the message store path, with one file in it.
        Path store = Files.createDirectories(scratch.resolve("jdoe"));
        Files.write(store.resolve("INBOX"), "mail".getBytes());
        // -f lets delete proceed without a confirmation; the folder goes with the entry, and
        // dirsync runs with -F.
        assertEquals(0, run(() -> new CLIUser().delete(bound("-l", "jdoe", "-f"))));
        assertNull(entry(JDOE));
        assertFalse(Files.exists(store));
        assertTrue(out.contains("jdoe: user deleted."), out);
        assertTrue(out.contains("imta dirsync -F -h localhost -p " + port), out);
    }

    @Test
    void deleteUserReportsDeliveryOptionsAtDebugLevel() throws Exception {
        addJdoe();
        // At this debug level the run also prints the delivery options as a bitwise value and adds
        // -v to the dirsync command; for this mailbox user the printed value is 1.
        ImAdmin.setDebugLevel(256);
        assertEquals(0, run(() -> new CLIUser().delete(bound("-l", "jdoe", "-f"))));
        assertTrue(out.contains("maildeliveryoptionValues bitwise = 1"), out);
        assertTrue(out.contains("imta dirsync -F -h localhost -p " + port + " -v"), out);
    }

    @Test
    void deleteUserDeliveredToAFileAndNativeWithoutTheirPaths() throws Exception {
        addJdoe();
        // Sets delivery to file and native with no delivery paths, so the notice prints without a
        // path.
        server.modify("dn: " + JDOE, "changetype: modify", "replace: mailDeliveryOption", "mailDeliveryOption: file",
            "mailDeliveryOption: native");
        assertEquals(0, run(() -> new CLIUser().delete(bound("-l", "jdoe", "-f"))));
        assertTrue(out.contains("jdoe MIME file must be manually removed."), out);
        assertNull(entry(JDOE));
    }

    @Test
    void userNotFound() throws Exception {
        // A missing user exits with 11 for both modify and delete.
        assertEquals(11, run(() -> new CLIUser().modify(bound("-l", "nobody", "-T", "x"))));
        assertTrue(err.contains("nobody: user not found, modify user failed."), err);
        assertEquals(11, run(() -> new CLIUser().delete(bound("-l", "nobody", "-f"))));
        assertTrue(err.contains("nobody: user not found, delete user failed."), err);
    }

    @Test
    void duplicateLoginAndBadBindAreRefusedWithTheLdapStatus() throws Exception {
        addJdoe();
        // Both refusals exit with 8 and quote the directory's status: 68 for an existing entry, 49
        // for a wrong password.
        assertEquals(8, addJdoe());
        assertTrue(err.contains("jdoe: LDAP add failed with status 68: entry already exists"), err);
        assertEquals(8, run(() -> new CLIUser().add(new String[] { "-D", "cn=Directory Manager", "-w", "wrong",
            "-p", port, "-l", "bob", "-F", "Bob", "-L", "Ray", "-W", "pw" })));
        assertTrue(err.contains("bob: LDAP add failed with status 49: invalid credentials"), err);
        assertNull(entry("uid=bob,ou=People," + BASE));
    }

    @Test
    void deleteNeedsARunningImapServerAndAConfirmation() throws Exception {
        addJdoe();
        // Makes the IMAP server count as stopped, so delete exits with 18.
        System.setProperty("imadmin.imap.stopped", "true");
        assertEquals(18, run(() -> new CLIUser().delete(bound("-l", "jdoe", "-f"))));
        assertTrue(err.contains("IMAP server must be operating"), err);
        System.clearProperty("imadmin.imap.stopped");
        // Without -f in non-interactive mode delete exits with 20 and the entry stays.
        assertEquals(20, run(() -> new CLIUser().delete(bound("-l", "jdoe"))));
        assertNotNull(entry(JDOE));
    }

    @Test
    void batchLineMissingARequiredOptionFailsAlone() throws Exception {
        // The empty line is skipped by the parser; the u3 line lacks -L, so only that line fails
        // while the lines after it still run.
        inputFile("-l u2 -F Two -L User -W p2", "", "-l u3 -F \"Three Jr\" -W p3", "-l u4 -F Four -L User -W p4");
        assertEquals(0, run(() -> new CLIUser().add(bound("-l", "u1", "-F", "One", "-L", "User", "-W", "p1"))));
        for (String uid : new String[] { "u1", "u2", "u4" })
            assertNotNull(entry("uid=" + uid + ",ou=People," + BASE), uid);
        assertNull(entry("uid=u3,ou=People," + BASE));
        // The missing option is reported while the exit status stays 0.
        assertTrue(err.contains("Missing required option: L"), err);
    }

    @Test
    void interactivePromptsAskForMissingValuesAndConfirmation() throws Exception {
        // Interactive mode: the password is missing and the login invalid, so the tool prompts for
        // both and reads pw and then jdoe from standard input.
        ImAdmin.setNonInteractive(false);
        assertEquals(0, run("pw\njdoe\n",
            () -> new CLIUser().add(bound("-l", "bad!", "-F", "John", "-L", "Doe"))));
        assertTrue(err.contains("Invalid value for user's login: bad!"), err);
        // The password prompt comes before the login prompt, while the invalid login message goes
        // to standard error.
        assertTrue(out.contains("Enter user's password: Enter user's login: jdoe: user added."), out);
        assertNotNull(entry(JDOE));
        // The first answer, maybe, is not a yes; the y that follows confirms, and the entry is
        // removed.
        assertEquals(0, run("maybe\ny\n", () -> new CLIUser().delete(bound("-l", "jdoe"))));
        assertTrue(out.contains("Are you sure you want to remove this user? yes (y) or no (n):  jdoe:"), out);
        assertNull(entry(JDOE));
    }
}
