package com.lorbedor.presentation.service.common;

import android.app.Service;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;

/**
 * Base of the app's started services: gives them the application component (to build their
 * Dagger component from) and its helpers, as BaseActivityV2 does for screens.
 */
public abstract class BaseService extends Service {

    public final ApplicationComponent getApplicationComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    public final UtilComponent util() {
        return getApplicationComponent();
    }
}
