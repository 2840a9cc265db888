/*
 * Builds a PassportViewData by resolving four providers (passport repository, user repository,
 * user data source and app parameters) and passing their values to
 * ViewDataModule.providePassportViewData, rejecting a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.providePassportViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvidePassportViewDataFactory implements Factory<PassportViewData> {
  /**
   * The single module instance used for every get() call.
   */
  private final ViewDataModule module;

  private final Provider<IPassportRepository> passportRepositoryProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IUserDataSource> userDataSourceProvider;

  /**
   * Supplies the IAppParam handed to the module as its last argument; like the others, it is asked
   * again on every get().
   */
  private final Provider<IAppParam> appParamProvider;

  /**
   * Stores all four providers unresolved, so creating the factory does not touch the passport or
   * user layers.
   */
  public ViewDataModule_ProvidePassportViewDataFactory(ViewDataModule module, Provider<IPassportRepository> passportRepositoryProvider, Provider<IUserRepository> userRepositoryProvider, Provider<IUserDataSource> userDataSourceProvider, Provider<IAppParam> appParamProvider) {
    this.module = module;
    this.passportRepositoryProvider = passportRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.appParamProvider = appParamProvider;
  }

  @Override
  public PassportViewData get() {
    // Arguments are resolved strictly left to right: passport repository, user repository, user
    // data source, then app parameters; an exception from any provider leaves the rest unresolved
    // and the module uncalled.
    return providePassportViewData(module, passportRepositoryProvider.get(), userRepositoryProvider.get(), userDataSourceProvider.get(), appParamProvider.get());
  }

  /**
   * Static constructor equivalent with the same parameter order.
   */
  public static ViewDataModule_ProvidePassportViewDataFactory create(ViewDataModule module, Provider<IPassportRepository> passportRepositoryProvider, Provider<IUserRepository> userRepositoryProvider, Provider<IUserDataSource> userDataSourceProvider, Provider<IAppParam> appParamProvider) {
    return new ViewDataModule_ProvidePassportViewDataFactory(module, passportRepositoryProvider, userRepositoryProvider, userDataSourceProvider, appParamProvider);
  }

  public static PassportViewData providePassportViewData(ViewDataModule instance, IPassportRepository passportRepository, IUserRepository userRepository, IUserDataSource userDataSource, IAppParam appParam) {
    // Can be called directly with already-resolved dependencies; a null return from the module
    // becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePassportViewData(passportRepository, userRepository, userDataSource, appParam));
  }
}
