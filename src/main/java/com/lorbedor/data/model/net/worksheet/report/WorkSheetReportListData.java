/*
 * Gson fills mReports from the response's "reports" array; a missing key leaves it null.
 */
package com.lorbedor.data.model.net.worksheet.report;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The charts of a worksheet.
 */
public class WorkSheetReportListData {

    @SerializedName("reports")
    public List<WorkSheetReport> mReports;
}
