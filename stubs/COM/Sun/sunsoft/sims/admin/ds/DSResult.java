/*
 * Stand-in for the framework's directory result: the entries one getResult hands back.
 */
package COM.Sun.sunsoft.sims.admin.ds;

import java.util.Enumeration;
import java.util.Vector;

public class DSResult {
    private final Vector entries = new Vector();

    public DSResult() {
    }

    DSResult(DSEntry entry) {
        entries.addElement(entry);
    }

    public Enumeration elements() {
        return entries.elements();
    }
}
