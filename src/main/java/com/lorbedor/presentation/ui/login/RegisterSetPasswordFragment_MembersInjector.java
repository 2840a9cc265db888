/*
 * Dagger members injector for RegisterSetPasswordFragment: injectMembers takes one presenter from
 * the held provider and writes it into the fragment's mPresenter field through the static
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IRegisterSetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a RegisterSetPasswordFragment from the given provider.
 */
public final class RegisterSetPasswordFragment_MembersInjector implements MembersInjector<RegisterSetPasswordFragment> {

    private final Provider<IRegisterSetPasswordPresenter> mPresenterProvider;

    public RegisterSetPasswordFragment_MembersInjector(Provider<IRegisterSetPasswordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RegisterSetPasswordFragment> create(Provider<IRegisterSetPasswordPresenter> mPresenterProvider) {
        return new RegisterSetPasswordFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RegisterSetPasswordFragment instance) {
        // get() is called again on every injectMembers call; whether the same presenter comes back
        // each time depends on the provider.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static, so a component can write the field without building an injector; the field must be
     * visible from this package.
     */
    public static void injectMPresenter(RegisterSetPasswordFragment instance, IRegisterSetPasswordPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
