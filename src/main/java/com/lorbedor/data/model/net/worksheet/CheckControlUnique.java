package com.lorbedor.data.model.net.worksheet;

/**
 * Whether a value of a unique field is not used by another record.
 */
public class CheckControlUnique {

    public boolean isSuccess;
    public String rowId;
}
