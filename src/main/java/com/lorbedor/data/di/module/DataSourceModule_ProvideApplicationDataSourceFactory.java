/*
 * Supplies the IApplicationDataSource, the cached store of account apps, by handing a DbHelper
 * from its provider to the data-source module. Callers reach the Observable-based reads and writes
 * of AccountApps through whatever the module builds.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideApplicationDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideApplicationDataSourceFactory implements Factory<IApplicationDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideApplicationDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IApplicationDataSource get() {
    // The DbHelper is fetched on each call before the module runs.
    return provideApplicationDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideApplicationDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideApplicationDataSourceFactory(module, dbHelperProvider);
  }

  /**
   * Static path for callers that already have a DbHelper; a null source from the module throws.
   */
  public static IApplicationDataSource provideApplicationDataSource(DataSourceModule instance, DbHelper dbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationDataSource(dbHelper));
  }
}
