/*
 * Supplies the US English text for the imadmin command-line tool as a table of key and message
 * pairs. CLIUsage loads a bundle through ResourceBundle.getBundle with the base name
 * com.sun.sims.admin.cli.CLIResourceBundle and the default locale, so under en_US the standard
 * name-suffix lookup picks this class. Many values are fragments joined to other text at run time:
 * some begin with ": " and follow a name, and some end with a space and come before a value. For
 * example, printUsage builds "Usage: imadmin add user [options]" from UsageMessage, the task, the
 * object and UsageOptions.
 */
package com.sun.sims.admin.cli;

/** Class CLIResourceBundle_en_US
 *
 * Internationalizable resource bundle for imadmin in en_US
 */
public class CLIResourceBundle_en_US extends CLIResourceBundle
{
    /** Store SCCS keywords. */
    static final String sccs_id = "@(#)CLIResourceBundle_en_US.java\t1.35\t11/16/98 SMI";

    /**
     * ResourceBundle.getBundle creates class-based bundles by reflection, so this public
     * constructor with no arguments must stay. It needs no setup because all of the data is in the
     * static table.
     */
    public CLIResourceBundle_en_US()
    {
    }

    /**
     * Gives the superclass the key and message rows that it searches. Renaming or removing a key
     * breaks every caller that still asks for the old key.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so any change a caller makes to a
        // row is seen by every later lookup.
        return contents;
    }

    /**
     * Each row holds exactly two Strings: the lookup key first, then the text. The keys must match
     * the strings that callers pass to getString. CLIUsage reads UsageMessage, UsageOptions,
     * UsageWhere and UsageValue, and it passes each option's description string from
     * CLIValidOptions as a key. The length of UsageValue also sets the layout. "<value>" is 7
     * characters, so an option that takes no value gets 7 extra spaces of padding, which keeps its
     * description in line with the others. If that text is translated to a different length, the
     * column width changes with it.
     */
    protected static final Object[][] contents =
    {
	// Each {"xxx","yyy"} element pairs a lookup key "xxx" with
	// the localized message string "yyy".

        // LOCALIZE THIS

        { "Alert" , "ALERT" },
        { "ArrayCopyMsg" , "Sun Message Store Deletion failure. Unable to create array of users to delete." },
        { "ArrayIndexOutofBoundsMsg" , "Out of bounds array index is " },
        { "ChanConfigFailure" , "Channel configuration failure" },
        { "ChannelAddFailed" , "Add channel failed." },
        { "ChannelModifyFailed" , "Add modify failed." },
        { "IllegalChannelName" , "Illegal Channel Name" },
        { "IllegalPostParam" , "Illegal Post Param" },
        { "IllegalNoticeParam" , "Illegal Notice Param" },
        { "ConfFileFailure" , "Failed opening imta.cnf" },
        { "ChanConfigFailure" , "Channel configuration failure" },
        { "ChannelOptDesc_channelname", "channel name" },
        { "ChannelOptDesc_channeltype", "channel type" },
        { "ChannelOptDesc_charset7", "7 bit character set label" },
        { "ChannelOptDesc_charset8", "8 bit character set label" },
        { "ChannelOptDesc_fraglinelimit", "fragment submitted msgs when maximum lines exceeds" },
        { "ChannelOptDesc_fragsizelimit", "fragment submitted msgs when size exceeds (blocks)" },
        { "ChannelOptDesc_maxlinelength", "maximum line length" },
        { "ChannelOptDesc_notices", "Delivery status notification" },
        { "ChannelOptDesc_rejectlinelimit", "reject received msgs when lines exceeds" },
        { "ChannelOptDesc_rejectrecipientlimit", "maximum recipients" },
        { "ChannelOptDesc_rejectsizelimit", "reject received msgs when size exceeds (blocks)" },
        { "ChannelOptDesc_routerhost", "host to route to" },
        { "ChannelOptDesc_routerport", "port to route to" },
        { "ChannelOptDesc_undeliverablereturn", "return undelivered mail parameter" },
        { "ChannelOptDesc_undeliverablewarning", "warnings about undelivered mail parameter" },
        { "ChannelOptDesc_restart", "restart" },
        { "ChannelOptDesc_schedule", "notification schedule" },
        { "ConfFileFailure" , "Failed opening imta.cnf" },
        { "Datasource" , "Sun Internet Mail Server 3.x Administrative CLI" },
        { "Debug" , "Debug" },
        { "DebugMailDeliveryOptionValues" , "maildeliveryoptionValues bitwise = " },
        { "DeletedUser" , "Deleted User" },
        { "DeleteSunMSFailed" , "Failed to remove Sun Message Stores for userid(s):  " },
        { "DeleteUserids" , "Attempting deletion of Sun Message Stores for userid(s):" },
        { "DistListFound" , "Distribution list detected.  Not a shared mailbox." },
        { "DSAddFailed" , ": LDAP add failed with status " },
        { "DSAddSucceeded" , ": LDAP add succeeded." },
        { "DSDeleteFailed" , ": LDAP delete failed." },
        { "DSDeleteSucceeded" , ": LDAP delete succeeded." },
        { "DSModifyFailed" , ": LDAP modify failed." },
        { "DSModifySucceeded" , ": LDAP modify succeeded." },
        { "DSSearchFailed" , ": LDAP search failed." },
        { "Enter" , "Enter " },
        { "Error" , "Error" },
        { "FileNotFound" , "File not found: " },
        { "GroupAddSucceeded" , ": group added." },
        { "GroupDeleteNotFound" , ": group not found, delete group failed." },
        { "GroupDeleteSucceeded" , ": group deleted." },
        { "GroupModifyFailed" , "Modify group failed." },
        { "GroupModifyNotFound" , ": group not found, modify group failed." },
        { "GroupModifySucceeded" , ": group modified." },
        { "GroupOptDesc_authorizeddomains", "group's authorized domains" },
        { "GroupOptDesc_D", "distinguished name to bind to the directory" },
        { "GroupOptDesc_expandable", "whether group is viewable <yes|no>" },
        { "GroupOptDesc_extauthorizedsubmitters", "group's external authorized submitters" },
        { "GroupOptDesc_extmembers", "group's external members" },
        { "GroupOptDesc_extowner", "whether group owner is external to organization <yes|no>" },
        { "GroupOptDesc_extunauthorizedsubmitters", "group's external unauthorized submitters" },
        { "GroupOptDesc_faxnumber", "group's fax number (in international format)" },
        { "GroupOptDesc_groupname", "group's name" },
        { "GroupOptDesc_intauthorizedsubmitters", "group's internal authorized submitters" },
        { "GroupOptDesc_intmembers", "group's internal members" },
        { "GroupOptDesc_intunauthorizedsubmitters", "group's unauthorized internal submitters" },
        { "GroupOptDesc_maildeliveryoption", "mail delivery option <shared|program|file>" },
        { "GroupOptDesc_maildomain", "group's mail domain" },
        { "GroupOptDesc_mailhost", "group's mail host" },
        { "GroupOptDesc_alternatehost", "alternate host on which the slapd server is running" },
        { "GroupOptDesc_moderator", "group moderator's electronic mail address (in RFC822 format)" },
        { "GroupOptDesc_owneraddress", "group owner's electronic mail address (in RFC822 format)" },
        { "GroupOptDesc_passwd", "group password" },
        { "GroupOptDesc_postaladdress", "group's postal address" },
        { "GroupOptDesc_senderrorsto", "address to send errors to" },
        { "GroupOptDesc_sendrequeststo", "address to send requests to" },
        { "GroupOptDesc_telephonenumber", "group's telephone number (in international format)" },
        { "GroupOptDesc_unauthorizeddomains", "group's unauthorized domains" },
        { "GroupOptDesc_w", "password to bind to the directory" },
        { "GroupSearchFailed" , "Search group failed." },
        { "IllegalChannelName" , "Illegal Channel Name" },
        { "IllegalNoticeParam" , "Illegal Notice Param" },
        { "IllegalPostParam" , "Illegal Post Param" },
        { "IMAPServerMustRunDel" , "IMAP server must be operating in order to delete " +
                                    "Sun Message Store POP or IMAP users. " },
        { "IMAPServerRunningUnsure" , "Unable to determine if IMAP Server is running." },
        { "IMTADirsyncFailed" , ": imta-dirsync (1M) failed with status " },
        { "IMTADirsyncNotRun" , ": imta-dirsync (1M) not run." },
        { "IMTADirsyncSucceeded" , ": imta-dirsync (1M) succeeded." },
        { "IndeterminateMaildeliveryoption" , "Unable to determine which mail store(s) " +
                                               "exist for Distinguished Name: " },
        { "InvalidFile" , "Invalid file" },
        { "InvalidObject" , "Invalid Object" },
        { "InvalidOption" , "Invalid Option" },
        { "InvalidTask" , "Invalid Task" },
        { "InvalidValue" , "Invalid value for " },
        { "IOExceptionreadLine" , "Unable to readLine from stdin IOException:  " },
        { "ManualRmMIMEFile" , "MIME file must be manually removed." },
        { "ManualRmvarmailFile" , "/var/mail file must be manually removed." },
        { "MissingOption" , "Missing required option" },
        { "NegativeLimit" , "Negative Limit" },
        { "IllegalInteger" , "Illegal Integer" },
        { "NO" , "no" },
        { "NOABBREV" , "n" },
        { "Object" , "<object>" },
        { "ObjectGroup" , "group" },
        { "ObjectImta" , "imta" },
        { "ObjectMsgLimits" , "msglimits" },
        { "ObjectNotary" , "notary" },
        { "ObjectOptDesc_imtadirsync", "threshold for imta-dirsync" },
        { "ObjectOptDesc_ldapport", "LDAP server port. default 389, must be numeric value" },
        { "ObjectOrg" , "org" },
        { "ObjectPostmaster" , "postmaster" },
        { "ObjectRule" , "rule" },
        { "ObjectUser" , "user" },
        { "OptDesc_debug", "debugging level" },
        { "OptDesc_help", "prints command usage syntax" },
        { "OptDesc_infile", "input file" },
        { "OptDesc_n", "non-interactive mode.  -i automatically sets non-interactive mode." },
        { "OptDesc_outfile", "output file" },
        { "OrgAddFailed" , "Add org failed." },
        { "OrgDeleteFailed" , "Delete org failed." },
        { "OrgDeleteNotFound" , "Org not found.  Delete org failed." },
        { "OrgOptDesc_D", "distinguished name to bind to the directory" },
        { "OrgOptDesc_maildomain", "fully qualified mail domain" },
        { "OrgOptDesc_orgname", "organizational unit's name" },
        { "OrgOptDesc_w", "password to bind to the directory" },
        { "OrgSearchFailed" , "Search org failed." },
        { "PromptDeleteGroup" , "Are you sure you want to remove this group? yes (y) or no (n):  " },
        { "PromptDeleteUser" , "Are you sure you want to remove this user? yes (y) or no (n):  " },
        { "SeparatorLogSeverity" , ":  " },
        { "SunMSDeleteFailed" , ": imdeluser (1M) failed." },
        { "SunMSDeleteNotRun" , ": imdeluser (1M) not run." },
        { "Task" , "<task>" },
        { "TaskAdd" , "add" },
        { "TaskDelete" , "delete" },
        { "TaskModify" , "modify" },
        { "TaskSearch" , "search" },
        { "UnconfirmedDeleteMsg" , "Delete task unexecuted.  Explicit delete confirmation " +
                                   "required either with a -f option or answering yes to " +
                                   "the interactive mode prompt." },
        { "UsageMessage" , "Usage: imadmin" },
        { "UsageOptions" , "[options]" },
        { "UsageValue" , "<value>" },
        { "UsageWhere" , "where options can be:" },
        { "UserAddSucceeded" , ": user added." },
        { "UserDeleteNotFound" , ": user not found, delete user failed." },
        { "UserDeleteSucceeded" , ": user deleted." },
        { "UserModifyNotFound" , ": user not found, modify user failed." },
        { "UserModifySucceeded" , ": user modified." },
        { "UserOptDesc_additionalinfo", "additional information about the user" },
        { "UserOptDesc_aliases", "user's aliases" },
        { "UserOptDesc_channeltype", "channel type <0-cc:Mail|1-Microsoft Mail|" +
                                                   "4-Internet mail|8-IBM PROFS>" },
        { "UserOptDesc_D", "distinguished name to bind to the directory" },
        { "UserOptDesc_deliverychannel", "channel type <SMTP|cc:mail|msmail|PROFS>" },
        { "UserOptDesc_description", "user's description" },
        { "UserOptDesc_dn", "user's distinguished name" },
        { "UserOptDesc_f", "confirmation of delete task. required in non-interactive mode, " +
                            "optional in interactive mode." },
        { "UserOptDesc_faxnumber", "user's fax number (in international format)" },
        { "UserOptDesc_firstname", "user's first name" },
        { "UserOptDesc_fullname", "user's full name" },
        { "UserOptDesc_homedirectory", "user's home directory" },
        { "UserOptDesc_homepage", "user's home page" },
        { "UserOptDesc_initial", "user's middle initial" },
        { "UserOptDesc_lastname", "user's last name" },
        { "UserOptDesc_location", "user's location" },
        { "UserOptDesc_login", "user's login" },
        { "UserOptDesc_mailAutoReplyExpirationDate", "auto-reply expiration date" },
        { "UserOptDesc_mailAutoReplyMode", "auto-reply mode" },
        { "UserOptDesc_mailAutoReplySubject", "auto-reply subject" },
        { "UserOptDesc_mailAutoReplyText", "auto-reply text" },
        { "UserOptDesc_mailAutoReplyTextInternal", "auto-reply text within the organization" },
        { "UserOptDesc_maildeliveryoption", "mail delivery option <mailbox|shared|native|autoreply>" },
        { "UserOptDesc_maildomain", "user's mail domain" },
        { "UserOptDesc_mailhost", "user's mail host" },
        { "UserOptDesc_mobilenumber", "user's mobile number (in international format)" },
        { "UserOptDesc_pagenumber", "user's pager number (in international format)" },
        { "UserOptDesc_passwd", "user's password" },
        { "UserOptDesc_postaladdress", "user's postal address" },
        { "UserOptDesc_preferredrfc822originator", "user's advertised electronic mail address " +
                                                   "(in RFC822 format)" },
        { "UserOptDesc_preferredrfc822recipient", "user's canonical email address (" +
                                                   "in RFC-822 format)" },
        { "UserOptDesc_telephonenumber", "user's telephone number (in international format)" },
        { "UserOptDesc_title", "user's title" },
        { "UserOptDesc_w", "password to bind to the directory" },
        { "UserSearchFailed" , "Search user failed." },
        { "Warning" , "Warning" },
        { "YES" , "yes" },
        { "YESABBREV" , "y" },

        // END OF MATERIAL TO LOCALIZE
        { "" , "" }};
}
