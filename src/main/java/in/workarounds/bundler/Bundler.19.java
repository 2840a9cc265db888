package in.workarounds.bundler;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserSelectTabFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserSelectTabFragmentBundler;
import com.lorbedor.presentation.ui.dispatch.FileDispatchShareActivity;
import com.lorbedor.presentation.ui.dispatch.FileDispatchShareActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KCRecentUsedFileFragment;
import com.lorbedor.presentation.ui.knowledge.KCRecentUsedFileFragmentBundler;
import com.lorbedor.presentation.ui.mine.DeveloperConfigActivity;
import com.lorbedor.presentation.ui.mine.DeveloperConfigActivityBundler;
import com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity;
import com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivityBundler;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity;
import com.lorbedor.presentation.ui.mine.SystemSettingActivityBundler;
import com.lorbedor.presentation.ui.post.SelectPostRangeActivity;
import com.lorbedor.presentation.ui.post.SelectPostRangeActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewModel;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectAddressActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectAddressActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyFragment;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyFragmentBundler;
import com.lorbedor.presentation.ui.task.StarTaskListActivity;
import com.lorbedor.presentation.ui.task.StarTaskListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionSecondActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionSecondActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetDepartmentFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetDepartmentFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTitleFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTitleFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.WorkSheetBtnConfirmFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.WorkSheetBtnConfirmFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivityBundler;

import java.util.ArrayList;

/**
 * Class containing static intent and injection helpers
 */
public class Bundler {

