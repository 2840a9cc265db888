/*
 * Supplies IBindEmailPresenter to Dagger. create() stores the module and a PassportViewData
 * provider. get() draws a PassportViewData and hands it to the static provideBindEmailPresenter,
 * which calls the module.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.IBindEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideBindEmailPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideBindEmailPresenterFactory implements Factory<IBindEmailPresenter> {
  private final MineModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  public MineModule_ProvideBindEmailPresenterFactory(MineModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IBindEmailPresenter get() {
    // The PassportViewData is fetched on every get(), so whether it is shared depends on that
    // provider.
    return provideBindEmailPresenter(module, passportViewDataProvider.get());
  }

  public static MineModule_ProvideBindEmailPresenterFactory create(MineModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    return new MineModule_ProvideBindEmailPresenterFactory(module, passportViewDataProvider);
  }

  public static IBindEmailPresenter provideBindEmailPresenter(MineModule instance,
      PassportViewData passportViewData) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null presenter never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBindEmailPresenter(passportViewData));
  }
}
