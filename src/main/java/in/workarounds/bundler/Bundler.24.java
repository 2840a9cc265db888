package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.service.OnBoardIntentService;
import com.lorbedor.presentation.service.OnBoardIntentServiceBundler;
import com.lorbedor.presentation.ui.app.NFCReaderActivity;
import com.lorbedor.presentation.ui.app.NFCReaderActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatHistorySearchFragment;
import com.lorbedor.presentation.ui.chat.ChatHistorySearchFragmentBundler;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineFragmentBundler;
import com.lorbedor.presentation.ui.chat.ChatTextCopyEditActivity;
import com.lorbedor.presentation.ui.chat.ChatTextCopyEditActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SaveLinkActivity;
import com.lorbedor.presentation.ui.knowledge.SaveLinkActivityBundler;
import com.lorbedor.presentation.ui.message.MessageSystemActivity;
import com.lorbedor.presentation.ui.message.MessageSystemActivityBundler;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivity;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivityBundler;
import com.lorbedor.presentation.ui.other.AddressDetailinfoActivity;
import com.lorbedor.presentation.ui.other.AddressDetailinfoActivityBundler;
import com.lorbedor.presentation.ui.post.SelectPostTagActivity;
import com.lorbedor.presentation.ui.post.SelectPostTagActivityBundler;
import com.lorbedor.presentation.ui.preview.H5FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.H5FilePreviewActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectTaskListActivity;
import com.lorbedor.presentation.ui.task.ProjectTaskListActivityBundler;
import com.lorbedor.presentation.ui.task.TaskLogFragment;
import com.lorbedor.presentation.ui.task.TaskLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.AddFieldActivity;
import com.lorbedor.presentation.ui.worksheet.AddFieldActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionFirstActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionFirstActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetModuleActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetModuleActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogH5FragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAttachmentFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAttachmentFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.AddWorkSheetFilterConditionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.AddWorkSheetFilterConditionFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragmentBundler;

import java.util.ArrayList;

/**
 * Static facade that forwards every call to the matching per-target *Bundler class. Each target
 * gets overloads sharing the names inject, saveState and restoreState, plus a lower-camel builder
 * factory. Java picks an overload at compile time from the argument's declared type, so the
 * caller's variable type decides which Bundler runs, not the runtime class.
 */
public class Bundler {

    /**
     * This takes no arguments, so the builder starts with nothing set. This class has no inject
     * overload for NFCReaderActivity, so nothing here reads its intent back into the activity.
     */
    public static NFCReaderActivityBundler.Builder nFCReaderActivity() {
        return NFCReaderActivityBundler.build();
    }

    /**
     * The caller gets back whatever Bundle the delegate returns. Use that result rather than
     * assuming the passed-in state was filled in place.
     */
    public static Bundle saveState(final NFCReaderActivity bundledActivity, Bundle state) {
        return NFCReaderActivityBundler.saveState(bundledActivity, state);
    }

