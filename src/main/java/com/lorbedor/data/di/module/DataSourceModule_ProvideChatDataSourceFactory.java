/*
 * Supplies the chat data source to the dependency graph. It hands a DbHelper and an IResUtil,
 * fetched from their providers, to the module's provideChatDataSource and rejects a null result.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.util.IResUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DataSourceModule.provideChatDataSource. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class DataSourceModule_ProvideChatDataSourceFactory implements Factory<IChatDataSource> {
  /**
   * Module instance whose method builds each data source; the factory holds it for its whole
   * lifetime.
   */
  private final DataSourceModule module;

  private final Provider<DbHelper> dbHelperProvider;

  private final Provider<IResUtil> resUtilProvider;

  public DataSourceModule_ProvideChatDataSourceFactory(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<IResUtil> resUtilProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
    this.resUtilProvider = resUtilProvider;
  }

  @Override
  public IChatDataSource get() {
    // Both providers are asked on every call, DbHelper first, so any reuse of those objects
    // depends on how their own providers are scoped.
    return provideChatDataSource(module, dbHelperProvider.get(), resUtilProvider.get());
  }

  public static DataSourceModule_ProvideChatDataSourceFactory create(DataSourceModule module, Provider<DbHelper> dbHelperProvider, Provider<IResUtil> resUtilProvider) {
    return new DataSourceModule_ProvideChatDataSourceFactory(module, dbHelperProvider, resUtilProvider);
  }

  public static IChatDataSource provideChatDataSource(DataSourceModule instance, DbHelper dbHelper, IResUtil resUtil) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideChatDataSource(dbHelper, resUtil));
  }
}
