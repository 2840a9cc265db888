/*
 * Dagger members injector for SSOAccountActivity: injectMembers takes a presenter from the
 * provider on each call and hands it to the static setter. The generated component calls that
 * static setter directly, writing the field without going through this class's provider.
 */
package com.lorbedor.presentation.ui.sso;

import com.lorbedor.presentation.ui.sso.presenter.ISSOAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mISSOAccountPresenter on a SSOAccountActivity from the given provider.
 */
public final class SSOAccountActivity_MembersInjector implements MembersInjector<SSOAccountActivity> {

    private final Provider<ISSOAccountPresenter> mISSOAccountPresenterProvider;

    public SSOAccountActivity_MembersInjector(Provider<ISSOAccountPresenter> mISSOAccountPresenterProvider) {
        this.mISSOAccountPresenterProvider = mISSOAccountPresenterProvider;
    }

    public static MembersInjector<SSOAccountActivity> create(Provider<ISSOAccountPresenter> mISSOAccountPresenterProvider) {
        return new SSOAccountActivity_MembersInjector(mISSOAccountPresenterProvider);
    }

    @Override
    public void injectMembers(SSOAccountActivity instance) {
        // get() runs on every call, so whether instances are shared depends on the provider passed
        // in.
        injectMISSOAccountPresenter(instance, mISSOAccountPresenterProvider.get());
    }

    public static void injectMISSOAccountPresenter(SSOAccountActivity instance, ISSOAccountPresenter mISSOAccountPresenter) {
        instance.mISSOAccountPresenter = mISSOAccountPresenter;
    }
}
