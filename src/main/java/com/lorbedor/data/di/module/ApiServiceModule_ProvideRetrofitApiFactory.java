/*
 * Supplies Retrofit by giving the module an OkHttpClient and the IAppUrl. The client factory also
 * takes IAppUrl, so one get() may ask the IAppUrl provider twice, once for the client and once
 * here.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.net.common.IAppUrl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger factory for ApiServiceModule.provideRetrofitApi. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApiServiceModule_ProvideRetrofitApiFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<IAppUrl> appUrlProvider;

  public ApiServiceModule_ProvideRetrofitApiFactory(ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<IAppUrl> appUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appUrlProvider = appUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the URL source, matching the order of the module's parameters.
    return provideRetrofitApi(module, okHttpClientProvider.get(), appUrlProvider.get());
  }

  public static ApiServiceModule_ProvideRetrofitApiFactory create(ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<IAppUrl> appUrlProvider) {
    return new ApiServiceModule_ProvideRetrofitApiFactory(module, okHttpClientProvider, appUrlProvider);
  }

  /**
   * A null Retrofit from the module throws here, so the factories that take Retrofit never receive
   * null from this path.
   */
  public static Retrofit provideRetrofitApi(ApiServiceModule instance, OkHttpClient okHttpClient, IAppUrl appUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitApi(okHttpClient, appUrl));
  }
}
