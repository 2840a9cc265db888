package com.lorbedor.data.model.net.worksheet;

/**
 * A member (user) value of a record field.
 */
public class WorksheetRowMember {

    public String accountId;
    public String fullname;

    public WorksheetRowMember() {
    }

    public WorksheetRowMember(String accountId, String fullname) {
        this.accountId = accountId;
        this.fullname = fullname;
    }
}
