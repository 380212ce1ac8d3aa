/*
 * Stand-in for the framework's MTA channel type.
 */
package COM.Sun.sunsoft.sims.admin;

public class CHANNEL_TYPE {
}
