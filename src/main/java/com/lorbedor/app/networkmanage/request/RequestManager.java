package com.lorbedor.app.networkmanage.request;

import android.text.TextUtils;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResponseCallback;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a screen's NetworkRequests and reports start, answer and failure to the screen's
 * RequestCallback with the request's tag (the answer also carries the page index). A failure's
 * message is shown as a toast. With the loading dialog on, the screen's progress dialog shows
 * while requests are running. release() (when the screen goes) drops the pending answers.
 */
public class RequestManager {

    private final RequestCallback mCallback;
    private final List<NetworkRequest> mRunning = new ArrayList<>();
    private boolean mShowLoadingDialog;
    private boolean mReleased;

    public RequestManager(RequestCallback callback) {
        mCallback = callback;
    }

    public void setShowLoadingDialog(boolean showLoadingDialog) {
        mShowLoadingDialog = showLoadingDialog;
    }

    public void get(NetworkRequest request) {
        run(request, false);
    }

    public void post(NetworkRequest request) {
        run(request, true);
    }

    private void run(final NetworkRequest request, boolean post) {
        if (request == null || mReleased) {
            return;
        }
        mRunning.add(request);
        showLoading(true);
        if (mCallback != null) {
            mCallback.onRequestStart(request.getTag());
        }
        request.execute(post, new NetworkRequest.Listener() {
            @Override
            public void onSuccess(NetworkRequest r, Object result) {
                finished(r);
                if (mCallback != null) {
                    mCallback.onRequestSuccess(r.getTag(), result, r.getPageIndex());
                }
            }

            @Override
            public void onFailure(NetworkRequest r, String errorMsg) {
                finished(r);
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toastor.showSingletonToast(App.getContext(), errorMsg);
                }
                if (mCallback != null) {
                    mCallback.onRequestFailure(r.getTag(), errorMsg);
                }
            }
        });
    }

    private void finished(NetworkRequest request) {
        mRunning.remove(request);
        if (mRunning.isEmpty()) {
            showLoading(false);
        }
    }

    private void showLoading(boolean show) {
        if (mShowLoadingDialog && mCallback instanceof ResponseCallback) {
            ((ResponseCallback) mCallback).showLoading(show);
        }
    }

    /**
     * Cancels what is still running; no answer reaches the screen after this.
     */
    public void release() {
        mReleased = true;
        for (NetworkRequest request : new ArrayList<>(mRunning)) {
            request.cancel();
        }
        mRunning.clear();
    }
}
