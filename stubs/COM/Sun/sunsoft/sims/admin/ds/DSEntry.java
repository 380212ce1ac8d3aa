/*
 * Stand-in for the framework's directory entry: a DN and its attributes (names compared ignoring
 * case).
 */
package COM.Sun.sunsoft.sims.admin.ds;

import java.util.Vector;

public class DSEntry {
    private String name;
    private final Vector attributes = new Vector();

    public DSEntry() {
    }

    public DSEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addAttribute(DSAttr attr) {
        attributes.addElement(attr);
    }

    // Adds an attribute with the given values.
    void add(String name, String... values) {
        DSAttr attr = new DSAttr(name);
        for (String value : values)
            attr.addValue(value);
        addAttribute(attr);
    }

    public DSAttr getAttribute(String name) {
        for (int i = 0; i < attributes.size(); i++)
            if (((DSAttr) attributes.elementAt(i)).getName().equalsIgnoreCase(name))
                return (DSAttr) attributes.elementAt(i);
        return null;
    }

    // null for an entry without attributes.
    public DSAttr[] getAttributes() {
        if (attributes.size() == 0)
            return null;
        DSAttr[] a = new DSAttr[attributes.size()];
        attributes.copyInto(a);
        return a;
    }
}
