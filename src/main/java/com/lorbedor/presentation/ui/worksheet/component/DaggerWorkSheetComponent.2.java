package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiapatchViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiscussionViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderActionViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderOrganzieViewDataFactory;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData_Factory;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.post.PostViewData_Factory;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideCreateEmptyWorkSheetPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideCustomPagePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIClipBoardStringSplitPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideICommentReplyDialogPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIMultipleLevelControlSelectDialogPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIMultipleLevelSelectDatasPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideINewWorksheetViewTabActivityPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIQucikSearchFiledPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectCalendarViewColorFiledPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectJobPresenterrFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectRowPrintExportModelPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectWorkSheetOptionPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWidgetCustomBtnClickPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWidgetSelectAppPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetCalendarSchedulingPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetCalendarViewContainerPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetCalendarViewPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetPublicPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetRelevanceSearchPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetReportDetailPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetReportDetailViewPagerPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetRowBatchOperationValuePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetSettingPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetStageViewRecordFullScreenPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetSunRowFullPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetTableFullPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideOCRScanResultListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideWorkSheetCustomFilterPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideWorkSheetDetailPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideWorkSheetReportListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideWorksheetListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderAddWorksheetPresenter2Factory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderAddWorksheetPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderBatchPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderCopyWorkSheetPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderEditFiledPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderMemberPermissionPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderRecycleBinPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderSelectCompanyPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderSelectDepartmentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderSharePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetAdminsPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetCommentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetFilePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetLogPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetMemberPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetNoticeMemberPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetRecordFilePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorkSheetRowPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorksheetErrorPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProviderWorksheetRecordListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICommentReplyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorksheetViewTabActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCalendarViewColorFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetOptionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarSchedulingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewContainerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;
import com.lorbedor.widget.presenter.IWidgetCustomBtnClickPresenter;
import com.lorbedor.widget.presenter.IWidgetSelectAppPresenter;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Raw Provider locals in initialize() are passed into factories whose parameters are typed, which
 * produces unchecked conversions. This annotation silences those warnings, so the compiler will
 * not flag a provider of the wrong type passed in a given argument slot.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerWorkSheetComponent {
  // Holds one provider per dependency the component can hand out. All wiring happens once in
  // initialize(). After that, each field is read to supply presenters and view data, and nothing
  // reassigns it.
  private static final class WorkSheetComponentImpl implements WorkSheetComponent {
    /**
     * Fields wrapping applicationComponent (repositories, data sources, app param, preferences)
     * are never wrapped in DoubleCheck. This component adds no caching over them, so each get()
     * returns whatever that provider yields.
     */
    private Provider<IActionRepository> actionRepositoryProvider;

    private Provider<IAPKRepository> apkRepositoryProvider;

    private Provider<IAppParam> appParamProvider;

    private Provider<IChatDataSource> chatDataSourceProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    private Provider<IContactDataSource> contactDataSourceProvider;

    private Provider<IContactRepository> contactRepositoryProvider;

    /**
     * This is a plain ContactViewData_Factory, not a DoubleCheck wrapper. Every get() on it builds
     * a new ContactViewData rather than returning a shared one.
     */
    private Provider<ContactViewData> contactViewDataProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<IOrganzieRepository> organizedRepositoryProvider;

    private Provider<IPassportRepository> passportRepositoryProvider;

    private Provider<IPostRepository> postRepositoryProvider;

    /**
     * Like contactViewDataProvider, this is unscoped. Each get() builds a new PostViewData.
     */
    private Provider<PostViewData> postViewDataProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    private Provider<IAppDataSource> previewAppDataSourceProvider;

    /**
     * Wrapped in DoubleCheck in initialize(). The first get() creates the CompanyViewData, and
     * every later get() on this component returns that same instance. It is shared by the company,
     * department, job, setting, button list, custom page and record-detail presenters.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    /**
     * Every presenter provider field is a DoubleCheck wrapper. Within one component instance each
     * presenter type exists at most once, so two injections of the same presenter interface from
     * this component receive the same object.
     */
    private Provider<ICreateEmptyWorkSheetPresenter> provideCreateEmptyWorkSheetPresenterProvider;

    private Provider<ICustomPagePresenter> provideCustomPagePresenterProvider;

    private Provider<DispatchViewData> provideDiapatchViewDataProvider;

    private Provider<DiscussionViewData> provideDiscussionViewDataProvider;

    private Provider<IAddWorkSheetViewPresenter> provideIAddWorkSheetViewPresenterProvider;

    private Provider<IClipBoardStringSplitPresenter> provideIClipBoardStringSplitPresenterProvider;

    private Provider<ICommentReplyDialogPresenter> provideICommentReplyDialogPresenterProvider;

    private Provider<IMultipleLevelControlSelectDialogPresenter> provideIMultipleLevelControlSelectDialogPresenterProvider;

    private Provider<IMultipleLevelSelectDatasPresenter> provideIMultipleLevelSelectDatasPresenterProvider;

    private Provider<INewWorkSheetViewRecordListPresenter> provideINewWorkSheetViewRecordListPresenterProvider;

    private Provider<INewWorkSheetViewTabPresenter> provideINewWorkSheetViewTabPresenterProvider;

    private Provider<INewWorksheetViewTabActivityPresenter> provideINewWorksheetViewTabActivityPresenterProvider;

    private Provider<IQucikSearchFiledPresenter> provideIQucikSearchFiledPresenterProvider;

    private Provider<ISelectCalendarViewColorFiledPresenter> provideISelectCalendarViewColorFiledPresenterProvider;

    private Provider<ISelectJobPresenter> provideISelectJobPresenterrProvider;

    private Provider<ISelectRowPrintExportModelPresenter> provideISelectRowPrintExportModelPresenterProvider;

    private Provider<ISelectWorkSheetOptionPresenter> provideISelectWorkSheetOptionPresenterProvider;

    private Provider<IWidgetCustomBtnClickPresenter> provideIWidgetCustomBtnClickPresenterProvider;

    private Provider<IWidgetSelectAppPresenter> provideIWidgetSelectAppPresenterProvider;

    private Provider<IWorkSheetCalendarSchedulingPresenter> provideIWorkSheetCalendarSchedulingPresenterProvider;

    private Provider<IWorkSheetCalendarViewContainerPresenter> provideIWorkSheetCalendarViewContainerPresenterProvider;

    private Provider<IWorkSheetCalendarViewPresenter> provideIWorkSheetCalendarViewPresenterProvider;

    private Provider<IWorkSheetGradeViewRecordListPresenter> provideIWorkSheetGradeViewRecordListPresenterProvider;

    private Provider<IWorkSheetPublicPresenter> provideIWorkSheetPublicPresenterProvider;

    private Provider<IWorkSheetRelevanceSearchPresenter> provideIWorkSheetRelevanceSearchPresenterProvider;

    private Provider<IWorkSheetReportDetailPresenter> provideIWorkSheetReportDetailPresenterProvider;

    private Provider<IWorkSheetReportDetailViewPagerPresenter> provideIWorkSheetReportDetailViewPagerPresenterProvider;

    private Provider<IWorkSheetRowBatchOperationValuePresenter> provideIWorkSheetRowBatchOperationValuePresenterProvider;

    private Provider<IWorkSheetRowListFragmentPresenter> provideIWorkSheetRowListFragmentPresenterProvider;

    private Provider<IWorkSheetSettingPresenter> provideIWorkSheetSettingPresenterProvider;

    /**
     * One KnowledgeViewData is shared by the record-detail and custom page presenters, because
     * both receive this same DoubleCheck-wrapped provider.
     */
    private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

    // Creates the repository and data source providers from the application component, then the
    // view data providers built on them, then every presenter provider that depends on those.
    private void initialize(WorkSheetModule workSheetModule, ViewDataModule viewDataModule, ApplicationComponent applicationComponent) {
      // Order in this method matters. Each factory's create() is handed the provider objects held
      // at that moment, so a field must be assigned before any line that passes it on. A field
      // read while still null would be captured as null. No repository, view data or presenter is
      // constructed here. Each is created lazily on the first get() of its provider.
      this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponent);
      this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponent);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponent);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponent);
      // The cast only narrows the object created on the same line back to its own class, so it
      // cannot fail. The local and the field refer to the same provider, and later lines use
      // either interchangeably.
      LanginfoDataSourceProvider langinfoDataSource = (LanginfoDataSourceProvider) (this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponent));
      // provideWorksheetViewDataProvider is assigned inside the argument list, so it is set before
      // this line's presenter factory receives it. That matters because nearly every later line in
      // this method reads the field. Wrapping it in DoubleCheck means all presenters from this
      // component share one WorksheetViewData. Five inputs feed it, all of which must already be
      // assigned above: worksheet repository, discussion repository, global entity, app data
      // source and lang info.
      this.providerAddWorksheetPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderAddWorksheetPresenterFactory.create(workSheetModule, this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModule, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSource))));
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponent);
      // companyRepositoryProvider and companyDataSourceProvider must both exist before the next
      // line builds the company view data from them.
      CompanyRepositoryProvider companyRepository = (CompanyRepositoryProvider) (this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponent));
      // The company view data provider is assigned inline here, so it is set before the list
      // presenter uses it on the following line. Moving that line above this one would pass null.
      this.provideCreateEmptyWorkSheetPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideCreateEmptyWorkSheetPresenterFactory.create(workSheetModule, this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModule, companyDataSourceProvider, companyRepository)), provideWorksheetViewDataProvider));
      this.provideWorksheetListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideWorksheetListPresenterFactory.create(workSheetModule, provideCompanyRViewDataProvider, provideWorksheetViewDataProvider));
      // workflowRepositoryProvider is created and assigned inside the argument list. The resulting
      // workflow view data is one shared instance per component, later passed to the record list,
      // row list, grade view, button list, custom page, print export and custom button presenters.
      Provider workflowViewData = this.provideWorkflowViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorkflowViewDataFactory.create(viewDataModule, this.workflowRepositoryProvider = new WorkflowRepositoryProvider(applicationComponent), langinfoDataSourceProvider));
      // workflowViewData and provideWorkflowViewDataProvider are the same object. Either reference
      // may be used here.
      this.providerWorksheetRecordListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorksheetRecordListPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, workflowViewData));
      this.providerBatchPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderBatchPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideWorkSheetDetailPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideWorkSheetDetailPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerWorkSheetAdminsPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetAdminsPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIQucikSearchFiledPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIQucikSearchFiledPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerWorkSheetNoticeMemberPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetNoticeMemberPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerMemberPermissionPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderMemberPermissionPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerEditFiledPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderEditFiledPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      // taskRepositoryProvider is assigned inline. The task view data also reuses the discussion
      // repository and global entity providers assigned at the top. Those two lines must therefore
      // stay ahead of this one.
      Provider taskViewData = this.provideTaskViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideTaskViewDataFactory.create(viewDataModule, this.taskRepositoryProvider = new TaskRepositoryProvider(applicationComponent), discussionRepositoryProvider, globalEntityProvider));
      this.providerWorkSheetMemberPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetMemberPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, taskViewData));
      this.providerCopyWorkSheetPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderCopyWorkSheetPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      // A single DiscussionViewData per component is built from the same discussion repository
      // provider that feeds the worksheet and task view data. It must be assigned before the
      // comment, file, row, record file, record detail and comment reply presenters below.
      Provider discussionViewData = this.provideDiscussionViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDiscussionViewDataFactory.create(viewDataModule, discussionRepositoryProvider));
      this.providerWorkSheetCommentPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetCommentPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideTaskViewDataProvider, discussionViewData));
      this.providerRecycleBinPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderRecycleBinPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerSelectCompanyPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderSelectCompanyPresenterFactory.create(workSheetModule, provideCompanyRViewDataProvider));
      // Contact view data needs four inputs: the contact data source, the company data source from
      // above, the contact repository and the chat data source. All four must be assigned before
      // line 279.
      this.contactDataSourceProvider = new ContactDataSourceProvider(applicationComponent);
      this.contactRepositoryProvider = new ContactRepositoryProvider(applicationComponent);
      ChatDataSourceProvider chatDataSource = (ChatDataSourceProvider) (this.chatDataSourceProvider = new ChatDataSourceProvider(applicationComponent));
      // ContactViewData_Factory.create returns a ContactViewData_Factory, so this cast cannot
      // fail. There is no DoubleCheck here. The department presenter and the record-detail
      // presenter each get their own ContactViewData when they are first built. Because those
      // presenters are themselves DoubleCheck-wrapped, each builds its ContactViewData only once.
      ContactViewData_Factory contactViewDataFactory = (ContactViewData_Factory) (this.contactViewDataProvider = ContactViewData_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, chatDataSource));
      this.providerSelectDepartmentPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderSelectDepartmentPresenterFactory.create(workSheetModule, provideCompanyRViewDataProvider, contactViewDataFactory));
      // These three presenters receive the same trio of worksheet, task and discussion view data.
      // Since all three are DoubleCheck-wrapped, they observe the same instances as the comment
      // presenter above.
      this.providerWorkSheetFilePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetFilePresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideTaskViewDataProvider, provideDiscussionViewDataProvider));
      this.providerWorkSheetRowPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetRowPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideTaskViewDataProvider, provideDiscussionViewDataProvider));
      this.providerWorkSheetLogPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetLogPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideTaskViewDataProvider));
      this.providerAddWorksheetPresenter2Provider = DoubleCheck.provider(WorkSheetModule_ProviderAddWorksheetPresenter2Factory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerSharePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderSharePresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerSelectWorkSheetRowOwnerPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderSelectWorkSheetRowOwnerPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.providerWorkSheetRecordFilePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetRecordFilePresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideTaskViewDataProvider, provideDiscussionViewDataProvider));
      this.providerWorksheetErrorPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorksheetErrorPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponent);
      // preferenceManager and preferenceManagerProvider are the same object after the cast. The
      // APK view data on the next line needs it, along with the APK repository, app data source
      // and lang info providers.
      PreferenceManagerProvider preferenceManager = (PreferenceManagerProvider) (this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponent));
      // One APK view data instance per component is created here. It is later shared by the
      // relevance row, record detail, view tab, setting, views, button list, custom page and
      // widget select presenters.
      Provider apkViewData = this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModule, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManager));
      this.provideSelectRelevanceRowPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, apkViewData));
      this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponent);
      // The download/upload data source must exist before the knowledge view data on the next line
      // captures it.
      DownloadUploadDataSourceProvider downloadUploadDataSource = (DownloadUploadDataSourceProvider) (this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponent));
      this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModule, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSource));
      this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponent);
      this.useRepositoryProvider = new UseRepositoryProvider(applicationComponent);
      this.userDataSourceProvider = new UserDataSourceProvider(applicationComponent);
      // The passport view data takes four inputs: the passport repository, the use repository, the
      // user data source and this app param provider. All of them are assigned on the lines just
      // above.
      AppParamProvider appParam = (AppParamProvider) (this.appParamProvider = new AppParamProvider(applicationComponent));
      this.providePassportViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModule, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParam));
      // organizedRepositoryProvider is assigned inside the argument list. Only the record-detail
      // presenter below consumes the resulting view data.
      this.providerOrganzieViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderOrganzieViewDataFactory.create(viewDataModule, this.organizedRepositoryProvider = new OrganizedRepositoryProvider(applicationComponent), globalEntityProvider));
      // qiNiuRepositoryProvider is assigned inline and is the dispatch view data's only input.
      // diapatchViewData and provideDiapatchViewDataProvider refer to the same provider.
      Provider diapatchViewData = this.provideDiapatchViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDiapatchViewDataFactory.create(viewDataModule, this.qiNiuRepositoryProvider = new QiNiuRepositoryProvider(applicationComponent)));
      // This presenter takes eleven dependencies, and every provider it names must already be
      // assigned. That includes the knowledge, passport, organise and dispatch view data created
      // just above. Arguments are matched to the factory by position. Because some are raw
      // Provider locals and unchecked warnings are suppressed, a reordered argument list can
      // compile and only fail at runtime. contactViewDataProvider is the only unscoped input here.
      this.providerWorkSheetRecordDetailFragmentPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideKnowledgeViewDataProvider, provideDiscussionViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider, provideWorkflowViewDataProvider, providePassportViewDataProvider, contactViewDataProvider, globalEntityProvider, providerOrganzieViewDataProvider, diapatchViewData));
      this.provideWorkSheetReportListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideWorkSheetReportListPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetReportDetailPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetReportDetailPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideWorkSheetCustomFilterPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideWorkSheetCustomFilterPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetRowListFragmentPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetRowListFragmentPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider));
      // actionRepositoryProvider is assigned inline. The action view data it feeds is shared by
      // the view tab, view tab activity and print export presenters.
      Provider actionViewData = this.providerActionViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderActionViewDataFactory.create(viewDataModule, this.actionRepositoryProvider = new ActionRepositoryProvider(applicationComponent)));
      // Besides view data, this presenter also receives the raw app data source provider directly.
      // That provider is not DoubleCheck-wrapped here.
      this.provideINewWorkSheetViewTabPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideINewWorkSheetViewTabPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, providerAPKViewDataProvider, actionViewData, previewAppDataSourceProvider));
      this.provideINewWorksheetViewTabActivityPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideINewWorksheetViewTabActivityPresenterFactory.create(workSheetModule, provideCompanyRViewDataProvider, providerActionViewDataProvider));
      this.provideINewWorkSheetViewRecordListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideINewWorkSheetViewRecordListPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider, provideCompanyRViewDataProvider));
      this.provideIWorkSheetSettingPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetSettingPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.provideIWorkSheetViewsPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, providerAPKViewDataProvider));
      this.provideIAddWorkSheetViewPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIAddWorkSheetViewPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetRowBatchOperationValuePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetRowBatchOperationValuePresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideSelectWorkSheetStageViewFiledPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideSelectWorkSheetStageViewFiledPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetStageViewRecordListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetStageViewRecordListPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetStageViewRecordFullScreenPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetStageViewRecordFullScreenPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIClipBoardStringSplitPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIClipBoardStringSplitPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetGradeViewRecordListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetGradeViewRecordListPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider));
      this.provideIWorkSheetReportDetailViewPagerPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetReportDetailViewPagerPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideWorkSheetBtnListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideWorkSheetBtnListPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, providerAPKViewDataProvider, provideWorkflowViewDataProvider, provideCompanyRViewDataProvider));
      this.provideIWorkSheetPublicPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetPublicPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideCustomPagePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideCustomPagePresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider, provideKnowledgeViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.provideOCRScanResultListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideOCRScanResultListPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideISelectJobPresenterrProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectJobPresenterrFactory.create(workSheetModule, provideCompanyRViewDataProvider));
      this.provideIWorkSheetRelevanceSearchPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetRelevanceSearchPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIMultipleLevelSelectDatasPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIMultipleLevelSelectDatasPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIMultipleLevelControlSelectDialogPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIMultipleLevelControlSelectDialogPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      // postRepositoryProvider is assigned inline, and the factory also reuses
      // companyDataSourceProvider. The cast cannot fail because create returns a
      // PostViewData_Factory. There is no DoubleCheck, so each get() makes a new PostViewData.
      PostViewData_Factory postViewDataFactory = (PostViewData_Factory) (this.postViewDataProvider = PostViewData_Factory.create(this.postRepositoryProvider = new PostRepositoryProvider(applicationComponent), companyDataSourceProvider));
      // The comment reply presenter is the only consumer of postViewDataFactory. Since this
      // presenter is DoubleCheck-wrapped, its factory runs once, and only one PostViewData is
      // drawn for it per component.
      this.provideICommentReplyDialogPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideICommentReplyDialogPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideDiscussionViewDataProvider, provideTaskViewDataProvider, postViewDataFactory));
      this.provideISelectRowPrintExportModelPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectRowPrintExportModelPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, providerActionViewDataProvider, provideWorkflowViewDataProvider));
      this.provideIWorkSheetTableFullPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetTableFullPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetSunRowFullPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetSunRowFullPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWidgetSelectAppPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWidgetSelectAppPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, providerAPKViewDataProvider));
      this.provideIWidgetCustomBtnClickPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWidgetCustomBtnClickPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider));
      this.provideISelectCalendarViewColorFiledPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectCalendarViewColorFiledPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      // The calendar presenters on these lines each get their own DoubleCheck wrapper. They share
      // the one WorksheetViewData but are separate presenter instances from each other.
      this.provideIWorkSheetCalendarViewPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetCalendarViewPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetCalendarSchedulingPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetCalendarSchedulingPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      this.provideIWorkSheetCalendarViewContainerPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetCalendarViewContainerPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
      // This is the last assignment. Any new provider that depends on one built here must be
      // placed after it, because ordering follows data dependencies rather than field declaration
      // order.
      this.provideISelectWorkSheetOptionPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectWorkSheetOptionPresenterFactory.create(workSheetModule, provideWorksheetViewDataProvider));
    }
  }
}
