package com.lorbedor.presentation.util.imageloader;

/**
 * Told whether an image load into a view succeeded.
 */
public interface ImageLoadCallback {
    void onSuccess();

    void onFailed();
}
