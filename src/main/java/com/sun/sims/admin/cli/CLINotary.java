package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.mta.ChannelNotConfiguredException;
import COM.Sun.sunsoft.sims.admin.mta.ChannelProperties;
import COM.Sun.sunsoft.sims.admin.mta.MTAChConfigIntf;
import COM.Sun.sunsoft.sims.admin.mta.MTAChOption;
import COM.Sun.sunsoft.sims.admin.mta.MTAConfigFile;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The class of objects that handles search and modification commands
 * related to notification schedules.
 */
public class CLINotary extends CLIObject {
    static final String sccs_id="";
    public String getClassVersion() {
        return sccs_id;
    }
    private String [][] validModifyOptionsArray =
        {
//           Name, Required?, Default, Permission?, Arguments?, Description
            { "C",     "true",  "all",   "true", "true",
              "ChannelOptDesc_channelname" },
            { "R",     "false", "false", "false", "true",
              "ChannelOptDesc_restart", },
            { "S",     "true",  "null", "false", "true",
              "ChannelOptDesc_schedule" },
        };

    private String [][] validSearchOptionsArray =
        {
//           Name, Required?, Default, Permission?, Arguments?, Description
            { "C",     "true",  "all",   "true", "true",
              "ChannelOptDesc_channelname" },
            { "S", "false", "null", "false", "true",
              "ChannelOptDesc_schedule" },
        };
    /**
     * A new instance is created for each modified channel just before its write. Only the modify
     * path uses it.
     */
    private MTAConfigFile cf;


    /**
     * Constructor for the CLINotary class
     */
    public CLINotary() {
        super();
        newCLIMTAImpl();
    };

    /**
     * Set    the parameters for notary channels from command line.
     * Arguments for this command are parsed from the command line.
     */
    public int modify(String [] argv)
        throws InvalidOptionException, MissingOptionException {

        int     returnCode;
        // Invalid options are reported here as code 2. A MissingOptionException from the first
        // pass still reaches the caller.
        try {
            returnCode = notaryProcessing(argv, true);
        } catch (InvalidOptionException e) {
            CLIInteractive.printError(res.getString("InvalidOption")
                + ": " + e.getMessage());
            returnCode = 2;
        }
        return returnCode;
    }

        /**
         * Get the notice schedule from the command line.
         * Arguments for this command are parsed from the command line.
         */
    public int search(String [] argv)
        throws InvalidOptionException,
            MissingOptionException {

        int     returnCode;
        try {
            returnCode = notaryProcessing(argv, false);
        } catch (InvalidOptionException e) {
            CLIInteractive.printError(res.getString("InvalidOption")
                + ": " + e.getMessage());
            returnCode = 2;
        }
        return returnCode;
    }

