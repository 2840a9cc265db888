/*
 * Turns a WorkSheetModule and a WorksheetViewData provider into an
 * IWorkSheetReportDetailViewPagerPresenter for Dagger. Each get() obtains view data from the
 * provider and passes it with the module to the static provide method, which calls the module and
 * throws if the result is null. Because nothing is cached, repeated get() calls repeat the module
 * call.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetReportDetailViewPagerPresenterFactory implements Factory<IWorkSheetReportDetailViewPagerPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetReportDetailViewPagerPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetReportDetailViewPagerPresenter get() {
    // A new provider lookup happens on every call, so the presenter receives whatever
    // WorksheetViewData the provider hands out at that moment.
    return provideIWorkSheetReportDetailViewPagerPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetReportDetailViewPagerPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    // Returns a fresh factory on every call; two factories built from the same arguments behave
    // identically but are separate objects.
    return new WorkSheetModule_ProvideIWorkSheetReportDetailViewPagerPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetReportDetailViewPagerPresenter provideIWorkSheetReportDetailViewPagerPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Static so the same module call can be made with a view-data value the caller already holds.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetReportDetailViewPagerPresenter(worksheetViewData));
  }
}
