/*
 * Dagger factory for IPrintDeviceDataSource: get resolves a DbHelper through dbHelperProvider and
 * hands it to the module's provideIPrintDeviceDataSource.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideIPrintDeviceDataSourceFactory implements Factory<IPrintDeviceDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideIPrintDeviceDataSourceFactory(DataSourceModule module,
      Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  /**
   * Each call queries the provider again and builds through the module again. The factory holds no
   * instance, so one instance per component depends on the scoped provider the component wraps it
   * in.
   */
  @Override
  public IPrintDeviceDataSource get() {
    return provideIPrintDeviceDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideIPrintDeviceDataSourceFactory create(
      DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideIPrintDeviceDataSourceFactory(module, dbHelperProvider);
  }

  /**
   * Static entry point that needs no factory instance; a null from the module method is rejected
   * with NullPointerException.
   */
  public static IPrintDeviceDataSource provideIPrintDeviceDataSource(DataSourceModule instance,
      DbHelper dbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideIPrintDeviceDataSource(dbHelper));
  }
}
