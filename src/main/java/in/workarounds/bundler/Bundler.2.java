package in.workarounds.bundler;

import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.InviteContactsActivity;
import com.lorbedor.presentation.ui.addressbook.InviteContactsActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragment;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragmentBundler;
import com.lorbedor.presentation.ui.base.BaseActivity2V2;
import com.lorbedor.presentation.ui.base.BaseActivity2V2Bundler;
import com.lorbedor.presentation.ui.dispatch.FileDispatchAuthorityEditActivity;
import com.lorbedor.presentation.ui.dispatch.FileDispatchAuthorityEditActivityBundler;
import com.lorbedor.presentation.ui.post.AllPostActivity;
import com.lorbedor.presentation.ui.post.AllPostActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleListActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleListActivityBundler;
import com.lorbedor.presentation.ui.task.AddTaskTagActivity;
import com.lorbedor.presentation.ui.task.AddTaskTagActivityBundler;
import com.lorbedor.presentation.ui.workflow.WorkFlowFinishedFragment;
import com.lorbedor.presentation.ui.workflow.WorkFlowFinishedFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetRichTextActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetRichTextActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGunterViewFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGunterViewFullActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivityBundler;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetHintInfoActivity;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetHintInfoActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragment;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewSelectCoverModeActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewSelectCoverModeActivityBundler;

import java.util.ArrayList;

/**
 * Static helper wrappers that inject, build and save or restore state for
 * activities and fragments through their generated bundler classes.
 */
public class Bundler {

    // region Fragment SelectWorkSheetOptionFragment

    public static SelectWorkSheetOptionFragmentBundler.Builder selectWorkSheetOptionFragment(WorksheetTemplateControl control, String worksheetId, String rowId, String controlId) {
        // Values are passed on by position, not by parameter name: worksheetId fills mAppId, rowId
        // fills mWorkSheetId and controlId fills mProjectId. Callers must supply them in that
        // order, and renaming a parameter changes nothing about where its value lands.
        return SelectWorkSheetOptionFragmentBundler.build().
                mControl(control).mAppId(worksheetId).mWorkSheetId(rowId).mProjectId(controlId);
    }

