/*
 * Stand-in for the MTA's channel object; nothing here creates channels.
 */
package COM.Sun.sunsoft.sims.admin.mta;

public class MTAChannelImpl {
}
