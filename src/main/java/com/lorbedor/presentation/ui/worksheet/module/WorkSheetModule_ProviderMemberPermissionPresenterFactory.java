/*
 * Supplies an IWorksheetMemberPermissionPresenter. The WorksheetViewData from the stored provider
 * goes to WorkSheetModule.providerMemberPermissionPresenter, and the static method makes sure a
 * presenter, not null, comes back.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderMemberPermissionPresenterFactory implements Factory<IWorksheetMemberPermissionPresenter> {
  private final WorkSheetModule module;

  /**
   * Kept as a provider, so the data is obtained on each get() rather than once at construction.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderMemberPermissionPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorksheetMemberPermissionPresenter get() {
    // Each call repeats the lookup and the module call, so the factory itself adds no scoping.
    return providerMemberPermissionPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderMemberPermissionPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderMemberPermissionPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorksheetMemberPermissionPresenter providerMemberPermissionPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerMemberPermissionPresenter(worksheetViewData));
  }
}
