/*
 * Supplies an IOfflineRecordListPresenter by passing an IAppDataSource, obtained from its
 * provider, to WorkSheetModule.provideIOfflineRecordListPresenter. The returned presenter is
 * null-checked.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIOfflineRecordListPresenterFactory implements Factory<IOfflineRecordListPresenter> {
  private final WorkSheetModule module;

  private final Provider<IAppDataSource> appDataSourceProvider;

  public WorkSheetModule_ProvideIOfflineRecordListPresenterFactory(WorkSheetModule module,
      Provider<IAppDataSource> appDataSourceProvider) {
    this.module = module;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public IOfflineRecordListPresenter get() {
    // Fetches the data source and calls the module on each invocation, so repeated get() calls do
    // not share a cached result from this class.
    return provideIOfflineRecordListPresenter(module, appDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideIOfflineRecordListPresenterFactory create(WorkSheetModule module,
      Provider<IAppDataSource> appDataSourceProvider) {
    return new WorkSheetModule_ProvideIOfflineRecordListPresenterFactory(module, appDataSourceProvider);
  }

  public static IOfflineRecordListPresenter provideIOfflineRecordListPresenter(WorkSheetModule instance,
      IAppDataSource appDataSource) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIOfflineRecordListPresenter(appDataSource));
  }
}
