package com.lorbedor.data.model.net.worksheet;

/**
 * The ids a worksheet share link or QR code stands for.
 */
public class WorkSheetShareIds {

    public String appId;
    public String worksheetId;
    public String viewId;
    public String rowId;
}
