/*
 * Gives the CLI tests one in-process directory server, started once per class on a free port with
 * the project's schema, and fresh state per test: reloaded directory data, a scratch copy of the
 * MTA configuration, the system properties that point at them, and reset ImAdmin switches. Tests
 * call run to execute a CLI method with redirected standard streams and then read out and err;
 * bound adds the bind options that writes need.
 */
package com.sun.sims.admin.cli;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.OperationType;
import com.unboundid.ldap.sdk.schema.Schema;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the CLI objects as ImAdmin does, against the directory of src/main/resources/ldap started
 * in-process, and a scratch copy of the sample MTA configuration; captures what they print.
 */
abstract class CLITestBase {
    static final String BASE = "dc=example,dc=com";
    static InMemoryDirectoryServer server;
    static String port;

    @TempDir
    Path scratch;
    Path mtaConfig;
    String out;
    String err;

    interface Task {
        int run() throws Exception;
    }

    @BeforeAll
    static void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
        config.setSchema(Schema.getSchema("src/main/resources/ldap/schema.ldif"));
        // Stored entries keep only the attributes written to them.
        config.setGenerateOperationalAttributes(false);
        config.addAdditionalBindCredentials("cn=Directory Manager", "secret");
        // Searches may run anonymously, but add, delete and modify need a bind, which is why tests
        // pass bound options for writes.
        config.setAuthenticationRequiredOperationTypes(OperationType.ADD, OperationType.DELETE, OperationType.MODIFY);
        server = new InMemoryDirectoryServer(config);
        server.startListening();
        // Kept as a string, ready to pass as a -p value.
        port = String.valueOf(server.getListenPort());
    }

    @AfterAll
    static void stopDirectory() {
        server.shutDown(true);
    }

    @BeforeEach
    void reset() throws Exception {
        // The true argument clears the directory before importing, so entries added by one test do
        // not leak into the next.
        server.importFromLDIF(true, "src/main/resources/ldap/data.ldif");
        System.setProperty("imadmin.ldap.port", port);
        mtaConfig = scratch.resolve("imta.cnf");
        // Each test gets its own copy inside its temporary directory, so modify tests never change
        // the stub file.
        Files.copy(Paths.get("stubs/imta.cnf"), mtaConfig);
        System.setProperty("imadmin.mta.config", mtaConfig.toString());
        System.setProperty("imadmin.msgstore", scratch.toString());
        System.clearProperty("imadmin.imap.stopped");
        // ImAdmin keeps these settings in static state, so changes a test makes to them are undone
        // here.
        ImAdmin.setNonInteractive(true);
        ImAdmin.setPrintUsage(false);
        ImAdmin.setDebugLevel(0);
    }

    // The options of a bound directory operation, followed by the given ones.
    static String[] bound(String... options) {
        // Six leading words: bound("-l", "jdoe") gives eight, namely -D, the manager DN, -w,
        // secret, -p, the port, -l and jdoe.
        String[] args = new String[options.length + 6];
        System.arraycopy(new String[] { "-D", "cn=Directory Manager", "-w", "secret", "-p", port }, 0, args, 0, 6);
        System.arraycopy(options, 0, args, 6, options.length);
        return args;
    }

    int run(Task task) throws Exception {
        return run("", task);
    }

    // Runs the task with the given standard input, keeping what it printed in out and err.
    int run(String input, Task task) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        PrintStream stdout = System.out, stderr = System.err;
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        try {
            // The streams are put back and the captured text saved in finally, so err is readable
            // even when the task throws.
            return task.run();
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
            out = o.toString();
            err = e.toString();
        }
    }

    // Makes the lines the input file of the next CLI object, as -i does.
    void inputFile(String... lines) throws Exception {
        File file = scratch.resolve("input.txt").toFile();
        // The lines are joined with newlines, without a trailing one.
        Files.write(file.toPath(), String.join("\n", lines).getBytes());
        ImAdmin.setInputFile(file.getPath());
    }

    static Entry entry(String dn) throws Exception {
        return server.getEntry(dn);
    }

    static void addUserEntry(String uid) throws Exception {
        server.add("dn: uid=" + uid + ",ou=People," + BASE, "objectClass: emailPerson", "uid: " + uid,
            "cn: " + uid, "sn: " + uid, "mail: " + uid + "@example.com", "mailDeliveryOption: mailbox");
    }
}
