/*
 * Supplies the language-info data source by passing a DbHelper from its provider to the module's
 * provideILangInfoDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideILangInfoDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideILangInfoDataSourceFactory implements Factory<ILangInfoDataSource> {
  /**
   * Module instance given at construction; each get() invokes its provider method on it.
   */
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideILangInfoDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public ILangInfoDataSource get() {
    // Because the provider is looked up fresh on each call, the result follows the DbHelper
    // binding's scoping.
    return provideILangInfoDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideILangInfoDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideILangInfoDataSourceFactory(module, dbHelperProvider);
  }

  public static ILangInfoDataSource provideILangInfoDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // Code that already holds a DbHelper can call this directly; it applies the same null check as
    // get().
    return Preconditions.checkNotNullFromProvides(instance.provideILangInfoDataSource(dbHelper));
  }
}
