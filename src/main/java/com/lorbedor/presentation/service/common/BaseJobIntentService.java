package com.lorbedor.presentation.service.common;

import androidx.core.app.JobIntentService;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;

/**
 * Base of the app's job services (work enqueued with enqueueWork and handled one intent at a time
 * in onHandleWork): gives them the application component and its helpers, like BaseService.
 */
public abstract class BaseJobIntentService extends JobIntentService {

    public final ApplicationComponent getApplicationComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    public final UtilComponent util() {
        return getApplicationComponent();
    }
}
