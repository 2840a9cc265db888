/*
 * Hosts many unrelated detail screens in one activity, each shown as a single fragment inside the
 * detail_layout container. Callers use the static actionStart and startFragment helpers, which
 * build an Intent for this activity carrying either an int "type" extra or a "class" extra naming
 * a Fragment class, plus the extras that screen reads. onCreate reads these: a "class" extra is
 * instantiated by reflection, while initView switches on the type to create the matching fragment
 * and set the toolbar title. Helpers that need an answer start with one of the REQUEST_ codes, and
 * onActivityResult forwards results to the fragment registered with setResultCallbackFragment
 * before the superclass handles them. The type survives recreation through onSaveInstanceState.
 */
package com.lorbedor.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.FFile;
import com.lorbedor.app.models.Files;
import com.lorbedor.app.models.Folder;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.ui.addressbook.ContactListFragment;
import com.lorbedor.app.ui.chat.ChatAssistantInfoFragment;
import com.lorbedor.app.ui.chat.EmailBindFragment;
import com.lorbedor.app.ui.filecenter.FileCenterSettingFragment;
import com.lorbedor.app.ui.filecenter.FileDetailFragment;
import com.lorbedor.app.ui.post.TrendsListFragment;
import com.lorbedor.app.ui.schedule.ScheduleCategoryEditFragment;
import com.lorbedor.app.ui.schedule.ScheduleCategoryFragment;
import com.lorbedor.app.ui.schedule.ScheduleFilesFragment;
import com.lorbedor.app.ui.schedule.ScheduleListFragment;
import com.lorbedor.app.ui.schedule.ScheduleMemberFragment;
import com.lorbedor.app.ui.schedule.ScheduleSubscribeFragment;
import com.lorbedor.app.ui.schedule.ScheduleUnconfirmFragment;
import com.lorbedor.app.ui.setting.ApiSettingFragment;
import com.lorbedor.app.ui.setting.GroupNotificationSettingFragment;
import com.lorbedor.app.ui.setting.SystemSettingFragment;
import com.lorbedor.app.ui.task.TaskDetailFragment;
import com.lorbedor.app.ui.task.TaskFolderFragment;
import com.lorbedor.app.ui.task.TaskLinkedParentFragment;
import com.lorbedor.app.ui.task.TaskListFragment;
import com.lorbedor.app.ui.task.TaskMembersFragment;
import com.lorbedor.app.ui.task.TaskProjectApplyFragment;
import com.lorbedor.app.ui.task.TaskProjectApplyListFragment;
import com.lorbedor.app.ui.task.TaskProjectCreateFragment;
import com.lorbedor.app.ui.task.TaskProjectListFragment;
import com.lorbedor.app.ui.task.TaskProjectMemberFragment;
import com.lorbedor.app.ui.task.TaskProjectStageFragment;
import com.lorbedor.app.ui.task.TaskProjectVisibilityFragment;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.dalteza.log.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Single host activity; mToolbar, initToolBar and initSpinner are inherited, and the screen shown
 * is decided once per onCreate from the launching intent.
 */
public class DetailActivity extends BaseActivity {

    /**
     * Screen selectors stored under the "type" extra and matched in initView's switch. Values are
     * grouped by area: 1001 to 1006 for general and settings screens, 11xx for schedule, 12xx for
     * task, 14xx for the file center and 1500 for the chat assistant. A value that no case
     * matches, including the -1 default, leaves the container empty unless a "class" extra
     * supplied a fragment.
     */
    public static final int TYPE_TRENDS_LIST = 1001;
    public static final int TYPE_SET_ME = 1002;
    public static final int TYPE_APP_SETTING = 1003;

    /**
     * api设置
     */
    public static final int TYPE_API_SETTING = 1004;

    /**
     * 群消息接收设置
     */
    public static final int TYPE_GROUP_NOTIFICATION_SETTING = 1005;

    /**
     * 邮箱绑定设置
     */
    public static final int TYPE_EMAIL_BIND = 1006;

    /**
     * 日程分类
     */
    public static final int TYPE_SCHEDULE_CATEGORY = 1100;
    /**
     * 日程分类编辑
     */
    public static final int TYPE_SCHEDULE_CATEGORY_EDIT = 1101;
    /**
     * 日程分类订阅
     */
    public static final int TYPE_SCHEDULE_SUBSCRIBE = 1102;
    /**
     * 日程分类待确认日程列表
     */
    public static final int TYPE_SCHEDULE_UNCONFIRM = 1103;
    /**
     * 日程列表
     */
    public static final int TYPE_SCHEDULE_LIST = 1106;
    /**
     * 日程成员选择
     */
    public static final int TYPE_SCHEDULE_MEMBER = 1107;
    /**
     * 日程附件列表
     */
    public static final int TYPE_SCHEDULE_FILES_LIST = 1108;

