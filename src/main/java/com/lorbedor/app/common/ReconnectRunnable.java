package com.lorbedor.app.common;

import com.lorbedor.app.manager.ChatConnectionManager;

import java.lang.ref.WeakReference;

/**
 * Run when a gen-2 screen comes back to the foreground: opens the chat connection again unless it
 * is up or the screen is going away.
 */
public class ReconnectRunnable implements Runnable {

    private final WeakReference<BaseActivity> mActivity;

    public ReconnectRunnable(BaseActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        BaseActivity activity = mActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!App.isConnected) {
            ChatConnectionManager.connect();
        }
    }
}
