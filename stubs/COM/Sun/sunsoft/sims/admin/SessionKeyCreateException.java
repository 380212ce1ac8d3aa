/*
 * Stand-in for the framework's SessionKeyCreateException.
 */
package COM.Sun.sunsoft.sims.admin;

public class SessionKeyCreateException extends Exception {
    public SessionKeyCreateException(String message) {
        super(message);
    }
}
