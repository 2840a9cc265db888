package com.lorbedor.data.model.net.worksheet.report;

/**
 * Asks for a chart's data by its id (and the custom page it sits on).
 */
public class WorkSheetReportRequestOnlyId {

    public String reportId;
    public String pageId;
}
