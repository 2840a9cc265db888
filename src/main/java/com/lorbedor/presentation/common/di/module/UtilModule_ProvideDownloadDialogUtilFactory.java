/*
 * Supplies an IDownloadDialogUtil by resolving a download interactor and a toastor from their
 * providers and passing both to UtilModule.provideDownloadDialogUtil. Unlike the other util
 * factories here, it does not need the Application.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.presentation.util.downloaddialog.IDownloadDialogUtil;
import com.lorbedor.presentation.util.toast.IToastor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideDownloadDialogUtil. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideDownloadDialogUtilFactory implements Factory<IDownloadDialogUtil> {
  private final UtilModule module;

  /**
   * Interactor provider, queried first on every get().
   */
  private final Provider<IDownloadInteractor> downloadInteractorProvider;

  private final Provider<IToastor> toastorProvider;

  public UtilModule_ProvideDownloadDialogUtilFactory(UtilModule module, Provider<IDownloadInteractor> downloadInteractorProvider, Provider<IToastor> toastorProvider) {
    this.module = module;
    this.downloadInteractorProvider = downloadInteractorProvider;
    this.toastorProvider = toastorProvider;
  }

  @Override
  public IDownloadDialogUtil get() {
    // Fetching order matches the parameter list: interactor, then toastor.
    return provideDownloadDialogUtil(module, downloadInteractorProvider.get(), toastorProvider.get());
  }

  public static UtilModule_ProvideDownloadDialogUtilFactory create(UtilModule module, Provider<IDownloadInteractor> downloadInteractorProvider, Provider<IToastor> toastorProvider) {
    return new UtilModule_ProvideDownloadDialogUtilFactory(module, downloadInteractorProvider, toastorProvider);
  }

  /**
   * A null from the module method is rejected with NullPointerException before anything receives
   * it.
   */
  public static IDownloadDialogUtil provideDownloadDialogUtil(UtilModule instance, IDownloadInteractor downloadInteractor, IToastor toastor) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadDialogUtil(downloadInteractor, toastor));
  }
}
