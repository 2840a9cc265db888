// Stand-in for the Qiyu customer-service SDK's ConnectionStaffResultEntry (not served by any registry): result of connecting to
// a staff member; the stand-in raises none.
package com.qiyukf.unicorn.api.event.entry;

public class ConnectionStaffResultEntry {

    private int code;

    public int getCode() {
        return code;
    }
}
