/*
 * Supplies the preview data source by passing a DbHelper from its provider to the module's
 * providePreviewDataSource and failing on a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.providePreviewDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvidePreviewDataSourceFactory implements Factory<IPreviewDataSource> {
  private final DataSourceModule module;

  /**
   * The only dependency; it is fetched on each get() rather than once at construction.
   */
  private final Provider<DbHelper> dbHelperProvider;

  public DataSourceModule_ProvidePreviewDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public IPreviewDataSource get() {
    // Any exception from the DbHelper provider or the module escapes get() unchanged.
    return providePreviewDataSource(module, dbHelperProvider.get());
  }

  public static DataSourceModule_ProvidePreviewDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider) {
    // Static form of the constructor, used in component wiring.
    return new DataSourceModule_ProvidePreviewDataSourceFactory(module, dbHelperProvider);
  }

  public static IPreviewDataSource providePreviewDataSource(DataSourceModule instance, DbHelper dbHelper) {
    // A null return from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewDataSource(dbHelper));
  }
}
