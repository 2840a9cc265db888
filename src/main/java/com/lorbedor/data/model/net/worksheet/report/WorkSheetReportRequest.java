/*
 * Request object whose public fields name a report, its range settings and filter controls, sent
 * exactly as the caller sets them.
 */
package com.lorbedor.data.model.net.worksheet.report;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import java.util.List;

/**
 * Asks for a chart's data with its filters.
 */
public class WorkSheetReportRequest {

    public String reportId;
    public String filterRangeId;
    public int particleSizeType;
    public int rangeType;
    public String rangeValue;
    public List<WorkSheetFilterItem> filterControls;
}
