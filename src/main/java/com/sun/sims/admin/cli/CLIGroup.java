package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.AdminComponent;
import COM.Sun.sunsoft.sims.admin.StatusMessage;
import COM.Sun.sunsoft.sims.admin.ds.AddGroupWizardManager;
import COM.Sun.sunsoft.sims.admin.ds.DSAttr;
import COM.Sun.sunsoft.sims.admin.ds.DSEntry;
import COM.Sun.sunsoft.sims.admin.ds.DSRequest;
import COM.Sun.sunsoft.sims.admin.ds.DSResult;
import COM.Sun.sunsoft.sims.admin.ds.StatusPanel;
import COM.Sun.sunsoft.sims.admin.ma.IMAPImpl;

import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>
 * CLIGroup class - class for imadmin groups.
 * 
 */
public class CLIGroup extends CLIObject {

	static final String sccs_id = "@(#)CLIGroup.java\t1.36\t12/03/98 SMI";
	
	/**
	 * Get state from last re-save of class
	 * 
	 * @return Text string indicating last resave of class
	 */
	public String getClassVersion() {
		return (sccs_id);
	}
	
	// Each array below creates CLIValidOptions objects:

	// option, hasValue, defaultValue, isRequired, promptUser, description

	private String[][] validAddOptionsArray = {
		{"d",	"true",	"",		"false", "true",
			"GroupOptDesc_maildomain"},
		{"D",	"true",	"",		"true",	"true",
			"GroupOptDesc_D"},
		{"g",	"true",	"",		"true",	"false",
			"GroupOptDesc_passwd"},
		{"G",	"true",	"",		"true",	"true",
			"GroupOptDesc_groupname"},
		{"H",	"true",	"",		"false",	"true",
			"GroupOptDesc_mailhost"},
		{"m",	"true",	"",		"false",	"true",
			"GroupOptDesc_intmembers"},
		{"M",	"true",	"",		"false",	"true",
			"GroupOptDesc_extmembers"},
		{"o",	"true",	"",		"true",	"true",
			"GroupOptDesc_owneraddress"},
		{"O",	"false",	"false",		"false",	"true",
			"GroupOptDesc_extowner"},
		{"p",	"true",	"389",		"false",	"true",
			"ObjectOptDesc_ldapport"},
		{"r",	"true",	"",		"false",	"true",
			"GroupOptDesc_moderator"},
		{"s",	"true",	"-1",		"false",	"true",
			"ObjectOptDesc_imtadirsync"},
		{"w",	"true",	"",		"true",	"false",
			"GroupOptDesc_w"},
		{"x",	"false",	"false",		"false",	"true",
			"GroupOptDesc_expandable"},
		{"X",	"true",	"localhost",		"false",	"true",
			"GroupOptDesc_alternatehost"}
	};

	private String[][] validDeleteOptionsArray = {
		{"D",	"true",	"",		"true",	"true",
			"GroupOptDesc_D"},
		{"f",	"false",	"",		"false",	"true",
			"UserOptDesc_f"},
		{"G",	"true",	"",		"true",	"true",
			"GroupOptDesc_groupname"},
		{"p",	"true",	"389",		"false",	"true",
			"ObjectOptDesc_ldapport"},
		{"s",	"true",	"-1",		"false",	"true",
			"ObjectOptDesc_imtadirsync"},
		{"w",	"true",	"",		"true",	"false",
			"GroupOptDesc_w"},
		{"X",	"true",	"localhost",		"false",	"true",
			"GroupOptDesc_alternatehost"}
	};

	/**
	 * Modify defaults are null so unset options send nothing; D, w, G, X, p and s are cleared
	 * before attributes are built.
	 */
	private String[][] validModifyOptionsArray = {
		{"d",	"true",	null,		"false", "true",
			"GroupOptDesc_maildomain"},
		{"D",	"true",	"",		"true",	"true",
			"GroupOptDesc_D"},
		{"g",	"true",	null,		"false",	"false",
			"GroupOptDesc_passwd"},
		{"G",	"true",	null,		"true",	"true",
			"GroupOptDesc_groupname"},
		{"H",	"true",	null,		"false",	"true",
			"GroupOptDesc_mailhost"},
		{"j",	"true",	null,		"false",	"true",
			"GroupOptDesc_sendrequeststo"},
		{"J",	"true",	null,		"false",	"true",
			"GroupOptDesc_senderrorsto"},
		{"k",	"true",	null,		"false",	"true",
			"GroupOptDesc_intunauthorizedsubmitters"},
		{"K",	"true",	null,		"false",	"true",
			"GroupOptDesc_intauthorizedsubmitters"},
		{"m",	"true",	null,		"false",	"true",
			"GroupOptDesc_intmembers"},
		{"M",	"true",	null,		"false",	"true",
			"GroupOptDesc_extmembers"},
		{"o",	"true",	null,		"false",	"true",
			"GroupOptDesc_owneraddress"},
		{"O",	"true",	null,		"false",	"true",
			"GroupOptDesc_extowner"},
		{"p",	"true",	"389",		"false",	"true",
			"ObjectOptDesc_ldapport"},
		{"P",	"true",	null,		"false",	"true",
			"GroupOptDesc_postaladdress"},
		{"r",	"true",	null,		"false",	"true",
			"GroupOptDesc_moderator"},
		{"s",	"true",	"-1",		"false",	"true",
			"ObjectOptDesc_imtadirsync"},
		{"t",	"true",	null,		"false",	"true",
			"GroupOptDesc_telephonenumber"},
		{"u",	"true",	null,		"false",	"true",
			"GroupOptDesc_authorizeddomains"},
		{"U",	"true",	null,		"false",	"true",
			"GroupOptDesc_unauthorizeddomains"},
		{"v",	"true",	null,		"false",	"true",
			"GroupOptDesc_extunauthorizedsubmitters"},
		{"V",	"true",	null,		"false",	"true",
			"GroupOptDesc_extauthorizedsubmitters"},
		{"w",	"true",	"",		"true",	"false",
			"GroupOptDesc_w"},
		{"x",	"true",	null,		"false",	"true",
			"GroupOptDesc_expandable"},
		{"X",	"true",	"localhost",		"false",	"true",
			"GroupOptDesc_alternatehost"},
		{"y",	"true",	null,		"false",	"true",
			"GroupOptDesc_maildeliveryoption"},
		{"Z",	"true",	null,		"false",	"true",
			"GroupOptDesc_faxnumber"}
	};

