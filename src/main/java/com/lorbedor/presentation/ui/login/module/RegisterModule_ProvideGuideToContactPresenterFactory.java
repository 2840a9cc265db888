package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.presentation.ui.login.presenter.IGuideToContactPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for RegisterModule.provideGuideToContactPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class RegisterModule_ProvideGuideToContactPresenterFactory implements Factory<IGuideToContactPresenter> {
  private final RegisterModule module;

  public RegisterModule_ProvideGuideToContactPresenterFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public IGuideToContactPresenter get() {
    return provideGuideToContactPresenter(module);
  }

  public static RegisterModule_ProvideGuideToContactPresenterFactory create(RegisterModule module) {
    return new RegisterModule_ProvideGuideToContactPresenterFactory(module);
  }

  public static IGuideToContactPresenter provideGuideToContactPresenter(RegisterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGuideToContactPresenter());
  }
}
