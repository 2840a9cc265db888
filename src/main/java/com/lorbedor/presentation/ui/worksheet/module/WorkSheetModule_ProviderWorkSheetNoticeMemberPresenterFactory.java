/*
 * Makes the notice-member presenter available to injection. Construction only stores the module
 * and a WorksheetViewData provider. get reads that provider once per call and hands the value to
 * the static helper, which calls providerWorkSheetNoticeMemberPresenter on the module and throws
 * if it yields null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetNoticeMemberPresenterFactory implements Factory<IWorkSheetNoticeMemberPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetNoticeMemberPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetNoticeMemberPresenter get() {
    return providerWorkSheetNoticeMemberPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderWorkSheetNoticeMemberPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetNoticeMemberPresenterFactory(module, worksheetViewDataProvider);
  }

  /**
   * Takes the module as an explicit argument so it can be called without a factory instance, for
   * example with view data obtained elsewhere.
   */
  public static IWorkSheetNoticeMemberPresenter providerWorkSheetNoticeMemberPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetNoticeMemberPresenter(worksheetViewData));
  }
}
