/*
 * Obtains a PreviewViewData by resolving the preview data source provider and passing its value to
 * ViewDataModule.providePreviewViewData, which must not return null.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.domain.viewdata.preview.PreviewViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.providePreviewViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvidePreviewViewDataFactory implements Factory<PreviewViewData> {
  private final ViewDataModule module;

  private final Provider<IPreviewDataSource> previewDataSourceProvider;

  /**
   * Holds the module and the provider; nothing is resolved until get().
   */
  public ViewDataModule_ProvidePreviewViewDataFactory(ViewDataModule module, Provider<IPreviewDataSource> previewDataSourceProvider) {
    this.module = module;
    this.previewDataSourceProvider = previewDataSourceProvider;
  }

  @Override
  public PreviewViewData get() {
    // The data source is requested from its provider on every call before the module is invoked.
    return providePreviewViewData(module, previewDataSourceProvider.get());
  }

  /**
   * Static factory mirroring the constructor.
   */
  public static ViewDataModule_ProvidePreviewViewDataFactory create(ViewDataModule module, Provider<IPreviewDataSource> previewDataSourceProvider) {
    return new ViewDataModule_ProvidePreviewViewDataFactory(module, previewDataSourceProvider);
  }

  public static PreviewViewData providePreviewViewData(ViewDataModule instance, IPreviewDataSource previewDataSource) {
    // Returns the module's value unchanged unless it is null, in which case a NullPointerException
    // is thrown.
    return Preconditions.checkNotNullFromProvides(instance.providePreviewViewData(previewDataSource));
  }
}
