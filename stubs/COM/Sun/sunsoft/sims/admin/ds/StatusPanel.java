/*
 * Stand-in for the console's status panel, which the command line does not show.
 */
package COM.Sun.sunsoft.sims.admin.ds;

public class StatusPanel {
}
