package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Result of recognising text in images for a worksheet: the control values found.
 * code: 1 recognised, 2 the images are too large; otherwise errorMsg tells why it failed.
 */
public class WorkSheetOcrOutData {

    public int code;
    public String errorMsg;
    @SerializedName("data")
    public ArrayList<WorkSheetOcrBackData> mOcrBackData;
}
