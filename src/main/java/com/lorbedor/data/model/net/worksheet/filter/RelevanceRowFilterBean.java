package com.lorbedor.data.model.net.worksheet.filter;

import com.google.gson.annotations.SerializedName;

/**
 * A linked record picked as a filter value.
 */
public class RelevanceRowFilterBean {

    @SerializedName("rowId")
    public String mRowId;
    @SerializedName("rowName")
    public String mRowName;
}
