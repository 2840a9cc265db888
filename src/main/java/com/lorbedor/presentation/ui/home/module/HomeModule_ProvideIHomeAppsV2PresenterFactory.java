/*
 * Builds IHomeAppsV2Presenter instances for Dagger from HomeModule.provideIHomeAppsV2Presenter.
 * Five Providers are stored at construction and resolved on each get(). The resolved values go to
 * the module method, and its result is checked for null. Nothing is cached here, so every get()
 * yields the result of a fresh module call.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppsV2Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideIHomeAppsV2PresenterFactory
    implements Factory<IHomeAppsV2Presenter> {
  /**
   * The module instance whose provideIHomeAppsV2Presenter does the construction.
   */
  private final HomeModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Supplies the IAppDataSource, the one dependency here that is not a view-data object.
   */
  private final Provider<IAppDataSource> appDataSourceProvider;

  /**
   * Stores the arguments unchecked; a null Provider only fails when get() calls it.
   */
  public HomeModule_ProvideIHomeAppsV2PresenterFactory(HomeModule module,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<IAppDataSource> appDataSourceProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  /**
   * Resolves the five Providers in parameter order, then delegates to the static method below.
   */
  @Override
  public IHomeAppsV2Presenter get() {
    return provideIHomeAppsV2Presenter(module, apkViewDataProvider.get(), companyViewDataProvider.get(), workflowViewDataProvider.get(), worksheetViewDataProvider.get(), appDataSourceProvider.get());
  }

  public static HomeModule_ProvideIHomeAppsV2PresenterFactory create(HomeModule module,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<IAppDataSource> appDataSourceProvider) {
    return new HomeModule_ProvideIHomeAppsV2PresenterFactory(module, apkViewDataProvider, companyViewDataProvider, workflowViewDataProvider, worksheetViewDataProvider, appDataSourceProvider);
  }

  /**
   * checkNotNullFromProvides turns a null return from the module into a NullPointerException.
   */
  public static IHomeAppsV2Presenter provideIHomeAppsV2Presenter(HomeModule instance,
      APKViewData apkViewData, CompanyViewData companyViewData,
      WorkflowViewData workflowViewData, WorksheetViewData worksheetViewData,
      IAppDataSource appDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideIHomeAppsV2Presenter(apkViewData, companyViewData, workflowViewData, worksheetViewData, appDataSource));
  }
}
