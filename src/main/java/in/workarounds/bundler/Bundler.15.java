package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.app.LangInfo;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.service.ExecutorIntentService;
import com.lorbedor.presentation.service.ExecutorIntentServiceBundler;
import com.lorbedor.presentation.ui.WorkSheetViewDataSetActivity;
import com.lorbedor.presentation.ui.WorkSheetViewDataSetActivityBundler;
import com.lorbedor.presentation.ui.addressbook.GroupSettingActivity;
import com.lorbedor.presentation.ui.addressbook.GroupSettingActivityBundler;
import com.lorbedor.presentation.ui.addressbook.InviteOtherActivity;
import com.lorbedor.presentation.ui.addressbook.InviteOtherActivityBundler;
import com.lorbedor.presentation.ui.app.ChangeAppLangActivity;
import com.lorbedor.presentation.ui.app.ChangeAppLangActivityBundler;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.NewHomeActivityBundler;
import com.lorbedor.presentation.ui.image.ImageSelectorActivity;
import com.lorbedor.presentation.ui.image.ImageSelectorActivityBundler;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberForCreateActivity;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberForCreateActivityBundler;
import com.lorbedor.presentation.ui.login.PrivateApiHistoryActivity;
import com.lorbedor.presentation.ui.login.PrivateApiHistoryActivityBundler;
import com.lorbedor.presentation.ui.message.MessageTaskActivity;
import com.lorbedor.presentation.ui.message.MessageTaskActivityBundler;
import com.lorbedor.presentation.ui.mine.OwnPushTestActivity;
import com.lorbedor.presentation.ui.mine.OwnPushTestActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedFragmentBundler;
import com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivity;
import com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectConfigActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectFilterFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskCommentEditActivity;
import com.lorbedor.presentation.ui.task.TaskCommentEditActivityBundler;
import com.lorbedor.presentation.ui.task.UnLinkedTaskActivity;
import com.lorbedor.presentation.ui.task.UnLinkedTaskActivityBundler;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectRowPrintExportModelActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRowPrintExportModelActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAreaFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAreaFiledFragmentBundler;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivity;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivityBundler;

import java.util.ArrayList;

/**
 * Single static entry point for every screen, fragment and service that passes data through a
 * generated *Bundler class. Each target gets up to four members: inject, a builder factory,
 * saveState and restoreState. Every one of them only delegates to that target's own Bundler. The
 * overloads are chosen at compile time by the declared type of the argument. A target held in a
 * variable of a supertype such as Activity or Fragment will not match any overload here.
 */
public class Bundler {

