/*
 * Stand-in for the framework's AdminException.
 */
package COM.Sun.sunsoft.sims.admin;

public class AdminException extends Exception {
    public AdminException(String message) {
        super(message);
    }
}
