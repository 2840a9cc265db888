package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * Row count of one item of a view's navigation group.
 */
public class WorkSheetNavGroupCount {

    @SerializedName("key")
    public String mKey;
    @SerializedName("count")
    public String mCount;
    public String name;
}
