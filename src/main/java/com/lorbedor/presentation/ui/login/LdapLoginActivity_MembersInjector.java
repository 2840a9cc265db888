/*
 * Dagger members injector that fills LdapLoginActivity's login presenter field. injectMembers asks
 * the provider for a presenter on each call and hands it to the static injectMLoginPresenter,
 * which generated components can also call directly with an instance they already hold.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LdapLoginActivity_MembersInjector implements MembersInjector<LdapLoginActivity> {

    private final Provider<ILoginPresenter> mLoginPresenterProvider;

    public LdapLoginActivity_MembersInjector(Provider<ILoginPresenter> mLoginPresenterProvider) {

        this.mLoginPresenterProvider = mLoginPresenterProvider;
    }

    public static MembersInjector<LdapLoginActivity> create(Provider<ILoginPresenter> mLoginPresenterProvider) {

        return new LdapLoginActivity_MembersInjector(mLoginPresenterProvider);
    }

    @Override
    public void injectMembers(LdapLoginActivity instance) {

        // Whether get() returns a shared or a new presenter depends on how the provider is scoped.
        injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    }

    public static void injectMLoginPresenter(LdapLoginActivity instance, ILoginPresenter mLoginPresenter) {

        instance.mLoginPresenter = mLoginPresenter;
    }
}
