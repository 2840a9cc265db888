// Stand-in for the fir.im SDK's FIR (not served by any registry): the fir.im service cannot be reached,
// so every update check fails.
package im.fir.sdk;

import java.io.IOException;

import im.fir.sdk.callback.VersionCheckCallback;

public class FIR {

    public static void checkForUpdateInFIR(String apiToken, VersionCheckCallback callback) {
        callback.onStart();
        callback.onFail(null, new IOException("The fir.im update service is not available"));
        callback.onFinish();
    }
}
