/*
 * Yields an IWorkSheetSunRowFullPresenter for Dagger from a WorkSheetModule and a
 * WorksheetViewData provider. A get() call asks the provider for view data and routes it through
 * the static provide method, which delegates to the module and rejects null. Only the module and
 * provider are stored; no result is kept.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSunRowFullPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetSunRowFullPresenterFactory implements Factory<IWorkSheetSunRowFullPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetSunRowFullPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetSunRowFullPresenter get() {
    // The provider is asked on every call and before the module, so a provider exception prevents
    // the module call.
    return provideIWorkSheetSunRowFullPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetSunRowFullPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetSunRowFullPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetSunRowFullPresenter provideIWorkSheetSunRowFullPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Returns the module's presenter unchanged when it is non-null; null causes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetSunRowFullPresenter(worksheetViewData));
  }
}