    /**
     * Fragments are filled from getArguments(), so the arguments must be set on this instance
     * before this runs. When the parser reports null, into() is skipped and every field keeps the
     * value it already had.
     */
    public static void inject(WorksheetDepartmentFiledFragment fragment) {
        WorksheetDepartmentFiledFragmentBundler.Parser parser = WorksheetDepartmentFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * The required values are set in parameter order, and the Builder is returned so the caller
     * can chain further values before using it. aClass is a raw Class, so any class object is
     * accepted here.
     */
    public static WorksheetDepartmentFiledFragmentBundler.Builder worksheetDepartmentFiledFragment(Class aClass, String id, WorksheetTemplateControl templateControl) {
        return WorksheetDepartmentFiledFragmentBundler.build().mClass(aClass).mId(id).mTemplateControl(templateControl);
    }

  
    /**
     * This returns whatever the generated helper returns, not the bundle argument itself. Callers
     * that need the saved state should keep the returned Bundle.
     */
    public static Bundle saveState(WorksheetDepartmentFiledFragment fragment, Bundle bundle) {
        return WorksheetDepartmentFiledFragmentBundler.saveState(fragment, bundle);
    }

    /**
     * Writes saved values back into the given fragment. savedState is expected to hold what
     * saveState wrote for this same type, since each generated helper reads only its own screen's
     * values.
     */
    public static void restoreState(WorksheetDepartmentFiledFragment fragment, Bundle savedState) {
        WorksheetDepartmentFiledFragmentBundler.restoreState(fragment, savedState);
    }

    /**
     * Activities are filled from getIntent() rather than from arguments. When the parser reports
     * null, into() is skipped and the activity's fields keep their initial values.
     */
    public static void inject(FileDispatchShareActivity activity) {
        FileDispatchShareActivityBundler.Parser parser = FileDispatchShareActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * previewModel is handed to mPreviewModel as given, and nothing here checks it for null.
     */
    public static FileDispatchShareActivityBundler.Builder fileDispatchShareActivity(Class aClass, PreviewModel previewModel) {
        return FileDispatchShareActivityBundler.build().mClass(aClass).mPreviewModel(previewModel);
    }

  
    public static Bundle saveState(FileDispatchShareActivity activity, Bundle bundle) {
        return FileDispatchShareActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(FileDispatchShareActivity activity, Bundle savedState) {
        FileDispatchShareActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetAdminsActivity activity) {
        WorkSheetAdminsActivityBundler.Parser parser = WorkSheetAdminsActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Nine values are set in a single chain. A new required value needs both a parameter here and
     * a setter call in the chain, because nothing else fills it. role, memberRole and noticeRole
     * are all SummaryRole and can be swapped without a compile error.
     */
    public static WorkSheetAdminsActivityBundler.Builder workSheetAdminsActivity(ArrayList<Contact> dataList, ArrayList<Contact> adminsFromApk, String workSheetId, SummaryRole role, int permissionType, SummaryRole memberRole, SummaryRole noticeRole, ArrayList<Contact> allMembers, Contact charger) {
        return WorkSheetAdminsActivityBundler.build().mDataList(dataList).mAdminsFromApk(adminsFromApk).mWorkSheetId(workSheetId).mRole(role).mPermissionType(permissionType).mMemberRole(memberRole).mNoticeRole(noticeRole).mAllMembers(allMembers).mCharger(charger);
    }

  
    public static Bundle saveState(WorkSheetAdminsActivity activity, Bundle bundle) {
        return WorkSheetAdminsActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetAdminsActivity activity, Bundle savedState) {
        WorkSheetAdminsActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(EditMemberPermissionSecondActivity activity) {
        EditMemberPermissionSecondActivityBundler.Parser parser = EditMemberPermissionSecondActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * id and worksheetId are both Strings, so the compiler cannot catch them being passed in the
     * wrong order.
     */
    public static EditMemberPermissionSecondActivityBundler.Builder editMemberPermissionSecondActivity(Class aClass, String id, String worksheetId, SummaryRole summaryRole) {
        return EditMemberPermissionSecondActivityBundler.build().mClass(aClass).mId(id).mWorksheetId(worksheetId).mSummaryRole(summaryRole);
    }

  
    public static Bundle saveState(EditMemberPermissionSecondActivity activity, Bundle bundle) {
        return EditMemberPermissionSecondActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(EditMemberPermissionSecondActivity activity, Bundle savedState) {
        EditMemberPermissionSecondActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(SystemSettingActivity activity) {
        SystemSettingActivityBundler.Parser parser = SystemSettingActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * No required values are set, so the Builder starts empty. Any values this screen reads must
     * be added by chaining on the result.
     */
    public static SystemSettingActivityBundler.Builder systemSettingActivity() {
        return SystemSettingActivityBundler.build();
    }

  
    public static Bundle saveState(SystemSettingActivity activity, Bundle bundle) {
        return SystemSettingActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SystemSettingActivity activity, Bundle savedState) {
        SystemSettingActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetRecordDetailFragment fragment) {
        WorkSheetRecordDetailFragmentBundler.Parser parser = WorkSheetRecordDetailFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * getType and sheetRecordType are plain ints passed through unchanged, and no range is checked
     * at this point.
     */
    public static WorkSheetRecordDetailFragmentBundler.Builder workSheetRecordDetailFragment(String workSheetId, int getType, int sheetRecordType) {
        return WorkSheetRecordDetailFragmentBundler.build().mWorkSheetId(workSheetId).mGetType(getType).mSheetRecordType(sheetRecordType);
    }

  
    public static Bundle saveState(WorkSheetRecordDetailFragment fragment, Bundle bundle) {
        return WorkSheetRecordDetailFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorkSheetRecordDetailFragment fragment, Bundle savedState) {
        WorkSheetRecordDetailFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(ExternalUserSelectTabFragment fragment) {
        ExternalUserSelectTabFragmentBundler.Parser parser = ExternalUserSelectTabFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * selectType is the only value set. It is passed as an int without any check here.
     */
    public static ExternalUserSelectTabFragmentBundler.Builder externalUserSelectTabFragment(int selectType) {
        return ExternalUserSelectTabFragmentBundler.build().mSelectType(selectType);
    }

  
    public static Bundle saveState(ExternalUserSelectTabFragment fragment, Bundle bundle) {
        return ExternalUserSelectTabFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(ExternalUserSelectTabFragment fragment, Bundle savedState) {
        ExternalUserSelectTabFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(WorkSheetReportDetailViewPagerActivity activity) {
        WorkSheetReportDetailViewPagerActivityBundler.Parser parser = WorkSheetReportDetailViewPagerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * loadedSize and currentIndex are passed through unchecked. Nothing here keeps currentIndex
     * below loadedSize; for example, a currentIndex of 5 with a loadedSize of 3 is accepted.
     */
    public static WorkSheetReportDetailViewPagerActivityBundler.Builder workSheetReportDetailViewPagerActivity(String workSheetId, boolean isPersonal, WorksheetTemplateEntity worksheetTemplateEntity, int loadedSize, int currentIndex) {
        return WorkSheetReportDetailViewPagerActivityBundler.build().mWorkSheetId(workSheetId).mIsPersonal(isPersonal).mWorksheetTemplateEntity(worksheetTemplateEntity).mLoadedSize(loadedSize).mCurrentIndex(currentIndex);
    }

  
    public static Bundle saveState(WorkSheetReportDetailViewPagerActivity activity, Bundle bundle) {
        return WorkSheetReportDetailViewPagerActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetReportDetailViewPagerActivity activity, Bundle savedState) {
        WorkSheetReportDetailViewPagerActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(KCRecentUsedFileFragment fragment) {
        KCRecentUsedFileFragmentBundler.Parser parser = KCRecentUsedFileFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static KCRecentUsedFileFragmentBundler.Builder kCRecentUsedFileFragment() {
        return KCRecentUsedFileFragmentBundler.build();
    }

  
    public static Bundle saveState(KCRecentUsedFileFragment fragment, Bundle bundle) {
        return KCRecentUsedFileFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(KCRecentUsedFileFragment fragment, Bundle savedState) {
        KCRecentUsedFileFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(ScheduleSelectAddressActivity activity) {
        ScheduleSelectAddressActivityBundler.Parser parser = ScheduleSelectAddressActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Only aClass and id are set. Both are passed through as given, with no check here.
     */
    public static ScheduleSelectAddressActivityBundler.Builder scheduleSelectAddressActivity(Class aClass, String id) {
        return ScheduleSelectAddressActivityBundler.build().mClass(aClass).mId(id);
    }

  
    public static Bundle saveState(ScheduleSelectAddressActivity activity, Bundle bundle) {
        return ScheduleSelectAddressActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(ScheduleSelectAddressActivity activity, Bundle savedState) {
        ScheduleSelectAddressActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(DeveloperConfigActivity activity) {
        DeveloperConfigActivityBundler.Parser parser = DeveloperConfigActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static DeveloperConfigActivityBundler.Builder developerConfigActivity() {
        return DeveloperConfigActivityBundler.build();
    }

  
    public static Bundle saveState(DeveloperConfigActivity activity, Bundle bundle) {
        return DeveloperConfigActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(DeveloperConfigActivity activity, Bundle savedState) {
        DeveloperConfigActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(PDAQuickBtnListActivity activity) {
        PDAQuickBtnListActivityBundler.Parser parser = PDAQuickBtnListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static PDAQuickBtnListActivityBundler.Builder pDAQuickBtnListActivity() {
        return PDAQuickBtnListActivityBundler.build();
    }

  
    public static Bundle saveState(PDAQuickBtnListActivity activity, Bundle bundle) {
        return PDAQuickBtnListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(PDAQuickBtnListActivity activity, Bundle savedState) {
        PDAQuickBtnListActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetStageViewRecordFullScreenActivity activity) {
        WorkSheetStageViewRecordFullScreenActivityBundler.Parser parser = WorkSheetStageViewRecordFullScreenActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Three of the eight values are booleans in a row with one other parameter between them.
     * Swapping isAppLock and isExpire still compiles, so the argument order here is the only
     * guard.
     */
    public static WorkSheetStageViewRecordFullScreenActivityBundler.Builder workSheetStageViewRecordFullScreenActivity(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, ArrayList<WorkSheetControlPermission> controlPermissions, boolean hasOneMoreView, WorksheetTemplateControl viewGroupControl, boolean isAppLock, boolean isExpire) {
        return WorkSheetStageViewRecordFullScreenActivityBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).mControlPermissions(controlPermissions).mHasOneMoreView(hasOneMoreView).mViewGroupControl(viewGroupControl).mIsAppLock(isAppLock).mIsExpire(isExpire);
    }

  
    public static Bundle saveState(WorkSheetStageViewRecordFullScreenActivity activity, Bundle bundle) {
        return WorkSheetStageViewRecordFullScreenActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetStageViewRecordFullScreenActivity activity, Bundle savedState) {
        WorkSheetStageViewRecordFullScreenActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetRowOwnerActivity activity) {
        WorkSheetRowOwnerActivityBundler.Parser parser = WorkSheetRowOwnerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * ownAccount and actionUser are both Contact, and rowId, appId and viewId are all String.
     * Swapped arguments of the same type compile without error, so callers must keep this order.
     */
    public static WorkSheetRowOwnerActivityBundler.Builder workSheetRowOwnerActivity(Contact ownAccount, WorkSheetDetail workSheetDetail, String rowId, Contact actionUser, String appId, String viewId) {
        return WorkSheetRowOwnerActivityBundler.build().mOwnAccount(ownAccount).mWorkSheetDetail(workSheetDetail).mRowId(rowId).mActionUser(actionUser).mAppId(appId).mViewId(viewId);
    }

  
    public static Bundle saveState(WorkSheetRowOwnerActivity activity, Bundle bundle) {
        return WorkSheetRowOwnerActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetRowOwnerActivity activity, Bundle savedState) {
        WorkSheetRowOwnerActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetRecordFileFragment fragment) {
        WorkSheetRecordFileFragmentBundler.Parser parser = WorkSheetRecordFileFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static WorkSheetRecordFileFragmentBundler.Builder workSheetRecordFileFragment(String sourceId, String rowName) {
        // The chain starts with sourceId(...) while the next call keeps the m prefix. Each call
        // must match a method name on WorkSheetRecordFileFragmentBundler.Builder, so a rename
        // there has to be made here too.
        return WorkSheetRecordFileFragmentBundler.build().sourceId(sourceId).mRowName(rowName);
    }

  
    public static Bundle saveState(WorkSheetRecordFileFragment fragment, Bundle bundle) {
        return WorkSheetRecordFileFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorkSheetRecordFileFragment fragment, Bundle savedState) {
        WorkSheetRecordFileFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(WorksheetTitleFiledFragment fragment) {
        WorksheetTitleFiledFragmentBundler.Parser parser = WorksheetTitleFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Takes the same three values as worksheetDepartmentFiledFragment, but the two Builders are
     * separate types. One cannot stand in for the other.
     */
    public static WorksheetTitleFiledFragmentBundler.Builder worksheetTitleFiledFragment(Class aClass, String id, WorksheetTemplateControl templateControl) {
        return WorksheetTitleFiledFragmentBundler.build().mClass(aClass).mId(id).mTemplateControl(templateControl);
    }

  
    public static Bundle saveState(WorksheetTitleFiledFragment fragment, Bundle bundle) {
        return WorksheetTitleFiledFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorksheetTitleFiledFragment fragment, Bundle savedState) {
        WorksheetTitleFiledFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(StarTaskListActivity activity) {
        StarTaskListActivityBundler.Parser parser = StarTaskListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static StarTaskListActivityBundler.Builder starTaskListActivity() {
        return StarTaskListActivityBundler.build();
    }

  
    public static Bundle saveState(StarTaskListActivity activity, Bundle bundle) {
        return StarTaskListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(StarTaskListActivity activity, Bundle savedState) {
        StarTaskListActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(SelectPostRangeActivity activity) {
        SelectPostRangeActivityBundler.Parser parser = SelectPostRangeActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static SelectPostRangeActivityBundler.Builder selectPostRangeActivity() {
        return SelectPostRangeActivityBundler.build();
    }

  
    public static Bundle saveState(SelectPostRangeActivity activity, Bundle bundle) {
        return SelectPostRangeActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SelectPostRangeActivity activity, Bundle savedState) {
        SelectPostRangeActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetBtnConfirmFragment fragment) {
        WorkSheetBtnConfirmFragmentBundler.Parser parser = WorkSheetBtnConfirmFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static WorkSheetBtnConfirmFragmentBundler.Builder workSheetBtnConfirmFragment() {
        return WorkSheetBtnConfirmFragmentBundler.build();
    }

  
    public static Bundle saveState(WorkSheetBtnConfirmFragment fragment, Bundle bundle) {
        return WorkSheetBtnConfirmFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorkSheetBtnConfirmFragment fragment, Bundle savedState) {
        WorkSheetBtnConfirmFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(ProjectOfCompanyFragment fragment) {
        ProjectOfCompanyFragmentBundler.Parser parser = ProjectOfCompanyFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static ProjectOfCompanyFragmentBundler.Builder projectOfCompanyFragment() {
        return ProjectOfCompanyFragmentBundler.build();
    }

  
    public static Bundle saveState(ProjectOfCompanyFragment fragment, Bundle bundle) {
        return ProjectOfCompanyFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(ProjectOfCompanyFragment fragment, Bundle savedState) {
        ProjectOfCompanyFragmentBundler.restoreState(fragment, savedState);
    }

}
