/*
 * Dagger members injector for RouterActivity: injectMembers takes one router presenter from the
 * held provider and writes it into the activity's mPresenter field through the static
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IRouterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a RouterActivity from the given provider.
 */
public final class RouterActivity_MembersInjector implements MembersInjector<RouterActivity> {

    private final Provider<IRouterPresenter> mPresenterProvider;

    public RouterActivity_MembersInjector(Provider<IRouterPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RouterActivity> create(Provider<IRouterPresenter> mPresenterProvider) {
        return new RouterActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RouterActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * DaggerLoginComponent.inject(RouterActivity) calls this directly with its cached router
     * presenter, without building an injector instance.
     */
    public static void injectMPresenter(RouterActivity instance, IRouterPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
