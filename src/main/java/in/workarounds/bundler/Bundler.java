package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkflowFiledLogEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.addressbook.OtherCollaboratorsActivity;
import com.lorbedor.presentation.ui.addressbook.OtherCollaboratorsActivityBundler;
import com.lorbedor.presentation.ui.addressbook.SearAddressActivity;
import com.lorbedor.presentation.ui.addressbook.SearAddressActivityBundler;
import com.lorbedor.presentation.ui.apk.fragment.HRFragment;
import com.lorbedor.presentation.ui.apk.fragment.HRFragmentBundler;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.AppDetailActivityBundler;
import com.lorbedor.presentation.ui.knowledge.FolderMemberActivity;
import com.lorbedor.presentation.ui.knowledge.FolderMemberActivityBundler;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadServiceBundler;
import com.lorbedor.presentation.ui.login.RegisterSetPasswordFragment;
import com.lorbedor.presentation.ui.login.RegisterSetPasswordFragmentBundler;
import com.lorbedor.presentation.ui.other.CompanyListActivity;
import com.lorbedor.presentation.ui.other.CompanyListActivityBundler;
import com.lorbedor.presentation.ui.other.FeedbackActivity;
import com.lorbedor.presentation.ui.other.FeedbackActivityBundler;
import com.lorbedor.presentation.ui.other.VideoPlayerActivity;
import com.lorbedor.presentation.ui.other.VideoPlayerActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectDetailInfoActivity;
import com.lorbedor.presentation.ui.task.ProjectDetailInfoActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectFileFragment;
import com.lorbedor.presentation.ui.task.ProjectFileFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectLogsFragment;
import com.lorbedor.presentation.ui.task.ProjectLogsFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskActivity;
import com.lorbedor.presentation.ui.task.TaskActivityBundler;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragment;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFiledLogFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFiledLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivity;
import com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewTypeActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewTypeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetProjectRolesListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetProjectRolesListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivityBundler;

import java.util.ArrayList;

/**
 * Parameter Binding for Activity, Fragment, Service
 */
public class Bundler {


