/*
 * Adapts PreviewModule.provideH5FilePreviewPresenter to a Factory. get() delegates to the static
 * method, which calls the module and rejects a null result through checkNotNullFromProvides. Since
 * the binding has no inputs, the module instance is the only state this factory holds.
 */
package com.lorbedor.presentation.ui.preview.module;

import com.lorbedor.presentation.ui.preview.presenter.IH5FilePreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IH5FilePreviewPresenter, which takes no inputs.
 */
public final class PreviewModule_ProvideH5FilePreviewPresenterFactory implements Factory<IH5FilePreviewPresenter> {
  private final PreviewModule module;

  public PreviewModule_ProvideH5FilePreviewPresenterFactory(PreviewModule module) {
    this.module = module;
  }

  @Override
  public IH5FilePreviewPresenter get() {
    return provideH5FilePreviewPresenter(module);
  }

  public static PreviewModule_ProvideH5FilePreviewPresenterFactory create(PreviewModule module) {
    return new PreviewModule_ProvideH5FilePreviewPresenterFactory(module);
  }

  public static IH5FilePreviewPresenter provideH5FilePreviewPresenter(PreviewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideH5FilePreviewPresenter());
  }
}
