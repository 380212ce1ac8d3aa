package com.sun.sims.admin.cli;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/* Class: CLIInfileParser
 *
 * Reads option sets from an input file, one set per line. White space separates the words;
 * double quotes keep a value with spaces together.
 */
public class CLIInfileParser {

    private BufferedReader in;

    public CLIInfileParser(FileInputStream inputFile) {
	in = new BufferedReader(new InputStreamReader(inputFile));
    }

    // Returns the words of the next non-blank line, or null at the end of the file.
    public String[] parseNextOptionSet() throws IOException {
	String line;
	Vector words = new Vector();
	while (words.size() == 0) {
	    if ((line = in.readLine()) == null)
		return null;
	    StringBuffer word = null;
	    boolean quoted = false;
	    for (int i = 0; i < line.length(); i++) {
		char c = line.charAt(i);
		if (c == '"') {
		    quoted = !quoted;
		    if (word == null)
			word = new StringBuffer();
		} else if (Character.isWhitespace(c) && !quoted) {
		    if (word != null)
			words.addElement(word.toString());
		    word = null;
		} else {
		    if (word == null)
			word = new StringBuffer();
		    word.append(c);
		}
	    }
	    if (word != null)
		words.addElement(word.toString());
	}
	String[] optionSet = new String[words.size()];
	words.copyInto(optionSet);
	return optionSet;
    }
}
