package com.lorbedor.data.model.net.worksheet.appworksheet;

import java.util.List;

/**
 * Asks for text recognition of images (data: their addresses) with an OCR field's template
 * (sourceId: the field's dataSource), as getControls (v1) takes projectId and sourceId.
 */
public class OcrRequestParamBody {

    public String projectId;
    public String sourceId;
    public List<String> data;

    public OcrRequestParamBody() {
    }

    public OcrRequestParamBody(String projectId, String sourceId, List<String> data) {
        this.projectId = projectId;
        this.sourceId = sourceId;
        this.data = data;
    }
}
