/*
 * Supplies the app data source by passing a DbHelper from its provider to the module's
 * provideIAppDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideIAppDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideIAppDataSourceFactory implements Factory<IAppDataSource> {
  private final DataSourceModule module;

  /**
   * Asked for a DbHelper once per get(); it is this data source's only dependency.
   */
  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideIAppDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IAppDataSource get() {
    return provideIAppDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideIAppDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    // Same as the constructor; the component uses this static form when wiring.
    return new DataSourceModule_ProvideIAppDataSourceFactory(module, dbHelperProvider);
  }

  public static IAppDataSource provideIAppDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIAppDataSource(dbHelper));
  }
}
