/*
 * Declares a Dagger component whose generated implementation performs members injection into
 * worksheet screens, dialogs and fragments. It also serves a few classes from other packages such
 * as addressbook, camera2, task, workflow and widget. A caller builds the component from an
 * ApplicationComponent instance and the two listed modules, then passes a screen object to the
 * inject overload for its type. That overload fills the object's @Inject fields and methods from
 * WorkSheetModule, from ViewDataModule, or from the provision methods ApplicationComponent
 * exposes. Scoped bindings live as long as the built component instance, so every object injected
 * through that one instance shares them.
 */
package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.addressbook.SelectExternalPortalUserFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.CustomAddressFragment;
import com.lorbedor.presentation.ui.app.fragment.AppDescrptionDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragment;
import com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivity;
import com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivity;
import com.lorbedor.presentation.ui.task.NewSelectAreaFragment;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog;
import com.lorbedor.presentation.ui.worksheet.AddFieldActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity;
import com.lorbedor.presentation.ui.WorkSheetViewDataSetActivity;
import com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity;
import com.lorbedor.presentation.ui.worksheet.CollectionListActivity;
import com.lorbedor.presentation.ui.worksheet.CommentReplyDialogActivity;
import com.lorbedor.presentation.ui.worksheet.CopyTemplateSelectActivity;
import com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageFragment;
import com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageShareActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionFirstActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionSecondActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionThirdActivity;
import com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivity;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivity;
import com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRowPrintExportModelActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDraftActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportListFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSunRowFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragment;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordSearchActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.AddWorksheetFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectCompanyFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFlowNodeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectJobFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectableFieldFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarDayViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkBenchRecordFilterFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetNoSupportFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineWorkSheetListActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetShareActivity;
import com.lorbedor.presentation.ui.worksheet.util.ClipBoardStringSplitActivity;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewColorFiledActivity;
import com.lorbedor.presentation.ui.worksheet.widget.DateWheelPickerDialogFragment;
import com.lorbedor.presentation.ui.worksheet.widget.PageDialogActivity;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivity;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment;

import dagger.Component;

@PerActivity
@Component(modules = {WorkSheetModule.class, ViewDataModule.class}, dependencies = ApplicationComponent.class)
public interface WorkSheetComponent {

    // Each inject overload is a members-injection method. Given an already constructed instance,
    // the generated code assigns every @Inject field and calls every @Inject method declared on
    // the parameter's class and its superclasses, then returns nothing. The instance is not
    // created here, so the screen must make this call before it reads an injected field; a
    // reference field read earlier is still null. Every dependency those members ask for must
    // resolve in this graph, or the build fails at compile time rather than at run time.
    void inject(AddWorkSheetActivity addWorkSheetActivity);

    void inject(AddWorkSheetViewActivity addWorkSheetViewActivity);

    // The overload is chosen by the argument's static type, so the declared type here decides
    // which members are filled. A subclass passed through this overload gets only the members
    // declared on this type and its superclasses, and its own @Inject members stay unset.
    void inject(WorkSheetViewDataSetActivity workSheetViewDataSetActivity);

    void inject(WorksheetListFragment worksheetListFragment);

    void inject(WorkSheetViewsListActivity worksheetViewsListActivity);

    void inject(WorkSheetSettingActivity workSheetSettingActivity);

    void inject(WorkSheetReportListFragment workSheetReportListFragment);

    void inject(WorkSheetReportDetailActivity workSheetReportDetailActivity);

    void inject(WorkSheetSunRowFullActivity workSheetSunRowFullActivity);

    void inject(WorkSheetReportDetailFragment workSheetReportDetailFragment);

    void inject(QuickSelectOptionRelevanceListFragment quickSelectOptionRelevanceListFragment);

    void inject(WorkSheetRecordDetailFragment workSheetRecordDetailFragment);

    void inject(WorkSheetRecordDetailTabFragment workSheetRecordDetailTabFragment);

    void inject(WorkSheetRecordDetailFragmentActivity workSheetRecordDetailFragmentActivity);

    void inject(WorkSheetRowLogFragment workSheetRowLogFragment);

    void inject(WorkSheetTableViewFullActivity workSheetTableViewFullActivity);

    void inject(WorkSheetStageViewRecordFullScreenActivity workSheetStageViewRecordFullScreenActivity);

    void inject(WorkSheetSignatureBoardActivity workSheetSignatureBoardActivity);

    void inject(SelectableFieldFragment selectableFieldFragment);

    void inject(WorkSheetCustomFilterActivity workSheetCustomFilterActivity);

    // Dagger matches this method by its parameter type alone. The parameter name has no effect on
    // what is injected or on which overload a caller reaches.
    void inject(WorkSheetRowLogActivity workSheetRowErrorDetailActivity);

    void inject(WorkSheetDetailActivity workSheetDetailActivity);

    void inject(SelectRelevanceRowActivity selectRelevanceRowActivity);

