/*
 * Supplies an ActionViewData to dependency injection. Each get() reads the single repository
 * provider and passes that value to the module's providerActionViewData through the static method
 * below, which rejects a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.providerActionViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProviderActionViewDataFactory implements Factory<ActionViewData> {
  private final ViewDataModule module;

  private final Provider<IActionRepository> actionRepositoryProvider;

  public ViewDataModule_ProviderActionViewDataFactory(ViewDataModule module, Provider<IActionRepository> actionRepositoryProvider) {
    this.module = module;
    this.actionRepositoryProvider = actionRepositoryProvider;
  }

  @Override
  public ActionViewData get() {
    // The repository is taken from its provider on every call, not once at construction.
    return providerActionViewData(module, actionRepositoryProvider.get());
  }

  public static ViewDataModule_ProviderActionViewDataFactory create(ViewDataModule module, Provider<IActionRepository> actionRepositoryProvider) {
    return new ViewDataModule_ProviderActionViewDataFactory(module, actionRepositoryProvider);
  }

  public static ActionViewData providerActionViewData(ViewDataModule instance, IActionRepository actionRepository) {
    // A null returned by the module is turned into a NullPointerException rather than being handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providerActionViewData(actionRepository));
  }
}
