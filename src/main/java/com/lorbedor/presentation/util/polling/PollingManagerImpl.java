package com.lorbedor.presentation.util.polling;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lorbedor.data.model.global.GlobalEntity;

import in.workarounds.bundler.Bundler;

/**
 * {@link IPollingManager}: every {@link #INTERVAL_MILLIS} while started and a user is signed in,
 * runs the unread-count service (which posts the new counts).
 */
public class PollingManagerImpl implements IPollingManager {

    public static final long INTERVAL_MILLIS = 60 * 1000L;

    private final Application mApplication;
    private final GlobalEntity mGlobalEntity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (mGlobalEntity != null && mGlobalEntity.getToken() != null) {
                try {
                    Bundler.unReadCountIntentService().start(mApplication);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            mHandler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public PollingManagerImpl(Application application, GlobalEntity globalEntity) {
        mApplication = application;
        mGlobalEntity = globalEntity;
    }

    @Override
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mPoll, INTERVAL_MILLIS);
    }

    @Override
    public void runningBackground() {
        stop();
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mPoll);
    }
}
