/*
 * Supplies an INewWorkSheetViewTabPresenter from four dependencies: worksheet, APK and action view
 * data plus an IAppDataSource. The providers are stored at construction and resolved only in
 * get(), which passes the values through the static provide method to
 * WorkSheetModule.provideINewWorkSheetViewTabPresenter. The static method also rejects a null
 * presenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory implements Factory<INewWorkSheetViewTabPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<ActionViewData> actionViewDataProvider;

  private final Provider<IAppDataSource> appDataSourceProvider;

  public WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<APKViewData> apkViewDataProvider,

      Provider<ActionViewData> actionViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    this.module = module;

    this.worksheetViewDataProvider = worksheetViewDataProvider;

    this.apkViewDataProvider = apkViewDataProvider;

    this.actionViewDataProvider = actionViewDataProvider;

    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public INewWorkSheetViewTabPresenter get() {
    // Resolves worksheet, APK, action, then app data source, left to right, on each call. A
    // failure in one provider stops the later ones and the module call.
    return provideINewWorkSheetViewTabPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get(), actionViewDataProvider.get(), appDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory create(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<APKViewData> apkViewDataProvider,

      Provider<ActionViewData> actionViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    // Takes the providers in the same order as the constructor and builds a new factory each time
    // it is called.
    return new WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider, actionViewDataProvider, appDataSourceProvider);
  }

  public static INewWorkSheetViewTabPresenter provideINewWorkSheetViewTabPresenter(WorkSheetModule instance,

      WorksheetViewData worksheetViewData,

      APKViewData apkViewData,

      ActionViewData actionViewData,

      IAppDataSource appDataSource) {
    // The module method's parameter order must match this call. A null result triggers
    // NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideINewWorkSheetViewTabPresenter(worksheetViewData, apkViewData, actionViewData, appDataSource));
  }
}
