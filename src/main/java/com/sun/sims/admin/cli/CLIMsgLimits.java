package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.mta.ChannelNotConfiguredException;
import COM.Sun.sunsoft.sims.admin.mta.ChannelProperties;
import COM.Sun.sunsoft.sims.admin.mta.MTAChConfigIntf;
import COM.Sun.sunsoft.sims.admin.mta.MTAChOption;
import COM.Sun.sunsoft.sims.admin.mta.MTAConfigFile;
import COM.Sun.sunsoft.sims.admin.mta.MTA_UTILS;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * The class of objects that handles search and modification commands
 * related to message limits for channels.
 * These commands require a channel name and a few the optional
 * parameters::-
 *  j     The maximum number of lines, on input, that will be accepted
 *  J     The maximum total bytes, on input, that will be accepted
 *  z     The maximum number of lines that will be handled in a
 *        single message
 *  Z     The maximum number of bytes that will be handled in a
 *        single message
 *  c     The maximum number of recipients that will be processed for
 *        a single message
 *  n     The maximum line length supported by the channel.
 */
public class CLIMsgLimits extends CLIObject {
    static final String sccs_id="";
    public String getClassVersion() {
        return sccs_id;
    }

        // Array describing the valid and required options for Modify
    private String [][] validModifyOptionsArray =
        {
//           Name, Required?, Default, Permission?, Arguments?, Description
            { "C",     "true",  "all",   "false", "true",
              "ChannelOptDesc_channelname" },
            { "R",     "false", "false", "false", "true",
              "ChannelOptDesc_restart", },
            { "j",     "true",  "null", "false", "true",
              "ChannelOptDesc_rejectlinelimit" },
            { "z",     "true",  "null", "false", "true",
              "ChannelOptDesc_fraglinelimit" },
            { "J",     "true",  "null", "false",  "true",
              "ChannelOptDesc_rejectsizelimit" },
             { "Z",     "true",  "null", "false", "true",
              "ChannelOptDesc_fragsizelimit" },
            { "c",     "true",  "null", "false", "true",
              "ChannelOptDesc_rejectrecipientlimit" },
            { "n",     "true",  "null", "false", "true",
              "ChannelOptDesc_maxlinelength" },
        };

    // Array describing the valid and required options for Search
    private String [][] validSearchOptionsArray =
        {
//          Name, Required?, Default, Permission?, Arguments?, Description
            { "C", "true", "all", "false", "true",
              "ChannelOptDesc_channelname", },
            { "j", "false",  "null", "false",  "true",
              "ChannelOptDesc_rejectlinelimit" },
            { "z", "false", "null", "false", "true",
              "ChannelOptDesc_fraglinelimit"  },
            { "J", "false", "null", "false", "true",
              "ChannelOptDesc_rejectsizelimit" },
            { "Z", "false", "null", "false", "true",
              "ChannelOptDesc_fragsizelimit" },
            { "c", "false", "null", "false", "true",
              "ChannelOptDesc_rejectrecipientlimit" },
            { "n", "false", "null", "false", "true",
              "ChannelOptDesc_maxlinelength" },
        };
    private  MTAConfigFile cf;

    /**
     * Constructor for the CLIMsgLimits class
     */
    public  CLIMsgLimits() {
        super();
        newCLIMTAImpl();
    };

    /**
     * Modify the message limits parameters from command line.
     * Arguments for this command are parsed from the command line.
     */
    public int modify(String [] argv)
                throws InvalidOptionException, MissingOptionException {

        int     returnCode;
        // Invalid options are reported here and returned as code 2. A MissingOptionException from
        // the first pass still reaches the caller.
        try {
            returnCode = limitsProcessing(argv, true);
        } catch (InvalidOptionException e) {
            CLIInteractive.printError(res.getString("InvalidOption")
                + ": " + e.getMessage());
            returnCode = 2;
        }
        return returnCode;
    }

        /**
         * Search for a message limit configuration parameters from the command line.
         * Arguments for this command are parsed from the command line.
         */
    public int search(String [] argv)
        throws InvalidOptionException, MissingOptionException {

        int     returnCode;
        try {
            returnCode = limitsProcessing(argv, false);
        } catch (InvalidOptionException e) {
            CLIInteractive.printError(res.getString("InvalidOption")
                + ": " + e.getMessage());
            returnCode = 2;
        }
        return returnCode;
    }

