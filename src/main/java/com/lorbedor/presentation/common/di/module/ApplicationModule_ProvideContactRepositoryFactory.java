/*
 * Provides IContactRepository to Dagger. get() first resolves ApiServiceProxy, then GlobalEntity,
 * passes both to ApplicationModule.provideContactRepository to build ContactRepositoryImpl, and
 * throws NullPointerException if the module returns null.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.contact.IContactRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideContactRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideContactRepositoryFactory implements Factory<IContactRepository> {
  /**
   * The module whose provideContactRepository is called; held for the factory's whole life.
   */
  private final ApplicationModule module;

  /**
   * Resolved only inside get(), so building the factory does not build the proxy.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideContactRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IContactRepository get() {
    // A call on this factory runs the module method again, creating a new repository unless the
    // factory sits behind a caching provider.
    return provideContactRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  public static ApplicationModule_ProvideContactRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    // Wraps the constructor so the factory can be built through a static call.
    return new ApplicationModule_ProvideContactRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  public static IContactRepository provideContactRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    // The null check here turns a null module result into a NullPointerException instead of
    // letting it propagate.
    return Preconditions.checkNotNullFromProvides(instance.provideContactRepository(apiServiceProxy, globalEntity));
  }
}
