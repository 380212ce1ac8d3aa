package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.AdminException;
import COM.Sun.sunsoft.sims.admin.ds.DSAttr;
import COM.Sun.sunsoft.sims.admin.ds.DSEntry;
import COM.Sun.sunsoft.sims.admin.ds.DSResult;
import COM.Sun.sunsoft.sims.admin.ms.DeleteSunMSNative;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CLIObject {

    static final String sccs_id = "@(#)CLIObject.java\t1.24\t11/05/98 SMI";

    public String getClassVersion() { return sccs_id; }

    // maildeliveryoption Bitwise settings
    public static final int MAILDELIVERYOPTION_MAILBOX = 1;
    public static final int MAILDELIVERYOPTION_FILE = 2;
    public static final int MAILDELIVERYOPTION_NATIVE = 4;
    public static final int MAILDELIVERYOPTION_SHARED = 8;
    public static final int MAILDELIVERYOPTION_FORWARD = 16;
    public static final int MAILDELIVERYOPTION_AUTOREPLY = 32;
    public static final int MAILDELIVERYOPTION_PROGRAM = 64;

    // Fields containing valid CLI options arrays
    private String validAddOptionsArray[][] = new String[0][];
    private String validDeleteOptionsArray[][] = new String[0][];
    private String validModifyOptionsArray[][] = new String[0][];
    private String validSearchOptionsArray[][] = new String[0][];

    protected CLIDescAttrMap daMap;
    protected CLIDSContentManagerImpl ds;
    protected int dsrc;
    protected String dsMesg;
    protected CLIInfileParser infileParser;
    protected boolean missingRequired = true;
    protected int msrc;
    protected String msMesg;
    protected CLIMTAImpl mta;
    protected int mtarc;
    protected String mtaMesg;
    protected String optionValues[];

    public CLIObject() {
	if (ImAdmin.getInputFile() != null)
	    this.infileParser = new CLIInfileParser(ImAdmin.getInputFile());
	this.dsrc = 0;
	this.mtarc = 0;
	this.msrc = 0;
    }

    protected ResourceBundle res =
	ResourceBundle.getBundle("com.sun.sims.admin.cli.CLIResourceBundle",
				 Locale.getDefault());
    protected CLIValidOptions validOptions;
    protected String successMesg;
    protected Vector SunMStoDelete;

    public CLIValidOptions getValidOptions() {
	return (this.validOptions);
    }

    protected String[] parseOptionValues(String argv[])
	throws InvalidOptionException {

	String[] extraArgs = null;
	GetOpts opts = new GetOpts(validOptions.getNames(true));
	try {
	    extraArgs = opts.parseOpts(argv);
	} catch (InvalidOptionException e) {
	    e.setValidOptions(this.validOptions);
	    throw e;
	}
	for (int i = 0; i < this.validOptions.size(); i++) {
	    String currentOption = this.validOptions.getName(i);
	    if (opts.isOpt(currentOption)) {
		String arg = opts.getArg(currentOption);
		if (arg != null)
		    this.optionValues[i] = arg;
		else if (! this.validOptions.getTakesArg(i))
		    this.optionValues[i] = "true";
		else
		    invalidValue(i);
	    }
	}
	return extraArgs;
    }

    protected String[] parseNextOptionValues()
	throws NoMoreOptionsException, InvalidOptionException {

	if (this.infileParser == null)
	    throw new NoMoreOptionsException();
	String[] argv = null;
	try {
	    argv = this.infileParser.parseNextOptionSet();
	} catch (IOException e) {
	    throw new NoMoreOptionsException();
	}
	if (argv == null)
	    throw new NoMoreOptionsException();
	String[] extraArgs = parseOptionValues(argv);
	return extraArgs;
    }

    // Reports an invalid value and marks the option as required again
    protected void invalidValue(int index) {
	CLIInteractive.printInvalid(this.res.getString(this.validOptions.getDescription(index)), this.optionValues[index],
				    this.validOptions.getEcho(index));
	this.optionValues[index] = "";
	this.validOptions.setRequired(true, index);
	this.missingRequired = true;
    }

    protected void promptMissingValues() 
      throws MissingOptionException {

      for (int i = 0; i < this.validOptions.size(); i++) {
	if (this.validOptions.getRequired(i)) { // Required?
	  if (this.optionValues[i] == null || this.optionValues[i].equals("")) { // Not set?
	    this.missingRequired = true;
	    if (ImAdmin.getNonInteractive()) 
	      throw new MissingOptionException(this.validOptions.getName(i));
	    this.optionValues[i] = CLIInteractive.promptUser(this.res.getString(this.validOptions.getDescription(i)),
							     this.validOptions.getEcho(i));
	  }
	}
      }
    }

    protected int printStatus() {
	int rc = 0;
	if ( this.dsrc != 0 || this.mtarc != 0 || this.msrc != 0) {
          if (this.dsMesg != null) CLIInteractive.printError(this.dsMesg);
          if (this.mtaMesg != null) CLIInteractive.printError(this.mtaMesg);
          if (this.msMesg != null) CLIInteractive.printError(this.msMesg);
	  CLIInteractive.printError(""); // extra spacing
          if (this.dsrc == 0) {
	    if (this.mtarc == 0) {
	      rc = this.msrc;
	    } else {
	      rc = this.mtarc;
	    }
          } else {
	    rc = this.dsrc;
          }
	} else { // No errors reported
	  if (this.successMesg != null) {
	    CLIInteractive.printResult(this.successMesg);
	    CLIInteractive.printResult("");
	  }
	} 

	return(rc);
    }

    // Search Functions
    protected String buildSearchFilter() {
	String filter = new String();
	for (int i = 0; i < this.optionValues.length; i++) {
	    if (this.optionValues[i] != null) {
		filter = "(&" + filter + "(";
		if (this.optionValues[i].startsWith("=")) {
		    // equality
		    filter += this.daMap.getString(this.validOptions.getDescription(i)) + "="
				+ escapeFilterValue(this.optionValues[i].substring(1), true);
		} else if (this.optionValues[i].startsWith("!=")) {
		    // inequality
		    filter += "!(" + this.daMap.getString(this.validOptions.getDescription(i)) + "="
				+ escapeFilterValue(this.optionValues[i].substring(2), true) + ")";
		} else if (this.optionValues[i].startsWith(">=")) {
		    // greater than or equal
		    filter += this.daMap.getString(this.validOptions.getDescription(i)) + ">="
				+ escapeFilterValue(this.optionValues[i].substring(2), true);
		} else if (this.optionValues[i].startsWith("<=")) {
		    // less than or equal
		    filter += this.daMap.getString(this.validOptions.getDescription(i)) + "<="
				+ escapeFilterValue(this.optionValues[i].substring(2), true);
		} else if (this.optionValues[i].startsWith("*")) {
		    // presence
		    filter += this.daMap.getString(this.validOptions.getDescription(i)) + "=*";
		} else if (this.optionValues[i].startsWith("~=")) {
		    // approximate
		    filter += this.daMap.getString(this.validOptions.getDescription(i)) + "~="
				+ escapeFilterValue(this.optionValues[i].substring(2), true);
		} else {
		    // substring
		    filter += this.daMap.getString(this.validOptions.getDescription(i)) + "=*"
				+ escapeFilterValue(this.optionValues[i], true) + "*";
		}
		filter += "))";
	    }
	}
	return(filter);
    }

    // Escapes LDAP filter special characters in an assertion value
    protected static String escapeFilterValue(String value, boolean keepWildcards) {
	if (value == null)
	    return null;
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    switch (c) {
	    case '\\': sb.append("\\5c"); break;
	    case '(': sb.append("\\28"); break;
	    case ')': sb.append("\\29"); break;
	    case '\u0000': sb.append("\\00"); break;
	    case '*':
		if (keepWildcards) sb.append(c); else sb.append("\\2a");
		break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

    protected String addrSearch(String addr) {
	String escAddr = escapeFilterValue(addr, false);
	String filter = "(&(|(mail=" + escAddr + ")(|(preferredRfc822Recipient=" + escAddr + ")(rfc822Mailbox=" + escAddr + ")))"
			+ "(!(objectStatus=deleted)))";
	String dn = null;
	if (this.ds != null) {
	    int handle = 0;
	    if ((handle = this.ds.search(2, filter, null)) == -1) {
		this.ds.abandon(handle);
		return null;
	    }
	    DSResult result = null;
	    if ((result = this.ds.getResult(handle)) == null) {
		this.ds.abandon(handle);
		return null;
	    }
	    this.ds.abandon(handle);
	    dn = ((DSEntry) result.elements().nextElement()).getName();
	}
	return dn;
    }

    protected void newCLIMTAImpl() {
	if ((ImAdmin.getDebugLevel() & 0x200) == 0 && this.mta == null) {
	    try {
		this.mta = new CLIMTAImpl();
	    } catch (FileNotFoundException e) {
		CLIInteractive.printError(this.res.getString("FileNotFound") + e.getMessage());
		this.mta = null;
	    } catch (RemoteException e) {
		if (ImAdmin.getDebugLevel() > 0)
		    e.printStackTrace();
	    } catch (IOException e) {
		if (ImAdmin.getDebugLevel() > 0)
		    e.printStackTrace();
	    } catch (AdminException e) {
		if (ImAdmin.getDebugLevel() > 0)
		    e.printStackTrace();
	    }
	}
    }

    protected int imtaDirsync(int entries, boolean full) {
	int rc = 0;
	int threshhold = Integer.valueOf(this.optionValues[this.validOptions.indexOf("s")]).intValue();
	if (threshhold > 0 && entries > 0 && entries % threshhold == 0) {
	    newCLIMTAImpl();
	    if (this.mta != null) {
		this.mta.setLdapHostName(this.optionValues[this.validOptions.indexOf("X")]);
		this.mta.setLdapHostPort(Integer.valueOf(this.optionValues[this.validOptions.indexOf("p")])
		    .intValue());
		if (full)
		    rc = this.mta.imtaDirsync("-F");
		else
		    rc = this.mta.imtaDirsync("");
	    } else {
		rc = 15;
	    }
	}
	return rc;
    }

    protected int maildeliveryoptionValues(String filterAttr, String valueString) {

	DSResult result = null;
	int    returnBitwise = 0;
	int handle = -1;
	String attrStringArray[] = {"maildeliveryoption"};

	// maildeliveryoption Valid Values
	// NOTE: These values must correspond to the static bitwise values of maildeliveryoption defined in the header of this class
	String validmaildeliveryoptionvalues[] = {"mailbox", "file", "native", "shared", "forward", "autoreply", "program"};

	// Get maildeliveryoption values from database
	handle = this.ds.search(2, "(" + filterAttr + "=" + escapeFilterValue(valueString, false) + ")", attrStringArray); 
	if (handle == -1) {
	    this.ds.abandon(handle);
	    return -1;
	}

	// Extract and evaluate maildeliveryoption(s)
	DSAttr mymaildeliveryoptionattrs[] = null;
	String mymaildeliveryoptionvalues[] = null;
	result = this.ds.getResult(handle);
	this.ds.abandon(handle);
	// NOTE: There should only be one result entry
	if (result != null) {
	    // Process only the first result
	    mymaildeliveryoptionattrs = ((DSEntry) result.elements().nextElement()).getAttributes();
	    if (mymaildeliveryoptionattrs == null) {
		return -1;
	    }
	} else {
	    return -1;
	}

	// Extract values and accumulate bitwise
	mymaildeliveryoptionvalues = mymaildeliveryoptionattrs[0].getValues();
	for (int i=0; i<mymaildeliveryoptionvalues.length; i++) {
	    for (int arrayindex=0; arrayindex<validmaildeliveryoptionvalues.length; arrayindex++) {
		if (validmaildeliveryoptionvalues[arrayindex].equals(mymaildeliveryoptionvalues[i].toLowerCase())) {
		    returnBitwise |= (int) Math.pow(2, arrayindex);
		    break;
		}
	    }

	    if (ImAdmin.getDebugLevel() > 255)
	      CLIInteractive.printResult("DEBUG: found maildeliveryoption: " + mymaildeliveryoptionvalues[i]);
	}

	return returnBitwise;
    }


    protected String getmaildeliveryfile(String filterAttr, String valueString) {

	int handle = -1;
	DSResult result = null;
	DSAttr mymaildeliveryfileattr[] = null;
	String mymaildeliveryfilevalue[] = null;
	String attrStringArray[] = {"maildeliveryfile"};

	// Get maildeliveryfile values from database
	handle = this.ds.search(2, "(" + filterAttr + "=" + escapeFilterValue(valueString, false) + ")", attrStringArray); 
	if (handle == -1) {
	    this.ds.abandon(handle);
	    return "";
	}

	// Get value and return
	result = this.ds.getResult(handle);
	this.ds.abandon(handle);
	// NOTE: There should only be one result entry
	if (result != null) {
	    // Process only the first result
	    mymaildeliveryfileattr = ((DSEntry) result.elements().nextElement()).getAttributes();
	    if (mymaildeliveryfileattr == null)
		return "";
	    mymaildeliveryfilevalue = mymaildeliveryfileattr[0].getValues();
	    return mymaildeliveryfilevalue[0];
	}

	return "";
    }


     // Gets the Sun Message store for a given userid
    protected String getmailmessagestore(String useridString) {

	int handle = -1;
	DSResult result = null;
	DSAttr mymailmessagestoreattr[] = null;
	String mymailmessagestorevalue[] = null;
	String attrStringArray[] = {"mailmessagestore"};

	handle = this.ds.search(2, "(userid=" + escapeFilterValue(useridString, false) + ")", attrStringArray);
	if (handle == -1) {
	  this.ds.abandon(handle);
	  return "";
	}

	// Get value and return
	result = this.ds.getResult(handle);
	this.ds.abandon(handle);
	// NOTE: There should only be one result entry
	if (result != null) {
	    // Process only the first result
	    mymailmessagestoreattr = ((DSEntry) result.elements().nextElement()).getAttributes();
	    if (mymailmessagestoreattr == null)
		return "";
	    mymailmessagestorevalue = mymailmessagestoreattr[0].getValues();
	    return mymailmessagestorevalue[0];
	}
	
	return "";
    }

    protected int listUnremovedSunMsgStores() {
	int v;

	if (this.SunMStoDelete.size() <= 0) {
	    return -1;   // no message stores left to delete
	}

	CLIInteractive.printResult(this.res.getString("Error")
				   + this.res.getString("SeparatorLogSeverity")
				   + this.res.getString("DeleteSunMSFailed"));
	for (v=0; v< this.SunMStoDelete.size(); v++) {
	    try {
		CLIInteractive.printResult("        " + this.SunMStoDelete.elementAt(v));
	    } catch (ArrayIndexOutOfBoundsException e) {
		CLIInteractive.printError(this.res.getString("Error")
					  + this.res.getString("SeparatorLogSeverity")
					  + this.res.getString("ArrayIndexOutofBoundsMsg")
					  + Integer.toString(v));
		if (ImAdmin.getDebugLevel() > 0) e.printStackTrace();
	    }
	}

	return v + 1;
    }

    // returns 0 on success, and non-0 on failure
    protected int deleteSunMsgStores() {
	String SunMStoDeleteArray[] = null;
	int v = 0;
	int returnCodeInt = -1;

	// when debugging, list the stores to be deleted
	if (ImAdmin.getDebugLevel() > 0) {
	  CLIInteractive.printResult(this.res.getString("Debug")
				     +this.res.getString("SeparatorLogSeverity")
				     +this.res.getString("DeleteUserids"));
	  for (v=0; v< this.SunMStoDelete.size(); v++) {
	    try {
	      CLIInteractive.printResult("        " + this.SunMStoDelete.elementAt(v));
	    } catch (ArrayIndexOutOfBoundsException e) {
	      CLIInteractive.printError(this.res.getString("Error")
					+ this.res.getString("SeparatorLogSeverity")
					+ this.res.getString("ArrayIndexOutofBoundsMsg") + Integer.toString(v));
	      if (ImAdmin.getDebugLevel() > 0) e.printStackTrace();
	    }
	  }
	}

	DeleteSunMSNative sunms = new DeleteSunMSNative();
	SunMStoDeleteArray = new String[this.SunMStoDelete.size()];
	try {
	  this.SunMStoDelete.copyInto(SunMStoDeleteArray);
	} catch (IndexOutOfBoundsException e) {
	  CLIInteractive.printError(this.res.getString("Error")
				    + this.res.getString("SeparatorLogSeverity")
				    + this.res.getString("ArrayCopyMsg"));
	  if (ImAdmin.getDebugLevel() > 0) e.printStackTrace();
	  return 1; // error
	}
	returnCodeInt = sunms.deleteSunMStores(this.optionValues[this.validOptions.indexOf("D")],
					       this.optionValues[this.validOptions.indexOf("w")],
					       SunMStoDeleteArray,
					       Array.getLength(SunMStoDeleteArray));
	
	// 0 from the native call indicates failure
	if (returnCodeInt == 0) { 
	    CLIInteractive.printResult(this.res.getString("Error")
				       + this.res.getString("SeparatorLogSeverity")
				       + this.res.getString("DeleteSunMSFailed") + "\r\n");
	    for (v=0; v< this.SunMStoDelete.size(); v++) {
		try {
		    CLIInteractive.printResult("        " + this.SunMStoDelete.elementAt(v) + "\r\n");
		} catch (ArrayIndexOutOfBoundsException e) {
		    CLIInteractive.printError(this.res.getString("Error")
					      + this.res.getString("SeparatorLogSeverity")
					      + this.res.getString("ArrayIndexOutofBoundsMsg") + Integer.toString(v));
		}
	    }
	} else { // must actually have been successful, so remove from removal list
	    this.SunMStoDelete.removeAllElements();
	    return 0; // success	    
	}

	return 1; // fail

    }

    protected int CLIpromptDelete(String optionalPreHeader, String theprompt) {

	boolean confirmedDelete = false;

	// check if -f passed
	if (!this.optionValues[this.validOptions.indexOf("f")].equals("")) {
	    confirmedDelete = true;
	}
	
	// if interactive, prompt unless -f already passed
	if (!ImAdmin.getNonInteractive() && !confirmedDelete) {
	    String YesAnswers[] = {this.res.getString("YESABBREV"), this.res.getString("YES")};
	    String NoAnswers[] = {this.res.getString("NOABBREV"), this.res.getString("NO")};
	    if (promptBoolean(optionalPreHeader, theprompt, YesAnswers, NoAnswers)) {
		confirmedDelete = true;
	    }
	}

	if (!confirmedDelete) {
	    CLIInteractive.printError(this.res.getString("Error") + this.res.getString("SeparatorLogSeverity")
				      + this.res.getString("UnconfirmedDeleteMsg"));
	    return 20;
	}

	return 0;
    }

    // Prompt user for boolean (yes/no)
    // params: pre-header, prompt, array of true values, array of false values
    // returns true/false
    protected boolean promptBoolean(String optionalPreHeader, String promptMsg, String trueInputs[], String falseInputs[]) {

	String inputString = null;
	int f=0,t=0;
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

	while(true) {
	    if (optionalPreHeader != null) {
		System.out.print(optionalPreHeader + this.res.getString("SeparatorLogSeverity") + promptMsg);
	    } else {
		System.out.print(promptMsg);
	    }

	    try {
		inputString = in.readLine(); 
	    } catch (IOException e) {
		System.err.println(this.res.getString("Error") + this.res.getString("SeparatorLogSeverity")
				   + this.res.getString("IOExceptionreadLine") + e.getLocalizedMessage());
		return false;
	    }

	    try {
		for(t = 0; t<trueInputs.length; t++) {
		    if (inputString.equalsIgnoreCase(trueInputs[t])) {
			return true; // enabled
		    }
		}
	    } catch (Exception e) {
		System.err.println(this.res.getString("Error") + this.res.getString("SeparatorLogSeverity")
				   + e.getLocalizedMessage());
		return false;
	    }

	    try {
		for(f = 0; f<falseInputs.length; f++) {
		    if (inputString.equalsIgnoreCase(falseInputs[f])) {
			return false; // not enabled
		    }
		}
	    } catch (Exception e) {
		System.err.println(this.res.getString("Error") + this.res.getString("SeparatorLogSeverity")
				   + e.getLocalizedMessage());
		return false;
	    }

	}
    }

    public int add(String argv[])
	throws InvalidOptionException, MissingOptionException {
	return 7;
    }

    public int delete(String argv[])
	throws InvalidOptionException, MissingOptionException {
	return 7;
    }

    public int modify(String argv[])
	throws InvalidOptionException, MissingOptionException {
	return 7;
    }

    public int search(String argv[])
	throws InvalidOptionException, MissingOptionException {
	return 7;
    }

}
