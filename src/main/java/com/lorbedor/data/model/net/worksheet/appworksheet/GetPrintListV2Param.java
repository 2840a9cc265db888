package com.lorbedor.data.model.net.worksheet.appworksheet;

/**
 * Asks for the print templates of a worksheet view.
 */
public class GetPrintListV2Param {

    public String worksheetId;
    public String viewId;
    public Integer type;

    public GetPrintListV2Param() {
    }

    public GetPrintListV2Param(String worksheetId, String viewId, Integer type) {
        this.worksheetId = worksheetId;
        this.viewId = viewId;
        this.type = type;
    }
}
