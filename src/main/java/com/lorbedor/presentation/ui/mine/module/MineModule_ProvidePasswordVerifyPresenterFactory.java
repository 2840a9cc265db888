/*
 * Supplies IPasswordVerifyPresenter to Dagger. create() stores the module and a PassportViewData
 * provider. get() draws a PassportViewData and hands it to the static
 * providePasswordVerifyPresenter, which calls the module.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.IPasswordVerifyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.providePasswordVerifyPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvidePasswordVerifyPresenterFactory implements Factory<IPasswordVerifyPresenter> {
  private final MineModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  public MineModule_ProvidePasswordVerifyPresenterFactory(MineModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IPasswordVerifyPresenter get() {
    // Each get() draws PassportViewData afresh and then asks the module; the provider's scope
    // decides whether that data is shared.
    return providePasswordVerifyPresenter(module, passportViewDataProvider.get());
  }

  public static MineModule_ProvidePasswordVerifyPresenterFactory create(MineModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    // Stores its arguments unchecked; a null provider fails only when get() runs.
    return new MineModule_ProvidePasswordVerifyPresenterFactory(module, passportViewDataProvider);
  }

  public static IPasswordVerifyPresenter providePasswordVerifyPresenter(MineModule instance,
      PassportViewData passportViewData) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so this method
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordVerifyPresenter(passportViewData));
  }
}
