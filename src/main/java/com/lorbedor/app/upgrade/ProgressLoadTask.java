package com.lorbedor.app.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lorbedor.app.common.App;
import com.dalteza.assist.Toastor;

/**
 * Runs a screen's load off the main thread while the screen's progress view shows: the callback
 * loads in the background and gets the result back on the main thread; a failure's message is
 * shown instead.
 */
public class ProgressLoadTask extends Thread {

    /** The load and what the screen does with its result. */
    public interface Callback {
        /** Runs in the background; throws with a message when the load fails. */
        Object load() throws Exception;

        /** Runs on the main thread with the loaded result. */
        void onLoaded(Object result);
    }

    private final View mProgressView;
    private final Callback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ProgressLoadTask(View progressView, Callback callback) {
        mProgressView = progressView;
        mCallback = callback;
    }

    @Override
    public synchronized void start() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        super.start();
    }

    @Override
    public void run() {
        Object result = null;
        String error = null;
        try {
            result = mCallback.load();
        } catch (Exception e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        final Object loaded = result;
        final String failure = error;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }
                if (failure != null) {
                    if (!TextUtils.isEmpty(failure)) {
                        Toastor.showSingletonToast(App.getContext(), failure);
                    }
                } else {
                    mCallback.onLoaded(loaded);
                }
            }
        });
    }
}
