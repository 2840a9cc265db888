/*
 * Supplies a CompanyViewData by fetching a company data source and a company repository from their
 * providers and handing them to ViewDataModule.provideCompanyRViewData, rejecting a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideCompanyRViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideCompanyRViewDataFactory implements Factory<CompanyViewData> {
  private final ViewDataModule module;

  private final Provider<ICompanyDataSource> companyDataSourceProvider;

  private final Provider<ICompanyRepository> companyRepositoryProvider;

  /**
   * Stores the module and both providers without resolving them; resolution waits until get().
   */
  public ViewDataModule_ProvideCompanyRViewDataFactory(ViewDataModule module, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<ICompanyRepository> companyRepositoryProvider) {
    this.module = module;
    this.companyDataSourceProvider = companyDataSourceProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public CompanyViewData get() {
    // The data source is resolved before the repository, matching the parameter order of the
    // module method; if the first provider throws, the second is never asked.
    return provideCompanyRViewData(module, companyDataSourceProvider.get(), companyRepositoryProvider.get());
  }

  public static ViewDataModule_ProvideCompanyRViewDataFactory create(ViewDataModule module, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<ICompanyRepository> companyRepositoryProvider) {
    return new ViewDataModule_ProvideCompanyRViewDataFactory(module, companyDataSourceProvider, companyRepositoryProvider);
  }

  public static CompanyViewData provideCompanyRViewData(ViewDataModule instance, ICompanyDataSource companyDataSource, ICompanyRepository companyRepository) {
    // A non-null result passes through as is; a null from the module method becomes a
    // NullPointerException here instead of being injected further on.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyRViewData(companyDataSource, companyRepository));
  }
}
