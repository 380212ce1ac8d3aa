/*
 * Supplies the English text for an administration command-line tool by extending
 * ListResourceBundle with a static two-column table that pairs key strings with messages, option
 * descriptions and usage fragments. Each public String constant holds a key whose value is its own
 * name, so callers can use the constant instead of a literal and the compiler catches misspelled
 * keys. The int constants are plain status numbers that sit beside the keys but never enter the
 * table. ResourceBundle calls getContents on the first lookup and builds its own key-to-value map
 * from the rows, and later getString or getObject calls are answered from that map. A key with no
 * row in this bundle or its parents makes getString throw MissingResourceException.
 */
package com.sun.sims.admin.cli;

import java.util.ListResourceBundle;

/***********************************************************************

	The following contains CLIResourceBundle for use with the 
	Sun Internet Mail Server 3.x Administration Command Line Interface (CLI). 
	This class contains I18N strings.

	***********************************************************************/
public class CLIResourceBundle extends ListResourceBundle {

    /**
     * Package-private identification string; it has no row in contents, so no bundle lookup ever
     * returns it.
     */
    static final String sccs_id = "@(#)CLIResourceBundle.java\t1.32\t11/16/98 SMI";

    //keys for i18n strings in resource bundle

    //alerts
    public static final String Alert="Alert";

    /**
     * The text ends with "is " so that an index can follow, for example appending 7 gives "Out of
     * bounds array index is 7".
     */
    public static final String ArrayIndexOutofBoundsMsg="ArrayIndexOutofBoundsMsg";

    //channel support
    public static final String ChanConfigFailure="ChanConfigFailure";
    /**
     * These channel messages are whole phrases without a leading colon or trailing space, so they
     * read correctly when printed on their own.
     */
    public static final String ChannelAddFailed="ChannelAddFailed";
    public static final String ChannelModifyFailed="ChannelModifyFailed";
    public static final String IllegalChannelName="IllegalChannelName";
    public static final String NegativeLimit="NegativeLimit";
    public static final String IllegalInteger="IllegalInteger";
    public static final String IllegalPostParam="IllegalPostParam";
    public static final String IllegalNoticeParam="IllegalNoticeParam";

    //imtadeluser support
    public static final String ConfFileFailure="ConfFileFailure";

    //other
    public static final String Datasource="Datasource";
    /**
     * Debug labels debug output, and the DebugMailDeliveryOptionValues text ends in "= " for a
     * number to follow, so appending 5 yields "maildeliveryoptionValues bitwise = 5".
     */
    public static final String Debug="Debug";
    public static final String DebugMailDeliveryOptionValues="DebugMailDeliveryOptionValues";
    /**
     * Error and Warning, like Alert above, are single-word labels with no punctuation of their
     * own; SeparatorLogSeverity supplies the colon and spaces that go between a label and its
     * message.
     */
    public static final String Error="Error";
    public static final String Warning="Warning";

    //i/o support
    public static final String Enter="Enter";
    /**
     * FileNotFound and InvalidValue end in ": " or "for ", so a file name or option name is
     * expected right after them, as in "File not found: " plus "users.txt".
     */
    public static final String FileNotFound="FileNotFound";
    public static final String InvalidFile="InvalidFile";
    public static final String InvalidValue="InvalidValue";
    public static final String IOExceptionreadLine="IOExceptionreadLine";
    /**
     * Both delete prompts spell out "yes (y) or no (n)", which matches the YES, YESABBREV, NO and
     * NOABBREV texts below; a translation must change the prompt and those four answers together
     * or the prompt will name answers that the answer texts no longer match.
     */
    public static final String PromptDeleteUser="PromptDeleteUser";
    public static final String PromptDeleteGroup="PromptDeleteGroup";
    /**
     * Its value is a colon followed by two spaces, so "Error" + ":  " + "Invalid file" reads
     * "Error:  Invalid file".
     */
    public static final String SeparatorLogSeverity="SeparatorLogSeverity";
    public static final String YES="YES";
    public static final String YESABBREV="YESABBREV";
    public static final String NO="NO";
    public static final String NOABBREV="NOABBREV";

