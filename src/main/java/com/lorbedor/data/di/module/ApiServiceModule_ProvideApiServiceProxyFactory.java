/*
 * Supplies the ApiServiceProxy to Dagger by pulling a Retrofit and a ProxyHandler from their
 * providers and handing both to the module. The ProxyHandler comes from a factory that needs the
 * token repository, and the token repository needs Retrofit, so one get() can reach through most
 * of the API module.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.common.proxy.ProxyHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for ApiServiceModule.provideApiServiceProxy. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApiServiceModule_ProvideApiServiceProxyFactory implements Factory<ApiServiceProxy> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ProxyHandler> proxyHandlerProvider;

  public ApiServiceModule_ProvideApiServiceProxyFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider, Provider<ProxyHandler> proxyHandlerProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.proxyHandlerProvider = proxyHandlerProvider;
  }

  @Override
  public ApiServiceProxy get() {
    // Retrofit is resolved before ProxyHandler; if its provider throws, the handler is never
    // requested.
    return provideApiServiceProxy(module, retrofitProvider.get(), proxyHandlerProvider.get());
  }

  public static ApiServiceModule_ProvideApiServiceProxyFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider, Provider<ProxyHandler> proxyHandlerProvider) {
    return new ApiServiceModule_ProvideApiServiceProxyFactory(module, retrofitProvider, proxyHandlerProvider);
  }

  public static ApiServiceProxy provideApiServiceProxy(ApiServiceModule instance, Retrofit retrofit, ProxyHandler proxyHandler) {
    // A null from the module throws here, naming the @Provides method, instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceProxy(retrofit, proxyHandler));
  }
}
