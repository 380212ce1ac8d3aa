/*
 * Stand-in for the framework's directory request: the entries to add or modify.
 */
package COM.Sun.sunsoft.sims.admin.ds;

import java.util.Enumeration;
import java.util.Vector;

public class DSRequest {
    private final Vector entries = new Vector();

    public void addEntry(DSEntry entry) {
        entries.addElement(entry);
    }

    public Enumeration elements() {
        return entries.elements();
    }
}
