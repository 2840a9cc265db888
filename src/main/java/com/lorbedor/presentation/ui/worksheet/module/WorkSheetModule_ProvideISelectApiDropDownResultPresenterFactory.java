/*
 * Supplies an ISelectApiDropDownResultPresenter from WorkSheetModule, given one WorksheetViewData.
 * That value is resolved each time get is called. The static provide method performs the module
 * call and rejects a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectApiDropDownResultPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectApiDropDownResultPresenterFactory implements Factory<ISelectApiDropDownResultPresenter> {
  private final WorkSheetModule module;

  /**
   * Held unresolved, so constructing the factory has no side effects on the worksheet data.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideISelectApiDropDownResultPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ISelectApiDropDownResultPresenter get() {
    // The provider is asked for a value on every call, not once at construction.
    return provideISelectApiDropDownResultPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideISelectApiDropDownResultPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideISelectApiDropDownResultPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ISelectApiDropDownResultPresenter provideISelectApiDropDownResultPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws NullPointerException if the module returns null, so consumers can rely on a non-null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectApiDropDownResultPresenter(worksheetViewData));
  }
}
