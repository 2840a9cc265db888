package in.workarounds.bundler;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.addressbook.CompanyFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.NewContactActivity;
import com.lorbedor.presentation.ui.addressbook.NewContactActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.TencentQrCodeScanFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.TencentQrCodeScanFragmentBundler;
import com.lorbedor.presentation.ui.app.ApkLibraryDetailActivity;
import com.lorbedor.presentation.ui.app.ApkLibraryDetailActivityBundler;
import com.lorbedor.presentation.ui.app.AppApplyRoleManagerActivity;
import com.lorbedor.presentation.ui.app.AppApplyRoleManagerActivityBundler;
import com.lorbedor.presentation.ui.app.AppRolesActivity;
import com.lorbedor.presentation.ui.app.AppRolesActivityBundler;
import com.lorbedor.presentation.ui.app.AppWorkSheetSectionSortActivity;
import com.lorbedor.presentation.ui.app.AppWorkSheetSectionSortActivityBundler;
import com.lorbedor.presentation.ui.chat.DebugInfoActivity;
import com.lorbedor.presentation.ui.chat.DebugInfoActivityBundler;
import com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivity;
import com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectMoreSettingActivity;
import com.lorbedor.presentation.ui.task.ProjectMoreSettingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetBtnNameActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetBtnNameActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewSortValueActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewSortValueActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFilterAreaDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFilterAreaDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRelatedFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRelatedFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSelectMemberFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSelectMemberFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyFingerPrintCheckFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyFingerPrintCheckFragmentBundler;

import java.util.ArrayList;

/**
 * A stateless static facade with one group of overloads per screen: inject, a builder factory
 * named after the screen, saveState and restoreState. Each forwards to that screen's own Bundler
 * class. Overloads are picked by the static type at compile time, so a subclass passing "this"
 * gets its parent screen's bundler unless a more specific overload exists.
 */
