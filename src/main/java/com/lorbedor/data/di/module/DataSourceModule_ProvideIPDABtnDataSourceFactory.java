/*
 * Dagger factory that supplies IPDABtnDataSource by calling
 * DataSourceModule.provideIPDABtnDataSource with a DbHelper taken from its provider.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.user.IPDABtnDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideIPDABtnDataSourceFactory implements Factory<IPDABtnDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideIPDABtnDataSourceFactory(DataSourceModule module,
      Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  /**
   * Asks the provider for a DbHelper on each call and does no caching itself. Singleton reuse
   * comes from the component's scoped wrapper around this factory.
   */
  @Override
  public IPDABtnDataSource get() {
    return provideIPDABtnDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideIPDABtnDataSourceFactory create(DataSourceModule module,
      Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideIPDABtnDataSourceFactory(module, dbHelperProvider);
  }

  public static IPDABtnDataSource provideIPDABtnDataSource(DataSourceModule instance,
      DbHelper dbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideIPDABtnDataSource(dbHelper));
  }
}
