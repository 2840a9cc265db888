package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * The records made by copying.
 */
public class CopyRowResult {

    @SerializedName("data")
    public WorkSheetRecordHistoryEntity mWorkSheetRecordHistoryEntity;
}
