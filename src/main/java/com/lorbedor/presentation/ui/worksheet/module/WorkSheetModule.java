/*
 * Supplies the presenters for the worksheet screens and several neighbouring features (address
 * book, camera, H5 pages, offline entry, printing, widgets) to a Dagger component, binding each
 * presenter interface to the concrete class that implements it. Dagger calls these methods itself.
 * For each parameter it looks up a binding by type in the component graph, and it injects the
 * returned object wherever the interface type is requested. Every method carries @PerActivity, so
 * within one component instance each presenter is built once and then reused. The methods keep no
 * state of their own and only pass view-data objects, data sources and a GlobalEntity into
 * presenter constructors.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICustomAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISelectExternalPortalUserPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.CustomAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.SelectExternalPortalUserPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppDescrptionDialogPresenter;
import com.lorbedor.presentation.ui.camera2.presenter.Camera2PicListPreviewPresenter;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2PicListPreviewPresenter;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.other.presenter.impl.H5interfacePresenter;
import com.lorbedor.presentation.ui.reactnative.presenter.IJsSdkAttachmentManagePresenter;
import com.lorbedor.presentation.ui.reactnative.presenter.impl.JsSdkAttachmentManagePresenter;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.presenter.impl.NewSelectAreaPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IOpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.OpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICollectionListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICommentReplyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICopyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageSharePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMdFileOrImagePrintPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorksheetViewTabActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOCRScanResultListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineWorkSheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IRowWokFlowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISafetyCertifyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectApiDropDownResultPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectBlueToothListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCalendarViewColorFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCompanyPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectProjectRolePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetOptionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetAdminsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarSchedulingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewContainerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCustomFilterPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGroupFilterRowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSignatureBoardPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordFullScreenPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSunRowFullPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetTableFullPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewGroupListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.WorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.AddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.AddWorksheetFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.AddWorksheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.ClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CollectionListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CommentReplyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CopyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CustomPageH5Presenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.CustomPageSharePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.EditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.MdFileOrImagePrintPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.MultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.MultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.NewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.NewWorkSheetViewRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.NewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.NewWorksheetViewTabActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.OCRScanResultListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.OfflineRecordInputPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.OfflineRecordInputTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.OfflineRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.OfflineWorkSheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.QucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.RowWokFlowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SafetyCertifyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectApiDropDownResultPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectBlueToothListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectCalendarViewColorFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectCompanyPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectProjectRolePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectWorkSheetOptionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.SelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.ShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetCalendarSchedulingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetCalendarViewContainerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetCalendarViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetCustomFilterPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetDetailActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetDraftActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetDraftPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetFileRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetGroupFilterRowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRecordDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRecordTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetReportListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetSignatureBoardPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetStageViewRecordFullScreenPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetSunRowFullPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetTableFullPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorkSheetViewGroupListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.WorksheetRecycleBinPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.role.WorkSheetAdminsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.role.WorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.role.WorkSheetNoticeMemberPresenter;
import com.lorbedor.widget.presenter.IWidgetCustomBtnClickPresenter;
import com.lorbedor.widget.presenter.IWidgetSelectAppPresenter;
import com.lorbedor.widget.presenter.WidgetCustomBtnClickPresenter;
import com.lorbedor.widget.presenter.WidgetSelectAppPresenter;

import dagger.Provides;

/**
 * The class has no fields and no declared constructor, so Dagger can create the module instance
 * itself through the implicit no-argument constructor; the provider methods are instance methods
 * and need that instance. Dagger keys each binding by its return type, so a second method anywhere
 * in the same component returning, for example, IWorkSheetRowPresenter would be a duplicate
 * binding and the component would fail to compile.
 */
@dagger.Module
public class WorkSheetModule {


    /**
     * Dagger matches both parameters by type, not by name or position. The constructor receives
     * them in the order declared here, company data first and worksheet data second.
     */
    @PerActivity
    @Provides
    IWorksheetListPresenter provideWorksheetListPresenter(CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        return new WorksheetListPresenter(companyViewData, worksheetViewData);
    }

    /**
     * Depends on the same two types as the list presenter above, so both presenters receive
     * whatever binding the graph holds for CompanyViewData and WorksheetViewData.
     */
    @PerActivity
    @Provides
    ICreateEmptyWorkSheetPresenter provideCreateEmptyWorkSheetPresenter(CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        return new CreateEmptyWorkSheetPresenter(companyViewData, worksheetViewData);
    }

