/*
 * Supplies an IWorkflowRepository by taking an ApiServiceProxy and a GlobalEntity from providers
 * and calling ApplicationModule.provideWorkflowRepository with them. It has the same shape as the
 * task and worksheet repository factories.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideWorkflowRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideWorkflowRepositoryFactory implements Factory<IWorkflowRepository> {
  private final ApplicationModule module;

  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  /**
   * Read on every get(), so whether repeated calls see the same GlobalEntity depends on that
   * binding's scope.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideWorkflowRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public IWorkflowRepository get() {
    // The proxy is fetched first, then the global entity, in the module method's parameter order.
    return provideWorkflowRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Stores the module and providers as given; nothing is resolved until get().
   */
  public static ApplicationModule_ProvideWorkflowRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideWorkflowRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * The module's result passes through checkNotNullFromProvides, which throws NullPointerException
   * on null so the graph never injects a null repository.
   */
  public static IWorkflowRepository provideWorkflowRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkflowRepository(apiServiceProxy, globalEntity));
  }
}
