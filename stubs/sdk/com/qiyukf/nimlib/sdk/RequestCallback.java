// Stand-in for the Qiyu (NIM) SDK's RequestCallback (not served by any registry): result of an SDK request.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
