package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.COMPONENT_ENUM;
import COM.Sun.sunsoft.sims.admin.DebugLog;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The entry point for the IM admin command line. It dispatches a task to an object, with ImAdmin's
 * own options held in static state.
 */
public class ImAdmin {
	static final String sccs_id = "@(#)ImAdmin.java\t1.23\t11/05/98 SMI";

	public String getClassVersion() {
		return sccs_id;
	}

	private static int _debugLevel;
	private static FileInputStream inputFile = null;
	private static FileOutputStream outputFile = null;
	private static boolean printUsage;
	private static boolean nonInteractive;
	private ResourceBundle res;
	private CLIValidOptions validOptions;
	private String optionValues[];
	/*
	 * valid option info --
	 * validOptions[x][0] - (String) name of the option -
	 * validOptions[x][1] - (String) "true" if option has an argument,
	 * "false" if not - validOptions[x][2] - (String) default value for option -
	 * validOptions[x][3] - (String) "true" if option is required, "false" if
	 * not - validOptions[x][4] - (String) "true" if option is an IM option,
	 * "false" if not - validOptions[x][5] - (String) name of property in
	 * resource bundle that contains the description of the option that
	 * corresponds to validOptions[x][0]
	 */
	private String validOptionsArray[][] = { { "debug", "true", "0", "false", "true", "OptDesc_debug" },
			{ "h", "false", "false", "false", "true", "OptDesc_help" },
			{ "i", "true", "", "false", "true", "OptDesc_infile" } };

	public static int getDebugLevel() {
		return _debugLevel;
	}

	public static void setDebugLevel(int aLevel) {
		_debugLevel = aLevel;
		return;
	}

	public static FileInputStream getInputFile() {
		return inputFile;
	}

	// the filename "-" means use System.in for the input file
	public static void setInputFile(String aFileName) throws FileNotFoundException {
		if (aFileName.equals("-")) // use System.in
			inputFile = new FileInputStream(FileDescriptor.in);
		else
			// use named file handle
			inputFile = new FileInputStream(aFileName);
		// Naming any input file, including "-", switches the run to non-interactive mode.
		setNonInteractive(true);
		return;
	}

	public static FileOutputStream getOutputFile() {
		return outputFile;
	}

	public static void setOutputFile(String aFileName) throws IOException {
		outputFile = new FileOutputStream(aFileName);
		return;
	}

	public static boolean getPrintUsage() {
		return printUsage;
	}

	public static void setPrintUsage(boolean aBool) {
		printUsage = aBool;
		return;
	}

	public static boolean getNonInteractive() {
		return nonInteractive;
	}

	public static void setNonInteractive(boolean aBool) {
		nonInteractive = aBool;
		return;
	}

	public ImAdmin() {
		Locale currentLocale = Locale.getDefault();

		res = ResourceBundle.getBundle("com.sun.sims.admin.cli.CLIResourceBundle", currentLocale);
		validOptions = new CLIValidOptions(validOptionsArray);
	}

