/*
 * Wraps an OkHttpClient from its provider into an IOkHttpManager through the module. It takes its
 * client from the same kind of provider as the Retrofit factory, so whether both get the same
 * client depends on how that provider is scoped.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.util.IOkHttpManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for ApiServiceModule.provideOkHttpManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApiServiceModule_ProvideOkHttpManagerFactory implements Factory<IOkHttpManager> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceModule_ProvideOkHttpManagerFactory(ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public IOkHttpManager get() {
    // The client is fetched first; if that fails, the module is never called.
    return provideOkHttpManager(module, okHttpClientProvider.get());
  }

  public static ApiServiceModule_ProvideOkHttpManagerFactory create(ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceModule_ProvideOkHttpManagerFactory(module, okHttpClientProvider);
  }

  /**
   * Rejects a null manager from the module by throwing.
   */
  public static IOkHttpManager provideOkHttpManager(ApiServiceModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpManager(okHttpClient));
  }
}
