/*
 * Runs the imadmin command as a user would and checks its exit codes and printed text. Because
 * ImAdmin.main exits, the imadmin helper starts it in a child JVM with this JVM's Java home and
 * class path, the system properties gathered in properties, and the given arguments. Standard
 * output and error go to temporary files, whose text ends up in out and err. One test instead
 * drives CLIUsage inside this JVM with System.out redirected.
 */
package com.sun.sims.admin.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ImAdmin.main, run in a JVM of its own since it exits. */
class ImAdminTest {
    String out;
    String err;
    /**
     * Port 1 points the child's directory connections away from the default 389. JUnit makes a new
     * instance for each test by default, so any property a test adds applies to that test only.
     */
    List<String> properties = new ArrayList<>(Arrays.asList("-Dimadmin.ldap.port=1"));

    int imadmin(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path")));
        command.addAll(properties);
        command.add(ImAdmin.class.getName());
        command.addAll(Arrays.asList(args));
        File o = File.createTempFile("out", ".txt"), e = File.createTempFile("err", ".txt");
        Process p = new ProcessBuilder(command).redirectOutput(o).redirectError(e).start();
        int rc = p.waitFor();
        out = new String(java.nio.file.Files.readAllBytes(o.toPath()));
        err = new String(java.nio.file.Files.readAllBytes(e.toPath()));
        return rc;
    }

    @Test
    void usageAndErrorExits() throws Exception {
        assertEquals(1, imadmin());
        assertTrue(err.startsWith("Usage: imadmin <task> <object> [options]\nwhere options can be:\n"), err);

        // With -h the usage goes to standard output with exit code 0. The options are expected in
        // letter order, with lower case ahead of upper case (d, D, F, h), and -debug is not
        // listed.
        assertEquals(0, imadmin("add", "user", "-h"));
        assertTrue(out.startsWith("Usage: imadmin add user [options]\nwhere options can be:\n"
            + "  -d <value> user's mail domain\n  -D <value> distinguished name to bind to the directory\n"
            + "  -F <value> user's first name\n  -h         prints command usage syntax\n"), out);
        assertTrue(out.contains("  -i <value> input file\n  -I <value> user's middle initial\n"), out);
        assertTrue(out.endsWith("  -X <value> alternate host on which the slapd server is running\n"), out);
        assertTrue(!out.contains("-debug"), out);

        // Expected exit codes: 7 for an unknown task and for add rule, 1 for an unknown object, 2
        // for an undeclared option with the usage following on standard error, and 4 for a missing
        // input file.
        assertEquals(7, imadmin("frob", "user"));
        assertTrue(err.startsWith("Invalid Task\n"), err);
        assertEquals(1, imadmin("add", "thing"));
        assertTrue(err.startsWith("Invalid Object\n"), err);
        assertEquals(7, imadmin("add", "rule"));
        assertEquals(2, imadmin("add", "user", "-zz"));
        assertTrue(err.startsWith("Invalid Option: -zz\nUsage: imadmin add user [options]\n"), err);
        assertEquals(4, imadmin("add", "user", "-i", "nosuchfile"));
        assertTrue(err.startsWith("File not found: nosuchfile\n"), err);
    }

    @Test
    void usagePrintedTwiceIsTheSame() {
        CLIUsage usage = new CLIUsage("add", "user", new CLIValidOptions(new String[][] {
            { "w", "true", "", "true", "false", "UserOptDesc_w" }, { "f", "false", "", "false", "true", "UserOptDesc_f" } }));
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // printUsage writes to System.out, so that stream is swapped for one backed by a buffer
        // and restored before the assertion. Two calls must append the same text twice.
        System.setOut(new PrintStream(o, true));
        usage.printUsage(true);
        String first = o.toString();
        usage.printUsage(true);
        System.setOut(stdout);
        assertEquals(first + first, o.toString());
    }

    @Test
    void aRestartThatCannotRunIsTheResult(@TempDir Path dir) throws Exception {
        // The config is copied from stubs/imta.cnf, relative to the working directory, so only the
        // copy is edited. The temporary directory is also given as imadmin.imta.sbin with nothing
        // else in it, so exit code 15 is expected while the new limit must still reach the file.
        Path config = Files.copy(Paths.get("stubs/imta.cnf"), dir.resolve("imta.cnf"));
        properties.add("-Dimadmin.mta.config=" + config);
        properties.add("-Dimadmin.imta.sbin=" + dir);
        assertEquals(15, imadmin("modify", "msglimits", "-C", "tcp_local", "-j", "5"));
        assertTrue(new String(Files.readAllBytes(config)).contains("rejectlinelimit 5\n"));
    }

    @Test
    void orgIsAnObject() throws Exception {
        assertEquals(0, imadmin("search", "org", "-h"));
        assertTrue(out.contains("  -orgname <value>    organizational unit's name\n"), out);
    }
}
