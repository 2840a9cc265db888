package in.workarounds.bundler;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.schedule.ScheduleFile;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragmentBundler;
import com.lorbedor.presentation.ui.home.AppCategoryListH5Activity;
import com.lorbedor.presentation.ui.home.AppCategoryListH5ActivityBundler;
import com.lorbedor.presentation.ui.login.PrivateDeploySettingActivity;
import com.lorbedor.presentation.ui.login.PrivateDeploySettingActivityBundler;
import com.lorbedor.presentation.ui.login.RegisterAccountFragment;
import com.lorbedor.presentation.ui.login.RegisterAccountFragmentBundler;
import com.lorbedor.presentation.ui.message.MessagePostActivity;
import com.lorbedor.presentation.ui.message.MessagePostActivityBundler;
import com.lorbedor.presentation.ui.other.CompanyListFragment;
import com.lorbedor.presentation.ui.other.CompanyListFragmentBundler;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleFilesFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleFilesFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeActivityBundler;
import com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragment;
import com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragmentBundler;
import com.lorbedor.presentation.ui.task.EmptySubordinateTaskActivity;
import com.lorbedor.presentation.ui.task.EmptySubordinateTaskActivityBundler;
import com.lorbedor.presentation.ui.task.TaskFileFragment;
import com.lorbedor.presentation.ui.task.TaskFileFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskFilterContainerFragment;
import com.lorbedor.presentation.ui.task.TaskFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2Fragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentBundler;
import com.lorbedor.presentation.ui.worksheet.CollectionListActivity;
import com.lorbedor.presentation.ui.worksheet.CollectionListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDescDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDescDetailActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetFiledLocationDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetFiledLocationDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarOnlyShowWorkActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarOnlyShowWorkActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardShowControlsActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardShowControlsActivityBundler;

/**
 * <p>Static helpers that inject saved arguments into, build arguments for,
 * and save or restore state of activities and fragments.
 */
