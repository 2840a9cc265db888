/*
 * Adapts OtherModule.provideApiSettingPresenter to the Factory interface: get() hands the stored
 * module to the static provide method, which calls it and checks the result.
 */
package com.lorbedor.presentation.ui.other.module;

import com.lorbedor.presentation.ui.other.presenter.IApiSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IApiSettingPresenter, which takes no inputs. It caches nothing; the component's
 * wrapping provider does any per-activity reuse.
 */
public final class OtherModule_ProvideApiSettingPresenterFactory implements Factory<IApiSettingPresenter> {
  private final OtherModule module;

  public OtherModule_ProvideApiSettingPresenterFactory(OtherModule module) {
    this.module = module;
  }

  @Override
  public IApiSettingPresenter get() {
    return provideApiSettingPresenter(module);
  }

  public static OtherModule_ProvideApiSettingPresenterFactory create(OtherModule module) {
    return new OtherModule_ProvideApiSettingPresenterFactory(module);
  }

  /**
   * The static form lets a caller use the module without building this factory; a null from the
   * module fails here with NullPointerException.
   */
  public static IApiSettingPresenter provideApiSettingPresenter(OtherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiSettingPresenter());
  }
}
