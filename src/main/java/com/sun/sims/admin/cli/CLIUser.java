/*
 * Runs the user add, delete, modify and search commands of the command-line tool against a
 * directory connection held in ds. Each public command picks an option table, takes defaults,
 * parses the first option set from argv and runs a per-user helper, then keeps reading further
 * option sets until none remain, seeding each with the first set's bind DN, password, host and
 * port. Each helper validates the port and sync values in a loop, points ds at the chosen server,
 * performs one directory call, and records outcomes in the inherited dsrc/mtarc/msrc fields and
 * their messages for printStatus. Add, delete and modify count successes in numUsers, call
 * imtaDirsync after each user and once more for the whole batch. Delete also checks the IMAP
 * server first and removes queued message stores only after the final sync succeeds.
 */
package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.AdminComponent;
import COM.Sun.sunsoft.sims.admin.StatusMessage;
import COM.Sun.sunsoft.sims.admin.ds.AddUserWizardManager;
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
 * all ImAdmin user commands
 */

public class CLIUser extends CLIObject {
    static final String sccs_id = "@(#)CLIUser.java\t1.39\t12/03/98 SMI";
    public String getClassVersion() { return sccs_id; }

    /**
     * Option table for add, handed to CLIValidOptions; each row begins with the option letter that
     * the code looks up through validOptions.indexOf and ends with a resource key describing the
     * option.
     */
    private String[][] validAddOptionsArray = {
      {"D", "true", "", "true", "true", "UserOptDesc_D" }, 
      {"d", "true", "", "false", "true", "UserOptDesc_maildomain" },
      {"F", "true", "", "true", "true", "UserOptDesc_firstname" },
      {"H", "true", "", "false", "true", "UserOptDesc_mailhost" },
      {"X", "true", "localhost", "false", "true", "GroupOptDesc_alternatehost" },
      {"I", "true", "", "false", "true", "UserOptDesc_initial" },
      {"L", "true", "", "true", "true", "UserOptDesc_lastname" },
      {"l", "true", "", "true", "true", "UserOptDesc_login" },
      {"p", "true", "389", "false", "true", "ObjectOptDesc_ldapport" },
      {"Q", "true", "", "false", "true", "UserOptDesc_preferredrfc822originator" },
      {"q", "true", "", "false", "true", "UserOptDesc_preferredrfc822recipient"},
      {"s", "true", "-1", "false", "true", "ObjectOptDesc_imtadirsync" },
      {"W", "true", "", "true", "false", "UserOptDesc_passwd" },
      {"w", "true", "", "true", "false", "UserOptDesc_w" }
    };

    /**
     * Option table for delete; deleteOne itself reads only l, D, w, X, p and s from it.
     */
    private String[][] validDeleteOptionsArray = {
      {"D", "true", "", "true", "true", "UserOptDesc_D"}, 
      {"f", "false", "", "false", "true", "UserOptDesc_f"},
      {"X", "true", "localhost", "false", "true", "GroupOptDesc_alternatehost" },
      {"l", "true", "", "true", "true", "UserOptDesc_login"},
      {"p", "true", "389", "false", "true", "ObjectOptDesc_ldapport" },
      {"s", "true", "-1", "false", "true", "ObjectOptDesc_imtadirsync" },
      {"w", "true", "", "true", "false", "UserOptDesc_w" }
    };

    /**
     * Option table for modify. Apart from D, w, X, p, l and s, which modifyOne clears before
     * building the entry, each row's description is mapped through daMap to an attribute name, so
     * a row here is an attribute that modify can change.
     */
    private String[][] validModifyOptionsArray = {
      {"B", "true", null, "false", "true", "UserOptDesc_mailAutoReplySubject"},
      {"b", "true", null, "false", "true", "UserOptDesc_mailAutoReplyText"},
      {"C", "true", null, "false", "true", "UserOptDesc_channeltype"},
      {"D", "true", "", "true", "true", "UserOptDesc_D"},
      {"e", "true", null, "false", "true", "UserOptDesc_mobilenumber"},
      {"F", "true", null, "false", "true", "UserOptDesc_firstname"},
      {"f", "true", null, "false", "true",  "UserOptDesc_pagenumber"},
      {"g", "true", null, "false", "true", "UserOptDesc_homepage"},
      {"H", "true", null, "false", "true", "UserOptDesc_mailhost"},
      {"X", "true", "localhost", "false", "true", "GroupOptDesc_alternatehost" },
      {"I", "true", null, "false", "true", "UserOptDesc_initial"},
      {"J", "true", null, "false", "true", "UserOptDesc_mailAutoReplyTextInternal"},
      {"j", "true", null, "false", "true", "UserOptDesc_location"},
      {"K", "true", null, "false", "true", "UserOptDesc_aliases"},
      {"k", "true", null, "false", "true", "UserOptDesc_additionalinfo"},
      {"L", "true", null, "false", "true", "UserOptDesc_lastname"},
      {"l", "true", null, "true", "true", "UserOptDesc_login"},
      {"M", "true", null, "false", "true", "UserOptDesc_mailAutoReplyExpirationDate"},
      {"m", "true", null, "false", "true", "UserOptDesc_mailAutoReplyMode"},
      {"N", "true", null, "false", "true", "UserOptDesc_description"},
      {"P", "true", null, "false", "true", "UserOptDesc_postaladdress"},
      {"p", "true", "389", "false", "true", "ObjectOptDesc_ldapport" },
      {"Q", "true", null, "false", "true", "UserOptDesc_preferredrfc822originator"},
      {"q", "true", null, "false", "true", "UserOptDesc_preferredrfc822recipient"},
      {"s", "true", "-1", "false", "true", "ObjectOptDesc_imtadirsync" },
      {"T", "true", null, "false", "true", "UserOptDesc_title"},
      {"t", "true", null, "false", "true", "UserOptDesc_telephonenumber"},
      {"W", "true", null, "false", "false", "UserOptDesc_passwd"},
      {"w", "true", "", "true", "false", "UserOptDesc_w"},
      {"Y", "true", null, "false", "true", "UserOptDesc_homedirectory"},
      {"y", "true", null, "false", "true", "UserOptDesc_maildeliveryoption"},
      {"Z", "true", null, "false", "true", "UserOptDesc_faxnumber"}
    };

