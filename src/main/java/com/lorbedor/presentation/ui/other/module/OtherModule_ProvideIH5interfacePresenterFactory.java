/*
 * Factory for the H5 interface presenter: it holds the module plus one provider for each of the
 * eight dependencies and, on each get(), resolves them all and calls
 * OtherModule.provideIH5interfacePresenter. The factory caches nothing, so each call asks every
 * provider again and builds a new presenter. The static provideIH5interfacePresenter lets callers
 * pass values they already have, and it rejects a null result from the module.
 */
package com.lorbedor.presentation.ui.other.module;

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

public final class OtherModule_ProvideIH5interfacePresenterFactory
    implements Factory<IH5interfacePresenter> {
  /**
   * Each provider field below matches one parameter of the module method, in the same order.
   */
  private final OtherModule module;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  private final Provider<IAppDataSource> appDataSourceProvider;

  /**
   * Only stores references; no provider is called during construction.
   */
  public OtherModule_ProvideIH5interfacePresenterFactory(OtherModule module,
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
    // Providers are resolved left to right, in the module method's parameter order, with passport
    // before current user.
    return provideIH5interfacePresenter(
        module,
        knowledgeViewDataProvider.get(),
        taskViewDataProvider.get(),
        worksheetViewDataProvider.get(),
        apkViewDataProvider.get(),
        companyViewDataProvider.get(),
        passportViewDataProvider.get(),
        curUserViewDataProvider.get(),
        appDataSourceProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor with the same nine arguments.
   */
  public static OtherModule_ProvideIH5interfacePresenterFactory create(OtherModule module,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<IAppDataSource> appDataSourceProvider) {
    return new OtherModule_ProvideIH5interfacePresenterFactory(module, knowledgeViewDataProvider, taskViewDataProvider, worksheetViewDataProvider, apkViewDataProvider, companyViewDataProvider, passportViewDataProvider, curUserViewDataProvider, appDataSourceProvider);
  }

  /**
   * Takes already-resolved values, so it can be used without building a factory.
   */
  public static IH5interfacePresenter provideIH5interfacePresenter(OtherModule module,
      KnowledgeViewData knowledgeViewData,
      TaskViewData taskViewData,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData,
      CompanyViewData companyViewData,
      PassportViewData passportViewData,
      CurUserViewData curUserViewData,
      IAppDataSource appDataSource) {
    // The arguments go to the module in its declared order; a null presenter makes
    // checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideIH5interfacePresenter(
            knowledgeViewData,
            taskViewData,
            worksheetViewData,
            apkViewData,
            companyViewData,
            passportViewData,
            curUserViewData,
            appDataSource));
  }
}
