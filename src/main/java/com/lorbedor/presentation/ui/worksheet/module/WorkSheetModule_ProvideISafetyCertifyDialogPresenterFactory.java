/*
 * Supplies an ISafetyCertifyDialogPresenter by asking WorkSheetModule to build it from one
 * PassportViewData. That value is pulled from its provider on each get.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISafetyCertifyDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISafetyCertifyDialogPresenterFactory implements Factory<ISafetyCertifyDialogPresenter> {
  private final WorkSheetModule module;

  /**
   * Not resolved at construction. It is queried once per get call.
   */
  private final Provider<PassportViewData> passportViewDataProvider;

  public WorkSheetModule_ProvideISafetyCertifyDialogPresenterFactory(WorkSheetModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public ISafetyCertifyDialogPresenter get() {
    // The module is stored unchecked, so a null module surfaces here as a NullPointerException
    // inside the provide call.
    return provideISafetyCertifyDialogPresenter(module, passportViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideISafetyCertifyDialogPresenterFactory create(WorkSheetModule module,
      Provider<PassportViewData> passportViewDataProvider) {
    return new WorkSheetModule_ProvideISafetyCertifyDialogPresenterFactory(module, passportViewDataProvider);
  }

  public static ISafetyCertifyDialogPresenter provideISafetyCertifyDialogPresenter(WorkSheetModule instance,
      PassportViewData passportViewData) {
    // A null presenter from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideISafetyCertifyDialogPresenter(passportViewData));
  }
}
