/*
 * Supplies an IJsSdkAttachmentManagePresenter by resolving WorksheetViewData and PassportViewData
 * from their providers. It hands both to WorkSheetModule.provideIJsSdkAttachmentManagePresenter
 * through a static method that null-checks the module's result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.reactnative.presenter.IJsSdkAttachmentManagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIJsSdkAttachmentManagePresenterFactory implements Factory<IJsSdkAttachmentManagePresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  public WorkSheetModule_ProvideIJsSdkAttachmentManagePresenterFactory(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;

    this.worksheetViewDataProvider = worksheetViewDataProvider;

    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IJsSdkAttachmentManagePresenter get() {
    // The worksheet provider is asked before the passport provider, and both are asked on every
    // call. If the first throws, the second is never consulted.
    return provideIJsSdkAttachmentManagePresenter(module, worksheetViewDataProvider.get(), passportViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIJsSdkAttachmentManagePresenterFactory create(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<PassportViewData> passportViewDataProvider) {
    return new WorkSheetModule_ProvideIJsSdkAttachmentManagePresenterFactory(module, worksheetViewDataProvider, passportViewDataProvider);
  }

  public static IJsSdkAttachmentManagePresenter provideIJsSdkAttachmentManagePresenter(WorkSheetModule instance,

      WorksheetViewData worksheetViewData,

      PassportViewData passportViewData) {
    // The module receives the two values in this order. A null presenter from it is turned into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIJsSdkAttachmentManagePresenter(worksheetViewData, passportViewData));
  }
}