    /**
     * Search or modify the message limits parameters.
     * Arguments for this command are parsed from the command line.
     */
    private int limitsProcessing(String [] argv, boolean modify)
        throws InvalidOptionException, MissingOptionException {


        // Modify marks every limit as required and search marks them all optional. The chosen
        // table also fixes the indexes that indexOf returns below.
        if (modify)
            validOptions = new CLIValidOptions(validModifyOptionsArray);
        else
            validOptions = new CLIValidOptions(validSearchOptionsArray);

        // If usage printing was requested, return
        if(ImAdmin.getPrintUsage())
            return 0;
        // Defaults are loaded before parsing, so an option absent from argv keeps its table
        // default: "all" for C, "null" for a limit.
        optionValues = validOptions.getDefaultValues();

        // Parse the values found on the command line
        parseOptionValues(argv);

        String channelname = optionValues[validOptions.indexOf("C")];

        int returnCode = 0;
        // Run through the pass with the command line values,
        // prompting in interactive mode is some values are missing.
        try {
            returnCode = limitsProcessingOne(argv, modify);
        } catch (MissingOptionException e) {
            // In interactive mode a missing required option on the first pass ends the command. In
            // non-interactive mode it is dropped and the loop below goes on to the next value set.
            if (!ImAdmin.getNonInteractive())
                throw e;
        }

        // Now iterate in interactive mode (or until we're out of values to process).
        boolean more = true;
        while ( more ) {
            // Each later value set starts from the defaults again, but takes the command-line
            // channel as its C default. A set that omits C therefore applies to the same channel.
            optionValues = validOptions.getDefaultValues();
            // restore values.
            optionValues[validOptions.indexOf("C")] = channelname;
            // A failing set is reported and recorded as 2 (invalid) or 3 (missing), and the loop
            // continues. Only NoMoreOptionsException ends the loop, so the code of the last set
            // processed is returned.
            try {
                parseNextOptionValues();
                returnCode = limitsProcessingOne(argv, modify);
            } catch (NoMoreOptionsException e) {
                more = false;
            } catch (InvalidOptionException e) {
                CLIInteractive.printError(res.getString("InvalidOption")
                    + ": " + e.getMessage());
                returnCode = 2;
            } catch (MissingOptionException e) {
                CLIInteractive.printMissing(e.getMessage());
                returnCode = 3;
            }
        }
        // Codes seen here: 0 for success or usage, 2 for an invalid option, 3 for a missing
        // option, 16 for failures inside limitsProcessingOne, and the status of a failed restart.
        return returnCode;
    }


