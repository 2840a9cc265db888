/*
 * Receives the record that the server returns after an add, read by Gson from the "data" key.
 */
package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * The record just added.
 */
public class AddWorkSheetRowResultSuccess {

    @SerializedName("data")
    public WorkSheetRecordHistoryEntity mEntity;
}
