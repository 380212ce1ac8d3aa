/*
 * Checks how GetOpts splits a command line. Each test builds a parser from option names, where a
 * trailing colon marks an option that takes a value. It then runs parseOpts and reads back values
 * with getArg, switches with isOpt, and the leftover arguments from the return value.
 */
package com.sun.sims.admin.cli;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GetOptsTest {

    @Test
    void valueJoinedToItsOptionIsSplitOff() throws Exception {
        GetOpts opts = new GetOpts(new CLIValidOptions(new String[][] {
            { "D", "true", "", "true", "true", "UserOptDesc_D" },
            { "f", "false", "", "false", "true", "UserOptDesc_f" } }).getNames(true));
        // The single letter D is split off "-Dcn=x", so cn=x becomes its value, and "rest" is
        // returned as the only leftover argument.
        assertArrayEquals(new String[] { "rest" }, opts.parseOpts(new String[] { "-Dcn=x", "-f", "rest" }));
        assertEquals("cn=x", opts.getArg("D"));
        assertTrue(opts.isOpt("f"));
        assertNull(opts.getArg("f"));
    }

    @Test
    void bundledSwitchesAreSeparated() throws Exception {
        GetOpts opts = new GetOpts(new String[] { "n", "f", "D:" });
        // All three arguments are consumed, and in that case parseOpts is expected to return null
        // rather than an empty array.
        assertNull(opts.parseOpts(new String[] { "-nf", "-D", "x" }));
        assertTrue(opts.isOpt("n") && opts.isOpt("f"));
        assertEquals("x", opts.getArg("D"));
    }

    @Test
    void unknownOptionIsRejectedOrPassedOn() throws Exception {
        assertThrows(InvalidOptionException.class, () -> new GetOpts(new String[] { "j:" }).parseOpts(new String[] { "-zz" }));
        // A value that looks like an option is typed as one.
        assertThrows(InvalidOptionException.class,
            () -> new GetOpts(new String[] { "j:" }).parseOpts(new String[] { "-j", "-5" }));
        // With true as the second argument, undeclared options and the words after them are handed
        // back in their order instead of raising InvalidOptionException.
        GetOpts opts = new GetOpts(new String[] { "debug:", "h", "i:" }, true);
        assertArrayEquals(new String[] { "-l", "jdoe", "-maildomain", "x.com" },
            opts.parseOpts(new String[] { "-l", "jdoe", "-debug", "256", "-maildomain", "x.com", "-h" }));
        assertEquals("256", opts.getArg("debug"));
        assertTrue(opts.isOpt("h"));
    }
}
