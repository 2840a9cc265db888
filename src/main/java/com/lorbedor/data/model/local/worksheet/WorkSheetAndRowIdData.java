package com.lorbedor.data.model.local.worksheet;

/**
 * The worksheet and record a workflow item is about.
 */
public class WorkSheetAndRowIdData {

    public String worksheetId;
    public String rowId;
    public String appId;
}
