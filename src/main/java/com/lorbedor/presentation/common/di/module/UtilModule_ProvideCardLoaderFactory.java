/*
 * Delivers an ICardLoader by resolving the Application and handing it to
 * UtilModule.provideCardLoader through the static helper.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.presentation.util.cardloader.ICardLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideCardLoader. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideCardLoaderFactory implements Factory<ICardLoader> {
  private final UtilModule module;

  /**
   * Only input of this binding; no other provider is consulted.
   */
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideCardLoaderFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ICardLoader get() {
    // The static helper does the real work, so this call adds nothing beyond fetching the
    // Application.
    return provideCardLoader(module, applicationProvider.get());
  }

  public static UtilModule_ProvideCardLoaderFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideCardLoaderFactory(module, applicationProvider);
  }

  /**
   * Callable without a factory; a null from the module raises NullPointerException via
   * checkNotNullFromProvides.
   */
  public static ICardLoader provideCardLoader(UtilModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardLoader(application));
  }
}
