/*
 * Supplies the download/upload data source by passing a DbHelper from its provider to the module's
 * provideDownloadUploadDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideDownloadUploadDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideDownloadUploadDataSourceFactory implements Factory<IDownloadUploadDataSource> {
  /**
   * Module whose provider method builds the data source; the same instance serves every get().
   */
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvideDownloadUploadDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IDownloadUploadDataSource get() {
    // The DbHelper is requested on every call, so the data source is built over whatever DbHelper
    // that provider currently yields.
    return provideDownloadUploadDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvideDownloadUploadDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    return new DataSourceModule_ProvideDownloadUploadDataSourceFactory(module, dbHelperProvider);
  }

  public static IDownloadUploadDataSource provideDownloadUploadDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // Throws NullPointerException if the module method returns null, which keeps null out of the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadUploadDataSource(dbHelper));
  }
}
