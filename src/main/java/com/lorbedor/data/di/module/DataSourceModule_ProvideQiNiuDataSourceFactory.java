/*
 * Supplies the QiNiu data source by passing a DbHelper from its provider to the module's
 * provideQiNiuDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.qiniu.IQiNiuDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideQiNiuDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideQiNiuDataSourceFactory implements Factory<IQiNiuDataSource> {
  /**
   * Module whose provider method is invoked on each get(); it is never replaced after
   * construction.
   */
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideQiNiuDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IQiNiuDataSource get() {
    // The DbHelper is resolved at call time, not when the factory is made.
    return provideQiNiuDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideQiNiuDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideQiNiuDataSourceFactory(module, dbHelperProvider);
  }

  public static IQiNiuDataSource provideQiNiuDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // Rejects a null from the module with a NullPointerException, so no injection site receives
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideQiNiuDataSource(dbHelper));
  }
}