    void inject(WorkSheetRelevanceRowSearchActivity workSheetRelevanceRowSearchActivity);

    void inject(WorkSheetRelevanceRowListActivity workSheetRelevanceRowListActivity);

    void inject(WorkSheetRelevanceRowListFragment workSheetRelevanceRowListFragment);

    void inject(AddFieldActivity addFieldActivity);

    void inject(EditSheetFieldActivity editSheetFieldActivity);

    void inject(MdFileOrImagePrintActivity mdFileOrImagePrintActivity);

    // Screens from other feature packages, such as this camera preview activity, are listed here
    // as well. Their @Inject members therefore draw on the worksheet modules and must be
    // satisfiable by this graph.
    void inject(Camera2PicListPreviewActivity pdfListPreviewActivity);

    void inject(WorkSheetRowOwnerActivity workSheetRowOwnerActivity);

    void inject(NewSelectDepartmentFragment newSelectDepartmentFragment);

    void inject(SelectJobFragment selectJobFragment);

    void inject(SelectProjectRoleFragment selectProjectRoleFragment);

    // Java rejects two methods with the same signature, so each parameter type can appear in only
    // one inject overload of this interface.
    void inject(SelectWorkSheetRowOwnerActivity selectAppOwnerActivity);

    void inject(NewSelectAreaFragment newSelectAreaFragment);

    void inject(WorksheetRecordSearchActivity worksheetRecordSearchActivity);

    void inject(EditWorkSheetPhoneControlActivity editWorkSheetPhoneControlActivity);

    void inject(CreateEmptyWorksheetActivity createEmptyWorksheetActivity);

    void inject(CopyWorkSheetActivity copyWorkSheetActivity);

    // Dialog fragments go through the same members injection as full screens. A scoped binding a
    // dialog receives is the same object another screen holds only when both were injected by the
    // same component instance.
    void inject(AppDescrptionDialogFragment appDescrptionDialogFragment);

    void inject(SelectWorkSheetStageViewFiledActivity selectWorkSheetStageViewFiledActivity);

    void inject(WorkSheetStageViewRecordListFragment workSheetStageViewRecordListFragment);

    void inject(WorkSheetGradeViewRecordListFragment workSheetGradeViewRecordListFragment);

    void inject(NewWorkSheetViewRecordListFragment workSheetRecordListFragment);

    void inject(NewWorkSheetViewTabActivity newWorkSheetViewTabActivity);

    void inject(NewWorkSheetViewTabFragment newWorkSheetViewTabFragment);

    // Each calendar fragment has its own overload so that members declared on that class itself
    // are filled. An overload taking only a shared parent type would skip them.
    void inject(WorkSheetCalendarDayViewFragment workSheetCalendarDayViewFragment);

    void inject(WorkSheetCalendarMonthViewFragment workSheetCalendarMonthViewFragment);

    void inject(WorkSheetFileFragment workSheetFileHaveMemberFragment);

    void inject(WorkSheetCommentFragment workSheetCommentFragment);

    // An activity and the fragments it hosts are injected separately. A fragment does not receive
    // its host activity's fields and has to be passed to its own overload.
    void inject(WorkSheetCommentActivity workSheetCommentActivity);

    void inject(WorkSheetLogFragment workSheetLogFragment);

    void inject(WorkSheetGradeViewRecordListFullScreenActivity workSheetGradeViewRecordListFullScreenActivity);

    void inject(SelectWorkSheetOptionFragment selectWorkSheetOptionFragment);

    void inject(WorkSheetRowBatchOperationValueActivity workSheetRowBatchOperationValueActivity);

    void inject(WorksheetRecycleBinActivity worksheetRecycleBinActivity);

    void inject(WorkSheetDraftActivity workSheetDraftActivity);

    void inject(WorkSheetControlMembersListActivity workSheetControlMembersListActivity);

    // The three permission-editing steps are separate classes with separate overloads. When one
    // component instance injects all three, a @PerActivity binding they request is the same object
    // in each; when each builds its own component, each gets its own instance.
    void inject(EditMemberPermissionFirstActivity editMemberPermissionFirstActivity);

    void inject(EditMemberPermissionSecondActivity editMemberPermissionSecondActivity);

    void inject(EditMemberPermissionThirdActivity editMemberPermissionThirdActivity);

    void inject(SelectCompanyFragment selectCompanyFragment);

    void inject(WorkSheetGroupFilterRowListActivity workSheetGroupFilterRowListActivity);

    void inject(WorkSheetPublicShareActivity workSheetPublicShareActivity);

    void inject(WorksheetShareActivity worksheetShareActivity);

    void inject(WorksheetRecordShareActivity workSheetRecordShareActivity);

    void inject(WorkSheetGunterViewFragment workSheetGunterViewFragment);

    void inject(WorkSheetViewGroupListFragment workSheetViewGroupListFragment);

    void inject(WorksheetRecordBatchOperationActivity worksheetRecordBatchOperationActivity);

    // Listing a type here makes Dagger check all of its @Inject members against this component's
    // bindings on every build, even for a class from the address book package.
    void inject(SelectExternalPortalUserFragment selectExternalPortalUserFragment);

