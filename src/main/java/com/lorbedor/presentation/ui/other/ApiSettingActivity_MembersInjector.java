/*
 * Sets ApiSettingActivity.mPresenter from a Provider. injectMembers takes a presenter from
 * mPresenterProvider on each call and passes it to the static injectMPresenter. That method can
 * also be called directly with a presenter already in hand. create only wraps the provider in a
 * new injector.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.IApiSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on an ApiSettingActivity from the given provider.
 */
public final class ApiSettingActivity_MembersInjector implements MembersInjector<ApiSettingActivity> {

    private final Provider<IApiSettingPresenter> mPresenterProvider;

    public ApiSettingActivity_MembersInjector(Provider<IApiSettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ApiSettingActivity> create(Provider<IApiSettingPresenter> mPresenterProvider) {
        return new ApiSettingActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ApiSettingActivity instance) {
        // get is called on every injection; whether each call returns a new presenter depends on
        // the provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(ApiSettingActivity instance, IApiSettingPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
