/*
 * Produces IQiNiuUploader values from an IQiNiuRepository and an IQiNiuDataSource, each from its
 * own provider, by calling ApplicationModule and rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.cache.source.qiniu.IQiNiuDataSource;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.domain.interactor.qiniu.IQiNiuUploader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideQiNiuUploader. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideQiNiuUploaderFactory implements Factory<IQiNiuUploader> {
  private final ApplicationModule module;

  /**
   * Supplies the repository argument; the repository itself may come from another factory, so
   * calling this provider can trigger that construction.
   */
  private final Provider<IQiNiuRepository> qiNiuRepositoryProvider;

  private final Provider<IQiNiuDataSource> qiNiuDataSourceProvider;

  public ApplicationModule_ProvideQiNiuUploaderFactory(ApplicationModule module, Provider<IQiNiuRepository> qiNiuRepositoryProvider, Provider<IQiNiuDataSource> qiNiuDataSourceProvider) {
    this.module = module;
    this.qiNiuRepositoryProvider = qiNiuRepositoryProvider;
    this.qiNiuDataSourceProvider = qiNiuDataSourceProvider;
  }

  /**
   * Asks the repository provider before the data source provider, left to right; if the first
   * throws, no data source is requested.
   */
  @Override
  public IQiNiuUploader get() {
    return provideQiNiuUploader(module, qiNiuRepositoryProvider.get(), qiNiuDataSourceProvider.get());
  }

  /**
   * Stores references only; neither provider runs here.
   */
  public static ApplicationModule_ProvideQiNiuUploaderFactory create(ApplicationModule module, Provider<IQiNiuRepository> qiNiuRepositoryProvider, Provider<IQiNiuDataSource> qiNiuDataSourceProvider) {
    return new ApplicationModule_ProvideQiNiuUploaderFactory(module, qiNiuRepositoryProvider, qiNiuDataSourceProvider);
  }

  /**
   * Static entry for callers holding both dependencies. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static IQiNiuUploader provideQiNiuUploader(ApplicationModule instance, IQiNiuRepository qiNiuRepository, IQiNiuDataSource qiNiuDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideQiNiuUploader(qiNiuRepository, qiNiuDataSource));
  }
}
