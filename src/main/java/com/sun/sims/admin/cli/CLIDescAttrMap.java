/*
 * Supplies a fixed two-column table that pairs descriptive option keys with directory attribute
 * names, handed out through getContents in the key-value form a resource bundle expects. The keys
 * are grouped by prefix for groups, organizations and users, and the same attribute can appear
 * under several keys. Lookups go from the descriptive key to the attribute, and the reverse
 * direction is not one-to-one.
 */
package com.sun.sims.admin.cli;

/**
 * This class extends the CLIResourceBundle class that handles
 * internationalization of CLI text.
 * It contains an array which maps descriptive Strings (like 
 * UserOptDesc_maildeliveryoption) to term meaning attribute name (like 
 * maildeliveryoption). The prefixes hint at where these descriptive strings 
 * can be used (e.g. GroupOptDesc_* for group opt lists and 
 * UserOptDesc_* for user opt lists).
 *
 */


public class CLIDescAttrMap extends CLIResourceBundle {

  static final String sccs_id = "@(#)CLIDescAttrMap.java	1.4	10/27/98 SMI";

  /**
   * Returns the shared static array itself rather than a copy, so a caller that writes into a row
   * changes the mapping for every instance of this class.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row holds the descriptive key first and the attribute name second. Attribute spelling is
   * not uniform across prefixes: GroupOptDesc_faxnumber maps to facsimiletelephonenumber while
   * UserOptDesc_faxnumber maps to facsimileTelephoneNumber, so any code comparing these values
   * case-sensitively treats them as different. Some attributes are shared. GroupOptDesc_maildomain
   * and OrgOptDesc_maildomain both give associateddomain, and UserOptDesc_channeltype and
   * UserOptDesc_deliverychannel both give channeltype, so searching the second column for
   * channeltype finds two keys. The last row pairs two empty strings and counts as a real row, so
   * code that walks every row meets it as an entry.
   */
  protected static final Object[][] contents = {
    //GroupOpt  mappings
    {"GroupOptDesc_authorizeddomains",        "authorizeddomain"},
    
    {"GroupOptDesc_expandable",               "expandable"},
    
    {"GroupOptDesc_extauthorizedsubmitters",  "rfc822authorizedsubmitter"},
    
    {"GroupOptDesc_extmembers",               "rfc822mailmember"}, 
    
    {"GroupOptDesc_extunauthorizedsubmitters","rfc822unauthorizedsubmitter"},
    
    {"GroupOptDesc_faxnumber",                "facsimiletelephonenumber"},
    
    {"GroupOptDesc_groupname",                "commonname"},

    {"GroupOptDesc_intauthorizedsubmitters",  "authorizedsubmitter"},
    
    {"GroupOptDesc_intmembers",               "member"},
    
    {"GroupOptDesc_intunauthorizedsubmitters","unauthorizedsubmitter"},
    
    {"GroupOptDesc_maildeliveryoption",       "maildeliveryoption"},

    {"GroupOptDesc_maildomain",               "associateddomain"},
    
    {"GroupOptDesc_mailhost",                 "mailhost"},
    
    {"GroupOptDesc_moderator",                "moderator"},
    
    {"GroupOptDesc_owneraddress",             "owner"},
    
    {"GroupOptDesc_passwd",                   "userpassword"}, 
    
    {"GroupOptDesc_postaladdress",            "postaladdress"},
    
    {"GroupOptDesc_senderrorsto",             "errorsto"},
    
    {"GroupOptDesc_sendrequeststo",           "requeststo"},
    
    {"GroupOptDesc_telephonenumber",          "telephonenumber"},
    
    {"GroupOptDesc_unauthorizeddomains",      "unauthorizeddomain"},
    
    //OrgOpt mappings
    {"OrgOptDesc_maildomain",                 "associateddomain"},
    
    {"OrgOptDesc_orgname",                    "ou"},
    
    //UserOpt mappings
    {"UserOptDesc_additionalinfo",            "seeAlso"},
    
    {"UserOptDesc_aliases",                   "rfc822mailbox"}, 
    
    {"UserOptDesc_channeltype",               "channeltype"},

    {"UserOptDesc_deliverychannel",           "channeltype"}, 
    
    {"UserOptDesc_description",               "description"},
    
    {"UserOptDesc_dn",                        "dn"},

    {"UserOptDesc_faxnumber",                 "facsimileTelephoneNumber"},
    
    {"UserOptDesc_firstname",                 "givenname"},
    
    {"UserOptDesc_fullname",                  "commonname"}, 
    
    {"UserOptDesc_homedirectory",             "homeDirectory"}, 
    
    {"UserOptDesc_homepage",                  "labeledURI"}, 
    
    {"UserOptDesc_initial",                   "initials"}, 
    
    {"UserOptDesc_lastname",                  "surname"}, 
    
    {"UserOptDesc_location",                  "localityName"}, 
    
    {"UserOptDesc_login",                     "userid"},

    {"UserOptDesc_mailAutoReplyExpirationDate", "mailAutoReplyExpirationDate"}, 
    
    {"UserOptDesc_mailAutoReplyMode",         "mailAutoReplyMode"}, 
    
    {"UserOptDesc_mailAutoReplySubject",      "mailAutoReplySubject"}, 
    
    {"UserOptDesc_mailAutoReplyText",         "mailAutoReplyText"},

    {"UserOptDesc_mailAutoReplyTextInternal", "mailAutoReplyTextInternal"}, 
    
    {"UserOptDesc_maildeliveryoption",        "maildeliveryoption"},
    
    {"UserOptDesc_mailhost",                  "mailhost"}, 
    
    {"UserOptDesc_mobilenumber",              "mobiletelephoneNumber"},
    
    {"UserOptDesc_pagenumber",                "pagertelephonenumber"},
    
    {"UserOptDesc_passwd",                    "userpassword"},
    
    {"UserOptDesc_postaladdress",             "postalAddress"},
    
    {"UserOptDesc_preferredrfc822originator", "mail"},
    
    {"UserOptDesc_preferredrfc822recipient",  "preferredrfc822recipient"},

    {"UserOptDesc_telephonenumber",           "telephoneNumber"}, 

    {"UserOptDesc_title",                     "title"},

    {"", ""}
  };
}
