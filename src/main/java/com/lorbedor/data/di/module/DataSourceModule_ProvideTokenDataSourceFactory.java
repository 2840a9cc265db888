/*
 * Supplies the token data source by passing a DbHelper from its provider to the module's
 * provideTokenDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.token.ITokenDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideTokenDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideTokenDataSourceFactory implements Factory<ITokenDataSource> {
  /**
   * Module instance fixed at construction; its provideTokenDataSource runs on every get().
   */
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideTokenDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public ITokenDataSource get() {
    // The DbHelper provider is consulted per call, so the factory itself never captures a
    // DbHelper.
    return provideTokenDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideTokenDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    // Static wiring form of the constructor.
    return new DataSourceModule_ProvideTokenDataSourceFactory(module, dbHelperProvider);
  }

  public static ITokenDataSource provideTokenDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenDataSource(dbHelper));
  }
}
