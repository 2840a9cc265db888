/*
 * Builds an ApplicationViewData from two inputs. get() resolves the data source provider first,
 * then the repository provider, and hands both to the static provideApplicationViewData together
 * with the module. The constructor stores the providers without resolving them, so nothing is
 * created until get() is called.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.repository.app.IApplicationRepository;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideApplicationViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideApplicationViewDataFactory implements Factory<ApplicationViewData> {
  private final ViewDataModule module;

  private final Provider<IApplicationDataSource> applicationDataSourceProvider;

  private final Provider<IApplicationRepository> applicationRepositoryProvider;

  public ViewDataModule_ProvideApplicationViewDataFactory(ViewDataModule module, Provider<IApplicationDataSource> applicationDataSourceProvider, Provider<IApplicationRepository> applicationRepositoryProvider) {
    this.module = module;
    this.applicationDataSourceProvider = applicationDataSourceProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
  }

  @Override
  public ApplicationViewData get() {
    // Java evaluates arguments left to right, so the data source's provider runs before the
    // repository's. If either provider throws, the module is never called.
    return provideApplicationViewData(module, applicationDataSourceProvider.get(), applicationRepositoryProvider.get());
  }

  /**
   * create() does the same as the constructor and keeps no state of its own.
   */
  public static ViewDataModule_ProvideApplicationViewDataFactory create(ViewDataModule module, Provider<IApplicationDataSource> applicationDataSourceProvider, Provider<IApplicationRepository> applicationRepositoryProvider) {
    return new ViewDataModule_ProvideApplicationViewDataFactory(module, applicationDataSourceProvider, applicationRepositoryProvider);
  }

  public static ApplicationViewData provideApplicationViewData(ViewDataModule instance, IApplicationDataSource applicationDataSource, IApplicationRepository applicationRepository) {
    // A null result from the module fails here with NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationViewData(applicationDataSource, applicationRepository));
  }
}