    /**
     * Copies the fragment's arguments into its fields. When the parser reports null, nothing is
     * written and every field keeps its declared default, so this must run before those fields are
     * first read.
     */
    public static void inject(SelectWorkSheetOptionFragment fragment) {
        SelectWorkSheetOptionFragmentBundler.Parser parser = SelectWorkSheetOptionFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    /**
     * Saving and restoring both go through the same generated bundler, so state saved here is only
     * read back by the matching restoreState for this same fragment type.
     */
    public static Bundle saveState(SelectWorkSheetOptionFragment bundler, Bundle bundle) {
        return SelectWorkSheetOptionFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(SelectWorkSheetOptionFragment bundler, Bundle bundle) {
        SelectWorkSheetOptionFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment SelectDepartmentDialogFragment

    public static SelectDepartmentDialogFragmentBundler.Builder selectDepartmentDialogFragment(String companyId, Class clazz, String projectId, boolean isMulitipleSelect, ArrayList<SelectDepartment> selectedDepartMents) {
        // Mapping is by position: companyId fills mProjectId and projectId fills mRowId. The flag
        // keeps the spelling isMulitipleSelect, which is the setter's own name.
        return SelectDepartmentDialogFragmentBundler.build().
                mProjectId(companyId).mClass(clazz).mRowId(projectId).isMulitipleSelect(isMulitipleSelect).
                mSelectedDepartMents(selectedDepartMents);
    }

    /**
     * Reads from getArguments(), as for every fragment here. A null parser leaves the selection
     * fields at their defaults.
     */
    public static void inject(SelectDepartmentDialogFragment fragment) {
        SelectDepartmentDialogFragmentBundler.Parser parser = SelectDepartmentDialogFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(SelectDepartmentDialogFragment bundler, Bundle bundle) {
        return SelectDepartmentDialogFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(SelectDepartmentDialogFragment bundler, Bundle bundle) {
        SelectDepartmentDialogFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment WorkSheetFilterSortFragment

    public static WorkSheetFilterSortFragmentBundler.Builder workSheetFilterSortFragment(WorksheetTemplateEntity worksheetTemplateEntity, Class clazz, String viewId, Boolean isAllSelected, WorkSheetView workSheetView) {
        // viewId fills mSelectControlId and isAllSelected fills isAsnc. The flag is a boxed
        // Boolean, so a caller can pass null as well as true or false.
        return WorkSheetFilterSortFragmentBundler.build().
                mWorksheetTemplateEntity(worksheetTemplateEntity).mClass(clazz).mSelectControlId(viewId).isAsnc(isAllSelected).
                mWorkSheetView(workSheetView);
    }

    /**
     * Fields are only assigned when the parser is non-null, otherwise they keep their defaults.
     */
    public static void inject(WorkSheetFilterSortFragment fragment) {
        WorkSheetFilterSortFragmentBundler.Parser parser = WorkSheetFilterSortFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(WorkSheetFilterSortFragment bundler, Bundle bundle) {
        return WorkSheetFilterSortFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(WorkSheetFilterSortFragment bundler, Bundle bundle) {
        WorkSheetFilterSortFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment WorkFlowFinishedFragment

    public static WorkFlowFinishedFragmentBundler.Builder workFlowFinishedFragment() {
        // No values are preset, so the returned builder is empty and the caller adds any arguments
        // itself.
        return WorkFlowFinishedFragmentBundler.build();
    }

    /**
     * With no preset arguments the parser may well report null, and then the fragment keeps all
     * its defaults.
     */
    public static void inject(WorkFlowFinishedFragment fragment) {
        WorkFlowFinishedFragmentBundler.Parser parser = WorkFlowFinishedFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(WorkFlowFinishedFragment bundler, Bundle bundle) {
        return WorkFlowFinishedFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(WorkFlowFinishedFragment bundler, Bundle bundle) {
        WorkFlowFinishedFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment AddressBookSearchFragment

    public static AddressBookSearchFragmentBundler.Builder addressBookSearchFragment(int flag) {
        // The int flag is stored as mSelectType.
        return AddressBookSearchFragmentBundler.build().
                mSelectType(flag);
    }

    public static void inject(AddressBookSearchFragment fragment) {
        AddressBookSearchFragmentBundler.Parser parser = AddressBookSearchFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(AddressBookSearchFragment bundler, Bundle bundle) {
        return AddressBookSearchFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(AddressBookSearchFragment bundler, Bundle bundle) {
        AddressBookSearchFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment AppBottomGuideStyleFragment
    public static AppBottomGuideStyleFragmentBundler.Builder appBottomGuideStyleFragment(HomeApp homeApp) {
        // The HomeApp is passed through unchanged as mHomeApp.
        return AppBottomGuideStyleFragmentBundler.build().
                mHomeApp(homeApp);
    }

    public static void inject(AppBottomGuideStyleFragment fragment) {
        AppBottomGuideStyleFragmentBundler.Parser parser = AppBottomGuideStyleFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(AppBottomGuideStyleFragment bundler, Bundle bundle) {
        return AppBottomGuideStyleFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(AppBottomGuideStyleFragment bundler, Bundle bundle) {
        AppBottomGuideStyleFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region AddTaskTagActivity

    public static AddTaskTagActivityBundler.Builder addTaskTagActivity(String projectId, ArrayList<TaskTagVM> selectedTags) {
        // projectId fills mTaskId. The tag list is handed to the builder as the ArrayList the
        // caller passed.
        return AddTaskTagActivityBundler.build().
                mTaskId(projectId).mSelectedTagList(selectedTags);
    }

    public static void inject(AddTaskTagActivity activity) {
        // Activities parse their Intent rather than fragment arguments. A null parser leaves the
        // activity's fields untouched.
        AddTaskTagActivityBundler.Parser parser = AddTaskTagActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    /**
     * Pair with restoreState on the same activity type, since both use the same generated bundler.
     */
    public static Bundle saveState(AddTaskTagActivity activity, Bundle bundle) {
        return AddTaskTagActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(AddTaskTagActivity activity, Bundle bundle) {
        AddTaskTagActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region ScheduleListActivity

    public static ScheduleListActivityBundler.Builder scheduleListActivity(int type, Class clazz, String id) {
        // This builder's setters have no m prefix (type, clazz, id), unlike most others here.
        return ScheduleListActivityBundler.build().
                type(type).clazz(clazz).id(id);
    }

    /**
     * Fields are assigned only when the Intent yields a non-null parser.
     */
    public static void inject(ScheduleListActivity activity) {
        ScheduleListActivityBundler.Parser parser = ScheduleListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(ScheduleListActivity activity, Bundle bundle) {
        return ScheduleListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(ScheduleListActivity activity, Bundle bundle) {
        ScheduleListActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetGunterViewFullActivity

    public static WorkSheetGunterViewFullActivityBundler.Builder workSheetGunterViewFullActivity(String appId, String worksheetId, String viewId, ArrayList<WorkSheetControlPermission> controlPermissions, boolean addRecord) {
        // addRecord fills mShowAddRecord, and the remaining values map by matching name.
        return WorkSheetGunterViewFullActivityBundler.build().
                mAppId(appId).mWorkSheetId(worksheetId).mViewId(viewId).mControlPermissions(controlPermissions).mShowAddRecord(addRecord);
    }

    /**
     * A null parser leaves the view ids and permissions at their defaults.
     */
    public static void inject(WorkSheetGunterViewFullActivity activity) {
        WorkSheetGunterViewFullActivityBundler.Parser parser = WorkSheetGunterViewFullActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorkSheetGunterViewFullActivity activity, Bundle bundle) {
        return WorkSheetGunterViewFullActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetGunterViewFullActivity activity, Bundle bundle) {
        WorkSheetGunterViewFullActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region InviteContactsActivity

    public static InviteContactsActivityBundler.Builder inviteContactsActivity(int type, String projectId) {
        // type fills inviteType and projectId fills sourceId.
        return InviteContactsActivityBundler.build().
                inviteType(type).sourceId(projectId);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(InviteContactsActivity activity) {
        InviteContactsActivityBundler.Parser parser = InviteContactsActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(InviteContactsActivity activity, Bundle bundle) {
        return InviteContactsActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(InviteContactsActivity activity, Bundle bundle) {
        InviteContactsActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorksheetHintInfoActivity

    public static WorksheetHintInfoActivityBundler.Builder worksheetHintInfoActivity(String id) {
        // The single id argument is stored as mHitInfo.
        return WorksheetHintInfoActivityBundler.build().mHitInfo(id);
    }

    public static void inject(WorksheetHintInfoActivity activity) {
        WorksheetHintInfoActivityBundler.Parser parser = WorksheetHintInfoActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorksheetHintInfoActivity activity, Bundle bundle) {
        return WorksheetHintInfoActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorksheetHintInfoActivity activity, Bundle bundle) {
        WorksheetHintInfoActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region NewSelectCoverModeActivity

    public static NewSelectCoverModeActivityBundler.Builder newSelectCoverModeActivity(String id, int converType, WorkSheetView workSheetView) {
        // id fills mEventBusId. converType keeps the setter's spelling mConverType.
        return NewSelectCoverModeActivityBundler.build().
                mEventBusId(id).mConverType(converType).mWorkSheetView(workSheetView);
    }

    /**
     * A null parser leaves mEventBusId and the view at their defaults.
     */
    public static void inject(NewSelectCoverModeActivity activity) {
        NewSelectCoverModeActivityBundler.Parser parser = NewSelectCoverModeActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(NewSelectCoverModeActivity activity, Bundle bundle) {
        return NewSelectCoverModeActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(NewSelectCoverModeActivity activity, Bundle bundle) {
        NewSelectCoverModeActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region EditWorkSheetRichTextActivity

    public static EditWorkSheetRichTextActivityBundler.Builder editWorkSheetRichTextActivity(String id, String workSheetId, String entityTitle) {
        // Mapping is by position: workSheetId fills mControlId and entityTitle fills mValue.
        return EditWorkSheetRichTextActivityBundler.build().
                mEventBusId(id).mControlId(workSheetId).mValue(entityTitle);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(EditWorkSheetRichTextActivity activity) {
        EditWorkSheetRichTextActivityBundler.Parser parser = EditWorkSheetRichTextActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(EditWorkSheetRichTextActivity activity, Bundle bundle) {
        return EditWorkSheetRichTextActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(EditWorkSheetRichTextActivity activity, Bundle bundle) {
        EditWorkSheetRichTextActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region SelectWorkSheetRowOwnerActivity

    public static SelectWorkSheetRowOwnerActivityBundler.Builder selectWorkSheetRowOwnerActivity(Contact account, String appId, String worksheetId, boolean createShare, Class clazz, String rowId, String controlId) {
        // All seven values map by position, not by name: appId fills mWorkSheetId, worksheetId
        // fills mRowId, createShare fills mAssociateAll, rowId fills mAppId and controlId fills
        // mViewId. Callers must keep this exact argument order.
        return SelectWorkSheetRowOwnerActivityBundler.build().
                mOwnAccount(account).mWorkSheetId(appId).mRowId(worksheetId).mAssociateAll(createShare).
                mClass(clazz).mAppId(rowId).mViewId(controlId);
    }

    /**
     * A null parser leaves the account and ids at their defaults.
     */
    public static void inject(SelectWorkSheetRowOwnerActivity activity) {
        SelectWorkSheetRowOwnerActivityBundler.Parser parser = SelectWorkSheetRowOwnerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(SelectWorkSheetRowOwnerActivity activity, Bundle bundle) {
        return SelectWorkSheetRowOwnerActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SelectWorkSheetRowOwnerActivity activity, Bundle bundle) {
        SelectWorkSheetRowOwnerActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetControlMembersListActivity

    public static WorkSheetControlMembersListActivityBundler.Builder workSheetControlMembersListActivity(ArrayList<Contact> dataList, boolean edit, Class clazz, String projectId) {
        // edit fills hasEditPermission and projectId fills mId.
        return WorkSheetControlMembersListActivityBundler.build().
                mDataList(dataList).hasEditPermission(edit).mClass(clazz).mId(projectId);
    }

    /**
     * Save and restore go through the same generated bundler, so both must name this same activity
     * type.
     */
    public static Bundle saveState(WorkSheetControlMembersListActivity activity, Bundle bundle) {
        return WorkSheetControlMembersListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetControlMembersListActivity activity, Bundle bundle) {
        WorkSheetControlMembersListActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetCustomFilterActivity

    public static WorkSheetCustomFilterActivityBundler.Builder workSheetCustomFilterActivity(WorksheetTemplateEntity worksheetTemplateEntity, int type, boolean isGantt, String workSheetId) {
        // The isGantt argument fills mCanSavePublic, and type fills mType.
        return WorkSheetCustomFilterActivityBundler.build().
                mWorksheetTemplateEntity(worksheetTemplateEntity).mType(type).mCanSavePublic(isGantt).mWorkSheetId(workSheetId);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(WorkSheetCustomFilterActivity activity) {
        WorkSheetCustomFilterActivityBundler.Parser parser = WorkSheetCustomFilterActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorkSheetCustomFilterActivity activity, Bundle bundle) {
        return WorkSheetCustomFilterActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetCustomFilterActivity activity, Bundle bundle) {
        WorkSheetCustomFilterActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetRowBatchOperationValueActivity

    public static WorkSheetRowBatchOperationValueActivityBundler.Builder workSheetRowBatchOperationValueActivity(String worksheetId, String rowId, ArrayList<String> fileKey, String path, WorksheetTemplateEntity worksheetTemplateEntity, ArrayList<WorkSheetControlPermission> permissions, String wsId, ArrayList<String> ids) {
        // All eight values map by position: rowId fills mViewId, fileKey fills mHideControlIds,
        // path fills mAppId, wsId fills mProjectId and ids fills mRowIds. Callers must keep this
        // exact argument order.
        return WorkSheetRowBatchOperationValueActivityBundler.build().
                mWorkSheetId(worksheetId).mViewId(rowId).mHideControlIds(fileKey).mAppId(path).mTemplateEntity(worksheetTemplateEntity).
                mControlPermissions(permissions).mProjectId(wsId).mRowIds(ids);
    }
    // endregion

    // region BaseActivity2V2

    public static BaseActivity2V2Bundler.Builder baseActivity2V2() {
        // No values are preset, so the builder is returned empty.
        return BaseActivity2V2Bundler.build();
    }

    /**
     * Accepts any BaseActivity2V2, including subclasses, and fills only the fields that
     * BaseActivity2V2Bundler handles.
     */
    public static void inject(BaseActivity2V2 activity) {
        BaseActivity2V2Bundler.Parser parser = BaseActivity2V2Bundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(BaseActivity2V2 activity, Bundle bundle) {
        return BaseActivity2V2Bundler.saveState(activity, bundle);
    }

    public static void restoreState(BaseActivity2V2 activity, Bundle bundle) {
        BaseActivity2V2Bundler.restoreState(activity, bundle);
    }
    // endregion

    // region AllPostActivity

    public static AllPostActivityBundler.Builder allPostActivity() {
        // No values are preset, so the builder is returned empty.
        return AllPostActivityBundler.build();
    }

    public static void inject(AllPostActivity activity) {
        AllPostActivityBundler.Parser parser = AllPostActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(AllPostActivity activity, Bundle bundle) {
        return AllPostActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(AllPostActivity activity, Bundle bundle) {
        AllPostActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetRowErrorActivity

    public static WorkSheetRowErrorActivityBundler.Builder workSheetRowErrorActivity(int type) {
        // The int argument named type is stored as mResultCode.
        return WorkSheetRowErrorActivityBundler.build().
                mResultCode(type);
    }

    /**
     * A null parser leaves mResultCode at its default.
     */
    public static void inject(WorkSheetRowErrorActivity activity) {
        WorkSheetRowErrorActivityBundler.Parser parser = WorkSheetRowErrorActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorkSheetRowErrorActivity activity, Bundle bundle) {
        return WorkSheetRowErrorActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetRowErrorActivity activity, Bundle bundle) {
        WorkSheetRowErrorActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region FileDispatchAuthorityEditActivity

    public static FileDispatchAuthorityEditActivityBundler.Builder fileDispatchAuthorityEditActivity(Node node, Class clazz, String id) {
        // The Node, the class and the id map by matching name.
        return FileDispatchAuthorityEditActivityBundler.build().
                mNode(node).mClass(clazz).mId(id);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(FileDispatchAuthorityEditActivity activity) {
        FileDispatchAuthorityEditActivityBundler.Parser parser = FileDispatchAuthorityEditActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(FileDispatchAuthorityEditActivity activity, Bundle bundle) {
        return FileDispatchAuthorityEditActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(FileDispatchAuthorityEditActivity activity, Bundle bundle) {
        FileDispatchAuthorityEditActivityBundler.restoreState(activity, bundle);
    }
    // endregion

}