    /**
     * Option table for search; searchOne clears D, w, X and p and rewrites the E value as a
     * channel code before the remaining values become search criteria.
     */
    private String[][] validSearchOptionsArray = {
      {"D", "true", "", "false", "true", "UserOptDesc_D"},
      {"E", "true", null, "false", "true", "UserOptDesc_deliverychannel"},
      {"e", "true", null, "false", "true", "UserOptDesc_dn"},
      {"F", "true", null, "false", "true", "UserOptDesc_firstname"},
      {"X", "true", "localhost", "false", "true", "GroupOptDesc_alternatehost" },
      {"L", "true", null, "false", "true", "UserOptDesc_lastname"},
      {"l", "true", null, "false", "true", "UserOptDesc_login"},
      {"p", "true", "389", "false", "true", "ObjectOptDesc_ldapport" },
      {"w", "true", "", "false", "false", "UserOptDesc_w"}
    };

    /**
     * Set once searchOne has printed an entry; as a field it survives across searchOne calls, so
     * every entry after the first, even one from a later option set, is preceded by a blank line.
     */
    private boolean printBlankLine = false;
    /**
     * Successful directory operations in the current command; reset at the start of add, delete
     * and modify, raised only when the directory call returns 0, and passed to imtaDirsync and
     * used to replace the sync threshold.
     */
    private int numUsers;

    /**
     * Unless bit 0x200 of the debug level is set, the directory connection is created here. If
     * that bit is set or the constructor throws RemoteException, ds is not assigned, and every
     * command below then skips its directory calls while still running the rest of its flow,
     * including the sync.
     */
    public CLIUser () {
        daMap = new CLIDescAttrMap();
	if ((ImAdmin.getDebugLevel() & 0x200) == 0) { 
	    try {
            	ds = new CLIDSContentManagerImpl();
            } catch (RemoteException e) {
                if (ImAdmin.getDebugLevel() > 0)
                    e.printStackTrace();
	    }
        }
    }

    /**
     * Returns the DN of the first entry whose uid equals login and whose objectStatus is not
     * deleted, or "" when ds is null or nothing matches; a search that returns handle -1 throws
     * CLIDSSearchException instead. The handle is abandoned on every path.
     */
    private String loginSearch (String login) throws CLIDSSearchException {
	// search for ldap attributes
        String filter = "(&(uid=" + escapeFilterValue(login, false) + ")(!(objectStatus=deleted)))";

	int handle = 0;
	DSResult result = null;

	if (ds != null) {
	    if ((handle = ds.search(2, 
				filter, null)) == -1) {
	        ds.abandon(handle);
		throw new CLIDSSearchException();
	    }
		
	    // if not found
	    if ( ( result = ds.getResult(handle) ) == null) { ds.abandon(handle); return "";
            } else {
                ds.abandon(handle);
                // Only the first element of the first result is used, so if several live entries
                // share the uid, the first one returned is chosen.
                return ((DSEntry)result.elements().nextElement()).getName();
	    }
        } else return "";
    }

