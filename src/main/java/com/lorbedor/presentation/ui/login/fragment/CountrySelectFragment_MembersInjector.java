/*
 * Each injectMembers call asks the provider for a presenter and assigns it straight to the
 * fragment's package-visible field. Whether fragments share one presenter therefore depends on how
 * that provider is scoped, not on this class.
 */
package com.lorbedor.presentation.ui.login.fragment;

import com.lorbedor.presentation.ui.login.presenter.ICountrySelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mCountrySelectPresenter on a CountrySelectFragment from the given provider.
 */
public final class CountrySelectFragment_MembersInjector implements MembersInjector<CountrySelectFragment> {

    private final Provider<ICountrySelectPresenter> mCountrySelectPresenterProvider;

    public CountrySelectFragment_MembersInjector(Provider<ICountrySelectPresenter> mCountrySelectPresenterProvider) {
        this.mCountrySelectPresenterProvider = mCountrySelectPresenterProvider;
    }

    public static MembersInjector<CountrySelectFragment> create(Provider<ICountrySelectPresenter> mCountrySelectPresenterProvider) {
        return new CountrySelectFragment_MembersInjector(mCountrySelectPresenterProvider);
    }

    @Override
    public void injectMembers(CountrySelectFragment instance) {
        injectMCountrySelectPresenter(instance, mCountrySelectPresenterProvider.get());
    }

    /**
     * Static, so a caller that already holds a presenter can set it without an injector instance.
     * No null check is made on either argument.
     */
    public static void injectMCountrySelectPresenter(CountrySelectFragment instance, ICountrySelectPresenter mCountrySelectPresenter) {
        instance.mCountrySelectPresenter = mCountrySelectPresenter;
    }
}