public class Bundler {
    /**
     * Activities read their values from the launching Intent. Each target type has its own
     * overload, chosen by the argument's static type, so passing a variable declared as a plain
     * Activity or Fragment will not compile. When the parser reports null, into() is skipped and
     * the target's fields keep whatever values they already hold.
     */
    public static void inject(EmptySubordinateTaskActivity target) {
        final EmptySubordinateTaskActivityBundler.Parser parser = EmptySubordinateTaskActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values for this target, so the builder starts empty. Any optional values are set
     * on the returned builder by the caller.
     */
    public static EmptySubordinateTaskActivityBundler.Builder emptySubordinateTaskActivity() {
        return EmptySubordinateTaskActivityBundler.build();
    }

    /**
     * Delegates entirely to the generated Bundler for this type and returns its result unchanged.
     * Keep the returned Bundle rather than assuming the one passed in was the one written to.
     */
    public static Bundle saveState(EmptySubordinateTaskActivity suspendedState, Bundle bundle) {
        return EmptySubordinateTaskActivityBundler.saveState(suspendedState, bundle);
    }

    /**
     * Must pair with saveState for the same target type, since both go through the same generated
     * Bundler. Restoring with a different type's overload will not find the keys that were
     * written.
     */
    public static void restoreState(EmptySubordinateTaskActivity target, Bundle inState) {
        EmptySubordinateTaskActivityBundler.restoreState(target, inState);
    }

    public static void inject(ScheduleSubscribeActivity target) {
        final ScheduleSubscribeActivityBundler.Parser parser = ScheduleSubscribeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static ScheduleSubscribeActivityBundler.Builder scheduleSubscribeActivity() {
        return ScheduleSubscribeActivityBundler.build();
    }

    public static Bundle saveState(ScheduleSubscribeActivity suspendedState, Bundle bundle) {
        return ScheduleSubscribeActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(ScheduleSubscribeActivity target, Bundle inState) {
        ScheduleSubscribeActivityBundler.restoreState(target, inState);
    }

    /**
     * Fragments read from getArguments() rather than an Intent, so the values must be attached as
     * arguments before this runs. When the parser reports null, the fields keep their initial
     * values instead of being overwritten.
     */
    public static void inject(WorkSheetFiledLocationDetailFragment target) {
        final WorkSheetFiledLocationDetailFragmentBundler.Parser parser = WorkSheetFiledLocationDetailFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The parameter id is stored through mId, and mClass takes the Class value as given.
     */
    public static WorkSheetFiledLocationDetailFragmentBundler.Builder workSheetFiledLocationDetailFragment(Class mClass, String id, WorksheetTemplateControl templateControl) {
        return WorkSheetFiledLocationDetailFragmentBundler.build().mClass(mClass).mId(id).mTemplateControl(templateControl);
    }

    /**
     * Fragment state is saved separately from its arguments. This covers values changed after
     * inject, not only those first passed in.
     */
    public static Bundle saveState(WorkSheetFiledLocationDetailFragment suspendedState, Bundle bundle) {
        return WorkSheetFiledLocationDetailFragmentBundler.saveState(suspendedState, bundle);
    }

    /**
     * Restores what saveState wrote for this fragment type. It is separate from inject, which
     * reads arguments.
     */
    public static void restoreState(WorkSheetFiledLocationDetailFragment target, Bundle inState) {
        WorkSheetFiledLocationDetailFragmentBundler.restoreState(target, inState);
    }

    public static void inject(RegisterAccountFragment target) {
        final RegisterAccountFragmentBundler.Parser parser = RegisterAccountFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static RegisterAccountFragmentBundler.Builder registerAccountFragment() {
        return RegisterAccountFragmentBundler.build();
    }

    public static Bundle saveState(RegisterAccountFragment suspendedState, Bundle bundle) {
        return RegisterAccountFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(RegisterAccountFragment target, Bundle inState) {
        RegisterAccountFragmentBundler.restoreState(target, inState);
    }

    public static void inject(WebViewActivity target) {
        final WebViewActivityBundler.Parser parser = WebViewActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * url comes first, then the origin as fromClass and fromId. The two Strings are separated by
     * the Class parameter, which keeps them from being swapped silently.
     */
    public static WebViewActivityBundler.Builder webViewActivity(String url, Class fromClass, String fromId) {
        return WebViewActivityBundler.build().mUrl(url).mFromClass(fromClass).mFromId(fromId);
    }

    public static Bundle saveState(WebViewActivity suspendedState, Bundle bundle) {
        return WebViewActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WebViewActivity target, Bundle inState) {
        WebViewActivityBundler.restoreState(target, inState);
    }

    public static void inject(ScheduleFilesFragment target) {
        final ScheduleFilesFragmentBundler.Parser parser = ScheduleFilesFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * scheduleId and scheduleName are adjacent Strings and are checked only by position. The list
     * is handed to the builder as given.
     */
    public static ScheduleFilesFragmentBundler.Builder scheduleFilesFragment(java.util.ArrayList<ScheduleFile> fileList, String scheduleId, String scheduleName) {
        return ScheduleFilesFragmentBundler.build().mFileList(fileList).mScheduleId(scheduleId).mScheduleName(scheduleName);
    }

    public static Bundle saveState(ScheduleFilesFragment suspendedState, Bundle bundle) {
        return ScheduleFilesFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(ScheduleFilesFragment target, Bundle inState) {
        ScheduleFilesFragmentBundler.restoreState(target, inState);
    }

    public static void inject(AppCategoryListH5Activity target) {
        final AppCategoryListH5ActivityBundler.Parser parser = AppCategoryListH5ActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static AppCategoryListH5ActivityBundler.Builder appCategoryListH5Activity() {
        return AppCategoryListH5ActivityBundler.build();
    }

    public static Bundle saveState(AppCategoryListH5Activity suspendedState, Bundle bundle) {
        return AppCategoryListH5ActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(AppCategoryListH5Activity target, Bundle inState) {
        AppCategoryListH5ActivityBundler.restoreState(target, inState);
    }

    public static void inject(SelectCalendarOnlyShowWorkActivity target) {
        final SelectCalendarOnlyShowWorkActivityBundler.Parser parser = SelectCalendarOnlyShowWorkActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * eventBusId and workDataStr are both Strings, so their order is enforced only by position.
     */
    public static SelectCalendarOnlyShowWorkActivityBundler.Builder selectCalendarOnlyShowWorkActivity(String eventBusId, String workDataStr) {
        return SelectCalendarOnlyShowWorkActivityBundler.build().mEventBusId(eventBusId).mWorkDataStr(workDataStr);
    }

    public static Bundle saveState(SelectCalendarOnlyShowWorkActivity suspendedState, Bundle bundle) {
        return SelectCalendarOnlyShowWorkActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SelectCalendarOnlyShowWorkActivity target, Bundle inState) {
        SelectCalendarOnlyShowWorkActivityBundler.restoreState(target, inState);
    }

    public static void inject(WorkSheetDescDetailActivity target) {
        final WorkSheetDescDetailActivityBundler.Parser parser = WorkSheetDescDetailActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Only the control is required. It is stored through mControl.
     */
    public static WorkSheetDescDetailActivityBundler.Builder workSheetDescDetailActivity(WorksheetTemplateControl control) {
        return WorkSheetDescDetailActivityBundler.build().mControl(control);
    }

    public static Bundle saveState(WorkSheetDescDetailActivity suspendedState, Bundle bundle) {
        return WorkSheetDescDetailActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WorkSheetDescDetailActivity target, Bundle inState) {
        WorkSheetDescDetailActivityBundler.restoreState(target, inState);
    }

    public static void inject(PrivateDeploySettingActivity target) {
        final PrivateDeploySettingActivityBundler.Parser parser = PrivateDeploySettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * canExit is the only value required up front, and it is stored through mCanExit.
     */
    public static PrivateDeploySettingActivityBundler.Builder privateDeploySettingActivity(boolean canExit) {
        return PrivateDeploySettingActivityBundler.build().mCanExit(canExit);
    }

    public static Bundle saveState(PrivateDeploySettingActivity suspendedState, Bundle bundle) {
        return PrivateDeploySettingActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(PrivateDeploySettingActivity target, Bundle inState) {
        PrivateDeploySettingActivityBundler.restoreState(target, inState);
    }

    public static void inject(SelectCardShowControlsActivity target) {
        final SelectCardShowControlsActivityBundler.Parser parser = SelectCardShowControlsActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * selectedIds, eventBusId, appCardShowType and workSheetView are set in that order. The two
     * Strings are adjacent and can be swapped without a compile error.
     */
    public static SelectCardShowControlsActivityBundler.Builder selectCardShowControlsActivity(java.util.ArrayList<String> selectedIds, String eventBusId, String appCardShowType, WorkSheetView workSheetView) {
        return SelectCardShowControlsActivityBundler.build().mSelectedIds(selectedIds).mEventBusId(eventBusId).mAppCardShowType(appCardShowType).mWorkSheetView(workSheetView);
    }

    public static Bundle saveState(SelectCardShowControlsActivity suspendedState, Bundle bundle) {
        return SelectCardShowControlsActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SelectCardShowControlsActivity target, Bundle inState) {
        SelectCardShowControlsActivityBundler.restoreState(target, inState);
    }

    public static void inject(CompanyListFragment target) {
        final CompanyListFragmentBundler.Parser parser = CompanyListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * companies is set through a setter without the m prefix, unlike mFromClass and mFromEntityId.
     */
    public static CompanyListFragmentBundler.Builder companyListFragment(Class fromClass, String fromEntityId, java.util.ArrayList<Company> companies) {
        return CompanyListFragmentBundler.build().mFromClass(fromClass).mFromEntityId(fromEntityId).companies(companies);
    }

    public static Bundle saveState(CompanyListFragment suspendedState, Bundle bundle) {
        return CompanyListFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(CompanyListFragment target, Bundle inState) {
        CompanyListFragmentBundler.restoreState(target, inState);
    }

    public static void inject(SearchScheduleDataListFragment target) {
        final SearchScheduleDataListFragmentBundler.Parser parser = SearchScheduleDataListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * members is set through a setter without the m prefix; id is stored through mId.
     */
    public static SearchScheduleDataListFragmentBundler.Builder searchScheduleDataListFragment(Class mClass, String id, java.util.ArrayList<Contact> members) {
        return SearchScheduleDataListFragmentBundler.build().mClass(mClass).mId(id).members(members);
    }

    public static Bundle saveState(SearchScheduleDataListFragment suspendedState, Bundle bundle) {
        return SearchScheduleDataListFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SearchScheduleDataListFragment target, Bundle inState) {
        SearchScheduleDataListFragmentBundler.restoreState(target, inState);
    }

    public static void inject(WorkflowProgressV2Fragment target) {
        final WorkflowProgressV2FragmentBundler.Parser parser = WorkflowProgressV2FragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Six positional values, three of them adjacent booleans. Swapping needLoadFromNet, isAppAdmin
     * or isFromRow still compiles but sets the wrong flag, so keep the call order identical to the
     * parameter order. needLoadFromNet is set through a setter without the m prefix, unlike its
     * neighbours.
     */
    public static WorkflowProgressV2FragmentBundler.Builder workflowProgressV2Fragment(java.util.ArrayList<WorkflowBean> workflowBeans, NewWorkflowDetailInfoEntity entity, boolean needLoadFromNet, boolean isAppAdmin, boolean isFromRow, int innerClickPos) {
        return WorkflowProgressV2FragmentBundler.build().mWorkflowBeans(workflowBeans).mEntity(entity).needLoadFromNet(needLoadFromNet).mIsAppAdmin(isAppAdmin).mIsFromRow(isFromRow).mInnerClickPos(innerClickPos);
    }

    public static Bundle saveState(WorkflowProgressV2Fragment suspendedState, Bundle bundle) {
        return WorkflowProgressV2FragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WorkflowProgressV2Fragment target, Bundle inState) {
        WorkflowProgressV2FragmentBundler.restoreState(target, inState);
    }

    public static void inject(TaskFilterContainerFragment target) {
        final TaskFilterContainerFragmentBundler.Parser parser = TaskFilterContainerFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * startTask is stored through isStartTask, not an m-prefixed setter, while type goes to mType.
     */
    public static TaskFilterContainerFragmentBundler.Builder taskFilterContainerFragment(int type, boolean startTask) {
        return TaskFilterContainerFragmentBundler.build().mType(type).isStartTask(startTask);
    }

    public static Bundle saveState(TaskFilterContainerFragment suspendedState, Bundle bundle) {
        return TaskFilterContainerFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(TaskFilterContainerFragment target, Bundle inState) {
        TaskFilterContainerFragmentBundler.restoreState(target, inState);
    }

    public static void inject(MessagePostActivity target) {
        final MessagePostActivityBundler.Parser parser = MessagePostActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static MessagePostActivityBundler.Builder messagePostActivity() {
        return MessagePostActivityBundler.build();
    }

    public static Bundle saveState(MessagePostActivity suspendedState, Bundle bundle) {
        return MessagePostActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(MessagePostActivity target, Bundle inState) {
        MessagePostActivityBundler.restoreState(target, inState);
    }

    public static void inject(WorkSheetViewGroupListFragment target) {
        final WorkSheetViewGroupListFragmentBundler.Parser parser = WorkSheetViewGroupListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * isAppExpire and isAppLock are adjacent booleans, and a swap compiles silently. Note that
     * isAppExpire goes to a setter named isAppExpire while isAppLock goes to mIsAppLock.
     */
    public static WorkSheetViewGroupListFragmentBundler.Builder workSheetViewGroupListFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, java.util.ArrayList<WorkSheetControlPermission> controlPermissions, boolean isAppExpire, boolean isAppLock) {
        return WorkSheetViewGroupListFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).mControlPermissions(controlPermissions).isAppExpire(isAppExpire).mIsAppLock(isAppLock);
    }

    public static Bundle saveState(WorkSheetViewGroupListFragment suspendedState, Bundle bundle) {
        return WorkSheetViewGroupListFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WorkSheetViewGroupListFragment target, Bundle inState) {
        WorkSheetViewGroupListFragmentBundler.restoreState(target, inState);
    }

    public static void inject(MultipleLevelControlSelectDialogFragment target) {
        final MultipleLevelControlSelectDialogFragmentBundler.Parser parser = MultipleLevelControlSelectDialogFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Four String parameters in a row (appId, workSheetId, controlId, evnetBusId) can be passed in
     * the wrong order without a compile error. fromClass is stored through the mClass setter, and
     * evnetBusId is spelled as the generated setter expects.
     */
    public static MultipleLevelControlSelectDialogFragmentBundler.Builder multipleLevelControlSelectDialogFragment(String appId, String workSheetId, String controlId, String evnetBusId, Class fromClass) {
        return MultipleLevelControlSelectDialogFragmentBundler.build().mAppId(appId).mWorkSheetId(workSheetId).mControlId(controlId).mEvnetBusId(evnetBusId).mClass(fromClass);
    }

    public static Bundle saveState(MultipleLevelControlSelectDialogFragment suspendedState, Bundle bundle) {
        return MultipleLevelControlSelectDialogFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(MultipleLevelControlSelectDialogFragment target, Bundle inState) {
        MultipleLevelControlSelectDialogFragmentBundler.restoreState(target, inState);
    }

    public static void inject(SendGoogleMapAddressFragment target) {
        final SendGoogleMapAddressFragmentBundler.Parser parser = SendGoogleMapAddressFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * uniqueId is set through a setter without the m prefix; type goes to mType.
     */
    public static SendGoogleMapAddressFragmentBundler.Builder sendGoogleMapAddressFragment(String uniqueId, int type) {
        return SendGoogleMapAddressFragmentBundler.build().uniqueId(uniqueId).mType(type);
    }

    public static Bundle saveState(SendGoogleMapAddressFragment suspendedState, Bundle bundle) {
        return SendGoogleMapAddressFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SendGoogleMapAddressFragment target, Bundle inState) {
        SendGoogleMapAddressFragmentBundler.restoreState(target, inState);
    }

    public static void inject(TaskFileFragment target) {
        final TaskFileFragmentBundler.Parser parser = TaskFileFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * taskId and taskName are adjacent Strings and are checked only by position.
     */
    public static TaskFileFragmentBundler.Builder taskFileFragment(String taskId, String taskName) {
        return TaskFileFragmentBundler.build().mTaskId(taskId).mTaskName(taskName);
    }

    public static Bundle saveState(TaskFileFragment suspendedState, Bundle bundle) {
        return TaskFileFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(TaskFileFragment target, Bundle inState) {
        TaskFileFragmentBundler.restoreState(target, inState);
    }

    public static void inject(CollectionListActivity target) {
        final CollectionListActivityBundler.Parser parser = CollectionListActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * company and viewType are required here. Any other values must be set on the returned
     * builder.
     */
    public static CollectionListActivityBundler.Builder collectionListActivity(Company company, int viewType) {
        return CollectionListActivityBundler.build().mCompany(company).mViewType(viewType);
    }

    public static Bundle saveState(CollectionListActivity suspendedState, Bundle bundle) {
        return CollectionListActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(CollectionListActivity target, Bundle inState) {
        CollectionListActivityBundler.restoreState(target, inState);
    }
}
