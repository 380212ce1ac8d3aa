/*
 * Checks the channel settings commands against a fresh copy of the MTA configuration: each test
 * runs a CLI object's search or modify with an argument array, then compares the printed output or
 * reads the file back and slices out one channel's block. Modify tests also check that the other
 * channels' blocks stay the same, that a restart command is printed unless -R is given, and that
 * refused values leave the whole file as it was.
 */
package com.sun.sims.admin.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The channel settings of the MTA: message limits, postmaster and notary. */
class CLIChannelTest extends CLITestBase {

    /**
     * Reads the file fresh on each call, so a check made after a run sees what that run wrote.
     */
    String config() throws Exception {
        return new String(Files.readAllBytes(mtaConfig));
    }

    // The lines of the channel's block in the configuration file.
    String channel(String name) throws Exception {
        // Splitting on the header "channel <name>" plus a newline and taking element 1 keeps the
        // text after that header; a name not in the file makes this throw
        // ArrayIndexOutOfBoundsException, and the name is used as a regular expression, so it must
        // hold no special characters.
        String block = config().split("channel " + name + "\n")[1];
        // Cuts the block at the next channel header, so for "l" the result holds only the l lines,
        // while the last channel keeps the rest of the file.
        return block.contains("channel ") ? block.substring(0, block.indexOf("channel ")) : block;
    }

    @Test
    void searchMsgLimitsShowsEveryChannelOrTheChosenLimit() throws Exception {
        // With no options every channel is printed, in file order starting with l, each with all
        // of its limits.
        assertEquals(0, run(() -> new CLIMsgLimits().search(new String[0])));
        assertTrue(out.startsWith("CHANNEL: l\nrejectlinelimit: NOLIMIT\n"), out);
        assertTrue(out.contains("CHANNEL: tcp_local\nrejectlinelimit: 100000\nrejectsizelimit: 20000\n"
            + "fraglinelimit: NOLIMIT\nfragsizelimit: 5000\nrejectrecipientlimit: 500\nmaxlinelength: 998\n"), out);
        assertTrue(out.contains("CHANNEL: tcp_intranet\n"), out);
        // In search, -j takes no value and narrows the output to that one limit.
        assertEquals(0, run(() -> new CLIMsgLimits().search(new String[] { "-C", "tcp_local", "-j" })));
        assertEquals("CHANNEL: tcp_local\nrejectlinelimit: 100000\n", out);
    }

    @Test
    void modifyMsgLimitsWritesTheChannelAndRestarts() throws Exception {
        // Saved before the change so the assertion below can prove that only tcp_local was
        // rewritten.
        String others = channel("l") + channel("tcp_intranet");
        assertEquals(0, run(() -> new CLIMsgLimits().modify(new String[] { "-C", "tcp_local", "-j", "1000", "-Z",
            "unlimited", "-n", "1200" })));
        // Expected: -j 1000 written as given, -Z unlimited written as -1, -n 1200 stored as
        // maxlinelength 999, and the untouched rejectsizelimit kept at 20000.
        String tcp = channel("tcp_local");
        assertTrue(tcp.contains("rejectlinelimit 1000\n") && tcp.contains("fragsizelimit -1\n")
            && tcp.contains("maxlinelength 999\n") && tcp.contains("rejectsizelimit 20000\n"), tcp);
        assertEquals(others, channel("l") + channel("tcp_intranet"));
        assertTrue(out.contains("imta restart"), out);
        // With -R the restart command is not printed, yet the value is still written.
        assertEquals(0, run(() -> new CLIMsgLimits().modify(new String[] { "-C", "tcp_local", "-n", "1000", "-R" })));
        assertTrue(channel("tcp_local").contains("maxlinelength 1000\n"));
        assertFalse(out.contains("imta restart"), out);
    }

    @Test
    void badLimitsLeaveTheFileUnchanged() throws Exception {
        String before = config();
        // A non-numeric limit exits with 16 and an Illegal Integer message that names the word.
        assertEquals(16, run(() -> new CLIMsgLimits().modify(new String[] { "-C", "tcp_local", "-j", "abc" })));
        assertTrue(err.contains("abc - Illegal Integer"), err);
        // A negative number is read as an option, so the run stops at option parsing with 2.
        assertEquals(2, run(() -> new CLIMsgLimits().modify(new String[] { "-C", "tcp_local", "-j", "-5" })));
        assertTrue(err.contains("Invalid Option: -5"), err);
        // Unlike -Z above, -n does not accept unlimited.
        assertEquals(16, run(() -> new CLIMsgLimits().modify(new String[] { "-C", "tcp_local", "-n", "unlimited" })));
        // None of the three refused runs touched the file.
        assertEquals(before, config());
    }

