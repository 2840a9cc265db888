/*
 * Fills SearchAddressBookActivity's presenter field. The provider given to create or the
 * constructor is asked for a presenter on each injectMembers call.
 */
package com.lorbedor.presentation.ui.search;

import com.lorbedor.presentation.ui.search.presenter.ISearchAddressBookPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SearchAddressBookActivity (mPresenter). Those
 * fields must therefore stay non-private.
 */
public final class SearchAddressBookActivity_MembersInjector implements MembersInjector<SearchAddressBookActivity> {
  private final Provider<ISearchAddressBookPresenter> mPresenterProvider;

  public SearchAddressBookActivity_MembersInjector(Provider<ISearchAddressBookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAddressBookActivity> create(Provider<ISearchAddressBookPresenter> mPresenterProvider) {
    return new SearchAddressBookActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAddressBookActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so code that already holds a presenter can assign it without a provider. It only
   * writes the field and does no null check.
   */
  public static void injectMPresenter(SearchAddressBookActivity instance, ISearchAddressBookPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
