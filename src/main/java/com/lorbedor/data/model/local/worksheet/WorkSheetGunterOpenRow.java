package com.lorbedor.data.model.local.worksheet;

/**
 * A record opened from a Gantt view (H5 callback).
 */
public class WorkSheetGunterOpenRow {

    public String appId;
    public String worksheetId;
    public String viewId;
    public String rowId;
}