    //invalid's
    public static final String InvalidObject="InvalidObject";
    /**
     * These three match the status codes InvalidObjectCode (1), InvalidOptionCode (2) and
     * InvalidTaskCode (7) declared further down; the table itself does not link a message to a
     * code.
     */
    public static final String InvalidOption="InvalidOption";
    public static final String InvalidTask="InvalidTask";

    //results for add, modify, delete and search
    public static final String UserAddSucceeded="UserAddSucceeded";
    /**
     * Each user message except UserSearchFailed begins with ": ", so it reads as a sentence only
     * with an identifier in front, for example "jdoe" + ": user added." gives "jdoe: user added.".
     */
    public static final String UserDeleteSucceeded="UserDeleteSucceeded";
    public static final String UserModifySucceeded="UserModifySucceeded";
    public static final String UserSearchFailed="UserSearchFailed";
    public static final String UserDeleteNotFound="UserDeleteNotFound";
    public static final String UserModifyNotFound="UserModifyNotFound";

    /**
     * The group messages use two forms: the add, delete, modify-success and not-found texts start
     * with ": " and need a name in front, while GroupModifyFailed and GroupSearchFailed are
     * standalone sentences.
     */
    public static final String GroupAddSucceeded="GroupAddSucceeded";
    public static final String GroupDeleteSucceeded="GroupDeleteSucceeded";
    public static final String GroupModifySucceeded="GroupModifySucceeded";
    public static final String GroupModifyFailed="GroupModifyFailed";
    public static final String GroupSearchFailed="GroupSearchFailed";
    public static final String GroupDeleteNotFound="GroupDeleteNotFound";
    public static final String GroupModifyNotFound="GroupModifyNotFound";

    /**
     * All four org texts are standalone sentences with no leading colon, unlike the not-found
     * messages for users and groups.
     */
    public static final String OrgAddFailed="OrgAddFailed";
    public static final String OrgDeleteFailed="OrgDeleteFailed";
    public static final String OrgSearchFailed="OrgSearchFailed";
    public static final String OrgDeleteNotFound="OrgDeleteNotFound";

    //ldap support
    public static final String DistListFound="DistListFound";

    //add, search and mod
    public static final String DSAddFailed="DSAddFailed";
    /**
     * DSAddFailed ends with "status " so that a numeric result can be appended, while the other DS
     * texts end with a period; all seven start with ": " and expect an entry name in front.
     */
    public static final String DSAddSucceeded="DSAddSucceeded";
    public static final String DSDeleteFailed="DSDeleteFailed";
    public static final String DSDeleteSucceeded="DSDeleteSucceeded";
    public static final String DSModifyFailed="DSModifyFailed";
    public static final String DSModifySucceeded="DSModifySucceeded";
    public static final String DSSearchFailed="DSSearchFailed";

    //IMTA ops
    public static final String IMTADirsyncFailed="IMTADirsyncFailed";
    /**
     * Same pattern as the DS group: the failure text ends with "status " for a number, and the
     * not-run and succeeded texts are complete after a leading name.
     */
    public static final String IMTADirsyncNotRun="IMTADirsyncNotRun";
    public static final String IMTADirsyncSucceeded="IMTADirsyncSucceeded"; 

    //IMAP
    public static final String IndeterminateMaildeliveryoption="IndeterminateMaildeliveryoption";
    /**
     * IndeterminateMaildeliveryoption ends with "Name: " for a distinguished name,
     * DeleteSunMSFailed ends with two spaces for a list of userids, and IMAPServerMustRunDel ends
     * with a space so further text can follow it.
     */
    public static final String IMAPServerMustRunDel="IMAPServerMustRunDel";
    public static final String IMAPServerRunningUnsure="IMAPServerRunningUnsure";
    public static final String DeleteSunMSFailed="DeleteSunMSFailed";
    public static final String DeleteUserids="DeleteUserids";
    //end IMAP

    //DeletedUser
    public static final String DeletedUser="DeletedUser";
    /**
     * SunMSDeleteFailed and SunMSDeleteNotRun begin with ": " for a name in front, while
     * DeletedUser, ArrayCopyMsg and the two ManualRm texts stand alone.
     */
    public static final String SunMSDeleteFailed="SunMSDeleteFailed";
    public static final String ArrayCopyMsg="ArrayCopyMsg";
    public static final String SunMSDeleteNotRun="SunMSDeleteNotRun";
    public static final String ManualRmMIMEFile="ManualRmMIMEFile";
    public static final String ManualRmvarmailFile="ManualRmvarmailFile";
    //end DeletedUser

