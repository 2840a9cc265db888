/*
 * Supplies an IOfflineWorkSheetListPresenter from four dependencies: worksheet view data, an
 * IAppDataSource, APK view data and company view data. The providers are held from construction
 * and resolved together in get(). The values pass through the static provide method to
 * WorkSheetModule.provideIOfflineWorkSheetListPresenter, which must not return null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineWorkSheetListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIOfflineWorkSheetListPresenterFactory implements Factory<IOfflineWorkSheetListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<IAppDataSource> appDataSourceProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public WorkSheetModule_ProvideIOfflineWorkSheetListPresenterFactory(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider,

      Provider<APKViewData> apkViewDataProvider,

      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;

    this.worksheetViewDataProvider = worksheetViewDataProvider;

    this.appDataSourceProvider = appDataSourceProvider;

    this.apkViewDataProvider = apkViewDataProvider;

    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IOfflineWorkSheetListPresenter get() {
    // Resolution runs in parameter order on every call: worksheet, data source, APK, company. The
    // data source comes second here, unlike the worksheet view tab factory, where it comes last.
    // An exception in any provider prevents the module call.
    return provideIOfflineWorkSheetListPresenter(module, worksheetViewDataProvider.get(), appDataSourceProvider.get(), apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIOfflineWorkSheetListPresenterFactory create(WorkSheetModule module,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider,

      Provider<APKViewData> apkViewDataProvider,

      Provider<CompanyViewData> companyViewDataProvider) {
    // Builds a new factory whose provider order matches the constructor. Passing providers in a
    // different order would not compile, since each has a distinct type argument.
    return new WorkSheetModule_ProvideIOfflineWorkSheetListPresenterFactory(module, worksheetViewDataProvider, appDataSourceProvider, apkViewDataProvider, companyViewDataProvider);
  }

  public static IOfflineWorkSheetListPresenter provideIOfflineWorkSheetListPresenter(WorkSheetModule instance,

      WorksheetViewData worksheetViewData,

      IAppDataSource appDataSource,

      APKViewData apkViewData,

      CompanyViewData companyViewData) {
    // The values are forwarded in exactly the module method's parameter order. A null presenter
    // causes NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideIOfflineWorkSheetListPresenter(worksheetViewData, appDataSource, apkViewData, companyViewData));
  }
}
