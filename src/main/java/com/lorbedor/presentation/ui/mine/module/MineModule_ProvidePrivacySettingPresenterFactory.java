/*
 * Supplies IPrivacySettingPresenter to Dagger. create() stores the module with PassportViewData
 * and CurUserViewData providers. get() draws one of each and passes them, passport data first,
 * through the static provide method to the module.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.IPrivacySettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.providePrivacySettingPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvidePrivacySettingPresenterFactory implements Factory<IPrivacySettingPresenter> {
  private final MineModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  public MineModule_ProvidePrivacySettingPresenterFactory(MineModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
    this.curUserViewDataProvider = curUserViewDataProvider;
  }

  @Override
  public IPrivacySettingPresenter get() {
    // Both providers are called on every get(), in the parameter order of the module method; if
    // the first one throws, the second is not called.
    return providePrivacySettingPresenter(module, passportViewDataProvider.get(), curUserViewDataProvider.get());
  }

  public static MineModule_ProvidePrivacySettingPresenterFactory create(MineModule module,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider) {
    // The arguments are stored as given; nothing is checked for null until get().
    return new MineModule_ProvidePrivacySettingPresenterFactory(module, passportViewDataProvider, curUserViewDataProvider);
  }

  public static IPrivacySettingPresenter providePrivacySettingPresenter(MineModule instance,
      PassportViewData passportViewData,
      CurUserViewData curUserViewData) {
    // A null presenter from the module is turned into a NullPointerException, so this method
    // either returns non-null or throws.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacySettingPresenter(passportViewData, curUserViewData));
  }
}