    public static final String UnconfirmedDeleteMsg="UnconfirmedDeleteMsg";

    //usage messages
    public static final String UsageMessage="UsageMessage";
    /**
     * The usage texts are short fragments with no surrounding spaces, for example "Usage:
     * imadmin", "<object>", "<task>" and "[options]", so the code that joins them into a syntax
     * line has to add the separators itself.
     */
    public static final String UsageWhere="UsageWhere";
    public static final String UsageOptions="UsageOptions";
    public static final String UsageValue="UsageValue";
    /**
     * MissingOption goes with MissingOptionCode (3) below; the table holds only the text.
     */
    public static final String MissingOption="MissingOption";


    //exit codes
    public static final int SuccessCode=0;
    /**
     * These status numbers have no rows in contents, so getObject cannot return them. Across all
     * groups they run from 0 to 20 without gaps or repeats, so a new code must use 21 or higher to
     * stay distinct. Zero is the only value that means success.
     */
    public static final int InvalidObjectCode=1;
    public static final int InvalidOptionCode=2;
    public static final int MissingOptionCode=3;
    public static final int FileNotFoundCode=4;
    public static final int InvalidFileCode=5;
    public static final int UnknownExceptionCode=6;
    public static final int InvalidTaskCode=7;

    //DS return codes
    public static final int DSAddFailureCode=8;
    /**
     * Data-store failure codes take 8 through 13 and continue the numbering directly after
     * InvalidTaskCode (7).
     */
    public static final int DSConstructorFailureCode=9;
    public static final int DSDeleteFailureCode=10;
    public static final int DSEntryNotFoundCode=11;
    public static final int DSModifyFailureCode=12;
    public static final int DSSearchFailureCode=13;

    //IMTA return codes
    public static final int MTAAddFailureCode=14;
    /**
     * IMTA codes take 14 through 17, and UnknownMaildeliveryoptionCode (17) goes with the
     * IndeterminateMaildeliveryoption text.
     */
    public static final int IMTADirsyncFailCode=15;
    public static final int MTAModifyFailureCode=16;
    public static final int UnknownMaildeliveryoptionCode=17;

    //IMAP return codes
    public static final int IMAPServerMustBeRunningCode=18;
    /**
     * IMAP codes 18 and 19 go with IMAPServerMustRunDel and the SunMSDelete texts above.
     */
    public static final int SunMSDeleteFailureCode=19;

    //Specialized return codes
    public static final int UnconfirmedDeleteFailureCode=20;

    /**
     * Option descriptions are short lower-case phrases shown next to an option; OptDesc_n's text
     * says -i also sets non-interactive mode, which the wording of UserOptDesc_f relies on.
     */
    public static final String OptDesc_debug="OptDesc_debug";
    public static final String OptDesc_help="OptDesc_help";
    public static final String OptDesc_infile="OptDesc_infile";
    public static final String OptDesc_n="OptDesc_n";
    public static final String OptDesc_outfile="OptDesc_outfile";

    /**
     * Each channel option key has a row, and some rows state a unit or format, for example the
     * size limits count in blocks.
     */
    public static final String ChannelOptDesc_channelname="ChannelOptDesc_channelname";
    public static final String ChannelOptDesc_channeltype="ChannelOptDesc_channeltype";
    public static final String ChannelOptDesc_charset7="ChannelOptDesc_charset7";
    public static final String ChannelOptDesc_charset8="ChannelOptDesc_charset8";
    public static final String ChannelOptDesc_routerhost="ChannelOptDesc_routerhost";
    public static final String ChannelOptDesc_routerport="ChannelOptDesc_routerport";

    public static final String ObjectOptDesc_ldapport="ObjectOptDesc_ldapport";
    public static final String ObjectOptDesc_imtadirsync="ObjectOptDesc_imtadirsync";

