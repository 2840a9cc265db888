/*
 * Declares a Dagger component in the @PerActivity scope that takes its repositories from
 * ApplicationComponent and combines CooperationModule with ViewDataModule to inject
 * NewCooperationFragmentV5 and ExtendAppsActivity.
 */
package com.lorbedor.presentation.ui.cooperation.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivity;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5;
import com.lorbedor.presentation.ui.cooperation.module.CooperationModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CooperationModule.class, ViewDataModule.class})
public interface CooperationComponent {

    // Both targets receive mPresenter from the same scoped binding, so within one built component
    // they share a single presenter.
    void inject(NewCooperationFragmentV5 newCooperationFragmentV5);

    void inject(ExtendAppsActivity extendAppsActivity);
}
