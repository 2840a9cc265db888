/*
 * Sets the login presenter of a LoginActivity from a provider fixed at construction. injectMembers
 * pulls one presenter per call and passes it to the static setter, which stores whatever it gets,
 * null included.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mLoginPresenter on a LoginActivity from the given provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    private final Provider<ILoginPresenter> mLoginPresenterProvider;

    public LoginActivity_MembersInjector(Provider<ILoginPresenter> mLoginPresenterProvider) {
        this.mLoginPresenterProvider = mLoginPresenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<ILoginPresenter> mLoginPresenterProvider) {
        return new LoginActivity_MembersInjector(mLoginPresenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    }

    /**
     * Because it is static, a presenter can be set without any provider. The field only has to be
     * visible within the package for this assignment to work.
     */
    public static void injectMLoginPresenter(LoginActivity instance, ILoginPresenter mLoginPresenter) {
        instance.mLoginPresenter = mLoginPresenter;
    }
}
