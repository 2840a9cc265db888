package in.workarounds.bundler;

import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.schedule.ScheduleFile;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.HRIconFragmentBundler;
import com.lorbedor.presentation.ui.chat.DebugInfoActivityBundler;
import com.lorbedor.presentation.ui.login.LoginActivityBundler;
import com.lorbedor.presentation.ui.map.LocationActivityBundler;
import com.lorbedor.presentation.ui.mine.PushSettingsActivityBundler;
import com.lorbedor.presentation.ui.preview.ImagePreviewActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleFileActivityBundler;
import com.lorbedor.presentation.ui.task.CommonProjectActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectFolderSettingActivityBundler;
import com.lorbedor.presentation.ui.task.TaskCommentFragmentBundler;
import com.lorbedor.presentation.ui.task.WorkingWithListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragmentBundler;

import java.util.ArrayList;

/**
 * Single entry point that sends each screen to its own per-screen bundler. Each screen has up to
 * four static overloads: a builder factory, inject, saveState and restoreState. The overload is
 * picked by the compile-time type of target. A reference declared as a base type such as Activity
 * or Fragment matches none of them and does not compile, so there is no silent fallback. To add a
 * screen, add its import and all of its overloads together. Keep each factory's parameter order in
 * step with the builder chain it feeds.
 */
public class Bundler {
    /**
     * DebugInfoActivity has a builder and state overloads but no inject overload in this class.
     * Values placed in its intent through this builder are not copied into the activity by
     * anything here.
     */
    public static DebugInfoActivityBundler.Builder debugInfoActivity() {
        return DebugInfoActivityBundler.build();
    }

    /**
     * Returns whatever the per-screen bundler returns for the given state. Pair every saveState
     * call with the restoreState overload for the same screen type, so that saving and restoring
     * go through the same per-screen bundler.
     */
    public static Bundle saveState(com.lorbedor.presentation.ui.chat.DebugInfoActivity target, Bundle state) {
        return DebugInfoActivityBundler.saveState(target, state);
    }

    /**
     * state is forwarded without a null check. onCreate receives null on a fresh start, so a
     * caller that may hold a null bundle has to decide before calling whether to restore at all.
     */
    public static void restoreState(com.lorbedor.presentation.ui.chat.DebugInfoActivity target, Bundle state) {
        DebugInfoActivityBundler.restoreState(target, state);
    }

