package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.avm.base.Sort;

import java.util.Hashtable;
import java.util.Vector;

/*
 * GetOpts is a facility to extract options and arguments from a
 * traditionalist command line. GetOpts is inspired by the Posix
 * routine getopts; it is not intended to necessarily follow all
 * the conventions of getopts as implementated in /bin/sh.
 */

public class GetOpts {
    static final String sccs_id = "@(#)GetOpts.java\t1.6\t10/27/98 SMI";

    /*
     * Default option prefix. Usually -
     */

    public static final String DEF_OPT_PREFIX = "-";


    /**
     * ARG_INDICATOR tells us if the arg is allowed -- if present, this
     * entry in opts is an arg type. If empty, a switch (arguments are
     * ignored if passed for switches).
     */

    private static final String ARG_INDICATOR = ":";

    /*
     * Option type codes
     */

    private static final byte
    	notOptType	= -1;	// not something we understand

    private static final byte
	argType		= 0,	// an opt that can take a value
	noArgType	= 1,	// an opt that is strictly a switch
	illegalOptType	= 2,	// an option, but not one we know about
	separateType	= 3;	// an option needing to be separated

    private boolean ignoreUnknownOpts;

    /*
     * Option prefix. This will typically just be a -
     */

    private String optPrefix;

    /*
     * Hashtable<String, String | NullObject>. Key is option,
     * String is value, NullObject indicates a switch.
     */

    private Hashtable optTable;

    /*
     * Object needs to remember what options it knows about
     * to do its job.
     */

    private String[] optList;

    /*
     * Temp variable, carries the result of a type test,
     * when the type is separated.
     */

    private String[] split;

    public String getClassVersion() {
    	return GetOpts.sccs_id;
    }

    public GetOpts(String[] opts, boolean ignore) {
    	ignoreUnknownOpts = ignore;
    	optList = opts;
    	// getType scans optList from the end and takes the first name that is a prefix of the
    	// word. The order left by this sort therefore decides which of two overlapping names wins.
    	Sort.quickSort(optList);
    	optPrefix = DEF_OPT_PREFIX;
    	optTable = new Hashtable();
    	split = new String[2];
    }

    public GetOpts(String[] opts) {
    	this(opts, false);
    }

    /*
     * Options, as tied to arguments, are loaded into a hashTable
     * for later reference. Call the default constructor, then
     * set things to what you want. Some commands can tolerate
     * omissions.
     *
     * @param argv The standard command line
     * @return An array of the rejects, or null if there are none.
     */

    public String[] parseOpts(String[] argv) throws InvalidOptionException {
        Vector pushBack = new Vector();	// rejects, the un-flagged entities
	    // lopt is only read while argOk is true, and only argType sets argOk, so argv[lopt] always
	    // names a known option at that point.
	    int lopt = -1;		// index of the last option expecting a value
	    boolean argOk = false;  	// whether the next word may be taken as its value

        if (argv != null) {
    	    for (int i = 0; i < argv.length; i++) {
        		switch(getType(argv[i])) {

        		case argType:
            		lopt = i;
            		argOk = true;
            		// The option is first recorded as a switch. If no value follows, isOpt is true
            		// and getArg returns null; a following non-option word replaces the marker
            		// with a String.
            		setSwitch(stripPrefix(argv[i]));
            		break;

        		case noArgType:
            		setSwitch(stripPrefix(argv[i]));

            		/*
             		 * Don't take the argument if we don't expect one
            		 		 */

            		if (argOk){
                		// A switch between an option and a word cancels the pending value. For "-D
                		// -n x" with n a switch, x becomes a reject.
                		argOk = false;
            		}
            		break;

        		case illegalOptType:
            		if (ignoreUnknownOpts) {
                		pushBack.addElement(argv[i]);
            		} else {
                		throw new InvalidOptionException(argv[i]);
            		}
            		break;

        		case separateType:
            		/*
             		 * The argument and option were connected.
             		 * Send them back for reinterpretation.
             		 * Current results have already been stored;
             		 * a complete re-analysis will result in
             		 * an overwrite. So long as you're not doing
             		 * fancy stuff fiddling with argvs outside
             		 * of here, this should be okay.
             		 */

            		String[] nargs = new String[argv.length - i + 1];
            		// split is a shared field that the recursive getType calls overwrite, so both
            		// parts are copied out first. Example: argv {"-n","-Dcn=x","foo"} with "D:"
            		// known gives i = 1 and nargs {"-D","cn=x","foo"}, of length 3 - 1 + 1 = 3.
            		nargs[0] = split[0];
            		nargs[1] = split[1];
            		int k = 2;
            		for (int j = i + 1; j < argv.length; j++) {
                		nargs[k++] = argv[j];
            		}

            		// The recursion sees only the split word and the words after it. Options
            		// stored earlier stay in optTable, and its rejects follow the ones collected
            		// here.
            		String[] rest = parseOpts(nargs);
            		for (int j = 0; rest != null && j < rest.length; j++)
                		pushBack.addElement(rest[j]);
            		i = argv.length;
            		break;

        		default:	// not an option
            		// A word without the prefix, or the bare prefix alone, can become a value. A
            		// value starting with the prefix, such as "-5", is typed as an option instead
            		// and never becomes a value.
            		if (argOk) {
                		setOpt(stripPrefix(argv[lopt]), argv[i]);
                		argOk = false;
            		} else {
                		pushBack.addElement(argv[i]);
            		}
            		break;
        		}
    	    }
        }

    	/*
     	 * Create an array that's just big enough for the rejects,
     	 * or return null when there are none.
     	 */

    	int sz;
    	// Returns null rather than an empty array when every word was consumed.
    	if ((sz = pushBack.size()) > 0) {
        	String[] rejects = new String[sz];
        	pushBack.copyInto(rejects);
        	return rejects;
    	} else {
        	return null;
    	}
    }

