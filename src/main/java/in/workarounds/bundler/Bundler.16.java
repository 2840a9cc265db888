package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragment;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragmentBundler;
import com.lorbedor.presentation.ui.login.RegisterIdentifyCodeFragment;
import com.lorbedor.presentation.ui.login.RegisterIdentifyCodeFragmentBundler;
import com.lorbedor.presentation.ui.mine.CompanyInvitationActivity;
import com.lorbedor.presentation.ui.mine.CompanyInvitationActivityBundler;
import com.lorbedor.presentation.ui.other.RichTextEditorActivity;
import com.lorbedor.presentation.ui.other.RichTextEditorActivityBundler;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.FilePreviewActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.schedule.ScheduleActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectMemberActivity;
import com.lorbedor.presentation.ui.task.ProjectMemberActivityBundler;
import com.lorbedor.presentation.ui.task.TaskListFragment;
import com.lorbedor.presentation.ui.task.TaskListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialogBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStatisticActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStatisticActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectCompanyFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectCompanyFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarDayViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarDayViewFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAutoNumberFieldFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAutoNumberFieldFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.InputWorkSheetDateValueFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.InputWorkSheetDateValueFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilerDateRangeTypeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilerDateRangeTypeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewStartEndTimeFiledActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewStartEndTimeFiledActivityBundler;
import com.lorbedor.widget.service.GridCustomBtnRemoteService;
import com.lorbedor.widget.service.GridCustomBtnRemoteServiceBundler;

import java.util.ArrayList;

/**
 * Static entry point over the per-target Bundler classes. Each target type gets inject to read
 * incoming data into its fields and a builder factory that takes the required values. Most also
 * get saveState and restoreState for the instance-state Bundle. Overloads are picked by the static
 * type of the argument, so a target held in a variable of a supertype not listed here will not
 * compile against these methods.
 */
public class Bundler {

