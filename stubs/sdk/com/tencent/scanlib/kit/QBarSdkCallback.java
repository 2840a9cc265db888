// Stand-in for the QBar scan SDK's QBarSdkCallback (com.tencent.scanlib, not served by any registry):
// scan results; the stand-in delivers none.
package com.tencent.scanlib.kit;

import com.tencent.scanlib.model.ScanResult;

public interface QBarSdkCallback {
    void onIdentityResult(ScanResult result);

    void onFail(int errorCode, String errorMsg);
}
