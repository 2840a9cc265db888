/*
 * Supplies the company data source by passing a DbHelper from its provider to the module's
 * provideCompanyDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideCompanyDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideCompanyDataSourceFactory implements Factory<ICompanyDataSource> {
  private final DataSourceModule module;

  /**
   * Queried once per get(); the DbHelper it yields is the only argument the module method
   * receives.
   */
  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideCompanyDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public ICompanyDataSource get() {
    return provideCompanyDataSource(module, dbHelperProvider.get());
  }

  /**
   * Static entry the component uses to wire this factory; it adds nothing beyond the constructor.
   */
  public static DataSourceModule_ProvideCompanyDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideCompanyDataSourceFactory(module, dbHelperProvider);
  }

  public static ICompanyDataSource provideCompanyDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // A null from the module raises a NullPointerException here instead of reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyDataSource(dbHelper));
  }
}
