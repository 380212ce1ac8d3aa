/*
 * Stand-in for the framework's component status: 1 means running.
 */
package COM.Sun.sunsoft.sims.admin;

public class StatusMessage {
    private final int status;

    public StatusMessage(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
