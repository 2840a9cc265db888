package com.lorbedor.data.model.net.worksheet.appworksheet;

import com.google.gson.annotations.SerializedName;

/**
 * An item (control) appointed in a view setting.
 */
public class WorkSheetViewAppointItemData {

    @SerializedName("id")
    public String mId;
}
