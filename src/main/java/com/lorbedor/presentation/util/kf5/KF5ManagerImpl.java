package com.lorbedor.presentation.util.kf5;

import android.app.Application;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.util.kf5.event.EventKf5NotifyUpdate;

/**
 * {@link IKF5Manager}. The KF5 SDK is served by no registry, so the session is the app's own:
 * it is open while a user is signed in, and opening or closing it tells the notice views to
 * refresh.
 */
public class KF5ManagerImpl implements IKF5Manager {

    private final Application mApplication;
    private final GlobalEntity mGlobalEntity;
    private boolean mInitialized;
    private boolean mLogin;

    public KF5ManagerImpl(Application application, GlobalEntity globalEntity) {
        mApplication = application;
        mGlobalEntity = globalEntity;
    }

    @Override
    public void init() {
        mInitialized = true;
    }

    @Override
    public void login() {
        if (!mInitialized || mGlobalEntity == null || mGlobalEntity.getCurUser() == null) {
            return;
        }
        mLogin = true;
        MDEventBus.getBus().post(new EventKf5NotifyUpdate(0));
    }

    @Override
    public void logout() {
        if (mLogin) {
            mLogin = false;
            MDEventBus.getBus().post(new EventKf5NotifyUpdate(0));
        }
    }
}
