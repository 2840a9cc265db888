/*
 * Obtains a DispatchViewData by resolving the QiNiu repository provider and passing its value to
 * ViewDataModule.provideDiapatchViewData, with a null check on the result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideDiapatchViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideDiapatchViewDataFactory implements Factory<DispatchViewData> {
  private final ViewDataModule module;

  private final Provider<IQiNiuRepository> qiNiuRepositoryProvider;

  /**
   * Holds the provider unresolved until get() is called.
   */
  public ViewDataModule_ProvideDiapatchViewDataFactory(ViewDataModule module, Provider<IQiNiuRepository> qiNiuRepositoryProvider) {
    this.module = module;
    this.qiNiuRepositoryProvider = qiNiuRepositoryProvider;
  }

  @Override
  public DispatchViewData get() {
    // The provider is asked on every call, so the module always receives whatever the provider
    // supplies at that moment.
    return provideDiapatchViewData(module, qiNiuRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor.
   */
  public static ViewDataModule_ProvideDiapatchViewDataFactory create(ViewDataModule module, Provider<IQiNiuRepository> qiNiuRepositoryProvider) {
    return new ViewDataModule_ProvideDiapatchViewDataFactory(module, qiNiuRepositoryProvider);
  }

  public static DispatchViewData provideDiapatchViewData(ViewDataModule instance, IQiNiuRepository qiNiuRepository) {
    // A null from the module method is turned into a NullPointerException here rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDiapatchViewData(qiNiuRepository));
  }
}