    /**
     * 任务工作表列表
     */
    public static final int TYPE_TASK_PROJECT_LIST = 1200;
    /**
     * 任务列表
     */
    public static final int TYPE_TASK_LIST = 1202;
    /**
     * 任务详情
     */
    public static final int TYPE_TASK_DETAIL = 1204;
    /**
     * 任务parent
     */
    public static final int TYPE_TASK_LINKED_PARENT = 1205;
    /**
     * 任务负责人添加和成员编辑
     */
    public static final int TYPE_TASK_MEMBERS = 1206;
    /**
     * 新建工作表
     */
    public static final int TYPE_TASK_PROJECT_CREATE = 1207;
    /**
     * 任务工作表选择
     */
    public static final int TYPE_TASK_FFILE_LIST = 1209;
    /**
     * 任务工作表可见范围
     */
    public static final int TYPE_TASK_PROJECT_VISIBILITY = 1210;
    /**
     * 任务工作表申请
     */
    public static final int TYPE_TASK_PROJECT_APPLY = 1211;
    /**
     * 任务工作表申请加入审核列表
     */
    public static final int TYPE_TASK_PROJECT_APPLY_LIST = 1212;
    /**
     * 任务工作表阶段设置
     */
    public static final int TYPE_TASK_PROJECT_STAGE = 1213;
    /**
     * 任务工作表成员选择
     */
    public static final int TYPE_TASK_PROJECT_MEMBER = 1214;

    /**
     * File center screens: 1400 opens FileCenterSettingFragment and 1401 opens FileDetailFragment
     * with the id passed under "param_file_id".
     */
    public static final int TYPE_FILE_CENTER_SETTING = 1400;
    public static final int TYPE_FILE_CENTER_FILE_DETAIL = 1401;

    /**
     * 聊天助手
     */
    public static final int TYPE_CHAT_ASSISTANT_INFO = 1500;

    /**
     * Result codes in the 10001 to 10006 range, kept apart from the small request codes; none of
     * them is set in this class, they are shared constants for the hosted screens and their
     * callers.
     */
    public static final int RESULT_PROJECT_EDIT = 10001;
    /**
     * 返回删除了工作表
     */
    public static final int RESULT_PROJECT_DELETE = 10002;
    /**
     * 返回删除了日程分类
     */
    public static final int RESULT_SCHEDULE_CATEGORY_DELETE = 10003;
    /**
     * 编辑了日程分类
     */
    public static final int RESULT_SCHEDULE_CATEGORY_EDIT = 10004;
    /**
     * 日程分类添加了新的日程分类
     */
    public static final int RESULT_SCHEDULE_CATEGORY_ADD = 10005;
    /**
     * 待确认进行了操作
     */
    public static final int RESULT_TASK_TO_BE_CHARGE = 10006;

    /**
     * Request codes passed to startActivityForResult by the helpers: 1xx for schedule screens, 4xx
     * for task screens and 301 for the personal settings screen. Each value is distinct, so a
     * caller's onActivityResult can tell which screen answered.
     */
    public static final int REQUEST_SCHEDULE_CATEGORY = 101;
    public static final int REQUEST_SCHEDULE_CATEGORY_EDIT = 102;
    public static final int REQUEST_SCHEDULE_MEMBER = 103;
    public static final int REQUEST_SCHEDULE_CREATE = 104;
    public static final int REQUEST_SCHEDULE_EDIT = 105;
    public static final int REQUEST_SCHEDULE_DETAIL = 106;
    public static final int REQUEST_SCHEDULE_LIST_SHARE = 107;
    public static final int REQUEST_TASK_PROJECT_LIST = 403;
    public static final int REQUEST_TASK_DETAIL = 401;
    public static final int REQUEST_TASK_LINKED_PARENT = 402;
    public static final int REQUEST_TASK_EDIT_MEMBERS = 404;
    public static final int REQUEST_TASK_PROJECT_CREATE = 406;
    public static final int REQUEST_TASK_CREATE = 407;
    public static final int REQUEST_TASK_FFILE_LIST = 408;
    public static final int REQUEST_TASK_PROJECT_VISIBILITY = 409;
    public static final int REQUEST_TASK_PROJECT_APPLY = 414;
    public static final int REQUEST_TASK_PROJECT_APPLY_LIST = 410;
    public static final int REQUEST_TASK_PROJECT_STAGE = 411;
    public static final int REQUEST_TASK_PROJECT_MEMBER = 412;
    public static final int REQUEST_TASK_LIST_SHARE = 413;

    /**
     * Used by actionStartSetMe.
     */
    public static final int REQUEST_SET_ME = 301;

    /**
     * The launching intent, cached in onCreate; initView reads extras through it and through
     * getIntent(), which refer to the same intent unless setIntent is called.
     */
    public Intent intent;
    /**
     * Screen selector taken from the intent's "type" extra (default -1) or, on recreation, from
     * the saved state; onMenuOpened also checks it.
     */
    private int type;
    private Spinner spinner;
    private View spinnerContainer;
    ContactListFragment contactFragment;
    /**
     * Fragment that sees every onActivityResult call of this activity first; it is set only
     * through setResultCallbackFragment, which initView calls for the trends list.
     */
    private Fragment mResultCallbackFragment;
    public Fragment currentFragment;
    /**
     * Listener stored by setOnToolbarDoubleClickListener; nothing else in this class assigns it.
     */
    DoubleClickListener mOnToolbarDoubleClickListener;

    /**
     * Set in onCreate only when the fragment built from a "class" extra implements
     * ToolbarCallback; onStart then hands it the toolbar.
     */
    ToolbarCallback fragmentCallback;