    // helper function for add()
    private int addOne (AddUserWizardManager uw)
      throws MissingOptionException {

        // One wizard serves every user of a single add command, so its parameters are cleared
        // before each user.
        uw.resetParams();

        int hostPort = 0, syncThreshhold = 0;

        // check values
        missingRequired = true;
        // Repeats the checks until a whole pass leaves missingRequired false; the flag is cleared
        // at the top, so another round happens only if something during this pass sets it again.
        while (missingRequired) {
            missingRequired = false;

            // check for missing options
            promptMissingValues();

            int index = 0;
            index = validOptions.indexOf("l");
            String login = optionValues[index];
            // Each value is checked by the wizard and, apart from the login, also stored in it
            // under the login; a failed check goes to invalidValue rather than ending the method.
            if (!uw.checkLoginName(optionValues[index]))
                invalidValue(index);
            uw.setUseUnixUserInfo(login, false);

            index = validOptions.indexOf("F");
            uw.setFirstName(login, optionValues[index]);
            if (!uw.checkFirstName(optionValues[index]))
                invalidValue(index);

            index = validOptions.indexOf("L");
            uw.setLastName(login, optionValues[index]);
            if (!uw.checkLastName(optionValues[index]))
                invalidValue(index);

            index = validOptions.indexOf("I");
            uw.setInitial(login, optionValues[index]);
            if (!uw.checkInitial(optionValues[index]))
                invalidValue(index);

            index = validOptions.indexOf("W");
            uw.setPasswordStr(login, optionValues[index]);
            if (!uw.checkPassword(optionValues[index]))
                invalidValue(index);

            index = validOptions.indexOf("H");
            uw.setMailHost(login, optionValues[index]);
            if (!uw.checkMailHost(optionValues[index]))
                invalidValue(index);

            index = validOptions.indexOf("d");
            uw.setMailDomain(login, optionValues[index]);
            if (!uw.checkMailDomain(optionValues[index]))
                invalidValue(index);

	    index = validOptions.indexOf("Q");
	    // An empty Q value is not stored; the wizard's getter is called and its result discarded.
	    // A given value is stored and checked, and q below works the same way.
	    if (optionValues[index].equals("")) 
	        uw.getExternalInternetAddress(login);
	    else {
	        uw.setExternalInternetAddress(login, optionValues[index]);
                if (!uw.checkExtAddr(optionValues[index]))
                    invalidValue(index);
	    }

	    index = validOptions.indexOf("q");
	    if (optionValues[index].equals("")) 
	        uw.getInternalInternetAddress(login);
	    else {
	        uw.setInternalInternetAddress(login, optionValues[index]);
                if (!uw.checkIntAddr(optionValues[index]))
                    invalidValue(index);
	    }

            index = validOptions.indexOf("p");
            try {
                // Integer.valueOf with auto-unboxing; a non-numeric value such as "abc" goes to
                // invalidValue and hostPort keeps its previous value, 0 on the first pass. The
                // sync value below gets the same check.
                hostPort = Integer.valueOf(optionValues[index]);
            } catch (NumberFormatException e) {
                invalidValue(index);
            }

            index = validOptions.indexOf("s");
            try {
                syncThreshhold = Integer.valueOf(optionValues[index]);
            } catch (NumberFormatException e) {
                invalidValue(index);
            }
        } // while (missingRequired)


        // all-in-one add
        String useridString = optionValues[validOptions.indexOf("l")];
	// Bind DN, password, host and port are applied to ds before each add, because every option set
	// may bring its own values.
	if (ds != null) {
	    ds.setUser(optionValues[validOptions.indexOf("D")]);
	    ds.setPassword(optionValues[validOptions.indexOf("w")]);
	    ds.setHostName(optionValues[validOptions.indexOf("X")]);
	    ds.setHostPort(hostPort);
	}

        // buildEntry assembles the entry from the parameters collected above; its name is the DN
        // passed to ds.add.
        DSEntry entry = uw.buildEntry();
        DSRequest request = new DSRequest();
        request.addEntry(entry);

        // Status fields start at failure or not-run values so that an early printStatus reports
        // the step that did not finish; each success overwrites its own pair. With ds null, dsrc
        // stays 8 with the failure text, yet the sync below still runs.
        dsrc = 8;
        dsMesg = useridString + res.getString("DSAddFailed");
        mtarc = 15;
        mtaMesg = useridString + res.getString("IMTADirsyncNotRun");
        msrc = 0;
        msMesg = null;
        successMesg = useridString + res.getString("UserAddSucceeded");

	if (ds != null) {
            // add user
            if (
	      ( dsrc = ds.add(entry.getName(), request) ) != 0
	    ) {
                // The message carries the real code from ds.add and the wizard's text for it,
                // while dsrc itself is reported as 8. numUsers is not raised and no sync is
                // attempted for this user.
                dsMesg = useridString + res.getString("DSAddFailed") + Integer.toString(dsrc) +
		    		": " + uw.getLdapErrorMsg(dsrc);
                dsrc = 8;
		return printStatus();
	    } else {
	        numUsers++;
		dsrc = 0;
		dsMesg = useridString + res.getString("DSAddSucceeded");
	    }
	}

        // update IMTA (IMTA Directory Synchronization)
        mtarc = imtaDirsync(numUsers, false);
        // Sync runs after each user that reached this point, with the running success count; the
        // method returns whatever printStatus gives for the final state.
        if (mtarc != 0) {
            mtaMesg = useridString + res.getString("IMTADirsyncFailed") + Integer.toString(mtarc);
            mtarc = 15;

            return printStatus();
        } else {
            mtaMesg = useridString + res.getString("IMTADirsyncSucceeded");
        }

        return printStatus();
    }

    // creates users
    public int add (String[] argv)
      throws InvalidOptionException, MissingOptionException {

        // set up valid options
        validOptions = new CLIValidOptions(validAddOptionsArray);
        // With usage printing on, only the option table is set up and the command returns 0;
        // delete, modify and search do the same.
        if (ImAdmin.getPrintUsage()) return 0;

        // Reset per call so counts do not carry over between commands run on the same object.
        numUsers = 0;

        // create add wizard data ojects manager
        AddUserWizardManager uw = null;
	// Without a connection, the wizard gets null for both the connection and its session.
	if (ds != null) {
            uw = new AddUserWizardManager(
			   ds,
			   ds.getSession(),
			   new StatusPanel());
	} else { 
            uw = new AddUserWizardManager(
			   null,
			   null,
			   new StatusPanel());
	}
        uw.setDatasource(res.getString("Datasource"));

        // initialize values
        optionValues = validOptions.getDefaultValues();

	// Mail domain and mail host start from the directory's values before argv is parsed, so
	// options given on the command line replace them.
	if (ds != null) {
            optionValues[validOptions.indexOf("d")] = ds.getMailDomain();
            optionValues[validOptions.indexOf("H")] = ds.getMailHost();
	}

        // parse and validate option values
        parseOptionValues(argv);

        // D, w and X are copied into each later set before it is parsed, so a later set may
        // override them. s is written after parsing, so every set uses the first set's value.
        String bindDn = optionValues[validOptions.indexOf("D")];
        String bindPw = optionValues[validOptions.indexOf("w")];
        String hostName = optionValues[validOptions.indexOf("X")];
        String imtadirsync = optionValues[validOptions.indexOf("s")];

        // add user
        int returnCode = 6;
        // In non-interactive mode, a missing required option in the first set becomes 3 and the
        // remaining sets still run; interactively the exception propagates and nothing more runs,
        // including the final sync.
        try {
            returnCode = addOne(uw);
        } catch (MissingOptionException e) {
            if (!ImAdmin.getNonInteractive()) throw e;
            returnCode = 3;
        }
	// Read after the first user and copied into every later set alongside the bind values.
	String hostPort = optionValues[validOptions.indexOf("p")];

        // add additional users
        while (true) {
            // initialize values
            optionValues = validOptions.getDefaultValues();
	    if (ds != null) {
                optionValues[validOptions.indexOf("d")] = ds.getMailDomain();
                optionValues[validOptions.indexOf("H")] = ds.getMailHost();
	    }
            optionValues[validOptions.indexOf("D")] = bindDn;
            optionValues[validOptions.indexOf("w")] = bindPw;
            optionValues[validOptions.indexOf("X")] = hostName;
	    optionValues[validOptions.indexOf("p")] = hostPort;

            // parse and validate next option values
            try {
                // Reads the next option set until NoMoreOptionsException ends the loop. An invalid
                // or incomplete set prints its message and sets 2 or 3, but the loop goes on, and
                // returnCode keeps only the latest outcome: with three sets where the second is
                // invalid and the third succeeds, the third's status is returned.
                parseNextOptionValues();
                optionValues[validOptions.indexOf("s")] = imtadirsync;
                returnCode = addOne(uw);   // write to ds
            } catch (NoMoreOptionsException e) {
                break;
            } catch (InvalidOptionException e) {
                CLIInteractive.printError(res.getString("InvalidOption") + ": " + e.getMessage());
                returnCode = 2;
            } catch (MissingOptionException e) {
                CLIInteractive.printMissing(e.getMessage());
                returnCode = 3;
            }
                    
        } // while (true)

        // failed threshhold value
        int syncThreshhold = 0;
        // A nonzero sync value that differs from the real count is replaced by numUsers in the
        // current option array before the final sync; "-s -1" with 2 users added becomes "2". A
        // value that does not parse leaves syncThreshhold 0, so nothing is replaced.
        try {
            syncThreshhold = Integer.valueOf(imtadirsync);
        } catch (NumberFormatException e) {}

        if (syncThreshhold != 0 && syncThreshhold != numUsers)
            optionValues[validOptions.indexOf("s")] = Integer.toString(numUsers);

	// reset status values
	dsrc = 0;
	// Per-user messages are cleared so the final status covers only the batch sync, marked with a
	// leading asterisk.
	dsMesg = null;
        mtarc = 15;
        mtaMesg = "*" + res.getString("IMTADirsyncNotRun");
	msrc = 0;
	msMesg = null;
	successMesg = null;

        // update IMTA (IMTA Directory Synchronization)
        mtarc = imtaDirsync(numUsers, false);
        // Only a failed batch sync replaces returnCode; after a success the last per-user code is
        // returned.
        if (mtarc != 0) {
            mtaMesg = "*" + res.getString("IMTADirsyncFailed") + Integer.toString(mtarc);
            mtarc = 15;

            returnCode = printStatus();
        }
	return returnCode;
    }

