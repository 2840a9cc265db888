package com.lorbedor.presentation.util.imageloader;

import android.graphics.Bitmap;

/**
 * Receives the result of a bitmap load: the Bitmap on success, no value on failure.
 */
public interface ImageLoadGlideCallBack {
    void onSuccess(Bitmap bitmap);

    void onFailed();
}
