/*
 * Supplies an IMultipleLevelSelectDatasPresenter by handing WorkSheetModule one WorksheetViewData.
 * The value is taken from its provider on each get call, not when the factory is built. The static
 * provide method makes the module call and turns a null result into an exception.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIMultipleLevelSelectDatasPresenterFactory implements Factory<IMultipleLevelSelectDatasPresenter> {
  /**
   * Module whose provide method builds the presenter. It is stored without a null check, so a null
   * module fails only when get runs.
   */
  private final WorkSheetModule module;

  /**
   * Queried on every get. Whether it hands back the same WorksheetViewData each time depends on
   * how that value is bound.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIMultipleLevelSelectDatasPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IMultipleLevelSelectDatasPresenter get() {
    return provideIMultipleLevelSelectDatasPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIMultipleLevelSelectDatasPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIMultipleLevelSelectDatasPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IMultipleLevelSelectDatasPresenter provideIMultipleLevelSelectDatasPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get
    // never yields a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideIMultipleLevelSelectDatasPresenter(worksheetViewData));
  }
}
