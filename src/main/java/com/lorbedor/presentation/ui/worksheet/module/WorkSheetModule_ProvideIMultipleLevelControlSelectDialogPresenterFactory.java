/*
 * Gives Dagger IMultipleLevelControlSelectDialogPresenter instances by forwarding the stored
 * WorkSheetModule and a freshly resolved WorksheetViewData to the module's matching provide
 * method. Construction stores the two references and does nothing else.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIMultipleLevelControlSelectDialogPresenterFactory implements Factory<IMultipleLevelControlSelectDialogPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIMultipleLevelControlSelectDialogPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IMultipleLevelControlSelectDialogPresenter get() {
    // The provider is not touched until a presenter is requested, and it is touched again on every
    // request.
    return provideIMultipleLevelControlSelectDialogPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIMultipleLevelControlSelectDialogPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIMultipleLevelControlSelectDialogPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IMultipleLevelControlSelectDialogPresenter provideIMultipleLevelControlSelectDialogPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Guards the module's return value: null becomes a NullPointerException, and anything else
    // passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideIMultipleLevelControlSelectDialogPresenter(worksheetViewData));
  }
}