    void inject(WorkSheetCalendarSchedulingFragment workSheetCalendarSchedulingFragment);

    void inject(SelectDepartmentFragment selectDepartmentFragment);

    void inject(WorkSheetRowErrorActivity workSheetRowErrorActivity);

    void inject(WorkSheetRecordHistoryListActivity workSheetRecordHistoryListActivity);

    void inject(WorkSheetNoticeMembersActivity workSheetNoticeMembersActivity);

    void inject(CommentReplyDialogActivity workSheetReplayCommentActivity);

    void inject(CustomAddressFragment customAddressFragment);

    void inject(CopyTemplateSelectActivity copyTemplateSelectActivity);

    void inject(WorkSheetRecordHistroyListFragment workSheetRecordHistroyListFragment);

    void inject(QuickSearchFiledFragment quickSearchFiledFragment);

    void inject(WorkBenchRecordFilterFragment workBenchRecordFilterFragment);

    void inject(WorkSheetNoSupportFragment workSheetNoSupportFragment);

    void inject(WorkSheetDescrptionDialogFragment workSheetDescrptionDialogFragment);

    void inject(WorkSheetBtnListActivity workSheetBtnListActivity);

    void inject(WorkSheetRowCommentFragment workSheetBtnListActivity);

    void inject(OfflineWorkSheetListActivity offlineWorkSheetListActivity);

    void inject(CollectionListActivity collectionListActivity);

    // The offline record screens draw on the same two modules and application dependency as the
    // online ones; this component offers no separate binding set for them.
    void inject(OfflineRecordListFragment offlineRecordListFragment);

    void inject(OfflineRecordInputFragment offlineRecordInputFragment);

    void inject(OfflineRecordInputTabFragment offlineRecordInputTabFragment);

    void inject(WorkSheetAdminsActivity workSheetAdminsActivity);

    void inject(WorkSheetMembersActivity worksheetAdminsActivity);

    void inject(SelectFlowNodeFragment selectFlowNodeFragment);

    void inject(RowWokFlowListFragment rowWokFlowListFragment);

    void inject(WorkSheetDraftFragment workSheetDraftFragment);

    void inject(OCRScanResultListActivity ocrScanResultListActivity);

    void inject(WorkSheetReportDetailViewPagerActivity workSheetReportDetailViewPagerActivity);

    void inject(AddWorksheetFragment addWorksheetFragment);

    void inject(SelectBlueToothListActivity selectBlueToothListActivity);

    void inject(WorkSheetRecordFileFragment workSheetRecordFileFragment);

    void inject(CustomPageActivity customPageActivity);

    void inject(PageDialogActivity pageDialogActivity);

    void inject(CustomPageFragment customPageFragment);

    void inject(CustomPageH5Fragment customPageH5Fragment);

    void inject(CustomPageReportListViewPagerActivity appReportListViewPagerActivity);

    void inject(CustomPageShareActivity customPageShareActivity);

    void inject(SelectApiDropDownResultFragment selectApiDropDownResultFragment);

    // Besides the worksheet screens, JsSdkAttachmentManageActivity and the classes from the widget
    // package below also inject through this component. Changing a binding's type or scope in
    // WorkSheetModule or ViewDataModule therefore affects them as well.
    void inject(JsSdkAttachmentManageActivity jsSdkAttachmentManageActivity);

    void inject(WidgetCustomBtnClickHandleActivity mWidgetCustomBtnClickHandleActivity);

    void inject(WidgetSelectAppFragment widgetSelectAppFragment);

    void inject(ClipBoardStringSplitActivity clipBoardStringSplitActivity);

    void inject(SelectRowPrintExportModelActivity selectRowPrintExportModelActivity);

    void inject(BatchSelectRowPrintExportModelActivity batchSelectRowPrintExportModelActivity);

    void inject(MultipleLevelControlSelectDialogFragment multipleLevelControlSelectDialogFragment);

    // OpinionBottomDialog comes from the workflow package but still injects through this worksheet
    // graph. It shares scoped instances with whichever screens were injected by the same component
    // instance.
    void inject(OpinionBottomDialog opinionBottomDialog);

    void inject(MultipleLevelSelectDatasFragment multipleLevelSelectDatasFragment);

    void inject(DateWheelPickerDialogFragment dateWheelPickerDialogFragment);

    void inject(SafetyCertifyDialogFragment safetyCertifyDialogFragment);

    // This container fragment is a separate type from the month view fragment injected above, so
    // each has its own overload and its own generated injector. Passing one where the other's
    // overload is expected would not compile unless one extends the other.
    void inject(WorkSheetCalendarViewContainerFragment workSheetCalendarMonthFragment);

    // A new screen is added by appending an overload with its concrete type, and the generated
    // component then implements it. Removing an overload makes any caller passing that type fail
    // to compile, unless an overload for one of its supertypes still matches. In that case only
    // the supertype's members would be injected.
    void inject(SelectCalendarViewColorFiledActivity filedActivity);

}
