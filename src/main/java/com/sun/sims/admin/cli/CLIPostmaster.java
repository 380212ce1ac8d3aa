/*
 * Reads and changes, from the command line, the postmaster settings of mail transfer agent
 * channels: what is returned for undeliverable mail (U) and which warnings are sent (u). modify
 * and search both go through postmasterProcessing, which handles the first option set and then
 * each further set from parseNextOptionValues, calling postmasterProcessingOne for each. That
 * method lists channels with ChannelProperties and reads each channel's option through mta. In
 * search mode it prints the settings as names; in modify mode it maps names to codes 1 to 4 and
 * writes them through MTAConfigFile.
 */
package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.mta.ChannelNotConfiguredException;
import COM.Sun.sunsoft.sims.admin.mta.ChannelProperties;
import COM.Sun.sunsoft.sims.admin.mta.MTAChConfigIntf;
import COM.Sun.sunsoft.sims.admin.mta.MTAChOption;
import COM.Sun.sunsoft.sims.admin.mta.MTAConfigFile;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Vector;

public class CLIPostmaster extends CLIObject {
    static final String sccs_id = "";
    public String getClassVersion() {
	return CLIPostmaster.sccs_id;
    }

    /**
     * C defaults to "all", so every listed channel is handled unless a channel name is given.
     */
    private String[][] validModifyOptionsArray = {
	{"C",		"true",	"all",		"true",    	"true", 	"ChannelOptDesc_channelname"},
	{"R",		"false", 	"false", 	"false", 	"true", 	"ChannelOptDesc_restart"},
	{"U",		"true", 	"null", 	"false", 	"true", 	"ChannelOptDesc_undeliverablereturn"},
	{"u",		"true", 	"null", 	"false", 	"true", 	"ChannelOptDesc_undeliverablewarning"}
    };
 
    /**
     * When neither U nor u is "true", both settings are printed for each channel.
     */
    private String[][] validSearchOptionsArray = {
	{"C",           "true", "all",          "true",    	"true", 	"ChannelOptDesc_channelname"},
	{"U",           "false", "null",        "false",  	"true", 	"ChannelOptDesc_undeliverablereturn"},
	{"u",           "false", "null",        "false",  	"true", 	"ChannelOptDesc_undeliverablewarning"}
    };
 
    /**
     * Replaced with a new MTAConfigFile for each channel written in modify mode.
     */
    private MTAConfigFile cf;

    public CLIPostmaster() {
        newCLIMTAImpl();
    }

    /**
     * Prints the message and returns 2 when an option is invalid; other results come from
     * postmasterProcessing.
     */
    public int modify(String[] argv)
    throws InvalidOptionException, MissingOptionException {

	try {
	    return postmasterProcessing( argv, true);
	} catch (InvalidOptionException e) {
            CLIInteractive.printError(res.getString("InvalidOption") + ": " + e.getMessage());
            return 2;
        }

    }
    
    /**
     * Same flow as modify, but nothing is written.
     */
    public int search(String[] argv)
    throws InvalidOptionException, MissingOptionException {
	
	try {
	    return postmasterProcessing(argv, false);
	} catch (InvalidOptionException e) {
            CLIInteractive.printError(res.getString("InvalidOption") + ": " + e.getMessage());
            return 2;
        }
    }