    /*
     * Retrieve the value associated with an option. There should
     * only be one. Setting an option will overwrite previous
     * values.
     *
     * @param opt Look for this option's value
     *
     * @return the value, or null if the option is unset or a switch
     */

    public String getArg(String opt) {
    	Object o = optTable.get(opt);
    	// Returns null both for an unset option and for a switch; isOpt tells them apart.
    	if (o == null || o instanceof NullObject) {
        	return null;
    	} else {
        	return (String)o;
    	}
    }

    /*
     * Check whether an option or switch has been set.
     *
     * @param opt Look for this option to see if it is set
     *
     * @return true or false
     */

    public boolean isOpt(String opt) {
	return optTable.containsKey(opt);
    }

    /*
     * Programatically set an option with a value
     *
     * @param opt The name of the option
     *
     * @param val The value of the option
     */

    public void setOpt(String opt, String val) {
    	optTable.put(opt, val);
    }

    /*
     * Set a switch.
     *
     * @param opt Set this switch to true
     */

    public void setSwitch(String opt) {
    	// Hashtable rejects null values, so a marker object stands for a switch without a value.
    	optTable.put(opt, new NullObject());
    }

    /*
     * Return the option prefix. This is usually just -
     *
     * @return The prefix for options used in the table
     */

    public String getOptPrefix() {
    	return optPrefix;
    }

    /*
     * Set the option prefix. This is usually just -.
     */

    public void setOptPrefix(String pre) {
    	optPrefix = pre;
    }

    /*
     * Get a printable image of the object's content
     *
     * @return A formatted string
     */

    public String toString() {
    	StringBuffer buf = new StringBuffer();
    	// Each known option prints as "<true>" if set without a value, as its value if one was
    	// given, or as "<false>" if unset.
    	for (int i = 0; i < optList.length; i++) {
        	String oName = getOptName(optList[i]);
        	buf.append(oName);
        	buf.append(": ");
        	if (isOpt(oName)) {
            	String arg = getArg(oName);
            	if (arg == null) {
                	buf.append("<true>");
            	} else {
                	buf.append(arg);
            	}
        	} else {
            	buf.append("<false>");
        	}
        	buf.append("\n");
    	}
    	return buf.toString();
    }

    /*
     * Give an option, check if it takes an argument
     */

    private boolean takesArg(String optListEntry) {
    	return optListEntry.endsWith(ARG_INDICATOR);
    }

    /*
     * The opt entry from the opt array may or may not have
     * ARG_INDICATOR appended to it; make sure to get rid of anyway
     * so the caller can deal with opts as plain strings.
     */

    private String getOptName(String optListEntry) {
    	if (takesArg(optListEntry)) {
        	return optListEntry.substring(0, optListEntry.indexOf(ARG_INDICATOR));
    	} else {
        	return optListEntry;
    	}
    }

    /*
     * Strip the leading optPrefix from a String that starts with it.
     */

    private String stripPrefix(String opt) {
    	// This assumes opt starts with optPrefix; the prefix length is removed without checking.
    	return opt.substring(optPrefix.length());
    }

    /*
     * What is the type of a word.
     *
     * @return notOptType if this word should not be interpreted
     *	     as an option, argType or noArgType for a known option,
     *	     illegalOptType for an unknown one, separateType if an
     *	     option needs to be split (result is available in split)
     *
     */

    private byte getType(String opt) {
    	if (opt.startsWith(optPrefix)) {
        	String oName = stripPrefix(opt);	// isolated name

        	// A bare prefix, such as "-" alone, is not an option, so it falls through to the value
        	// or reject handling.
        	if (oName.equals("")) {
            	return notOptType;
        	}

        	for (int i = optList.length - 1; i >= 0; i--) {
            	String optName = getOptName(optList[i]);

            	if (optName.equals(oName)) {

                	/*
                 	 * Exact match
                 	 */

                	if (takesArg(optList[i])) {
                    	return argType;
                	} else {
                    	return noArgType;
                	}

            	} else if (oName.startsWith(optName)) {

                	// This handles a value option attached to its value: "-Dcn=x" with "D:" known
                	// splits into "-D" and "cn=x". Any unknown longer name that starts with a
                	// known value option is split the same way.
                	if (takesArg(optList[i])) {
                    	split[0] = optPrefix + optName;
                    	split[1] = oName.substring(optName.length());
                    	return separateType;
                	} else {
                    	// This handles bundled switches: "-nf" with switch n becomes "-n" and
                    	// "-f", and the recursion types each one again. Only the first character
                    	// is split off, so the split part equals the switch name only when that
                    	// name is one character long.
                    	split[0] = optPrefix + (oName.charAt(0));
                    	split[1] = optPrefix + oName.substring(1);
                    	return separateType;
                	}
            	}
        	}

        	// Reached when the word has the prefix but no known name matches it exactly or as a
        	// prefix.
        	return illegalOptType;	// we guessed it was
	    	// an option, but it was something we don't know
        	// about.

    	} else {
        	return notOptType;
    	}
    }
}