    /**
     * GroupOptDesc_D and GroupOptDesc_w have the same text as the Org and User versions, but each
     * is a separate key, so changing one row leaves the others as they are.
     */
    public static final String GroupOptDesc_D="GroupOptDesc_D";
    public static final String GroupOptDesc_authorizeddomains="GroupOptDesc_authorizeddomains";
    public static final String GroupOptDesc_expandable="GroupOptDesc_expandable";
    public static final String GroupOptDesc_extauthorizedsubmitters="GroupOptDesc_extauthorizedsubmitters";
    public static final String GroupOptDesc_extmembers="GroupOptDesc_extmembers";
    public static final String GroupOptDesc_extunauthorizedsubmitters="GroupOptDesc_extunauthorizedsubmitters";
    public static final String GroupOptDesc_extowner="GroupOptDesc_extowner";
    public static final String GroupOptDesc_faxnumber="GroupOptDesc_faxnumber";
    public static final String GroupOptDesc_groupname="GroupOptDesc_groupname";
    public static final String GroupOptDesc_intauthorizedsubmitters="GroupOptDesc_intauthorizedsubmitters";
    public static final String GroupOptDesc_intmembers="GroupOptDesc_intmembers";
    public static final String GroupOptDesc_intunauthorizedsubmitters="GroupOptDesc_intunauthorizedsubmitters";
    public static final String GroupOptDesc_maildeliveryoption="GroupOptDesc_maildeliveryoption";
    public static final String GroupOptDesc_maildomain="GroupOptDesc_maildomain";
    public static final String GroupOptDesc_mailhost="GroupOptDesc_mailhost";
    public static final String GroupOptDesc_alternatehost="GroupOptDesc_alternatehost";
    public static final String GroupOptDesc_moderator="GroupOptDesc_moderator";
    public static final String GroupOptDesc_owneraddress="GroupOptDesc_owneraddress";
    public static final String GroupOptDesc_passwd="GroupOptDesc_passwd";
    public static final String GroupOptDesc_postaladdress="GroupOptDesc_postaladdress";
    public static final String GroupOptDesc_senderrorsto="GroupOptDesc_senderrorsto";
    public static final String GroupOptDesc_sendrequeststo="GroupOptDesc_sendrequeststo";
    public static final String GroupOptDesc_telephonenumber="GroupOptDesc_telephonenumber";
    public static final String GroupOptDesc_unauthorizeddomains="GroupOptDesc_unauthorizeddomains";
    public static final String GroupOptDesc_w="GroupOptDesc_w";

    public static final String OrgOptDesc_D="OrgOptDesc_D";
    public static final String OrgOptDesc_maildomain="OrgOptDesc_maildomain";
    public static final String OrgOptDesc_orgname="OrgOptDesc_orgname";
    public static final String OrgOptDesc_w="OrgOptDesc_w";

