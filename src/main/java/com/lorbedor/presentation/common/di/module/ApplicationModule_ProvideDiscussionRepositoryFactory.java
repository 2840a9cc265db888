/*
 * Builds IDiscussionRepository values from an ApiServiceProxy and a GlobalEntity, each fetched
 * from its provider, by delegating to ApplicationModule and refusing a null return.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideDiscussionRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideDiscussionRepositoryFactory implements Factory<IDiscussionRepository> {
  /**
   * The same module object serves every get() call; this class adds no state of its own beyond the
   * references set in the constructor.
   */
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideDiscussionRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Calls apiServiceProxyProvider first, then globalEntityProvider, in argument order; whatever
   * scoping those providers apply decides whether the values are shared.
   */
  @Override
  public IDiscussionRepository get() {
    return provideDiscussionRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Stores the references without calling them, so creating the factory has no side effects.
   */
  public static ApplicationModule_ProvideDiscussionRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideDiscussionRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Usable without a factory instance; a null from the module ends in a NullPointerException from
   * checkNotNullFromProvides rather than a null result.
   */
  public static IDiscussionRepository provideDiscussionRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionRepository(apiServiceProxy, globalEntity));
  }
}
