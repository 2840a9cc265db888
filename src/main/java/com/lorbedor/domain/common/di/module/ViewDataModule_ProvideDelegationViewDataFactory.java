/*
 * Creates a DelegationViewData by resolving the delegation repository provider and passing its
 * value to ViewDataModule.provideDelegationViewData, failing on a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideDelegationViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideDelegationViewDataFactory implements Factory<DelegationViewData> {
  private final ViewDataModule module;

  private final Provider<IDelegationRepository> delegationRepositoryProvider;

  /**
   * Stores the provider only; the repository is not fetched until get() runs.
   */
  public ViewDataModule_ProvideDelegationViewDataFactory(ViewDataModule module, Provider<IDelegationRepository> delegationRepositoryProvider) {
    this.module = module;
    this.delegationRepositoryProvider = delegationRepositoryProvider;
  }

  @Override
  public DelegationViewData get() {
    // Resolves the repository afresh on each call before asking the module, so a provider that
    // throws stops the module call.
    return provideDelegationViewData(module, delegationRepositoryProvider.get());
  }

  /**
   * Static construction helper mirroring the constructor.
   */
  public static ViewDataModule_ProvideDelegationViewDataFactory create(ViewDataModule module, Provider<IDelegationRepository> delegationRepositoryProvider) {
    return new ViewDataModule_ProvideDelegationViewDataFactory(module, delegationRepositoryProvider);
  }

  public static DelegationViewData provideDelegationViewData(ViewDataModule instance, IDelegationRepository delegationRepository) {
    // Throws a NullPointerException if the module returns null; otherwise returns the module's
    // value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDelegationViewData(delegationRepository));
  }
}
