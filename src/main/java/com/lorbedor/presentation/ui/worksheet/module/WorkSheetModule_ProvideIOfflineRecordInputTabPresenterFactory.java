/*
 * Supplies an IOfflineRecordInputTabPresenter from WorksheetViewData and an IAppDataSource, each
 * taken from its own provider. It delegates to
 * WorkSheetModule.provideIOfflineRecordInputTabPresenter, which is a different module method from
 * the one used for the record input presenter despite identical dependencies.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIOfflineRecordInputTabPresenterFactory implements Factory<IOfflineRecordInputTabPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<IAppDataSource> appDataSourceProvider;

  public WorkSheetModule_ProvideIOfflineRecordInputTabPresenterFactory(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    this.module = module;

    this.worksheetViewDataProvider = worksheetViewDataProvider;

    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public IOfflineRecordInputTabPresenter get() {
    // Both providers are consulted on every call, worksheet first. If the worksheet provider
    // throws, the data source is never requested.
    return provideIOfflineRecordInputTabPresenter(module, worksheetViewDataProvider.get(), appDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideIOfflineRecordInputTabPresenterFactory create(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    return new WorkSheetModule_ProvideIOfflineRecordInputTabPresenterFactory(module, worksheetViewDataProvider, appDataSourceProvider);
  }

  public static IOfflineRecordInputTabPresenter provideIOfflineRecordInputTabPresenter(WorkSheetModule instance,

      WorksheetViewData worksheetViewData,

      IAppDataSource appDataSource) {
    // A null presenter from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIOfflineRecordInputTabPresenter(worksheetViewData, appDataSource));
  }
}