    /**
     * 动态列表
     */
    public static void actionStartTrendsList(Context context, int status, String id, String name) {
        // The trends list reads "status" (default -1 when absent), "id" and "name"; the name
        // becomes the toolbar title.
        Intent intent = getIntentByType(context, TYPE_TRENDS_LIST);
        intent.putExtra("status", status);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Needs no extras beyond the type; initView shows ScheduleSubscribeFragment.
     */
    public static void actionStartCalendarSubscribe(Context context) {
        context.startActivity(getIntentByType(context, TYPE_SCHEDULE_SUBSCRIBE));
    }

    /**
     * Each flag is OR-ed into the intent's flags, so several flags combine; with none passed the
     * intent keeps its default flags. A caller without an activity context can pass
     * FLAG_ACTIVITY_NEW_TASK here.
     */
    public static void actionStartScheduleUnConfirm(Context context, int... flags) {
        Intent intent = getIntentByType(context, TYPE_SCHEDULE_UNCONFIRM);
        if (flags != null && flags.length > 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    /**
     * The list travels as a Serializable extra under ScheduleFilesFragment.ARG_FILES and is cast
     * back to ArrayList<Files> in initView.
     */
    public static void actionStartScheduleFiles(Activity activity, ArrayList<Files> files) {
        Intent intent = getIntentByType(activity, TYPE_SCHEDULE_FILES_LIST);
        intent.putExtra(ScheduleFilesFragment.ARG_FILES, files);
        activity.startActivity(intent);
    }

    /**
     * 冲突日程列表
     */
    public static void actionStartScheduleConflict(Context context, @NonNull Bundle bundle) {
        // The caller's own bundle gains the "scheduleListType" key before its entries are copied
        // into the intent, so it is modified as a side effect.
        Intent intent = getIntentByType(context, TYPE_SCHEDULE_LIST);
        bundle.putSerializable("scheduleListType", ScheduleListFragment.ScheduleListType.CONFLICT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 分享日程列表
     */
    public static void actionStartScheduleForShare(Fragment fragment) {
        // Started through the fragment so its onActivityResult receives
        // REQUEST_SCHEDULE_LIST_SHARE; the SHARE type makes initView set the schedule title.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_SCHEDULE_LIST);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scheduleListType", ScheduleListFragment.ScheduleListType.SHARE);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_SCHEDULE_LIST_SHARE);
    }

    /**
     * 选择日程分类
     */
    public static void actionStartCalendarCategoryForResult(Activity activity, boolean isMultipleSelect, ArrayList<ScheduleCategory> mScheduleCategories) {
        // Both overloads build the same extras; "isMultipleSelect" also chooses the toolbar title
        // in initView, and the whole bundle is handed to ScheduleCategoryFragment.
        Intent intent = getIntentByType(activity, TYPE_SCHEDULE_CATEGORY);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultipleSelect", isMultipleSelect);
        bundle.putSerializable("scheduleCategories", mScheduleCategories);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_SCHEDULE_CATEGORY);
    }

    /**
     * 选择日程分类
     */
    public static void actionStartCalendarCategoryForResult(Fragment fragment, boolean isMultipleSelect, ArrayList<ScheduleCategory> mScheduleCategories) {
        // Fragment variant; starting through the fragment routes the REQUEST_SCHEDULE_CATEGORY
        // result to that fragment's onActivityResult.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_SCHEDULE_CATEGORY);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultipleSelect", isMultipleSelect);
        bundle.putSerializable("scheduleCategories", mScheduleCategories);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_SCHEDULE_CATEGORY);
    }

    /**
     * 新建或编辑日程分类
     *
     * @param isEdit 是否是编辑
     */
    public static void actionStartCalendarCategoryEditFromFragment(Fragment fragment, boolean isEdit, ScheduleCategory scheduleCategory) {
        // "isEdit" true titles the screen with the modify string and false with the add string;
        // the category is read back as a plain Serializable.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_SCHEDULE_CATEGORY_EDIT);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("scheduleCategory", scheduleCategory);
        fragment.startActivityForResult(intent, REQUEST_SCHEDULE_CATEGORY_EDIT);
    }

    /**
     * 日程选择成员
     */
    public static void actionStartScheduleMember(Activity activity, ScheduleDetail scheduleDetail) {
        // The schedule detail goes under "schedule_detail", and the whole extras bundle becomes
        // ScheduleMemberFragment's input.
        Intent intent = getIntentByType(activity, TYPE_SCHEDULE_MEMBER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("schedule_detail", scheduleDetail);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_SCHEDULE_MEMBER);
    }

    /**
     *选择工作表
     */
    public static void actionStartTaskProjectListForResult(Activity activity, TaskProjectListFragment.ProjectListFragmentType projectListFragmentType,
                                                           String title) {
        // The list type goes on the intent directly while the title goes into a bundle that is
        // merged in, so both end up in the same extras. A null or empty title is left out, and
        // initView then falls back to the task_project_list string.
        Intent intent = getIntentByType(activity, TYPE_TASK_PROJECT_LIST);
        intent.putExtra("projectListFragmentType", projectListFragmentType);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_TASK_PROJECT_LIST);
    }

    /**
     *选择工作表
     */
    public static void actionStartTaskProjectListForResult(Fragment fragment, TaskProjectListFragment.ProjectListFragmentType projectListFragmentType,
                                                           String title) {
        // Fragment-started twin of the overload above; the result returns to the fragment under
        // REQUEST_TASK_PROJECT_LIST.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_LIST);
        intent.putExtra("projectListFragmentType", projectListFragmentType);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) bundle.putString("title", title);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_PROJECT_LIST);
    }
    /**
     *选择工作表
     */
    public static void actionStartTaskProjectListForResult(Activity activity, TaskProjectListFragment.ProjectListFragmentType projectListFragmentType,
                                                           String title, ArrayList<Folder> folders) {
        // Adds an optional "folders" list; null folders are simply omitted.
        Intent intent = getIntentByType(activity, TYPE_TASK_PROJECT_LIST);
        intent.putExtra("projectListFragmentType", projectListFragmentType);
        Bundle bundle = new Bundle();
        if (folders != null) bundle.putSerializable("folders", folders);
        if (!TextUtils.isEmpty(title)) bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_TASK_PROJECT_LIST);
    }
    /**
     *选择工作表
     */
    public static void actionStartTaskProjectListForResult(Activity activity, TaskProjectListFragment.ProjectListFragmentType projectListFragmentType,
                                                           String title, FFile selectedFFile, ArrayList<Folder>folders) {
        // Adds the selected item under "fFile"; each optional value is stored only when present,
        // so TaskProjectListFragment sees missing keys rather than null values.
        Intent intent = getIntentByType(activity, TYPE_TASK_PROJECT_LIST);
        intent.putExtra("projectListFragmentType", projectListFragmentType);
        Bundle bundle = new Bundle();
        if (selectedFFile != null) bundle.putSerializable("fFile", selectedFFile);
        if (folders != null) bundle.putSerializable("folders", folders);
        if (!TextUtils.isEmpty(title)) bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_TASK_PROJECT_LIST);
    }

    /**
     * 任务选择工作表
     */
    public static void actionStartTaskFFileListForResult(Fragment fragment, @NonNull TaskProjectCreateFragment.TaskProjectCreateFragmentType taskProjectCreateFragmentType, String fFileId) {
        // Opens TaskFolderFragment with the create type; "fFileId" is included only when
        // non-empty.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_FFILE_LIST);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskProjectCreateFragmentType", taskProjectCreateFragmentType);
        if (!TextUtils.isEmpty(fFileId)){
            bundle.putString("fFileId",fFileId);
        }
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_FFILE_LIST);
    }

    public static void actionStartSetMe(Activity activity) {
        // Only a request code is sent; initView shows SetMeFragment for this type.
        Intent intent = getIntentByType(activity, TYPE_SET_ME);
        activity.startActivityForResult(intent, REQUEST_SET_ME);
    }

    public static void actionStartTaskList(Context context, int filterType, String sharePostID
            , ArrayList<Folder> listFolders, String folderID) {
        // Always uses the DEFAULT list type, which makes initView show the drop-down spinner
        // instead of a fixed title. "u_id" and "t_folderID" are added only when non-empty, while
        // "folders" is stored even when null.
        Intent intent = getIntentByType(context, TYPE_TASK_LIST);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskListFragmentType", TaskListFragment.TaskListFragmentType.DEFAULT);
        bundle.putInt("filter_type", filterType);
        if (!TextUtils.isEmpty(sharePostID))
            bundle.putString("u_id", sharePostID);
        if (!TextUtils.isEmpty(folderID))
            bundle.putString("t_folderID", folderID);

        bundle.putSerializable("folders", listFolders);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void actionStartTaskListForShare(Fragment fragment) {
        // Uses the SHARE list type with a fixed filter_type of 6 and starts through the fragment,
        // so the result comes back to it under REQUEST_TASK_LIST_SHARE; the toolbar then shows the
        // task_list title and no spinner.
        Intent intent = getIntentByType(fragment.getContext(), TYPE_TASK_LIST);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskListFragmentType", TaskListFragment.TaskListFragmentType.SHARE);
        bundle.putInt("filter_type", 6);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_LIST_SHARE);
    }

    public static void actionStartTaskDetail(Context context, @NonNull String id, int... flags) {
        // Stores the id under "t_id" like the for-result variants below; flags combine as in
        // actionStartScheduleUnConfirm.
        Intent intent = getIntentByType(context, TYPE_TASK_DETAIL);
        Bundle bundle = new Bundle();
        bundle.putSerializable("t_id", id);
        intent.putExtras(bundle);
        if (flags != null && flags.length > 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    public static void actionStartTaskDetailForResult(Fragment fragment, @NonNull String id) {
        // The fragment and activity variants differ only in which onActivityResult receives
        // REQUEST_TASK_DETAIL.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_DETAIL);
        Bundle bundle = new Bundle();
        bundle.putString("t_id", id);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_DETAIL);
    }

    public static void actionStartTaskDetailForResult(Activity activity, @NonNull String id) {
        Intent intent = getIntentByType(activity, TYPE_TASK_DETAIL);
        Bundle bundle = new Bundle();
        bundle.putString("t_id", id);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_TASK_DETAIL);
    }

    public static void actionStartTaskLinkedParentForResult(Fragment fragment, @NonNull String id) {
        // TaskLinkedParentFragment receives the task id under "t_id" through the extras.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_LINKED_PARENT);
        Bundle bundle = new Bundle();
        bundle.putString("t_id", id);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_LINKED_PARENT);
    }

    /**
     * 添加负责人，编辑成员
     */
    public static void actionStartTaskMembersForResult(Fragment fragment, @NonNull Task task, List<User> users) {
        // The List is cast to Serializable, so the caller must pass a Serializable implementation
        // such as ArrayList or the cast throws ClassCastException; a null list is left out.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_MEMBERS);
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        if (users!=null) bundle.putSerializable("users", (Serializable) users);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_EDIT_MEMBERS);
    }

    /**
     * 创建工作表
     */
    public static void actionStartTaskProjectCreate(Fragment fragment, @NonNull TaskProjectCreateFragment.TaskProjectCreateFragmentType taskProjectCreateFragmentType
            , String folderId) {
        // Delegates to the Activity overload using the fragment's host, which calls startActivity
        // without a request code, so no result is delivered to either.
        actionStartTaskProjectCreate(fragment.getActivity(), taskProjectCreateFragmentType, folderId);
    }

    /**
     * 创建工作表
     */
    public static void actionStartTaskProjectCreate(Activity activity, @NonNull TaskProjectCreateFragment.TaskProjectCreateFragmentType taskProjectCreateFragmentType
            , String folderId) {
        // The folder id, a String, is stored with putSerializable and only when non-empty; the
        // type selects the Create or Edit title in initView.
        Intent intent = getIntentByType(activity, TYPE_TASK_PROJECT_CREATE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskProjectCreateFragmentType", taskProjectCreateFragmentType);
        if (!TextUtils.isEmpty(folderId))
            bundle.putSerializable("folderId", folderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 创建工作表
     */
    public static void actionStartTaskProjectCreateForResult(Fragment fragment, @NonNull TaskProjectCreateFragment.TaskProjectCreateFragmentType taskProjectCreateFragmentType,
                                                             String folderId) {
        // Unlike actionStartTaskProjectCreate, this starts for a result with
        // REQUEST_TASK_PROJECT_CREATE and routes it to the fragment.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_CREATE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskProjectCreateFragmentType", taskProjectCreateFragmentType);
        if (!TextUtils.isEmpty(folderId))
            bundle.putSerializable("folderId", folderId);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_PROJECT_CREATE);
    }

    /**
     * 创建工作表
     */
    public static void actionStartTaskProjectCreateForResult(Activity activity, @NonNull TaskProjectCreateFragment.TaskProjectCreateFragmentType taskProjectCreateFragmentType,
                                                             String folderId) {
        // Activity twin of the method above; the result goes to the activity's onActivityResult.
        Intent intent = getIntentByType(activity, TYPE_TASK_PROJECT_CREATE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskProjectCreateFragmentType", taskProjectCreateFragmentType);
        if (!TextUtils.isEmpty(folderId))
            bundle.putSerializable("folderId", folderId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_TASK_PROJECT_CREATE);
    }
    /**
     *  任务工作表可见范围
     */
    public static void actionStartTaskProjectVisibilityForResult(Fragment fragment, Folder folder) {
        // Passes the folder under "folder"; the extras become TaskProjectVisibilityFragment's
        // input.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_VISIBILITY);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_PROJECT_VISIBILITY);
    }

    public static void actionStartTaskProjectApply(Fragment fragment, @NonNull Folder folder) {
        // Both overloads start for a REQUEST_TASK_PROJECT_APPLY result and differ only in the
        // receiver.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_APPLY);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_PROJECT_APPLY);
    }

    public static void actionStartTaskProjectApply(Activity activity, @NonNull Folder folder) {
        Intent intent = getIntentByType(activity, TYPE_TASK_PROJECT_APPLY);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_TASK_PROJECT_APPLY);
    }

    public static void actionStartTaskProjectApplyList(Fragment fragment, @NonNull String folderId) {
        // Sends only the id under "folderId" and starts without a request code, whereas the
        // for-result variant below sends the whole folder under "folder"; the same
        // TaskProjectApplyListFragment receives either form.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_APPLY_LIST);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folderId", folderId);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * 工作表申请审核列表
     */
    public static void actionStartTaskProjectApplyListForResult(Fragment fragment, @NonNull Folder folder) {
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_APPLY_LIST);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_PROJECT_APPLY_LIST);
    }

    public static void actionStartTaskProjectStageForResult(Fragment fragment, @NonNull Folder folder) {
        // The folder goes under "folder" and the answer returns to the fragment as
        // REQUEST_TASK_PROJECT_STAGE.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_STAGE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_PROJECT_STAGE);
    }

    public static void actionStartTaskProjectMemberForResult(Fragment fragment, @NonNull TaskProjectCreateFragment.TaskProjectCreateFragmentType taskProjectCreateFragmentType,
                                                             Folder folder) {
        // Carries both the create type and the folder so TaskProjectMemberFragment gets them in
        // one bundle.
        Intent intent = getIntentByType(fragment.getActivity(), TYPE_TASK_PROJECT_MEMBER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskProjectCreateFragmentType", taskProjectCreateFragmentType);
        bundle.putSerializable("folder", folder);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_TASK_PROJECT_MEMBER);
    }

    public static void actionStartFileCenterSetting(Context context) {
        // Needs no extras; initView shows FileCenterSettingFragment.
        context.startActivity(getIntentByType(context, TYPE_FILE_CENTER_SETTING));
    }

    public static void actionStartFileDetail(Context context, String id) {
        Intent intent = getIntentByType(context, TYPE_FILE_CENTER_FILE_DETAIL);
        intent.putExtra("param_file_id", id);
        context.startActivity(intent);
    }

    /**
     * 系统设置
     */
    public static void actionStartAppSetting(Context context) {
        // This and the three settings helpers below carry only the type; initView builds each
        // settings fragment with newInstance() and no arguments.
        context.startActivity(getIntentByType(context, TYPE_APP_SETTING));
    }

    /**
     * api设置
     */
    public static void actionStartAPISetting(Context context) {
        context.startActivity(getIntentByType(context, TYPE_API_SETTING));
    }

    /**
     * 群消息接收设置
     */
    public static void actionStartGroupNotificationSetting(Context context) {
        context.startActivity(getIntentByType(context, TYPE_GROUP_NOTIFICATION_SETTING));
    }

    /**
     * 邮箱绑定
     */
    public static void actionStartEmailBind(Context context) {
        context.startActivity(getIntentByType(context, TYPE_EMAIL_BIND));
    }

    /**
     * 聊天助手详情
     */
    public static void actionStartChatAssistantInfo(Context context, @NonNull Session session) {
        // The session is stored under its class's simple name, "Session", and the whole extras go
        // to ChatAssistantInfoFragment.
        Intent intent = getIntentByType(context, TYPE_CHAT_ASSISTANT_INFO);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Session.class.getSimpleName(), session);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent getIntentByType(Context context, int type) {
        // Base for every type-based helper: an explicit intent for this class with the "type"
        // extra that onCreate reads, defaulting to -1 when absent.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static void startFragment(Context context, Class clazz, Bundle bundle) {
        // Generic path: the Class object is Serializable and travels under "class"; onCreate
        // creates it with its no-arg constructor. The optional bundle is merged into the intent's
        // extras, not set as fragment arguments, so the fragment must read it from the activity's
        // intent. "type" is not set, so it stays -1 and initView adds no fragment of its own.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("class", clazz);
        if (null != bundle)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFragment(Context context, Class clazz, Bundle bundle, int... flags) {
        // Same as the overload above, with each flag OR-ed into the intent.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("class", clazz);
        if (null != bundle)
            intent.putExtras(bundle);
        if (flags != null && flags.length > 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    public static void startFragmentForResult(Context context, Class clazz, int requestCode, Bundle bundle) {
        // context is cast to Activity, so passing an application or service context throws
        // ClassCastException.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("class", clazz);
        if (null != bundle)
            intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startFragmentForResult(Fragment fragment, Class clazz, int requestCode, Bundle bundle) {
        // Fragment-started variant, so the result returns to the fragment under requestCode.
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("class", clazz);
        if (null != bundle)
            intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the detail_layout container into which every fragment below is
        // placed.
        setContentView(R.layout.activity_empty);
        intent = getIntent();

        // The intent value is read first with -1 as default; on recreation it is overwritten by
        // the saved value, which getInt returns as 0 if the key is absent.
        type = getIntent().getIntExtra("type", -1);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            L.i("savedInstanceState起作用了(●'◡'●)ﾉ♥" + type);
        }
        // Intents from the helpers always carry at least "type" or "class", so getExtras is
        // non-null for them.
        if (getIntent().getExtras().containsKey("class")) {
            Class clazz = (Class) getIntent().getSerializableExtra("class");
            try {
                // On recreation the fragment manager has already restored the previous fragment
                // into detail_layout, so it is looked up and reused instead of adding a second
                // copy; on a fresh start no lookup is done.
                Fragment fragment = savedInstanceState != null ? getSupportFragmentManager().findFragmentById(R.id.detail_layout) : null;
                if (fragment == null) {
                    // The class must be a support Fragment subclass with a public no-arg
                    // constructor; if instantiation fails, the caught exceptions are printed and
                    // the container stays empty.
                    fragment = (Fragment) clazz.newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.detail_layout, fragment).commit();
                }
                // Checked for both new and reused fragments, so the toolbar callback is
                // reconnected after recreation.
                if (fragment instanceof ToolbarCallback)
                    fragmentCallback = (ToolbarCallback) fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        // Order matters: initView calls initToolBar before touching mToolbar, and setListener then
        // attaches to that same toolbar.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has created the toolbar, so the fragment is handed
        // the toolbar each time the activity becomes visible again.
        if (fragmentCallback != null) {
            fragmentCallback.attachToolbar(mToolbar);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the type so onCreate can restore it if the system recreates the activity.
        outState.putInt("type", type);
        L.i("savedInstanceState起作用了(●'◡'●)ﾉ♥" + type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.i("activity_____" + requestCode + "__" + resultCode);
        // The registered fragment sees every result, with the code exactly as this activity
        // received it, before super lets the support library dispatch results of requests that
        // fragments started themselves.
        if (mResultCallbackFragment != null)
            mResultCallbackFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Only the task detail screen records the "task_detail_menu_done" tracking event when the
        // menu opens; the menu still opens normally through super.
        if (type == TYPE_TASK_DETAIL) {
            UmengBuryUtil.bury("task_detail_menu_done");
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void initView() {
        // initToolBar must run first, since every case below sets a title on mToolbar.
        initToolBar();

        // Each case replaces whatever sits in detail_layout with a new fragment and sets the
        // title. This runs on every onCreate, including recreation; for a "class"-launched screen
        // type is -1, so no case matches.
        switch (type) {
            case TYPE_SET_ME:
                SetMeFragment setMeFragment = SetMeFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, setMeFragment).commit();
                mToolbar.setTitle(R.string.personal_info_setting);
                break;
            case TYPE_TRENDS_LIST:
                int status = getIntent().getIntExtra("status", -1);
                String id = getIntent().getStringExtra("id");
                TrendsListFragment trendsListFragment = TrendsListFragment.newInstance(status, id);
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, trendsListFragment).commit();
                String name = getIntent().getStringExtra("name");
                // An empty or missing name becomes a single space, so the toolbar title is never
                // set to an empty string.
                if (TextUtils.isEmpty(name)) name = " ";
                mToolbar.setTitle(name);
                // Registers the trends fragment so onActivityResult forwards results to it.
                setResultCallbackFragment(trendsListFragment);
                break;
            case TYPE_SCHEDULE_SUBSCRIBE:
                ScheduleSubscribeFragment scheduleSubscribeFragment = ScheduleSubscribeFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, scheduleSubscribeFragment).commit();
                mToolbar.setTitle(getString(R.string.schedule_subscribe));
                break;
            case TYPE_SCHEDULE_UNCONFIRM:
                ScheduleUnconfirmFragment scheduleUnconfirmFragment = ScheduleUnconfirmFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, scheduleUnconfirmFragment).commit();
                mToolbar.setTitle(getString(R.string.schedule_unconfirm));
                break;
            case TYPE_SCHEDULE_CATEGORY:
                // Example: isMultipleSelect true gives the schedule_category title, while false or
                // absent gives schedule_category_edit; the full extras go to the fragment.
                boolean isMultipleSelect = getIntent().getExtras().getBoolean("isMultipleSelect", false);
                ScheduleCategoryFragment scheduleCategoryFragment = ScheduleCategoryFragment.newInstance(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, scheduleCategoryFragment).commit();
                if (isMultipleSelect)
                    mToolbar.setTitle(getString(R.string.schedule_category));
                else
                    mToolbar.setTitle(getString(R.string.schedule_category_edit));
                break;
            case TYPE_SCHEDULE_CATEGORY_EDIT:
                boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
                // The category is read as a plain Serializable and passed unchanged to the edit
                // fragment, together with isEdit.
                Serializable scheduleCategory = getIntent().getSerializableExtra("scheduleCategory");
                ScheduleCategoryEditFragment scheduleCategoryEditFragment = ScheduleCategoryEditFragment.newInstance(isEdit, scheduleCategory);
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, scheduleCategoryEditFragment).commit();
                if (isEdit)
                    mToolbar.setTitle(getString(R.string.modify));
                else
                    mToolbar.setTitle(getString(R.string.schedule_category_edit_add));
                break;
            case TYPE_SCHEDULE_MEMBER:
                ScheduleMemberFragment scheduleMemberFragment = ScheduleMemberFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, scheduleMemberFragment).commit();
                mToolbar.setTitle(getString(R.string.schedule_member));
                break;
            case TYPE_SCHEDULE_LIST:
                // The fragment always receives CONFLICT as its first argument together with the
                // extras, which also hold the "scheduleListType" chosen by the launcher; that
                // extra alone decides the title below.
                ScheduleListFragment scheduleListFragment = ScheduleListFragment.newInstance(ScheduleListFragment.ScheduleListType.CONFLICT, intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, scheduleListFragment).commit();
                ScheduleListFragment.ScheduleListType scheduleListType = (ScheduleListFragment.ScheduleListType) intent.getExtras().getSerializable("scheduleListType");
                // A missing type leaves the title unset; CONFLICT and SHARE each map to their own
                // string.
                if (scheduleListType != null) {
                    switch (scheduleListType) {
                        case CONFLICT:
                            mToolbar.setTitle(getString(R.string.schedule_conflict));
                            break;
                        case SHARE:
                            mToolbar.setTitle(getString(R.string.schedule));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case TYPE_SCHEDULE_FILES_LIST:
                // Cast back from the Serializable extra; an absent extra yields null for the
                // fragment.
                ScheduleFilesFragment scheduleFilesFragment = ScheduleFilesFragment.newInstance((ArrayList<Files>) intent.getSerializableExtra(ScheduleFilesFragment.ARG_FILES));
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, scheduleFilesFragment).commit();
                mToolbar.setTitle(getString(R.string.attachment));
                break;
            case TYPE_TASK_PROJECT_LIST:
                TaskProjectListFragment.ProjectListFragmentType projectListFragmentType = (TaskProjectListFragment.ProjectListFragmentType) getIntent().getSerializableExtra("projectListFragmentType");
                // getString with a default returns the task_project_list string when "title" is
                // absent, which is the case whenever the launcher's title was null or empty.
                String title = getIntent().getExtras().getString("title", ResUtil.getStringRes(R.string.task_project_list));
                mToolbar.setTitle(title);
                TaskProjectListFragment taskProjectListFragment = TaskProjectListFragment.newInstance(projectListFragmentType, getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectListFragment).commit();
                break;
            case TYPE_TASK_LIST:
                TaskListFragment taskListFragment = TaskListFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskListFragment).commit();
                // SHARE shows a fixed task_list title; DEFAULT builds a drop-down from the
                // task_list_drop_down_list array whose listener is given this activity and the
                // task list fragment. A missing type leaves the toolbar untouched.
                TaskListFragment.TaskListFragmentType taskListFragmentType = (TaskListFragment.TaskListFragmentType) intent.getExtras().getSerializable("taskListFragmentType");
                if (taskListFragmentType != null) {
                    switch (taskListFragmentType) {
                        case SHARE:
                            mToolbar.setTitle(R.string.task_list);
                            break;
                        case DEFAULT:
                            initSpinner(R.array.task_list_drop_down_list, new TaskListSpinnerListener(this, taskListFragment));
                            break;
                    }
                }
                break;
            case TYPE_TASK_DETAIL:
                TaskDetailFragment taskDetailFragment = TaskDetailFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskDetailFragment).commit();
                mToolbar.setTitle(R.string.task_detail);
                break;
            case TYPE_TASK_LINKED_PARENT:
                TaskLinkedParentFragment taskLinkedParentFragment = TaskLinkedParentFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskLinkedParentFragment).commit();
                mToolbar.setTitle(R.string.task_linked_parent);
                break;
            case TYPE_TASK_MEMBERS:
                TaskMembersFragment taskMembersFragment = TaskMembersFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskMembersFragment).commit();
                mToolbar.setTitle(R.string.task_members);
                break;
            case TYPE_TASK_PROJECT_CREATE:
                TaskProjectCreateFragment taskProjectCreateFragment = TaskProjectCreateFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectCreateFragment).commit();
                // Create and Edit each have their own title; a missing type leaves the title
                // unset.
                TaskProjectCreateFragment.TaskProjectCreateFragmentType createFragmentType = (TaskProjectCreateFragment.TaskProjectCreateFragmentType) intent.getExtras().getSerializable("taskProjectCreateFragmentType");
                if (createFragmentType != null) {
                    switch (createFragmentType) {
                        case Create:
                            mToolbar.setTitle(R.string.task_create_project);
                            break;
                        case Edit:
                            mToolbar.setTitle(R.string.task_edit_project);
                            break;
                    }
                }
                break;
            case TYPE_TASK_FFILE_LIST:
                mToolbar.setTitle(R.string.task_folder);
                // TaskFolderFragment receives all extras, including the create type and the
                // optional "fFileId".
                TaskFolderFragment taskProjectListFragment_folder = TaskFolderFragment.newInstance(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectListFragment_folder).commit();
                break;
            case TYPE_TASK_PROJECT_VISIBILITY:
                TaskProjectVisibilityFragment taskProjectVisibilityFragment = TaskProjectVisibilityFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectVisibilityFragment).commit();
                mToolbar.setTitle(R.string.task_project_visibility);
                break;
            case TYPE_TASK_PROJECT_APPLY:
                TaskProjectApplyFragment taskProjectApplyFragment = TaskProjectApplyFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectApplyFragment).commit();
                mToolbar.setTitle(R.string.task_apply_for_project);
                break;
            case TYPE_TASK_PROJECT_APPLY_LIST:
                TaskProjectApplyListFragment taskProjectApplyListFragment = TaskProjectApplyListFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectApplyListFragment).commit();
                mToolbar.setTitle(R.string.task_project_apply_check);
                break;
            case TYPE_TASK_PROJECT_STAGE:
                TaskProjectStageFragment taskProjectStageFragment = TaskProjectStageFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectStageFragment).commit();
                mToolbar.setTitle(R.string.task_project_stage_setting);
                break;
            case TYPE_TASK_PROJECT_MEMBER:
                TaskProjectMemberFragment taskProjectMemberFragment = TaskProjectMemberFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, taskProjectMemberFragment).commit();
                mToolbar.setTitle(R.string.task_project_members);
                break;
            case TYPE_FILE_CENTER_SETTING:
                FileCenterSettingFragment fileCenterSettingFragment = FileCenterSettingFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, fileCenterSettingFragment).commit();
                mToolbar.setTitle(R.string.stetting);
                break;
            case TYPE_FILE_CENTER_FILE_DETAIL:
                // FileDetailFragment gets the id stored under "param_file_id", or null if none was
                // put.
                FileDetailFragment fileDetailFragment = FileDetailFragment.newInstance(getIntent().getStringExtra("param_file_id"));
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, fileDetailFragment).commit();
                mToolbar.setTitle(R.string.file_detail);
                break;
            case TYPE_APP_SETTING:
                SystemSettingFragment systemSettingFragment = SystemSettingFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, systemSettingFragment).commit();
                mToolbar.setTitle(R.string.system_setting);
                break;
            case TYPE_API_SETTING:
                ApiSettingFragment apiSettingFragment = ApiSettingFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, apiSettingFragment).commit();
                mToolbar.setTitle(R.string.api_setting);
                break;
            case TYPE_GROUP_NOTIFICATION_SETTING:
                GroupNotificationSettingFragment groupNotificationSettingFragment = GroupNotificationSettingFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, groupNotificationSettingFragment).commit();
                mToolbar.setTitle(R.string.app_setting_msg_group);
                break;
            case TYPE_EMAIL_BIND:
                EmailBindFragment emailBindFragment = EmailBindFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, emailBindFragment).commit();
                mToolbar.setTitle(R.string.email_bind);
                break;
            case TYPE_CHAT_ASSISTANT_INFO:
                ChatAssistantInfoFragment chatAssistantInfoFragment = ChatAssistantInfoFragment.newInstance(intent.getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, chatAssistantInfoFragment).commit();
                mToolbar.setTitle(R.string.chat_assistant);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // ToolbarTouchListener receives this activity; it is attached once per onCreate, after
        // initView has set up the toolbar.
        mToolbar.setOnTouchListener(new ToolbarTouchListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button closes this screen; every path returns false, so the item is
            // reported as not consumed.
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnToolbarDoubleClickListener(DoubleClickListener listener) {
        this.mOnToolbarDoubleClickListener = listener;
    }

    /**
     * Only one fragment is held: a later call replaces the earlier one, and null stops the
     * forwarding in onActivityResult.
     */
    public void setResultCallbackFragment(Fragment fragment) {
        mResultCallbackFragment = fragment;
    }

    /**
     * Implemented by a fragment launched through the "class" path so it receives the activity's
     * toolbar in onStart.
     */
    public interface ToolbarCallback {
        void attachToolbar(Toolbar toolbar);
    }

    /**
     * Callback type for toolbar double clicks, stored through setOnToolbarDoubleClickListener.
     */
    public interface DoubleClickListener {
        void onDoubleClick();
    }

}
