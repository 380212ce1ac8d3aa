package com.sun.sims.admin.cli;

import java.util.Locale;
import java.util.ResourceBundle;

/* Class: CLIUsage
 *
 * Stores usage information and prints it to either STDOUT or STDERR
 */

public class CLIUsage {
    static final String sccs_id = "@(#)CLIUsage.java\t1.4\t11/05/98 SMI";

    /**
     * The bundle is resolved once per instance, for the default locale. Every getString call below
     * throws MissingResourceException if its key is absent.
     */
    private ResourceBundle res =
                ResourceBundle.getBundle( "com.sun.sims.admin.cli.CLIResourceBundle",
                                          Locale.getDefault() );
    private String objectName;
    private String taskName;
    private CLIValidOptions validOptions;

    public String getClassVersion() {
    return CLIUsage.sccs_id;
    }

    public CLIUsage(String taskName, String objectName, CLIValidOptions validOptions) {
    this.taskName = taskName;
    this.objectName = objectName;
    this.validOptions = validOptions;
    }

    public CLIUsage(String taskName, String objectName) {
        this(taskName, objectName, null);
    }

    /**
     * This leaves validOptions null and objectName empty. printUsage dereferences validOptions, so
     * setValidOptions must be called before printing.
     */
    public CLIUsage(String taskName) {
        this(taskName, "", null);
    }

    public String getTaskName() {
    return taskName;
    }

    public void setTaskName(String taskName) {
    this.taskName = taskName;
    }

    public String getObjectName() {
    return objectName;
    }

    public void setObjectName(String objectName) {
    this.objectName = objectName;
    }

    public CLIValidOptions getValidOptions() {
    return validOptions;
    }

    public void setValidOptions(CLIValidOptions validOptions) {
    this.validOptions = validOptions;
    }

    /*
     * Prints the usage information, with the options sorted by name,
     * to STDOUT or STDERR.
     *
     * @param std true when the usage info is to go to STDOUT, false when the usage info is to go to STDERR
     */
    public void printUsage(boolean std) {
    int sortedIndex = 0;
    String msg = null;

    /*
     * imadmin <task> <object> <usage>
     */
    msg = res.getString("UsageMessage") + " " +
          taskName + " " + objectName + " " +
          res.getString("UsageOptions");
    if(std) {
      CLIInteractive.printResult(msg);
    } else {
      CLIInteractive.printError(msg);
    }

    /*
     * print the next line
     */
    msg = res.getString("UsageWhere");
    if(std) {
      CLIInteractive.printResult(msg);
    } else {
      CLIInteractive.printError(msg);
    }

    /*
     * print the options
     */
    String[] optionNames = validOptions.getNames();
    Boolean[] takesArgs = validOptions.getTakesArgs();
    String[] descriptions = validOptions.getDescriptions();

    /* Use CLICollatorSort to get the sorted order */
    Integer[] unsortedNamesIndices = new Integer[optionNames.length];
    CLICollatorSort mycollsort = new CLICollatorSort();
    // optionNames is now in collated order, while validOptions, takesArgs and descriptions keep
    // their original order. unsortedNamesIndices is the only link between the two orders.
    optionNames = mycollsort.sort_insertion(validOptions.getNames(), unsortedNamesIndices);

    /* Find longest option name for formatting */
    int longestName = 0;
    for (int i = 0; i < optionNames.length; i++) {
        if (optionNames[i].length() > longestName) {
          longestName = optionNames[i].length();
        }
    }
    /* Now print the sorted option names */
    int i = 0;
    // unsortedNamesIndices[sortedIndex] is read as the original position of the name at sorted
    // position sortedIndex. If sorted name 0 came from position 2, the inner search stops at i = 2,
    // and descriptions[2] and takesArgs[2] are used. An index outside the arrays leaves i equal to
    // optionNames.length, and the lookups below then throw.
    for (sortedIndex = 0; sortedIndex < unsortedNamesIndices.length; sortedIndex++) {
        // But first, which index in the unsorted arrays
        // does this corresponds to?
        for (i = 0;
             i < optionNames.length &&
             unsortedNamesIndices[sortedIndex].intValue() != i;
             i++);

        String valueString  = res.getString("UsageValue");
        // descriptions holds bundle keys, not text, so each entry must exist in the bundle.
        String descriptionString = res.getString(descriptions[i]);
        // The padding is one space plus the gap to the longest name. With longestName 8 and the
        // name "w", pad is 1 + 7 = 8 spaces.
        StringBuffer pad = new StringBuffer(" ");

        /*
         * set the padding for whitespace using the length
         * of the longest name
         */
        for (int j = 0; j < (longestName - optionNames[sortedIndex].length()); j++) {
            pad.append(" ");
        }

        /*
         * widen the padding instead of showing <value>, if it takes no value
         */
        if (!takesArgs[i]) {
            // Options without a value get extra spaces equal to the width of UsageValue (7 for
            // "<value>"). This starts their descriptions in the same column as options that print
            // <value>.
            int valueLength = res.getString("UsageValue").length();
            for (int j = 0; j < valueLength; j++) {
                pad.append(" ");
            }
        valueString = "";
        }

        /*
         * OK, what gets printed:
         * 1) 2 spaces, hyphen, optionName, space
         * 2) <value> if a value is required
         * 3) padding
         * 4) description from the resource bundle
         */
        msg = "  -" + optionNames[sortedIndex] + " " +
              valueString + pad + descriptionString;

        if(std) {
          CLIInteractive.printResult(msg);
        } else {
          CLIInteractive.printError(msg);
        }
    }
    }
}