    @Test
    void unknownChannelListsTheConfiguredOnes() throws Exception {
        assertEquals(16, run(() -> new CLIPostmaster().search(new String[] { "-C", "nochan" })));
        // The listing follows the channel order of the file.
        assertTrue(err.contains("Illegal Channel Name\nCurrent channels are:\nl\ntcp_local\ntcp_intranet\n"), err);
    }

    @Test
    void twoOptionSetsFromAnInputFile() throws Exception {
        // The command line's set runs first and then the file's line, so both channels change in
        // one call.
        inputFile("-C l -j 7 -R");
        assertEquals(0, run(() -> new CLIMsgLimits().modify(new String[] { "-C", "tcp_intranet", "-c", "9", "-R" })));
        assertTrue(channel("l").contains("rejectlinelimit 7\n"));
        assertTrue(channel("tcp_intranet").contains("rejectrecipientlimit 9\n"));
    }

    @Test
    void searchPostmasterShowsTheSettingsByName() throws Exception {
        assertEquals(0, run(() -> new CLIPostmaster().search(new String[] { "-C", "tcp_intranet" })));
        // With no flag both postmaster settings print by name; with -u only the warning prints.
        assertEquals("CHANNEL: tcp_intranet\nundeliverablereturn: err_no_return\nundeliverablewarning: warn_no_return\n", out);
        assertEquals(0, run(() -> new CLIPostmaster().search(new String[] { "-C", "tcp_local", "-u" })));
        assertEquals("CHANNEL: tcp_local\nundeliverablewarning: warn_unconditional\n", out);
    }

    @Test
    void modifyPostmasterMapsTheNamesToSettings() throws Exception {
        // Each row holds a return name, a warning name, and the numbers the file is expected to
        // hold for them.
        String[][] values = { { "err_no_messages", "no_warn", "1", "1" }, { "err_unconditional", "warn_unconditional", "2", "2" },
            { "err_no_blank_header", "warn_no_blank_originator", "3", "3" }, { "err_no_return", "warn_no_return", "4", "4" } };
        for (String[] v : values) {
            assertEquals(0, run(() -> new CLIPostmaster().modify(new String[] { "-C", "l", "-U", v[0], "-u", v[1], "-R" })));
            assertTrue(channel("l").contains("undeliverablereturn " + v[2] + "\nundeliverablewarning " + v[3] + "\n"));
        }
        // An unknown name exits with 16 and writes nothing.
        assertEquals(16, run(() -> new CLIPostmaster().modify(new String[] { "-C", "l", "-U", "bogus" })));
        assertTrue(err.contains("Illegal Post Param"), err);
    }

    @Test
    void anEmptyChannelInABatchIsMissing() throws Exception {
        // An empty channel word counts as absent: in non-interactive mode the run exits with 3 and
        // names option C, for both commands.
        assertEquals(3, run(() -> new CLIPostmaster().modify(new String[] { "-C", "", "-U", "err_no_return" })));
        assertTrue(err.contains("Missing required option: C"), err);
        assertEquals(3, run(() -> new CLINotary().modify(new String[] { "-C", "", "-S", "1,2" })));
        assertTrue(err.contains("Missing required option: C"), err);
    }

    @Test
    void searchNotaryOfAllChannels() throws Exception {
        // A word of the command line is not the interned literal.
        assertEquals(0, run(() -> new CLINotary().search(new String[] { "-C", new String("all") })));
        // Every channel is printed with its schedule, in file order.
        assertEquals("CHANNEL: l\nschedule: 1,2,4,7\nCHANNEL: tcp_local\nschedule: 3,6\n"
            + "CHANNEL: tcp_intranet\nschedule: 1,3,5,7,9\n", out);
    }

    @Test
    void modifyNotaryWritesTheSchedule() throws Exception {
        assertEquals(0, run(() -> new CLINotary().modify(new String[] { "-C", "tcp_local", "-S", "1,3,7" })));
        assertTrue(channel("tcp_local").contains("schedule 1,3,7\n"));
        // Without -R the restart command is printed.
        assertTrue(out.contains("imta restart"), out);
    }

    @Test
    void noticeScheduleRules() throws Exception {
        String before = config();
        // A repeated value, a falling pair, a zero, a 16, a lone value and six values are each
        // refused with Illegal Notice Param and exit 16; the loop variable is effectively final on
        // each pass, so the lambda may capture it.
        for (String schedule : new String[] { "3,3", "5,2", "0,2", "2,16", "4", "1,2,3,4,5,6" }) {
            assertEquals(16, run(() -> new CLINotary().modify(new String[] { "-C", "l", "-S", schedule, "-R" })), schedule);
            assertTrue(err.contains("Illegal Notice Param"), schedule);
        }
        // A word that is not a number is reported as an Illegal Integer instead.
        assertEquals(16, run(() -> new CLINotary().modify(new String[] { "-C", "l", "-S", "1,x", "-R" })));
        assertTrue(err.contains("x - Illegal Integer"), err);
        // No refused schedule reached the file.
        assertEquals(before, config());
    }
}