public class Bundler {
    /**
     * Activities are read from getIntent(), so this is only meaningful once the activity has been
     * started with its intent.
     */
    public static void inject(SelectWorkSheetViewSortValueActivity activity) {
        final SelectWorkSheetViewSortValueActivityBundler.Parser parser = SelectWorkSheetViewSortValueActivityBundler.parse(activity.getIntent());
        // When the parser reports null, into is skipped and the activity's fields keep the values
        // they already hold. Launching without extras is therefore not an error, but any field the
        // screen reads must have a usable default.
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * The arguments map one to one onto the builder setters in the order listed. The raw Class
     * parameter accepts any Class object without generic checks and is stored via mClass
     * unchanged.
     */
    public static SelectWorkSheetViewSortValueActivityBundler.Builder selectWorkSheetViewSortValueActivity(
        WorkSheetFilterItem sortItem,
        WorksheetTemplateControl currentSortControl,
        String id,
        Class clazz
    ) {
        return SelectWorkSheetViewSortValueActivityBundler.build()
            .mSortItem(sortItem)
            .mCurrentSortControl(currentSortControl)
            .mId(id)
            .mClass(clazz);
    }

    /**
     * Callers should keep and pass on the returned Bundle rather than assume inState was filled in
     * place. The per-screen bundler decides which Bundle comes back.
     */
    public static Bundle saveState(SelectWorkSheetViewSortValueActivity activity, Bundle inState) {
        return SelectWorkSheetViewSortValueActivityBundler.saveState(activity, inState);
    }

    /**
     * The Bundle given here should be one produced by the matching saveState for the same screen
     * type. If both inject and restoreState run, whichever runs last wins for any field both
     * write.
     */
    public static void restoreState(SelectWorkSheetViewSortValueActivity activity, Bundle inState) {
        SelectWorkSheetViewSortValueActivityBundler.restoreState(activity, inState);
    }

    public static void inject(NewContactActivity activity) {
        final NewContactActivityBundler.Parser parser = NewContactActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Nothing is set on the returned builder; this screen takes no launch values through this
     * class.
     */
    public static NewContactActivityBundler.Builder newContactActivity(
    ) {
        return NewContactActivityBundler.build(
        );
    }

    public static Bundle saveState(NewContactActivity activity, Bundle inState) {
        return NewContactActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(NewContactActivity activity, Bundle inState) {
        NewContactActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorksheetSelectMemberFiledFragment fragment) {
        // Fragments are read from getArguments(), not an intent, so the arguments must be set
        // before inject runs. For a fragment built without them, the isNull check leaves its
        // fields untouched.
        final WorksheetSelectMemberFiledFragmentBundler.Parser parser = WorksheetSelectMemberFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Same parameter shape and setters as worksheetRelatedFiledFragment, but it targets a
     * different fragment and bundler. Keep the two in step only if both screens change.
     */
    public static WorksheetSelectMemberFiledFragmentBundler.Builder worksheetSelectMemberFiledFragment(
        Class clazz,
        String id,
        WorksheetTemplateControl templateControl
    ) {
        return WorksheetSelectMemberFiledFragmentBundler.build()
            .mClass(clazz)
            .mId(id)
            .mTemplateControl(templateControl);
    }

    public static Bundle saveState(WorksheetSelectMemberFiledFragment fragment, Bundle inState) {
        return WorksheetSelectMemberFiledFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(WorksheetSelectMemberFiledFragment fragment, Bundle inState) {
        WorksheetSelectMemberFiledFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(CompanyFragment fragment) {
        final CompanyFragmentBundler.Parser parser = CompanyFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * selectMode is an int with no range check here; whatever the caller passes goes straight into
     * the builder. A null company is likewise passed on as given.
     */
    public static CompanyFragmentBundler.Builder companyFragment(
        int selectMode,
        Company company
    ) {
        return CompanyFragmentBundler.build()
            .mSelectMode(selectMode)
            .mCompany(company);
    }

    public static Bundle saveState(CompanyFragment fragment, Bundle inState) {
        return CompanyFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(CompanyFragment fragment, Bundle inState) {
        CompanyFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(CreateShareFolderActivity activity) {
        final CreateShareFolderActivityBundler.Parser parser = CreateShareFolderActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static CreateShareFolderActivityBundler.Builder createShareFolderActivity(
        Class clazz
    ) {
        return CreateShareFolderActivityBundler.build()
            .mClass(clazz);
    }

    public static Bundle saveState(CreateShareFolderActivity activity, Bundle inState) {
        return CreateShareFolderActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(CreateShareFolderActivity activity, Bundle inState) {
        CreateShareFolderActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorkSheetBtnListActivity activity) {
        final WorkSheetBtnListActivityBundler.Parser parser = WorkSheetBtnListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Eight positional parameters, five of them Strings (appId, workSheetId, rowId, rowName,
     * eventBusId). Swapping two of them compiles cleanly, so match call sites by name.
     * isFromRowDetail is set through a setter without the "m" prefix used by the others.
     */
    public static WorkSheetBtnListActivityBundler.Builder workSheetBtnListActivity(
        String appId,
        String workSheetId,
        WorkSheetView workSheetView,
        String rowId,
        String rowName,
        Class clazz,
        String eventBusId,
        boolean isFromRowDetail
    ) {
        return WorkSheetBtnListActivityBundler.build()
            .mAppId(appId)
            .mWorkSheetId(workSheetId)
            .mWorkSheetView(workSheetView)
            .mRowId(rowId)
            .mRowName(rowName)
            .mClass(clazz)
            .mEventBusId(eventBusId)
            .isFromRowDetail(isFromRowDetail);
    }

    public static Bundle saveState(WorkSheetBtnListActivity activity, Bundle inState) {
        return WorkSheetBtnListActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(WorkSheetBtnListActivity activity, Bundle inState) {
        WorkSheetBtnListActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorkSheetRowLogFragment fragment) {
        final WorkSheetRowLogFragmentBundler.Parser parser = WorkSheetRowLogFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Both IDs are Strings in adjacent positions, so passing rowId where workSheetId is expected
     * compiles silently.
     */
    public static WorkSheetRowLogFragmentBundler.Builder workSheetRowLogFragment(
        String workSheetId,
        String rowId
    ) {
        return WorkSheetRowLogFragmentBundler.build()
            .mWorkSheetId(workSheetId)
            .mRowId(rowId);
    }

    public static Bundle saveState(WorkSheetRowLogFragment fragment, Bundle inState) {
        return WorkSheetRowLogFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(WorkSheetRowLogFragment fragment, Bundle inState) {
        WorkSheetRowLogFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(AppApplyRoleManagerActivity activity) {
        final AppApplyRoleManagerActivityBundler.Parser parser = AppApplyRoleManagerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Both lists are handed to the builder as the given references. This method neither checks for
     * null or empty lists nor copies them.
     */
    public static AppApplyRoleManagerActivityBundler.Builder appApplyRoleManagerActivity(
        String appId,
        ArrayList<AppApprovalRole> dataList,
        ArrayList<AppRole> allRoles
    ) {
        return AppApplyRoleManagerActivityBundler.build()
            .mAppId(appId)
            .mDataList(dataList)
            .mAllRoles(allRoles);
    }

    public static Bundle saveState(AppApplyRoleManagerActivity activity, Bundle inState) {
        return AppApplyRoleManagerActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(AppApplyRoleManagerActivity activity, Bundle inState) {
        AppApplyRoleManagerActivityBundler.restoreState(activity, inState);
    }

    public static void inject(EditWorkSheetBtnNameActivity activity) {
        final EditWorkSheetBtnNameActivityBundler.Parser parser = EditWorkSheetBtnNameActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static EditWorkSheetBtnNameActivityBundler.Builder editWorkSheetBtnNameActivity(
        String oldName
    ) {
        return EditWorkSheetBtnNameActivityBundler.build()
            .mOldName(oldName);
    }

    public static Bundle saveState(EditWorkSheetBtnNameActivity activity, Bundle inState) {
        return EditWorkSheetBtnNameActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(EditWorkSheetBtnNameActivity activity, Bundle inState) {
        EditWorkSheetBtnNameActivityBundler.restoreState(activity, inState);
    }

    public static void inject(SafetyFingerPrintCheckFragment fragment) {
        final SafetyFingerPrintCheckFragmentBundler.Parser parser = SafetyFingerPrintCheckFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * No values are set on the builder; only the screen's own defaults apply after injection.
     */
    public static SafetyFingerPrintCheckFragmentBundler.Builder safetyFingerPrintCheckFragment(
    ) {
        return SafetyFingerPrintCheckFragmentBundler.build(
        );
    }

    public static Bundle saveState(SafetyFingerPrintCheckFragment fragment, Bundle inState) {
        return SafetyFingerPrintCheckFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(SafetyFingerPrintCheckFragment fragment, Bundle inState) {
        SafetyFingerPrintCheckFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(WorkSheetGroupFilterRowListActivity activity) {
        final WorkSheetGroupFilterRowListActivityBundler.Parser parser = WorkSheetGroupFilterRowListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * isAppExpire comes before isAppLock here, while workSheetViewsListActivity takes isAppLock
     * before isAppExpire. Both are plain booleans, so swapped arguments compile without warning
     * and silently trade the lock and expiry flags. Check the order at each call site.
     */
    public static WorkSheetGroupFilterRowListActivityBundler.Builder workSheetGroupFilterRowListActivity(
        String appId,
        AppWorkSheet appWorkSheet,
        String workSheetViewId,
        ArrayList<WorkSheetControlPermission> controlPermissionList,
        boolean isAppExpire,
        boolean isAppLock
    ) {
        // Parameter names and setter names differ. workSheetViewId feeds mViewId,
        // controlPermissionList feeds mControlPermissions, and isAppExpire has no "m" prefix while
        // mIsAppLock does. Renaming a field on the screen means changing the matching setter name
        // here, not the parameter.
        return WorkSheetGroupFilterRowListActivityBundler.build()
            .mAppId(appId)
            .mAppWorkSheet(appWorkSheet)
            .mViewId(workSheetViewId)
            .mControlPermissions(controlPermissionList)
            .isAppExpire(isAppExpire)
            .mIsAppLock(isAppLock);
    }

    public static Bundle saveState(WorkSheetGroupFilterRowListActivity activity, Bundle inState) {
        return WorkSheetGroupFilterRowListActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(WorkSheetGroupFilterRowListActivity activity, Bundle inState) {
        WorkSheetGroupFilterRowListActivityBundler.restoreState(activity, inState);
    }

    public static void inject(ApkLibraryDetailActivity activity) {
        final ApkLibraryDetailActivityBundler.Parser parser = ApkLibraryDetailActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static ApkLibraryDetailActivityBundler.Builder apkLibraryDetailActivity(
        String appLibraryId
    ) {
        return ApkLibraryDetailActivityBundler.build()
            .mAppLibraryId(appLibraryId);
    }

    public static Bundle saveState(ApkLibraryDetailActivity activity, Bundle inState) {
        return ApkLibraryDetailActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(ApkLibraryDetailActivity activity, Bundle inState) {
        ApkLibraryDetailActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorkSheetViewsListActivity activity) {
        final WorkSheetViewsListActivityBundler.Parser parser = WorkSheetViewsListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * isAppLock and isAppExpire are adjacent booleans, in the reverse order from
     * workSheetGroupFilterRowListActivity. A swap at the call site is not caught by the compiler.
     */
    public static WorkSheetViewsListActivityBundler.Builder workSheetViewsListActivity(
        String appId,
        String workSheetId,
        WorksheetTemplateEntity worksheetTemplateEntity,
        String projectId,
        boolean isAppLock,
        boolean isAppExpire,
        int getType
    ) {
        // Setters are called in the same order as the parameters, so each value goes to the field
        // of the same meaning. getType is passed through as given, with no range check.
        return WorkSheetViewsListActivityBundler.build()
            .mAppId(appId)
            .mWorkSheetId(workSheetId)
            .mWorksheetTemplateEntity(worksheetTemplateEntity)
            .mProjectId(projectId)
            .mIsAppLock(isAppLock)
            .mIsAppExpire(isAppExpire)
            .mGetType(getType);
    }

    public static Bundle saveState(WorkSheetViewsListActivity activity, Bundle inState) {
        return WorkSheetViewsListActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(WorkSheetViewsListActivity activity, Bundle inState) {
        WorkSheetViewsListActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorksheetRelatedFiledFragment fragment) {
        final WorksheetRelatedFiledFragmentBundler.Parser parser = WorksheetRelatedFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static WorksheetRelatedFiledFragmentBundler.Builder worksheetRelatedFiledFragment(
        Class clazz,
        String id,
        WorksheetTemplateControl templateControl
    ) {
        return WorksheetRelatedFiledFragmentBundler.build()
            .mClass(clazz)
            .mId(id)
            .mTemplateControl(templateControl);
    }

    public static Bundle saveState(WorksheetRelatedFiledFragment fragment, Bundle inState) {
        return WorksheetRelatedFiledFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(WorksheetRelatedFiledFragment fragment, Bundle inState) {
        WorksheetRelatedFiledFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(ProjectMoreSettingActivity activity) {
        final ProjectMoreSettingActivityBundler.Parser parser = ProjectMoreSettingActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static ProjectMoreSettingActivityBundler.Builder projectMoreSettingActivity(
    ) {
        return ProjectMoreSettingActivityBundler.build(
        );
    }

    public static Bundle saveState(ProjectMoreSettingActivity activity, Bundle inState) {
        return ProjectMoreSettingActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(ProjectMoreSettingActivity activity, Bundle inState) {
        ProjectMoreSettingActivityBundler.restoreState(activity, inState);
    }

    public static void inject(TencentQrCodeScanFragment fragment) {
        final TencentQrCodeScanFragmentBundler.Parser parser = TencentQrCodeScanFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static TencentQrCodeScanFragmentBundler.Builder tencentQrCodeScanFragment(
    ) {
        return TencentQrCodeScanFragmentBundler.build(
        );
    }

    public static Bundle saveState(TencentQrCodeScanFragment fragment, Bundle inState) {
        return TencentQrCodeScanFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(TencentQrCodeScanFragment fragment, Bundle inState) {
        TencentQrCodeScanFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(ScheduleDateSelectListFragment fragment) {
        final ScheduleDateSelectListFragmentBundler.Parser parser = ScheduleDateSelectListFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Unlike the other factories, the setters here are named clazz, id and type without the "m"
     * prefix, matching this fragment's own field names. The type int is forwarded unchecked.
     */
    public static ScheduleDateSelectListFragmentBundler.Builder scheduleDateSelectListFragment(
        Class clazz,
        String id,
        int type
    ) {
        return ScheduleDateSelectListFragmentBundler.build()
            .clazz(clazz)
            .id(id)
            .type(type);
    }

    public static Bundle saveState(ScheduleDateSelectListFragment fragment, Bundle inState) {
        return ScheduleDateSelectListFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(ScheduleDateSelectListFragment fragment, Bundle inState) {
        ScheduleDateSelectListFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(AppRolesActivity activity) {
        final AppRolesActivityBundler.Parser parser = AppRolesActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * appId and projectId are adjacent Strings, so a swap at the call site is not caught by the
     * compiler.
     */
    public static AppRolesActivityBundler.Builder appRolesActivity(
        AppDetailData appDetailData,
        String appId,
        String projectId
    ) {
        return AppRolesActivityBundler.build()
            .mAppDetailData(appDetailData)
            .mAppId(appId)
            .mProjectId(projectId);
    }

    public static Bundle saveState(AppRolesActivity activity, Bundle inState) {
        return AppRolesActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(AppRolesActivity activity, Bundle inState) {
        AppRolesActivityBundler.restoreState(activity, inState);
    }

    public static void inject(SelectFilterAreaDialogFragment fragment) {
        final SelectFilterAreaDialogFragmentBundler.Parser parser = SelectFilterAreaDialogFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * selectType and rowId are forwarded as given; a null rowId or any int value is accepted here.
     */
    public static SelectFilterAreaDialogFragmentBundler.Builder selectFilterAreaDialogFragment(
        int selectType,
        String rowId,
        Class clazz
    ) {
        return SelectFilterAreaDialogFragmentBundler.build()
            .mSelectType(selectType)
            .mRowId(rowId)
            .mClass(clazz);
    }

    public static Bundle saveState(SelectFilterAreaDialogFragment fragment, Bundle inState) {
        return SelectFilterAreaDialogFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(SelectFilterAreaDialogFragment fragment, Bundle inState) {
        SelectFilterAreaDialogFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(AppWorkSheetSectionSortActivity activity) {
        final AppWorkSheetSectionSortActivityBundler.Parser parser = AppWorkSheetSectionSortActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static AppWorkSheetSectionSortActivityBundler.Builder appWorkSheetSectionSortActivity(
        AppDetailData appDetailData
    ) {
        return AppWorkSheetSectionSortActivityBundler.build()
            .mAppDetailData(appDetailData);
    }

    public static Bundle saveState(AppWorkSheetSectionSortActivity activity, Bundle inState) {
        return AppWorkSheetSectionSortActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(AppWorkSheetSectionSortActivity activity, Bundle inState) {
        AppWorkSheetSectionSortActivityBundler.restoreState(activity, inState);
    }

    /**
     * This screen has only an inject entry in this class, with no builder factory and no saveState
     * or restoreState overload. Its fields are filled from the launching intent alone. On
     * recreation Android hands the activity its original intent again, so calling inject again
     * yields the same values.
     */
    public static void inject(DebugInfoActivity activity) {
        final DebugInfoActivityBundler.Parser parser = DebugInfoActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

}
