/*
 * Supplies an ISelectWorkSheetOptionPresenter from WorkSheetModule, given one WorksheetViewData.
 * The value is pulled from its provider at each get call. The module's result is null-checked
 * before it is handed back.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetOptionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectWorkSheetOptionPresenterFactory implements Factory<ISelectWorkSheetOptionPresenter> {
  private final WorkSheetModule module;

  /**
   * Kept unresolved until get, so the factory can be created before the worksheet data is
   * available.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideISelectWorkSheetOptionPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ISelectWorkSheetOptionPresenter get() {
    // The provider is consulted on every call, and the module's provide method runs each time.
    return provideISelectWorkSheetOptionPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideISelectWorkSheetOptionPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideISelectWorkSheetOptionPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ISelectWorkSheetOptionPresenter provideISelectWorkSheetOptionPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // NullPointerException results if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectWorkSheetOptionPresenter(worksheetViewData));
  }
}