	// The arguments are:
	// TASK OBJECT -<OPTIONS> -<OPTIONS> ...
	public static void main(String[] argv) {
		GetOpts opts = null;
		ImAdmin ia = null;
		CLIObject taskObject = null;
		String taskObjArgsArray[] = null;
		CLIUsage usage = null;

		ia = new ImAdmin();
		opts = new GetOpts(ia.validOptions.getNames(true), true);

		// the usage info is used below when printing error messages
		// the -debug option shouldn't be displayed so it can be
		// removed now
		CLIValidOptions usageOptions = new CLIValidOptions(ia.validOptions.getValidOptionsArray());
		// Removing debug here hides it from printed usage only. It is still parsed through
		// ia.validOptions.
		usageOptions.removeValidOption("debug");
		usage = new CLIUsage(ia.res.getString("Task"), ia.res.getString("Object"), usageOptions);

		// argv must have a min of 2 args, e.g.: task object
		if (argv.length < 2) {
			usage.printUsage(false);
			System.exit(1);
		}

		// strip off task and object names
		String task = argv[0];
		String object = argv[1];
		// The task and object are dropped, so "add user -i f" leaves args = {"-i", "f"}.
		String args[] = new String[argv.length - 2];
		for (int i = 0; i < argv.length - 2; i++)
			args[i] = argv[i + 2];

		// *****************
		// PARSE ARGS
		// *****************

		// the arguments returned by GetOpts are passed on to the task object
		try {
			taskObjArgsArray = opts.parseOpts(args);
		} catch (InvalidOptionException e) {
			System.err.println(ia.res.getString("InvalidOption"));
			System.exit(1);
		}

		// Defaults are loaded first so options that were not given keep them. For example, no
		// -debug gives "0", and no -i gives "", which means no input file.
		ia.optionValues = ia.validOptions.getDefaultValues();
		for (int i = 0; i < ia.validOptions.size(); i++) {
			String currentOption = ia.validOptions.getName(i);
			if (opts.isOpt(currentOption)) {
				String arg = opts.getArg(currentOption);
				if (arg != null)
					ia.optionValues[i] = arg;
				// an option without an argument gets a null from
				// opts.getArg(), so an option that takes no argument
				// is set to "true" here
				else
					// if a required argument is missing, a MissingOption
					// exception will be thrown in the CLIObject we call
					// below so we don't check for it here
				if (ia.validOptions.getTakesArg(i) == false)
					ia.optionValues[i] = "true";
			} // if (opts.isOpt(currentOption))
		} // for i

		// GET USER INFO FILENAME
		int index = 0;
		index = ia.validOptions.indexOf("i");
		// The empty default means -i was absent, so input stays interactive.
		if (!ia.optionValues[index].equals(""))
			try {
				setInputFile(ia.optionValues[index]);
			} catch (FileNotFoundException e) {
				System.err.println(ia.res.getString("FileNotFound") + ia.optionValues[index]);
				usage.printUsage(false);
				System.exit(4);
			} // catch
		// GET DEBUG SETTINGS
		index = ia.validOptions.indexOf("debug");
		try {
			setDebugLevel((Integer.valueOf(ia.optionValues[index])).intValue());
		} catch (NumberFormatException e) {
			CLIInteractive.printInvalid(ia.res.getString("OptDesc_debug"), ia.optionValues[index], true);
			usage.printUsage(false);
			System.exit(2);
		}
		// A debug level of 256 or more also turns on DebugLog for every component ID at level 6.
		if (getDebugLevel() >= 256) {
			DebugLog.setDebugIDs(COMPONENT_ENUM.getAllID());
			DebugLog.setDebugLevel(6L);
		}
		// GET HELP OPTION
		index = ia.validOptions.indexOf("h");
		// This is true only when -h set the value to "true". The default "false" leaves usage off.
		setPrintUsage((Boolean.valueOf(ia.optionValues[index])).booleanValue());

		// IDENTIFY OBJECT TYPE AND INSTANTIATE
		if (object.equals(ia.res.getString("ObjectNotary")))
			taskObject = new CLINotary();
		if (object.equals(ia.res.getString("ObjectMsgLimits")))
			taskObject = new CLIMsgLimits();
		if (object.equals(ia.res.getString("ObjectPostmaster")))
			taskObject = new CLIPostmaster();
		if (object.equals(ia.res.getString("ObjectGroup")))
			taskObject = new CLIGroup();
		if (object.equals(ia.res.getString("ObjectOrg")))
			taskObject = new CLIOrg();
		if (object.equals(ia.res.getString("ObjectRule")))
			taskObject = new CLIRule();
		if (object.equals(ia.res.getString("ObjectUser")))
			taskObject = new CLIUser();
		// if we couldn't instantiate an object, then the user provided an
		// invalid object name
		if (taskObject == null) {
			System.err.println(ia.res.getString("InvalidObject"));
			usage.printUsage(false);
			System.exit(1);
		}

		// *****************
		// PERFORM TASK
		// *****************

		// default to a successful task exit status
		int status = 0;
		// Exit codes are 1 for too few arguments, a parse failure or an unknown object, 2 for an
		// invalid option, 3 for a missing option, 4 for an unreadable input file, 6 for any other
		// exception and 7 for an invalid task. Otherwise the task's own status is the exit code.
		try {
			// unknownTask is set to false once the task variable
			// matches a valid task
			boolean unknownTask = true;
			// execute the task, check for exceptions
			if (task.equals(ia.res.getString("TaskAdd"))) {
				status = taskObject.add(taskObjArgsArray);
				unknownTask = false;
			}
			if (task.equals(ia.res.getString("TaskDelete"))) {
				status = taskObject.delete(taskObjArgsArray);
				unknownTask = false;
			}
			if (task.equals(ia.res.getString("TaskModify"))) {
				status = taskObject.modify(taskObjArgsArray);
				unknownTask = false;
			}
			if (task.equals(ia.res.getString("TaskSearch"))) {
				status = taskObject.search(taskObjArgsArray);
				unknownTask = false;
			}
			// A task that returns 7 is reported the same way as an unrecognised task name and
			// exits with 7. The task still ran before this check.
			if (unknownTask || status == 7) {
				System.err.println(ia.res.getString("InvalidTask"));
				usage.printUsage(false);
				System.exit(7);
			}

			// if usage was requested, print it now
			if (getPrintUsage()) {
				usage.setTaskName(task);
				usage.setObjectName(object);
				usage.getValidOptions().addValidOptions(taskObject.getValidOptions().getValidOptionsArray());
				usage.printUsage(true);
			}
		} // try
		catch (InvalidOptionException e) {
			System.err.println(ia.res.getString("InvalidOption") + ": " + e.getMessage());
			usage.setTaskName(task);
			usage.setObjectName(object);
			usage.getValidOptions().addValidOptions(e.getValidOptions().getValidOptionsArray());
			usage.printUsage(false);
			System.exit(2);
		} // catch
		catch (MissingOptionException e) {
			System.err.println(ia.res.getString("MissingOption") + ": " + e.getMessage());
			usage.printUsage(false);
			System.exit(3);
		} // catch
		catch (Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
			System.exit(6);
		}

		// no errors occurred, die peacefully
		System.exit(status);
		return;
	}

} // class ImAdmin
