/*
 * Supplies INewPasswordPresenter to Dagger. create() stores the module and a PassportViewData
 * provider. get() draws a PassportViewData and passes it through the static
 * provideNewPasswordPresenter to the module.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.INewPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideNewPasswordPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideNewPasswordPresenterFactory implements Factory<INewPasswordPresenter> {
  private final MineModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  public MineModule_ProvideNewPasswordPresenterFactory(MineModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public INewPasswordPresenter get() {
    // PassportViewData is pulled from its provider on each get(), so whether it is shared is the
    // provider's concern.
    return provideNewPasswordPresenter(module, passportViewDataProvider.get());
  }

  public static MineModule_ProvideNewPasswordPresenterFactory create(MineModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    // The arguments are kept as given and not checked; a null provider fails on the first get().
    return new MineModule_ProvideNewPasswordPresenterFactory(module, passportViewDataProvider);
  }

  public static INewPasswordPresenter provideNewPasswordPresenter(MineModule instance,
      PassportViewData passportViewData) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNewPasswordPresenter(passportViewData));
  }
}