    /**
     * The user option descriptions that take a fixed set of values list that set in angle
     * brackets, for example maildeliveryoption accepts mailbox, shared, native or autoreply.
     */
    public static final String UserOptDesc_D="UserOptDesc_D";
    public static final String UserOptDesc_additionalinfo="UserOptDesc_additionalinfo";
    public static final String UserOptDesc_aliases="UserOptDesc_aliases";
    /**
     * The channeltype row lists numbered choices 0, 1, 4 and 8, while deliverychannel lists named
     * choices; the two rows are separate keys and do not share text.
     */
    public static final String UserOptDesc_channeltype="UserOptDesc_channeltype";
    public static final String UserOptDesc_deliverychannel="UserOptDesc_deliverychannel";
    public static final String UserOptDesc_description="UserOptDesc_description";
    public static final String UserOptDesc_dn="UserOptDesc_dn";
    /**
     * Its text says the confirmation is required in non-interactive mode; when confirmation is
     * missing, UnconfirmedDeleteMsg and UnconfirmedDeleteFailureCode (20) are the matching message
     * and code.
     */
    public static final String UserOptDesc_f="UserOptDesc_f";
    public static final String UserOptDesc_faxnumber="UserOptDesc_faxnumber";
    public static final String UserOptDesc_firstname="UserOptDesc_firstname";
    public static final String UserOptDesc_fullname="UserOptDesc_fullname";
    public static final String UserOptDesc_homedirectory="UserOptDesc_homedirectory";
    public static final String UserOptDesc_homepage="UserOptDesc_homepage";
    public static final String UserOptDesc_initial="UserOptDesc_initial";
    public static final String UserOptDesc_lastname="UserOptDesc_lastname";
    public static final String UserOptDesc_location="UserOptDesc_location";
    public static final String UserOptDesc_login="UserOptDesc_login";
    public static final String UserOptDesc_mailAutoReplyExpirationDate="UserOptDesc_mailAutoReplyExpirationDate";
    public static final String UserOptDesc_mailAutoReplyMode="UserOptDesc_mailAutoReplyMode";
    public static final String UserOptDesc_mailAutoReplySubject="UserOptDesc_mailAutoReplySubject";
    public static final String UserOptDesc_mailAutoReplyText="UserOptDesc_mailAutoReplyText";
    public static final String UserOptDesc_mailAutoReplyTextInternal="UserOptDesc_mailAutoReplyTextInternal";
    public static final String UserOptDesc_maildeliveryoption="UserOptDesc_maildeliveryoption";
    public static final String UserOptDesc_maildomain="UserOptDesc_maildomain";
    public static final String UserOptDesc_mailhost="UserOptDesc_mailhost";
    public static final String UserOptDesc_mobilenumber="UserOptDesc_mobilenumber";
    public static final String UserOptDesc_pagenumber="UserOptDesc_pagenumber";
    public static final String UserOptDesc_passwd="UserOptDesc_passwd";
    public static final String UserOptDesc_postaladdress="UserOptDesc_postaladdress";
    public static final String UserOptDesc_preferredrfc822originator="UserOptDesc_preferredrfc822originator";
    public static final String UserOptDesc_preferredrfc822recipient="UserOptDesc_preferredrfc822recipient";
    public static final String UserOptDesc_title = "UserOptDesc_title";
    public static final String UserOptDesc_telephonenumber="UserOptDesc_telephonenumber";
    public static final String UserOptDesc_w="UserOptDesc_w";

    /**
     * These keys are declared after the user keys but their rows sit with the other ChannelOptDesc
     * rows; the order of rows in contents does not affect lookup.
     */
    public static final String ChannelOptDesc_rejectlinelimit = "ChannelOptDesc_rejectlinelimit";
    public static final String ChannelOptDesc_fraglinelimit = "ChannelOptDesc_fraglinelimit";
    public static final String ChannelOptDesc_rejectsizelimit = "ChannelOptDesc_rejectsizelimit";
    public static final String ChannelOptDesc_fragsizelimit = "ChannelOptDesc_fragsizelimit";
    public static final String ChannelOptDesc_rejectrecipientlimit = "ChannelOptDesc_rejectrecipientlimit";
    public static final String ChannelOptDesc_maxlinelength = "ChannelOptDesc_maxlinelength";
    public static final String ChannelOptDesc_undeliverablereturn = "ChannelOptDesc_undeliverablereturn";
    public static final String ChannelOptDesc_undeliverablewarning = "ChannelOptDesc_undeliverablewarning";
    public static final String ChannelOptDesc_notices = "ChannelOptDesc_notices";
    public static final String ChannelOptDesc_schedule = "ChannelOptDesc_schedule";
    public static final String ChannelOptDesc_restart = "ChannelOptDesc_restart";

    /**
     * Object and Task map to the bracketed placeholders "<object>" and "<task>", while the ObjectX
     * and TaskX keys map to plain lower-case words such as "group" or "add".
     */
    public static final String Object = "Object";

    public static final String ObjectNotary="ObjectNotary";
    public static final String ObjectMsgLimits="ObjectMsgLimits";
    public static final String ObjectPostmaster="ObjectPostmaster";
    public static final String ObjectGroup="ObjectGroup";
    public static final String ObjectOrg="ObjectOrg";
    public static final String ObjectRule="ObjectRule";
    public static final String ObjectUser="ObjectUser";
    public static final String ObjectImta="ObjectImta";

    /**
     * The task words are single lower-case verbs; translating them changes only the text returned
     * for these keys.
     */
    public static final String Task="Task";
    public static final String TaskAdd="TaskAdd";
    public static final String TaskDelete="TaskDelete";
    public static final String TaskModify="TaskModify";
    public static final String TaskSearch="TaskSearch";

