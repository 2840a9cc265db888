/*
 * Shows Android toasts from the application context, with a mute flag that every String overload
 * checks first. Resource-id overloads resolve the string and then delegate. The singleton variant
 * reuses one cached Toast, so a new message replaces the one on screen. The other methods build a
 * fresh Toast each time, so several can queue.
 */
package com.lorbedor.presentation.util.toast;

import android.app.Application;
import android.widget.Toast;

import javax.inject.Singleton;

@Singleton
public class ToastorImpl implements IToastor {

    private final Application mApplication;
    /**
     * Created lazily on the first singleton call and reused afterwards; only showSingletonToast
     * touches it.
     */
    private Toast mToast;
    private boolean mIsShow = true;

    public ToastorImpl(Application application) {
        mApplication = application;
    }

    @Override
    public boolean isShow() {
        return mIsShow;
    }

    @Override
    public void setIsShow(boolean show) {
        mIsShow = show;
    }

    @Override
    public void showSingletonToast(int resId) {
        String msg = mApplication.getResources().getString(resId);
        showSingletonToast(msg);
    }

    @Override
    public void showSingletonToast(String msg) {
        // When muted the call returns quietly, but the resource-id overload has already looked up
        // the string by then.
        if (!mIsShow) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(mApplication, msg, Toast.LENGTH_SHORT);
        } else {
            // Calling setText on the existing instance updates a toast that is still visible
            // instead of queuing a second one.
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void showToast(int resId) {
        String str = mApplication.getResources().getString(resId);
        showToast(str);
    }

    @Override
    public void showToast(String msg) {
        if (!mIsShow) {
            return;
        }
        Toast.makeText(mApplication, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(int resId) {
        showLongToast(mApplication.getResources().getString(resId));
    }

    @Override
    public void showLongToast(String msg) {
        if (!mIsShow) {
            return;
        }
        Toast.makeText(mApplication, msg, Toast.LENGTH_LONG).show();
    }
}
