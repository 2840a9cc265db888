/*
 * Builds IInvitationRepository values from an ApiServiceProxy and a GlobalEntity taken from
 * providers, delegating construction to ApplicationModule and rejecting a null result.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideInvitationRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideInvitationRepositoryFactory implements Factory<IInvitationRepository> {
  private final ApplicationModule module;

  /**
   * Read on every get(); if this provider is unscoped, each call may see a different proxy.
   */
  private final Provider<ApiServiceProxy> apiServiceProxyProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  public ApplicationModule_ProvideInvitationRepositoryFactory(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.apiServiceProxyProvider = apiServiceProxyProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  /**
   * Calls apiServiceProxyProvider, then globalEntityProvider, left to right, and passes both to
   * the static method so construction and the null check stay in one place.
   */
  @Override
  public IInvitationRepository get() {
    return provideInvitationRepository(module, apiServiceProxyProvider.get(), globalEntityProvider.get());
  }

  /**
   * Only keeps the references; no provider runs here.
   */
  public static ApplicationModule_ProvideInvitationRepositoryFactory create(ApplicationModule module, Provider<ApiServiceProxy> apiServiceProxyProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ApplicationModule_ProvideInvitationRepositoryFactory(module, apiServiceProxyProvider, globalEntityProvider);
  }

  /**
   * Static, so the module call can be made directly with values in hand; a null from the module
   * ends in a NullPointerException.
   */
  public static IInvitationRepository provideInvitationRepository(ApplicationModule instance, ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
    return Preconditions.checkNotNullFromProvides(instance.provideInvitationRepository(apiServiceProxy, globalEntity));
  }
}