    /**
     * Activities are injected from getIntent() and fragments from getArguments(), and every inject
     * overload here follows that split. When the parser reports null, into() is skipped and the
     * target's fields keep whatever values they were initialised with. A screen opened without
     * extras therefore needs usable field defaults instead of relying on injection having run.
     */
    public static void inject(com.lorbedor.presentation.ui.preview.ImagePreviewActivity target) {
        ImagePreviewActivityBundler.Parser parser = ImagePreviewActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * index and from are forwarded unchecked. For example, index 3 with a list of two images is
     * not rejected at this point, and neither is a null or empty images list. Any bounds handling
     * happens after the builder, not in this method.
     */
    public static ImagePreviewActivityBundler.Builder imagePreviewActivity(ArrayList<PreviewImage> images, int index, int from) {
        return ImagePreviewActivityBundler.build().mImages(images).mIndex(index).mFrom(from);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.preview.ImagePreviewActivity target, Bundle state) {
        return ImagePreviewActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.preview.ImagePreviewActivity target, Bundle state) {
        ImagePreviewActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragment target) {
        WorksheetLevelFiledFragmentBundler.Parser parser = WorksheetLevelFiledFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * _class and id are passed by position to mClass and mId. workSheetDepartmentListActivity
     * takes the same pair, but after control and before projectId. The argument order therefore
     * differs between the two factories even though the values match.
     */
    public static WorksheetLevelFiledFragmentBundler.Builder worksheetLevelFiledFragment(Class _class, String id, WorksheetTemplateControl templateControl) {
        return WorksheetLevelFiledFragmentBundler.build().mClass(_class).mId(id).mTemplateControl(templateControl);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragment target, Bundle state) {
        return WorksheetLevelFiledFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragment target, Bundle state) {
        WorksheetLevelFiledFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity target) {
        WorkflowDetailActivityBundler.Parser parser = WorkflowDetailActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The parameter named id goes to mId, and the parameter named mId goes to mWorkId.
     * workFlowStatus lands in status. Both strings share a type, so swapping them at a call site
     * still compiles. Check the order here rather than trusting the names.
     */
    public static WorkflowDetailActivityBundler.Builder workflowDetailActivity(String id, String mId, int workFlowStatus, ArrayList<WorkflowFlowNodeEntity> convertedNodeEntities, NewWorkflowDetailInfoEntity entity) {
        return WorkflowDetailActivityBundler.build().mId(id).mWorkId(mId).status(workFlowStatus).currentWorkFlowNodes(convertedNodeEntities).mDetailInfoEntity(entity);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity target, Bundle state) {
        return WorkflowDetailActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity target, Bundle state) {
        WorkflowDetailActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.TaskCommentFragment target) {
        TaskCommentFragmentBundler.Parser parser = TaskCommentFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static TaskCommentFragmentBundler.Builder taskCommentFragment(String taskId, String taskName) {
        return TaskCommentFragmentBundler.build().mTaskId(taskId).mTaskName(taskName);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.TaskCommentFragment target, Bundle state) {
        return TaskCommentFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.TaskCommentFragment target, Bundle state) {
        TaskCommentFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragment target) {
        DateTimeMoreListFragmentBundler.Parser parser = DateTimeMoreListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The id list and the filter item are handed to the builder exactly as given. An empty list or
     * a null filter item is not filtered or replaced here.
     */
    public static DateTimeMoreListFragmentBundler.Builder dateTimeMoreListFragment(ArrayList<Integer> timeRangeIds, WorkSheetFilterItem filterItem) {
        return DateTimeMoreListFragmentBundler.build().mTimeRangeIds(timeRangeIds).mWorkSheetFilterItem(filterItem);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragment target, Bundle state) {
        return DateTimeMoreListFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragment target, Bundle state) {
        DateTimeMoreListFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment target) {
        GroupMemberSelectFragmentBundler.Parser parser = GroupMemberSelectFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The boolean goes to hasOperatePermission, which also lacks the m prefix used by its
     * neighbours mGroupId and mSelectMode. selectMode is forwarded as a raw int with no check.
     */
    public static GroupMemberSelectFragmentBundler.Builder groupMemberSelectFragment(String groupId, boolean hasOperatePermission, int selectMode) {
        return GroupMemberSelectFragmentBundler.build().mGroupId(groupId).hasOperatePermission(hasOperatePermission).mSelectMode(selectMode);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment target, Bundle state) {
        return GroupMemberSelectFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment target, Bundle state) {
        GroupMemberSelectFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.WorkingWithListFragment target) {
        WorkingWithListFragmentBundler.Parser parser = WorkingWithListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * All three values go to the builder unchecked, including a null company or member collection.
     * fromClass is a raw Class, so the compiler does not restrict which class a caller may pass.
     */
    public static WorkingWithListFragmentBundler.Builder workingWithListFragment(Company company, TeamWorkMemberCollection taskWorkingMembers, Class fromClass) {
        return WorkingWithListFragmentBundler.build().mCompany(company).mTaskWorkingMembers(taskWorkingMembers).mFromClass(fromClass);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.WorkingWithListFragment target, Bundle state) {
        return WorkingWithListFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.WorkingWithListFragment target, Bundle state) {
        WorkingWithListFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragment target) {
        SelectWorkSheetFilterRuleFragmentBundler.Parser parser = SelectWorkSheetFilterRuleFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectWorkSheetFilterRuleFragmentBundler.Builder selectWorkSheetFilterRuleFragment(WorksheetTemplateControl control) {
        return SelectWorkSheetFilterRuleFragmentBundler.build().mControl(control);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragment target, Bundle state) {
        return SelectWorkSheetFilterRuleFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragment target, Bundle state) {
        SelectWorkSheetFilterRuleFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.ProjectFolderSettingActivity target) {
        ProjectFolderSettingActivityBundler.Parser parser = ProjectFolderSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Factories without parameters return a bare builder. This covers
     * projectFolderSettingActivity, scheduleCalendarFragment, hRIconFragment, loginActivity,
     * pushSettingsActivity and commonProjectActivity. Any extras these screens need must be set on
     * the returned builder by the caller, because nothing here supplies them.
     */
    public static ProjectFolderSettingActivityBundler.Builder projectFolderSettingActivity() {
        return ProjectFolderSettingActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.ProjectFolderSettingActivity target, Bundle state) {
        return ProjectFolderSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.ProjectFolderSettingActivity target, Bundle state) {
        ProjectFolderSettingActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment target) {
        ScheduleCalendarFragmentBundler.Parser parser = ScheduleCalendarFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ScheduleCalendarFragmentBundler.Builder scheduleCalendarFragment() {
        return ScheduleCalendarFragmentBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment target, Bundle state) {
        return ScheduleCalendarFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment target, Bundle state) {
        ScheduleCalendarFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivity target) {
        WorkSheetDepartmentListActivityBundler.Parser parser = WorkSheetDepartmentListActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * control, _class, id and projectId are forwarded in that order. The two String parameters can
     * be swapped at a call site without a compile error, so id and projectId need care when
     * calling.
     */
    public static WorkSheetDepartmentListActivityBundler.Builder workSheetDepartmentListActivity(WorksheetTemplateControl control, Class _class, String id, String projectId) {
        return WorkSheetDepartmentListActivityBundler.build().mControl(control).mClass(_class).mId(id).mProjectId(projectId);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivity target, Bundle state) {
        return WorkSheetDepartmentListActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivity target, Bundle state) {
        WorkSheetDepartmentListActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivity target) {
        SelectWorkSheetReportDateRangeActivityBundler.Parser parser = SelectWorkSheetReportDateRangeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectWorkSheetReportDateRangeActivityBundler.Builder selectWorkSheetReportDateRangeActivity(WorkSheetReport workSheetReport) {
        return SelectWorkSheetReportDateRangeActivityBundler.build().mWorkSheetReport(workSheetReport);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivity target, Bundle state) {
        return SelectWorkSheetReportDateRangeActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivity target, Bundle state) {
        SelectWorkSheetReportDateRangeActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.apk.fragment.HRIconFragment target) {
        HRIconFragmentBundler.Parser parser = HRIconFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static HRIconFragmentBundler.Builder hRIconFragment() {
        return HRIconFragmentBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.apk.fragment.HRIconFragment target, Bundle state) {
        return HRIconFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.apk.fragment.HRIconFragment target, Bundle state) {
        HRIconFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment target) {
        WorkflowProgressFragmentBundler.Parser parser = WorkflowProgressFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * title, the workflow list and the app are forwarded unchecked. A null or empty list reaches
     * the builder as given.
     */
    public static WorkflowProgressFragmentBundler.Builder workflowProgressFragment(String title, ArrayList<WorkflowBean> workflowBeans, HomeApp app) {
        return WorkflowProgressFragmentBundler.build().mTitle(title).mWorkflowBeans(workflowBeans).mApp(app);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment target, Bundle state) {
        return WorkflowProgressFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment target, Bundle state) {
        WorkflowProgressFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.map.LocationActivity target) {
        LocationActivityBundler.Parser parser = LocationActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Unlike most factories here, the builder setters are named id and clazz, without the m
     * prefix. A rename on the builder side has to be mirrored in this call chain.
     */
    public static LocationActivityBundler.Builder locationActivity(String id, Class clazz) {
        return LocationActivityBundler.build().id(id).clazz(clazz);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.map.LocationActivity target, Bundle state) {
        return LocationActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.map.LocationActivity target, Bundle state) {
        LocationActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.login.LoginActivity target) {
        LoginActivityBundler.Parser parser = LoginActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static LoginActivityBundler.Builder loginActivity() {
        return LoginActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.login.LoginActivity target, Bundle state) {
        return LoginActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.login.LoginActivity target, Bundle state) {
        LoginActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.mine.PushSettingsActivity target) {
        PushSettingsActivityBundler.Parser parser = PushSettingsActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static PushSettingsActivityBundler.Builder pushSettingsActivity() {
        return PushSettingsActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.mine.PushSettingsActivity target, Bundle state) {
        return PushSettingsActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.mine.PushSettingsActivity target, Bundle state) {
        PushSettingsActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.schedule.ScheduleFileActivity target) {
        ScheduleFileActivityBundler.Parser parser = ScheduleFileActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * files is forwarded as given, and scheduleId and scheduleName are both Strings. Swapping
     * those two compiles silently, so their order matters at the call site.
     */
    public static ScheduleFileActivityBundler.Builder scheduleFileActivity(ArrayList<ScheduleFile> files, String scheduleId, String scheduleName) {
        return ScheduleFileActivityBundler.build().mFiles(files).mScheduleId(scheduleId).mScheduleName(scheduleName);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.schedule.ScheduleFileActivity target, Bundle state) {
        return ScheduleFileActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.schedule.ScheduleFileActivity target, Bundle state) {
        ScheduleFileActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment target) {
        OfflineRecordInputTabFragmentBundler.Parser parser = OfflineRecordInputTabFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static OfflineRecordInputTabFragmentBundler.Builder offlineRecordInputTabFragment(String workSheetId) {
        return OfflineRecordInputTabFragmentBundler.build().mWorkSheetId(workSheetId);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment target, Bundle state) {
        return OfflineRecordInputTabFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment target, Bundle state) {
        OfflineRecordInputTabFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment target) {
        SelectWorkFlowDurationTimeFragmentBundler.Parser parser = SelectWorkFlowDurationTimeFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * selectedDurationType is a plain int with no range check here. Any value the caller passes,
     * including zero or a negative number, reaches the builder unchanged.
     */
    public static SelectWorkFlowDurationTimeFragmentBundler.Builder selectWorkFlowDurationTimeFragment(int selectedDurationType) {
        return SelectWorkFlowDurationTimeFragmentBundler.build().mSelectedDurationType(selectedDurationType);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment target, Bundle state) {
        return SelectWorkFlowDurationTimeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment target, Bundle state) {
        SelectWorkFlowDurationTimeFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.CommonProjectActivity target) {
        CommonProjectActivityBundler.Parser parser = CommonProjectActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static CommonProjectActivityBundler.Builder commonProjectActivity() {
        return CommonProjectActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.CommonProjectActivity target, Bundle state) {
        return CommonProjectActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.CommonProjectActivity target, Bundle state) {
        CommonProjectActivityBundler.restoreState(target, state);
    }

}
