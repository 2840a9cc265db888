/*
 * Supplies the register data source by passing a DbHelper from its provider to the module's
 * provideRegisterDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideRegisterDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideRegisterDataSourceFactory implements Factory<IRegisterDataSource> {
  private final DataSourceModule module;

  /**
   * Source of the DbHelper; it is queried on every get() and never at construction.
   */
  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideRegisterDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IRegisterDataSource get() {
    // Each call goes through the static method below, so the null check applies on both paths.
    return provideRegisterDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideRegisterDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    // Static wiring entry, equivalent to the constructor.
    return new DataSourceModule_ProvideRegisterDataSourceFactory(module, dbHelperProvider);
  }

  public static IRegisterDataSource provideRegisterDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterDataSource(dbHelper));
  }
}
