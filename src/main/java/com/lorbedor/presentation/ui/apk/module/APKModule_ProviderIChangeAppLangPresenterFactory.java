/*
 * Wraps APKModule.providerIChangeAppLangPresenter as a Dagger Factory. It keeps the module and a
 * PassportViewData provider, and each get() pulls a PassportViewData and calls the module method
 * with it. The factory stores no presenter, so every get() yields a new one.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.app.presenter.IChangeAppLangPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APKModule_ProviderIChangeAppLangPresenterFactory implements Factory<IChangeAppLangPresenter> {
    private final APKModule module;

    private final Provider<PassportViewData> passportViewDataProvider;

    public APKModule_ProviderIChangeAppLangPresenterFactory(APKModule module, Provider<PassportViewData> passportViewDataProvider) {
        this.module = module;
        this.passportViewDataProvider = passportViewDataProvider;
    }

    @Override
    public IChangeAppLangPresenter get() {
        // The provider is queried on each call, not once at construction.
        return providerIChangeAppLangPresenter(module, passportViewDataProvider.get());
    }

    public static APKModule_ProviderIChangeAppLangPresenterFactory create(APKModule module, Provider<PassportViewData> passportViewDataProvider) {
        return new APKModule_ProviderIChangeAppLangPresenterFactory(module, passportViewDataProvider);
    }

    public static IChangeAppLangPresenter providerIChangeAppLangPresenter(APKModule instance, PassportViewData passportViewData) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException rather than injecting null.
        return Preconditions.checkNotNullFromProvides(instance.providerIChangeAppLangPresenter(passportViewData));
    }
}
