/*
 * Gives a PrivateApiHistoryActivity its presenter. Each injectMembers call takes a presenter from
 * the provider stored at construction and assigns it through injectMPresenter.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IPrivateApiHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a PrivateApiHistoryActivity from the given provider.
 */
public final class PrivateApiHistoryActivity_MembersInjector implements MembersInjector<PrivateApiHistoryActivity> {

    private final Provider<IPrivateApiHistoryPresenter> mPresenterProvider;

    public PrivateApiHistoryActivity_MembersInjector(Provider<IPrivateApiHistoryPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PrivateApiHistoryActivity> create(Provider<IPrivateApiHistoryPresenter> mPresenterProvider) {
        return new PrivateApiHistoryActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PrivateApiHistoryActivity instance) {
        // The provider is asked at injection time, not at construction, so each injection gets
        // whatever the provider returns at that moment.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PrivateApiHistoryActivity instance, IPrivateApiHistoryPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
