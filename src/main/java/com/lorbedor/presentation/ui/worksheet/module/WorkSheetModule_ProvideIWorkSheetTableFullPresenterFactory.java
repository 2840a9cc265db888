/*
 * Produces an IWorkSheetTableFullPresenter for Dagger by pairing a WorkSheetModule with a
 * WorksheetViewData provider. get() pulls the current view data, and the static provide method
 * passes it to the module and null-checks the result. No presenter is cached, so each get() call
 * goes through the module again.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetTableFullPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetTableFullPresenterFactory implements Factory<IWorkSheetTableFullPresenter> {
  private final WorkSheetModule module;

  /**
   * Kept as a provider so the view data is resolved lazily, once per get(), rather than once when
   * the factory is built.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetTableFullPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetTableFullPresenter get() {
    return provideIWorkSheetTableFullPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetTableFullPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    // Each call builds a separate factory around the same module and provider.
    return new WorkSheetModule_ProvideIWorkSheetTableFullPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetTableFullPresenter provideIWorkSheetTableFullPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetTableFullPresenter(worksheetViewData));
  }
}
