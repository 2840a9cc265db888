/*
 * Creates IClipBoardStringSplitPresenter objects on Dagger's request. get() takes the current
 * WorksheetViewData from its provider and passes it, together with the stored WorkSheetModule, to
 * the static provide helper. Nothing is resolved when the factory is constructed.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIClipBoardStringSplitPresenterFactory implements Factory<IClipBoardStringSplitPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Keeps references only; the provider's get() is deferred to each presenter request.
   */
  public WorkSheetModule_ProvideIClipBoardStringSplitPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IClipBoardStringSplitPresenter get() {
    return provideIClipBoardStringSplitPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIClipBoardStringSplitPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIClipBoardStringSplitPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IClipBoardStringSplitPresenter provideIClipBoardStringSplitPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null from the module is turned into a NullPointerException, so get() either returns a
    // non-null presenter or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideIClipBoardStringSplitPresenter(worksheetViewData));
  }
}
