/*
 * Supplies a CurUserViewData by resolving a user repository and a user data source and passing
 * them to ViewDataModule.provideLoginViewData, whose result must be non-null.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideLoginViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideLoginViewDataFactory implements Factory<CurUserViewData> {
  private final ViewDataModule module;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IUserDataSource> userDataSourceProvider;

  /**
   * Keeps both providers unresolved; the user repository and data source are fetched only in
   * get().
   */
  public ViewDataModule_ProvideLoginViewDataFactory(ViewDataModule module, Provider<IUserRepository> userRepositoryProvider, Provider<IUserDataSource> userDataSourceProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  @Override
  public CurUserViewData get() {
    // The repository is resolved before the data source, matching the module method's parameter
    // order; a throwing provider prevents the module call.
    return provideLoginViewData(module, userRepositoryProvider.get(), userDataSourceProvider.get());
  }

  /**
   * Static helper that builds the factory with the same arguments as the constructor.
   */
  public static ViewDataModule_ProvideLoginViewDataFactory create(ViewDataModule module, Provider<IUserRepository> userRepositoryProvider, Provider<IUserDataSource> userDataSourceProvider) {
    return new ViewDataModule_ProvideLoginViewDataFactory(module, userRepositoryProvider, userDataSourceProvider);
  }

  public static CurUserViewData provideLoginViewData(ViewDataModule instance, IUserRepository userRepository, IUserDataSource userDataSource) {
    // The module method is named provideLoginViewData but yields a CurUserViewData; a null return
    // throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginViewData(userRepository, userDataSource));
  }
}
