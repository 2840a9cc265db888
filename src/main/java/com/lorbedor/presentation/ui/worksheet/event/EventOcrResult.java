/*
 * Carries raw OCR text detections for the receiver whose id matches mId through check, which tests
 * only the id.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.tencentcloudapi.ocr.v20181119.models.TextDetection;
import java.util.ArrayList;

/**
 * Text found by OCR.
 */
public class EventOcrResult {
    public String mId;
    public ArrayList<TextDetection> mOCRTextDetections;

    public EventOcrResult(String id, ArrayList<TextDetection> oCRTextDetections) {
        this.mId = id;
        this.mOCRTextDetections = oCRTextDetections;
    }

    /**
     * Null-safe: when mId and id are both null, the result is true.
     */
    public boolean check(String id) {
        return TextUtils.equals(mId, id);
    }
}
