package in.workarounds.bundler;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.AddressBookApplicationActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookApplicationActivityBundler;
import com.lorbedor.presentation.ui.addressbook.CompanyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyGroupFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivity;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppDescrptionDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.AppDescrptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragment;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragmentBundler;
import com.lorbedor.presentation.ui.mine.BindEmailFragment;
import com.lorbedor.presentation.ui.mine.BindEmailFragmentBundler;
import com.lorbedor.presentation.ui.mine.InviteWorkmateActivity;
import com.lorbedor.presentation.ui.mine.InviteWorkmateActivityBundler;
import com.lorbedor.presentation.ui.mine.NewPasswordFragment;
import com.lorbedor.presentation.ui.mine.NewPasswordFragmentBundler;
import com.lorbedor.presentation.ui.other.DialogActivity;
import com.lorbedor.presentation.ui.other.DialogActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleActivityBundler;
import com.lorbedor.presentation.ui.task.AssociatedControlsActivity;
import com.lorbedor.presentation.ui.task.AssociatedControlsActivityBundler;
import com.lorbedor.presentation.ui.task.NewAddProjectActivity;
import com.lorbedor.presentation.ui.task.NewAddProjectActivityBundler;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivity;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkFlowNodeUserActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkFlowNodeUserActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkFlowChartFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkFlowChartFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterOptionValueFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterOptionValueFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetListSortControlsFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetListSortControlsFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivityBundler;
import com.lorbedor.presentation.ui.worksheet.util.SelectQuickInputStyleActivity;
import com.lorbedor.presentation.ui.worksheet.util.SelectQuickInputStyleActivityBundler;

import java.util.ArrayList;

/**
 * Static entry point for every screen that uses the bundler scheme. A screen normally gets four
 * members here: inject, to copy launch data into its fields; a factory that starts a Builder with
 * the required values; and saveState/restoreState, to keep fields across recreation. All real work
 * is done by the matching per-screen Bundler class, and this class only routes to it. When adding
 * a screen, add all four delegations so callers find it in one place.
 */
public class Bundler {
    /**
     * ScheduleActivity routes only its saved state through this class. It has no inject or factory
     * here, so its launch data is not read by this class.
     */
    public static Bundle saveState(ScheduleActivity scheduleActivity, Bundle bundle) {
        return ScheduleActivityBundler.saveState(scheduleActivity, bundle);
    }

    /**
     * Expects a bundle written by the saveState above for the same screen type. Both sides are
     * implemented by ScheduleActivityBundler, so they must stay in step.
     */
    public static void restoreState(ScheduleActivity scheduleActivity, Bundle bundle) {
        ScheduleActivityBundler.restoreState(scheduleActivity, bundle);
    }

