// Stand-in for the fir.im SDK's VersionCheckCallback (not served by any registry): stages and result of
// an update check.
package im.fir.sdk.callback;

import com.squareup.okhttp.Request;

import im.fir.sdk.version.AppVersion;

public abstract class VersionCheckCallback {

    public void onStart() {
    }

    public void onSuccess(AppVersion appVersion, boolean isFromCache) {
    }

    public void onFail(Request request, Exception e) {
    }

    public void onFinish() {
    }
}
