/*
 * Builds an IWorkSheetDetailActivityPresenter for Dagger by pairing a WorkSheetModule with a
 * provider of WorksheetViewData. get() pulls the view data and routes it through the static
 * provide method, which delegates to the module's matching method and null-checks the answer.
 * Nothing is cached here, so each call yields whatever the module produces on that call.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetDetailActivityPresenterFactory implements Factory<IWorkSheetDetailActivityPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetDetailActivityPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetDetailActivityPresenter get() {
    // The provider is consulted on every call, so two get() calls may pass different
    // WorksheetViewData objects if the provider does not reuse one.
    return provideIWorkSheetDetailActivityPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetDetailActivityPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetDetailActivityPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetDetailActivityPresenter provideIWorkSheetDetailActivityPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // A null from the module raises NullPointerException at this point rather than handing null to
    // the presenter's consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetDetailActivityPresenter(worksheetViewData));
  }
}
