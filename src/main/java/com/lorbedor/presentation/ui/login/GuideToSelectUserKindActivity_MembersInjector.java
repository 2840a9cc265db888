/*
 * Sets the presenter of a GuideToSelectUserKindActivity. The provider is given at construction,
 * directly or through create, and injectMembers asks it for one presenter per call;
 * injectMPresenter then writes that presenter into the activity's field.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IGuideToSelectUserKindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a GuideToSelectUserKindActivity from the given provider.
 */
public final class GuideToSelectUserKindActivity_MembersInjector implements MembersInjector<GuideToSelectUserKindActivity> {

    private final Provider<IGuideToSelectUserKindPresenter> mPresenterProvider;

    public GuideToSelectUserKindActivity_MembersInjector(Provider<IGuideToSelectUserKindPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GuideToSelectUserKindActivity> create(Provider<IGuideToSelectUserKindPresenter> mPresenterProvider) {
        return new GuideToSelectUserKindActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GuideToSelectUserKindActivity instance) {
        // Injecting the same activity twice replaces its presenter with whatever the provider
        // returns the second time.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(GuideToSelectUserKindActivity instance, IGuideToSelectUserKindPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
