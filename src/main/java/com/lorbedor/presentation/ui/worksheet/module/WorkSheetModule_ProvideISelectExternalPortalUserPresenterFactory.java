/*
 * Supplies an ISelectExternalPortalUserPresenter, an interface from the address book presenter
 * package, through WorkSheetModule. The module receives a WorksheetViewData resolved from its
 * provider on each get call. Its result is checked for null before being returned.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISelectExternalPortalUserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectExternalPortalUserPresenterFactory implements Factory<ISelectExternalPortalUserPresenter> {
  private final WorkSheetModule module;

  /**
   * The only dependency. It is queried lazily when get runs.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideISelectExternalPortalUserPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ISelectExternalPortalUserPresenter get() {
    // Nothing is cached between calls. Each get re-resolves the view data and calls the module
    // again.
    return provideISelectExternalPortalUserPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideISelectExternalPortalUserPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideISelectExternalPortalUserPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ISelectExternalPortalUserPresenter provideISelectExternalPortalUserPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Fails with NullPointerException if the module produces null.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectExternalPortalUserPresenter(worksheetViewData));
  }
}
