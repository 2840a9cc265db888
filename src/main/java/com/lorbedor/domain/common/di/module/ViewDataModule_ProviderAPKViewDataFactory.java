/*
 * Supplies an APKViewData to dependency injection from ViewDataModule.providerAPKViewData. The
 * constructor stores the module and four providers. Each get() reads every provider once and
 * passes the values to the static providerAPKViewData. That method calls the module and rejects a
 * null result. create is an alias of the constructor.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.providerAPKViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProviderAPKViewDataFactory implements Factory<APKViewData> {
  private final ViewDataModule module;

  private final Provider<IAPKRepository> aPKRepositoryProvider;

  private final Provider<IAppDataSource> appDataSourceProvider;

  private final Provider<ILangInfoDataSource> langInfoDataSourceProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public ViewDataModule_ProviderAPKViewDataFactory(ViewDataModule module, Provider<IAPKRepository> aPKRepositoryProvider, Provider<IAppDataSource> appDataSourceProvider, Provider<ILangInfoDataSource> langInfoDataSourceProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.aPKRepositoryProvider = aPKRepositoryProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.langInfoDataSourceProvider = langInfoDataSourceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public APKViewData get() {
    // Providers are read in argument order on each call. A throwing provider stops the build
    // before the module is called.
    return providerAPKViewData(module, aPKRepositoryProvider.get(), appDataSourceProvider.get(), langInfoDataSourceProvider.get(), preferenceManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; nothing is checked or cached here.
   */
  public static ViewDataModule_ProviderAPKViewDataFactory create(ViewDataModule module, Provider<IAPKRepository> aPKRepositoryProvider, Provider<IAppDataSource> appDataSourceProvider, Provider<ILangInfoDataSource> langInfoDataSourceProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
    return new ViewDataModule_ProviderAPKViewDataFactory(module, aPKRepositoryProvider, appDataSourceProvider, langInfoDataSourceProvider, preferenceManagerProvider);
  }

  public static APKViewData providerAPKViewData(ViewDataModule instance, IAPKRepository aPKRepository, IAppDataSource appDataSource, ILangInfoDataSource langInfoDataSource, IPreferenceManager preferenceManager) {
    // A null from the module becomes a NullPointerException through checkNotNullFromProvides; any
    // other value is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providerAPKViewData(aPKRepository, appDataSource, langInfoDataSource, preferenceManager));
  }
}
