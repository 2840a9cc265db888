/*
 * Supplies the contact data source by fetching a DbHelper and a GlobalEntity from their providers
 * and passing both to the module's provideContactDataSource, rejecting a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideContactDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideContactDataSourceFactory implements Factory<IContactDataSource> {
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  /**
   * Gives the session object; since GlobalEntity keeps its state in statics, any instance it
   * returns reads the same signed-in user and token.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public DataSourceModule_ProvideContactDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IContactDataSource get() {
    // DbHelper is fetched before GlobalEntity because Java evaluates arguments left to right; both
    // are fetched anew on each call.
    return provideContactDataSource(module, dbHelperProvider.get(), globalEntityProvider.get());
  }

  public static DataSourceModule_ProvideContactDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new DataSourceModule_ProvideContactDataSourceFactory(module, dbHelperProvider, globalEntityProvider);
  }

  /**
   * A caller that already has both dependencies can use this directly, with the same null check as
   * get().
   */
  public static IContactDataSource provideContactDataSource(DataSourceModule instance, DbHelper dbHelper, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactDataSource(dbHelper, globalEntity));
  }
}
