/*
 * Sets the two presenter fields of CustomPageH5Fragment from Dagger providers. The two providers
 * are held from construction, and injectMembers asks each one for a value on every call and
 * assigns it. The static inject* helpers do the plain field assignment.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomPageH5Fragment_MembersInjector implements MembersInjector<CustomPageH5Fragment> {

    private final Provider<ICustomPageH5Presenter> mPresenterProvider;
    private final Provider<IH5interfacePresenter> mH5interfacePresenterProvider;

    public CustomPageH5Fragment_MembersInjector(Provider<ICustomPageH5Presenter> mPresenterProvider,
                                                Provider<IH5interfacePresenter> mH5interfacePresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mH5interfacePresenterProvider = mH5interfacePresenterProvider;
    }

    public static MembersInjector<CustomPageH5Fragment> create(Provider<ICustomPageH5Presenter> mPresenterProvider,
                                                               Provider<IH5interfacePresenter> mH5interfacePresenterProvider) {
        return new CustomPageH5Fragment_MembersInjector(mPresenterProvider, mH5interfacePresenterProvider);
    }

    /**
     * Both fields are set in a fixed order. Each call asks the providers again, so the fragment
     * receives whatever instance the provider returns at that time.
     */
    @Override
    public void injectMembers(CustomPageH5Fragment fragment) {
        injectMPresenter(fragment, this.mPresenterProvider.get());
        injectMH5interfacePresenter(fragment, this.mH5interfacePresenterProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible from this package.
     */
    public static void injectMPresenter(CustomPageH5Fragment fragment, ICustomPageH5Presenter presenter) {
        fragment.mPresenter = presenter;
    }

    public static void injectMH5interfacePresenter(CustomPageH5Fragment fragment, IH5interfacePresenter h5interfacePresenter) {
        fragment.mH5interfacePresenter = h5interfacePresenter;
    }
}
