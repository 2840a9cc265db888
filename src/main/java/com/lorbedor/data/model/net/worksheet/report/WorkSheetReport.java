/*
 * Holds a chart's id, name, type codes, range settings and the filter items it is limited by,
 * filled from JSON by field name.
 */
package com.lorbedor.data.model.net.worksheet.report;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import java.util.List;

/**
 * A chart (statistics report) of a worksheet.
 */
public class WorkSheetReport {

    public String id;
    public String name;
    public int reportType;
    public String filterRangeId;
    public int particleSizeType;
    public int rangeType;
    public String rangeValue;
    public List<WorkSheetFilterItem> filterControls;
}