    /**
     * The result is that of the last option set processed, so an earlier failure is overwritten by
     * a later success; for example, sets returning 16 then 0 give 0.
     */
    private int postmasterProcessing(String[] argv, boolean modify)
    throws InvalidOptionException, MissingOptionException {
	
	if (modify) {
	    validOptions = new CLIValidOptions(validModifyOptionsArray);		
	} else {
	    validOptions = new CLIValidOptions(validSearchOptionsArray);
	}

	if (ImAdmin.getPrintUsage()) {
	 	return 0;
	}
	optionValues = validOptions.getDefaultValues();
	parseOptionValues(argv);

	int returnCode = 0;
	// print out the first one
	try {
	    returnCode =
		postmasterProcessingOne(argv, modify);
	} catch (MissingOptionException e) {
	    // In non-interactive mode a missing option in the first set is reported as 3.
	    if (!ImAdmin.getNonInteractive())
	            throw e;
	    CLIInteractive.printMissing(e.getMessage());
	    returnCode = 3;
	}

	// print out the rest if there is any
	while (true)
	    try {
		// Each further option set is parsed into optionValues and processed the same way until
		// NoMoreOptionsException ends the loop; an error in one set is printed and the loop goes
		// on.
		parseNextOptionValues();
		returnCode =
		postmasterProcessingOne(argv, modify);
	
	    } catch (NoMoreOptionsException e) {
		break;
	    } catch (InvalidOptionException e) {
		CLIInteractive.printError(
			res.getString("InvalidOption") + ": " + e.getMessage());
				returnCode = 2;
	    } catch (MissingOptionException e) {
		   CLIInteractive.printMissing(e.getMessage());
		   returnCode = 3;
	    }
			
	return returnCode;
    }

