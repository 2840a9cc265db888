// Stand-in for the Qiyu (NIM) SDK's RequestCallbackWrapper (not served by any registry): a RequestCallback that reports every
// outcome through one onResult.
package com.qiyukf.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    /** Code of a successful request. */
    private static final int SUCCESS = 200;

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(-1, null, exception);
    }
}
