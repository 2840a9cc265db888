/*
 * Produces IDownloadRepository values from an OkHttpClient and an IResUtil, each drawn from its
 * own provider, by calling ApplicationModule and rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.download.IDownloadRepository;
import com.lorbedor.data.util.IResUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for ApplicationModule.provideDownloadRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideDownloadRepositoryFactory implements Factory<IDownloadRepository> {
  private final ApplicationModule module;

  /**
   * Supplies the HTTP client passed to the module; it is read only inside get(), never at
   * construction.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<IResUtil> resUtilProvider;

  public ApplicationModule_ProvideDownloadRepositoryFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<IResUtil> resUtilProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.resUtilProvider = resUtilProvider;
  }

  /**
   * Fetches the OkHttpClient before the IResUtil because of left-to-right argument evaluation; an
   * exception from the client provider skips the second call.
   */
  @Override
  public IDownloadRepository get() {
    return provideDownloadRepository(module, okHttpClientProvider.get(), resUtilProvider.get());
  }

  /**
   * Equivalent to the constructor; it calls neither provider.
   */
  public static ApplicationModule_ProvideDownloadRepositoryFactory create(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<IResUtil> resUtilProvider) {
    return new ApplicationModule_ProvideDownloadRepositoryFactory(module, okHttpClientProvider, resUtilProvider);
  }

  /**
   * Static entry for callers that already hold both values; checkNotNullFromProvides turns a null
   * module result into a NullPointerException.
   */
  public static IDownloadRepository provideDownloadRepository(ApplicationModule instance, OkHttpClient okHttpClient, IResUtil resUtil) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadRepository(okHttpClient, resUtil));
  }
}
