package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * A control value recognised from an image (index: which image).
 */
public class WorkSheetOcrBackData {

    @SerializedName("controlId")
    public String mControlId;
    @SerializedName("value")
    public String mValue;
    public int index;
}
