/*
 * Implements the organization commands of the admin command line against a directory content
 * manager: add, delete and search of organizational units. Each public command builds its option
 * table, returns 0 at once when only usage is printed, parses and prompts for values, then points
 * ds at the host, port and credentials given. Add writes a fixed sequence of entries. Delete finds
 * the unit by name and removes its subtree bottom-up through deleteNode. Search collects matches
 * and prints each with its subtree through printNode and ouPrint. When ds is unset, the commands
 * skip every directory call and return 0.
 */
package com.sun.sims.admin.cli;

import COM.Sun.sunsoft.sims.admin.ds.AddOrganizationalUnitDialog;
import COM.Sun.sunsoft.sims.admin.ds.DSAttr;
import COM.Sun.sunsoft.sims.admin.ds.DSEntry;
import COM.Sun.sunsoft.sims.admin.ds.DSRequest;
import COM.Sun.sunsoft.sims.admin.ds.DSResult;
import COM.Sun.sunsoft.sims.admin.ds.StatusPanel;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

public class CLIOrg extends CLIObject {
    static final String sccs_id = "@(#)CLIOrg.java\t1.12\t11/02/98 SMI";
    
    public String getClassVersion() {
       	return CLIOrg.sccs_id;
    }
    
    private String [][] validAddOptionsArray = { 
	{"D",		"true",	"", 		"true", "true", "OrgOptDesc_D"},
	{"X",		"true",	"localhost",	"false", "true", "GroupOptDesc_alternatehost"},
	{"maildomain",	"true",	"", 		"true", "true", "OrgOptDesc_maildomain"},
	{"orgname",	"true", "", 		"true", "true", "OrgOptDesc_orgname"},
	{"p",		"true", "389",		"false", "true", "ObjectOptDesc_ldapport"},
	{"w",		"true", "",		"true", "false", "OrgOptDesc_w"},
    };
 
    private String [][] validDeleteOptionsArray = { 
	{"D",		"true",	"", 		"true", "true", "OrgOptDesc_D"},
	{"X",		"true",	"localhost",	"false", "true", "GroupOptDesc_alternatehost"},
	{"orgname",	"true", "", "true", "true", "OrgOptDesc_orgname"},
	{"p",		"true", "389",	"false", "true", "ObjectOptDesc_ldapport"},
	{"w",		"true", "", "true", "false", "OrgOptDesc_w"} 	
    };   
 
    /**
     * No modify options are listed, and no modify method appears in this class.
     */
    private String [][] validModifyOptionsArray = {};
  
    /**
     * maildomain and orgname start as null here rather than "", so an option not given stays null,
     * which, as the comment in search notes, keeps it out of the built filter.
     */
    private String [][] validSearchOptionsArray = {
	{"D",		"true",	"", 		"false", "true", "OrgOptDesc_D"},
	{"X",		"true",	"localhost",	"false", "true", "GroupOptDesc_alternatehost"},
	{"maildomain",	"true",	null, 		"false", "true", "OrgOptDesc_maildomain"},
	{"orgname",	"true", null, 		"false", "true", "OrgOptDesc_orgname"},
	{"p",		"true", "389",		"false", "true", "ObjectOptDesc_ldapport"},
	{"w",		"true", "",		"false", "false", "OrgOptDesc_w"}
    };
    // once the first entry is printed, a blank line separates the following ones
    private boolean printBlankLine = false;

    /**
     * ds is created only when the debug level is below 512; otherwise, or when creation throws
     * RemoteException, ds stays null and every command skips its directory calls.
     */
    public CLIOrg() {
        daMap = new CLIDescAttrMap();
	
	if (ImAdmin.getDebugLevel() < 512)
	    try {
		ds = new CLIDSContentManagerImpl();
	    } catch (RemoteException re) {
		// unable to create an impl - ds stays unset
	    }

    }
    
    /**
     * Finds the DN of the organizational unit whose ou equals org, ignoring entries marked
     * objectStatus=deleted; org is escaped before it goes into the filter. Returns the name of the
     * first entry in the first result, or "" when no result arrives or ds is unset, and throws
     * CLIDSSearchException when the search cannot start (handle -1).
     */
    private String ouSearch(String org)
        throws CLIDSSearchException {

        String filter = "(&(ou=" + escapeFilterValue(org, false) + ")(!(objectStatus=deleted)))";

        if (ds != null) { // a directory content manager is available

	    int handle = 0;
	    if ((handle = ds.search(2, filter, null)) == -1)
		throw new CLIDSSearchException();

	    DSResult result = null;
	    if ((result = ds.getResult(handle)) == null) {
		ds.abandon(handle);
		return "";
	    }

	    // Only the first result batch is read, so the handle is abandoned before returning.
	    ds.abandon(handle);
	    return ((DSEntry)result.elements().nextElement()).getName();
	} else  return "";

    }
    
