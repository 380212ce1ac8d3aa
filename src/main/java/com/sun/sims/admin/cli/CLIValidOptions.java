package com.sun.sims.admin.cli;

import java.util.Vector;

/* Class: CLIValidOptions
 *
 * Holds the valid options of a task, one row per option:
 * {name, takes a value, default value, required, echo, description key}
 */
public class CLIValidOptions {

    private Vector options = new Vector();

    /**
     * Each row is copied, so a change made through this object (setRequired,
     * removeValidOption) leaves the caller's table as it was.
     */
    public CLIValidOptions(String[][] validOptionsArray) {
	addValidOptions(validOptionsArray);
    }

    private String[] row(int index) {
	return (String[]) options.elementAt(index);
    }

    public int size() {
	return options.size();
    }

    public String getName(int index) {
	return row(index)[0];
    }

    public String[] getNames() {
	return getNames(false);
    }

    // With argIndicator, a name that takes a value is followed by ":", the form GetOpts reads.
    public String[] getNames(boolean argIndicator) {
	String[] names = new String[size()];
	for (int i = 0; i < names.length; i++)
	    names[i] = (argIndicator && getTakesArg(i)) ? getName(i) + ":" : getName(i);
	return names;
    }

    public int indexOf(String name) {
	for (int i = 0; i < size(); i++)
	    if (getName(i).equals(name))
		return i;
	return -1;
    }

    public boolean getTakesArg(int index) {
	return Boolean.valueOf(row(index)[1]).booleanValue();
    }

    public Boolean[] getTakesArgs() {
	Boolean[] takesArgs = new Boolean[size()];
	for (int i = 0; i < takesArgs.length; i++)
	    takesArgs[i] = Boolean.valueOf(getTakesArg(i));
	return takesArgs;
    }

    // The table's own default String objects are handed out, so a caller may compare them by
    // reference with the literals of its table.
    public String[] getDefaultValues() {
	String[] values = new String[size()];
	for (int i = 0; i < values.length; i++)
	    values[i] = row(i)[2];
	return values;
    }

    public boolean getRequired(int index) {
	return Boolean.valueOf(row(index)[3]).booleanValue();
    }

    public void setRequired(boolean required, int index) {
	row(index)[3] = String.valueOf(required);
    }

    public boolean getEcho(int index) {
	return Boolean.valueOf(row(index)[4]).booleanValue();
    }

    public String getDescription(int index) {
	return row(index)[5];
    }

    public String[] getDescriptions() {
	String[] descriptions = new String[size()];
	for (int i = 0; i < descriptions.length; i++)
	    descriptions[i] = getDescription(i);
	return descriptions;
    }

    public String[][] getValidOptionsArray() {
	String[][] validOptionsArray = new String[size()][];
	options.copyInto(validOptionsArray);
	return validOptionsArray;
    }

    public void addValidOptions(String[][] validOptionsArray) {
	for (int i = 0; i < validOptionsArray.length; i++)
	    options.addElement(validOptionsArray[i].clone());
    }

    public void removeValidOption(String name) {
	int index = indexOf(name);
	if (index != -1)
	    options.removeElementAt(index);
    }
}