    /**
     * Validates the numeric options, finds the user's DN by login, tells the operator which mail
     * files to remove by hand, deletes the entry, queues a message-store removal and syncs.
     * Returns 17 directly when the delivery mask is negative, otherwise printStatus's result.
     */
    private int deleteOne () throws MissingOptionException {
	// Bit mask from maildeliveryoptionValues, tested against the MAILDELIVERYOPTION_ constants.
	int mailStoresBitwise = 0; // values from ds

        int hostPort = 0, syncThreshhold = 0;

        // check values
        missingRequired = true;
        while (missingRequired) {
            missingRequired = false;

            // check for missing options
            promptMissingValues();

            int index = 0;
            index = validOptions.indexOf("p");
            try {
                hostPort = Integer.valueOf(optionValues[index]);
            } catch (NumberFormatException e) {
                invalidValue(index);
            }

            index = validOptions.indexOf("s");
            try {
                syncThreshhold = Integer.valueOf(optionValues[index]);
            } catch (NumberFormatException e) {
                invalidValue(index);
            }
        }

        // build entry and delete user

        String useridString = optionValues[validOptions.indexOf("l")];

        dsrc = 8;
        dsMesg = useridString + res.getString("DSDeleteFailed");

        mtarc = 15;
        mtaMesg = useridString + res.getString("IMTADirsyncNotRun");

        // msrc starts at 19 with a not-run message and is set to 0 only after a successful
        // directory delete; with ds null it stays 19.
        msrc = 19;
        msMesg = useridString + res.getString("SunMSDeleteNotRun");

        successMesg = useridString + res.getString("UserDeleteSucceeded");

	if (ds != null) {
	    ds.setUser(optionValues[validOptions.indexOf("D")]);
	    ds.setPassword(optionValues[validOptions.indexOf("w")]);
	    ds.setHostName(optionValues[validOptions.indexOf("X")]);
	    ds.setHostPort(hostPort);

	    // search for user
	    String dn [] = new String[1];

	    try {
	        dn[0] = loginSearch(useridString);
            } catch (CLIDSSearchException e) {
		dsrc = 13;
		dsMesg = useridString + res.getString("DSSearchFailed");
		return printStatus();
    	    }
	    // An empty DN means no live entry has this uid; 11 is reported and nothing is deleted.
	    if (dn[0].equals("")) {
                dsrc = 11;
                dsMesg = useridString + res.getString("UserDeleteNotFound");
		return printStatus();
            }

	    // check user details
            mailStoresBitwise = maildeliveryoptionValues("userid", useridString);


	    // Prints the mask when bit 0x100 of the debug level is set; masking and dividing by 256
	    // yields exactly 1 or 0.
	    if ( ((ImAdmin.getDebugLevel()&0x100)
			/256) == 1) {
            	CLIInteractive.printResult(res.getString("Debug") +
                            res.getString("SeparatorLogSeverity") +
                            res.getString("DebugMailDeliveryOptionValues") +
                            Integer.toString(mailStoresBitwise));
            }

	    // A negative mask ends the delete with 17, printed directly rather than through
	    // printStatus; the entry is not deleted.
	    if (mailStoresBitwise < 0) {
  		CLIInteractive.printError(res.getString("Error") +
                        res.getString("IndeterminateMaildeliveryoption") + "\r\n" + dn[0]);
		return 17;
	    } else {
		// msgBuffer is shared by both checks, so when both bits are set the second printout
		// repeats the file-store text before the native-store text. These lines only inform the
		// operator; no file is removed here.
		StringBuffer msgBuffer = new StringBuffer("\r\n" + res.getString("Alert") +
			res.getString("SeparatorLogSeverity"));

	        // MIME file store
	        if ( (mailStoresBitwise & MAILDELIVERYOPTION_FILE) != 0) {
                    msgBuffer = msgBuffer.append(res.getString("DeletedUser") +
			    res.getString("SeparatorLogSeverity") + useridString + " " +
			    res.getString("ManualRmMIMEFile") + "\r\n" +
			    getmaildeliveryfile("userid", useridString) + "\r\n");

		    CLIInteractive.printResult(msgBuffer.toString());
		}

		// var mail store
                if ( (mailStoresBitwise & MAILDELIVERYOPTION_NATIVE) != 0) {
                    msgBuffer = msgBuffer.append(res.getString("Alert") +
				res.getString("SeparatorLogSeverity") +
				res.getString("DeletedUser") +
				res.getString("SeparatorLogSeverity") + useridString + " " +
				res.getString("ManualRmvarmailFile") + "\r\n" +
				getmailmessagestore(useridString) + "/" + useridString);

		    CLIInteractive.printResult(msgBuffer.toString());
		}	
	    }


	    // ds.delete takes an array of DNs, here holding one; any nonzero result is reported as 10.
	    if (ds.delete(dn) != 0) {
	        dsrc = 10;
		dsMesg = useridString + res.getString("DSDeleteFailed");
		return printStatus();
	    } else {
	        numUsers++;
		dsrc = 0;
		dsMesg = useridString + res.getString("DSDeleteSucceeded");
		// Only users whose mask has the MAILBOX bit are queued; delete removes the queued stores
		// after its final sync, not here.
		if ( (mailStoresBitwise & MAILDELIVERYOPTION_MAILBOX) != 0) { // Sun Messaging store
	            SunMStoDelete.addElement(useridString);
	    	}
		msrc = 0;
	    }
	}

	// update IMTA (IMTA Directory Synchronization)
        mtarc = imtaDirsync(numUsers, true);
        if (mtarc != 0) {
            mtaMesg = useridString + res.getString("IMTADirsyncFailed") + Integer.toString(mtarc);
            mtarc = 15;

	    // remove userid from SunMStoDelete
	    SunMStoDelete.removeElement(useridString);
	    // After a failed sync the user is taken back off the queue, so their message store is
	    // kept, and msrc returns to the not-run state.
	    msrc = 19;
	    msMesg = useridString + res.getString("SunMSDeleteNotRun");
            return printStatus();
        } else {
            mtaMesg = useridString + res.getString("IMTADirsyncSucceeded");
        }

	return printStatus();
    }