    /**
     * Prints the entry as a dn line followed by one "name: value" line per value, so an attribute
     * with three values yields three lines; a null attribute array or value array prints nothing.
     */
    private void ouPrint(DSEntry ouEntry) {

        // printBlankLine belongs to this object and is never reset, so the separator also applies
        // across later calls on the same instance.
        if (printBlankLine) CLIInteractive.printResult("");
        else printBlankLine = true;

	CLIInteractive.printResult("dn: " + ouEntry.getName());
	DSAttr [] attrs = ouEntry.getAttributes();
	if (attrs != null)
	    for (int i=0; i < attrs.length; i++) {
		String [] values = attrs[i].getValues();
		if (values != null)
		    for (int j=0; j < values.length; j++)
			CLIInteractive.printResult(attrs[i].getName() + ": " + values[j]);
    		
	    }
    }
    
    /**
     * Prints the given entries depth-first in pre-order: each entry is printed, then its one-level
     * organizationalunit children are fetched with the requested attributes and printed
     * recursively before the next sibling. A search that cannot start throws CLIDSSearchException,
     * which aborts the whole walk.
     */
    private void printNode(DSEntry [] ou, String [] attr) throws CLIDSSearchException {

	if (ou == null) return;

	DSEntry [] subnodes = null;
	for (int i=0; i < ou.length; i++) {

	    ouPrint(ou[i]);

	    int handle = 0;
	    if ((handle = ds.search(ou[i].getName(), 1, "(objectclass=organizationalunit)", attr)) == -1)
		throw new CLIDSSearchException();

	    DSResult result = null;
	    Vector resultVector = new Vector();
	    // All result batches are drained before recursing, so children are printed in the order
	    // the server returns them.
	    while ((result = ds.getResult(handle)) != null) {

		Enumeration en = result.elements();

		while(en.hasMoreElements()) {

		    DSEntry entry = (DSEntry)en.nextElement();
		    // see if the retrieve dn is the current base we're searching for; if so, then skip it
		    if (!(ou[i].getName().equals(
			entry.getName().trim().toLowerCase())))
			resultVector.addElement(entry);
		}
	    }

	    // get all subnodes of this current node as an array
	    if (resultVector.size() != 0) {
		subnodes = new DSEntry[resultVector.size()];
		resultVector.copyInto(subnodes);
		printNode(subnodes, attr);
	    }
	}

    }
    
    // turns a dotted domain name into a "dc=..., dc=..." string
    private String getDC(String domainStr) {

        // Splits on each dot from left to right: "a.b.c" gives "dc=a, dc=b, dc=" after the loop
        // and "dc=a, dc=b, dc=c" once the tail is appended; a name with no dot gives "dc=" plus
        // the whole name.
        String subString = domainStr;
        int begIndex = 0;
        int endIndex = 0;
        String dcStr = "dc=";

        while ((endIndex = subString.indexOf('.', begIndex)) != -1) {
                dcStr = dcStr + subString.substring(begIndex,endIndex) + ", dc=";
                begIndex = endIndex + 1;
        }

         // The text after the last dot, or the whole string when there is no dot, is always
         // appended, so an empty input yields just "dc=".
         dcStr = dcStr + subString.substring(begIndex, subString.length());
                
        return dcStr;
        
    }