    /**
     * Activities are read from getIntent(). When the parser reports null, into() is skipped and
     * every field keeps the value it held before the call. Field initializers are therefore the
     * values the activity sees in that case.
     */
    public static void inject(RichTextEditorActivity target) {
        RichTextEditorActivityBundler.Parser parser = RichTextEditorActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The builder is seeded with the required values in parameter order and returned, so further
     * fields can be chained before it is used. mClass is a raw Class, so any class object is
     * accepted without a compile-time type check.
     */
    public static RichTextEditorActivityBundler.Builder richTextEditorActivity(Class mClass, String mId, boolean mCanEdit) {
        return RichTextEditorActivityBundler.build().mClass(mClass).mId(mId).mCanEdit(mCanEdit);
    }

    /**
     * restoreState should get a Bundle written by saveState for the same target type. Each
     * overload only forwards to that type's Bundler, and nothing here checks where the Bundle came
     * from.
     */
    public static Bundle saveState(RichTextEditorActivity target, Bundle state) {
        return RichTextEditorActivityBundler.saveState(target, state);
    }

    public static void restoreState(RichTextEditorActivity target, Bundle state) {
        RichTextEditorActivityBundler.restoreState(target, state);
    }

    /**
     * Fragments and dialogs are read from getArguments() instead of an Intent. The same null check
     * applies, so fields keep their initial values when the parser reports null.
     */
    public static void inject(NewMessageTabFragment target) {
        NewMessageTabFragmentBundler.Parser parser = NewMessageTabFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No value is required up front; anything the fragment needs has to be chained onto the
     * returned builder.
     */
    public static NewMessageTabFragmentBundler.Builder newMessageTabFragment() {
        return NewMessageTabFragmentBundler.build();
    }

    public static Bundle saveState(NewMessageTabFragment target, Bundle state) {
        return NewMessageTabFragmentBundler.saveState(target, state);
    }

    public static void restoreState(NewMessageTabFragment target, Bundle state) {
        NewMessageTabFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectCalendarViewStartEndTimeFiledActivity target) {
        SelectCalendarViewStartEndTimeFiledActivityBundler.Parser parser = SelectCalendarViewStartEndTimeFiledActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mCurrentId and mEventBusId are both Strings, with the list between them, so keep the order.
     * The list parameter is ArrayList, not List, so callers holding another List type must copy it
     * into an ArrayList first.
     */
    public static SelectCalendarViewStartEndTimeFiledActivityBundler.Builder selectCalendarViewStartEndTimeFiledActivity(String mCurrentId, ArrayList<String> mNeedRemoveIds, String mEventBusId, int mSelectType) {
        return SelectCalendarViewStartEndTimeFiledActivityBundler.build().mCurrentId(mCurrentId).mNeedRemoveIds(mNeedRemoveIds).mEventBusId(mEventBusId).mSelectType(mSelectType);
    }

    public static Bundle saveState(SelectCalendarViewStartEndTimeFiledActivity target, Bundle state) {
        return SelectCalendarViewStartEndTimeFiledActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectCalendarViewStartEndTimeFiledActivity target, Bundle state) {
        SelectCalendarViewStartEndTimeFiledActivityBundler.restoreState(target, state);
    }

    public static void inject(WorksheetRecordSortFragment target) {
        WorksheetRecordSortFragmentBundler.Parser parser = WorksheetRecordSortFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Same ArrayList requirement as the filter fragment builder. mClass and mId come first here
     * too, in the same order.
     */
    public static WorksheetRecordSortFragmentBundler.Builder worksheetRecordSortFragment(Class mClass, String mId, ArrayList<WorksheetTemplateControl> mControlArrayList) {
        return WorksheetRecordSortFragmentBundler.build().mClass(mClass).mId(mId).mControlArrayList(mControlArrayList);
    }

    public static Bundle saveState(WorksheetRecordSortFragment target, Bundle state) {
        return WorksheetRecordSortFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetRecordSortFragment target, Bundle state) {
        WorksheetRecordSortFragmentBundler.restoreState(target, state);
    }

    public static void inject(FilePreviewActivity target) {
        FilePreviewActivityBundler.Parser parser = FilePreviewActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static FilePreviewActivityBundler.Builder filePreviewActivity(PreviewFile mPreviewFile, int mFrom) {
        return FilePreviewActivityBundler.build().mPreviewFile(mPreviewFile).mFrom(mFrom);
    }

    public static Bundle saveState(FilePreviewActivity target, Bundle state) {
        return FilePreviewActivityBundler.saveState(target, state);
    }

    public static void restoreState(FilePreviewActivity target, Bundle state) {
        FilePreviewActivityBundler.restoreState(target, state);
    }

    public static void inject(ProjectMemberActivity target) {
        ProjectMemberActivityBundler.Parser parser = ProjectMemberActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ProjectMemberActivityBundler.Builder projectMemberActivity(String projectId) {
        return ProjectMemberActivityBundler.build().projectId(projectId);
    }

    public static Bundle saveState(ProjectMemberActivity target, Bundle state) {
        return ProjectMemberActivityBundler.saveState(target, state);
    }

    public static void restoreState(ProjectMemberActivity target, Bundle state) {
        ProjectMemberActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectApiDropDownResultFragment target) {
        SelectApiDropDownResultFragmentBundler.Parser parser = SelectApiDropDownResultFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectApiDropDownResultFragmentBundler.Builder selectApiDropDownResultFragment(WorksheetTemplateControl mControl, Class mClass, String mEventBusId) {
        return SelectApiDropDownResultFragmentBundler.build().mControl(mControl).mClass(mClass).mEventBusId(mEventBusId);
    }

    public static Bundle saveState(SelectApiDropDownResultFragment target, Bundle state) {
        return SelectApiDropDownResultFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectApiDropDownResultFragment target, Bundle state) {
        SelectApiDropDownResultFragmentBundler.restoreState(target, state);
    }

    public static void inject(InputWorkSheetDateValueFragment target) {
        InputWorkSheetDateValueFragmentBundler.Parser parser = InputWorkSheetDateValueFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mRuleType and mRangeType are both plain ints with no range check here. A swapped pair
     * compiles and is stored in the wrong field.
     */
    public static InputWorkSheetDateValueFragmentBundler.Builder inputWorkSheetDateValueFragment(int mRuleType, int mRangeType, WorksheetTemplateControl mControl) {
        return InputWorkSheetDateValueFragmentBundler.build().mRuleType(mRuleType).mRangeType(mRangeType).mControl(mControl);
    }

    public static Bundle saveState(InputWorkSheetDateValueFragment target, Bundle state) {
        return InputWorkSheetDateValueFragmentBundler.saveState(target, state);
    }

    public static void restoreState(InputWorkSheetDateValueFragment target, Bundle state) {
        InputWorkSheetDateValueFragmentBundler.restoreState(target, state);
    }

    public static void inject(RegisterIdentifyCodeFragment target) {
        RegisterIdentifyCodeFragmentBundler.Parser parser = RegisterIdentifyCodeFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static RegisterIdentifyCodeFragmentBundler.Builder registerIdentifyCodeFragment(String account) {
        return RegisterIdentifyCodeFragmentBundler.build().account(account);
    }

    public static Bundle saveState(RegisterIdentifyCodeFragment target, Bundle state) {
        return RegisterIdentifyCodeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(RegisterIdentifyCodeFragment target, Bundle state) {
        RegisterIdentifyCodeFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorksheetAutoNumberFieldFragment target) {
        WorksheetAutoNumberFieldFragmentBundler.Parser parser = WorksheetAutoNumberFieldFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static WorksheetAutoNumberFieldFragmentBundler.Builder worksheetAutoNumberFieldFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetAutoNumberFieldFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(WorksheetAutoNumberFieldFragment target, Bundle state) {
        return WorksheetAutoNumberFieldFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetAutoNumberFieldFragment target, Bundle state) {
        WorksheetAutoNumberFieldFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetStatisticActivity target) {
        WorkSheetStatisticActivityBundler.Parser parser = WorkSheetStatisticActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mWorksheetId and mAppId are adjacent Strings, and mHidePublic and mHidePersonal are adjacent
     * booleans. A swapped pair compiles without complaint and lands in the other field.
     */
    public static WorkSheetStatisticActivityBundler.Builder workSheetStatisticActivity(String mWorksheetId, String mAppId, WorksheetTemplateEntity mWorksheetTemplateEntity, boolean mHidePublic, boolean mHidePersonal) {
        return WorkSheetStatisticActivityBundler.build().mWorksheetId(mWorksheetId).mAppId(mAppId).mWorksheetTemplateEntity(mWorksheetTemplateEntity).mHidePublic(mHidePublic).mHidePersonal(mHidePersonal);
    }

    public static Bundle saveState(WorkSheetStatisticActivity target, Bundle state) {
        return WorkSheetStatisticActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetStatisticActivity target, Bundle state) {
        WorkSheetStatisticActivityBundler.restoreState(target, state);
    }

    public static void inject(CompanyInvitationActivity target) {
        CompanyInvitationActivityBundler.Parser parser = CompanyInvitationActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * companyId and inviteUrl are both Strings, so the compiler does not catch them in the wrong
     * order.
     */
    public static CompanyInvitationActivityBundler.Builder companyInvitationActivity(String companyId, String inviteUrl) {
        return CompanyInvitationActivityBundler.build().companyId(companyId).inviteUrl(inviteUrl);
    }

    public static Bundle saveState(CompanyInvitationActivity target, Bundle state) {
        return CompanyInvitationActivityBundler.saveState(target, state);
    }

    public static void restoreState(CompanyInvitationActivity target, Bundle state) {
        CompanyInvitationActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectCompanyFragment target) {
        SelectCompanyFragmentBundler.Parser parser = SelectCompanyFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectCompanyFragmentBundler.Builder selectCompanyFragment(String mProjectId) {
        return SelectCompanyFragmentBundler.build().mProjectId(mProjectId);
    }

    public static Bundle saveState(SelectCompanyFragment target, Bundle state) {
        return SelectCompanyFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectCompanyFragment target, Bundle state) {
        SelectCompanyFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetCalendarDayViewFragment target) {
        WorkSheetCalendarDayViewFragmentBundler.Parser parser = WorkSheetCalendarDayViewFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static WorkSheetCalendarDayViewFragmentBundler.Builder workSheetCalendarDayViewFragment(String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView) {
        return WorkSheetCalendarDayViewFragmentBundler.build().mAppId(mAppId).mAppWorkSheet(mAppWorkSheet).mWorkSheetView(mWorkSheetView);
    }

    public static Bundle saveState(WorkSheetCalendarDayViewFragment target, Bundle state) {
        return WorkSheetCalendarDayViewFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetCalendarDayViewFragment target, Bundle state) {
        WorkSheetCalendarDayViewFragmentBundler.restoreState(target, state);
    }

    public static void inject(OpinionBottomDialog target) {
        OpinionBottomDialogBundler.Parser parser = OpinionBottomDialogBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything the dialog needs is chained onto the returned builder.
     */
    public static OpinionBottomDialogBundler.Builder opinionBottomDialog() {
        return OpinionBottomDialogBundler.build();
    }

    public static Bundle saveState(OpinionBottomDialog target, Bundle state) {
        return OpinionBottomDialogBundler.saveState(target, state);
    }

    public static void restoreState(OpinionBottomDialog target, Bundle state) {
        OpinionBottomDialogBundler.restoreState(target, state);
    }

    public static void inject(TaskListFragment target) {
        TaskListFragmentBundler.Parser parser = TaskListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything the fragment needs is chained onto the returned builder.
     */
    public static TaskListFragmentBundler.Builder taskListFragment() {
        return TaskListFragmentBundler.build();
    }

    public static Bundle saveState(TaskListFragment target, Bundle state) {
        return TaskListFragmentBundler.saveState(target, state);
    }

    public static void restoreState(TaskListFragment target, Bundle state) {
        TaskListFragmentBundler.restoreState(target, state);
    }

    /**
     * Unlike the other inject overloads, this one does not read from the target itself; the caller
     * passes the Intent in. Pass the Intent this service was started or bound with, because only
     * that Intent is parsed.
     */
    public static void inject(GridCustomBtnRemoteService target, Intent intent) {
        GridCustomBtnRemoteServiceBundler.Parser parser = GridCustomBtnRemoteServiceBundler.parse(intent);
        // When the parser reports null, into() is skipped and the service's fields stay as they
        // were. If inject runs more than once, that can include values left by an earlier Intent.
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything the service needs is chained onto the returned builder.
     */
    public static GridCustomBtnRemoteServiceBundler.Builder gridCustomBtnRemoteService() {
        return GridCustomBtnRemoteServiceBundler.build();
    }

    public static Bundle saveState(GridCustomBtnRemoteService target, Bundle state) {
        return GridCustomBtnRemoteServiceBundler.saveState(target, state);
    }

    public static void restoreState(GridCustomBtnRemoteService target, Bundle state) {
        GridCustomBtnRemoteServiceBundler.restoreState(target, state);
    }

    public static void inject(WorksheetRecordFilterFragment target) {
        WorksheetRecordFilterFragmentBundler.Parser parser = WorksheetRecordFilterFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The controls list is typed ArrayList, not List. Callers with another List implementation
     * must copy it into an ArrayList before calling.
     */
    public static WorksheetRecordFilterFragmentBundler.Builder worksheetRecordFilterFragment(Class mClass, String mId, ArrayList<WorksheetTemplateControl> mControls) {
        return WorksheetRecordFilterFragmentBundler.build().mClass(mClass).mId(mId).mControls(mControls);
    }

    public static Bundle saveState(WorksheetRecordFilterFragment target, Bundle state) {
        return WorksheetRecordFilterFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetRecordFilterFragment target, Bundle state) {
        WorksheetRecordFilterFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectWorkSheetFilerDateRangeTypeFragment target) {
        SelectWorkSheetFilerDateRangeTypeFragmentBundler.Parser parser = SelectWorkSheetFilerDateRangeTypeFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectWorkSheetFilerDateRangeTypeFragmentBundler.Builder selectWorkSheetFilerDateRangeTypeFragment(int mSelectType, WorksheetTemplateControl mControl) {
        return SelectWorkSheetFilerDateRangeTypeFragmentBundler.build().mSelectType(mSelectType).mControl(mControl);
    }

    public static Bundle saveState(SelectWorkSheetFilerDateRangeTypeFragment target, Bundle state) {
        return SelectWorkSheetFilerDateRangeTypeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectWorkSheetFilerDateRangeTypeFragment target, Bundle state) {
        SelectWorkSheetFilerDateRangeTypeFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetNoticeMembersActivity target) {
        WorkSheetNoticeMembersActivityBundler.Parser parser = WorkSheetNoticeMembersActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Seven positional arguments with repeated types: three SummaryRole values and two
     * ArrayList<Contact> values. A call that swaps mAdminRole, mNormalRole and mNotifyRole, or
     * mDataList and mAllMembers, still compiles and fills the wrong fields, so keep call sites in
     * exactly this order.
     */
    public static WorkSheetNoticeMembersActivityBundler.Builder workSheetNoticeMembersActivity(ArrayList<Contact> mDataList, String mWorkSheetId, SummaryRole mAdminRole, SummaryRole mNormalRole, SummaryRole mNotifyRole, int mPermissionType, ArrayList<Contact> mAllMembers) {
        return WorkSheetNoticeMembersActivityBundler.build().mDataList(mDataList).mWorkSheetId(mWorkSheetId).mAdminRole(mAdminRole).mNormalRole(mNormalRole).mNotifyRole(mNotifyRole).mPermissionType(mPermissionType).mAllMembers(mAllMembers);
    }

    public static Bundle saveState(WorkSheetNoticeMembersActivity target, Bundle state) {
        return WorkSheetNoticeMembersActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetNoticeMembersActivity target, Bundle state) {
        WorkSheetNoticeMembersActivityBundler.restoreState(target, state);
    }

    /**
     * ScheduleActivity reads its Intent the same way as the other activities. It is the only
     * activity in this class with inject and a builder but no saveState or restoreState overload.
     */
    public static void inject(ScheduleActivity target) {
        ScheduleActivityBundler.Parser parser = ScheduleActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything ScheduleActivity needs is chained onto the returned
     * builder.
     */
    public static ScheduleActivityBundler.Builder scheduleActivity() {
        return ScheduleActivityBundler.build();
    }
}
