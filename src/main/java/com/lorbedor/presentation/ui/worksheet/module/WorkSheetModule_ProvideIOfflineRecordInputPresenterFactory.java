/*
 * Supplies an IOfflineRecordInputPresenter by resolving WorksheetViewData and an IAppDataSource
 * from their providers. Both go to WorkSheetModule.provideIOfflineRecordInputPresenter through a
 * static method that null-checks the result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIOfflineRecordInputPresenterFactory implements Factory<IOfflineRecordInputPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<IAppDataSource> appDataSourceProvider;

  public WorkSheetModule_ProvideIOfflineRecordInputPresenterFactory(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    this.module = module;

    this.worksheetViewDataProvider = worksheetViewDataProvider;

    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public IOfflineRecordInputPresenter get() {
    // Worksheet data is resolved before the data source, fresh on every call. Nothing is retained
    // between calls.
    return provideIOfflineRecordInputPresenter(module, worksheetViewDataProvider.get(), appDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideIOfflineRecordInputPresenterFactory create(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    return new WorkSheetModule_ProvideIOfflineRecordInputPresenterFactory(module, worksheetViewDataProvider, appDataSourceProvider);
  }

  public static IOfflineRecordInputPresenter provideIOfflineRecordInputPresenter(WorkSheetModule instance,

      WorksheetViewData worksheetViewData,

      IAppDataSource appDataSource) {
    // Returns the module's presenter unchanged, or throws NullPointerException if the module
    // produced null.
    return Preconditions.checkNotNullFromProvides(instance.provideIOfflineRecordInputPresenter(worksheetViewData, appDataSource));
  }
}