	private String[][] validSearchOptionsArray = {
		{"D",	"true",	"",		"false",	"true",
			"GroupOptDesc_D"},
		{"G",	"true",	null,		"false",	"true",
			"GroupOptDesc_groupname"},
		{"p",	"true",	"389",		"false",	"true",
			"ObjectOptDesc_ldapport"},
		{"w",	"true",	"",		"false",	"false",
			"GroupOptDesc_w"},
		{"X",	"true",	"localhost",		"false",	"true",
			"GroupOptDesc_alternatehost"}
	};
	
	/**
	 * Only ever set to true here, so it persists across searchOne calls.
	 */
	private boolean printBlankLine = false;
	/**
	 * Counts successful directory operations in the current add, delete or modify run. Each of
	 * those resets it to 0.
	 */
	private int numGroups;

	/**
	 * Constructor for CLIGroup. Initializes CLIDescAttrMap and creates the
	 * directory content manager.
	 * 
	 */
	public CLIGroup() {
		
		// At debug level 512 or above, or when creation throws, ds stays null. Every directory
		// step is then skipped.
		daMap = new CLIDescAttrMap();
		if (ImAdmin.getDebugLevel() < 512) {
			try {
				ds = new CLIDSContentManagerImpl();
			} catch (RemoteException e) {
				if (ImAdmin.getDebugLevel() > 0) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Search the directory for a given group and return the dn. If none is
	 * found, it returns an empty string. This is used since the modify and
	 * delete functions need a dn, not a group name.
	 * 
	 * @param groupname	non-dn group name
	 * @return Directory dn for the group name.
	 * @exception CLIDSSearchException
	 * 
	 */
	private String groupnameSearch(String groupname)
		throws CLIDSSearchException {

		// Matches on commonname and excludes entries whose objectStatus is deleted.
		String filter = "(&(commonname=" + escapeFilterValue(groupname, false) +
			")(!(objectStatus=deleted)))";
		if (ds != null) {
			int handle = 0;
			if ((handle = ds.search(2,
				filter, null)) == -1) {
				ds.abandon(handle);
				throw new CLIDSSearchException();
			}
			else {
				DSResult result = null;
				// "" signals no match; callers test for it.
				if ((result = ds.getResult(handle)) == null) {
					ds.abandon(handle);
					return "";
				}
				else {
					ds.abandon(handle);
					// If several entries match, only the first entry's DN is used.
					return ((DSEntry)result.elements().nextElement()).
						getName();
				}
			}
		}
		// Without a content manager this also returns "", the same as not found.
		return "";
	}

	/**
	 * AddGroupWizardManager reconstructs the LDAP entry. So, we need to set up
	 * parameters of the new entry.
	 * 
	 * @param 	gw	wizard manager that builds the new group entry
	 * @return	return code from printStatus
	 * @exception	MissingOptionException when a required option is missing
	 * 
	 */
	private int addOne(AddGroupWizardManager gw) 
		throws MissingOptionException {

		int i;

		// gw is created once in add() and reused for every command line, so earlier values are
		// cleared first.
		gw.resetParams();

		// initialize local values
		int hostPort = 0;		// IM_HOST_PORT
		int syncThreshhold = 0;	// IM_SYNC_THRESHOLD

		missingRequired = true;
		// missingRequired is cleared at the start of each pass. The pass, prompts included,
		// repeats while any step in it sets the flag back to true.
		while (missingRequired) {
			missingRequired = false;

			// present any prompt fields
			promptMissingValues();

			// checks to define "required" and "valid"

			// parse, gather required pieces: mail domain (d), groupname (G)
			int index = 0;

			// groupname
			index = (validOptions.indexOf("G"));
			String groupname = optionValues[index];	// for clarity
			// mail domain
			index = (validOptions.indexOf("d"));
			gw.setMailDomain(groupname, optionValues[index]);
			if (! gw.checkMailDomain(optionValues[index])) {
				invalidValue(index);
			}

			// only validate group name
			index = (validOptions.indexOf("G"));
			gw.setGroupName(groupname);
			// Name syntax and duplicate checks run only with a content manager, since the
			// duplicate test needs the directory.
			if (ds != null) {			
				if ((! gw.checkGroupName(groupname)) || 
					(gw.isDuplicated(groupname))) {
					invalidValue(index);
				}
			}

			// expand?, internal?
			index = (validOptions.indexOf("x"));
			gw.setIsExpandable(groupname, 
				Boolean.valueOf(optionValues[index]));
			index = (validOptions.indexOf("O"));
			// -O marks an external owner, so the internal flag is its negation. The default
			// "false" means an internal owner.
			gw.setIsInternalOwner(groupname, 
				! Boolean.valueOf(optionValues[index]));
			// owner address
			index = (validOptions.indexOf("o"));
			gw.setOwner(groupname, optionValues[index]);
			if (! gw.checkOwner(optionValues[index])) {
				invalidValue(index);
			}
			// owner dn
			String ownerDn = addrSearch(optionValues[index]);
			// An owner address with no directory DN is rejected for an internal owner. For an
			// external owner the address itself is used as the DN.
			if (ownerDn == null) {
				if (gw.getIsInternalOwner(groupname)) {
					invalidValue(index);
				}
				else {
					ownerDn = optionValues[index];
				}
			}
			gw.setOwnerDn(groupname, ownerDn);
			// external members
			index = (validOptions.indexOf("M"));
			Vector extMembersVector = new Vector();
			// StringTokenizer drops empty tokens, so "a,,b" gives two members. With no -M and an
			// external owner, the owner becomes the only external member.
			if (! optionValues[index].equals("")) {
				StringTokenizer st = new StringTokenizer(
					optionValues[index], ",");
				while (st.hasMoreTokens()) {
					extMembersVector.addElement(st.nextToken());
				}
			}
			// use owner
			else {
				if (! gw.getIsInternalOwner(groupname)) {
					extMembersVector.addElement(gw.getOwner(groupname));
				}
			}
			String[] extMembers = new String[extMembersVector.size()];
			extMembersVector.copyInto(extMembers);
			gw.setExtMembers(groupname, extMembers);
			// internal members
			index = (validOptions.indexOf("m"));
			Vector intMembersVector = new Vector();
			// With no -m and an internal owner, the owner's DN becomes the only internal member.
			if (! optionValues[index].equals("")) {
				StringTokenizer st = new StringTokenizer(
					optionValues[index], ",");
				while (st.hasMoreTokens()) {
					intMembersVector.addElement(st.nextToken());
				}
			}
			// use owner
			else {
				if (gw.getIsInternalOwner(groupname)) {
					intMembersVector.addElement(gw.getOwnerDn(groupname));
				}
			}
			String[] intMembers = new String[intMembersVector.size()];
			intMembersVector.copyInto(intMembers);
			// Members that resolve to a DN are replaced by it; others are kept as typed.
			for (i = 0 ; i < intMembers.length ; i++) {
				String intMemberDn = addrSearch(intMembers[i]);
				if (intMemberDn != null) {
					intMembers[i] = intMemberDn;
				}
			}
			gw.setIntMembers(groupname, intMembers);
			// mail host
			index = (validOptions.indexOf("H"));
			gw.setMailHost(groupname, optionValues[index]);
			if (! gw.checkMailHost(optionValues[index])) {
				invalidValue(index);
			}
			// moderator
			index = (validOptions.indexOf("r"));
			gw.setModerator(groupname, optionValues[index]);
			// The moderator is optional: an empty -r skips validation, and the group is moderated
			// exactly when -r is non-empty.
			if ((! optionValues[index].equals("")) && 
				(! gw.checkModerator(optionValues[index]))) {
				invalidValue(index);
			}
			String moderatorDn = addrSearch(optionValues[index]);
			// An unresolved moderator gets an empty DN rather than null.
			if (moderatorDn == null) {
				moderatorDn = new String();
			}
			gw.setModeratorDn(groupname, moderatorDn);
			gw.setIsModerated(groupname, (! optionValues[index].equals("")));
			// group password
			index = (validOptions.indexOf("g"));
			gw.setPassword(groupname, optionValues[index]);
			if (! gw.checkPassword(optionValues[index])) {
				invalidValue(index);
			}

			// server credential
			index = (validOptions.indexOf("p"));
			// A non-numeric port or -s makes that option invalid and triggers another pass.
			try { hostPort = Integer.valueOf(optionValues[index]);}
			catch(NumberFormatException e) { invalidValue(index); }
			index = (validOptions.indexOf("s"));
			try { syncThreshhold = Integer.valueOf(optionValues[index]); }
			catch(NumberFormatException e) { invalidValue(index); }
		}

		String groupnameString = optionValues[validOptions.indexOf("G")];

		// initialize DS server
		if (ds != null) {
			ds.setUser(optionValues[validOptions.indexOf("D")]);
			ds.setPassword(optionValues[validOptions.indexOf("w")]);
			ds.setHostName(optionValues[validOptions.indexOf("X")]);
			ds.setHostPort(hostPort);
		}

		// retrieve object to send to DS server
		DSEntry entry = gw.buildEntry();
		// add DS entry to request object
		DSRequest request = new DSRequest();
		request.addEntry(entry);
	
		// Failure and "not run" statuses are preset so any early return reports them. With no
		// content manager the directory status keeps these preset values.
		dsrc = 8;	
			dsMesg = groupnameString + res.getString("DSAddFailed");
		mtarc = 15;
			mtaMesg = groupnameString + res.getString("IMTADirsyncNotRun");
		msrc = 0;
			msMesg = null;
		successMesg = groupnameString + res.getString("GroupAddSucceeded");

		if (ds != null) {
			// send request object to DS server
			if ((dsrc = ds.add(entry.getName(), request)) != 0) {
				// The raw directory code goes into the message text, while the status itself is
				// normalized to 8.
				dsMesg = groupnameString + res.getString("DSAddFailed") +
					Integer.toString(dsrc);
				dsrc = 8;
				return printStatus();
			}
			// Only successful directory adds are counted. The running count is handed to
			// imtaDirsync after every group.
			numGroups++;
			dsrc = 0;
				dsMesg = groupnameString + res.getString("DSAddSucceeded");
		}

		// check input threshhold
		mtarc = imtaDirsync(numGroups, false);
		if (mtarc != 0) {
			mtaMesg = groupnameString + res.getString("IMTADirsyncFailed") +
				Integer.toString(mtarc);
			// As above, the sync code is kept in the text and the status normalized to 15.
			mtarc = 15;
			return printStatus();
		}
		mtaMesg = groupnameString + res.getString("IMTADirsyncSucceeded");
		return printStatus();
	}

	/**
	 * Adds new group.
	 * 
	 * @param 	argv		array of command line elements
	 * @return	return code of the last processed command line
	 * @exception	InvalidOptionException when an option is invalid
	 * @exception	MissingOptionException when a required option is missing
	 *
	 */
	public int add(String[] argv)
		throws InvalidOptionException, MissingOptionException {

		// validOptions is set before the usage check, so it matches this command even on the early
		// return.
		validOptions = new CLIValidOptions(validAddOptionsArray);
		if (ImAdmin.getPrintUsage()) {
			return 0;
		}

		numGroups = 0;
		AddGroupWizardManager gw = null;
		// Without a content manager the wizard gets null for both the manager and the session.
		if (ds != null) {
			gw = new AddGroupWizardManager(ds, ds.getSession(),
				new StatusPanel());
		}
		else {
			gw = new AddGroupWizardManager(null, null, new StatusPanel());
		}
		gw.setDatasource(res.getString("Datasource"));
		// use default values if none specified on the command line
		optionValues = validOptions.getDefaultValues();

		if (ds != null) {
			// Mail domain and host defaults come from the directory before parsing, so
			// command-line values override them.
			optionValues[validOptions.indexOf("d")] = ds.getMailDomain();
			optionValues[validOptions.indexOf("H")] = ds.getMailHost();
		}

		// get the option values from the command line
		parseOptionValues(argv);

		// save values for the loop
		String bindDn = 
			optionValues[validOptions.indexOf("D")];
		String bindPw =
			optionValues[validOptions.indexOf("w")];
		String hostName =
			optionValues[validOptions.indexOf("X")];
		String imtadirsync = 
			optionValues[validOptions.indexOf("s")];

		// process the first command line 
		int returnCode = 6;
		try {
			returnCode = addOne(gw);
		} catch (MissingOptionException e) {
			if (! ImAdmin.getNonInteractive())
				throw e;
			returnCode = 3;
		}

		// The port is captured after the first addOne, so a value entered at its prompt carries
		// into later lines. D, w and X were captured before it.
		String hostPort = optionValues[validOptions.indexOf("p")];

		// process any additional command line arguments
		for (;;) {
			// set up for getting next option values with the previously
			// entered server credential
			optionValues = validOptions.getDefaultValues();
			if (ds != null) {
				optionValues[validOptions.indexOf("d")] = ds.getMailDomain();
				optionValues[validOptions.indexOf("H")] = ds.getMailHost();	
			}
			optionValues[validOptions.indexOf("D")] = bindDn;
			optionValues[validOptions.indexOf("w")] = bindPw;
			optionValues[validOptions.indexOf("X")] = hostName;
			optionValues[validOptions.indexOf("p")] = hostPort;

			try {
				parseNextOptionValues();
				// -s is forced back to the first line's value after parsing, so -s on later lines
				// has no effect.
				optionValues[validOptions.indexOf("s")] = imtadirsync;
				returnCode = addOne(gw);
			} catch (NoMoreOptionsException e) {
				int syncThreshhold = 0;
				try {
					syncThreshhold = Integer.valueOf(imtadirsync);
				}
				catch(NumberFormatException e2) {
					syncThreshhold = 0;
				}
				if ((syncThreshhold == 0) || (syncThreshhold == numGroups)) {
					break;
				}
				optionValues[validOptions.indexOf("s")] = Integer.toString(
					numGroups);
				break;
			} catch (InvalidOptionException e) {
				CLIInteractive.printError(res.getString("InvalidOption") + ": " +
					e.getMessage());
				returnCode = 2;
				continue;
			} catch (MissingOptionException e) {
				CLIInteractive.printMissing(e.getMessage());
				returnCode = 3;
				continue;
			}
		}

		// push back dummy return values for print routine
		dsrc = 0;
			dsMesg = null;
		mtarc = 15;
			mtaMesg = "*" + res.getString("IMTADirsyncNotRun");
		msrc = 0;
			msMesg = null;
		successMesg = null;

		// run a final imtadirsync for the processed groups
		mtarc = imtaDirsync(numGroups, false);
		if (mtarc != 0) {
			mtaMesg = "*" + res.getString("IMTADirsyncFailed") +
				Integer.toString(mtarc);
			mtarc = 15;
			return printStatus();
		}
		// With a successful final sync the result is the last line's code, not a summary of all
		// lines.
		return returnCode;
	}
	
	/**
	 * Deletes one group.
	 * 
	 * @return	return code from printStatus
	 * @exception	MissingOptionException
	 * 
	 */
	private int deleteOne() 
		throws MissingOptionException {

		String sharedmailboxString = null;
		int mailStoresBitwise = 0;

		// initialize local values
		int hostPort = 0;		// IM_HOST_PORT
		int syncThreshhold = 0;	// IM_SYNC_THRESHOLD

		missingRequired = true;
		while (missingRequired) {
			missingRequired = false;

			// present any prompt fields
			promptMissingValues();

			// checks to define "required" and "valid"

			// server credential
			int index = (validOptions.indexOf("p"));
			try { hostPort = Integer.valueOf(optionValues[index]);}
			catch(NumberFormatException e) { invalidValue(index); }
			index = (validOptions.indexOf("s"));
			try { syncThreshhold = Integer.valueOf(optionValues[index]); }
			catch(NumberFormatException e) { invalidValue(index); }
		}

		String groupnameString = "";

		groupnameString = optionValues[validOptions.indexOf("G")];
		
		// push back dummy return values for print routine
		dsrc = 8;
			dsMesg = groupnameString + res.getString("DSDeleteFailed");
		mtarc = 15;
			mtaMesg = groupnameString + res.getString("IMTADirsyncNotRun");
		// The mail store status stays "not run" unless the directory delete succeeds, which sets
		// msrc to 0.
		msrc = 19;
			msMesg = groupnameString + res.getString("SunMSDeleteNotRun");
		successMesg = groupnameString + res.getString("GroupDeleteSucceeded");

		// initialize DS server
		if (ds != null) {
			ds.setUser(optionValues[validOptions.indexOf("D")]);
			ds.setPassword(optionValues[validOptions.indexOf("w")]);
			ds.setHostName(optionValues[validOptions.indexOf("X")]);
			ds.setHostPort(hostPort);

			// retrieve the DN from the group name
			String dn[] = new String[1];	// dn that matches groupname
			try {
				dn[0] = groupnameSearch(groupnameString);
			}
			catch (CLIDSSearchException e) {
				dsrc = 13;
				dsMesg = groupnameString + res.getString("DSSearchFailed");
				return printStatus();
			}
			// An empty DN means no matching group, or no search result.
			if ((dn[0].equals(""))) {
				dsrc = 11;
				dsMesg = groupnameString + res.getString("GroupDeleteNotFound");
				return printStatus();
			}
			
			// retrieve this group's mailDeliveryOption attribute 
				// ("commonname" mode)
			mailStoresBitwise = maildeliveryoptionValues("commonname", 
				groupnameString);
			// Printed only when bit 0x100 of the debug level is set, e.g. levels 256 or 257 but
			// not 512.
			if (((ImAdmin.getDebugLevel() & 
				0x100) / 
				256) == 1) {
				CLIInteractive.printResult(res.getString("Debug") +
					res.getString("SeparatorLogSeverity") +
					res.getString("DebugMailDeliveryOptionValues") +
					Integer.toString(mailStoresBitwise));
			}
			// DistributionList attrs were returned
			if (mailStoresBitwise < 0) {
				if (ImAdmin.getDebugLevel() > 0) {
					CLIInteractive.printError(res.getString("Warning") +
						res.getString("SeparatorLogSeverity") +
						res.getString("DistListFound") + "\r\n" + dn[0]);	// dn
				}
				mailStoresBitwise = 0;
			}
			// print the deleted group name with MessageStore attr's
			StringBuffer msgBuffer = new StringBuffer("\r\n").append(
				res.getString("Alert")).append(
				res.getString("SeparatorLogSeverity"));
			// unix mailbox
			if ((mailStoresBitwise & MAILDELIVERYOPTION_FILE) != 0) {
				msgBuffer = msgBuffer.append(res.getString("DeletedUser") +
					res.getString("SeparatorLogSeverity") + groupnameString +
					" " + res.getString("ManualRmMIMEFile") + "\r\n" +
					getmaildeliveryfile("commonname", groupnameString) +
					"\r\n");
				CLIInteractive.printResult(msgBuffer.toString());
			}

			// send delete request to DS server
			if (ds.delete(dn) != 0) {
				dsrc = 10;
				dsMesg = groupnameString + res.getString("DSDeleteFailed");
				return printStatus();
			}
			numGroups++;
			dsrc = 0;
				dsMesg = groupnameString + res.getString("DSDeleteSucceeded");
			// sunms mailbox
			if ((mailStoresBitwise & MAILDELIVERYOPTION_SHARED) != 0) {
				sharedmailboxString = "#shared." + groupnameString;
				SunMStoDelete.addElement(sharedmailboxString);
			}
			msrc = 0;
		}
			
		// check input threshhold
		mtarc = imtaDirsync(numGroups, true);
		if (mtarc != 0) {
			mtaMesg = groupnameString + res.getString("IMTADirsyncFailed") +
				Integer.toString(mtarc);
			mtarc = 15;
			// On a failed sync the queued shared mailbox is dropped, so the final step will not
			// remove it. If nothing was queued the string is null, and removeElement just finds no
			// match.
			SunMStoDelete.removeElement(sharedmailboxString);
			msrc = 19;
			msMesg = groupnameString + res.getString("SunMSDeleteNotRun");

			return printStatus();
		}
		mtaMesg = groupnameString + res.getString("IMTADirsyncSucceeded");
		return printStatus();
	}

	/**
	 * Deletes groups.
	 * 
	 * @param argv	array of command line elements
	 * @return	return code of the last processed command line
	 * @exception	InvalidOptionException when an option is invalid
	 * @exception	MissingOptionException when a required option is missing
	 * 
	 */
	public int delete(String[] argv)
		throws InvalidOptionException, MissingOptionException {

		validOptions = new CLIValidOptions(validDeleteOptionsArray);
		if (ImAdmin.getPrintUsage()) {
			return 0;
		}

		AdminComponent component;
		StatusMessage imapstatus;
		int statusInt;
		numGroups = 0;

		// At debug level 512 or above the IMAP check is skipped. Otherwise the server must report
		// status 1, or 18 is returned before any option parsing.
		if (ImAdmin.getDebugLevel() < 512) {
		
			// try the IMAPImpl() Constructor
			try {
				component = new IMAPImpl();
			}
			catch (RemoteException e) {
				CLIInteractive.printError(res.getString("Error") +
					res.getString("SeparatorLogSeverity") +
					res.getString("IMAPServerRunningUnsure") +
					res.getString("IMAPServerMustRunDel") + " [IMAPImpl()]");

				if (ImAdmin.getDebugLevel() > 0) {
					e.printStackTrace();
				}
				return 18;
			}
			// try the getStatus() method of the above constructor
			try {
				imapstatus = component.getStatus();
				statusInt = 0;
			}
			catch (RemoteException e) {
				CLIInteractive.printError(res.getString("Error") +
					res.getString("SeparatorLogSeverity") +
					res.getString("IMAPServerRunningUnsure") +
					res.getString("IMAPServerMustRunDel") +
					" [imapserver.getStatus()]");
				if (ImAdmin.getDebugLevel() > 0) {
					e.printStackTrace();
				}
				return 18;
			}
			// the IMAP server must be running
			statusInt = imapstatus.getStatus();
			if (statusInt != 1) {
				CLIInteractive.printError(res.getString("Error") +
					res.getString("SeparatorLogSeverity") +
					res.getString("IMAPServerMustRunDel"));

				return 18;
			}
		}

		optionValues = validOptions.getDefaultValues();

		parseOptionValues(argv);

		String bindDn = 
			optionValues[validOptions.indexOf("D")];
		String bindPw =
			optionValues[validOptions.indexOf("w")];
		String hostName =
			optionValues[validOptions.indexOf("X")];
		String imtadirsync =
			optionValues[validOptions.indexOf("s")];

		// Confirmation is asked once, for the first line's group. A nonzero answer code is
		// returned with nothing deleted.
		msrc = CLIpromptDelete(optionValues[validOptions.indexOf("G")],
			res.getString("PromptDeleteGroup"));
		if (msrc != 0) {
			return msrc;
		}
		// A fresh list per run; deleteOne appends the shared mailboxes to remove.
		SunMStoDelete = new Vector();

		int returnCode = 6;

		try {
			returnCode = deleteOne();
		} catch (MissingOptionException e) {
			if (! ImAdmin.getNonInteractive())
				throw e;
			returnCode = 3;
		}

		String hostPort = optionValues[validOptions.indexOf("p")];

		for (;;) {
			optionValues = validOptions.getDefaultValues();
			optionValues[validOptions.indexOf("D")] = bindDn;
			optionValues[validOptions.indexOf("w")] = bindPw;
			optionValues[validOptions.indexOf("X")] = hostName;
			optionValues[validOptions.indexOf("p")] = hostPort;

			try {
				parseNextOptionValues();
				optionValues[validOptions.indexOf("s")] = imtadirsync;
				returnCode = deleteOne();
			} catch (NoMoreOptionsException e) {
				int syncThreshhold = 0;
				try { syncThreshhold = Integer.valueOf(imtadirsync);}
				catch(NumberFormatException e2) { syncThreshhold = 0; }
				if ((syncThreshhold == 0) || (syncThreshhold == numGroups)) {
					break;
				}
				optionValues[validOptions.indexOf("s")] = Integer.toString(
					numGroups);
				break;
			} catch (InvalidOptionException e) {
				CLIInteractive.printError(
					res.getString("InvalidOption") + ": " + e.getMessage());
				returnCode = 2;
				continue;
			} catch (MissingOptionException e) {
				CLIInteractive.printMissing(e.getMessage());
				returnCode = 3;
				continue;
			}
		}
		// push back dummy return values for print routine
		dsrc = 0;
			dsMesg = null;
		mtarc = 15;
			mtaMesg = "*" + res.getString("IMTADirsyncNotRun");
		// One "not run" line per queued mailbox, joined by newlines. This text stands until
		// deleteSunMsgStores succeeds.
		msrc = 19;
			for (int i = 0; i < SunMStoDelete.size(); i++) {
				String tmpMesg = "";
				if (i > 0) {
					tmpMesg = msMesg + "\n";
				}
				msMesg = tmpMesg + SunMStoDelete.elementAt(i) +
					res.getString("SunMSDeleteNotRun");
			}
		successMesg = null;

		// run a final imtadirsync for the processed groups
		mtarc = imtaDirsync(numGroups, true);
		if (mtarc != 0) {
			mtaMesg = "*" + res.getString("IMTADirsyncFailed") +
				Integer.toString(mtarc);
			mtarc = 15;
			return printStatus();
		}
		// Mailbox stores are removed only after the final sync succeeded and only if any were
		// queued.
		if (SunMStoDelete.size() > 0) {
			msrc = deleteSunMsgStores();
			if (msrc != 0) {
				msrc = 19;
				msMesg = "*" + res.getString("SunMSDeleteFailed");
				return printStatus();
			}
		}
		return returnCode;
	}

	/**
	 * Modify group.
	 * 
	 * This method takes the options from the command line, searches for the
	 * entry in the directory to modify, constructs a DSRequest using the
	 * modified attributes and sends it to the DS server.
	 * 
	 * @return	return code from printStatus
	 * @exception	MissingOptionException
	 * 
	 */
	private int modifyOne () throws MissingOptionException {

		String dn = null;	//dn to match groupname
		// initialize local values
		int hostPort = 0;		// IM_HOST_PORT
		int syncThreshhold = 0;	// IM_SYNC_THRESHOLD

		missingRequired = true;
		while (missingRequired) {
			missingRequired = false;

			// present any prompt fields
			promptMissingValues();

			// checks to define "required" and "valid"

			// server credential
			int index = (validOptions.indexOf("p"));
			try { hostPort = Integer.valueOf(optionValues[index]);}
			catch(NumberFormatException e) { invalidValue(index); }
			index = (validOptions.indexOf("s"));
			try { syncThreshhold = Integer.valueOf(optionValues[index]); }
			catch(NumberFormatException e) { invalidValue(index); }
		}
		// Kept aside because X is cleared before building attributes.
		String hostName = optionValues[validOptions.indexOf("X")];
		String groupnameString = optionValues[validOptions.indexOf("G")];
		// push back dummy return values for print routine
		dsrc = 12;
			dsMesg = groupnameString + res.getString("DSModifyFailed");
		mtarc = 15;
			mtaMesg = groupnameString + res.getString("IMTADirsyncNotRun");
		msrc = 0;
			msMesg = null;
		successMesg = groupnameString + res.getString("GroupModifySucceeded");

		// initialize DS server
		if (ds != null) {
			ds.setUser(optionValues[validOptions.indexOf("D")]);
			ds.setPassword(optionValues[validOptions.indexOf("w")]);
			ds.setHostName(hostName);
			ds.setHostPort(hostPort);

			// retrieve the DN from the group name
			try {
				dn = groupnameSearch(groupnameString);
			}
			catch (CLIDSSearchException e) {
				dsrc = 13;
				dsMesg = groupnameString + res.getString("DSSearchFailed");
				return printStatus();
			}
			if ((dn.equals(""))) {
				dsrc = 11;
				dsMesg = groupnameString + res.getString("GroupModifyNotFound");
				return printStatus();
			}
		}

		// now that the group name has been validated, 
		// we can make "null" the value for the next validOptions attributes
		optionValues[validOptions.indexOf("D")] = null;
		optionValues[validOptions.indexOf("w")] = null;
		optionValues[validOptions.indexOf("X")] = null;
		optionValues[validOptions.indexOf("p")] = null;
		optionValues[validOptions.indexOf("G")] = null;

		optionValues[validOptions.indexOf("s")] = null;
		
		// retrieve object to send to DS server to modify

		DSEntry entry = new DSEntry(); // provide blank field
		DSAttr attribute = null;

		// Every option still non-null here becomes one attribute with op code 2, named through
		// daMap from the option's description key. The value is split on commas, so "-m a,b" gives
		// two values. An empty value yields no tokens and is sent as a single empty-string value.
		for (int i = 0; i < optionValues.length; i++) {
			if (optionValues[i] != null) {
				attribute = new DSAttr(daMap.getString(validOptions.
					getDescription(i)));
				attribute.setOpCode(2);
				StringTokenizer st = new StringTokenizer(
					optionValues[i], ",");
				if (! st.hasMoreTokens()) {
					attribute.addValue("");
				}
				while (st.hasMoreTokens()) {
					attribute.addValue(st.nextToken());
				}
				entry.addAttribute(attribute);
			}
		}

		// create modify request object, add DS entry
		DSRequest request = new DSRequest();
		request.addEntry(entry);

		if (ds != null) {
			// send modify request to DS server
			if (ds.modify(dn, request) != 0) {
				dsrc = 12;
				dsMesg = groupnameString + res.getString("DSModifyFailed");
				// modify() reads the port back for later command lines
				optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
				return printStatus();
			}
			numGroups++;
			dsrc = 0;
				dsMesg = groupnameString + res.getString("DSModifySucceeded");
		}

		// Restore host, port and -s after the attribute loop, because modify() reads the port back
		// from optionValues for later command lines. The port goes back as the parsed int, so "
		// 0389" would return as "389".
		optionValues[validOptions.indexOf("X")] = hostName;
		optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
		optionValues[validOptions.indexOf("s")] = Integer.toString(
			syncThreshhold);

		// check input threshhold
		mtarc = imtaDirsync(numGroups, false);
		if (mtarc != 0) {
			mtaMesg = groupnameString + res.getString("IMTADirsyncFailed") +
				Integer.toString(mtarc);
			mtarc = 15;
			return printStatus();
		}
		mtaMesg = groupnameString + res.getString("IMTADirsyncSucceeded");
		return printStatus();
	}

	/**
	 * This method takes the options from the command line, searches for the
	 * entry in the directory to modify, constructs a DSRequest using the
	 * modified attributes and sends it to the DS server.
	 * 
	 * @param argv	array of command line elements
	 * @return	return code of the last processed command line
	 * @exception	InvalidOptionException when an option is invalid
	 * @exception	MissingOptionException when a required option is missing
	 * 
	 */
	public int modify(String[] argv)
		throws InvalidOptionException, MissingOptionException {

		validOptions = new CLIValidOptions(validModifyOptionsArray);
		if (ImAdmin.getPrintUsage()) {
			return 0;
		}

		numGroups = 0;

		optionValues = validOptions.getDefaultValues();

		parseOptionValues(argv);

		// get these options to append to new commands
		String bindDn = optionValues[validOptions.indexOf("D")];
		String bindPw = optionValues[validOptions.indexOf("w")];
		String hostName = optionValues[validOptions.indexOf("X")];
		String imtadirsync = optionValues[validOptions.indexOf("s")];

		int returnCode = 6;
		try {
			returnCode = modifyOne();
		} catch (MissingOptionException e) {
			if (! ImAdmin.getNonInteractive())
				throw e;
			returnCode = 3;
		}

		String hostPort = optionValues[validOptions.indexOf("p")];

		for (;;) {
			optionValues = validOptions.getDefaultValues();
			optionValues[validOptions.indexOf("D")] = bindDn;
			optionValues[validOptions.indexOf("w")] = bindPw;
			optionValues[validOptions.indexOf("X")] = hostName;
			optionValues[validOptions.indexOf("p")] = hostPort;

			try {
				parseNextOptionValues();
				optionValues[validOptions.indexOf("s")] = imtadirsync;
				returnCode = modifyOne();
			} catch (NoMoreOptionsException e) {
				int syncThreshhold = 0;
				try { syncThreshhold = Integer.valueOf(imtadirsync);}
				catch(NumberFormatException e2) { syncThreshhold = 0; }
				if ((syncThreshhold == 0) || (syncThreshhold == numGroups)) {
					break;
				}
				optionValues[validOptions.indexOf("s")] = Integer.toString(
					numGroups);
				break;
			} catch (InvalidOptionException e) {
				CLIInteractive.printError(res.getString("InvalidOption") + ": " +
					e.getMessage());
				returnCode = 2;
				continue;
			} catch (MissingOptionException e) {
				CLIInteractive.printMissing(e.getMessage());
				returnCode = 3;
				continue;
			}
		}

		// push back dummy return values for print routine
		dsrc = 0;
			dsMesg = null;
		mtarc = 15;
			mtaMesg = "*" + res.getString("IMTADirsyncNotRun");
		msrc = 0;
			msMesg = null;
		successMesg = null;

		// run a final imtadirsync for the processed groups
		mtarc = imtaDirsync(numGroups, false);
		if (mtarc != 0) {
			mtaMesg = "*" + res.getString("IMTADirsyncFailed") +
				Integer.toString(mtarc);
			mtarc = 15;
			return printStatus();
		}

		return returnCode;
	}

	/**
	 * This routine gets called once by search at first, then called once for
	 * each additional command line.
	 * 
	 * @param displayAttr	user-selectable attributes to print
	 * @return	0 on success, 13 if the search could not be run
	 * @exception	MissingOptionException when a required option is missing
	 * 
	 */
	private int searchOne(String[] displayAttr) 
		throws MissingOptionException {

		// initialize local values
		int index = 0;
		int hostPort = 0;		// IM_HOST_PORT

		missingRequired = true;
		while (missingRequired) {
			missingRequired = false;

			// present any prompt fields
			promptMissingValues();

			// checks to define "required" and "valid"

			// server credential
			index = (validOptions.indexOf("p"));
			try { hostPort = Integer.valueOf(optionValues[index]);}
			catch(NumberFormatException e) { invalidValue(index); }
		}

		// initialize DS server
		if (ds != null) {
			ds.setUser(optionValues[validOptions.indexOf("D")]);
			ds.setPassword(optionValues[validOptions.indexOf("w")]);
			ds.setHostName(optionValues[validOptions.indexOf("X")]);
			ds.setHostPort(hostPort);
		}

		// make "null" the value for the next validOptions attr's
		optionValues[validOptions.indexOf("D")] = null;
		optionValues[validOptions.indexOf("w")] = null;
		optionValues[validOptions.indexOf("X")] = null;
		optionValues[validOptions.indexOf("p")] = null;

		// build filter
		String filter = buildSearchFilter();

		// restrict to emailgroup if filter is not empty
		if (! filter.equals("")) {
			filter = "(&(objectclass=emailgroup)" + filter + ")";
		}

		// send search request to DS server
		if (ds != null) {
			int handle = 0;
			if ((handle = ds.search(2,
				filter, displayAttr)) == -1) {
				CLIInteractive.printError(res.getString("GroupSearchFailed"));
				ds.abandon(handle);
				optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
				return(13);
			}

			DSResult result = null;

			// retrieve the searched groups
			while ((result = ds.getResult(handle)) != null) {

				String dn = ((DSEntry)(result.elements().nextElement())).
					getName();

				// A blank line goes before every entry except the first printed by this object,
				// across all command lines.
				if (printBlankLine) {
					CLIInteractive.printResult("");
				}
				else {
					printBlankLine = true;
				}

				CLIInteractive.printResult("dn: " + dn);

				DSAttr []attrs = ((DSEntry)(result.elements().nextElement())).
					getAttributes();

				if (attrs != null) {
					for (int i = 0; i < attrs.length; i++) {
						String []values = attrs[i].getValues();
						if (values != null) {
							for (int j = 0; j < values.length; j++) {
								CLIInteractive.printResult(attrs[i].getName() +
									": " + values[j]);
							}
						}
					}
				}
			}
			ds.abandon(handle);
		}	

		// Restored so search() can read the port back for later lines.
		optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
		return 0;
	}

	/**
	 * Searches for groups that match specified attributes. No attributes 
	 * results in a search for all groups.
	 * 
	 * @param argv	array of command line elements
	 * @return	return code of the last processed command line
	 * @exception	InvalidOptionException when an option is invalid
	 * @exception	MissingOptionException when a required option is missing
	 * 
	 */
	public int search(String[] argv)
		throws InvalidOptionException, MissingOptionException {

		validOptions = new CLIValidOptions(validSearchOptionsArray);
		if (ImAdmin.getPrintUsage()) {
			return 0;
		}

		optionValues = validOptions.getDefaultValues();

		String []displayAttr = parseOptionValues(argv);

		// save values for the loop
		String bindDn = optionValues[validOptions.indexOf("D")];
		String bindPw = optionValues[validOptions.indexOf("w")];
		String hostName = optionValues[validOptions.indexOf("X")];
	
		// Starts at 0, unlike add, delete and modify, which start at 6.
		int returnCode = 0;
		try {
			returnCode = searchOne(displayAttr);
		} catch (MissingOptionException e) {
			if (! ImAdmin.getNonInteractive())
				throw e;
			returnCode = 3;
		}

		// save values for the loop
		String hostPort = optionValues[validOptions.indexOf("p")];

		// process any additional command line arguments
		for (;;) {
			// set up for getting next option values with the previously
			// entered server credential
			optionValues = validOptions.getDefaultValues();
			optionValues[validOptions.indexOf("D")] = bindDn;
			optionValues[validOptions.indexOf("w")] = bindPw;
			optionValues[validOptions.indexOf("X")] = hostName;
			optionValues[validOptions.indexOf("p")] = hostPort;
			try {
				parseNextOptionValues();
				// Display attributes from the first command line apply to every later line.
				returnCode = searchOne(displayAttr);
			} catch (NoMoreOptionsException e) {
				// Search ends without a final sync, unlike add, delete and modify.
				break;
			} catch (InvalidOptionException e) {
				CLIInteractive.printError(res.getString("InvalidOption") + ": " +
					e.getMessage());
				returnCode = 2;
				continue;
			} catch (MissingOptionException e) {
				CLIInteractive.printMissing(e.getMessage());
				returnCode = 3;
				continue;
			}
		}
		return returnCode;
	}
}
