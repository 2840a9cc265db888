/*
 * Supplies the share-setting presenter to the Dagger graph. The constructor and create only keep
 * the module and the WorksheetViewData provider, so nothing is built until get runs. get then
 * pulls one view-data instance and passes it, with the module, to the static helper, which calls
 * providerSharePresenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderSharePresenterFactory implements Factory<IShareSettingPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProviderSharePresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IShareSettingPresenter get() {
    return providerSharePresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderSharePresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProviderSharePresenterFactory(module, worksheetViewDataProvider);
  }

  public static IShareSettingPresenter providerSharePresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller ever receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerSharePresenter(worksheetViewData));
  }
}