    /**
     * Deletes each DN and everything under it bottom-up: children found one level down are deleted
     * recursively first, then the dc entries named by the node's associatedDomain values, then the
     * node itself. Returns 0 when all deletes succeed or dn is null, -1 when a child search cannot
     * start, or the first nonzero delete status, stopping at once so later entries stay in place.
     */
    private int deleteNode(String [] dn) {

	int status = 0;
	if (dn == null)
	    return 0;

	String [] subnodes = null;
	for (int i=0; i < dn.length; i++) {

	    int handle = 0;
	    if ((handle = ds.search(dn[i], 1, "(objectclass=*)", null)) == -1)
		return handle;

	    DSResult result = null;
	    // Child names are trimmed and lowercased before being compared and stored, so the
	    // recursive call receives lowercased names.
	    Vector resultVector = new Vector();
	    while ((result = ds.getResult(handle)) != null) {

		Enumeration en = result.elements();

		while(en.hasMoreElements()) {

		    DSEntry entry = (DSEntry)en.nextElement();
		    // see if the given dn is the current node that is being deleted; if so, then skip it
		    // else get the retrieve dn(s) to do stuff with them to delete them
		    if (!(dn[i].equals(entry.getName().trim().toLowerCase())))
			resultVector.addElement(entry.getName().trim().toLowerCase());
		}
	    }

	    // get all subnodes of this current node as an array
	    
	    if (resultVector.size() != 0) {	
		subnodes = new String[resultVector.size()];
                resultVector.copyInto(subnodes);
		status = deleteNode(subnodes);
		if (status != 0) return status;
	    }

	    // get the current node's attribute "associatedDomain"
	    // and delete the dc entry associated with this context
	    if ((handle = ds.search(dn[i], 0, "(objectclass=*)", null)) != -1) {
		// When the search on the node itself cannot start (handle -1), the dc step is skipped and
		// the node is still deleted.
		DSResult dcResult = ds.getResult(handle);
		if (dcResult != null) { 
		Enumeration en = dcResult.elements();
		DSEntry entry = (DSEntry)en.nextElement();
		// Only the first returned entry is read; a node without associatedDomain has no dc entries
		// removed.
		DSAttr attr = entry.getAttribute("associatedDomain");
		if (attr != null) { 
		    String [] dc = attr.getValues();
		    // Each value is turned into dc form, in place, before the array is passed to delete.
		    for (int k = 0; k < dc.length; k++)
			dc[k] = getDC(dc[k]);
		    // All converted dc names go into one delete call; for example, associatedDomain a.b
		    // becomes dc=a, dc=b.
		    if ((status = ds.delete(dc)) != 0) return status;
		    }
		}
	    }

            // if we get here, then there is no more subnodes so delete this one
 
            String [] currentDN = new String[1];
            // The node goes last because its children and dc entries were removed above.
            currentDN[0] = dn[i];

            if ((status = ds.delete(currentDN)) != 0) return status;

	}

	return status;

    }
    
    /**
     * Collects and checks the options, then creates five entries in order: the dc entry, the
     * organizational unit, and its people, groups and services entries, each built by the dialog.
     * The first failed add prints OrgAddFailed and returns 8; entries added before it are not
     * removed.
     */
    public int add(String[] argv)
      throws InvalidOptionException, MissingOptionException {

        validOptions = new CLIValidOptions(validAddOptionsArray);
        if (ImAdmin.getPrintUsage()) {
            return 0;
        }

        AddOrganizationalUnitDialog od = null;
        if (ds != null) { // a directory content manager is available
	    od = new AddOrganizationalUnitDialog(ds, ds.getSession(),
		new StatusPanel());
	} else // no content manager - pass null
	    od = new AddOrganizationalUnitDialog(null, null,
		new StatusPanel());
	

        optionValues = validOptions.getDefaultValues();
        parseOptionValues(argv);
        missingRequired = true;

	// The loop repeats only if a called method such as promptMissingValues or invalidValue sets
	// missingRequired back to true; the mail domain is checked through the dialog on each pass.
	while(missingRequired) {

	    missingRequired = false;
            promptMissingValues();
	    int index = 0;
	    index = validOptions.indexOf("maildomain");
	    od.setMailDomain(optionValues[index]);
	    if (od.checkMailDomain(optionValues[index])== false)
		invalidValue(index);
	    index = validOptions.indexOf("orgname");
	    od.setOrgUnit(optionValues[index]);
  	}

	if (ds != null) {
	    ds.setUser(optionValues[validOptions.indexOf("D")]);
	    ds.setPassword(optionValues[validOptions.indexOf("w")]);
	    ds.setHostName(optionValues[validOptions.indexOf("X")]);
	    // Integer.valueOf throws NumberFormatException if the p value is not a decimal integer.
	    ds.setHostPort(Integer.valueOf(optionValues[validOptions.indexOf("p")]).intValue());
	}

	String dcStr = od.getDCStr();
	String contextStr = od.getContextStr();

	// always start at the top of the tree - create the dc
        DSEntry entry = od.buildDCEntry(dcStr, contextStr);
        DSRequest request = new DSRequest();
        request.addEntry(entry);

        if (ds != null) {
	    if (ds.add(entry.getName(), request) != 0) {
                CLIInteractive.printError(res.getString("OrgAddFailed"));
                return 8;
            }
	}

        // The ou, people, groups and services entries are each built from contextStr, and each
        // failed add ends the command.
        entry = od.buildOUEntry(contextStr);
        request = new DSRequest();
        request.addEntry(entry);

        if (ds != null) {
            if (ds.add(entry.getName(), request) != 0) {
                CLIInteractive.printError(res.getString("OrgAddFailed"));
		return 8;
	   }
       }

        entry = od.buildPeopleEntry(contextStr);
        request = new DSRequest();
        request.addEntry(entry);

        if (ds != null) {
            if (ds.add(entry.getName(), request) != 0) {
                CLIInteractive.printError(res.getString("OrgAddFailed"));
                return 8;
            }
        }

        entry = od.buildGroupsEntry(contextStr);
        request = new DSRequest();
        request.addEntry(entry);

        if (ds != null) {
            if (ds.add(entry.getName(), request) != 0) {
                CLIInteractive.printError(res.getString("OrgAddFailed"));
                return 8;
            }
        }

        entry = od.buildServicesEntry(contextStr);
        request = new DSRequest();
        request.addEntry(entry);

        if (ds != null) {
            if (ds.add(entry.getName(), request) != 0) {
                CLIInteractive.printError(res.getString("OrgAddFailed"));
                return 8;
            }
        }


        return 0;
    }
    
