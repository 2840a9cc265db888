/*
 * Supplies the group data source by fetching a DbHelper and a GlobalEntity from their providers
 * and passing both to the module's provideGroupDataSource, rejecting a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideGroupDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideGroupDataSourceFactory implements Factory<IGroupDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  /**
   * Yields the session holder; its state lives in statics, so the data source sees the current
   * login no matter which instance it gets.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public DataSourceModule_ProvideGroupDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IGroupDataSource get() {
    // Arguments are fetched left to right, DbHelper then GlobalEntity, on every call.
    return provideGroupDataSource(module, dbHelperProvider.get(), globalEntityProvider.get());
  }

  public static DataSourceModule_ProvideGroupDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<GlobalEntity> globalEntityProvider) {
    // Static constructor wrapper the component calls; its argument order must match the
    // constructor's.
    return new DataSourceModule_ProvideGroupDataSourceFactory(module, dbHelperProvider, globalEntityProvider);
  }

  public static IGroupDataSource provideGroupDataSource(DataSourceModule instance, DbHelper dbHelper, GlobalEntity globalEntity) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupDataSource(dbHelper, globalEntity));
  }
}
