/*
 * Builds an AmbassadorData on each request. get() resolves the repository provider, then passes
 * the module and the repository to the static provideAmbassadorData, which makes the single call
 * into the module. create() only wires the module and the provider together. The static method can
 * also be called directly with an existing repository.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.share.IAmbassadorRepository;
import com.lorbedor.domain.viewdata.share.AmbassadorData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideAmbassadorData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideAmbassadorDataFactory implements Factory<AmbassadorData> {
  private final ViewDataModule module;

  private final Provider<IAmbassadorRepository> ambassadorRepositoryProvider;

  public ViewDataModule_ProvideAmbassadorDataFactory(ViewDataModule module, Provider<IAmbassadorRepository> ambassadorRepositoryProvider) {
    this.module = module;
    this.ambassadorRepositoryProvider = ambassadorRepositoryProvider;
  }

  @Override
  public AmbassadorData get() {
    // The repository is fetched anew on every get(), so how long it lives depends on its own
    // binding.
    return provideAmbassadorData(module, ambassadorRepositoryProvider.get());
  }

  public static ViewDataModule_ProvideAmbassadorDataFactory create(ViewDataModule module, Provider<IAmbassadorRepository> ambassadorRepositoryProvider) {
    return new ViewDataModule_ProvideAmbassadorDataFactory(module, ambassadorRepositoryProvider);
  }

  public static AmbassadorData provideAmbassadorData(ViewDataModule instance, IAmbassadorRepository ambassadorRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because the
    // binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideAmbassadorData(ambassadorRepository));
  }
}
