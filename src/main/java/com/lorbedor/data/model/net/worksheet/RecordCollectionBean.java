/*
 * Describes a collected record or chart with its ids, title and worksheet name; mReportId is read
 * from the JSON key "reportId".
 */
package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * A collected (favourite) record or chart.
 */
public class RecordCollectionBean {

    public String appId;
    public String worksheetId;
    public String viewId;
    public String rowId;
    public String title;
    public String worksheetName;
    @SerializedName("reportId")
    public String mReportId;
}
