/*
 * Dagger component for FirstActivity at activity scope; it draws on ApplicationComponent's
 * bindings and adds SSOModule and ViewDataModule.
 */
package com.lorbedor.sso.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.sso.FirstActivity;
import com.lorbedor.sso.module.SSOModule;

import dagger.Component;

/**
 * The SSO authorisation page (FirstActivity).
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {SSOModule.class, ViewDataModule.class})
public interface SSOComponent {
    // Fills FirstActivity's injected fields, the SSO presenter among them.
    void inject(FirstActivity activity);
}
