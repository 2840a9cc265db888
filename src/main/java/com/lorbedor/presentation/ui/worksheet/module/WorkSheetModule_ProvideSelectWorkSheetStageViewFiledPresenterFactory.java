/*
 * Provides an ISelectWorkSheetStageViewFiledPresenter by passing the WorksheetViewData from its
 * provider to WorkSheetModule's matching method and rejecting a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no presenter, only what it needs to build one.
 */
public final class WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory implements Factory<ISelectWorkSheetStageViewFiledPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ISelectWorkSheetStageViewFiledPresenter get() {
    // Delegates to the static method, so the injection path and any direct caller share the same
    // null check.
    return provideSelectWorkSheetStageViewFiledPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ISelectWorkSheetStageViewFiledPresenter provideSelectWorkSheetStageViewFiledPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws a NullPointerException if the module's provideSelectWorkSheetStageViewFiledPresenter
    // returns null. Otherwise it returns that result unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectWorkSheetStageViewFiledPresenter(worksheetViewData));
  }
}