    /**
     * Returns 16 on any failure, the status of a failed restart, and 0 on success or when mta is
     * null.
     */
    private int postmasterProcessingOne(String[] argv, boolean modify)
	    throws InvalidOptionException, MissingOptionException {

	// Prompts for required values that are still missing before any channel is touched.
	boolean missingRequired = true;
	while(missingRequired) {
	    missingRequired = false;
	    promptMissingValues();
	}		
						

	int i = 0;
        int j = 0;

	MTAChOption option = null;
	Vector channelList = null;
	ChannelProperties properties = null;
	String externalName = "null";
	String thisName = "null";

	// With mta unset, nothing is read or written and 0 is returned.
	if (mta != null) {
	    String restart = "true";
            String channelname = optionValues[validOptions.indexOf("C")];
            String postmasterreturn =  optionValues[validOptions.indexOf("U")];
            String postmasterwarning =  optionValues[validOptions.indexOf("u")];		
            if (modify) {
		restart = optionValues[validOptions.indexOf("R")];
            }
		
	    // anyparms is set only in search mode; in modify mode it stays false and is not used.
	    boolean anyparms = false;
	    if (modify) {
	    } else {
		if (postmasterreturn.equals("true")) {anyparms = true;}
		if (postmasterwarning.equals("true")) {anyparms = true;}
	    }

	    // A channel list that cannot be read ends the call with 16 before any output.
	    try {
	   	properties = new ChannelProperties();
	   	channelList = properties.listChannels();
	    } catch (IOException e) {
		return 16;
	    }
	    
	    // For a named channel the loop starts at the last index so it runs exactly once: with 5
	    // channels j is 4 and only index 4 is visited, using the given name rather than the list
	    // entry. An empty list means no iterations.
	    if ("all".equals(channelname)) {
		j = 0;
	    } else {
		j = channelList.size() - 1;
	    }
			
	    for (int chani = j; chani < channelList.size(); chani++){
		if ("all".equals(channelname)) {
		    // Get values for all channels	
		    thisName = (String) channelList.elementAt(chani);
		} else {
		    // Get values only for this channel
		    thisName = channelname;
		}

		if (!modify) {
		    CLIInteractive.printResult(
			"CHANNEL: " + thisName);
		}

		try {
		    // The configuration name is mapped to the external name, which both the channel lookup
		    // and the config file write use.
		    externalName = properties.getGuiName(thisName);
		    MTAChConfigIntf mtaChannel =
		        mta.createChConfig(externalName);
		    option = mtaChannel.getMTAChannelOption (externalName);
		} catch (RemoteException re) {
		    CLIInteractive.printError(res.getString("ChannelModifyFailed"));
		    return 16;
		}

		// A null option is reported as an illegal channel name, followed by the list of channel
		// names, and the call returns 16.
		if (option  == null) {
		    CLIInteractive.printError(res.getString("IllegalChannelName"));
		    CLIInteractive.printError("Current channels are:");
		    for (i = 0; i < channelList.size(); i++) {
			CLIInteractive.printError((String)channelList.elementAt(i));
		    }
		    return 16;
		}

		String warningToPostmaster = null;

		// Modify maps each accepted name to a code from 1 to 4, e.g. err_unconditional to 2 and
		// warn_no_return to 4; an unknown name returns 16 before anything is written for this
		// channel.
		if (modify) {
		    if (postmasterreturn != "null") {
			if (postmasterreturn.equals("err_no_messages")) {
                            option.setReturnToPostmaster(1);
			} else if (postmasterreturn.equals("err_unconditional")) {
                            option.setReturnToPostmaster(2);
			} else if (postmasterreturn.equals("err_no_blank_header")) { 
                            option.setReturnToPostmaster(3);
	                } else if (postmasterreturn.equals("err_no_return")) { 
			    option.setReturnToPostmaster(4);
          		} else {
			    CLIInteractive.printError(res.getString("IllegalPostParam"));
			    return 16;
			}
		    }

		    if (postmasterwarning != "null") {
			if (postmasterwarning.equals("no_warn")) {
                            option.setWarningToPostmaster(1);
			} else if (postmasterwarning.equals("warn_unconditional")) {
                            option.setWarningToPostmaster(2);
			} else if (postmasterwarning.equals("warn_no_blank_originator")) {
                            option.setWarningToPostmaster(3);
			} else if (postmasterwarning.equals("warn_no_return")) {
                            option.setWarningToPostmaster(4);
			} else {
			    CLIInteractive.printError(res.getString("IllegalPostParam"));
			    return 16;
			}
		    }
		} else {
		    // Search maps codes 1 to 4 back to the same names; any other code prints
		    // IllegalPostParam and returns 16, even if lines were already printed.
		    String returnToPostMaster;
		    if (!anyparms || (postmasterreturn == "true")) {
			if (option.getReturnToPostmaster() == 1) {
			    returnToPostMaster = "err_no_messages";
			} else if (option.getReturnToPostmaster() == 2) {
			    returnToPostMaster = "err_unconditional";
			} else if (option.getReturnToPostmaster() == 3) {
			    returnToPostMaster = "err_no_blank_header";
			} else if (option.getReturnToPostmaster() == 4) {
			    returnToPostMaster = "err_no_return";
			} else {
			    CLIInteractive.printError(res.getString("IllegalPostParam"));
			    return 16;
			}
			
		        CLIInteractive.printResult(
				"undeliverablereturn: " + returnToPostMaster);
		
		    }

		    if (!anyparms || (postmasterwarning == "true")) {
			if (option.getWarningToPostmaster() == 1) {
			    warningToPostmaster = "no_warn";
			} else if (option.getWarningToPostmaster() == 2) {
			    warningToPostmaster = "warn_unconditional";
			} else if (option.getWarningToPostmaster() == 3) {
			    warningToPostmaster = "warn_no_blank_originator";
			} else if (option.getWarningToPostmaster() == 4) {
			    warningToPostmaster = "warn_no_return";
			} else {
			    CLIInteractive.printError(res.getString("IllegalPostParam"));
			    return 16;
			}
			CLIInteractive.printResult(
				"undeliverablewarning: " + warningToPostmaster);
		    }
		}
		// Each channel is written as soon as it is processed, so under "all" a failure on a later
		// channel leaves earlier channels already changed.
		if (modify) {
		    // modify the config file for real
		    try {
			cf = new MTAConfigFile();
		    } catch (IOException e) {
			CLIInteractive.printError(res.getString("ConfFileFailure"));
			return 16;
		    }
		    try {
			cf.modifyChannel(externalName, option);
		    } catch (IOException e) {
			CLIInteractive.printError(res.getString("ConfFileFailure"));
			return 16;
		    } catch (ChannelNotConfiguredException e) {
			CLIInteractive.printError(res.getString("ChanConfigFailure"));
			return 16;
		    }
	        }
	    }
	    // restartMTA is called, and its status returned, only when the R value equals "false"; in
	    // search mode restart stays "true", so no restart happens.
	    if (restart.equals("false")) {
	        return mta.restartMTA();
	    }
	}
	
	return 0;
    }

}