    // delete users
    public int delete(String[] argv)
      throws InvalidOptionException, MissingOptionException {

        // set up valid options
        validOptions = new CLIValidOptions(validDeleteOptionsArray);
        if (ImAdmin.getPrintUsage()) return 0;
    
        numUsers = 0;

	// This check is skipped when bit 0x200 of the debug level is set, the same bit that keeps the
	// constructor from creating ds. Otherwise the command stops with 18, before argv is parsed, if
	// the server object can't be created, its status can't be fetched, or the status is anything
	// but 1.
	if ((ImAdmin.getDebugLevel() & 0x200) == 0) {
    	    // get instance of imapserver
    	    AdminComponent component;
    	    try {
            	// first obtain instance and validate values
            	component = new IMAPImpl();
	    } catch (RemoteException e) {
            	CLIInteractive.printError(res.getString("Error") +
                	res.getString("SeparatorLogSeverity") +
                	res.getString("IMAPServerRunningUnsure") +
                	res.getString("IMAPServerMustRunDel") + " [IMAPImpl()]");
            	if (ImAdmin.getDebugLevel() > 0)
            		e.printStackTrace();
            	return 18;
	    }

    	    // get instance of statusmessage object from IMAPAdmin
    	    StatusMessage imapstatus = null;
    	    try {
            	imapstatus = component.getStatus();
            } catch (RemoteException e) {
            	CLIInteractive.printError(res.getString("Error") +
                	res.getString("SeparatorLogSeverity") +
                	res.getString("IMAPServerRunningUnsure") +
                	res.getString("IMAPServerMustRunDel") + " [imapserver.getStatus()]");
            	if (ImAdmin.getDebugLevel() > 0)
            		e.printStackTrace();
            	return 18;
            }

	    // check if IMAP server is running:
            int statusInt = 0;
            statusInt = imapstatus.getStatus();
	    if ( statusInt != 1 ) {
                CLIInteractive.printError(res.getString("Error") +
                	res.getString("SeparatorLogSeverity") +
                	res.getString("IMAPServerMustRunDel"));
                return 18;
            }
	}

        // initialize default values
        optionValues = validOptions.getDefaultValues();

        // parse and validate option values
        parseOptionValues(argv);

        // As in add, these first-set values seed every later set, with s overriding what a later
        // set gives.
        String bindDn = optionValues[validOptions.indexOf("D")];
        String bindPw = optionValues[validOptions.indexOf("w")];
        String hostName = optionValues[validOptions.indexOf("X")];
        String imtadirsync = optionValues[validOptions.indexOf("s")];

	// ask for confirmation before deleting the user
	msrc = CLIpromptDelete(
			optionValues[validOptions.indexOf("l")],
                    	res.getString("PromptDeleteUser"));

	// The confirmation uses the first set's login, and its answer doubles as msrc; any nonzero
	// answer ends the command with that value before anything is deleted. Only on 0 is the queue
	// of message stores created, fresh for this command.
	if ( msrc != 0 ) { return msrc; }
	else { SunMStoDelete = new Vector(); }
	
        // delete user
        int returnCode = 6;
        try {
            returnCode = deleteOne();
        } catch (MissingOptionException e) {
            if (!ImAdmin.getNonInteractive()) throw e;
            returnCode = 3;
        }
        String hostPort = optionValues[validOptions.indexOf("p")];

        // delete additional users
        while (true) {
            // initialize values
            optionValues = validOptions.getDefaultValues();
            optionValues[validOptions.indexOf("D")] = bindDn;
            optionValues[validOptions.indexOf("w")] = bindPw;
            optionValues[validOptions.indexOf("X")] = hostName;
            optionValues[validOptions.indexOf("p")] = hostPort;
    
            // parse and validate next option values
            try {
                // Same batch loop as in add, without the mail domain and host defaults.
                parseNextOptionValues();
                optionValues[validOptions.indexOf("s")] = imtadirsync;
                returnCode = deleteOne();   // write to ds
            } catch (NoMoreOptionsException e) {
                break;
            } catch (InvalidOptionException e) {
                CLIInteractive.printError(res.getString("InvalidOption") + ": " + e.getMessage());
                returnCode = 2;
            } catch (MissingOptionException e) {
                CLIInteractive.printMissing(e.getMessage());
                returnCode = 3;
            }

        } // while (true)

	// failed threshhold value
        int syncThreshhold = 0;
        try {
            syncThreshhold = Integer.valueOf(imtadirsync);
        } catch (NumberFormatException e) {}

        if (syncThreshhold != 0 && syncThreshhold != numUsers)
            optionValues[validOptions.indexOf("s")] = Integer.toString(numUsers);

	// reset status values
	dsrc = 0;
	dsMesg = null;
        mtarc = 15;
        mtaMesg = "*" + res.getString("IMTADirsyncNotRun");
        msrc = 19;
	// msMesg lists every queued login with the not-run text, one per line: for queued a and b it
	// becomes a's line, a newline, then b's line. With an empty queue, msMesg keeps whatever the
	// last deleteOne left.
	for (int i=0;i <SunMStoDelete.size();i++) {
	    String tmpMesg = "";
	    if ( i>0 ) {
		tmpMesg = msMesg + "\n";
	    }
	    msMesg = tmpMesg + SunMStoDelete.elementAt(i) +
	      res.getString("SunMSDeleteNotRun");
	}
        successMesg = null;

        // update IMTA (IMTA Directory Synchronization)
        mtarc = imtaDirsync(numUsers, true);
        if (mtarc != 0) {
            mtaMesg = "*" + res.getString("IMTADirsyncFailed") + Integer.toString(mtarc);
            mtarc = 15;

	    returnCode = printStatus();
        } else { 
	    // Queued stores are removed only after the batch sync succeeds; after a failed sync they
	    // stay, and the status lists them as not run. A nonzero result from deleteSunMsgStores
	    // becomes 19, and a single failure message replaces the list.
	    if ( SunMStoDelete.size()>0 ) {
	        // if success - delete SunMessagingStores:
	        msrc = deleteSunMsgStores();
	        if (msrc != 0) {
		    msrc = 19;
                    msMesg = "*" + res.getString("SunMSDeleteFailed");

		    returnCode = printStatus();
	        } 
	    } 
	}

	return returnCode;
    }