    /**
     * Search or modify the limits parameters.
     * Arguments for this command are parsed from the command line.
     */
    private int limitsProcessingOne(String [] argv, boolean modify)
        throws InvalidOptionException, MissingOptionException {

        // If a values is missing, prompt for it interactively.
        boolean     missingRequired = true;
        // The flag is cleared before the call, so promptMissingValues runs exactly once.
        while (missingRequired) {
            missingRequired = false;
            promptMissingValues();
        }

        int     i = 0;
        int     int_value = 0;
        int     j = 0;
        MTAChOption  option = null;
        Vector  channelList = null;
        ChannelProperties properties = null;
        String  externalName = "null";
        String  thisName     = "null";

        // Without an MTA handle nothing is searched or modified, and the result is 0.
        if ( mta != null ) {

            // Assign the values locally
            String restart      = "true";
            String channelname       = optionValues[validOptions.indexOf("C")];
            String linelimit         = optionValues[validOptions.indexOf("j")];
            String blocklimit        = optionValues[validOptions.indexOf("J")];
            String maxlines          = optionValues[validOptions.indexOf("z")];
            String maxblocks         = optionValues[validOptions.indexOf("Z")];
            String addrspermsg       = optionValues[validOptions.indexOf("c")];
            String maxlength         = optionValues[validOptions.indexOf("n")];

            if ( modify )
                restart              = optionValues[validOptions.indexOf("R")];


        // If no optional values are specified in search mode, we print them all.
        // Here we set the anyparms variable accordingly.

            boolean anyparms = false;
            // Search treats an option as requested only when its value is the string "true". When
            // none is requested, all six limits are printed.
            if (!modify) {
                if (linelimit.equals("true"))     anyparms = true;
                if (blocklimit.equals("true"))    anyparms = true;
                if (maxlines.equals("true"))      anyparms = true;
                if (maxblocks.equals("true"))     anyparms = true;
                if (addrspermsg.equals("true"))   anyparms = true;
                if (maxlength.equals("true"))     anyparms = true;
            }



            // get the channels list
            try {
                properties = new ChannelProperties();
                // If the channel list cannot be read, the command ends with 16 and prints no
                // message.
                channelList = properties.listChannels();
            } catch (IOException e) {
                return(16);
            }

            // if "all" channels were requested, set the limits to cover the entire list,
            // otherwise the only check the one channel.
            if (channelname.equals("all"))
                j = 0;
            else
                j = channelList.size() - 1;

            // For a named channel the loop starts at size - 1, so it runs once and uses
            // channelname rather than the list entry. With an empty list it starts at -1 and still
            // runs once. For "all" over an empty list it runs zero times.
            for (int chani = j; chani < channelList.size(); chani++) {
                if ( channelname.equals("all") )
                    thisName = ((String)channelList.elementAt(chani));
                else
                    thisName = channelname;

                // Search prints a header for each channel.
                if (!modify)
                    CLIInteractive.printResult("CHANNEL: "+thisName);

                // get the option record for this channel
                try {
                    // The record is looked up by the GUI name, and the same external name is used
                    // for the config write below. A remote failure returns 16 even in search mode,
                    // with the ChannelModifyFailed message.
                    externalName = properties.getGuiName(thisName);
                    MTAChConfigIntf mtaChannel = mta.createChConfig(externalName);
                    option = mtaChannel.getMTAChannelOption(externalName);

                } catch (RemoteException e) {
                    CLIInteractive.printError(res.getString("ChannelModifyFailed"));
                    return 16;
                }

                // An unknown channel ends the command with 16 after listing every known channel
                // name.
                if (option == null) {
                    CLIInteractive.printError(res.getString("IllegalChannelName"));
                    CLIInteractive.printError("Current channels are:");
                    for (i = 0; i < channelList.size(); i++)
                        CLIInteractive.printError((String)channelList.elementAt(i));
                    return(16);
                }

                // Each limit takes a non-negative decimal integer or the word "unlimited", which
                // is stored as -1. A non-integer, a value beyond the int range or a negative
                // number returns 16 before this channel is written. Setters already called have
                // changed only the in-memory option record.
                if (modify) {
                    /*** Set the option values specified from input values ***/
                    if ( (linelimit != "null") &&
                                         (!linelimit.equals("unlimited"))) {
                        try {
                            int_value = new Integer(linelimit).intValue();
                        } catch (NumberFormatException e) {
                            CLIInteractive.printError(linelimit +
                                " - " + res.getString("IllegalInteger"));
                            return(16);
                        }
                        if (int_value < 0) {
                            CLIInteractive.printError(res.getString("NegativeLimit"));
                            return(16);
                        }
                        option.setLineLimit(int_value);
                    } else if ((linelimit.equals("unlimited")))
                        option.setLineLimit(-1);

                    if ( (blocklimit != "null") &&
                                         (!blocklimit.equals("unlimited"))) {
                        try {
                            int_value = new Integer(blocklimit).intValue();
                        } catch (NumberFormatException e) {
                            CLIInteractive.printError(blocklimit +
                                " - " + res.getString("IllegalInteger"));
                            return(16);
                        }
                        if (int_value < 0) {
                            CLIInteractive.printError(res.getString("NegativeLimit"));
                            return(16);
                        }
                        option.setBlockLimit(int_value);
                    } else if ((blocklimit.equals("unlimited")))
                        option.setBlockLimit(-1);

                    if ( (maxlines != "null") && (!maxlines.equals("unlimited"))) {
                        try {
                            int_value = new Integer(maxlines).intValue();
                        } catch (NumberFormatException e) {
                            CLIInteractive.printError(maxlines +
                                " - " + res.getString("IllegalInteger"));
                            return(16);
                        }
                        if (int_value < 0) {
                            CLIInteractive.printError(res.getString("NegativeLimit"));
                            return(16);
                        }
                        option.setMaxLines(int_value);
                    } else if ((maxlines.equals("unlimited")))
                        option.setMaxLines(-1);

                    if ( (maxblocks != "null") &&
                                         (!maxblocks.equals("unlimited"))) {
                        try {
                            int_value = new Integer(maxblocks).intValue();
                        } catch (NumberFormatException e) {
                            CLIInteractive.printError(maxblocks +
                                " - " + res.getString("IllegalInteger"));
                            return(16);
                        }
                        if (int_value < 0) {
                            CLIInteractive.printError(res.getString("NegativeLimit"));
                            return(16);
                        }
                        option.setMaxBlocks(int_value);
                    } else if ((maxblocks.equals("unlimited")))
                        option.setMaxBlocks(-1);

                    if ( (addrspermsg != "null") &&
                                         (!addrspermsg.equals("unlimited"))) {
                        try {
                            int_value = new Integer(addrspermsg).intValue();
                        } catch (NumberFormatException e) {
                            CLIInteractive.printError(addrspermsg +
                                " - " + res.getString("IllegalInteger"));
                            return(16);
                        }
                        if (int_value < 0) {
                            CLIInteractive.printError(res.getString("NegativeLimit"));
                            return(16);
                        }
                        option.setAddrsPerMsg(int_value);
                    } else if ((addrspermsg.equals("unlimited")))
                        option.setAddrsPerMsg(-1);

                    // Maximum line length has no "unlimited" form. That word fails the integer
                    // parse and returns 16.
                    if (maxlength != "null") {
                        try {
                            int_value = new Integer(maxlength).intValue();
                        } catch (NumberFormatException e) {
                            CLIInteractive.printError(maxlength +
                                " - " + res.getString("IllegalInteger"));
                            return(16);
                        }
                        if (int_value < 0) {
                            CLIInteractive.printError(res.getString("NegativeLimit"));
                            return(16);
                        }
                        // values above 1000 are capped at 999
                        if (int_value > 1000)
                            int_value = 999;
                        // Under the cap, 1000 is stored as given, while 1001 is stored as 999.
                        option.setLineLength(int_value);
                    }

                /**** print the value for the option *****/
                } else {

                    // In search mode each limit prints when no option was requested, or when this
                    // option is not the "null" default. A stored -1 is shown as NOLIMIT.
                    if (anyparms && linelimit == "null")
                        ; // something to remove the else completely is needed
                    else {
                        if (option.getLineLimit() != -1)
                            CLIInteractive.printResult("rejectlinelimit: " +
                                   option.getLineLimit());
                        else
                            CLIInteractive.printResult("rejectlinelimit: NOLIMIT");
                }
                     if (anyparms && blocklimit == "null")
                         ; // something to remove the else completely is needed
                     else {
                         if (option.getBlockLimit() != -1)
                             CLIInteractive.printResult("rejectsizelimit: " +
                                   option.getBlockLimit());
                         else
                             CLIInteractive.printResult("rejectsizelimit: NOLIMIT");
                }

                if (anyparms && maxlines == "null")
                    ; // something to remove the else completely is needed
                else {
                if (option.getMaxLines() != -1)
                    CLIInteractive.printResult("fraglinelimit: " +
                                    option.getMaxLines());
                else
                    CLIInteractive.printResult("fraglinelimit: NOLIMIT");
            }

            if (anyparms && maxblocks == "null")
                ; // something to remove the else completely is needed
            else {
            if (option.getMaxBlocks() != -1)
                CLIInteractive.printResult("fragsizelimit: " +
                                    option.getMaxBlocks());
            else
                CLIInteractive.printResult("fragsizelimit: NOLIMIT");
        }

        if (anyparms && addrspermsg == "null")
            ; // something to remove the else completely is needed
        else {
        if (option.getAddrsPerMsg() != -1)
            CLIInteractive.printResult("rejectrecipientlimit: " +
                           option.getAddrsPerMsg());
        else
            CLIInteractive.printResult("rejectrecipientlimit: " +
                           "NOLIMIT");
        }

        if (anyparms && maxlength == "null")
            ; // something to remove the else completely
        else {
        if (option.getLineLength() != -1)
            CLIInteractive.printResult("maxlinelength: " +
                           option.getLineLength());
        else
            CLIInteractive.printResult("maxlinelength: NOLIMIT");
    }
}

// The config file is written inside the channel loop, so with "all" each channel gets its own
// write. Input errors already fail on the first channel, before any write. A later channel that
// returns 16 leaves the earlier channels written.
if (modify) {
    try {
    cf = new MTAConfigFile();
    }  catch (IOException e) {
            CLIInteractive.printError(res.getString("ConfFileFailure"));
            return(16);
        }

try {
    // ChannelNotConfiguredException is reported as ChanConfigFailure and other I/O errors as
    // ConfFileFailure. Both return 16.
    cf.modifyChannel(externalName, option);
}  catch (IOException e) {
        CLIInteractive.printError(res.getString("ConfFileFailure"));
        return(16);
} catch (ChannelNotConfiguredException e) {
        CLIInteractive.printError(res.getString("ChanConfigFailure"));
        return(16);
    }
}
}

// The imta restart command line is only built and logged at level 5 here. The restart itself goes
// through mta.restartMTA().
StringBuffer cmdStr = new StringBuffer(MTA_UTILS.IMTA_SBIN_DIR);
cmdStr.append("imta restart");
MTA_UTILS.log("cmd = "+cmdStr, 5);
// restart is "false", the R default in the modify table, unless -R was given. Search keeps
// "true", so only modify can restart, and only after every channel was written; a failed restart
// is its result.
if (restart.equals("false"))
    return(mta.restartMTA());
return(0);

                } else {
return(0);
        }
    }
}
