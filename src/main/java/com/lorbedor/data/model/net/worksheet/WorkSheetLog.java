package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.local.Contact;

/**
 * An entry of a record's change log.
 */
public class WorkSheetLog {

    public String id;
    public Contact accountInfo;
    public String createTime;
    public String message;
    public String controlName;
    public String oldValue;
    public String newValue;
}
