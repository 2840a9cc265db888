// Stand-in for the QBar scan SDK's ScanCodeDetectView (com.tencent.scanlib, not served by any
// registry): an empty view in place of the camera preview; it scans nothing.
package com.tencent.scanlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.scanlib.kit.QBarSdkCallback;

public class ScanCodeDetectView extends FrameLayout {

    public ScanCodeDetectView(Context context) {
        super(context);
    }

    public ScanCodeDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallBack(QBarSdkCallback callback) {
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
