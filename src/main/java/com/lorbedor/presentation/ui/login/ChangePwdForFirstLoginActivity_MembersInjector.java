/*
 * Dagger injector for the first-login password screen. Each injectMembers call takes one presenter
 * from the provider and stores it in mPresenter. create builds the injector, and the static
 * injectMPresenter sets the field directly from a presenter the caller already holds.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IChangePwdForLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a ChangePwdForFirstLoginActivity from the given provider.
 */
public final class ChangePwdForFirstLoginActivity_MembersInjector implements MembersInjector<ChangePwdForFirstLoginActivity> {

    private final Provider<IChangePwdForLoginPresenter> mPresenterProvider;

    public ChangePwdForFirstLoginActivity_MembersInjector(Provider<IChangePwdForLoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChangePwdForFirstLoginActivity> create(Provider<IChangePwdForLoginPresenter> mPresenterProvider) {
        return new ChangePwdForFirstLoginActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChangePwdForFirstLoginActivity instance) {
        // get() runs on each injection; whether the same presenter comes back depends on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(ChangePwdForFirstLoginActivity instance, IChangePwdForLoginPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
