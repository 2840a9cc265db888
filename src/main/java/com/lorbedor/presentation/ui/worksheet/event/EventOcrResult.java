package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.tencentcloudapi.ocr.v20181119.models.TextDetection;
import java.util.List;

/**
 * Text found by OCR.
 */
public class EventOcrResult {
    public String mId;
    public List<TextDetection> mOCRTextDetections;

    public EventOcrResult(String id, List<TextDetection> oCRTextDetections) {
        this.mId = id;
        this.mOCRTextDetections = oCRTextDetections;
    }

    public boolean check(String id) {
        return TextUtils.equals(mId, id);
    }
}
