// Stand-in for the QBar scan SDK's QBarCodeKit (com.tencent.scanlib, not served by any registry): the
// licensed scanner is not installed, so its licence initialisation always fails.
package com.tencent.scanlib.kit;

import android.content.Context;

public class QBarCodeKit {

    /** Result of {@link #initQBarCodeKit}; errCode "0" would mean success. */
    public interface OnSdkKitInitCallback {
        void onInitResult(String errCode, String errMsg);
    }

    private static final QBarCodeKit INSTANCE = new QBarCodeKit();

    public static QBarCodeKit getInstance() {
        return INSTANCE;
    }

    public void initQBarCodeKit(String secretId, String secretKey, Context context, OnSdkKitInitCallback callback) {
        callback.onInitResult("-1", "QBar scan SDK is not installed");
    }
}
