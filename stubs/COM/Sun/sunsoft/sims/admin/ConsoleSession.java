/*
 * Stand-in for the framework's administration session.
 */
package COM.Sun.sunsoft.sims.admin;

public interface ConsoleSession {
}
