/*
 * Supplies the DbHelper that the other data-source factories receive, building it through the
 * module's provideDbHelper from a GlobalEntity and rejecting a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.model.global.GlobalEntity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideDbHelper. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideDbHelperFactory implements Factory<DbHelper> {
  private final DataSourceModule module;

  /**
   * Source of the session object passed to the module; because GlobalEntity's state is static,
   * whichever instance it yields shares the same session.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public DataSourceModule_ProvideDbHelperFactory(DataSourceModule module, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public DbHelper get() {
    // A NullPointerException from the check below propagates out of get() to whichever factory
    // asked for the DbHelper.
    return provideDbHelper(module, globalEntityProvider.get());
  }

  public static DataSourceModule_ProvideDbHelperFactory create(DataSourceModule module, Provider<GlobalEntity> globalEntityProvider) {
    return new DataSourceModule_ProvideDbHelperFactory(module, globalEntityProvider);
  }

  public static DbHelper provideDbHelper(DataSourceModule instance, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideDbHelper(globalEntity));
  }
}
