/*
 * Factory for the web view presenter: like the H5 factory, it keeps one provider per dependency,
 * resolves all eight on each get(), and calls OtherModule.provideWebViewPresenter with them.
 * Nothing is cached, so each get() builds a new presenter unless caching is added around this
 * factory. The static provideWebViewPresenter does the same call for callers that already hold the
 * values, and it enforces a non-null result.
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
import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherModule_ProvideWebViewPresenterFactory
    implements Factory<IWebViewPresenter> {
  /**
   * The module whose provider method this factory calls; the fields below are its eight dependency
   * providers.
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
   * No provider is called during construction; the references are only stored.
   */
  public OtherModule_ProvideWebViewPresenterFactory(OtherModule module,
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
  public IWebViewPresenter get() {
    // The values are resolved in the module method's parameter order, with passport before current
    // user.
    return provideWebViewPresenter(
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
   * Static entry point that only wraps the constructor.
   */
  public static OtherModule_ProvideWebViewPresenterFactory create(OtherModule module,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<IAppDataSource> appDataSourceProvider) {
    return new OtherModule_ProvideWebViewPresenterFactory(module, knowledgeViewDataProvider, taskViewDataProvider, worksheetViewDataProvider, apkViewDataProvider, companyViewDataProvider, passportViewDataProvider, curUserViewDataProvider, appDataSourceProvider);
  }

  /**
   * Accepts already-resolved dependencies so the module method can be called directly.
   */
  public static IWebViewPresenter provideWebViewPresenter(OtherModule module,
      KnowledgeViewData knowledgeViewData,
      TaskViewData taskViewData,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData,
      CompanyViewData companyViewData,
      PassportViewData passportViewData,
      CurUserViewData curUserViewData,
      IAppDataSource appDataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null for this
    // non-nullable binding.
    return Preconditions.checkNotNullFromProvides(
        module.provideWebViewPresenter(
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
