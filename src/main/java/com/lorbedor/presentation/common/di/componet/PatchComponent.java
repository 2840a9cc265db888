package com.lorbedor.presentation.common.di.componet;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.widget.service.WidgetNumberService;

import dagger.Component;

/**
 * Injects the background services that need the app's repositories but no screen (the home
 * screen widgets' data loader).
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface PatchComponent {

    void inject(WidgetNumberService widgetNumberService);
}