    // modifies users
    private int modifyOne () throws MissingOptionException {

        // Changes the attributes given in the current option set on the user found by login, who
        // must exist. On every return the port option holds a string again, which modify reads
        // after the first call.
        int hostPort = 0, syncThreshhold = 0;

        // check values
        missingRequired = true;
        while (missingRequired) {
            missingRequired = false;

            // check for missing options
            promptMissingValues();

            int index = 0;
            index = validOptions.indexOf("p");
            try {
                hostPort = Integer.valueOf(optionValues[index]);
            } catch (NumberFormatException e) {
                invalidValue(index);
            }

            index = validOptions.indexOf("s");
            try {
                syncThreshhold = Integer.valueOf(optionValues[index]);
            } catch (NumberFormatException e) {
                invalidValue(index);
            }
        } // while (missingRequired)

	// search ds for matching dn - required here
        String hostName = optionValues[validOptions.indexOf("X")];
        String useridString = optionValues[validOptions.indexOf("l")];

	String dn = null;

	// set return values
	dsrc = 12;
	// dsrc starts at 12 with the modify failure message, and becomes 13 or 11 if the search fails
	// or finds nobody.
	dsMesg = useridString + res.getString("DSModifyFailed");

        mtarc = 15;
	mtaMesg = useridString + res.getString("IMTADirsyncNotRun");
		
        msrc = 0;
        msMesg = null;

        successMesg = useridString + res.getString("UserModifySucceeded");

	if (ds != null) {
            ds.setUser(optionValues[validOptions.indexOf("D")]);
            ds.setPassword(optionValues[validOptions.indexOf("w")]);
            ds.setHostName(hostName);
            ds.setHostPort(hostPort);

	    // search for user
	    try {
                dn = loginSearch(useridString);
	    } catch (CLIDSSearchException e) {
		dsrc = 13;
		dsMesg = useridString + res.getString("DSSearchFailed");
		return printStatus();
	    }
	    if (dn.equals("")) {
		dsrc = 11;
		dsMesg = useridString + res.getString("UserModifyNotFound");
		return printStatus();
	    }

	}

        // These options set up the connection or select the user rather than naming attributes, so
        // they are cleared before the remaining non-null values become attributes.
        optionValues[validOptions.indexOf("D")] = null;
        optionValues[validOptions.indexOf("w")] = null;
        optionValues[validOptions.indexOf("X")] = null;
        optionValues[validOptions.indexOf("p")] = null;
        optionValues[validOptions.indexOf("l")] = null;
        optionValues[validOptions.indexOf("s")] = null;

        // build entry and modify user
        DSEntry entry = new DSEntry();
        DSAttr attribute = null;

        // set attribute (description,values) pairs
        for (int i = 0; i < optionValues.length; i++) {
            // Each non-null value becomes one attribute, named by mapping the option's description
            // through daMap, with op code 2 and one value per comma-separated part: -K "a,b" gives
            // values a and b. A value with no tokens, such as "" or ",,", is sent as a single
            // empty value.
            if (optionValues[i] != null) {
                attribute = new DSAttr(
		    daMap.getString(validOptions.getDescription(i)));
                attribute.setOpCode(2);

                StringTokenizer st = 
			new StringTokenizer(optionValues[i], ",");
                if (!st.hasMoreTokens())
                    attribute.addValue("");
                while (st.hasMoreTokens())
                    attribute.addValue(st.nextToken());

                entry.addAttribute(attribute);
            }
        }

        DSRequest request = new DSRequest();
        request.addEntry(entry);

	if (ds != null) {
            // modify user
            if (
	      ( dsrc = ds.modify(dn, request)) != 0
	    ) {
		// The code from ds.modify is replaced by 12 and does not appear in the message.
		dsrc = 12;
		dsMesg = useridString + res.getString("DSModifyFailed");
		// modify() reads the port back for later lines
		optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
		return printStatus();
	    } else {
	        numUsers++;
		dsrc = 0;
		dsMesg = useridString + res.getString("DSModifySucceeded");
	    }
	}

        // update IMTA (IMTA Directory Synchronization)
	optionValues[validOptions.indexOf("X")] = hostName;
        // The cleared host, port and sync options are written back before imtaDirsync, using the
        // parsed numbers, so a port given as "0389" is stored as "389".
        optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
        optionValues[validOptions.indexOf("s")] = Integer.toString(syncThreshhold);

        mtarc = imtaDirsync(numUsers, false);
        if (mtarc != 0) {
            mtaMesg = useridString + res.getString("IMTADirsyncFailed") + Integer.toString(mtarc);
            mtarc = 15;

            return printStatus();
        } else {
            mtaMesg = useridString + res.getString("IMTADirsyncSucceeded");
        }

        return printStatus();
    }