    /**
     * Returns the shared static array itself rather than a copy; ListResourceBundle reads it on
     * the first lookup and copies the rows into its own map, so changes to the array after that
     * are not seen by the bundle.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a {String key, Object value} pair, and every String key constant declared above
     * has a row. If a key occurs in more than one row, ListResourceBundle keeps the last value it
     * reads; the repeated keys here carry identical text, so lookups return the same string either
     * way. A null key or value in any row makes the first lookup throw NullPointerException.
     */
    protected static final Object[][] contents = {  
	{Alert, "ALERT"},
	{ArrayCopyMsg, "Sun Message Store Deletion failure. Unable to create array of users to delete."},
	{ArrayIndexOutofBoundsMsg, "Out of bounds array index is "},
	{ChanConfigFailure, "Channel configuration failure"},
	{ChannelAddFailed, "Add channel failed."},
	{ChannelModifyFailed, "Add modify failed."},
	{IllegalChannelName, "Illegal Channel Name"},
	{NegativeLimit, "Negative Limit"},
	{IllegalInteger, "Illegal Integer"},
	{IllegalPostParam, "Illegal Post Param"},
	{IllegalNoticeParam, "Illegal Notice Param"},
	{ConfFileFailure,"Failed opening imta.cnf"},
	{ChanConfigFailure, "Channel configuration failure"},
	{ChannelOptDesc_channelname, "channel name"},
	{ChannelOptDesc_channeltype, "channel type"},
	{ChannelOptDesc_charset7, "7 bit character set label"},
	{ChannelOptDesc_charset8, "8 bit character set label"},
	{ChannelOptDesc_fraglinelimit, "fragment submitted msgs when maximum lines exceeds"},
	{ChannelOptDesc_fragsizelimit, "fragment submitted msgs when size exceeds (blocks)"},
	{ChannelOptDesc_maxlinelength, "maximum line length"},
	{ChannelOptDesc_notices, "Delivery status notification"},
	{ChannelOptDesc_rejectlinelimit, "reject received msgs when lines exceeds"},
	{ChannelOptDesc_rejectrecipientlimit, "maximum recipients"},
	{ChannelOptDesc_rejectsizelimit,"reject received msgs when size exceeds (blocks)"},
	{ChannelOptDesc_routerhost, "host to route to"},
	{ChannelOptDesc_routerport, "port to route to"},
	{ChannelOptDesc_undeliverablereturn, "return undelivered mail parameter"},
	{ChannelOptDesc_undeliverablewarning, "warnings about undelivered mail parameter"},
	{ChannelOptDesc_restart, "restart"},
	{ChannelOptDesc_schedule, "notification schedule"},
	{ConfFileFailure,"Failed opening imta.cnf"},
	{Datasource, "Sun Internet Mail Server 3.x Administrative CLI"},
	{Debug, "Debug"},
	{DebugMailDeliveryOptionValues, "maildeliveryoptionValues bitwise = "},
	{DeletedUser, "Deleted User"},
	{DeleteSunMSFailed, "Failed to remove Sun Message Stores for userid(s):  "},
	{DeleteUserids, "Attempting deletion of Sun Message Stores for userid(s):"},
	{DistListFound,"Distribution list detected.  Not a shared mailbox."}, //ldap support
	{DSAddFailed,": LDAP add failed with status "},
	{DSAddSucceeded,": LDAP add succeeded."},
	{DSDeleteFailed,": LDAP delete failed."},
	{DSDeleteSucceeded, ": LDAP delete succeeded."},
	{DSModifyFailed, ": LDAP modify failed."},
	{DSModifySucceeded, ": LDAP modify succeeded."},
	{DSSearchFailed,": LDAP search failed."},
	{Enter,"Enter "},
	{Error,"Error"},
	{FileNotFound, "File not found: "},
	{GroupAddSucceeded,": group added."},
	{GroupDeleteNotFound,": group not found, delete group failed."},
	{GroupDeleteSucceeded,": group deleted."},
	{GroupModifyFailed,"Modify group failed."},
	{GroupModifyNotFound,": group not found, modify group failed."},
	{GroupModifySucceeded,": group modified."},
	{GroupOptDesc_authorizeddomains,"group's authorized domains"},
	{GroupOptDesc_D,"distinguished name to bind to the directory"},
	{GroupOptDesc_expandable,"whether group is viewable <yes|no>"},
	{GroupOptDesc_extauthorizedsubmitters, "group's external authorized submitters"},
	{GroupOptDesc_extmembers, "group's external members"},
	{GroupOptDesc_extowner, "whether group owner is external to organization <yes|no>"},
	{GroupOptDesc_extunauthorizedsubmitters, "group's external unauthorized submitters"},
	{GroupOptDesc_faxnumber, "group's fax number (in international format)"},
	{GroupOptDesc_groupname, "group's name"},
	{GroupOptDesc_intauthorizedsubmitters, "group's internal authorized submitters"},
	{GroupOptDesc_intmembers, "group's internal members"},
	{GroupOptDesc_intunauthorizedsubmitters, "group's unauthorized internal submitters"},
	{GroupOptDesc_maildeliveryoption, "mail delivery option <shared|program|file>"},
	{GroupOptDesc_maildomain, "group's mail domain"},
	{GroupOptDesc_mailhost, "group's mail host"},
	{GroupOptDesc_alternatehost, "alternate host on which the slapd server is running"},
	{GroupOptDesc_moderator, "group moderator's electronic mail address (in RFC822 format)"},
	{GroupOptDesc_owneraddress, "group owner's electronic mail address (in RFC822 format)"},
	{GroupOptDesc_passwd, "group password"},
	{GroupOptDesc_postaladdress, "group's postal address"},
	{GroupOptDesc_senderrorsto, "address to send errors to"},
	{GroupOptDesc_sendrequeststo, "address to send requests to"},
	{GroupOptDesc_telephonenumber, "group's telephone number (in international format)"},
	{GroupOptDesc_unauthorizeddomains, "group's unauthorized domains"},
	{GroupOptDesc_w,"password to bind to the directory"},
	{GroupSearchFailed,"Search group failed."},
	{IllegalChannelName, "Illegal Channel Name"},
	{IllegalNoticeParam, "Illegal Notice Param"},
	{IllegalPostParam, "Illegal Post Param"},
	{IMAPServerMustRunDel,"IMAP server must be operating in order to delete Sun Message Store POP or IMAP users. "},
	{IMAPServerRunningUnsure,"Unable to determine if IMAP Server is running."},
	{IMTADirsyncFailed,": imta-dirsync (1M) failed with status "},
	{IMTADirsyncNotRun, ": imta-dirsync (1M) not run."},
	{IMTADirsyncSucceeded,": imta-dirsync (1M) succeeded."},
	{IndeterminateMaildeliveryoption, "Unable to determine which mail store(s) exist for Distinguished Name: "},
	{InvalidFile, "Invalid file"},
	{InvalidObject, "Invalid Object"},
	{InvalidOption, "Invalid Option"},
	{InvalidTask, "Invalid Task"},
	{InvalidValue, "Invalid value for "},
	{IOExceptionreadLine, "Unable to readLine from stdin IOException:  "},
	{ManualRmMIMEFile, "MIME file must be manually removed."},
	{ManualRmvarmailFile,"/var/mail file must be manually removed."},
	{MissingOption, "Missing required option"},
	{NO, "no"},
	{NOABBREV, "n"},
	{Object,"<object>"},
	{ObjectGroup, "group"},
	{ObjectImta, "imta"},
	{ObjectMsgLimits, "msglimits"},
	{ObjectNotary, "notary"},
	{ObjectOptDesc_imtadirsync, "threshold for imta-dirsync"},
	{ObjectOptDesc_ldapport, "LDAP server port. default 389, must be numeric value"},
	{ObjectOrg, "org"},
	{ObjectPostmaster, "postmaster"},
	{ObjectRule, "rule"},
	{ObjectUser, "user"},
	{OptDesc_debug,"debugging level"},
	{OptDesc_help,"prints command usage syntax"},
	{OptDesc_infile, "input file"},
	{OptDesc_n, "non-interactive mode.  -i automatically sets non-interactive mode."},
	{OptDesc_outfile, "output file"},
	{OrgAddFailed, "Add org failed."},
	{OrgDeleteFailed, "Delete org failed."},
	{OrgDeleteNotFound,"Org not found.  Delete org failed."},
	{OrgOptDesc_D, "distinguished name to bind to the directory"},
	{OrgOptDesc_maildomain, "fully qualified mail domain"},
	{OrgOptDesc_orgname,"organizational unit's name"},
	{OrgOptDesc_w,"password to bind to the directory"},
	{OrgSearchFailed,"Search org failed."},
	{PromptDeleteGroup, "Are you sure you want to remove this group? yes (y) or no (n):  "},
	{PromptDeleteUser, "Are you sure you want to remove this user? yes (y) or no (n):  "},
	{SeparatorLogSeverity,":  "},
	{SunMSDeleteFailed, ": imdeluser (1M) failed."},
	{SunMSDeleteNotRun, ": imdeluser (1M) not run."},
	{Task,"<task>"},
	{TaskAdd,"add"},
	{TaskDelete,"delete"},
	{TaskModify,"modify"},
	{TaskSearch,"search"},
	{UnconfirmedDeleteMsg, "Delete task unexecuted.  Explicit delete confirmation required either with a -f option or answering yes to the interactive mode prompt."},
	{UsageMessage,"Usage: imadmin"},
	{UsageOptions, "[options]"},
	{UsageValue,"<value>"},
	{UsageWhere,"where options can be:"},
	{UserAddSucceeded,": user added."},
	{UserDeleteNotFound,": user not found, delete user failed."},
	{UserDeleteSucceeded,": user deleted."},
	{UserModifyNotFound,": user not found, modify user failed."},
	{UserModifySucceeded,": user modified."},
	{UserOptDesc_additionalinfo,"additional information about the user"},
	{UserOptDesc_aliases, "user's aliases"},
	{UserOptDesc_channeltype, "channel type <0-cc:Mail|1-Microsoft Mail|4-Internet mail|8-IBM PROFS>"},
	{UserOptDesc_D, "distinguished name to bind to the directory"},
	{UserOptDesc_deliverychannel, "channel type <SMTP|cc:mail|msmail|PROFS>"},
	{UserOptDesc_description, "user's description"},
	{UserOptDesc_dn, "user's distinguished name"},
	{UserOptDesc_f, "confirmation of delete task. required in non-interactive mode, optional in interactive mode."},
	{UserOptDesc_faxnumber, "user's fax number (in international format)"},
	{UserOptDesc_firstname, "user's first name"},
	{UserOptDesc_fullname, "user's full name"},
	{UserOptDesc_homedirectory, "user's home directory"},
	{UserOptDesc_homepage,"user's home page"},
	{UserOptDesc_initial, "user's middle initial"},
	{UserOptDesc_lastname, "user's last name"},
	{UserOptDesc_location, "user's location"},
	{UserOptDesc_login, "user's login"},
	{UserOptDesc_mailAutoReplyExpirationDate, "auto-reply expiration date"},
	{UserOptDesc_mailAutoReplyMode, "auto-reply mode"},
	{UserOptDesc_mailAutoReplySubject, "auto-reply subject"},
	{UserOptDesc_mailAutoReplyText, "auto-reply text"},
	{UserOptDesc_mailAutoReplyTextInternal, "auto-reply text within the organization"},
	{UserOptDesc_maildeliveryoption, "mail delivery option <mailbox|shared|native|autoreply>"},
	{UserOptDesc_maildomain, "user's mail domain"},
	{UserOptDesc_mailhost, "user's mail host"},
	{UserOptDesc_mobilenumber, "user's mobile number (in international format)"},
	{UserOptDesc_pagenumber, "user's pager number (in international format)"},
	{UserOptDesc_passwd, "user's password"},
	{UserOptDesc_postaladdress, "user's postal address"},
	{UserOptDesc_preferredrfc822originator,"user's advertised electronic mail address (in RFC822 format)"},
	{UserOptDesc_preferredrfc822recipient,"user's canonical email address (in RFC-822 format)"},
	{UserOptDesc_telephonenumber, "user's telephone number (in international format)"},
	{UserOptDesc_title, "user's title"},
	{UserOptDesc_w,"password to bind to the directory"},
	{UserSearchFailed,"Search user failed."},
	{Warning, "Warning"},
	{YES, "yes"},
	{YESABBREV, "y"},
	{"", ""    }    //marks end of contents
    };            
};
