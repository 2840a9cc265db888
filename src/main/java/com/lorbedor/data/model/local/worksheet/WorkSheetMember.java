package com.lorbedor.data.model.local.worksheet;

import com.lorbedor.data.model.local.Contact;

/**
 * A member of a worksheet's app (role and user).
 */
public class WorkSheetMember {

    public Contact account;
    public int roleType;
}
