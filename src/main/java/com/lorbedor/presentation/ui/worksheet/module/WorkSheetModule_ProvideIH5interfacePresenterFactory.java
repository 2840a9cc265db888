/*
 * Supplies an IH5interfacePresenter as a Dagger Factory from eight dependencies: knowledge, task,
 * worksheet, APK, company, passport and current-user view data, plus an IAppDataSource. Each
 * dependency arrives as its own Provider. The constructor and create() only store the providers,
 * and resolution waits until get(). get() then resolves all eight in a fixed order and routes
 * them, with the module, through the static provide method. That static method is the single path
 * to WorkSheetModule.provideIH5interfacePresenter and null-checks its result. Callers that already
 * hold resolved values can therefore use it directly, without building a factory.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIH5interfacePresenterFactory implements Factory<IH5interfacePresenter> {
  /**
   * The module whose provideIH5interfacePresenter method builds the presenter; it is kept for the
   * factory's lifetime.
   */
  private final WorkSheetModule module;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  /**
   * The one dependency that is a data source rather than view data; get() resolves it last.
   */
  private final Provider<IAppDataSource> appDataSourceProvider;

  public WorkSheetModule_ProvideIH5interfacePresenterFactory(WorkSheetModule module,

      Provider<KnowledgeViewData> knowledgeViewDataProvider,

      Provider<TaskViewData> taskViewDataProvider,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<APKViewData> apkViewDataProvider,

      Provider<CompanyViewData> companyViewDataProvider,

      Provider<PassportViewData> passportViewDataProvider,

      Provider<CurUserViewData> curUserViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    this.module = module;

    this.knowledgeViewDataProvider = knowledgeViewDataProvider;

    this.taskViewDataProvider = taskViewDataProvider;

    this.worksheetViewDataProvider = worksheetViewDataProvider;

    this.apkViewDataProvider = apkViewDataProvider;

    this.companyViewDataProvider = companyViewDataProvider;

    this.passportViewDataProvider = passportViewDataProvider;

    this.curUserViewDataProvider = curUserViewDataProvider;

    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public IH5interfacePresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in parameter order. If one
    // throws, the later providers are never called and the module method is not reached. No
    // resolved value is kept between calls.
    return provideIH5interfacePresenter(module, knowledgeViewDataProvider.get(), taskViewDataProvider.get(), worksheetViewDataProvider.get(), apkViewDataProvider.get(), companyViewDataProvider.get(), passportViewDataProvider.get(), curUserViewDataProvider.get(), appDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideIH5interfacePresenterFactory create(WorkSheetModule module,

      Provider<KnowledgeViewData> knowledgeViewDataProvider,

      Provider<TaskViewData> taskViewDataProvider,

      Provider<WorksheetViewData> worksheetViewDataProvider,

      Provider<APKViewData> apkViewDataProvider,

      Provider<CompanyViewData> companyViewDataProvider,

      Provider<PassportViewData> passportViewDataProvider,

      Provider<CurUserViewData> curUserViewDataProvider,

      Provider<IAppDataSource> appDataSourceProvider) {
    // Equivalent to calling the constructor. Its parameter order is the same one get() relies on
    // when it forwards values.
    return new WorkSheetModule_ProvideIH5interfacePresenterFactory(module, knowledgeViewDataProvider, taskViewDataProvider, worksheetViewDataProvider, apkViewDataProvider, companyViewDataProvider, passportViewDataProvider, curUserViewDataProvider, appDataSourceProvider);
  }

  public static IH5interfacePresenter provideIH5interfacePresenter(WorkSheetModule instance,

      KnowledgeViewData knowledgeViewData,

      TaskViewData taskViewData,

      WorksheetViewData worksheetViewData,

      APKViewData apkViewData,

      CompanyViewData companyViewData,

      PassportViewData passportViewData,

      CurUserViewData curUserViewData,

      IAppDataSource appDataSource) {
    // The values are forwarded in the same order as the module method's parameters. A null result
    // raises NullPointerException from checkNotNullFromProvides rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideIH5interfacePresenter(knowledgeViewData, taskViewData, worksheetViewData, apkViewData, companyViewData, passportViewData, curUserViewData, appDataSource));
  }
}
