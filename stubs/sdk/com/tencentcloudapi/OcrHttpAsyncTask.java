// Stand-in for the OCR request task OcrHttpAsyncTask (com.tencentcloudapi; in no Tencent Cloud SDK,
// not served by any registry): the cloud OCR service is not reachable (no account), so the task
// recognises no text and posts an EventOcrResult with no detections for the given event-bus id.
package com.tencentcloudapi;

import android.os.AsyncTask;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventOcrResult;
import com.tencentcloudapi.ocr.v20181119.models.TextDetection;

import java.util.ArrayList;

/** Parameters: the image URL, then the event-bus id the result is tagged with. */
public class OcrHttpAsyncTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        return params.length > 1 ? params[1] : null;
    }

    @Override
    protected void onPostExecute(String eventBusId) {
        MDEventBus.getBus().post(new EventOcrResult(eventBusId, new ArrayList<TextDetection>()));
    }
}
