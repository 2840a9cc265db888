/*
 * Produces the IAudioManager binding: get() fetches the Application and passes it through the
 * static provideAudioManager to UtilModule.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.presentation.util.audio.IAudioManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideAudioManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideAudioManagerFactory implements Factory<IAudioManager> {
  private final UtilModule module;

  /**
   * The single dependency, resolved anew on each get().
   */
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideAudioManagerFactory(UtilModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IAudioManager get() {
    return provideAudioManager(module, applicationProvider.get());
  }

  /**
   * Static factory method; it stores the module and provider unchanged.
   */
  public static UtilModule_ProvideAudioManagerFactory create(UtilModule module, Provider<Application> applicationProvider) {
    return new UtilModule_ProvideAudioManagerFactory(module, applicationProvider);
  }

  /**
   * Guards the module's result with checkNotNullFromProvides, which throws NullPointerException on
   * null instead of letting it reach an injection site.
   */
  public static IAudioManager provideAudioManager(UtilModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioManager(application));
  }
}
