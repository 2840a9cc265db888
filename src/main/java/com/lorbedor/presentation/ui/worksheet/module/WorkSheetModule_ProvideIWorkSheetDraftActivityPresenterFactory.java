/*
 * Supplies an IWorkSheetDraftActivityPresenter to Dagger. On each get() it reads an IAppDataSource
 * from its provider and passes it to the stored WorkSheetModule's provide method.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetDraftActivityPresenterFactory implements Factory<IWorkSheetDraftActivityPresenter> {
  private final WorkSheetModule module;

  private final Provider<IAppDataSource> appDataSourceProvider;

  public WorkSheetModule_ProvideIWorkSheetDraftActivityPresenterFactory(WorkSheetModule module,
      Provider<IAppDataSource> appDataSourceProvider) {
    this.module = module;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public IWorkSheetDraftActivityPresenter get() {
    // The data source is fetched anew on each call and nothing is cached, so repeated get() calls
    // invoke the module method again.
    return provideIWorkSheetDraftActivityPresenter(module, appDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetDraftActivityPresenterFactory create(
      WorkSheetModule module, Provider<IAppDataSource> appDataSourceProvider) {
    // Same as the constructor, so callers can build the factory through a static call.
    return new WorkSheetModule_ProvideIWorkSheetDraftActivityPresenterFactory(module, appDataSourceProvider);
  }

  public static IWorkSheetDraftActivityPresenter provideIWorkSheetDraftActivityPresenter(
      WorkSheetModule instance, IAppDataSource appDataSource) {
    // Fails with a NullPointerException through checkNotNullFromProvides when the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetDraftActivityPresenter(appDataSource));
  }
}