    // modify users
    public int modify(String[] argv)
      throws InvalidOptionException, MissingOptionException {

        // set up valid options
        validOptions = new CLIValidOptions(validModifyOptionsArray);
        if (ImAdmin.getPrintUsage()) return 0;

        numUsers = 0;

        // initialize default values
        optionValues = validOptions.getDefaultValues();

        // parse and validate option values
        parseOptionValues(argv);

        // As in add, D, w and X of the first set seed every later set, and s overrides whatever a
        // later set gives.
        String bindDn = optionValues[validOptions.indexOf("D")];
        String bindPw = optionValues[validOptions.indexOf("w")];
        String hostName = optionValues[validOptions.indexOf("X")];
        String imtadirsync = optionValues[validOptions.indexOf("s")];

        // modify user
        int returnCode = 6;
        try {
            returnCode = modifyOne();
        } catch (MissingOptionException e) {
            if (!ImAdmin.getNonInteractive()) throw e;
            returnCode = 3;
        }
        // Read after modifyOne has put the port back as a string.
        String hostPort = optionValues[validOptions.indexOf("p")];

        // modify additional users
        while (true) {
            // initialize values
            optionValues = validOptions.getDefaultValues();
            optionValues[validOptions.indexOf("D")] = bindDn;
            optionValues[validOptions.indexOf("w")] = bindPw;
            optionValues[validOptions.indexOf("X")] = hostName;
            optionValues[validOptions.indexOf("p")] = hostPort;
    
            // parse and validate next option values
            try {
                parseNextOptionValues();
                optionValues[validOptions.indexOf("s")] = imtadirsync;
                returnCode = modifyOne();   // write to ds
            } catch (NoMoreOptionsException e) {
		break;
            } catch (InvalidOptionException e) {
                CLIInteractive.printError(res.getString("InvalidOption") + ": " + e.getMessage());
                returnCode = 2;
            } catch (MissingOptionException e) {
                CLIInteractive.printMissing(e.getMessage());
                returnCode = 3;
            }

        } //while (true)

        // failed threshhold value
	int syncThreshhold = 0;
        try {
            syncThreshhold = Integer.valueOf(imtadirsync);
        } catch (NumberFormatException e) {}

        // Same threshold adjustment as in add and delete, based on the number of successful
        // modifies.
        if (syncThreshhold != 0 && syncThreshhold != numUsers)
            optionValues[validOptions.indexOf("s")] = Integer.toString(numUsers);

	// reset status values
	dsrc = 0;
	dsMesg = null;
        mtarc = 15;
        mtaMesg = "*" + res.getString("IMTADirsyncNotRun");
        msrc = 0;
        msMesg = null;

        successMesg = null;

        // update IMTA (IMTA Directory Synchronization)
        mtarc = imtaDirsync(numUsers, false);
        if (mtarc != 0) {
            mtaMesg = "*" + res.getString("IMTADirsyncFailed") + Integer.toString(mtarc);
            mtarc = 15;

	    returnCode = printStatus();
        }

        return returnCode;
    }

