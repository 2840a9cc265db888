/*
 * Fills the presenter field of a GuideToContactActivity. The provider is kept from construction,
 * and injectMembers asks it for a presenter on each call and hands it to the static setter, which
 * callers can also use directly with a presenter of their own.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.login.presenter.IGuideToContactPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mGuideToContactPresenter on a GuideToContactActivity from the given provider.
 */
public final class GuideToContactActivity_MembersInjector implements MembersInjector<GuideToContactActivity> {

    private final Provider<IGuideToContactPresenter> mGuideToContactPresenterProvider;

    public GuideToContactActivity_MembersInjector(Provider<IGuideToContactPresenter> mGuideToContactPresenterProvider) {
        this.mGuideToContactPresenterProvider = mGuideToContactPresenterProvider;
    }

    public static MembersInjector<GuideToContactActivity> create(Provider<IGuideToContactPresenter> mGuideToContactPresenterProvider) {
        return new GuideToContactActivity_MembersInjector(mGuideToContactPresenterProvider);
    }

    @Override
    public void injectMembers(GuideToContactActivity instance) {
        // The provider is asked anew for each instance injected, so whether two activities share a
        // presenter depends on the provider's scope.
        injectMGuideToContactPresenter(instance, mGuideToContactPresenterProvider.get());
    }

    public static void injectMGuideToContactPresenter(GuideToContactActivity instance, IGuideToContactPresenter mGuideToContactPresenter) {
        instance.mGuideToContactPresenter = mGuideToContactPresenter;
    }
}
