/*
 * Supplies an IWorkSheetSettingPresenter to Dagger from a WorkSheetModule and three providers:
 * WorksheetViewData, APKViewData and CompanyViewData. The constructor only stores them; get() asks
 * each provider once, in that order, and passes the three values with the module to the static
 * provide method. That method calls the module and throws NullPointerException if it returns null.
 * No presenter or view data is cached between calls.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Field, constructor, create and get all list the three dependencies in the same order, which is
 * the order the module method receives them.
 */
public final class WorkSheetModule_ProvideIWorkSheetSettingPresenterFactory implements Factory<IWorkSheetSettingPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetSettingPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IWorkSheetSettingPresenter get() {
    // Each provider is called once per get(), worksheet, then APK, then company; an exception from
    // any of them stops the call before the module is reached.
    return provideIWorkSheetSettingPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetSettingPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    // Same effect as the constructor with the same argument order; every call returns a new
    // factory.
    return new WorkSheetModule_ProvideIWorkSheetSettingPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider, companyViewDataProvider);
  }

  public static IWorkSheetSettingPresenter provideIWorkSheetSettingPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData,
      CompanyViewData companyViewData) {
    // The three parameter types differ, so a mismatch with the module method's signature fails
    // compilation instead of silently swapping values.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetSettingPresenter(worksheetViewData, apkViewData, companyViewData));
  }
}
