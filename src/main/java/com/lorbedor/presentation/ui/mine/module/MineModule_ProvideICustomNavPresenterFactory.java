/*
 * Wraps MineModule.provideICustomNavPresenter as a Dagger Factory. Both get and the static helper
 * call the module method every time, with no caching here, and Preconditions turns a null result
 * into a NullPointerException.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.presentation.ui.app.presenter.ICustomNavPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideICustomNavPresenterFactory implements Factory<ICustomNavPresenter> {
  private final MineModule module;

  public MineModule_ProvideICustomNavPresenterFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public ICustomNavPresenter get() {
    return provideICustomNavPresenter(module);
  }

  /**
   * A static entry point that only pairs the factory with a module instance.
   */
  public static MineModule_ProvideICustomNavPresenterFactory create(MineModule module) {
    return new MineModule_ProvideICustomNavPresenterFactory(module);
  }

  public static ICustomNavPresenter provideICustomNavPresenter(MineModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideICustomNavPresenter());
  }
}
