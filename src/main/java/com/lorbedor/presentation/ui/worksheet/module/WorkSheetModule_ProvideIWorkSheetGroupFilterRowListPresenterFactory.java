/*
 * Hands Dagger an IWorkSheetGroupFilterRowListPresenter built from a WorkSheetModule and a
 * WorksheetViewData provider. A get() call fetches the view data, sends it with the module through
 * the static provide method, and that method asks the module for the presenter and throws on null.
 * No state changes after construction, and no presenter is cached.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGroupFilterRowListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory extends javax.inject.Provider, so this object can be passed anywhere a Provider of the
 * presenter is expected.
 */
public final class WorkSheetModule_ProvideIWorkSheetGroupFilterRowListPresenterFactory implements Factory<IWorkSheetGroupFilterRowListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetGroupFilterRowListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetGroupFilterRowListPresenter get() {
    return provideIWorkSheetGroupFilterRowListPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetGroupFilterRowListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetGroupFilterRowListPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetGroupFilterRowListPresenter provideIWorkSheetGroupFilterRowListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // The module method runs on every call, so whether callers share one presenter depends
    // entirely on what the module returns.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetGroupFilterRowListPresenter(worksheetViewData));
  }
}
