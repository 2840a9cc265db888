/*
 * Builds the worksheet-admins presenter on demand. get fetches a WorksheetViewData from the stored
 * provider and routes it, with the module, through the static helper to
 * providerWorkSheetAdminsPresenter, whose result must not be null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetAdminsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetAdminsPresenterFactory implements Factory<IWorkSheetAdminsPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetAdminsPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetAdminsPresenter get() {
    // Each call asks the provider and the module again. This class holds no presenter, so whether
    // the same one comes back depends on how they are scoped.
    return providerWorkSheetAdminsPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderWorkSheetAdminsPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetAdminsPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetAdminsPresenter providerWorkSheetAdminsPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetAdminsPresenter(worksheetViewData));
  }
}
