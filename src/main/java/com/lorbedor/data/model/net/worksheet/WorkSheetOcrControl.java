/*
 * Describes one control that recognised text may fill, with a value, an image index and a picked
 * flag; it is built either empty for Gson or from a template control.
 */
package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * A control of a worksheet that text recognised from an image can fill.
 */
public class WorkSheetOcrControl {

    @SerializedName("controlId")
    public String mControlId;
    @SerializedName("controlName")
    public String mControlName;
    @SerializedName("type")
    public int mType;
    @SerializedName("value")
    public String mValue;
    public int imageIndex;
    @SerializedName("isSelected")
    public boolean mIsSelected;

    public WorkSheetOcrControl() {
    }

    /**
     * Copies only id, name and type; mValue stays null, imageIndex 0 and mIsSelected false until
     * set later.
     */
    public WorkSheetOcrControl(WorksheetTemplateControl control) {
        this.mControlId = control.mControlId;
        this.mControlName = control.mControlName;
        this.mType = control.mType;
    }
}
