package com.lorbedor.data.model.net.worksheet.appworksheet;

import java.util.List;

/**
 * Asks for text recognition of images for a worksheet.
 */
public class OcrRequestParamBody {

    public String worksheetId;
    public String viewId;
    public List<String> data;

    public OcrRequestParamBody() {
    }

    public OcrRequestParamBody(String worksheetId, String viewId, List<String> data) {
        this.worksheetId = worksheetId;
        this.viewId = viewId;
        this.data = data;
    }
}
