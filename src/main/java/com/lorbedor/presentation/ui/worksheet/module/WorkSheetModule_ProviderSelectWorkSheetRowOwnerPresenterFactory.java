/*
 * Produces an ISelectWorkSheetRowOwnerPresenter by passing the WorksheetViewData from the stored
 * provider to WorkSheetModule.providerSelectWorkSheetRowOwnerPresenter and rejecting a null
 * presenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Like its siblings in this package, it implements Dagger's Factory and holds only the module and
 * one provider.
 */
public final class WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory implements Factory<ISelectWorkSheetRowOwnerPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ISelectWorkSheetRowOwnerPresenter get() {
    // Data is fetched at call time, and a presenter is requested from the module on each call.
    return providerSelectWorkSheetRowOwnerPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ISelectWorkSheetRowOwnerPresenter providerSelectWorkSheetRowOwnerPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws a NullPointerException when the module returns null, so injection sites never receive
    // null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.providerSelectWorkSheetRowOwnerPresenter(worksheetViewData));
  }
}
