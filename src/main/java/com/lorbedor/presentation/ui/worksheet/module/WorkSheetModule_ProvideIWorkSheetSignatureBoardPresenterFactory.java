/*
 * Supplies an IWorkSheetSignatureBoardPresenter to Dagger. get() reads a WorksheetViewData and a
 * PassportViewData from their providers and passes both, with the stored WorkSheetModule, to the
 * static provide method, which calls the module and checks the result for null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSignatureBoardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetSignatureBoardPresenterFactory implements Factory<IWorkSheetSignatureBoardPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * PassportViewData is the second argument to the module method, after the worksheet data.
   */
  private final Provider<PassportViewData> passportViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetSignatureBoardPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IWorkSheetSignatureBoardPresenter get() {
    // Both providers are queried on every call and no presenter is kept, so each get() runs the
    // module method once more.
    return provideIWorkSheetSignatureBoardPresenter(module, worksheetViewDataProvider.get(), passportViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetSignatureBoardPresenterFactory create(
      WorkSheetModule module, Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetSignatureBoardPresenterFactory(module, worksheetViewDataProvider, passportViewDataProvider);
  }

  public static IWorkSheetSignatureBoardPresenter provideIWorkSheetSignatureBoardPresenter(
      WorkSheetModule instance, WorksheetViewData worksheetViewData,
      PassportViewData passportViewData) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetSignatureBoardPresenter(worksheetViewData, passportViewData));
  }
}
