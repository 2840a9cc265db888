/*
 * Creates a SearchViewData by resolving the search repository provider and handing its value to
 * ViewDataModule.provideSearchViewData, failing on a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.search.ISearchRepository;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideSearchViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideSearchViewDataFactory implements Factory<SearchViewData> {
  private final ViewDataModule module;

  private final Provider<ISearchRepository> searchRepositoryProvider;

  /**
   * Stores the provider without resolving it.
   */
  public ViewDataModule_ProvideSearchViewDataFactory(ViewDataModule module, Provider<ISearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchViewData get() {
    // Fetches the repository on each call before asking the module.
    return provideSearchViewData(module, searchRepositoryProvider.get());
  }

  /**
   * Static helper equivalent to the constructor.
   */
  public static ViewDataModule_ProvideSearchViewDataFactory create(ViewDataModule module, Provider<ISearchRepository> searchRepositoryProvider) {
    return new ViewDataModule_ProvideSearchViewDataFactory(module, searchRepositoryProvider);
  }

  public static SearchViewData provideSearchViewData(ViewDataModule instance, ISearchRepository searchRepository) {
    // Returns a non-null module result as is and throws a NullPointerException for a null one.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchViewData(searchRepository));
  }
}
