package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDelegationViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICustomAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISelectExternalPortalUserPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2PicListPreviewPresenter;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.reactnative.presenter.IJsSdkAttachmentManagePresenter;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IOpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragment;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragment;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIAppDescrptionDialogPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideICamera2PicListPreviewPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideICollectionListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideICustomAddressPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideICustomPageH5PresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideICustomPageSharePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIH5interfacePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIJsSdkAttachmentManagePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIMdFileOrImagePrintPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideINewSelectAreaPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIOfflineRecordInputPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIOfflineRecordInputTabPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIOfflineRecordListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIOfflineWorkSheetListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIOpinionBottomDialogPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIRowWokFlowListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISafetyCertifyDialogPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectApiDropDownResultPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectBlueToothListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectExternalPortalUserPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideISelectProjectRolePresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetDetailActivityPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetDraftActivityPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetDraftPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetGroupFilterRowListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetRecordTabPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetSignatureBoardPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideIWorkSheetViewGroupListPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule_ProvideNewWorkSheetViewRecordPresenterFactory;
import com.lorbedor.presentation.ui.worksheet.presenter.ICollectionListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageSharePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMdFileOrImagePrintPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineWorkSheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IRowWokFlowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISafetyCertifyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectApiDropDownResultPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectBlueToothListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectProjectRolePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGroupFilterRowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSignatureBoardPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewGroupListPresenter;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Outer holder for the component implementation; WorkSheetComponentImpl is private, so outside
 * code reaches it only through the WorkSheetComponent interface.
 */
public final class DaggerWorkSheetComponent {
  /**
   * Each instance owns its own set of providers, so presenters memoized by DoubleCheck are shared
   * only among injections made through the same instance, never across instances.
   */
  private static final class WorkSheetComponentImpl implements WorkSheetComponent {
    /**
     * These fields are not final because the initialize methods fill them in after construction;
     * until that has run, each one is null.
     */
    private Provider<IJsSdkAttachmentManagePresenter> provideIJsSdkAttachmentManagePresenterProvider;

    private Provider<INewSelectAreaPresenter> provideINewSelectAreaPresenterProvider;

    private Provider<ICustomPageSharePresenter> provideICustomPageSharePresenterProvider;

    private Provider<IWorkSheetRecordTabPresenter> provideIWorkSheetRecordTabPresenterProvider;

    private Provider<ICamera2PicListPreviewPresenter> provideICamera2PicListPreviewPresenterProvider;

    private Provider<IWorkSheetDetailActivityPresenter> provideIWorkSheetDetailActivityPresenterProvider;

    private Provider<IWorkSheetGroupFilterRowListPresenter> provideIWorkSheetGroupFilterRowListPresenterProvider;

    private Provider<INewWorkSheetViewRecordPresenter> provideNewWorkSheetViewRecordPresenterProvider;

    private Provider<ISelectExternalPortalUserPresenter> provideISelectExternalPortalUserPresenterProvider;

    private Provider<ICustomPageH5Presenter> provideICustomPageH5PresenterProvider;

    private Provider<CurUserViewData> provideLoginViewDataProvider;

    private Provider<IH5interfacePresenter> provideIH5interfacePresenterProvider;

    private Provider<ISelectApiDropDownResultPresenter> provideISelectApiDropDownResultPresenterProvider;

    private Provider<ISelectProjectRolePresenter> provideISelectProjectRolePresenterProvider;

    private Provider<IRowWokFlowListPresenter> provideIRowWokFlowListPresenterProvider;

    private Provider<IWorkSheetDraftActivityPresenter> provideIWorkSheetDraftActivityPresenterProvider;

    private Provider<IWorkSheetViewGroupListPresenter> provideIWorkSheetViewGroupListPresenterProvider;

    private Provider<IWorkSheetDraftPresenter> provideIWorkSheetDraftPresenterProvider;

    private Provider<ISafetyCertifyDialogPresenter> provideISafetyCertifyDialogPresenterProvider;

    private Provider<IOpinionBottomDialogPresenter> provideIOpinionBottomDialogPresenterProvider;

    private Provider<ICollectionListPresenter> provideICollectionListPresenterProvider;

    private Provider<IWorkSheetSignatureBoardPresenter> provideIWorkSheetSignatureBoardPresenterProvider;

    private Provider<ICustomAddressPresenter> provideICustomAddressPresenterProvider;

