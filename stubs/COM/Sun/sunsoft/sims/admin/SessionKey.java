/*
 * Stand-in for the framework's session key: a plain holder of a random key.
 */
package COM.Sun.sunsoft.sims.admin;

import java.util.UUID;

public class SessionKey {
    private final String key;

    public SessionKey() throws SessionKeyCreateException {
        key = UUID.randomUUID().toString();
    }
}