    public static void inject(SelectQuickInputStyleActivity activity) {
        SelectQuickInputStyleActivityBundler.Parser parser = SelectQuickInputStyleActivityBundler.parse(activity.getIntent());
        // The parser is applied only when it does not report null. An activity started without
        // matching extras therefore keeps its field defaults instead of having them overwritten.
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * caller is stored as mClass and id as mId. The parameter names differ from the builder
     * fields.
     */
    public static SelectQuickInputStyleActivityBundler.Builder selectQuickInputStyleActivity(Class caller, String id) {
        return SelectQuickInputStyleActivityBundler.build().mClass(caller).mId(id);
    }

    /**
     * Returns whatever Bundle the delegate returns. Callers should use that returned reference
     * rather than assume the passed bundle was filled in place.
     */
    public static Bundle saveState(SelectQuickInputStyleActivity activity, Bundle bundle) {
        return SelectQuickInputStyleActivityBundler.saveState(activity, bundle);
    }

    /**
     * Only meaningful with a bundle produced by the matching saveState. A bundle from another
     * screen type is read by the wrong delegate.
     */
    public static void restoreState(SelectQuickInputStyleActivity activity, Bundle bundle) {
        SelectQuickInputStyleActivityBundler.restoreState(activity, bundle);
    }

    /**
     * Reads extras from getIntent(), so injection reflects the intent current at call time. If the
     * intent is replaced later, this has to be called again to pick up the new values.
     */
    public static void inject(MdFileOrImagePrintActivity mdFileOrImagePrintActivity) {
        MdFileOrImagePrintActivityBundler.Parser parser = MdFileOrImagePrintActivityBundler.parse(mdFileOrImagePrintActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(mdFileOrImagePrintActivity);
        }
    }

    /**
     * base64Value and workSheetPrintModel are handed to the builder unchanged, in that order.
     */
    public static MdFileOrImagePrintActivityBundler.Builder mdFileOrImagePrintActivity(String base64Value, WorkSheetPrintModel workSheetPrintModel) {
        return MdFileOrImagePrintActivityBundler.build().mBase64Value(base64Value).mWorkSheetPrintModel(workSheetPrintModel);
    }

    public static Bundle saveState(MdFileOrImagePrintActivity mdFileOrImagePrintActivity, Bundle bundle) {
        return MdFileOrImagePrintActivityBundler.saveState(mdFileOrImagePrintActivity, bundle);
    }

    public static void restoreState(MdFileOrImagePrintActivity mdFileOrImagePrintActivity, Bundle bundle) {
        MdFileOrImagePrintActivityBundler.restoreState(mdFileOrImagePrintActivity, bundle);
    }

    public static void inject(ContactDetailActivity activity) {
        ContactDetailActivityBundler.Parser parser = ContactDetailActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * contactId is the only value this screen needs at launch and is stored as mContactId.
     */
    public static ContactDetailActivityBundler.Builder contactDetailActivity(String contactId) {
        return ContactDetailActivityBundler.build().mContactId(contactId);
    }

    public static Bundle saveState(ContactDetailActivity activity, Bundle bundle) {
        return ContactDetailActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(ContactDetailActivity activity, Bundle bundle) {
        ContactDetailActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(WorkSheetCalendarViewContainerFragment workSheetCalendarViewContainerFragment) {
        // Fragments are read from getArguments(), not from an intent. A fragment created without
        // the builder's arguments gets no injection here, because of the guard below.
        WorkSheetCalendarViewContainerFragmentBundler.Parser parser = WorkSheetCalendarViewContainerFragmentBundler.parse(workSheetCalendarViewContainerFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workSheetCalendarViewContainerFragment);
        }
    }

    /**
     * Takes the same first three values, in the same order, as the month view factory further
     * down, plus isAdminOrOwner and projectId. Keep the two signatures aligned if one of them
     * changes.
     */
    public static WorkSheetCalendarViewContainerFragmentBundler.Builder workSheetCalendarViewContainerFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, boolean isAdminOrOwner, String projectId) {
        return WorkSheetCalendarViewContainerFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).isAdminOrOwner(isAdminOrOwner).mProjectId(projectId);
    }

    /**
     * Fragment state goes through the same saveState/restoreState pair as activity state. The
     * bundle is the one the host framework supplies for instance state, not the arguments.
     */
    public static Bundle saveState(WorkSheetCalendarViewContainerFragment workSheetCalendarViewContainerFragment, Bundle bundle) {
        return WorkSheetCalendarViewContainerFragmentBundler.saveState(workSheetCalendarViewContainerFragment, bundle);
    }

    public static void restoreState(WorkSheetCalendarViewContainerFragment workSheetCalendarViewContainerFragment, Bundle bundle) {
        WorkSheetCalendarViewContainerFragmentBundler.restoreState(workSheetCalendarViewContainerFragment, bundle);
    }

    public static void inject(BindEmailFragment bindEmailFragment) {
        BindEmailFragmentBundler.Parser parser = BindEmailFragmentBundler.parse(bindEmailFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(bindEmailFragment);
        }
    }

    /**
     * No required values. The returned Builder starts empty, and any optional fields are set on it
     * by the caller.
     */
    public static BindEmailFragmentBundler.Builder bindEmailFragment() {
        return BindEmailFragmentBundler.build();
    }

    public static Bundle saveState(BindEmailFragment bindEmailFragment, Bundle bundle) {
        return BindEmailFragmentBundler.saveState(bindEmailFragment, bundle);
    }

    public static void restoreState(BindEmailFragment bindEmailFragment, Bundle bundle) {
        BindEmailFragmentBundler.restoreState(bindEmailFragment, bundle);
    }

    /**
     * Same guarded injection as the other activities. Without matching extras, the activity's
     * fields stay as initialised.
     */
    public static void inject(InviteWorkmateActivity activity) {
        InviteWorkmateActivityBundler.Parser parser = InviteWorkmateActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * sourceId and clazz keep their own names as builder fields. This is unlike the other
     * factories, which prefix fields with m.
     */
    public static InviteWorkmateActivityBundler.Builder inviteWorkmateActivity(String sourceId, Class clazz) {
        return InviteWorkmateActivityBundler.build().sourceId(sourceId).clazz(clazz);
    }

    public static Bundle saveState(InviteWorkmateActivity activity, Bundle bundle) {
        return InviteWorkmateActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(InviteWorkmateActivity activity, Bundle bundle) {
        InviteWorkmateActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(AddressBookApplicationActivity addressBookApplicationActivity) {
        AddressBookApplicationActivityBundler.Parser parser = AddressBookApplicationActivityBundler.parse(addressBookApplicationActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(addressBookApplicationActivity);
        }
    }

    /**
     * The flag is passed under the builder name isHrVisiable exactly as spelled. Renaming one side
     * alone breaks the chain.
     */
    public static AddressBookApplicationActivityBundler.Builder addressBookApplicationActivity(boolean isHrVisiable) {
        return AddressBookApplicationActivityBundler.build().isHrVisiable(isHrVisiable);
    }

    public static Bundle saveState(AddressBookApplicationActivity addressBookApplicationActivity, Bundle bundle) {
        return AddressBookApplicationActivityBundler.saveState(addressBookApplicationActivity, bundle);
    }

    public static void restoreState(AddressBookApplicationActivity addressBookApplicationActivity, Bundle bundle) {
        AddressBookApplicationActivityBundler.restoreState(addressBookApplicationActivity, bundle);
    }

    public static void inject(WorkSheetRowLogActivity workSheetRowLogActivity) {
        WorkSheetRowLogActivityBundler.Parser parser = WorkSheetRowLogActivityBundler.parse(workSheetRowLogActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(workSheetRowLogActivity);
        }
    }

    /**
     * Both identifiers are Strings, so swapping workSheetId and rowId compiles without complaint.
     */
    public static WorkSheetRowLogActivityBundler.Builder workSheetRowLogActivity(String workSheetId, String rowId) {
        return WorkSheetRowLogActivityBundler.build().mWorkSheetId(workSheetId).mRowId(rowId);
    }

    public static Bundle saveState(WorkSheetRowLogActivity workSheetRowLogActivity, Bundle bundle) {
        return WorkSheetRowLogActivityBundler.saveState(workSheetRowLogActivity, bundle);
    }

    public static void restoreState(WorkSheetRowLogActivity workSheetRowLogActivity, Bundle bundle) {
        WorkSheetRowLogActivityBundler.restoreState(workSheetRowLogActivity, bundle);
    }

    public static void inject(NewAddProjectActivity newAddProjectActivity) {
        NewAddProjectActivityBundler.Parser parser = NewAddProjectActivityBundler.parse(newAddProjectActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(newAddProjectActivity);
        }
    }

    /**
     * Like bindEmailFragment, this factory takes no arguments and returns a fresh Builder.
     */
    public static NewAddProjectActivityBundler.Builder newAddProjectActivity() {
        return NewAddProjectActivityBundler.build();
    }

    public static Bundle saveState(NewAddProjectActivity newAddProjectActivity, Bundle bundle) {
        return NewAddProjectActivityBundler.saveState(newAddProjectActivity, bundle);
    }

    public static void restoreState(NewAddProjectActivity newAddProjectActivity, Bundle bundle) {
        NewAddProjectActivityBundler.restoreState(newAddProjectActivity, bundle);
    }

    public static void inject(WorkSheetCalendarMonthViewFragment workSheetCalendarMonthViewFragment) {
        WorkSheetCalendarMonthViewFragmentBundler.Parser parser = WorkSheetCalendarMonthViewFragmentBundler.parse(workSheetCalendarMonthViewFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workSheetCalendarMonthViewFragment);
        }
    }

    /**
     * Same appId, appWorkSheet and workSheetView order as the calendar container factory, without
     * the admin flag and project id.
     */
    public static WorkSheetCalendarMonthViewFragmentBundler.Builder workSheetCalendarMonthViewFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView) {
        return WorkSheetCalendarMonthViewFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView);
    }

    public static Bundle saveState(WorkSheetCalendarMonthViewFragment workSheetCalendarMonthViewFragment, Bundle bundle) {
        return WorkSheetCalendarMonthViewFragmentBundler.saveState(workSheetCalendarMonthViewFragment, bundle);
    }

    public static void restoreState(WorkSheetCalendarMonthViewFragment workSheetCalendarMonthViewFragment, Bundle bundle) {
        WorkSheetCalendarMonthViewFragmentBundler.restoreState(workSheetCalendarMonthViewFragment, bundle);
    }

    public static void inject(NewPasswordFragment newPasswordFragment) {
        NewPasswordFragmentBundler.Parser parser = NewPasswordFragmentBundler.parse(newPasswordFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(newPasswordFragment);
        }
    }

    /**
     * The value is stored as mOldPassword in the fragment's arguments and comes back through
     * inject.
     */
    public static NewPasswordFragmentBundler.Builder newPasswordFragment(String oldPassword) {
        return NewPasswordFragmentBundler.build().mOldPassword(oldPassword);
    }

    public static Bundle saveState(NewPasswordFragment newPasswordFragment, Bundle bundle) {
        return NewPasswordFragmentBundler.saveState(newPasswordFragment, bundle);
    }

    public static void restoreState(NewPasswordFragment newPasswordFragment, Bundle bundle) {
        NewPasswordFragmentBundler.restoreState(newPasswordFragment, bundle);
    }

    public static void inject(AssociatedControlsActivity activity) {
        AssociatedControlsActivityBundler.Parser parser = AssociatedControlsActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * type and source_type are both ints, so swapped arguments are not caught by the compiler.
     * caller is stored as mClass and id as mId, so a search by field name will not find these
     * parameters.
     */
    public static AssociatedControlsActivityBundler.Builder associatedControlsActivity(int type, int source_type, String source_id, Class caller, String id) {
        return AssociatedControlsActivityBundler.build().type(type).source_type(source_type).source_id(source_id).mClass(caller).mId(id);
    }

    public static Bundle saveState(AssociatedControlsActivity activity, Bundle bundle) {
        return AssociatedControlsActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(AssociatedControlsActivity activity, Bundle bundle) {
        AssociatedControlsActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(AppDescrptionDialogFragment appDescrptionDialogFragment) {
        AppDescrptionDialogFragmentBundler.Parser parser = AppDescrptionDialogFragmentBundler.parse(appDescrptionDialogFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(appDescrptionDialogFragment);
        }
    }

    /**
     * isCanEdit is stored in the builder field mCanEdit.
     */
    public static AppDescrptionDialogFragmentBundler.Builder appDescrptionDialogFragment(AppDetailData appDetailData, boolean isCanEdit) {
        return AppDescrptionDialogFragmentBundler.build().mAppDetailData(appDetailData).mCanEdit(isCanEdit);
    }

    public static Bundle saveState(AppDescrptionDialogFragment appDescrptionDialogFragment, Bundle bundle) {
        return AppDescrptionDialogFragmentBundler.saveState(appDescrptionDialogFragment, bundle);
    }

    public static void restoreState(AppDescrptionDialogFragment appDescrptionDialogFragment, Bundle bundle) {
        AppDescrptionDialogFragmentBundler.restoreState(appDescrptionDialogFragment, bundle);
    }

    public static void inject(CompanyGroupFragment companyGroupFragment) {
        CompanyGroupFragmentBundler.Parser parser = CompanyGroupFragmentBundler.parse(companyGroupFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(companyGroupFragment);
        }
    }

    /**
     * companyId is stored as mCompanyId, and isSelect keeps its name.
     */
    public static CompanyGroupFragmentBundler.Builder companyGroupFragment(String companyId, boolean isSelect) {
        return CompanyGroupFragmentBundler.build().mCompanyId(companyId).isSelect(isSelect);
    }

    public static Bundle saveState(CompanyGroupFragment companyGroupFragment, Bundle bundle) {
        return CompanyGroupFragmentBundler.saveState(companyGroupFragment, bundle);
    }

    public static void restoreState(CompanyGroupFragment companyGroupFragment, Bundle bundle) {
        CompanyGroupFragmentBundler.restoreState(companyGroupFragment, bundle);
    }

    public static void inject(SelectWorkSheetFilterOptionValueFragment selectWorkSheetFilterOptionValueFragment) {
        SelectWorkSheetFilterOptionValueFragmentBundler.Parser parser = SelectWorkSheetFilterOptionValueFragmentBundler.parse(selectWorkSheetFilterOptionValueFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(selectWorkSheetFilterOptionValueFragment);
        }
    }

    /**
     * The single control is stored as mControl, not under its type name.
     */
    public static SelectWorkSheetFilterOptionValueFragmentBundler.Builder selectWorkSheetFilterOptionValueFragment(WorksheetTemplateControl worksheetTemplateControl) {
        return SelectWorkSheetFilterOptionValueFragmentBundler.build().mControl(worksheetTemplateControl);
    }

    public static Bundle saveState(SelectWorkSheetFilterOptionValueFragment selectWorkSheetFilterOptionValueFragment, Bundle bundle) {
        return SelectWorkSheetFilterOptionValueFragmentBundler.saveState(selectWorkSheetFilterOptionValueFragment, bundle);
    }

    public static void restoreState(SelectWorkSheetFilterOptionValueFragment selectWorkSheetFilterOptionValueFragment, Bundle bundle) {
        SelectWorkSheetFilterOptionValueFragmentBundler.restoreState(selectWorkSheetFilterOptionValueFragment, bundle);
    }

    public static void inject(WorkSheetListSortControlsFragment workSheetListSortControlsFragment) {
        WorkSheetListSortControlsFragmentBundler.Parser parser = WorkSheetListSortControlsFragmentBundler.parse(workSheetListSortControlsFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workSheetListSortControlsFragment);
        }
    }

    /**
     * isAsnc is a boxed Boolean and is handed to the builder as given, null included. Any null
     * handling is up to WorkSheetListSortControlsFragmentBundler.
     */
    public static WorkSheetListSortControlsFragmentBundler.Builder workSheetListSortControlsFragment(WorksheetTemplateEntity worksheetTemplateEntity, String selectControlId, Boolean isAsnc, WorkSheetView workSheetView) {
        return WorkSheetListSortControlsFragmentBundler.build().mWorksheetTemplateEntity(worksheetTemplateEntity).mSelectControlId(selectControlId).isAsnc(isAsnc).mWorkSheetView(workSheetView);
    }

    public static Bundle saveState(WorkSheetListSortControlsFragment workSheetListSortControlsFragment, Bundle bundle) {
        return WorkSheetListSortControlsFragmentBundler.saveState(workSheetListSortControlsFragment, bundle);
    }

    public static void restoreState(WorkSheetListSortControlsFragment workSheetListSortControlsFragment, Bundle bundle) {
        WorkSheetListSortControlsFragmentBundler.restoreState(workSheetListSortControlsFragment, bundle);
    }

    public static void inject(SelectWorkFlowNodeUserActivity activity) {
        SelectWorkFlowNodeUserActivityBundler.Parser parser = SelectWorkFlowNodeUserActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * clazz ends up in mClass, matching the other factories that take a calling class. The two
     * String arguments, projectId and eventBusId, are easy to swap without a compiler error.
     */
    public static SelectWorkFlowNodeUserActivityBundler.Builder selectWorkFlowNodeUserActivity(ArrayList<Contact> currentUsersList, String projectId, String eventBusId, Class clazz) {
        return SelectWorkFlowNodeUserActivityBundler.build().mCurrentUsersList(currentUsersList).mProjectId(projectId).mEventBusId(eventBusId).mClass(clazz);
    }

    public static Bundle saveState(SelectWorkFlowNodeUserActivity activity, Bundle bundle) {
        return SelectWorkFlowNodeUserActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SelectWorkFlowNodeUserActivity activity, Bundle bundle) {
        SelectWorkFlowNodeUserActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(WorkSheetMembersActivity workSheetMembersActivity) {
        WorkSheetMembersActivityBundler.Parser parser = WorkSheetMembersActivityBundler.parse(workSheetMembersActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(workSheetMembersActivity);
        }
    }

    /**
     * Arguments are mapped by position, not by name. contactList becomes mDataList, while the
     * other lists and roles keep their names with an m prefix. Three parameters are
     * ArrayList<Contact> and three are SummaryRole, so swapping two of the same type still
     * compiles and silently stores the wrong value.
     */
    public static WorkSheetMembersActivityBundler.Builder workSheetMembersActivity(ArrayList<Contact> contactList, ArrayList<Contact> apkMembersDataList, String workSheetId, SummaryRole role, int permissionType, SummaryRole adminRole, SummaryRole noticeRole, ArrayList<Contact> allMembers) {
        return WorkSheetMembersActivityBundler.build().mDataList(contactList).mApkMembersDataList(apkMembersDataList).mWorkSheetId(workSheetId).mRole(role).mPermissionType(permissionType).mAdminRole(adminRole).mNoticeRole(noticeRole).mAllMembers(allMembers);
    }

    public static Bundle saveState(WorkSheetMembersActivity workSheetMembersActivity, Bundle bundle) {
        return WorkSheetMembersActivityBundler.saveState(workSheetMembersActivity, bundle);
    }

    public static void restoreState(WorkSheetMembersActivity workSheetMembersActivity, Bundle bundle) {
        WorkSheetMembersActivityBundler.restoreState(workSheetMembersActivity, bundle);
    }

    public static void inject(DialogActivity activity) {
        DialogActivityBundler.Parser parser = DialogActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * showType is passed straight through as an int, and no range is checked in this class.
     */
    public static DialogActivityBundler.Builder dialogActivity(int showType) {
        return DialogActivityBundler.build().mShowType(showType);
    }

    public static Bundle saveState(DialogActivity activity, Bundle bundle) {
        return DialogActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(DialogActivity activity, Bundle bundle) {
        DialogActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(WorkFlowChartFragment workFlowChartFragment) {
        WorkFlowChartFragmentBundler.Parser parser = WorkFlowChartFragmentBundler.parse(workFlowChartFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workFlowChartFragment);
        }
    }

    /**
     * The entity is stored as mEntity.
     */
    public static WorkFlowChartFragmentBundler.Builder workFlowChartFragment(NewWorkflowDetailInfoEntity newWorkflowDetailInfoEntity) {
        return WorkFlowChartFragmentBundler.build().mEntity(newWorkflowDetailInfoEntity);
    }

    public static Bundle saveState(WorkFlowChartFragment workFlowChartFragment, Bundle bundle) {
        return WorkFlowChartFragmentBundler.saveState(workFlowChartFragment, bundle);
    }

    public static void restoreState(WorkFlowChartFragment workFlowChartFragment, Bundle bundle) {
        WorkFlowChartFragmentBundler.restoreState(workFlowChartFragment, bundle);
    }

    /**
     * Reads getArguments(), as every fragment does. The same null guard means a fragment created
     * without builder arguments keeps its defaults.
     */
    public static void inject(SelectFileFragment selectFileFragment) {
        SelectFileFragmentBundler.Parser parser = SelectFileFragmentBundler.parse(selectFileFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(selectFileFragment);
        }
    }

    /**
     * Takes no arguments, like the other empty factories. SelectFileFragment has inject and this
     * factory here but no saveState or restoreState in this class.
     */
    public static SelectFileFragmentBundler.Builder selectFileFragment() {
        return SelectFileFragmentBundler.build();
    }
}