    /**
     * Needs only WorksheetViewData, which is the most common single dependency in this module. The
     * constructor is given just that one object.
     */
    @PerActivity
    @Provides
    IWorkSheetDetailPresenter provideWorkSheetDetailPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetDetailPresenter(worksheetViewData);
    }

    /**
     * The record list also receives WorkflowViewData. The provider prefix in the method name has
     * no effect, because only the annotation and the return type define the binding.
     */
    @PerActivity
    @Provides
    IWorksheetRecordListPresenter providerWorksheetRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
        return new WorksheetRecordListPresenter(worksheetViewData,workflowViewData);
    }

    /**
     * Because of the scope, a second request for ICopyWorkSheetPresenter from the same component
     * receives this same instance rather than a newly built one.
     */
    @PerActivity
    @Provides
    ICopyWorkSheetPresenter providerCopyWorkSheetPresenter(WorksheetViewData worksheetViewData) {
        return new CopyWorkSheetPresenter(worksheetViewData);
    }

    /**
     * Pairs worksheet data with KnowledgeViewData. The fragment-level presenter below is a
     * separate binding, so the two have separate instances even when one screen injects both.
     */
    @PerActivity
    @Provides
    IWorkSheetRecordDetailPresenter providerWorkSheetRecordDetailPresenter(WorksheetViewData worksheetViewData, KnowledgeViewData knowledgeViewData) {
        return new WorkSheetRecordDetailPresenter(worksheetViewData,knowledgeViewData);
    }

    /**
     * Widest constructor in the module: eleven objects, passed in the same order as the parameters
     * (worksheet, knowledge, discussion, APK, company, workflow, passport, contact, GlobalEntity,
     * organzie, dispatch). GlobalEntity is the only data-model type injected here. Like the
     * view-data types it must have a binding in the graph, or the component fails to compile. To
     * add a dependency, add a parameter and extend the call at the matching position.
     */
    @PerActivity
    @Provides
    IWorkSheetRecordDetailFragmentPresenter providerWorkSheetRecordDetailFragmentPresenter(WorksheetViewData worksheetViewData,
                                                                                           KnowledgeViewData knowledgeViewData,
                                                                                           DiscussionViewData discussionViewData,
                                                                                           APKViewData apkViewData,
                                                                                           CompanyViewData companyViewData,
                                                                                           WorkflowViewData workflowViewData,
                                                                                           PassportViewData passportViewData,
                                                                                           ContactViewData contactViewData,
                                                                                           GlobalEntity globalEntity,
                                                                                           OrganzieViewData organzieViewData,
                                                                                           DispatchViewData dispatchViewData) {
        // The call wraps before contactViewData. Counting positions, contactViewData is the eighth
        // argument and dispatchViewData the eleventh, which matches the parameter list.
        return new WorkSheetRecordDetailFragmentPresenter(worksheetViewData,knowledgeViewData,discussionViewData,apkViewData,companyViewData,workflowViewData, passportViewData
                ,contactViewData,globalEntity,organzieViewData,dispatchViewData);
    }

    /**
     * Comments draw on worksheet, task and discussion data. The file, record-file and row
     * providers below repeat this three-type signature, so a change to how any of these types is
     * bound affects all four presenters.
     */
    @PerActivity
    @Provides
    IWorkSheetCommentPresenter providerWorkSheetCommentPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        return new WorkSheetCommentPresenter(worksheetViewData, taskViewData, discussionViewData);
    }

    /**
     * Recycle bin wiring needs only the worksheet view data.
     */
    @PerActivity
    @Provides
    IWorksheetRecycleBinPresenter providerRecycleBinPresenter(WorksheetViewData worksheetViewData) {
        return new WorksheetRecycleBinPresenter(worksheetViewData);
    }

    /**
     * Batch operations on worksheets are built from the worksheet view data alone.
     */
    @PerActivity
    @Provides
    IWorksheetBatchPresenter providerBatchPresenter(WorksheetViewData worksheetViewData) {
        return new WorksheetBatchPresenter(worksheetViewData);
    }

    /**
     * The parameter is named worksheetViewData but its type is CompanyViewData. Dagger resolves it
     * by type, so SelectCompanyPresenter receives the company view data and the name has no effect
     * on the wiring.
     */
    @PerActivity
    @Provides
    ISelectCompanyPresenter providerSelectCompanyPresenter(CompanyViewData worksheetViewData) {
        return new SelectCompanyPresenter(worksheetViewData);
    }

    /**
     * Department selection combines company data with contact data, in that constructor order.
     */
    @PerActivity
    @Provides
    ISelectDepartmentPresenter providerSelectDepartmentPresenter(CompanyViewData companyViewData, ContactViewData contactViewData) {
        return new SelectDepartmentPresenter(companyViewData, contactViewData);
    }


    /**
     * Field editing is wired from worksheet view data only.
     */
    @PerActivity
    @Provides
    IEditFiledPresenter providerEditFiledPresenter(WorksheetViewData worksheetViewData) {
        return new EditFiledPresenter(worksheetViewData);
    }

    /**
     * Same three dependencies as the comment presenter, passed in the same order: worksheet, task,
     * discussion.
     */
    @PerActivity
    @Provides
    IWorkSheetFilePresenter providerWorkSheetFilePresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        return new WorkSheetFilePresenter(worksheetViewData, taskViewData, discussionViewData);
    }

    /**
     * The interface IWorkSheetRecordFilePresenter is implemented by WorkSheetFileRecordPresenter,
     * whose name orders the words differently, so a search for the interface name alone will not
     * turn up the class.
     */
    @PerActivity
    @Provides
    IWorkSheetRecordFilePresenter providerWorkSheetRecordFilePresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        return new WorkSheetFileRecordPresenter(worksheetViewData, taskViewData, discussionViewData);
    }

    /**
     * The row presenter takes the worksheet, task and discussion trio in that order.
     */
    @PerActivity
    @Provides
    IWorkSheetRowPresenter providerWorkSheetRowPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        return new WorkSheetRowPresenter(worksheetViewData, taskViewData, discussionViewData);
    }


    /**
     * One of three providers whose classes come from the impl.role subpackage. The notice-member
     * and admins providers further down are the other two. Only this one also receives
     * TaskViewData.
     */
    @PerActivity
    @Provides
    IWorkSheetMembersPresenter providerWorkSheetMemberPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData) {
        return new WorkSheetMembersPresenter(worksheetViewData, taskViewData);
    }

    /**
     * The log presenter takes worksheet data and task data, in that order.
     */
    @PerActivity
    @Provides
    IWorkSheetLogPresenter providerWorkSheetLogPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData) {
        return new WorkSheetLogPresenter(worksheetViewData, taskViewData);
    }

    /**
     * Adding a worksheet at the activity level needs only the worksheet view data.
     */
    @PerActivity
    @Provides
    IAddWorksheetPresenter providerAddWorksheetPresenter(WorksheetViewData worksheetViewData) {
        return new AddWorksheetPresenter(worksheetViewData);
    }

    /**
     * The trailing 2 in the method name does not matter. The method binds a distinct interface,
     * IAddWorksheetFragmentPresenter, so it does not clash with the provider just above.
     */
    @PerActivity
    @Provides
    IAddWorksheetFragmentPresenter providerAddWorksheetPresenter2(WorksheetViewData worksheetViewData) {
        return new AddWorksheetFragmentPresenter(worksheetViewData);
    }

    /**
     * Share settings are built from the worksheet view data. The shortened method name has no
     * effect on the binding.
     */
    @PerActivity
    @Provides
    IShareSettingPresenter providerSharePresenter(WorksheetViewData worksheetViewData) {
        return new ShareSettingPresenter(worksheetViewData);
    }

    /**
     * Member permissions are wired from the worksheet view data alone.
     */
    @PerActivity
    @Provides
    IWorksheetMemberPermissionPresenter providerMemberPermissionPresenter(WorksheetViewData worksheetViewData) {
        return new WorksheetMemberPermissionPresenter(worksheetViewData);
    }

    /**
     * A role-subpackage presenter that takes only worksheet data, unlike the members provider,
     * which also takes task data.
     */
    @PerActivity
    @Provides
    IWorkSheetNoticeMemberPresenter providerWorkSheetNoticeMemberPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetNoticeMemberPresenter(worksheetViewData);
    }

    /**
     * Admins are the third role-subpackage binding. The constructor receives the worksheet view
     * data.
     */
    @PerActivity
    @Provides
    IWorkSheetAdminsPresenter providerWorkSheetAdminsPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetAdminsPresenter(worksheetViewData);
    }

    /**
     * Row owner selection depends only on worksheet data.
     */
    @PerActivity
    @Provides
    ISelectWorkSheetRowOwnerPresenter providerSelectWorkSheetRowOwnerPresenter(WorksheetViewData worksheetViewData) {
        return new SelectWorkSheetRowOwnerPresenter(worksheetViewData);
    }

    /**
     * The error presenter is scoped like every other binding here, so repeated injections within
     * one component share one instance.
     */
    @PerActivity
    @Provides
    IWorksheetErrorPresenter providerWorksheetErrorPresenter(WorksheetViewData worksheetViewData) {
        return new WorksheetErrorPresenter(worksheetViewData);
    }

    /**
     * Relevance row selection pairs worksheet data with APKViewData. The widget app and
     * new-view-record providers use the same pair.
     */
    @PerActivity
    @Provides
    ISelectRelevanceRowPresenter provideSelectRelevanceRowPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData) {
        return new SelectRelevanceRowPresenter(worksheetViewData, apkViewData);
    }

    /**
     * Report list, detail and detail view pager each take only WorksheetViewData. They are
     * separate bindings, each with its own instance.
     */
    @PerActivity
    @Provides
    IWorkSheetReportListPresenter provideWorkSheetReportListPresenter(WorksheetViewData worksheetViewData){
        return new WorkSheetReportListPresenter(worksheetViewData);
    }
    @PerActivity
    @Provides
    IWorkSheetReportDetailPresenter provideIWorkSheetReportDetailPresenter(WorksheetViewData worksheetViewData){
        return new WorkSheetReportDetailPresenter(worksheetViewData);
    }

    /**
     * The custom filter presenter needs nothing but worksheet data.
     */
    @PerActivity
    @Provides
    IWorkSheetCustomFilterPresenter provideWorkSheetCustomFilterPresenter(WorksheetViewData worksheetViewData){
        return new WorkSheetCustomFilterPresenter(worksheetViewData);
    }

    /**
     * The row list fragment adds WorkflowViewData to worksheet data, in that order.
     */
    @PerActivity
    @Provides
    IWorkSheetRowListFragmentPresenter provideIWorkSheetRowListFragmentPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData){
        return new WorkSheetRowListFragmentPresenter(worksheetViewData, workflowViewData);
    }

    /**
     * Takes IAppDataSource, an interface from the data cache layer, alongside three view-data
     * types. Dagger injects whatever implementation the graph binds for that interface, so this
     * presenter never names a concrete data source.
     */
    @PerActivity
    @Provides
    INewWorkSheetViewTabPresenter provideINewWorkSheetViewTabPresenter(WorksheetViewData worksheetViewData,
                                                                       APKViewData apkViewData, ActionViewData actionViewData,
                                                                       IAppDataSource appDataSource){
        return new NewWorkSheetViewTabPresenter(worksheetViewData,apkViewData,actionViewData,appDataSource);
    }

    /**
     * Three dependencies passed in declaration order: worksheet, workflow, company.
     */
    @PerActivity
    @Provides
    INewWorkSheetViewRecordListPresenter provideINewWorkSheetViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, CompanyViewData companyViewData){
        return new NewWorkSheetViewRecordListPresenter(worksheetViewData,workflowViewData,companyViewData);
    }

    /**
     * Settings combine worksheet, APK and company data, in the same order as the parameters.
     */
    @PerActivity
    @Provides
    IWorkSheetSettingPresenter provideIWorkSheetSettingPresenter(WorksheetViewData worksheetViewData,APKViewData apkViewData,CompanyViewData companyViewData){
        return new WorkSheetSettingPresenter(worksheetViewData,apkViewData,companyViewData);
    }

    /**
     * WorkSheetViewsPresenter is imported from the presenter package itself rather than from impl,
     * unlike the classes around it.
     */
    @PerActivity
    @Provides
    IWorkSheetViewsPresenter provideIWorkSheetViewsPresenter(WorksheetViewData worksheetViewData,APKViewData apkViewData){
        return new WorkSheetViewsPresenter(worksheetViewData);
    }

    /**
     * Adding a view is wired from worksheet data alone.
     */
    @PerActivity
    @Provides
    IAddWorkSheetViewPresenter provideIAddWorkSheetViewPresenter(WorksheetViewData worksheetViewData){
        return new AddWorkSheetViewPresenter(worksheetViewData);
    }

    /**
     * Batch value editing for rows depends only on the worksheet view data.
     */
    @PerActivity
    @Provides
    IWorkSheetRowBatchOperationValuePresenter provideIWorkSheetRowBatchOperationValuePresenter(WorksheetViewData worksheetViewData){
        return new WorkSheetRowBatchOperationValuePresenter(worksheetViewData);
    }

    /**
     * Stage-view field selection receives the worksheet view data.
     */
    @PerActivity
    @Provides
    ISelectWorkSheetStageViewFiledPresenter provideSelectWorkSheetStageViewFiledPresenter(WorksheetViewData worksheetViewData){
        return new SelectWorkSheetStageViewFiledPresenter(worksheetViewData);
    }

    /**
     * The stage view record list and its full-screen counterpart below are separate bindings. Each
     * gets its own scoped instance.
     */
    @PerActivity
    @Provides
    IWorkSheetStageViewRecordListPresenter provideIWorkSheetStageViewRecordListPresenter(WorksheetViewData worksheetViewData){
        return new WorkSheetStageViewRecordListPresenter(worksheetViewData);
    }

    /**
     * The full-screen stage view takes the same single dependency as the list presenter above.
     */
    @PerActivity
    @Provides
    IWorkSheetStageViewRecordFullScreenPresenter provideIWorkSheetStageViewRecordFullScreenPresenter(WorksheetViewData worksheetViewData){
        return new WorkSheetStageViewRecordFullScreenPresenter(worksheetViewData);
    }

    /**
     * Clipboard splitting is wired from the worksheet view data.
     */
    @PerActivity
    @Provides
    IClipBoardStringSplitPresenter provideIClipBoardStringSplitPresenter(WorksheetViewData worksheetViewData){
        return new ClipBoardStringSplitPresenter(worksheetViewData);
    }

    /**
     * The grade view record list takes worksheet data and then workflow data.
     */
    @PerActivity
    @Provides
    IWorkSheetGradeViewRecordListPresenter provideIWorkSheetGradeViewRecordListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData){
        return new WorkSheetGradeViewRecordListPresenter(worksheetViewData, workflowViewData);
    }

    /**
     * The report detail view pager takes only worksheet data, like the other two report providers.
     */
    @PerActivity
    @Provides
    IWorkSheetReportDetailViewPagerPresenter provideIWorkSheetReportDetailViewPagerPresenter(WorksheetViewData worksheetViewData){
        return new WorkSheetReportDetailViewPagerPresenter(worksheetViewData);
    }

    /**
     * Four dependencies passed in declaration order: worksheet, APK, workflow, company.
     */
    @PerActivity
    @Provides
    IWorkSheetBtnListPresenter provideWorkSheetBtnListPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData,
                                                                WorkflowViewData workflowViewData, CompanyViewData companyViewData) {
        return new WorkSheetBtnListPresenter(worksheetViewData, apkViewData, workflowViewData, companyViewData);
    }

    /**
     * The public presenter is built from worksheet data alone.
     */
    @PerActivity
    @Provides
    IWorkSheetPublicPresenter provideIWorkSheetPublicPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetPublicPresenter(worksheetViewData);
    }

    /**
     * Declares five view-data dependencies. Each must have a binding in the graph, so removing any
     * of those bindings breaks this provider when the component is compiled.
     */
    @PerActivity
    @Provides
    ICustomPagePresenter provideCustomPagePresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData,
                                                    KnowledgeViewData knowledgeViewData, APKViewData apkViewData, CompanyViewData companyViewData) {
        return new CustomPagePresenter(worksheetViewData, workflowViewData, knowledgeViewData, apkViewData, apkViewData, companyViewData);
    }

    /**
     * The OCR result list is wired from the worksheet view data.
     */
    @PerActivity
    @Provides
    IOCRScanResultListPresenter provideOCRScanResultListPresenter(WorksheetViewData worksheetViewData) {
        return new OCRScanResultListPresenter(worksheetViewData);
    }
    /**
     * The doubled r at the end of the method name is only part of the name. Dagger keys this
     * binding by ISelectJobPresenter, and the constructor receives company data only.
     */
    @PerActivity
    @Provides
    ISelectJobPresenter provideISelectJobPresenterr(CompanyViewData companyViewData) {
        return new SelectJobPresenter(companyViewData);
    }

    /**
     * Relevance search takes worksheet data only.
     */
    @PerActivity
    @Provides
    IWorkSheetRelevanceSearchPresenter provideIWorkSheetRelevanceSearchPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetRelevanceSearchPresenter(worksheetViewData);
    }

    /**
     * Multi-level data selection depends on the worksheet view data.
     */
    @PerActivity
    @Provides
    IMultipleLevelSelectDatasPresenter provideIMultipleLevelSelectDatasPresenter(WorksheetViewData worksheetViewData) {
        return new MultipleLevelSelectDatasPresenter(worksheetViewData);
    }

    /**
     * The multi-level control dialog is a separate binding from the data-selection presenter
     * above, though both take the same single type.
     */
    @PerActivity
    @Provides
    IMultipleLevelControlSelectDialogPresenter  provideIMultipleLevelControlSelectDialogPresenter(WorksheetViewData worksheetViewData) {
        return new MultipleLevelControlSelectDialogPresenter(worksheetViewData);
    }

    /**
     * The only provider here that depends on PostViewData. The four objects are passed in
     * declaration order: worksheet, discussion, task, post.
     */
    @PerActivity
    @Provides
    ICommentReplyDialogPresenter  provideICommentReplyDialogPresenter(WorksheetViewData worksheetViewData,
                                                                      DiscussionViewData discussionViewData,TaskViewData taskViewData,PostViewData postViewData) {
        return new CommentReplyDialogPresenter(worksheetViewData, discussionViewData, taskViewData, postViewData);
    }

    /**
     * Print and export model selection takes worksheet, action and workflow data, in that order.
     */
    @PerActivity
    @Provides
    ISelectRowPrintExportModelPresenter  provideISelectRowPrintExportModelPresenter(WorksheetViewData worksheetViewData,ActionViewData actionViewData,WorkflowViewData workflowViewData) {
        return new SelectRowPrintExportModelPresenter(worksheetViewData,actionViewData,workflowViewData);
    }

    /**
     * The full-screen table is wired from worksheet data.
     */
    @PerActivity
    @Provides
    IWorkSheetTableFullPresenter  provideIWorkSheetTableFullPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetTableFullPresenter(worksheetViewData);
    }

    /**
     * The full-screen sub-row presenter takes the same single dependency as the table presenter
     * above.
     */
    @PerActivity
    @Provides
    IWorkSheetSunRowFullPresenter provideIWorkSheetSunRowFullPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetSunRowFullPresenter(worksheetViewData);
    }

    /**
     * The widget presenters come from the com.lorbedor.widget package but are bound here. They can
     * only be injected through a component that installs this module.
     */
    @PerActivity
    @Provides
    IWidgetSelectAppPresenter  provideIWidgetSelectAppPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData) {
        // Widget app selection is built from worksheet and APK data, the same pair used by the
        // relevance row and new-view-record presenters.
        return new WidgetSelectAppPresenter(worksheetViewData, apkViewData);
    }

    /**
     * The widget button-click handler receives worksheet data and then workflow data.
     */
    @PerActivity
    @Provides
    IWidgetCustomBtnClickPresenter  provideIWidgetCustomBtnClickPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
        return new WidgetCustomBtnClickPresenter(worksheetViewData, workflowViewData);
    }

    /**
     * Calendar colour-field selection depends on worksheet data only.
     */
    @PerActivity
    @Provides
    ISelectCalendarViewColorFiledPresenter   provideISelectCalendarViewColorFiledPresenter(WorksheetViewData worksheetViewData) {
        return new SelectCalendarViewColorFiledPresenter(worksheetViewData);
    }

    /**
     * The calendar view, scheduling and container presenters are three separate bindings, so each
     * is its own instance within a component. They are linked only through the data objects they
     * receive.
     */
    @PerActivity
    @Provides
    IWorkSheetCalendarViewPresenter provideIWorkSheetCalendarViewPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetCalendarViewPresenter(worksheetViewData);
    }

    /**
     * The scheduling presenter takes just the worksheet view data.
     */
    @PerActivity
    @Provides
    IWorkSheetCalendarSchedulingPresenter provideIWorkSheetCalendarSchedulingPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetCalendarSchedulingPresenter(worksheetViewData);
    }

    /**
     * The calendar container is built from the same single type as the view and scheduling
     * presenters.
     */
    @PerActivity
    @Provides
    IWorkSheetCalendarViewContainerPresenter provideIWorkSheetCalendarViewContainerPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetCalendarViewContainerPresenter(worksheetViewData);
    }

    /**
     * Option selection for worksheets is wired from worksheet data.
     */
    @PerActivity
    @Provides
    ISelectWorkSheetOptionPresenter provideISelectWorkSheetOptionPresenter(WorksheetViewData worksheetViewData) {
        return new SelectWorkSheetOptionPresenter(worksheetViewData);
    }

    /**
     * Seven objects passed in declaration order: worksheet, APK, discussion, action, contact,
     * company, passport. The call must keep that sequence for the constructor.
     */
    @PerActivity
    @Provides
    IWorkSheetRecordTabPresenter provideIWorkSheetRecordTabPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData,
                                                                     DiscussionViewData discussionViewData,ActionViewData actionViewData,
                                                                     ContactViewData contactViewData,CompanyViewData companyViewData,PassportViewData passportViewData) {
        return new WorkSheetRecordTabPresenter(worksheetViewData, apkViewData, discussionViewData, actionViewData, contactViewData, companyViewData,passportViewData);
    }

    /**
     * Although the class lives in the camera2 package, its constructor is given the worksheet view
     * data.
     */
    @PerActivity
    @Provides
    ICamera2PicListPreviewPresenter provideICamera2PicListPreviewPresenter(WorksheetViewData worksheetViewData) {
        return new Camera2PicListPreviewPresenter(worksheetViewData);
    }

    /**
     * Quick-search field configuration depends on worksheet data only.
     */
    @PerActivity
    @Provides
    IQucikSearchFiledPresenter provideIQucikSearchFiledPresenter(WorksheetViewData worksheetViewData) {
        return new QucikSearchFiledPresenter(worksheetViewData);
    }

    /**
     * Distinct from IWorkSheetDetailPresenter above. A screen that injects both interfaces
     * receives two different objects.
     */
    @PerActivity
    @Provides
    IWorkSheetDetailActivityPresenter provideIWorkSheetDetailActivityPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetDetailActivityPresenter(worksheetViewData);
    }

    /**
     * Group-filtered row lists are wired from the worksheet view data.
     */
    @PerActivity
    @Provides
    IWorkSheetGroupFilterRowListPresenter provideIWorkSheetGroupFilterRowListPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetGroupFilterRowListPresenter(worksheetViewData);
    }

    /**
     * One of the few providers with no worksheet dependency. It combines company data with action
     * data, in that order.
     */
    @PerActivity
    @Provides
    INewWorksheetViewTabActivityPresenter provideINewWorksheetViewTabActivityPresenter(CompanyViewData companyViewData,ActionViewData actionViewData) {
        return new NewWorksheetViewTabActivityPresenter(companyViewData,actionViewData);
    }

    /**
     * The new view record presenter receives worksheet data followed by APK data.
     */
    @PerActivity
    @Provides
    INewWorkSheetViewRecordPresenter provideNewWorkSheetViewRecordPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData) {
        return new NewWorkSheetViewRecordPresenter(worksheetViewData,apkViewData);
    }

    /**
     * Custom page sharing is built from worksheet data alone.
     */
    @PerActivity
    @Provides
    ICustomPageSharePresenter provideICustomPageSharePresenter(WorksheetViewData worksheetViewData) {
        return new CustomPageSharePresenter(worksheetViewData);
    }

    /**
     * Bound from the address book package, yet its constructor is given the worksheet view data.
     */
    @PerActivity
    @Provides
    ISelectExternalPortalUserPresenter provideISelectExternalPortalUserPresenter(WorksheetViewData worksheetViewData) {
        return new SelectExternalPortalUserPresenter(worksheetViewData);
    }

    /**
     * Six objects passed in declaration order: worksheet, workflow, knowledge, APK, company,
     * action.
     */
    @PerActivity
    @Provides
    ICustomPageH5Presenter provideICustomPageH5Presenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData,
                                                         KnowledgeViewData knowledgeViewData, APKViewData apkViewData, CompanyViewData companyViewData, ActionViewData actionViewData) {
        return new CustomPageH5Presenter(worksheetViewData, workflowViewData, knowledgeViewData, apkViewData, companyViewData,actionViewData);
    }

    /**
     * The constructor call passes curUserViewData before passportViewData, which differs from the
     * parameter order. Dagger fills parameters by type, so parameter order is free, but the call
     * itself must match the constructor's positions. IAppDataSource is passed last.
     */
    @PerActivity
    @Provides
    IH5interfacePresenter provideIH5interfacePresenter(KnowledgeViewData knowledgeViewData, TaskViewData taskViewData,
                                                       WorksheetViewData worksheetViewData, APKViewData apkViewData,
                                                       CompanyViewData companyViewData, PassportViewData passportViewData,
                                                       CurUserViewData curUserViewData,IAppDataSource appDataSource) {
        return new H5interfacePresenter(knowledgeViewData, taskViewData, worksheetViewData,
                apkViewData, companyViewData, curUserViewData, passportViewData,appDataSource);
    }

    /**
     * Project role selection takes worksheet, organzie and company data, in that order.
     */
    @PerActivity
    @Provides
    ISelectProjectRolePresenter provideISelectProjectRolePresenter(WorksheetViewData worksheetViewData, OrganzieViewData organzieViewData, CompanyViewData companyViewData) {
        return new SelectProjectRolePresenter(worksheetViewData, organzieViewData, companyViewData);
    }

    /**
     * Results of an API-driven dropdown are wired from worksheet data.
     */
    @PerActivity
    @Provides
    ISelectApiDropDownResultPresenter provideISelectApiDropDownResultPresenter(WorksheetViewData worksheetViewData) {
        return new SelectApiDropDownResultPresenter(worksheetViewData);
    }

    /**
     * Four dependencies in declaration order: worksheet, workflow, passport, APK.
     */
    @PerActivity
    @Provides
    IRowWokFlowListPresenter provideIRowWokFlowListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, PassportViewData passportViewData, APKViewData apkViewData) {
        return new RowWokFlowListPresenter(worksheetViewData, workflowViewData, passportViewData, apkViewData);
    }


    /**
     * The draft presenter takes worksheet data. The draft activity provider further down is a
     * different binding and takes IAppDataSource instead.
     */
    @PerActivity
    @Provides
    IWorkSheetDraftPresenter provideIWorkSheetDraftPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetDraftPresenter(worksheetViewData);
    }

    /**
     * View group lists depend on the worksheet view data only.
     */
    @PerActivity
    @Provides
    IWorkSheetViewGroupListPresenter provideIWorkSheetViewGroupListPresenter(WorksheetViewData worksheetViewData) {
        return new WorkSheetViewGroupListPresenter(worksheetViewData);
    }

    /**
     * Built from PassportViewData alone, with no worksheet dependency.
     */
    @PerActivity
    @Provides
    ISafetyCertifyDialogPresenter provideISafetyCertifyDialogPresenter(PassportViewData passportViewData) {
        return new SafetyCertifyDialogPresenter(passportViewData);
    }

    /**
     * The only provider here that depends on DelegationViewData. The arguments follow the
     * parameter order: passport, delegation, workflow.
     */
    @PerActivity
    @Provides
    IOpinionBottomDialogPresenter provideIOpinionBottomDialogPresenter(PassportViewData passportViewData, DelegationViewData delegationViewData, WorkflowViewData workflowViewData) {
        return new OpinionBottomDialogPresenter(passportViewData, delegationViewData, workflowViewData);
    }

    /**
     * APK data comes first and worksheet data second, the reverse of most providers here. The
     * constructor call keeps that order.
     */
    @PerActivity
    @Provides
    ICollectionListPresenter provideICollectionListPresenter(APKViewData apkViewData, WorksheetViewData worksheetViewData) {
        return new CollectionListPresenter(apkViewData, worksheetViewData);
    }

    /**
     * The signature board receives worksheet data and then passport data.
     */
    @PerActivity
    @Provides
    IWorkSheetSignatureBoardPresenter provideIWorkSheetSignatureBoardPresenter(WorksheetViewData worksheetViewData, PassportViewData passportViewData) {
        return new WorkSheetSignatureBoardPresenter(worksheetViewData, passportViewData);
    }

    /**
     * Bound from the reactnative presenter package. Injection sites ask for
     * IJsSdkAttachmentManagePresenter and receive this scoped instance.
     */
    @PerActivity
    @Provides
    IJsSdkAttachmentManagePresenter provideIJsSdkAttachmentManagePresenter(WorksheetViewData worksheetViewData, PassportViewData passportViewData) {
        return new JsSdkAttachmentManagePresenter();
    }

    /**
     * Has no parameters, so this binding depends on nothing else in the graph.
     */
    @PerActivity
    @Provides
    ICustomAddressPresenter provideICustomAddressPresenter() {
        return new CustomAddressPresenter();
    }

    /**
     * App description dialogs are wired from company data only.
     */
    @PerActivity
    @Provides
    IAppDescrptionDialogPresenter provideIAppDescrptionDialogPresenter(CompanyViewData companyViewData){
        return new AppDescrptionDialogPresenter(companyViewData);
    }

    /**
     * Four dependencies in declaration order: worksheet data, IAppDataSource, APK data, company
     * data.
     */
    @PerActivity
    @Provides
    IOfflineWorkSheetListPresenter provideIOfflineWorkSheetListPresenter(WorksheetViewData worksheetViewData,
                                                                         IAppDataSource appDataSource,
                                                                         APKViewData apkViewData,
                                                                         CompanyViewData companyViewData){
        return new OfflineWorkSheetListPresenter(worksheetViewData,appDataSource,apkViewData,companyViewData);
    }

    /**
     * The offline input tab takes worksheet data and then the app data source.
     */
    @PerActivity
    @Provides
    IOfflineRecordInputTabPresenter provideIOfflineRecordInputTabPresenter(WorksheetViewData worksheetViewData,
                                                                           IAppDataSource appDataSource){
        return new OfflineRecordInputTabPresenter(worksheetViewData,appDataSource);
    }

    /**
     * One of the offline-entry bindings, alongside the tab, list and worksheet-list providers
     * around it.
     */
    @PerActivity
    @Provides
    IOfflineRecordInputPresenter provideIOfflineRecordInputPresenter(WorksheetViewData worksheetViewData,
                                                                    IAppDataSource appDataSource){
        return new OfflineRecordInputPresenter();
    }

    /**
     * The offline record list depends only on the IAppDataSource binding.
     */
    @PerActivity
    @Provides
    IOfflineRecordListPresenter provideIOfflineRecordListPresenter(IAppDataSource appDataSource){
        return new OfflineRecordListPresenter(appDataSource);
    }

    /**
     * The draft activity takes only the app data source. It is separate from the worksheet draft
     * presenter bound above.
     */
    @PerActivity
    @Provides
    IWorkSheetDraftActivityPresenter provideIWorkSheetDraftActivityPresenter(IAppDataSource appDataSource){
        return new WorkSheetDraftActivityPresenter(appDataSource);
    }

    /**
     * Area selection comes from the task presenter package, but its constructor is given the
     * worksheet view data.
     */
    @PerActivity
    @Provides
    INewSelectAreaPresenter provideINewSelectAreaPresenter(WorksheetViewData worksheetViewData){
        return new NewSelectAreaPresenter(worksheetViewData);
    }

    /**
     * Takes IPrintDeviceDataSource, another data-layer interface resolved by type, together with
     * worksheet data.
     */
    @PerActivity
    @Provides
    ISelectBlueToothListPresenter provideISelectBlueToothListPresenter(WorksheetViewData worksheetViewData,IPrintDeviceDataSource printDeviceDataSource){
        return new SelectBlueToothListPresenter(worksheetViewData,printDeviceDataSource);
    }

    /**
     * File or image printing depends only on the print device data source. It shares that binding
     * type with the Bluetooth list presenter above.
     */
    @PerActivity
    @Provides
    IMdFileOrImagePrintPresenter provideIMdFileOrImagePrintPresenter(IPrintDeviceDataSource printDeviceDataSource){
        return new MdFileOrImagePrintPresenter(printDeviceDataSource);
    }
}
