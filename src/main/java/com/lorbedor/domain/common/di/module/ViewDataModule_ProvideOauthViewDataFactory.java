/*
 * Creates an OauthViewData by resolving the OAuth repository provider and passing its value to
 * ViewDataModule.provideOauthViewData, with a null check on the result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideOauthViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideOauthViewDataFactory implements Factory<OauthViewData> {
  private final ViewDataModule module;

  private final Provider<IOauthRepository> oauthRepositoryProvider;

  /**
   * Only records the module and provider; resolution is deferred to get().
   */
  public ViewDataModule_ProvideOauthViewDataFactory(ViewDataModule module, Provider<IOauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  @Override
  public OauthViewData get() {
    // Resolves the repository on each call before invoking the module.
    return provideOauthViewData(module, oauthRepositoryProvider.get());
  }

  /**
   * Static construction helper equivalent to the constructor.
   */
  public static ViewDataModule_ProvideOauthViewDataFactory create(ViewDataModule module, Provider<IOauthRepository> oauthRepositoryProvider) {
    return new ViewDataModule_ProvideOauthViewDataFactory(module, oauthRepositoryProvider);
  }

  public static OauthViewData provideOauthViewData(ViewDataModule instance, IOauthRepository oauthRepository) {
    // Throws a NullPointerException if the module returns null instead of an OauthViewData.
    return Preconditions.checkNotNullFromProvides(instance.provideOauthViewData(oauthRepository));
  }
}