    /**
     * When called from onCreate, savedInstanceState is null on a first launch. It is passed
     * through unchanged, so the delegate decides how null is handled.
     */
    public static void restoreState(final NFCReaderActivity bundledActivity, Bundle savedInstanceState) {
        NFCReaderActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * Activity overloads read from getIntent(). After onNewIntent, that still returns the original
     * intent unless setIntent was called first, so call setIntent before inject if the new extras
     * should apply.
     */
    public static void inject(final MessageSystemActivity boundActivity) {
        MessageSystemActivityBundler.Parser parser = MessageSystemActivityBundler.parse(boundActivity.getIntent());
        // When the parser reports nothing to read, into is skipped and the activity's fields keep
        // their initial values. The same guard appears in every inject overload.
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    public static MessageSystemActivityBundler.Builder messageSystemActivity() {
        return MessageSystemActivityBundler.build();
    }

    public static Bundle saveState(final MessageSystemActivity bundledActivity, Bundle state) {
        return MessageSystemActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final MessageSystemActivity bundledActivity, Bundle savedInstanceState) {
        MessageSystemActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final WorkSheetModuleActivity boundActivity) {
        WorkSheetModuleActivityBundler.Parser parser = WorkSheetModuleActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    public static WorkSheetModuleActivityBundler.Builder workSheetModuleActivity() {
        return WorkSheetModuleActivityBundler.build();
    }

    public static Bundle saveState(final WorkSheetModuleActivity bundledActivity, Bundle state) {
        return WorkSheetModuleActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final WorkSheetModuleActivity bundledActivity, Bundle savedInstanceState) {
        WorkSheetModuleActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final ChatTextCopyEditActivity boundActivity) {
        ChatTextCopyEditActivityBundler.Parser parser = ChatTextCopyEditActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * All three values are required by this signature, unlike the no-argument factories, but more
     * values can still be chained on the returned Builder. mClass is a raw Class, so any class
     * literal compiles here without a type check.
     */
    public static ChatTextCopyEditActivityBundler.Builder chatTextCopyEditActivity(Class mClass, String mId, String copyText) {
        return ChatTextCopyEditActivityBundler.build()
            .mClass(mClass)
            .mId(mId)
            .copyText(copyText);
    }

    public static Bundle saveState(final ChatTextCopyEditActivity bundledActivity, Bundle state) {
        return ChatTextCopyEditActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final ChatTextCopyEditActivity bundledActivity, Bundle savedInstanceState) {
        ChatTextCopyEditActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final SaveLinkActivity boundActivity) {
        SaveLinkActivityBundler.Parser parser = SaveLinkActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * forCreate is a primitive, so this path always sets it to true or false. It cannot be left
     * unset.
     */
    public static SaveLinkActivityBundler.Builder saveLinkActivity(boolean forCreate) {
        return SaveLinkActivityBundler.build()
            .forCreate(forCreate);
    }

    public static Bundle saveState(final SaveLinkActivity bundledActivity, Bundle state) {
        return SaveLinkActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final SaveLinkActivity bundledActivity, Bundle savedInstanceState) {
        SaveLinkActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final H5FilePreviewActivity boundActivity) {
        H5FilePreviewActivityBundler.Parser parser = H5FilePreviewActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * mFrom is forwarded with no range check, so any int reaches the builder.
     */
    public static H5FilePreviewActivityBundler.Builder h5FilePreviewActivity(int mFrom) {
        return H5FilePreviewActivityBundler.build()
            .mFrom(mFrom);
    }

    public static Bundle saveState(final H5FilePreviewActivity bundledActivity, Bundle state) {
        return H5FilePreviewActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final H5FilePreviewActivity bundledActivity, Bundle savedInstanceState) {
        H5FilePreviewActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * Fragment overloads read getArguments(), which is null for a fragment that never had
     * arguments set. Whatever parse does with that, into runs only when isNull is false.
     */
    public static void inject(final MultipleLevelSelectDatasFragment boundFragment) {
        MultipleLevelSelectDatasFragmentBundler.Parser parser = MultipleLevelSelectDatasFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * The first three arguments are all String. Swapping mAppId, mWorkSheetId and mControlId at a
     * call site compiles silently, so keep the order when calling.
     */
    public static MultipleLevelSelectDatasFragmentBundler.Builder multipleLevelSelectDatasFragment(String mAppId, String mWorkSheetId, String mControlId, WorksheetRecordListEntity moreEntity) {
        return MultipleLevelSelectDatasFragmentBundler.build()
            .mAppId(mAppId)
            .mWorkSheetId(mWorkSheetId)
            .mControlId(mControlId)
            .moreEntity(moreEntity);
    }

    public static Bundle saveState(final MultipleLevelSelectDatasFragment bundledFragment, Bundle state) {
        return MultipleLevelSelectDatasFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final MultipleLevelSelectDatasFragment bundledFragment, Bundle savedInstanceState) {
        MultipleLevelSelectDatasFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final AddressDetailinfoActivity boundActivity) {
        AddressDetailinfoActivityBundler.Parser parser = AddressDetailinfoActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * The parameter names differ from the builder setters: lat goes to mLat, lng to mLng, title to
     * mTitle, address to mAddress and coordinate to mCoordinate. lat and lng are both double, so
     * passing them as (lng, lat) compiles but stores swapped coordinates. For example, (31.2,
     * 121.5) sets mLat to 31.2 and mLng to 121.5.
     */
    public static AddressDetailinfoActivityBundler.Builder addressDetailinfoActivity(double lat, double lng, String title, String address, String coordinate) {
        return AddressDetailinfoActivityBundler.build()
            .mLat(lat)
            .mLng(lng)
            .mTitle(title)
            .mAddress(address)
            .mCoordinate(coordinate);
    }

    public static Bundle saveState(final AddressDetailinfoActivity bundledActivity, Bundle state) {
        return AddressDetailinfoActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final AddressDetailinfoActivity bundledActivity, Bundle savedInstanceState) {
        AddressDetailinfoActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final ChatHistorySearchFragment boundFragment) {
        ChatHistorySearchFragmentBundler.Parser parser = ChatHistorySearchFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * The Session is forwarded to the builder as given. This factory adds no null check.
     */
    public static ChatHistorySearchFragmentBundler.Builder chatHistorySearchFragment(Session mSession) {
        return ChatHistorySearchFragmentBundler.build()
            .mSession(mSession);
    }

    public static Bundle saveState(final ChatHistorySearchFragment bundledFragment, Bundle state) {
        return ChatHistorySearchFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final ChatHistorySearchFragment bundledFragment, Bundle savedInstanceState) {
        ChatHistorySearchFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final ChatHistoryTimelineFragment boundFragment) {
        ChatHistoryTimelineFragmentBundler.Parser parser = ChatHistoryTimelineFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * Both values are forwarded in signature order, and neither is checked for null here.
     */
    public static ChatHistoryTimelineFragmentBundler.Builder chatHistoryTimelineFragment(Session mSession, SessionMsgEntity mSessionMsgEntity) {
        return ChatHistoryTimelineFragmentBundler.build()
            .mSession(mSession)
            .mSessionMsgEntity(mSessionMsgEntity);
    }

    public static Bundle saveState(final ChatHistoryTimelineFragment bundledFragment, Bundle state) {
        return ChatHistoryTimelineFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final ChatHistoryTimelineFragment bundledFragment, Bundle savedInstanceState) {
        ChatHistoryTimelineFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final AddFieldActivity boundActivity) {
        AddFieldActivityBundler.Parser parser = AddFieldActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This follows the same mClass/mId pair as the other worksheet factories. mHasCompany is a
     * primitive and is always set.
     */
    public static AddFieldActivityBundler.Builder addFieldActivity(Class mClass, String mId, boolean mHasCompany) {
        return AddFieldActivityBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mHasCompany(mHasCompany);
    }

    public static Bundle saveState(final AddFieldActivity bundledActivity, Bundle state) {
        return AddFieldActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final AddFieldActivity bundledActivity, Bundle savedInstanceState) {
        AddFieldActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final TaskLogFragment boundFragment) {
        TaskLogFragmentBundler.Parser parser = TaskLogFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * mTaskId is the only value set, and an empty or null id is forwarded unchanged.
     */
    public static TaskLogFragmentBundler.Builder taskLogFragment(String mTaskId) {
        return TaskLogFragmentBundler.build()
            .mTaskId(mTaskId);
    }

    public static Bundle saveState(final TaskLogFragment bundledFragment, Bundle state) {
        return TaskLogFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final TaskLogFragment bundledFragment, Bundle savedInstanceState) {
        TaskLogFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final EditMemberPermissionFirstActivity boundActivity) {
        EditMemberPermissionFirstActivityBundler.Parser parser = EditMemberPermissionFirstActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * mId and mWorksheetId are both String and adjacent. Swapping them compiles without error.
     */
    public static EditMemberPermissionFirstActivityBundler.Builder editMemberPermissionFirstActivity(Class mClass, String mId, String mWorksheetId) {
        return EditMemberPermissionFirstActivityBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mWorksheetId(mWorksheetId);
    }

    public static Bundle saveState(final EditMemberPermissionFirstActivity bundledActivity, Bundle state) {
        return EditMemberPermissionFirstActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final EditMemberPermissionFirstActivity bundledActivity, Bundle savedInstanceState) {
        EditMemberPermissionFirstActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * A Service has no getIntent(), so the caller passes in the intent it received. For an
     * IntentService, that is the one handed to onHandleIntent. Each call therefore reads from the
     * intent given, not from the one that first started the service.
     */
    public static void inject(final OnBoardIntentService boundService, Intent intent) {
        OnBoardIntentServiceBundler.Parser parser = OnBoardIntentServiceBundler.parse(intent);
        if (!parser.isNull()) {
            parser.into(boundService);
        }
    }

    public static OnBoardIntentServiceBundler.Builder onBoardIntentService() {
        return OnBoardIntentServiceBundler.build();
    }

    /**
     * Service has no onSaveInstanceState callback, so the caller chooses when to save. Restoring
     * from that Bundle is likewise left to the caller.
     */
    public static Bundle saveState(final OnBoardIntentService bundledService, Bundle state) {
        return OnBoardIntentServiceBundler.saveState(bundledService, state);
    }

    public static void restoreState(final OnBoardIntentService bundledService, Bundle savedInstanceState) {
        OnBoardIntentServiceBundler.restoreState(bundledService, savedInstanceState);
    }

    public static void inject(final WorkSheetGunterViewFragment boundFragment) {
        WorkSheetGunterViewFragmentBundler.Parser parser = WorkSheetGunterViewFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * Three String ids come first in a fixed order, so swapping any of them compiles silently.
     * mControlPermissions is forwarded as the given reference, and null or an empty list passes
     * through unchanged.
     */
    public static WorkSheetGunterViewFragmentBundler.Builder workSheetGunterViewFragment(String mAppId, String mWorkSheetId, String mViewId, boolean mIsFullScreen, ArrayList<WorkSheetControlPermission> mControlPermissions) {
        return WorkSheetGunterViewFragmentBundler.build()
            .mAppId(mAppId)
            .mWorkSheetId(mWorkSheetId)
            .mViewId(mViewId)
            .mIsFullScreen(mIsFullScreen)
            .mControlPermissions(mControlPermissions);
    }

    public static Bundle saveState(final WorkSheetGunterViewFragment bundledFragment, Bundle state) {
        return WorkSheetGunterViewFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final WorkSheetGunterViewFragment bundledFragment, Bundle savedInstanceState) {
        WorkSheetGunterViewFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final WorkSheetRecordHistoryListActivity boundActivity) {
        WorkSheetRecordHistoryListActivityBundler.Parser parser = WorkSheetRecordHistoryListActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This is the two-value variant of the mClass/mId pattern, with nothing else preset.
     */
    public static WorkSheetRecordHistoryListActivityBundler.Builder workSheetRecordHistoryListActivity(Class mClass, String mId) {
        return WorkSheetRecordHistoryListActivityBundler.build()
            .mClass(mClass)
            .mId(mId);
    }

    public static Bundle saveState(final WorkSheetRecordHistoryListActivity bundledActivity, Bundle state) {
        return WorkSheetRecordHistoryListActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final WorkSheetRecordHistoryListActivity bundledActivity, Bundle savedInstanceState) {
        WorkSheetRecordHistoryListActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final WorksheetAttachmentFiledFragment boundFragment) {
        WorksheetAttachmentFiledFragmentBundler.Parser parser = WorksheetAttachmentFiledFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * mTemplateControl is forwarded as given. Whether the builder copies it depends on that
     * builder.
     */
    public static WorksheetAttachmentFiledFragmentBundler.Builder worksheetAttachmentFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetAttachmentFiledFragmentBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(final WorksheetAttachmentFiledFragment bundledFragment, Bundle state) {
        return WorksheetAttachmentFiledFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final WorksheetAttachmentFiledFragment bundledFragment, Bundle savedInstanceState) {
        WorksheetAttachmentFiledFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final SelectPostTagActivity boundActivity) {
        SelectPostTagActivityBundler.Parser parser = SelectPostTagActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This is a no-argument factory. Any values the activity needs must be chained on the returned
     * Builder before it is used.
     */
    public static SelectPostTagActivityBundler.Builder selectPostTagActivity() {
        return SelectPostTagActivityBundler.build();
    }

    public static Bundle saveState(final SelectPostTagActivity bundledActivity, Bundle state) {
        return SelectPostTagActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final SelectPostTagActivity bundledActivity, Bundle savedInstanceState) {
        SelectPostTagActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final SecuritySettingActivity boundActivity) {
        SecuritySettingActivityBundler.Parser parser = SecuritySettingActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This is a no-argument factory. Any values must be chained on the returned Builder.
     */
    public static SecuritySettingActivityBundler.Builder securitySettingActivity() {
        return SecuritySettingActivityBundler.build();
    }

    public static Bundle saveState(final SecuritySettingActivity bundledActivity, Bundle state) {
        return SecuritySettingActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final SecuritySettingActivity bundledActivity, Bundle savedInstanceState) {
        SecuritySettingActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final AddWorkSheetFilterConditionFragment boundFragment) {
        AddWorkSheetFilterConditionFragmentBundler.Parser parser = AddWorkSheetFilterConditionFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * The list reference goes to the builder unchanged, and null and empty lists are forwarded
     * alike.
     */
    public static AddWorkSheetFilterConditionFragmentBundler.Builder addWorkSheetFilterConditionFragment(ArrayList<WorksheetTemplateControl> mCanSelectControls) {
        return AddWorkSheetFilterConditionFragmentBundler.build()
            .mCanSelectControls(mCanSelectControls);
    }

    public static Bundle saveState(final AddWorkSheetFilterConditionFragment bundledFragment, Bundle state) {
        return AddWorkSheetFilterConditionFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final AddWorkSheetFilterConditionFragment bundledFragment, Bundle savedInstanceState) {
        AddWorkSheetFilterConditionFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final WorkSheetRowLogH5Fragment boundFragment) {
        WorkSheetRowLogH5FragmentBundler.Parser parser = WorkSheetRowLogH5FragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * mWorkSheetId and mRowId are both String and adjacent, so keep their order. isWorkFlowSave is
     * a primitive and is always set.
     */
    public static WorkSheetRowLogH5FragmentBundler.Builder workSheetRowLogH5Fragment(String mWorkSheetId, String mRowId, boolean isWorkFlowSave) {
        return WorkSheetRowLogH5FragmentBundler.build()
            .mWorkSheetId(mWorkSheetId)
            .mRowId(mRowId)
            .isWorkFlowSave(isWorkFlowSave);
    }

    public static Bundle saveState(final WorkSheetRowLogH5Fragment bundledFragment, Bundle state) {
        return WorkSheetRowLogH5FragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final WorkSheetRowLogH5Fragment bundledFragment, Bundle savedInstanceState) {
        WorkSheetRowLogH5FragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final ProjectTaskListActivity boundActivity) {
        ProjectTaskListActivityBundler.Parser parser = ProjectTaskListActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * projectId is the only value set. The builder setter keeps this unprefixed name, unlike most
     * setters here.
     */
    public static ProjectTaskListActivityBundler.Builder projectTaskListActivity(String projectId) {
        return ProjectTaskListActivityBundler.build()
            .projectId(projectId);
    }

    public static Bundle saveState(final ProjectTaskListActivity bundledActivity, Bundle state) {
        return ProjectTaskListActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final ProjectTaskListActivity bundledActivity, Bundle savedInstanceState) {
        ProjectTaskListActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * This fragment has only inject among these members. Its arguments must already be set on the
     * fragment before inject runs, or the isNull guard leaves its fields untouched.
     */
    public static void inject(final ScheduleCommentsFragment boundFragment) {
        ScheduleCommentsFragmentBundler.Parser parser = ScheduleCommentsFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

}