    /**
     * Starts a launch builder with all eight values already set. The builder is returned instead
     * of being started, so the caller can still add optional values. It also decides how to start
     * the screen.
     */
    public static SelectRowPrintExportModelActivityBundler.Builder selectRowPrintExportModelActivity(String mAppId, String mWorkSheetId, WorkSheetView mWorkSheetView, String mRowId, String mRowName, Class mClass, String mEventBusId, String mProjectId) {
        return SelectRowPrintExportModelActivityBundler.build()
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId)
                .mWorkSheetView(mWorkSheetView)
                .mRowId(mRowId)
                .mRowName(mRowName)
                .mClass(mClass)
                .mEventBusId(mEventBusId)
                .mProjectId(mProjectId);
    }

    /**
     * Writes the target's tracked fields into the given bundle and returns the bundle from the
     * delegate. Use it together with restoreState for the same target type, because each reads
     * only the keys the other one writes.
     */
    public static Bundle saveState(SelectRowPrintExportModelActivity target, Bundle state) {
        return SelectRowPrintExportModelActivityBundler.saveState(target, state);
    }

    /**
     * Copies the values stored by saveState back into the target. Pass the same bundle that
     * saveState filled for this target type.
     */
    public static void restoreState(SelectRowPrintExportModelActivity target, Bundle state) {
        SelectRowPrintExportModelActivityBundler.restoreState(target, state);
    }

    /**
     * Reads the extras of the activity's current intent into its fields. When the parser reports
     * no data, nothing is copied and every field keeps the value it already had. Callers must
     * therefore be ready for fields that were never set. The same check-then-copy shape is
     * repeated for every inject overload below.
     */
    public static void inject(WidgetCustomBtnClickHandleActivity target) {
        WidgetCustomBtnClickHandleActivityBundler.Parser parser = WidgetCustomBtnClickHandleActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * All three values are handed to the builder as given. Whatever the builder accepts for a null
     * argument is what reaches the activity.
     */
    public static WidgetCustomBtnClickHandleActivityBundler.Builder widgetCustomBtnClickHandleActivity(ComponentButton.ButtonListBean mBtn, CustomPageData mCustomPageData, CustomPageData.CustomPageComponent mComponent) {
        return WidgetCustomBtnClickHandleActivityBundler.build()
                .mBtn(mBtn)
                .mCustomPageData(mCustomPageData)
                .mComponent(mComponent);
    }

    public static Bundle saveState(WidgetCustomBtnClickHandleActivity target, Bundle state) {
        return WidgetCustomBtnClickHandleActivityBundler.saveState(target, state);
    }

    public static void restoreState(WidgetCustomBtnClickHandleActivity target, Bundle state) {
        WidgetCustomBtnClickHandleActivityBundler.restoreState(target, state);
    }

    public static void inject(PrivateApiHistoryActivity target) {
        PrivateApiHistoryActivityBundler.Parser parser = PrivateApiHistoryActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No arguments are needed to open this screen. Any optional values are set on the returned
     * builder.
     */
    public static PrivateApiHistoryActivityBundler.Builder privateApiHistoryActivity() {
        return PrivateApiHistoryActivityBundler.build();
    }

    public static Bundle saveState(PrivateApiHistoryActivity target, Bundle state) {
        return PrivateApiHistoryActivityBundler.saveState(target, state);
    }

    public static void restoreState(PrivateApiHistoryActivity target, Bundle state) {
        PrivateApiHistoryActivityBundler.restoreState(target, state);
    }

    /**
     * Fragments read from getArguments(), not from an intent. The values must therefore be
     * attached through the builder before the fragment is added. A fragment created without
     * arguments hands the parser whatever getArguments() returns, and injection is then skipped.
     */
    public static void inject(WorksheetAreaFiledFragment target) {
        WorksheetAreaFiledFragmentBundler.Parser parser = WorksheetAreaFiledFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mClass and mId are passed through unchanged. The same pair appears in several factories
     * below.
     */
    public static WorksheetAreaFiledFragmentBundler.Builder worksheetAreaFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetAreaFiledFragmentBundler.build()
                .mClass(mClass)
                .mId(mId)
                .mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(WorksheetAreaFiledFragment target, Bundle state) {
        return WorksheetAreaFiledFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetAreaFiledFragment target, Bundle state) {
        WorksheetAreaFiledFragmentBundler.restoreState(target, state);
    }

    public static void inject(InviteOtherActivity target) {
        InviteOtherActivityBundler.Parser parser = InviteOtherActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static InviteOtherActivityBundler.Builder inviteOtherActivity() {
        return InviteOtherActivityBundler.build();
    }

    public static Bundle saveState(InviteOtherActivity target, Bundle state) {
        return InviteOtherActivityBundler.saveState(target, state);
    }

    public static void restoreState(InviteOtherActivity target, Bundle state) {
        InviteOtherActivityBundler.restoreState(target, state);
    }

    public static void inject(ProjectFilterFragment target) {
        ProjectFilterFragmentBundler.Parser parser = ProjectFilterFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ProjectFilterFragmentBundler.Builder projectFilterFragment() {
        return ProjectFilterFragmentBundler.build();
    }

    public static Bundle saveState(ProjectFilterFragment target, Bundle state) {
        return ProjectFilterFragmentBundler.saveState(target, state);
    }

    public static void restoreState(ProjectFilterFragment target, Bundle state) {
        ProjectFilterFragmentBundler.restoreState(target, state);
    }

    public static void inject(ScheduleUnconfirmedFragment target) {
        ScheduleUnconfirmedFragmentBundler.Parser parser = ScheduleUnconfirmedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ScheduleUnconfirmedFragmentBundler.Builder scheduleUnconfirmedFragment() {
        return ScheduleUnconfirmedFragmentBundler.build();
    }

    public static Bundle saveState(ScheduleUnconfirmedFragment target, Bundle state) {
        return ScheduleUnconfirmedFragmentBundler.saveState(target, state);
    }

    public static void restoreState(ScheduleUnconfirmedFragment target, Bundle state) {
        ScheduleUnconfirmedFragmentBundler.restoreState(target, state);
    }

    public static void inject(ChangeAppLangActivity target) {
        ChangeAppLangActivityBundler.Parser parser = ChangeAppLangActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The language list is typed ArrayList, not List, so callers must hand over that concrete
     * type.
     */
    public static ChangeAppLangActivityBundler.Builder changeAppLangActivity(ArrayList<LangInfo> apiLangInfos, String originLang) {
        return ChangeAppLangActivityBundler.build()
                .apiLangInfos(apiLangInfos)
                .originLang(originLang);
    }

    public static Bundle saveState(ChangeAppLangActivity target, Bundle state) {
        return ChangeAppLangActivityBundler.saveState(target, state);
    }

    public static void restoreState(ChangeAppLangActivity target, Bundle state) {
        ChangeAppLangActivityBundler.restoreState(target, state);
    }

    public static void inject(TaskCommentEditActivity target) {
        TaskCommentEditActivityBundler.Parser parser = TaskCommentEditActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Only the comment text is passed. Everything else the screen needs has to come from
     * elsewhere.
     */
    public static TaskCommentEditActivityBundler.Builder taskCommentEditActivity(String mContent) {
        return TaskCommentEditActivityBundler.build()
                .mContent(mContent);
    }

    public static Bundle saveState(TaskCommentEditActivity target, Bundle state) {
        return TaskCommentEditActivityBundler.saveState(target, state);
    }

    public static void restoreState(TaskCommentEditActivity target, Bundle state) {
        TaskCommentEditActivityBundler.restoreState(target, state);
    }

    /**
     * A service has no getIntent(), so the caller passes the intent it received. Fields are filled
     * once per call, which means each delivered intent overwrites the values injected by the
     * previous one. When the parser reports no data, the previous values stay in place.
     */
    public static void inject(ExecutorIntentService target, Intent intent) {
        ExecutorIntentServiceBundler.Parser parser = ExecutorIntentServiceBundler.parse(intent);
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mFlag is a primitive int and cannot express "not set". The receiving service sees whatever
     * number the caller supplies.
     */
    public static ExecutorIntentServiceBundler.Builder executorIntentService(int mFlag) {
        return ExecutorIntentServiceBundler.build()
                .mFlag(mFlag);
    }

    public static Bundle saveState(ExecutorIntentService target, Bundle state) {
        return ExecutorIntentServiceBundler.saveState(target, state);
    }

    public static void restoreState(ExecutorIntentService target, Bundle state) {
        ExecutorIntentServiceBundler.restoreState(target, state);
    }

    public static void inject(WorkflowTodoActivity target) {
        WorkflowTodoActivityBundler.Parser parser = WorkflowTodoActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mTodoCount is a primitive int, so zero is a real value here, not a sign that the count is
     * missing.
     */
    public static WorkflowTodoActivityBundler.Builder workflowTodoActivity(int mTodoCount) {
        return WorkflowTodoActivityBundler.build()
                .mTodoCount(mTodoCount);
    }

    public static Bundle saveState(WorkflowTodoActivity target, Bundle state) {
        return WorkflowTodoActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkflowTodoActivity target, Bundle state) {
        WorkflowTodoActivityBundler.restoreState(target, state);
    }

    public static void inject(UnLinkedTaskActivity target) {
        UnLinkedTaskActivityBundler.Parser parser = UnLinkedTaskActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static UnLinkedTaskActivityBundler.Builder unLinkedTaskActivity() {
        return UnLinkedTaskActivityBundler.build();
    }

    public static Bundle saveState(UnLinkedTaskActivity target, Bundle state) {
        return UnLinkedTaskActivityBundler.saveState(target, state);
    }

    public static void restoreState(UnLinkedTaskActivity target, Bundle state) {
        UnLinkedTaskActivityBundler.restoreState(target, state);
    }

    public static void inject(NewHomeActivity target) {
        NewHomeActivityBundler.Parser parser = NewHomeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static NewHomeActivityBundler.Builder newHomeActivity() {
        return NewHomeActivityBundler.build();
    }

    public static Bundle saveState(NewHomeActivity target, Bundle state) {
        return NewHomeActivityBundler.saveState(target, state);
    }

    public static void restoreState(NewHomeActivity target, Bundle state) {
        NewHomeActivityBundler.restoreState(target, state);
    }

    public static void inject(ProjectConfigActivity target) {
        ProjectConfigActivityBundler.Parser parser = ProjectConfigActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mStageConfig is a primitive int, like in newProjectBoardSettingActivity. Both screens
     * receive the value exactly as the caller passes it.
     */
    public static ProjectConfigActivityBundler.Builder projectConfigActivity(String mFolderId, int mStageConfig) {
        return ProjectConfigActivityBundler.build()
                .mFolderId(mFolderId)
                .mStageConfig(mStageConfig);
    }

    public static Bundle saveState(ProjectConfigActivity target, Bundle state) {
        return ProjectConfigActivityBundler.saveState(target, state);
    }

    public static void restoreState(ProjectConfigActivity target, Bundle state) {
        ProjectConfigActivityBundler.restoreState(target, state);
    }

    public static void inject(MessageTaskActivity target) {
        MessageTaskActivityBundler.Parser parser = MessageTaskActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static MessageTaskActivityBundler.Builder messageTaskActivity() {
        return MessageTaskActivityBundler.build();
    }

    public static Bundle saveState(MessageTaskActivity target, Bundle state) {
        return MessageTaskActivityBundler.saveState(target, state);
    }

    public static void restoreState(MessageTaskActivity target, Bundle state) {
        MessageTaskActivityBundler.restoreState(target, state);
    }

    public static void inject(NewProjectBoardSettingActivity target) {
        NewProjectBoardSettingActivityBundler.Parser parser = NewProjectBoardSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The project detail object goes through the builder as given. Any serialization it requires
     * is handled by the generated Bundler.
     */
    public static NewProjectBoardSettingActivityBundler.Builder newProjectBoardSettingActivity(ProjectDetail mProjectDetail, int mStageConfig) {
        return NewProjectBoardSettingActivityBundler.build()
                .mProjectDetail(mProjectDetail)
                .mStageConfig(mStageConfig);
    }

    public static Bundle saveState(NewProjectBoardSettingActivity target, Bundle state) {
        return NewProjectBoardSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(NewProjectBoardSettingActivity target, Bundle state) {
        NewProjectBoardSettingActivityBundler.restoreState(target, state);
    }

    public static void inject(ImageSelectorActivity target) {
        ImageSelectorActivityBundler.Parser parser = ImageSelectorActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The two booleans and mMaxSelectCount are primitives, so each one always carries a definite
     * value. There is no way to leave it unset. The factory does not check whether mMaxSelectCount
     * agrees with isSingleSelect.
     */
    public static ImageSelectorActivityBundler.Builder imageSelectorActivity(boolean isSingleSelect, int mMaxSelectCount, boolean isShowCamera, Class mClass, String mId) {
        return ImageSelectorActivityBundler.build()
                .isSingleSelect(isSingleSelect)
                .mMaxSelectCount(mMaxSelectCount)
                .isShowCamera(isShowCamera)
                .mClass(mClass)
                .mId(mId);
    }

    public static Bundle saveState(ImageSelectorActivity target, Bundle state) {
        return ImageSelectorActivityBundler.saveState(target, state);
    }

    public static void restoreState(ImageSelectorActivity target, Bundle state) {
        ImageSelectorActivityBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetRelevanceRowSearchActivity target) {
        WorkSheetRelevanceRowSearchActivityBundler.Parser parser = WorkSheetRelevanceRowSearchActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The last argument is named hasPermission, but it feeds the builder setter mHasPermission.
     * Every other argument in this class matches its setter name exactly. If either name is
     * renamed, this mapping has to be updated by hand.
     */
    public static WorkSheetRelevanceRowSearchActivityBundler.Builder workSheetRelevanceRowSearchActivity(WorksheetTemplateControl mControl, String mAppId, String mWorkSheetId, String mViewId, String mRowId, String mProjectId, Class mClass, String mId, boolean hasPermission) {
        return WorkSheetRelevanceRowSearchActivityBundler.build()
                .mControl(mControl)
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId)
                .mViewId(mViewId)
                .mRowId(mRowId)
                .mProjectId(mProjectId)
                .mClass(mClass)
                .mId(mId)
                .mHasPermission(hasPermission);
    }

    public static Bundle saveState(WorkSheetRelevanceRowSearchActivity target, Bundle state) {
        return WorkSheetRelevanceRowSearchActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetRelevanceRowSearchActivity target, Bundle state) {
        WorkSheetRelevanceRowSearchActivityBundler.restoreState(target, state);
    }

    public static void inject(ShareFolderMemberForCreateActivity target) {
        ShareFolderMemberForCreateActivityBundler.Parser parser = ShareFolderMemberForCreateActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The member list must be an ArrayList. An empty list is passed on as an empty list; it is not
     * the same as omitting the value.
     */
    public static ShareFolderMemberForCreateActivityBundler.Builder shareFolderMemberForCreateActivity(ArrayList<FolderMember> mMembers) {
        return ShareFolderMemberForCreateActivityBundler.build()
                .mMembers(mMembers);
    }

    public static Bundle saveState(ShareFolderMemberForCreateActivity target, Bundle state) {
        return ShareFolderMemberForCreateActivityBundler.saveState(target, state);
    }

    public static void restoreState(ShareFolderMemberForCreateActivity target, Bundle state) {
        ShareFolderMemberForCreateActivityBundler.restoreState(target, state);
    }

    public static void inject(OwnPushTestActivity target) {
        OwnPushTestActivityBundler.Parser parser = OwnPushTestActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static OwnPushTestActivityBundler.Builder ownPushTestActivity() {
        return OwnPushTestActivityBundler.build();
    }

    public static Bundle saveState(OwnPushTestActivity target, Bundle state) {
        return OwnPushTestActivityBundler.saveState(target, state);
    }

    public static void restoreState(OwnPushTestActivity target, Bundle state) {
        OwnPushTestActivityBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetViewDataSetActivity target) {
        WorkSheetViewDataSetActivityBundler.Parser parser = WorkSheetViewDataSetActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Carries seven values, several of which are also passed to selectRowPrintExportModelActivity.
     * The parameter order here differs from that factory, so callers should match arguments by
     * name, not by position.
     */
    public static WorkSheetViewDataSetActivityBundler.Builder workSheetViewDataSetActivity(WorksheetTemplateEntity mWorksheetTemplateEntity, WorkSheetView mWorkSheetView, String mProjectId, String mId, Class mClass, String mAppId, String mWorkSheetId) {
        return WorkSheetViewDataSetActivityBundler.build()
                .mWorksheetTemplateEntity(mWorksheetTemplateEntity)
                .mWorkSheetView(mWorkSheetView)
                .mProjectId(mProjectId)
                .mId(mId)
                .mClass(mClass)
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId);
    }

    public static Bundle saveState(WorkSheetViewDataSetActivity target, Bundle state) {
        return WorkSheetViewDataSetActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetViewDataSetActivity target, Bundle state) {
        WorkSheetViewDataSetActivityBundler.restoreState(target, state);
    }

    public static void inject(GroupSettingActivity target) {
        GroupSettingActivityBundler.Parser parser = GroupSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mType is a primitive int and is always passed to the builder. mGroupId and mSession are
     * handed over as given.
     */
    public static GroupSettingActivityBundler.Builder groupSettingActivity(int mType, String mGroupId, Session mSession) {
        return GroupSettingActivityBundler.build()
                .mType(mType)
                .mGroupId(mGroupId)
                .mSession(mSession);
    }

    public static Bundle saveState(GroupSettingActivity target, Bundle state) {
        return GroupSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(GroupSettingActivity target, Bundle state) {
        GroupSettingActivityBundler.restoreState(target, state);
    }
}
