/*
 * Stand-in for the framework's IMAP server component.
 */
package COM.Sun.sunsoft.sims.admin.ma;

import COM.Sun.sunsoft.sims.admin.AdminComponent;

public interface IMAP extends AdminComponent {
}
