package com.sun.sims.admin.cli;

import java.io.Console;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

/* Class: CLIInteractive
 *
 * Prints results and errors, and prompts the user for values.
 */
public class CLIInteractive {

    private static ResourceBundle res =
	ResourceBundle.getBundle("com.sun.sims.admin.cli.CLIResourceBundle", Locale.getDefault());

    public static void printResult(String message) {
	System.out.println(message);
    }

    public static void printError(String message) {
	System.err.println(message);
    }

    public static void printMissing(String option) {
	printError(res.getString("MissingOption") + ": " + option);
    }

    // The value is left out when the option is not echoed, such as a password.
    public static void printInvalid(String description, String value, boolean echo) {
	printError(res.getString("InvalidValue") + description + (echo ? ": " + value : ""));
    }

    // Prints "Enter <description>: " and reads one line; at the end of input the run ends as
    // a missing option.
    public static String promptUser(String description, boolean echo) {
	String prompt = res.getString("Enter") + description + ": ";
	String value = null;
	Console console = System.console();
	if (console != null) {
	    if (echo)
		value = console.readLine("%s", prompt);
	    else {
		char[] chars = console.readPassword("%s", prompt);
		if (chars != null)
		    value = new String(chars);
	    }
	} else {
	    System.out.print(prompt);
	    System.out.flush();
	    value = readLine();
	}
	if (value == null) {
	    printMissing(description);
	    System.exit(3);
	}
	return value;
    }

    // Reads byte by byte, so no input past the line is taken from System.in.
    private static String readLine() {
	StringBuffer line = new StringBuffer();
	try {
	    int c;
	    while ((c = System.in.read()) != -1 && c != '\n')
		if (c != '\r')
		    line.append((char) c);
	    if (c == -1 && line.length() == 0)
		return null;
	} catch (IOException e) {
	    return null;
	}
	return line.toString();
    }
}
