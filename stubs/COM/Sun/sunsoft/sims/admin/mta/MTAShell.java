/*
 * Stand-in for the MTA's command shell; MTAImpl runs the imta command itself.
 */
package COM.Sun.sunsoft.sims.admin.mta;

public class MTAShell {
}