    /**
     * Copies the values carried by the activity's launch Intent into its fields. When the parser
     * reports null, into() is skipped and every field keeps its declared default. Call this before
     * any code reads those fields.
     */
    public static void inject(FolderMemberActivity activity) {
        FolderMemberActivityBundler.Parser bundle = FolderMemberActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * The root id is the one value required up front. Anything else the builder accepts is set on
     * the returned object. No check is made here for a null or empty id.
     */
    public static FolderMemberActivityBundler.Builder folderMemberActivity(String rootId) {
        return FolderMemberActivityBundler.build().mRootId(rootId);
    }


    /**
     * Returns whatever FolderMemberActivityBundler.saveState produces for the given Bundle. Pair
     * it with restoreState for the same class, since each class's own Bundler handles both
     * directions.
     */
    public static Bundle saveState(FolderMemberActivity activity, Bundle state) {
        return FolderMemberActivityBundler.saveState(activity, state);
    }

    /**
     * Hands the saved Bundle to the same Bundler that wrote it, so save and restore stay
     * symmetric.
     */
    public static void restoreState(FolderMemberActivity activity, Bundle state) {
        FolderMemberActivityBundler.restoreState(activity, state);
    }

    /**
     * Same pattern as the other activities: values are copied only when the parser does not report
     * null.
     */
    public static void inject(ProjectDetailInfoActivity activity) {
        ProjectDetailInfoActivityBundler.Parser bundle = ProjectDetailInfoActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * projectId is the one required value and is passed through unchecked.
     */
    public static ProjectDetailInfoActivityBundler.Builder projectDetailInfoActivity(String projectId) {
        return ProjectDetailInfoActivityBundler.build().projectId(projectId);
    }


    public static Bundle saveState(ProjectDetailInfoActivity activity, Bundle state) {
        return ProjectDetailInfoActivityBundler.saveState(activity, state);
    }

    public static void restoreState(ProjectDetailInfoActivity activity, Bundle state) {
        ProjectDetailInfoActivityBundler.restoreState(activity, state);
    }

    /**
     * Fragment arguments come from getArguments(), which is null for a fragment created without
     * setArguments(). That null goes to parse as is. When the parser reports null, nothing is
     * copied, so fields keep the values they were declared with.
     */
    public static void inject(NewProjectFilterFragment fragment) {
        NewProjectFilterFragmentBundler.Parser bundle = NewProjectFilterFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * isFromProjectList is a primitive, so it is always written, false included.
     */
    public static NewProjectFilterFragmentBundler.Builder newProjectFilterFragment(boolean isFromProjectList) {
        return NewProjectFilterFragmentBundler.build().isFromProjectList(isFromProjectList);
    }


    public static Bundle saveState(NewProjectFilterFragment fragment, Bundle state) {
        return NewProjectFilterFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(NewProjectFilterFragment fragment, Bundle state) {
        NewProjectFilterFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Same pattern as the other activities: values are copied only when the parser does not report
     * null.
     */
    public static void inject(OtherCollaboratorsActivity activity) {
        OtherCollaboratorsActivityBundler.Parser bundle = OtherCollaboratorsActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Takes no required values, so the builder starts empty and the caller adds whatever it needs.
     */
    public static OtherCollaboratorsActivityBundler.Builder otherCollaboratorsActivity() {
        return OtherCollaboratorsActivityBundler.build();
    }


    public static Bundle saveState(OtherCollaboratorsActivity activity, Bundle state) {
        return OtherCollaboratorsActivityBundler.saveState(activity, state);
    }

    public static void restoreState(OtherCollaboratorsActivity activity, Bundle state) {
        OtherCollaboratorsActivityBundler.restoreState(activity, state);
    }

    public static void inject(HRFragment fragment) {
        HRFragmentBundler.Parser bundle = HRFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * Takes no required values. The method name keeps the class name's leading capitals after the
     * first letter, hence hRFragment.
     */
    public static HRFragmentBundler.Builder hRFragment() {
        return HRFragmentBundler.build();
    }


    public static Bundle saveState(HRFragment fragment, Bundle state) {
        return HRFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(HRFragment fragment, Bundle state) {
        HRFragmentBundler.restoreState(fragment, state);
    }

    public static void inject(ProjectLogsFragment fragment) {
        ProjectLogsFragmentBundler.Parser bundle = ProjectLogsFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * Takes no required values, so the builder starts empty.
     */
    public static ProjectLogsFragmentBundler.Builder projectLogsFragment() {
        return ProjectLogsFragmentBundler.build();
    }


    public static Bundle saveState(ProjectLogsFragment fragment, Bundle state) {
        return ProjectLogsFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(ProjectLogsFragment fragment, Bundle state) {
        ProjectLogsFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Copies the six builder values back into the activity's fields, but only when the parser does
     * not report null.
     */
    public static void inject(WorkSheetTableViewFullActivity activity) {
        WorkSheetTableViewFullActivityBundler.Parser bundle = WorkSheetTableViewFullActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Every value in this chain is written on each call, including nulls passed for the object
     * parameters. The setter names follow the builder's own names, which is why isAppExpire has no
     * m prefix while the others do.
     */
    public static WorkSheetTableViewFullActivityBundler.Builder workSheetTableViewFullActivity(String appId,
            AppWorkSheet appWorkSheet,
            WorkSheetView workSheetView,
            boolean canAddRecord,
            boolean isAppExpire,
            WorkSheetFilterItem navWorkSheetFilterItem) {
        return WorkSheetTableViewFullActivityBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).mCanAddRecord(canAddRecord).isAppExpire(isAppExpire).mNavWorkSheetFilterItem(navWorkSheetFilterItem);
    }


    public static Bundle saveState(WorkSheetTableViewFullActivity activity, Bundle state) {
        return WorkSheetTableViewFullActivityBundler.saveState(activity, state);
    }

    public static void restoreState(WorkSheetTableViewFullActivity activity, Bundle state) {
        WorkSheetTableViewFullActivityBundler.restoreState(activity, state);
    }

    /**
     * Services have no getIntent(), so the caller passes the Intent it received. onStartCommand
     * can hand over a null Intent when a sticky service is restarted, and this method passes that
     * value to parse unchanged. When the parser reports null, into() is never called and the
     * service fields keep their current values.
     */
    public static void inject(DownloadUploadService service, Intent intent) {
        DownloadUploadServiceBundler.Parser bundle = DownloadUploadServiceBundler.parse(intent);
        if(!bundle.isNull()) bundle.into(service);
    }

    /**
     * Takes no required values. The resulting Intent is read back through
     * inject(DownloadUploadService, Intent).
     */
    public static DownloadUploadServiceBundler.Builder downloadUploadService() {
        return DownloadUploadServiceBundler.build();
    }


    public static Bundle saveState(DownloadUploadService service, Bundle state) {
        return DownloadUploadServiceBundler.saveState(service, state);
    }

    public static void restoreState(DownloadUploadService service, Bundle state) {
        DownloadUploadServiceBundler.restoreState(service, state);
    }

    public static void inject(ProjectFileFragment fragment) {
        ProjectFileFragmentBundler.Parser bundle = ProjectFileFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * folderId is the one required value and is not checked here.
     */
    public static ProjectFileFragmentBundler.Builder projectFileFragment(String folderId) {
        return ProjectFileFragmentBundler.build().mFolderId(folderId);
    }


    public static Bundle saveState(ProjectFileFragment fragment, Bundle state) {
        return ProjectFileFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(ProjectFileFragment fragment, Bundle state) {
        ProjectFileFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Copies control, class, id and project id into the activity, but only when the parser does
     * not report null.
     */
    public static void inject(WorkSheetProjectRolesListActivity activity) {
        WorkSheetProjectRolesListActivityBundler.Parser bundle = WorkSheetProjectRolesListActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * clazz is a raw Class, so any class object compiles here and nothing checks which type is
     * passed. The same holds for the other builders that take a Class.
     */
    public static WorkSheetProjectRolesListActivityBundler.Builder workSheetProjectRolesListActivity(WorksheetTemplateControl control,
            Class clazz,
            String id,
            String projectId) {
        return WorkSheetProjectRolesListActivityBundler.build().mControl(control).mClass(clazz).mId(id).mProjectId(projectId);
    }


    public static Bundle saveState(WorkSheetProjectRolesListActivity activity, Bundle state) {
        return WorkSheetProjectRolesListActivityBundler.saveState(activity, state);
    }

    public static void restoreState(WorkSheetProjectRolesListActivity activity, Bundle state) {
        WorkSheetProjectRolesListActivityBundler.restoreState(activity, state);
    }

    public static void inject(CompanyListActivity activity) {
        CompanyListActivityBundler.Parser bundle = CompanyListActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * fromClass is a raw Class and fromEntityId is passed through without checks. Both are set on
     * every build.
     */
    public static CompanyListActivityBundler.Builder companyListActivity(Class fromClass, String fromEntityId) {
        return CompanyListActivityBundler.build().mFromClass(fromClass).mFromEntityId(fromEntityId);
    }


    public static Bundle saveState(CompanyListActivity activity, Bundle state) {
        return CompanyListActivityBundler.saveState(activity, state);
    }

    public static void restoreState(CompanyListActivity activity, Bundle state) {
        CompanyListActivityBundler.restoreState(activity, state);
    }

    /**
     * Fields are filled only when the parser does not report null. Otherwise they keep their
     * declared defaults.
     */
    public static void inject(EditSheetFieldActivity activity) {
        EditSheetFieldActivityBundler.Parser bundle = EditSheetFieldActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * All six values are set in a single chain. Neither the strings nor worksheetTemplateEntity
     * are checked for null here, and hasCompany is always written.
     */
    public static EditSheetFieldActivityBundler.Builder editSheetFieldActivity(Class clazz,
            String id,
            String templateId,
            String projectId,
            boolean hasCompany,
            WorksheetTemplateEntity worksheetTemplateEntity) {
        return EditSheetFieldActivityBundler.build().mClass(clazz).mId(id).mTemplateId(templateId).mProjectId(projectId).mHasCompany(hasCompany).mWorksheetTemplateEntity(worksheetTemplateEntity);
    }


    public static Bundle saveState(EditSheetFieldActivity activity, Bundle state) {
        return EditSheetFieldActivityBundler.saveState(activity, state);
    }

    public static void restoreState(EditSheetFieldActivity activity, Bundle state) {
        EditSheetFieldActivityBundler.restoreState(activity, state);
    }

    public static void inject(FeedbackActivity activity) {
        FeedbackActivityBundler.Parser bundle = FeedbackActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static FeedbackActivityBundler.Builder feedbackActivity() {
        return FeedbackActivityBundler.build();
    }


    public static Bundle saveState(FeedbackActivity activity, Bundle state) {
        return FeedbackActivityBundler.saveState(activity, state);
    }

    public static void restoreState(FeedbackActivity activity, Bundle state) {
        FeedbackActivityBundler.restoreState(activity, state);
    }

    public static void inject(SelectWorkSheetViewTypeActivity activity) {
        SelectWorkSheetViewTypeActivityBundler.Parser bundle = SelectWorkSheetViewTypeActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Seven values are set in one chain. isAdd is a primitive and is always written, and the
     * remaining object values pass through even when null.
     */
    public static SelectWorkSheetViewTypeActivityBundler.Builder selectWorkSheetViewTypeActivity(WorksheetTemplateEntity worksheetTemplateEntity,
            boolean isAdd,
            String appId,
            String workSheetId,
            String projectId,
            String id,
            Class clazz) {
        return SelectWorkSheetViewTypeActivityBundler.build().mWorksheetTemplateEntity(worksheetTemplateEntity).mIsAdd(isAdd).mAppId(appId).mWorkSheetId(workSheetId).mProjectId(projectId).mId(id).mClass(clazz);
    }


    public static Bundle saveState(SelectWorkSheetViewTypeActivity activity, Bundle state) {
        return SelectWorkSheetViewTypeActivityBundler.saveState(activity, state);
    }

    public static void restoreState(SelectWorkSheetViewTypeActivity activity, Bundle state) {
        SelectWorkSheetViewTypeActivityBundler.restoreState(activity, state);
    }

    public static void inject(EditWorkSheetCardStyleActivity activity) {
        EditWorkSheetCardStyleActivityBundler.Parser bundle = EditWorkSheetCardStyleActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * hideControlIds must be an ArrayList, not just a List, to match this parameter type. The list
     * is handed to the builder without any check for null or empty.
     */
    public static EditWorkSheetCardStyleActivityBundler.Builder editWorkSheetCardStyleActivity(WorkSheetView workSheetView,
            String eventBusId,
            ArrayList<String> hideControlIds,
            String appId) {
        return EditWorkSheetCardStyleActivityBundler.build().mWorkSheetView(workSheetView).mEventBusId(eventBusId).mHideControlIds(hideControlIds).mAppId(appId);
    }


    public static Bundle saveState(EditWorkSheetCardStyleActivity activity, Bundle state) {
        return EditWorkSheetCardStyleActivityBundler.saveState(activity, state);
    }

    public static void restoreState(EditWorkSheetCardStyleActivity activity, Bundle state) {
        EditWorkSheetCardStyleActivityBundler.restoreState(activity, state);
    }

    /**
     * Reads from getArguments(), so a fragment built without arguments keeps its defaults.
     */
    public static void inject(RegisterSetPasswordFragment fragment) {
        RegisterSetPasswordFragmentBundler.Parser bundle = RegisterSetPasswordFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * countryCode, account and identifyCode are set together. None of them is validated for null
     * or empty here.
     */
    public static RegisterSetPasswordFragmentBundler.Builder registerSetPasswordFragment(String countryCode,
            String account,
            String identifyCode) {
        return RegisterSetPasswordFragmentBundler.build().countryCode(countryCode).account(account).identifyCode(identifyCode);
    }


    public static Bundle saveState(RegisterSetPasswordFragment fragment, Bundle state) {
        return RegisterSetPasswordFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(RegisterSetPasswordFragment fragment, Bundle state) {
        RegisterSetPasswordFragmentBundler.restoreState(fragment, state);
    }

    public static void inject(AppDetailActivity activity) {
        AppDetailActivityBundler.Parser bundle = AppDetailActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * homeApp is the only required value and is passed through unchecked.
     */
    public static AppDetailActivityBundler.Builder appDetailActivity(HomeApp homeApp) {
        return AppDetailActivityBundler.build().mHomeApp(homeApp);
    }


    public static Bundle saveState(AppDetailActivity activity, Bundle state) {
        return AppDetailActivityBundler.saveState(activity, state);
    }

    public static void restoreState(AppDetailActivity activity, Bundle state) {
        AppDetailActivityBundler.restoreState(activity, state);
    }

    public static void inject(VideoPlayerActivity activity) {
        VideoPlayerActivityBundler.Parser bundle = VideoPlayerActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Both URLs are set on every build. No format or null check is made here.
     */
    public static VideoPlayerActivityBundler.Builder videoPlayerActivity(String videoUrl, String thumbImageUrl) {
        return VideoPlayerActivityBundler.build().mVideoUrl(videoUrl).mThumbImageUrl(thumbImageUrl);
    }


    public static Bundle saveState(VideoPlayerActivity activity, Bundle state) {
        return VideoPlayerActivityBundler.saveState(activity, state);
    }

    public static void restoreState(VideoPlayerActivity activity, Bundle state) {
        VideoPlayerActivityBundler.restoreState(activity, state);
    }

    public static void inject(TaskActivity activity) {
        TaskActivityBundler.Parser bundle = TaskActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static TaskActivityBundler.Builder taskActivity() {
        return TaskActivityBundler.build();
    }


    public static Bundle saveState(TaskActivity activity, Bundle state) {
        return TaskActivityBundler.saveState(activity, state);
    }

    public static void restoreState(TaskActivity activity, Bundle state) {
        TaskActivityBundler.restoreState(activity, state);
    }

    /**
     * Reads from getArguments(), so a fragment built without arguments keeps its defaults.
     */
    public static void inject(WorkflowProgressFiledLogFragment fragment) {
        WorkflowProgressFiledLogFragmentBundler.Parser bundle = WorkflowProgressFiledLogFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * The log entity list must be an ArrayList, as the parameter type requires. It is passed along
     * with accountName without checks.
     */
    public static WorkflowProgressFiledLogFragmentBundler.Builder workflowProgressFiledLogFragment(String accountName,
            ArrayList<WorkflowFiledLogEntity> workflowFiledLogEntities) {
        return WorkflowProgressFiledLogFragmentBundler.build().mAccountName(accountName).mWorkflowFiledLogEntities(workflowFiledLogEntities);
    }


    public static Bundle saveState(WorkflowProgressFiledLogFragment fragment, Bundle state) {
        return WorkflowProgressFiledLogFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(WorkflowProgressFiledLogFragment fragment, Bundle state) {
        WorkflowProgressFiledLogFragmentBundler.restoreState(fragment, state);
    }

    public static void inject(SearAddressActivity activity) {
        SearAddressActivityBundler.Parser bundle = SearAddressActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * keyWords is passed through as is, so an empty string reaches the builder unchanged.
     */
    public static SearAddressActivityBundler.Builder searAddressActivity(String keyWords) {
        return SearAddressActivityBundler.build().mKeyWords(keyWords);
    }


    public static Bundle saveState(SearAddressActivity activity, Bundle state) {
        return SearAddressActivityBundler.saveState(activity, state);
    }

    public static void restoreState(SearAddressActivity activity, Bundle state) {
        SearAddressActivityBundler.restoreState(activity, state);
    }

    /**
     * Reads from getArguments(), so a fragment built without arguments keeps its defaults.
     */
    public static void inject(WorkSheetRowCommentFragment fragment) {
        WorkSheetRowCommentFragmentBundler.Parser bundle = WorkSheetRowCommentFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * clazz is a raw Class, and sourceId, id and extendId pass through without checks.
     */
    public static WorkSheetRowCommentFragmentBundler.Builder workSheetRowCommentFragment(String sourceId,
            String id,
            Class clazz,
            String extendId) {
        return WorkSheetRowCommentFragmentBundler.build().mSourceId(sourceId).mId(id).mClass(clazz).mExtendId(extendId);
    }


    public static Bundle saveState(WorkSheetRowCommentFragment fragment, Bundle state) {
        return WorkSheetRowCommentFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(WorkSheetRowCommentFragment fragment, Bundle state) {
        WorkSheetRowCommentFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Reads the launch Intent the same way as the other activities. When the parser reports null,
     * fields keep their defaults.
     */
    public static void inject(WorkSheetControlMembersListActivity activity) {
        WorkSheetControlMembersListActivityBundler.Parser bundle = WorkSheetControlMembersListActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

}
