/*
 * Feeds the parser a file with two option lines among blank and whitespace-only lines, and checks
 * that it skips the empty ones, keeps quoted spaces and returns null at the end.
 */
package com.sun.sims.admin.cli;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CLIInfileParserTest {

    @Test
    void readsOneOptionSetPerLine(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("in.txt");
        // The closing quote in "+1 555"x does not end the word, so x joins it as +1 555x; the
        // leading tab is skipped as white space.
        Files.write(file, "-l u1 -F \"Mary Ann\"\n\n   \n\t-l  u2 -t \"+1 555\"x\n".getBytes());
        CLIInfileParser parser = new CLIInfileParser(new FileInputStream(file.toFile()));
        assertArrayEquals(new String[] { "-l", "u1", "-F", "Mary Ann" }, parser.parseNextOptionSet());
        assertArrayEquals(new String[] { "-l", "u2", "-t", "+1 555x" }, parser.parseNextOptionSet());
        assertNull(parser.parseNextOptionSet());
    }
}