    private Provider<IAppDescrptionDialogPresenter> provideIAppDescrptionDialogPresenterProvider;

    private Provider<IOfflineWorkSheetListPresenter> provideIOfflineWorkSheetListPresenterProvider;

    private Provider<IOfflineRecordInputTabPresenter> provideIOfflineRecordInputTabPresenterProvider;

    private Provider<IOfflineRecordInputPresenter> provideIOfflineRecordInputPresenterProvider;

    private Provider<IOfflineRecordListPresenter> provideIOfflineRecordListPresenterProvider;

    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<IMdFileOrImagePrintPresenter> provideIMdFileOrImagePrintPresenterProvider;

    private Provider<ISelectBlueToothListPresenter> provideISelectBlueToothListPresenterProvider;

    private Provider<DelegationViewData> provideDelegationViewDataProvider;

    private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

    private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

    private Provider<WorkflowViewData> provideWorkflowViewDataProvider;

    private Provider<ActionViewData> providerActionViewDataProvider;

    private Provider<ContactViewData> contactViewDataProvider;

    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<PassportViewData> providePassportViewDataProvider;

    private Provider<DiscussionViewData> provideDiscussionViewDataProvider;

    private Provider<TaskViewData> provideTaskViewDataProvider;

    private Provider<APKViewData> providerAPKViewDataProvider;

    private Provider<IDelegationRepository> delegationRepositoryProvider;

    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    private Provider<OrganzieViewData> providerOrganzieViewDataProvider;

    private Provider<IPrintDeviceDataSource> printDeviceDataSourceProvider;

