/*
 * Stand-in for the MTA's MTAConfigFileException.
 */
package COM.Sun.sunsoft.sims.admin.mta;

public class MTAConfigFileException extends Exception {
    public MTAConfigFileException(String message) {
        super(message);
    }
}
