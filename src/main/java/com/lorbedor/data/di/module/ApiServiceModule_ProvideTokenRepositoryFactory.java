/*
 * Supplies the ITokenRepository by passing Retrofit, the GlobalEntity and the IAppParam to the
 * module. Retrofit itself needs an OkHttpClient, so resolving this repository can build the
 * network stack first. ITokenRepository is also the first input the ProxyHandler factory takes.
 */
package com.lorbedor.data.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.token.ITokenRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for ApiServiceModule.provideTokenRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApiServiceModule_ProvideTokenRepositoryFactory implements Factory<ITokenRepository> {
  private final ApiServiceModule module;

  /**
   * A provider rather than an instance, so Retrofit is not built until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<IAppParam> appParamProvider;

  public ApiServiceModule_ProvideTokenRepositoryFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IAppParam> appParamProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.appParamProvider = appParamProvider;
  }

  @Override
  public ITokenRepository get() {
    // Resolved in the order Retrofit, GlobalEntity, IAppParam; an exception stops the later
    // lookups.
    return provideTokenRepository(module, retrofitProvider.get(), globalEntityProvider.get(), appParamProvider.get());
  }

  public static ApiServiceModule_ProvideTokenRepositoryFactory create(ApiServiceModule module, Provider<Retrofit> retrofitProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IAppParam> appParamProvider) {
    return new ApiServiceModule_ProvideTokenRepositoryFactory(module, retrofitProvider, globalEntityProvider, appParamProvider);
  }

  /**
   * Static path for callers that hold all three; a null repository from the module throws.
   */
  public static ITokenRepository provideTokenRepository(ApiServiceModule instance, Retrofit retrofit, GlobalEntity globalEntity, IAppParam appParam) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRepository(retrofit, globalEntity, appParam));
  }
}
