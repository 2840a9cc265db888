package com.lorbedor.data.model.net.worksheet;

/**
 * A chart embedded in a rich-text/embed control (worksheet id and app id).
 */
public class DivEmbedReportData {

    public String wsid;
    public String appId;
    public String reportId;
}