    // Second batch of provider wiring for the worksheet presenters.
    private void initialize2(WorkSheetModule workSheetModuleParam,
        ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      // Every factory below receives the current value of each provider field it names, and Java
      // copies that reference into the call. So each of those fields must already be assigned when
      // its line runs, and assigning one afterwards would not reach factories created earlier. The
      // view-data, repository and data-source providers that are read here but not set here must
      // therefore be assigned before initialize2 is called. DoubleCheck.provider makes each
      // presenter a single lazy instance per component: the first get() builds it, later calls
      // return the same object, and concurrent first calls still build only one.
      this.provideIWorkSheetRecordTabPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetRecordTabPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, providerAPKViewDataProvider, provideDiscussionViewDataProvider, providerActionViewDataProvider, contactViewDataProvider, provideCompanyRViewDataProvider, providePassportViewDataProvider));
      this.provideICamera2PicListPreviewPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideICamera2PicListPreviewPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideIWorkSheetDetailActivityPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetDetailActivityPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideIWorkSheetGroupFilterRowListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetGroupFilterRowListPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideNewWorkSheetViewRecordPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideNewWorkSheetViewRecordPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, providerAPKViewDataProvider));
      this.provideICustomPageSharePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideICustomPageSharePresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideISelectExternalPortalUserPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectExternalPortalUserPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideICustomPageH5PresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideICustomPageH5PresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider, provideKnowledgeViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider, providerActionViewDataProvider));
      // Assigned here, ahead of the H5 interface presenter on the next line, which takes this
      // provider as an argument; moving it below that line would hand the factory a null field.
      this.provideLoginViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideLoginViewDataFactory.create(viewDataModuleParam, useRepositoryProvider, userDataSourceProvider));
      this.provideIH5interfacePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIH5interfacePresenterFactory.create(workSheetModuleParam, provideKnowledgeViewDataProvider, provideTaskViewDataProvider, provideWorksheetViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider, providePassportViewDataProvider, provideLoginViewDataProvider, previewAppDataSourceProvider));
      this.provideISelectProjectRolePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectProjectRolePresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, providerOrganzieViewDataProvider, provideCompanyRViewDataProvider));
      this.provideISelectApiDropDownResultPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectApiDropDownResultPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideIRowWokFlowListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIRowWokFlowListPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider, providePassportViewDataProvider, providerAPKViewDataProvider));
      this.provideIWorkSheetDraftActivityPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetDraftActivityPresenterFactory.create(workSheetModuleParam, previewAppDataSourceProvider));
      this.provideIWorkSheetViewGroupListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetViewGroupListPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideISafetyCertifyDialogPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISafetyCertifyDialogPresenterFactory.create(workSheetModuleParam, providePassportViewDataProvider));
      // Plain provider backed by the application component, with no DoubleCheck wrapper, so this
      // component adds no caching over what it returns. It must be set before the delegation
      // view-data factory that follows, which captures it.
      this.delegationRepositoryProvider = new DelegationRepositoryProvider(applicationComponentParam);
      // Must come before the opinion dialog presenter, whose factory takes this provider together
      // with the passport and workflow view data.
      this.provideDelegationViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDelegationViewDataFactory.create(viewDataModuleParam, delegationRepositoryProvider));
      this.provideIOpinionBottomDialogPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIOpinionBottomDialogPresenterFactory.create(workSheetModuleParam, providePassportViewDataProvider, provideDelegationViewDataProvider, provideWorkflowViewDataProvider));
      this.provideICollectionListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideICollectionListPresenterFactory.create(workSheetModuleParam, providerAPKViewDataProvider, provideWorksheetViewDataProvider));
      this.provideIWorkSheetSignatureBoardPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetSignatureBoardPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, providePassportViewDataProvider));
      this.provideIJsSdkAttachmentManagePresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIJsSdkAttachmentManagePresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, providePassportViewDataProvider));
      // Depends only on the module and captures no other provider, so its position among these
      // lines does not matter.
      this.provideICustomAddressPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideICustomAddressPresenterFactory.create(workSheetModuleParam));
      this.provideIAppDescrptionDialogPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIAppDescrptionDialogPresenterFactory.create(workSheetModuleParam, provideCompanyRViewDataProvider));
      this.provideIOfflineWorkSheetListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIOfflineWorkSheetListPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, previewAppDataSourceProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.provideIOfflineRecordInputTabPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIOfflineRecordInputTabPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, previewAppDataSourceProvider));
      this.provideIOfflineRecordInputPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIOfflineRecordInputPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, previewAppDataSourceProvider));
      this.provideIOfflineRecordListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIOfflineRecordListPresenterFactory.create(workSheetModuleParam, previewAppDataSourceProvider));
      this.provideIWorkSheetDraftPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIWorkSheetDraftPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      this.provideINewSelectAreaPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideINewSelectAreaPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider));
      // Same pattern as the delegation repository: no DoubleCheck wrapper here. Both
      // printing-related presenter factories that follow take this one provider, so it has to be
      // assigned before either of them.
      this.printDeviceDataSourceProvider = new PrintDeviceDataSourceProvider(applicationComponentParam);
      this.provideISelectBlueToothListPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideISelectBlueToothListPresenterFactory.create(workSheetModuleParam, provideWorksheetViewDataProvider, printDeviceDataSourceProvider));
      this.provideIMdFileOrImagePrintPresenterProvider = DoubleCheck.provider(WorkSheetModule_ProvideIMdFileOrImagePrintPresenterFactory.create(workSheetModuleParam, printDeviceDataSourceProvider));
    }

    /**
     * The inject overloads are chosen by the declared type of the argument at the call site, not
     * by its runtime class, so an instance held in a variable of another declared type reaches the
     * overload for that type, if one exists. Each overload only forwards to its matching injectX
     * helper.
     */
    @Override
    public void inject(AddWorkSheetActivity addWorkSheetActivity) {
      injectAddWorkSheetActivity(addWorkSheetActivity);
    }

    @Override
    public void inject(CreateEmptyWorksheetActivity createEmptyWorksheetActivity) {
      injectCreateEmptyWorksheetActivity(createEmptyWorksheetActivity);
    }

    @Override
    public void inject(WorksheetListFragment worksheetListFragment) {
      injectWorksheetListFragment(worksheetListFragment);
    }

    @Override
    public void inject(WorkSheetRecordHistoryListActivity workSheetRecordHistoryListActivity) {
      injectWorkSheetRecordHistoryListActivity(workSheetRecordHistoryListActivity);
    }

    @Override
    public void inject(
        WorksheetRecordBatchOperationActivity worksheetRecordBatchOperationActivity) {
      injectWorksheetRecordBatchOperationActivity(worksheetRecordBatchOperationActivity);
    }

    @Override
    public void inject(WorkSheetDetailActivity workSheetDetailActivity) {
      injectWorkSheetDetailActivity(workSheetDetailActivity);
    }

    @Override
    public void inject(WorkSheetAdminsActivity workSheetAdminsActivity) {
      injectWorkSheetAdminsActivity(workSheetAdminsActivity);
    }

    @Override
    public void inject(
        QuickSelectOptionRelevanceListFragment quickSelectOptionRelevanceListFragment) {
      injectQuickSelectOptionRelevanceListFragment(quickSelectOptionRelevanceListFragment);
    }
  }
}
