package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.service.PushExecuteIntentService;
import com.lorbedor.presentation.service.PushExecuteIntentServiceBundler;
import com.lorbedor.presentation.ui.addressbook.QRScanActivity;
import com.lorbedor.presentation.ui.addressbook.QRScanActivityBundler;
import com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivity;
import com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatMemberAtActivity;
import com.lorbedor.presentation.ui.chat.ChatMemberAtActivityBundler;
import com.lorbedor.presentation.ui.knowledge.DownloadedFragment;
import com.lorbedor.presentation.ui.knowledge.DownloadedFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.UploadedFragment;
import com.lorbedor.presentation.ui.knowledge.UploadedFragmentBundler;
import com.lorbedor.presentation.ui.preview.ImagePreviewWithOriginSelectionActivity;
import com.lorbedor.presentation.ui.preview.ImagePreviewWithOriginSelectionActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivity;
import com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCategorySelectActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCategorySelectActivityBundler;
import com.lorbedor.presentation.ui.task.widget.ModifyStageActivity;
import com.lorbedor.presentation.ui.task.widget.ModifyStageActivityBundler;
import com.lorbedor.presentation.ui.workflow.SelectApprovalBackNodeActivity;
import com.lorbedor.presentation.ui.workflow.SelectApprovalBackNodeActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragmentBundler;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialogBundler;
import com.lorbedor.presentation.ui.worksheet.SelectProjectRoleActivity;
import com.lorbedor.presentation.ui.worksheet.SelectProjectRoleActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetGradeViewFiledActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetGradeViewFiledActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSunRowFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSunRowFullActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetMoneyFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetMoneyFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetFilterTextInputFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetFilterTextInputFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputActivity;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputActivityBundler;
import com.lorbedor.presentation.util.push.PushEntity;

import java.util.ArrayList;

/**
 * Static entry point that forwards every call to the per-screen bundler class. Overloads are
 * picked by the compile-time type of the target, so a subclass instance held in a variable of its
 * parent's type reaches the parent's bundler, not its own.
 */
public class Bundler {

    /**
     * Returns whatever bundle the dialog's bundler returns. Callers should use that return value
     * rather than assume state was changed in place.
     */
    public static Bundle saveState(SelectBatchBottomDialog target, Bundle state) {
        return SelectBatchBottomDialogBundler.saveState(target, state);
    }

    /**
     * Reads the dialog's saved fields back from state through its bundler. What happens on a null
     * state is up to that bundler.
     */
    public static void restoreState(SelectBatchBottomDialog target, Bundle state) {
        SelectBatchBottomDialogBundler.restoreState(target, state);
    }

