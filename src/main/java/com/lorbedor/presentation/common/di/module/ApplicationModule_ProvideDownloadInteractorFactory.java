/*
 * Produces IDownloadInteractor values by taking an IDownloadRepository from one provider and
 * passing it to ApplicationModule, with a null check on what comes back.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.download.IDownloadRepository;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideDownloadInteractor. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideDownloadInteractorFactory implements Factory<IDownloadInteractor> {
  private final ApplicationModule module;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  public ApplicationModule_ProvideDownloadInteractorFactory(ApplicationModule module, Provider<IDownloadRepository> downloadRepositoryProvider) {
    this.module = module;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  /**
   * Makes exactly one provider call per invocation, then defers to the static method below, which
   * holds the null check.
   */
  @Override
  public IDownloadInteractor get() {
    return provideDownloadInteractor(module, downloadRepositoryProvider.get());
  }

  /**
   * Only records the module and provider; the repository provider is not touched here.
   */
  public static ApplicationModule_ProvideDownloadInteractorFactory create(ApplicationModule module, Provider<IDownloadRepository> downloadRepositoryProvider) {
    return new ApplicationModule_ProvideDownloadInteractorFactory(module, downloadRepositoryProvider);
  }

  /**
   * Static so the module call can be made with a repository already in hand. If the module returns
   * null, checkNotNullFromProvides throws a NullPointerException, so this never returns null.
   */
  public static IDownloadInteractor provideDownloadInteractor(ApplicationModule instance, IDownloadRepository downloadRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadInteractor(downloadRepository));
  }
}
