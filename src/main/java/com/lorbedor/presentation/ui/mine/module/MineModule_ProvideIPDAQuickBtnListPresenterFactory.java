/*
 * Turns MineModule.provideIPDAQuickBtnListPresenter into a Dagger Factory. On every get it pulls
 * CurUserViewData from the stored provider and hands it to the module method, and Preconditions
 * rejects a null presenter with a NullPointerException.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.mine.presenter.IPDAQuickBtnListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideIPDAQuickBtnListPresenterFactory implements Factory<IPDAQuickBtnListPresenter> {
  private final MineModule module;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  public MineModule_ProvideIPDAQuickBtnListPresenterFactory(MineModule module,
      Provider<CurUserViewData> curUserViewDataProvider) {
    this.module = module;
    this.curUserViewDataProvider = curUserViewDataProvider;
  }

  @Override
  public IPDAQuickBtnListPresenter get() {
    // Whether the same CurUserViewData comes back on each call depends on the binding behind the
    // provider; this factory creates a new presenter per call.
    return provideIPDAQuickBtnListPresenter(module, curUserViewDataProvider.get());
  }

  public static MineModule_ProvideIPDAQuickBtnListPresenterFactory create(MineModule module,
      Provider<CurUserViewData> curUserViewDataProvider) {
    return new MineModule_ProvideIPDAQuickBtnListPresenterFactory(module, curUserViewDataProvider);
  }

  public static IPDAQuickBtnListPresenter provideIPDAQuickBtnListPresenter(MineModule instance,
      CurUserViewData curUserViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideIPDAQuickBtnListPresenter(curUserViewData));
  }
}
