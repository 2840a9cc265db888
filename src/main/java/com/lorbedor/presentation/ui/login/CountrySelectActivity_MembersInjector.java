/*
 * Fills the injected fields of a CountrySelectActivity for Dagger. injectMembers first runs the
 * BaseActivityV2 injector for inherited fields, then sets mCountrySelectPresenter from its
 * Provider. create() is a static factory taking the same two dependencies.
 */
package com.lorbedor.presentation.ui.login;

import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.login.presenter.ICountrySelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountrySelectActivity_MembersInjector implements MembersInjector<CountrySelectActivity> {
  private final MembersInjector<BaseActivityV2> supertypeInjector;
  private final Provider<ICountrySelectPresenter> mCountrySelectPresenterProvider;

  public CountrySelectActivity_MembersInjector(
      MembersInjector<BaseActivityV2> supertypeInjector,
      Provider<ICountrySelectPresenter> mCountrySelectPresenterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null dependencies are
    // stored and fail later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCountrySelectPresenterProvider != null;
    this.mCountrySelectPresenterProvider = mCountrySelectPresenterProvider;
  }

  @Override
  public void injectMembers(CountrySelectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so whether activities share a presenter depends on the
    // provider's scope.
    instance.mCountrySelectPresenter = mCountrySelectPresenterProvider.get();
  }

  public static MembersInjector<CountrySelectActivity> create(
      MembersInjector<BaseActivityV2> supertypeInjector,
      Provider<ICountrySelectPresenter> mCountrySelectPresenterProvider) {
    return new CountrySelectActivity_MembersInjector(
        supertypeInjector, mCountrySelectPresenterProvider);
  }
}
