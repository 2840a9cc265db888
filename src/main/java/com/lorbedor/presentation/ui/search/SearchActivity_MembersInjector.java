/*
 * Sets SearchActivity's presenter from a Provider. The constructor, or create, keeps the provider,
 * and each injectMembers call fetches a presenter and assigns it through injectMPresenter.
 */
package com.lorbedor.presentation.ui.search;

import com.lorbedor.presentation.ui.search.presenter.ISearchPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SearchActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<ISearchPresenter> mPresenterProvider;

  public SearchActivity_MembersInjector(Provider<ISearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<ISearchPresenter> mPresenterProvider) {
    return new SearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // get() runs on every injection, so whether two activities share one presenter depends on how
    // the provider is scoped, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SearchActivity instance, ISearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
