/*
 * Adapts MineModule.provideIDeveloperConfigPresenter to Dagger's Factory interface. Because that
 * method takes no arguments, the factory holds only the module and builds a new presenter from it
 * on each get.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.presentation.ui.mine.presenter.IDeveloperConfigPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideIDeveloperConfigPresenterFactory implements Factory<IDeveloperConfigPresenter> {
  private final MineModule module;

  public MineModule_ProvideIDeveloperConfigPresenterFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public IDeveloperConfigPresenter get() {
    return provideIDeveloperConfigPresenter(module);
  }

  public static MineModule_ProvideIDeveloperConfigPresenterFactory create(MineModule module) {
    return new MineModule_ProvideIDeveloperConfigPresenterFactory(module);
  }

  /**
   * Can be used without a factory instance; a null from the module method raises a
   * NullPointerException instead of being returned.
   */
  public static IDeveloperConfigPresenter provideIDeveloperConfigPresenter(MineModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIDeveloperConfigPresenter());
  }
}
