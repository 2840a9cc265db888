package com.lorbedor.app.common;

import com.lorbedor.app.networkmanage.request.RequestCallback;

import java.lang.ref.WeakReference;

/**
 * Hands the request manager's events of a gen-2 screen's requests on to the screen
 * (BaseActivity.onRequestStart/onRequestSuccess/onRequestFailure), as long as the screen is
 * there.
 */
public class ResponseCallback implements RequestCallback {

    private final WeakReference<BaseActivity> mActivity;

    public ResponseCallback(BaseActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onRequestStart(String url) {
        BaseActivity activity = mActivity.get();
        if (activity != null) {
            activity.onRequestStart(url);
        }
    }

    @Override
    public void onRequestSuccess(String url, Object result, int code) {
        BaseActivity activity = mActivity.get();
        if (activity != null) {
            activity.onRequestSuccess(url, result, code);
        }
    }

    /**
     * Shows or hides the screen's progress dialog (the request manager's loading dialog).
     */
    public void showLoading(boolean show) {
        BaseActivity activity = mActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (show) {
            activity.showProgressDialog();
        } else {
            activity.hideProgressDialog();
        }
    }

    @Override
    public void onRequestFailure(String url, String errorMsg) {
        BaseActivity activity = mActivity.get();
        if (activity != null) {
            activity.onRequestFailure(url, errorMsg);
        }
    }
}