    /**
     * Fragments read their values from getArguments(). When the parser reports null, nothing is
     * copied and the fields keep whatever values they already hold.
     */
    public static void inject(SelectProjectRoleFragment target) {
        SelectProjectRoleFragmentBundler.Parser parser = SelectProjectRoleFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Parameter names and builder setter names differ here: companyId is stored through
     * mCompanyId. The two booleans are adjacent, so swapping them at a call site still compiles.
     */
    public static SelectProjectRoleFragmentBundler.Builder selectProjectRoleFragment(String companyId, boolean isMulitipleSelect, boolean isShowCurrentRoleSelect) {
        return SelectProjectRoleFragmentBundler.build().mCompanyId(companyId).isMulitipleSelect(isMulitipleSelect).isShowCurrentRoleSelect(isShowCurrentRoleSelect);
    }

    /**
     * Same contract as the other saveState overloads: the bundler's returned bundle is the result.
     */
    public static Bundle saveState(SelectProjectRoleFragment target, Bundle state) {
        return SelectProjectRoleFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectProjectRoleFragment target, Bundle state) {
        SelectProjectRoleFragmentBundler.restoreState(target, state);
    }

    /**
     * Activities read their values from getIntent(), so call this after the activity has its
     * intent, and before the fields are read.
     */
    public static void inject(OfflineRecordInputActivity target) {
        OfflineRecordInputActivityBundler.Parser parser = OfflineRecordInputActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    public static OfflineRecordInputActivityBundler.Builder offlineRecordInputActivity(String mWorkSheetId) {
        return OfflineRecordInputActivityBundler.build().mWorkSheetId(mWorkSheetId);
    }

    /**
     * State saving goes through the bundler as well, so fields it writes here are the ones
     * restoreState can bring back.
     */
    public static Bundle saveState(OfflineRecordInputActivity target, Bundle state) {
        return OfflineRecordInputActivityBundler.saveState(target, state);
    }

    public static void restoreState(OfflineRecordInputActivity target, Bundle state) {
        OfflineRecordInputActivityBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetSunRowFullActivity target) {
        WorkSheetSunRowFullActivityBundler.Parser parser = WorkSheetSunRowFullActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Of the eight arguments, five are Strings in a fixed order (event bus id, control id, app id,
     * worksheet id, entity name). Passing them in the wrong order compiles but fills the wrong
     * fields.
     */
    public static WorkSheetSunRowFullActivityBundler.Builder workSheetSunRowFullActivity(Class mClass, String mEventBusId, String mControlId, String mAppId, String mWorkSheetId, boolean isAddRecord, String mEntityName, boolean mHasPermissionEdit) {
        return WorkSheetSunRowFullActivityBundler.build()
                .mClass(mClass)
                .mEventBusId(mEventBusId)
                .mControlId(mControlId)
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId)
                .isAddRecord(isAddRecord)
                .mEntityName(mEntityName)
                .mHasPermissionEdit(mHasPermissionEdit);
    }

    public static Bundle saveState(WorkSheetSunRowFullActivity target, Bundle state) {
        return WorkSheetSunRowFullActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetSunRowFullActivity target, Bundle state) {
        WorkSheetSunRowFullActivityBundler.restoreState(target, state);
    }

    public static void inject(ChatMemberAtActivity target) {
        ChatMemberAtActivityBundler.Parser parser = ChatMemberAtActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * The session is stored through mSession and is passed to the builder unchanged.
     */
    public static ChatMemberAtActivityBundler.Builder chatMemberAtActivity(Session mSession) {
        return ChatMemberAtActivityBundler.build().mSession(mSession);
    }

    public static Bundle saveState(ChatMemberAtActivity target, Bundle state) {
        return ChatMemberAtActivityBundler.saveState(target, state);
    }

    public static void restoreState(ChatMemberAtActivity target, Bundle state) {
        ChatMemberAtActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectProjectRoleActivity target) {
        SelectProjectRoleActivityBundler.Parser parser = SelectProjectRoleActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * companyId goes into mCompanyId. The role list is handed to the builder as is; an empty or
     * null list is passed through unchanged.
     */
    public static SelectProjectRoleActivityBundler.Builder selectProjectRoleActivity(String companyId, boolean isMulitipleSelect, Class mClass, String mEventBusId, ArrayList<ProjectRole> mSelectRolesList) {
        return SelectProjectRoleActivityBundler.build()
                .mCompanyId(companyId)
                .isMulitipleSelect(isMulitipleSelect)
                .mClass(mClass)
                .mEventBusId(mEventBusId)
                .mSelectRolesList(mSelectRolesList);
    }

    public static Bundle saveState(SelectProjectRoleActivity target, Bundle state) {
        return SelectProjectRoleActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectProjectRoleActivity target, Bundle state) {
        SelectProjectRoleActivityBundler.restoreState(target, state);
    }

    public static void inject(QRScanActivity target) {
        QRScanActivityBundler.Parser parser = QRScanActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Returns a builder with no values set. Any extras have to be added on the builder before
     * launching.
     */
    public static QRScanActivityBundler.Builder qRScanActivity() {
        return QRScanActivityBundler.build();
    }

    public static Bundle saveState(QRScanActivity target, Bundle state) {
        return QRScanActivityBundler.saveState(target, state);
    }

    public static void restoreState(QRScanActivity target, Bundle state) {
        QRScanActivityBundler.restoreState(target, state);
    }

    public static void inject(UploadedFragment target) {
        UploadedFragmentBundler.Parser parser = UploadedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    public static UploadedFragmentBundler.Builder uploadedFragment() {
        return UploadedFragmentBundler.build();
    }

    public static Bundle saveState(UploadedFragment target, Bundle state) {
        return UploadedFragmentBundler.saveState(target, state);
    }

    public static void restoreState(UploadedFragment target, Bundle state) {
        UploadedFragmentBundler.restoreState(target, state);
    }

    /**
     * Values are copied only when the parser reports a non-null source. Otherwise the activity
     * keeps its field defaults.
     */
    public static void inject(WorkSheetSettingActivity target) {
        WorkSheetSettingActivityBundler.Parser parser = WorkSheetSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * The two trailing booleans, isLock and isAppExpire, sit next to each other with the same
     * type, so argument order is the only thing that tells them apart.
     */
    public static WorkSheetSettingActivityBundler.Builder workSheetSettingActivity(AppWorkSheet mAppWorkSheet, WorkSheetDetail mWorkSheetDetail, String mAppId, WorksheetTemplateEntity mTemplateEntity, String mAppSectionId, boolean isLock, boolean isAppExpire) {
        return WorkSheetSettingActivityBundler.build()
                .mAppWorkSheet(mAppWorkSheet)
                .mWorkSheetDetail(mWorkSheetDetail)
                .mAppId(mAppId)
                .mTemplateEntity(mTemplateEntity)
                .mAppSectionId(mAppSectionId)
                .isLock(isLock)
                .isAppExpire(isAppExpire);
    }

    public static Bundle saveState(WorkSheetSettingActivity target, Bundle state) {
        return WorkSheetSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetSettingActivity target, Bundle state) {
        WorkSheetSettingActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectWorkSheetGradeViewFiledActivity target) {
        SelectWorkSheetGradeViewFiledActivityBundler.Parser parser = SelectWorkSheetGradeViewFiledActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Several parameters are renamed on the way into the builder: isAdd becomes mIsAdd, projectId
     * becomes mProjectId, appId becomes mAppId, workSheetId becomes mWorkSheetId, and id becomes
     * mId. The String arguments projectId, appId, workSheetId and id come one after another, so
     * their order must match.
     */
    public static SelectWorkSheetGradeViewFiledActivityBundler.Builder selectWorkSheetGradeViewFiledActivity(WorksheetTemplateEntity mWorksheetTemplateEntity, String mSelectedControlId, boolean isAdd, String projectId, String appId, String workSheetId, String id, Class mClass) {
        return SelectWorkSheetGradeViewFiledActivityBundler.build()
                .mWorksheetTemplateEntity(mWorksheetTemplateEntity)
                .mSelectedControlId(mSelectedControlId)
                .mIsAdd(isAdd)
                .mProjectId(projectId)
                .mAppId(appId)
                .mWorkSheetId(workSheetId)
                .mId(id)
                .mClass(mClass);
    }

    public static Bundle saveState(SelectWorkSheetGradeViewFiledActivity target, Bundle state) {
        return SelectWorkSheetGradeViewFiledActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectWorkSheetGradeViewFiledActivity target, Bundle state) {
        SelectWorkSheetGradeViewFiledActivityBundler.restoreState(target, state);
    }

    /**
     * A Service has no getIntent(), so the caller must pass the intent being handled. Each
     * delivered intent is parsed on its own, and values from one intent overwrite fields set by an
     * earlier one.
     */
    public static void inject(PushExecuteIntentService target, Intent intent) {
        PushExecuteIntentServiceBundler.Parser parser = PushExecuteIntentServiceBundler.parse(intent);
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * mCommand is a primitive int, so it is always written, even when it is zero. Only mPushEntity
     * can be absent.
     */
    public static PushExecuteIntentServiceBundler.Builder pushExecuteIntentService(int mCommand, PushEntity mPushEntity) {
        return PushExecuteIntentServiceBundler.build()
                .mCommand(mCommand)
                .mPushEntity(mPushEntity);
    }

    public static Bundle saveState(PushExecuteIntentService target, Bundle state) {
        return PushExecuteIntentServiceBundler.saveState(target, state);
    }

    public static void restoreState(PushExecuteIntentService target, Bundle state) {
        PushExecuteIntentServiceBundler.restoreState(target, state);
    }

    public static void inject(SelectApprovalBackNodeActivity target) {
        SelectApprovalBackNodeActivityBundler.Parser parser = SelectApprovalBackNodeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * selectedId goes into mSelectedId. The node list is passed to the builder without any check
     * for empty or null.
     */
    public static SelectApprovalBackNodeActivityBundler.Builder selectApprovalBackNodeActivity(ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities, String selectedId) {
        return SelectApprovalBackNodeActivityBundler.build()
                .mFlowNodeEntities(mFlowNodeEntities)
                .mSelectedId(selectedId);
    }

    public static Bundle saveState(SelectApprovalBackNodeActivity target, Bundle state) {
        return SelectApprovalBackNodeActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectApprovalBackNodeActivity target, Bundle state) {
        SelectApprovalBackNodeActivityBundler.restoreState(target, state);
    }

    public static void inject(ImagePreviewWithOriginSelectionActivity target) {
        ImagePreviewWithOriginSelectionActivityBundler.Parser parser = ImagePreviewWithOriginSelectionActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * isSelectOriginPic is stored through mIsSelectOriginPic. mIndex and mMaxSelectCount are both
     * ints next to other arguments, and nothing here checks mIndex against the size of mImages.
     */
    public static ImagePreviewWithOriginSelectionActivityBundler.Builder imagePreviewWithOriginSelectionActivity(ArrayList<PreviewImage> mImages, int mIndex, Class mClass, String mId, int mMaxSelectCount, boolean isSelectOriginPic) {
        return ImagePreviewWithOriginSelectionActivityBundler.build()
                .mImages(mImages)
                .mIndex(mIndex)
                .mClass(mClass)
                .mId(mId)
                .mMaxSelectCount(mMaxSelectCount)
                .mIsSelectOriginPic(isSelectOriginPic);
    }

    public static Bundle saveState(ImagePreviewWithOriginSelectionActivity target, Bundle state) {
        return ImagePreviewWithOriginSelectionActivityBundler.saveState(target, state);
    }

    public static void restoreState(ImagePreviewWithOriginSelectionActivity target, Bundle state) {
        ImagePreviewWithOriginSelectionActivityBundler.restoreState(target, state);
    }

    public static void inject(ModifyStageActivity target) {
        ModifyStageActivityBundler.Parser parser = ModifyStageActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * The task is stored through mTask and is passed to the builder unchanged.
     */
    public static ModifyStageActivityBundler.Builder modifyStageActivity(Task mTask) {
        return ModifyStageActivityBundler.build().mTask(mTask);
    }

    public static Bundle saveState(ModifyStageActivity target, Bundle state) {
        return ModifyStageActivityBundler.saveState(target, state);
    }

    public static void restoreState(ModifyStageActivity target, Bundle state) {
        ModifyStageActivityBundler.restoreState(target, state);
    }

    public static void inject(JsSdkAttachmentManageActivity target) {
        JsSdkAttachmentManageActivityBundler.Parser parser = JsSdkAttachmentManageActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * sessionId keeps its name in the builder, unlike most fields here. Both arguments are
     * Strings, so swapping them compiles silently.
     */
    public static JsSdkAttachmentManageActivityBundler.Builder jsSdkAttachmentManageActivity(String sessionId, String mEventBusId) {
        return JsSdkAttachmentManageActivityBundler.build().sessionId(sessionId)
                .mEventBusId(mEventBusId);
    }

    public static Bundle saveState(JsSdkAttachmentManageActivity target, Bundle state) {
        return JsSdkAttachmentManageActivityBundler.saveState(target, state);
    }

    public static void restoreState(JsSdkAttachmentManageActivity target, Bundle state) {
        JsSdkAttachmentManageActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectAddApkFolderTemplatesActivity target) {
        SelectAddApkFolderTemplatesActivityBundler.Parser parser = SelectAddApkFolderTemplatesActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * projectId goes into mProjectId and appId into mAppId. Both are Strings and follow the
     * template list in this order.
     */
    public static SelectAddApkFolderTemplatesActivityBundler.Builder selectAddApkFolderTemplatesActivity(ArrayList<ProjectTemplate> mTemplates, String projectId, String appId) {
        return SelectAddApkFolderTemplatesActivityBundler.build()
                .mTemplates(mTemplates)
                .mProjectId(projectId)
                .mAppId(appId);
    }

    public static Bundle saveState(SelectAddApkFolderTemplatesActivity target, Bundle state) {
        return SelectAddApkFolderTemplatesActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectAddApkFolderTemplatesActivity target, Bundle state) {
        SelectAddApkFolderTemplatesActivityBundler.restoreState(target, state);
    }

    public static void inject(WorksheetMoneyFiledFragment target) {
        WorksheetMoneyFiledFragmentBundler.Parser parser = WorksheetMoneyFiledFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * mClass is a raw Class, so any class literal is accepted at compile time.
     */
    public static WorksheetMoneyFiledFragmentBundler.Builder worksheetMoneyFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetMoneyFiledFragmentBundler.build()
                .mClass(mClass)
                .mId(mId)
                .mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(WorksheetMoneyFiledFragment target, Bundle state) {
        return WorksheetMoneyFiledFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetMoneyFiledFragment target, Bundle state) {
        WorksheetMoneyFiledFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectWorkFlowFilterAppFragment target) {
        SelectWorkFlowFilterAppFragmentBundler.Parser parser = SelectWorkFlowFilterAppFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Only the selected app is set. A null mSelectApp is handed to the builder unchanged.
     */
    public static SelectWorkFlowFilterAppFragmentBundler.Builder selectWorkFlowFilterAppFragment(HomeApp mSelectApp) {
        return SelectWorkFlowFilterAppFragmentBundler.build().mSelectApp(mSelectApp);
    }

    public static Bundle saveState(SelectWorkFlowFilterAppFragment target, Bundle state) {
        return SelectWorkFlowFilterAppFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectWorkFlowFilterAppFragment target, Bundle state) {
        SelectWorkFlowFilterAppFragmentBundler.restoreState(target, state);
    }

    public static void inject(ScheduleCategorySelectActivity target) {
        ScheduleCategorySelectActivityBundler.Parser parser = ScheduleCategorySelectActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    public static ScheduleCategorySelectActivityBundler.Builder scheduleCategorySelectActivity() {
        return ScheduleCategorySelectActivityBundler.build();
    }

    public static Bundle saveState(ScheduleCategorySelectActivity target, Bundle state) {
        return ScheduleCategorySelectActivityBundler.saveState(target, state);
    }

    public static void restoreState(ScheduleCategorySelectActivity target, Bundle state) {
        ScheduleCategorySelectActivityBundler.restoreState(target, state);
    }

    public static void inject(DownloadedFragment target) {
        DownloadedFragmentBundler.Parser parser = DownloadedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Returns an empty builder. When the fragment is created with no arguments, the parser reports
     * null and inject leaves the fields untouched.
     */
    public static DownloadedFragmentBundler.Builder downloadedFragment() {
        return DownloadedFragmentBundler.build();
    }

    public static Bundle saveState(DownloadedFragment target, Bundle state) {
        return DownloadedFragmentBundler.saveState(target, state);
    }

    public static void restoreState(DownloadedFragment target, Bundle state) {
        DownloadedFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetFilterTextInputFragment target) {
        WorkSheetFilterTextInputFragmentBundler.Parser parser = WorkSheetFilterTextInputFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Returns a builder with no values set.
     */
    public static WorkSheetFilterTextInputFragmentBundler.Builder workSheetFilterTextInputFragment() {
        return WorkSheetFilterTextInputFragmentBundler.build();
    }

    public static Bundle saveState(WorkSheetFilterTextInputFragment target, Bundle state) {
        return WorkSheetFilterTextInputFragmentBundler.saveState(target, state);
    }

}
