package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * A worksheet of an app (for the worksheet pickers).
 */
public class WorkSheetData {

    @SerializedName(value = "worksheetId", alternate = {"workSheetId"})
    public String workSheetId;
    @SerializedName(value = "worksheetName", alternate = {"workSheetName"})
    public String workSheetName;
    public String iconUrl;
    public String appId;
}
