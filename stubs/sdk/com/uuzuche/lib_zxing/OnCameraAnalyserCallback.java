// Stand-in for lib_zxing's OnCameraAnalyserCallback (the project's CameraX/ML Kit fork of lib_zxing; not served by any registry): the codes found in a camera frame, with the
// frame and its scale to the preview.
package com.uuzuche.lib_zxing;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

public interface OnCameraAnalyserCallback {
    void onSuccess(Bitmap bitmap, List<Barcode> result, float sx, float sy);
}