    /**
     * Search or modify the notice schedule from the command line.
     * Arguments for this command are parsed from the command line.
     */
    private int notaryProcessing(String [] argv, boolean modify)
        throws InvalidOptionException, MissingOptionException {

        if (modify)
            validOptions = new CLIValidOptions(validModifyOptionsArray);
        else
            validOptions = new CLIValidOptions(validSearchOptionsArray);

        // If usage printing was requested, return
        if(ImAdmin.getPrintUsage())
            return 0;
        optionValues = validOptions.getDefaultValues();

        // Parse the values found on the command line
        parseOptionValues(argv);

        int returnCode = 0;
        // Run through the pass with the command line values,
        // prompting in interactive mode is some values are missing.
        try {
            returnCode = notaryProcessingOne(argv, modify);
        } catch (MissingOptionException e) {
            // In interactive mode a missing required option on the first pass ends the command. In
            // non-interactive mode it is reported as 3 and later value sets are still processed.
            if (!ImAdmin.getNonInteractive())
                throw e;
            CLIInteractive.printMissing(e.getMessage());
            returnCode = 3;
        }

        // Now iterate in interactive mode (or until we're out of values to process).
        boolean more = true;
        while ( more ) {
            // Failing sets are recorded as 2 or 3 and the loop continues until
            // NoMoreOptionsException, so the last set's code is returned. optionValues is not
            // reset to defaults here.
            try {
                parseNextOptionValues();
                returnCode = notaryProcessingOne(argv, modify);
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
        return returnCode;
    }


    /**
     * Search or modify the notice schedule from the command line.
     */
    private int notaryProcessingOne(String [] argv, boolean modify)
        throws InvalidOptionException, MissingOptionException {
        // If a values is missing, prompt for it interactively.
        boolean     missingRequired = true;
        // The flag is cleared before the call, so promptMissingValues runs exactly once.
        while (missingRequired) {
            missingRequired = false;
            promptMissingValues();
        }
        int     i = 0;
        int     j = 0;
        String  value = null;
        MTAChOption  option = null;
        Vector  channelList = null;
        ChannelProperties properties = null;
        String  externalName = "null";
        String  thisName     = "null";

        if ( mta != null ) {

            // Assign the values locally
            String restart      = "true";
            String channelname       = optionValues[validOptions.indexOf("C")];
            String notices           = optionValues[validOptions.indexOf("S")];

            if ( modify )
                restart              = optionValues[validOptions.indexOf("R")];


        // If no optional values are specified in search mode, we print them all.
        // Here we set the anyparms variable accordingly.

            boolean anyparms = false;
            if (!modify) {
                // Search treats S as requested only when its value is the string "true".
                if (notices.equals("true"))       anyparms = true;
            }

            // get the channels list
            try {
                properties = new ChannelProperties();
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


            // A named channel starts at size - 1 and so runs once using channelname; an empty list
            // still gives one pass starting at -1.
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
                    // A remote failure returns 16 in search mode too. An unknown channel lists all
                    // channels and returns 16.
                    externalName = properties.getGuiName(thisName);
                    MTAChConfigIntf mtaChannel = mta.createChConfig(externalName);
                    option = mtaChannel.getMTAChannelOption(externalName);

                } catch (RemoteException e) {
                    CLIInteractive.printError(res.getString("ChannelModifyFailed"));
                    return 16;
                }

                if (option == null) {
                    CLIInteractive.printError(res.getString("IllegalChannelName"));
                    CLIInteractive.printError("Current channels are:");
                    for (i = 0; i < channelList.size(); i++)
                        CLIInteractive.printError((String)channelList.elementAt(i));
                    return(16);
                }
                // This holds at most five notice days. Unused trailing entries stay 0, and search
                // output treats the first 0 as the end of the list.
                int[]   days = new int [5];
                String  day_list = "";

                if (modify) {
                    /*** Set the option values specified from input values ***/
                    if (notices != "null") {
                        int this_value = 0;
                        int last_value = 0;
                        StringTokenizer st = new StringTokenizer(notices, ",");
                        // S must be a comma list of two to five days. StringTokenizer skips empty
                        // fields, so "1,,3" counts as two tokens.
                        if ((st.countTokens() < 2) || (st.countTokens() > 5)) {
                            CLIInteractive.printError(res.getString("IllegalNoticeParam"));
                            return(16);
                        }

                        i = 0;
                        while (st.hasMoreTokens()) {
                            last_value = this_value;
                            value = st.nextToken();
                            try {
                            this_value = Integer.valueOf(value).intValue();
                            } catch (NumberFormatException e) {
                            CLIInteractive.printError(value +
                                      " - " + res.getString("IllegalInteger"));
                            return(16);
                            }
                            // Days must rise strictly and lie in 1..15, with the first compared
                            // against 0. For example, "1,3,7" is stored as {1,3,7,0,0}, while
                            // "3,3" and "0,2" return 16 before any write.
                            if ((this_value <= last_value) || (this_value < 1)
                                || (this_value > 15)) {
                                CLIInteractive.printError(
                                    res.getString("IllegalNoticeParam"));
                                return(16);
                            }
                            days[i] = this_value;
                            i++;
                        }
                    // When S is left at its default the record is unchanged, but it is still
                    // written back below.
                    option.setNotices(days);
                }
                /**** print out the values we have here ****/
                } else {
                    if (anyparms && notices != "true")
                        ; // something to remove the else completely
                    else {
                     // Entries are joined up to the first 0, then the trailing comma is cut:
                     // {1,3,7,0,0} gives "1,3,7".
                     days = option.getNotices();
                     for (i = 0; i < days.length; i++) {
                         if (days[i] != 0)
                     day_list = day_list.concat(String.valueOf(days[i]) + ",");
                         else
                             break;
                     }
                     day_list = day_list.substring(0, day_list.lastIndexOf(","));
                     CLIInteractive.printResult("schedule: "+day_list);
                }
            }


            // The write happens per channel inside the loop. With "all", a failure on a later
            // channel leaves earlier channels already written.
            if ( modify ) {
            try {
                cf = new MTAConfigFile();
            }  catch (IOException e) {
                CLIInteractive.printError(res.getString("ConfFileFailure"));
                return(16);
            }

            try {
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

    // restart is "false", the R default, unless -R was given. Search keeps "true", so only modify
    // restarts, after all channels are written; a failed restart is its result.
    if ( restart.equals("false") )
        return(mta.restartMTA());

    return(0);

                } else {
return(0);
        }
    }
}
