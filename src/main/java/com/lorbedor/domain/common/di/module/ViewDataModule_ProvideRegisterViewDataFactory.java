/*
 * Supplies a RegisterViewData by resolving a register data source and a register repository, then
 * passing both to ViewDataModule.provideRegisterViewData and checking the result for null.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.repository.register.IRegisterRepository;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideRegisterViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideRegisterViewDataFactory implements Factory<RegisterViewData> {
  private final ViewDataModule module;

  private final Provider<IRegisterDataSource> registerDataSourceProvider;

  private final Provider<IRegisterRepository> registerRepositoryProvider;

  /**
   * Stores both providers without resolving them.
   */
  public ViewDataModule_ProvideRegisterViewDataFactory(ViewDataModule module, Provider<IRegisterDataSource> registerDataSourceProvider, Provider<IRegisterRepository> registerRepositoryProvider) {
    this.module = module;
    this.registerDataSourceProvider = registerDataSourceProvider;
    this.registerRepositoryProvider = registerRepositoryProvider;
  }

  @Override
  public RegisterViewData get() {
    // The data source is fetched before the repository, in the module method's parameter order; if
    // the first provider throws, the second is never asked.
    return provideRegisterViewData(module, registerDataSourceProvider.get(), registerRepositoryProvider.get());
  }

  /**
   * Static construction helper taking the constructor's arguments.
   */
  public static ViewDataModule_ProvideRegisterViewDataFactory create(ViewDataModule module, Provider<IRegisterDataSource> registerDataSourceProvider, Provider<IRegisterRepository> registerRepositoryProvider) {
    return new ViewDataModule_ProvideRegisterViewDataFactory(module, registerDataSourceProvider, registerRepositoryProvider);
  }

  public static RegisterViewData provideRegisterViewData(ViewDataModule instance, IRegisterDataSource registerDataSource, IRegisterRepository registerRepository) {
    // Usable without a factory instance; a null result from the module throws a
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterViewData(registerDataSource, registerRepository));
  }
}
