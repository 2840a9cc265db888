/*
 * Declares the per-activity Dagger component for the registration screens, which
 * DaggerRegisterComponent implements. It depends on ApplicationComponent for data sources and
 * repositories and draws presenters and view data from RegisterModule and ViewDataModule. It
 * offers one inject method per screen. @PerActivity makes each scoped binding live as long as one
 * component instance, so a screen that builds its own component gets its own presenters.
 */
package com.lorbedor.presentation.ui.login.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.login.CountrySelectActivity;
import com.lorbedor.presentation.ui.login.GuideToContactActivity;
import com.lorbedor.presentation.ui.login.GuideToSelectUserKindActivity;
import com.lorbedor.presentation.ui.login.RegisterIdentifyCodeFragment;
import com.lorbedor.presentation.ui.login.RegisterSetPasswordFragment;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragment;
import com.lorbedor.presentation.ui.login.module.RegisterModule;

import dagger.Component;

/**
 * Registration and onboarding screens: the country list, the native registration steps and the
 * onboarding guides.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RegisterModule.class, ViewDataModule.class})
public interface RegisterComponent {
    void inject(GuideToSelectUserKindActivity guideToSelectUserKindActivity);

    void inject(GuideToContactActivity guideToContactActivity);

    void inject(CountrySelectActivity countrySelectActivity);

    void inject(CountrySelectFragment countrySelectFragment);

    void inject(RegisterIdentifyCodeFragment registerIdentifyCodeFragment);

    void inject(RegisterSetPasswordFragment registerSetPasswordFragment);
}
