/*
 * Dagger members injector for WelcomeActivity: injectMembers takes one welcome presenter from the
 * held provider and writes it into mWelcomePresenter through the static injectMWelcomePresenter.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IWelcomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mWelcomePresenter on a WelcomeActivity from the given provider.
 */
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {

    private final Provider<IWelcomePresenter> mWelcomePresenterProvider;

    public WelcomeActivity_MembersInjector(Provider<IWelcomePresenter> mWelcomePresenterProvider) {
        this.mWelcomePresenterProvider = mWelcomePresenterProvider;
    }

    public static MembersInjector<WelcomeActivity> create(Provider<IWelcomePresenter> mWelcomePresenterProvider) {
        return new WelcomeActivity_MembersInjector(mWelcomePresenterProvider);
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        // The provider is read on every call, so injecting twice asks it twice.
        injectMWelcomePresenter(instance, mWelcomePresenterProvider.get());
    }

    /**
     * DaggerLoginComponent.inject(WelcomeActivity) calls this directly with a welcome presenter
     * built from the same cached login view data that the login presenter gets.
     */
    public static void injectMWelcomePresenter(WelcomeActivity instance, IWelcomePresenter mWelcomePresenter) {
        instance.mWelcomePresenter = mWelcomePresenter;
    }
}
