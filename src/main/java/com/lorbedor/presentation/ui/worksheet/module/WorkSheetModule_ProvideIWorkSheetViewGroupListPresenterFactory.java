/*
 * Supplies an IWorkSheetViewGroupListPresenter to Dagger from a WorkSheetModule and a
 * WorksheetViewData provider. Every get() fetches view data from the provider, passes it with the
 * module to the static provide method, and that method calls the module and throws
 * NullPointerException if it returns null. The factory stores no presenter, so each get() asks the
 * module again.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewGroupListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetViewGroupListPresenterFactory implements Factory<IWorkSheetViewGroupListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Arguments are stored unchecked; a null here fails only later, when get() dereferences it.
   */
  public WorkSheetModule_ProvideIWorkSheetViewGroupListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IWorkSheetViewGroupListPresenter get() {
    return provideIWorkSheetViewGroupListPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetViewGroupListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetViewGroupListPresenterFactory(module, worksheetViewDataProvider);
  }

  public static IWorkSheetViewGroupListPresenter provideIWorkSheetViewGroupListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Callers never see null from this path: a null presenter from the module is rejected before
    // returning.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetViewGroupListPresenter(worksheetViewData));
  }
}
