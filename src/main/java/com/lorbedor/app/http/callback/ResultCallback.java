package com.lorbedor.app.http.callback;

import com.squareup.okhttp.Request;

/**
 * Result of an OkHttpRequest: before it is sent, its progress (0 to 1), the answer, or the error.
 * Called on the thread that runs the request.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void inProgress(float progress) {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(Request request, T response);
}
