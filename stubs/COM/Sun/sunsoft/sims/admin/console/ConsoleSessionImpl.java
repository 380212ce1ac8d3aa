/*
 * Stand-in for the framework's console session: a plain holder of the session's key and user.
 */
package COM.Sun.sunsoft.sims.admin.console;

import COM.Sun.sunsoft.sims.admin.AdminException;
import COM.Sun.sunsoft.sims.admin.ConsoleSession;
import COM.Sun.sunsoft.sims.admin.SessionKey;

public class ConsoleSessionImpl implements ConsoleSession {
    private final SessionKey key;
    private final String user;
    private final String password;

    public ConsoleSessionImpl(Object console, SessionKey key, String user, String password)
            throws AdminException {
        this.key = key;
        this.user = user;
        this.password = password;
    }
}
