package com.lorbedor.presentation.util.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner (an activity, say) only weakly, so queued messages
 * do not keep it alive. Messages reach the callback only while the owner is still there.
 */
public class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> mReference;
    private final Handler.Callback mCallback;

    public WeakReferenceHandler(T reference, Handler.Callback callback) {
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(reference);
        mCallback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mReference.get() != null && mCallback != null) {
            mCallback.handleMessage(msg);
        }
    }
}
