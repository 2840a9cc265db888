/*
 * Supplies the OkHttpClient by passing the current IAppUrl to the module. The client it yields is
 * the input of both the Retrofit and the IOkHttpManager factories.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.net.common.IAppUrl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for ApiServiceModule.provideOkHttpClient. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApiServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  private final Provider<IAppUrl> appUrlProvider;

  public ApiServiceModule_ProvideOkHttpClientFactory(ApiServiceModule module, Provider<IAppUrl> appUrlProvider) {
    this.module = module;
    this.appUrlProvider = appUrlProvider;
  }

  @Override
  public OkHttpClient get() {
    // The IAppUrl is resolved on each call, so the module sees whatever its provider returns at
    // that moment.
    return provideOkHttpClient(module, appUrlProvider.get());
  }

  public static ApiServiceModule_ProvideOkHttpClientFactory create(ApiServiceModule module, Provider<IAppUrl> appUrlProvider) {
    return new ApiServiceModule_ProvideOkHttpClientFactory(module, appUrlProvider);
  }

  /**
   * Static form for callers that already hold an IAppUrl; a null result throws.
   */
  public static OkHttpClient provideOkHttpClient(ApiServiceModule instance, IAppUrl appUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(appUrl));
  }
}
