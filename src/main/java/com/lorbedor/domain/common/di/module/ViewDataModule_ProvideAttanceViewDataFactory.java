/*
 * Builds an AttanceViewData. get() resolves the IAttanceServiceRepository provider and calls the
 * static provideAttanceViewData with the module and that repository. The static method holds the
 * single call into the module, so get() and direct callers share the same null check.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.attanceconfig.IAttanceServiceRepository;
import com.lorbedor.domain.viewdata.attanceconfig.AttanceViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideAttanceViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideAttanceViewDataFactory implements Factory<AttanceViewData> {
  private final ViewDataModule module;

  private final Provider<IAttanceServiceRepository> attanceServiceRepositoryProvider;

  public ViewDataModule_ProvideAttanceViewDataFactory(ViewDataModule module, Provider<IAttanceServiceRepository> attanceServiceRepositoryProvider) {
    this.module = module;
    // The provider itself is kept, so each get() asks it again and receives whatever its own scope
    // yields.
    this.attanceServiceRepositoryProvider = attanceServiceRepositoryProvider;
  }

  @Override
  public AttanceViewData get() {
    return provideAttanceViewData(module, attanceServiceRepositoryProvider.get());
  }

  public static ViewDataModule_ProvideAttanceViewDataFactory create(ViewDataModule module, Provider<IAttanceServiceRepository> attanceServiceRepositoryProvider) {
    return new ViewDataModule_ProvideAttanceViewDataFactory(module, attanceServiceRepositoryProvider);
  }

  public static AttanceViewData provideAttanceViewData(ViewDataModule instance, IAttanceServiceRepository attanceServiceRepository) {
    // Throws NullPointerException when the module's provideAttanceViewData returns null; there is
    // no fallback value.
    return Preconditions.checkNotNullFromProvides(instance.provideAttanceViewData(attanceServiceRepository));
  }
}
