package com.sun.sims.admin.cli;

/* Class: CLIRule
 *
 * Contains the valid options for each task on the rule object
 */
public class CLIRule extends CLIObject 
{
    static final String sccs_id = "@(#)CLIRule.java\t1.3\t10/27/98 SMI";
    
    public CLIRule()
    {
    }
    
    public String getClassVersion() {
        return CLIRule.sccs_id;
    }

    /**
     * All four option tables are empty, so the rule object lists no valid options for any task.
     */
    private String[][] validAddOptionsArray =
    {
    };     
    
    private String[][] validDeleteOptionsArray =
    {
    };     

    private String[][] validModifyOptionsArray =
    {
    };     
    
    private String[][] validSearchOptionsArray =
    {
    };     
}
