/*
 * Supplies the user data source by fetching a DbHelper and a GlobalEntity from their providers and
 * passing both to the module's provideUserDataSource, rejecting a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideUserDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideUserDataSourceFactory implements Factory<IUserDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  /**
   * Yields the session holder; GlobalEntity keeps the token and user in statics, so every instance
   * reflects the same login and logout.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public DataSourceModule_ProvideUserDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IUserDataSource get() {
    // DbHelper is fetched first, then GlobalEntity, each freshly from its provider on every call.
    return provideUserDataSource(module, dbHelperProvider.get(), globalEntityProvider.get());
  }

  public static DataSourceModule_ProvideUserDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new DataSourceModule_ProvideUserDataSourceFactory(module, dbHelperProvider, globalEntityProvider);
  }

  public static IUserDataSource provideUserDataSource(DataSourceModule instance, DbHelper dbHelper, GlobalEntity globalEntity) {
    // A caller with both dependencies in hand can use this directly; a null from the module raises
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDataSource(dbHelper, globalEntity));
  }
}