    /**
     * Runs one search from the current option set and prints each match as a dn line followed by
     * one "name: value" line per attribute value. Returns 13 if the search can't start and 0
     * otherwise, whether anything matched or ds exists; displayAttr comes from the first parse and
     * is passed to every search.
     */
    private int searchOne (String[] displayAttr) throws MissingOptionException {

        // check values
	int indexv = 0, hostPort = 0;
        missingRequired = true;
        while (missingRequired) {
            missingRequired = false;

            // check for missing options
            promptMissingValues();

            // Only the port needs a numeric check here; search has no sync value.
            indexv = validOptions.indexOf("p");
            try {
                hostPort = Integer.valueOf(optionValues[indexv]);
            } catch (NumberFormatException e) {
                invalidValue(indexv);
            }
        }

	if (ds != null) {
            ds.setUser(optionValues[validOptions.indexOf("D")]);
            ds.setPassword(optionValues[validOptions.indexOf("w")]);
            ds.setHostName(optionValues[validOptions.indexOf("X")]);
            ds.setHostPort(hostPort);
	}

        // Connection options are cleared so that only search criteria remain non-null when the
        // filter is built.
        optionValues[validOptions.indexOf("D")] = null;
        optionValues[validOptions.indexOf("w")] = null;
        optionValues[validOptions.indexOf("X")] = null;
        optionValues[validOptions.indexOf("p")] = null;

	// process channel type
	int index = validOptions.indexOf("E");
	if (optionValues[index] != null) {
	    int channelIndex = 0;
	    if ((channelIndex = 
		optionValues[index].toLowerCase().indexOf("smtp"))!= -1) {
 	    // standard internet mail
		optionValues[index] = optionValues[index].substring(0, channelIndex) + "4";
	    } else if ((channelIndex = 
		optionValues[index].toLowerCase().indexOf("cc:mail")) != -1) {
 	    // cc:Mail
		optionValues[index] = optionValues[index].substring(0, channelIndex) + "0";
	    } else if ((channelIndex = 
		optionValues[index].toLowerCase().indexOf("msmail")) != -1) {
 	    // MS Mail
		optionValues[index] = optionValues[index].substring(0, channelIndex) + "1";
	    } else if ((channelIndex = 
		optionValues[index].toLowerCase().indexOf("profs")) != -1) {
 	    // PROFS
		optionValues[index] = optionValues[index].substring(0, channelIndex) + "8";
	    }
	} // end of process channel type   

        // build search filter
        String filter = buildSearchFilter();
        // add objectclass if filter is not empty
        if (!filter.equals(""))
            filter = "(&(objectclass=emailperson)" + filter + ")";

	// search for Data Object entries in DS 
	if (ds != null) {
            // The search uses the filter as built: an empty filter is passed unchanged, a
            // non-empty one is restricted to objectclass=emailperson.
            int handle = 0;
            if ( 
	      ( handle = ds.search(
			2,
			filter,
			displayAttr)
		) == -1 
	    ) {
            	// On failure the handle is abandoned and the port string is restored before
            	// returning 13, as on the normal path.
            	CLIInteractive.printError(
		    res.getString("UserSearchFailed"));
	        ds.abandon(handle);
	        optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
	        return 13;
	    }

            DSResult result = null;
            // getResult is called until it returns null; only the first element of each result is
            // read, both for its name and for its attributes.
            while ( (result = ds.getResult(handle)) != null) {

	        String dn = ((DSEntry)result.elements().nextElement()).getName();

	        // print messages
	        if (printBlankLine) CLIInteractive.printResult("");
	        else printBlankLine = true;
		CLIInteractive.printResult("dn: " + dn);

                DSAttr[] attrs = 
		    ((DSEntry)result.elements().nextElement()).getAttributes();
		// Null attribute or value arrays are skipped, so an entry without attributes prints only
		// its dn line.
		if (attrs != null) {
                    for (int i = 0; i < attrs.length; i++) {
			String [] values = attrs[i].getValues();
			if (values != null) {
			    for (int j = 0; j < values.length; j++) {
                                CLIInteractive.printResult(
                                    attrs[i].getName() + ": " + values[j]);
			    }
			}
                    }
                }

	    }

	    ds.abandon(handle);
	} 

        // The port goes back as a string because search reads it after the first call to seed
        // later sets.
        optionValues[validOptions.indexOf("p")] = Integer.toString(hostPort);
	    
	return 0;
    }

    // searches directory data objects
    public int search(String[] argv)
	throws InvalidOptionException, MissingOptionException {

	// set up valid options
	validOptions = new CLIValidOptions(validSearchOptionsArray);
	if (ImAdmin.getPrintUsage()) return 0;
    
	// initialize values
	optionValues = validOptions.getDefaultValues();

	// get display attributes
	String[] displayAttr = parseOptionValues(argv);

        // Unlike the other commands, search keeps no sync value or user count; the display
        // attributes returned by the first parse are reused unchanged for every later set.
        String bindDn = optionValues[validOptions.indexOf("D")];
        String bindPw = optionValues[validOptions.indexOf("w")];
        String hostName = optionValues[validOptions.indexOf("X")];

	// search for users
	int returnCode = 0;
        // Non-interactive mode records 3 for a missing option and continues with further sets, as
        // in the other commands.
        try {
            returnCode = searchOne(displayAttr);
        } catch (MissingOptionException e) {
            if (!ImAdmin.getNonInteractive()) throw e;
            returnCode = 3;
        }
        String hostPort = optionValues[validOptions.indexOf("p")];

        // search for additional users
        while (true) {
            // initialize values
            optionValues = validOptions.getDefaultValues();
            // Later sets start from defaults plus the first set's connection values; the final
            // returnCode is that of the last set processed.
            optionValues[validOptions.indexOf("D")] = bindDn;
            optionValues[validOptions.indexOf("w")] = bindPw;
            optionValues[validOptions.indexOf("X")] = hostName;
            optionValues[validOptions.indexOf("p")] = hostPort;
    
            // parse and validate next option values
            try {
                parseNextOptionValues();
                returnCode = searchOne(displayAttr);
            } catch (NoMoreOptionsException e) {
                break;
            } catch (InvalidOptionException e) {
                CLIInteractive.printError(res.getString("InvalidOption") + ": " + e.getMessage());
                returnCode = 2;
            } catch (MissingOptionException e) {
                CLIInteractive.printMissing(e.getMessage());
                returnCode = 3;
            }
        }

	return returnCode;
    }
}
