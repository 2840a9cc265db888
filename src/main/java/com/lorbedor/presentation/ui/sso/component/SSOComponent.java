/*
 * Declares the per-activity graph for SSOAccountActivity, which takes data sources and
 * repositories from ApplicationComponent and adds SSOModule and ViewDataModule on top.
 */
package com.lorbedor.presentation.ui.sso.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.sso.SSOAccountActivity;
import com.lorbedor.sso.module.SSOModule;

import dagger.Component;

/**
 * The SSO authorisation page (SSOAccountActivity).
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {SSOModule.class, ViewDataModule.class})
public interface SSOComponent {
    void inject(SSOAccountActivity activity);
}