    /**
     * Returns 13 when the unit search cannot start, 11 when no unit matches orgname, 10 when
     * deleteNode reports a failure, and 0 otherwise, including when ds is unset.
     */
    public int delete(String[] argv)
      throws InvalidOptionException, MissingOptionException {
        
        validOptions = new CLIValidOptions(validDeleteOptionsArray);
        if (ImAdmin.getPrintUsage()) {
            return 0;
        }
        
        optionValues = validOptions.getDefaultValues();
        parseOptionValues(argv);
        
        missingRequired = true;
        while (missingRequired) {
            missingRequired = false;
            promptMissingValues();
        }

	if (ds != null) {
	    ds.setUser(optionValues[validOptions.indexOf("D")]);
	    ds.setPassword(optionValues[validOptions.indexOf("w")]);
	    ds.setHostName(optionValues[validOptions.indexOf("X")]);
	    ds.setHostPort(Integer.valueOf(optionValues[validOptions.indexOf("p")]).intValue());
	}

	// find the unit, then delete all nodes underneath it before the unit itself
	if (ds != null) {
	    String [] dn = new String[1];

	    try {
		// ouSearch also returns "" when ds is unset, but ds is checked just above, so "" here
		// means no match.
		dn[0] = ouSearch(optionValues[validOptions.indexOf("orgname")]);
	    } catch (CLIDSSearchException se){
		CLIInteractive.printError(res.getString("OrgDeleteFailed"));
		return 13;
	    }

	    if (dn[0].equals("")) {
		CLIInteractive.printError(res.getString("OrgDeleteNotFound"));
		return 11;
	    }

	    if (deleteNode(dn) != 0) {
		CLIInteractive.printError(res.getString("OrgDeleteFailed"));
		return 10;
	    }

	}
    
        return 0;
    }
    
    /**
     * Runs the filter built from the given options, collects every match from all result batches,
     * then prints each match with its organizational-unit subtree; the array returned by
     * parseOptionValues names the attributes to fetch and print. Returns 13 when the first search
     * or any subtree search cannot start.
     */
    public int search(String [] argv)
      throws InvalidOptionException, MissingOptionException {
        validOptions = new CLIValidOptions(validSearchOptionsArray);
        if (ImAdmin.getPrintUsage()) {
            return 0;
        }
        optionValues = validOptions.getDefaultValues();
        String [] displayAttr = parseOptionValues(argv);

        if (ds != null) {
	    ds.setUser(optionValues[validOptions.indexOf("D")]);
            ds.setPassword(optionValues[validOptions.indexOf("w")]);
            ds.setHostName(optionValues[validOptions.indexOf("X")]);
            ds.setHostPort(Integer.valueOf(optionValues[validOptions.indexOf("p")]).intValue());
	}

        // make null so we don't stick it in the buildSearchFilter
        optionValues[validOptions.indexOf("D")] = null;
        optionValues[validOptions.indexOf("w")] = null;
        optionValues[validOptions.indexOf("X")] = null;
        optionValues[validOptions.indexOf("p")] = null;
        String filter = buildSearchFilter();

        if (ds != null) {

	    int handle = 0;
            if ((handle = ds.search(2, filter, displayAttr)) == -1) {
                CLIInteractive.printError(res.getString("OrgSearchFailed"));
                return 13;
            }

	    Vector matchVector = new Vector();
            DSResult result = null;
            // Every entry of each result is kept.
            while ((result = ds.getResult(handle)) != null)
                for (Enumeration en = result.elements(); en.hasMoreElements(); )
                    matchVector.addElement(en.nextElement());

	    // An empty match array makes printNode print nothing, and the command returns 0.
	    DSEntry [] match = new DSEntry[matchVector.size()];
            matchVector.copyInto(match);

	    // print each result found together with its subnodes
	    try {
		printNode(match, displayAttr);
	    } catch (CLIDSSearchException e) {
		CLIInteractive.printError(res.getString("OrgSearchFailed"));
		return 13;
	    }

	}

        return 0;
    }

}
