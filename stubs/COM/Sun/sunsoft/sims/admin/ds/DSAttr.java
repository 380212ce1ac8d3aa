/*
 * Stand-in for the framework's directory attribute: a name, its values and, for a modify, an op
 * code (0 adds, 1 deletes, 2 replaces, as in LDAP).
 */
package COM.Sun.sunsoft.sims.admin.ds;

import java.util.Vector;

public class DSAttr {
    private final String name;
    private final Vector values = new Vector();
    private int opCode = 2;

    public DSAttr(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void addValue(String value) {
        values.addElement(value);
    }

    public String[] getValues() {
        String[] v = new String[values.size()];
        values.copyInto(v);
        return v;
    }
}
