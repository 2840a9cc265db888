package in.workarounds.bundler;
import android.os.Bundle;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.apk.ApkInfo;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.addressbook.ContactSearchFragment;
import com.lorbedor.presentation.ui.addressbook.ContactSearchFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.InviteContactsFragment;
import com.lorbedor.presentation.ui.addressbook.InviteContactsFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.MyContactActivity;
import com.lorbedor.presentation.ui.addressbook.MyContactActivityBundler;
import com.lorbedor.presentation.ui.apk.ApkAppListActivity;
import com.lorbedor.presentation.ui.apk.ApkAppListActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.home.fragment.HomeAppCategoryListFragment;
import com.lorbedor.presentation.ui.home.fragment.HomeAppCategoryListFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.KnowledgeSettingActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeSettingActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragment;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragmentBundler;
import com.lorbedor.presentation.ui.login.CountrySelectActivity;
import com.lorbedor.presentation.ui.login.CountrySelectActivityBundler;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectDialogFragment;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectDialogFragmentBundler;
import com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivity;
import com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivityBundler;
import com.lorbedor.presentation.ui.post.PostFilterGroupFragment;
import com.lorbedor.presentation.ui.post.PostFilterGroupFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentFilesFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentFilesFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedActivityBundler;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowDoDetailsDialogFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowDoDetailsDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivityBundler;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivity;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragment2;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragment2Bundler;

import java.util.ArrayList;

/**
 * Static facade that sends each screen type to its own companion Bundler class. Every method is an
 * overload chosen by the parameter's static type. A caller holding a reference typed only as
 * Fragment or Activity will not compile against these, so the concrete screen type must be visible
 * at the call site.
 */
public class Bundler {

  /**
   * Only state saving and restoring is routed for SelectFileFragment. This class has no inject or
   * builder overload for it, so its inputs are not filled from arguments through here.
   */
  public static Bundle saveState(SelectFileFragment fragment, Bundle bundle) {
    return SelectFileFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(SelectFileFragment fragment, Bundle bundle) {
    SelectFileFragmentBundler.restoreState(fragment, bundle);
  }

  /**
   * Fragments read their inputs from getArguments(). When the parser reports null, into() is
   * skipped, so the fragment keeps its field defaults instead of having them overwritten. Fields
   * read before this call still hold those defaults.
   */
  public static void inject(PostFilterGroupFragment fragment) {
    PostFilterGroupFragmentBundler.Parser parser = PostFilterGroupFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * This screen takes no required values, so the empty builder is returned as is. Any values it
   * needs are set on the returned builder.
   */
  public static PostFilterGroupFragmentBundler.Builder postFilterGroupFragment() {
    return PostFilterGroupFragmentBundler.build();
  }

  /**
   * Hands back whatever the companion returns for the given bundle. Callers that need the saved
   * state should use the returned Bundle rather than rely on the argument.
   */
  public static Bundle saveState(PostFilterGroupFragment fragment, Bundle bundle) {
    return PostFilterGroupFragmentBundler.saveState(fragment, bundle);
  }

  /**
   * Counterpart of saveState for the same screen type. Pass it a bundle written by that type's
   * saveState.
   */
  public static void restoreState(PostFilterGroupFragment fragment, Bundle bundle) {
    PostFilterGroupFragmentBundler.restoreState(fragment, bundle);
  }

  /**
   * Activities read their inputs from getIntent() rather than from arguments. The same null check
   * leaves the activity's fields at their defaults when the parser reports null.
   */
  public static void inject(ApkAppListActivity activity) {
    ApkAppListActivityBundler.Parser parser = ApkAppListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The apkInfo value is set through mApkInfo before the builder is returned. Further values go on
   * the returned builder.
   */
  public static ApkAppListActivityBundler.Builder apkAppListActivity(ApkInfo apkInfo) {
    return ApkAppListActivityBundler.build().mApkInfo(apkInfo);
  }

  public static Bundle saveState(ApkAppListActivity activity, Bundle bundle) {
    return ApkAppListActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ApkAppListActivity activity, Bundle bundle) {
    ApkAppListActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(MyContactActivity activity) {
    MyContactActivityBundler.Parser parser = MyContactActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static MyContactActivityBundler.Builder myContactActivity() {
    return MyContactActivityBundler.build();
  }

  public static Bundle saveState(MyContactActivity activity, Bundle bundle) {
    return MyContactActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(MyContactActivity activity, Bundle bundle) {
    MyContactActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(WorkFlowDoDetailsDialogFragment fragment) {
    WorkFlowDoDetailsDialogFragmentBundler.Parser parser = WorkFlowDoDetailsDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * appId and worksheetId are both String and are set in that order, so swapping them at a call
   * site compiles and only shows up at runtime. getType is stored through mGetType as a plain int,
   * with no range check here.
   */
  public static WorkFlowDoDetailsDialogFragmentBundler.Builder workFlowDoDetailsDialogFragment(String appId, String worksheetId,
      WorkSheetView workSheetView, int getType) {
    return WorkFlowDoDetailsDialogFragmentBundler.build().mAppId(appId).mWorksheetId(worksheetId).mWorkSheetView(workSheetView)
        .mGetType(getType);
  }

  public static Bundle saveState(WorkFlowDoDetailsDialogFragment fragment, Bundle bundle) {
    return WorkFlowDoDetailsDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkFlowDoDetailsDialogFragment fragment, Bundle bundle) {
    WorkFlowDoDetailsDialogFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(NewSelectDepartmentActivity activity) {
    NewSelectDepartmentActivityBundler.Parser parser = NewSelectDepartmentActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * Two boolean parameters sit apart in the list: multipleSelect is fourth and
   * showAllGroupDepartment is last. Swapping them at a call site still compiles but sets the wrong
   * flag. projectId and rowId are both String, so the same risk applies to them. multipleSelect
   * goes to isMulitipleSelect and selectedDepartments to mSelectedDepartMents, spelled as the
   * companion builder spells them.
   */
  public static NewSelectDepartmentActivityBundler.Builder newSelectDepartmentActivity(String projectId, Class clazz, String rowId,
      boolean multipleSelect, ArrayList<SelectDepartment> selectedDepartments, boolean showAllGroupDepartment) {
    return NewSelectDepartmentActivityBundler.build().mProjectId(projectId).mClass(clazz).mRowId(rowId).isMulitipleSelect(multipleSelect)
        .mSelectedDepartMents(selectedDepartments).mShowAllGroupDepartment(showAllGroupDepartment);
  }

  public static Bundle saveState(NewSelectDepartmentActivity activity, Bundle bundle) {
    return NewSelectDepartmentActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(NewSelectDepartmentActivity activity, Bundle bundle) {
    NewSelectDepartmentActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(AddPdaBindBtnActivity activity) {
    AddPdaBindBtnActivityBundler.Parser parser = AddPdaBindBtnActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static AddPdaBindBtnActivityBundler.Builder addPdaBindBtnActivity() {
    return AddPdaBindBtnActivityBundler.build();
  }

  public static Bundle saveState(AddPdaBindBtnActivity activity, Bundle bundle) {
    return AddPdaBindBtnActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(AddPdaBindBtnActivity activity, Bundle bundle) {
    AddPdaBindBtnActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(CountrySelectActivity activity) {
    CountrySelectActivityBundler.Parser parser = CountrySelectActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static CountrySelectActivityBundler.Builder countrySelectActivity() {
    return CountrySelectActivityBundler.build();
  }

  public static Bundle saveState(CountrySelectActivity activity, Bundle bundle) {
    return CountrySelectActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(CountrySelectActivity activity, Bundle bundle) {
    CountrySelectActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(CountrySelectDialogFragment fragment) {
    CountrySelectDialogFragmentBundler.Parser parser = CountrySelectDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static CountrySelectDialogFragmentBundler.Builder countrySelectDialogFragment() {
    return CountrySelectDialogFragmentBundler.build();
  }

  public static Bundle saveState(CountrySelectDialogFragment fragment, Bundle bundle) {
    return CountrySelectDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(CountrySelectDialogFragment fragment, Bundle bundle) {
    CountrySelectDialogFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkFlowCompleteFilterFirstFragment fragment) {
    WorkFlowCompleteFilterFirstFragmentBundler.Parser parser = WorkFlowCompleteFilterFirstFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * filterType is a plain int passed to mFilterType with no range check. workFlowFilter is
   * forwarded to mWorkFlowFilter as given, null included.
   */
  public static WorkFlowCompleteFilterFirstFragmentBundler.Builder workFlowCompleteFilterFirstFragment(int filterType,
      WorkFlowFilter workFlowFilter) {
    return WorkFlowCompleteFilterFirstFragmentBundler.build().mFilterType(filterType).mWorkFlowFilter(workFlowFilter);
  }

  public static Bundle saveState(WorkFlowCompleteFilterFirstFragment fragment, Bundle bundle) {
    return WorkFlowCompleteFilterFirstFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkFlowCompleteFilterFirstFragment fragment, Bundle bundle) {
    WorkFlowCompleteFilterFirstFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(ScheduleUnconfirmedActivity activity) {
    ScheduleUnconfirmedActivityBundler.Parser parser = ScheduleUnconfirmedActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static ScheduleUnconfirmedActivityBundler.Builder scheduleUnconfirmedActivity() {
    return ScheduleUnconfirmedActivityBundler.build();
  }

  public static Bundle saveState(ScheduleUnconfirmedActivity activity, Bundle bundle) {
    return ScheduleUnconfirmedActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ScheduleUnconfirmedActivity activity, Bundle bundle) {
    ScheduleUnconfirmedActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(WorksheetRecordSortFragment2 fragment) {
    WorksheetRecordSortFragment2Bundler.Parser parser = WorksheetRecordSortFragment2Bundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * Five positional arguments in the order clazz, id, titleValues, recyclerViewPosition, title. id
   * and title are both String, so exchanging them compiles silently. recyclerViewPosition is a
   * plain int with no range check here.
   */
  public static WorksheetRecordSortFragment2Bundler.Builder worksheetRecordSortFragment2(Class clazz, String id,
      String[] titleValues, int recyclerViewPosition, String title) {
    return WorksheetRecordSortFragment2Bundler.build().mClass(clazz).mId(id).mTitleValues(titleValues).mRecyclerViewPosition(recyclerViewPosition)
        .mTitle(title);
  }

  public static Bundle saveState(WorksheetRecordSortFragment2 fragment, Bundle bundle) {
    return WorksheetRecordSortFragment2Bundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorksheetRecordSortFragment2 fragment, Bundle bundle) {
    WorksheetRecordSortFragment2Bundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkSheetDescrptionDialogFragment fragment) {
    WorkSheetDescrptionDialogFragmentBundler.Parser parser = WorkSheetDescrptionDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * descrption, canEdit and pageType are forwarded as given. pageType goes through a setter
   * without the m prefix that the other two use, so match that name when editing the chain.
   */
  public static WorkSheetDescrptionDialogFragmentBundler.Builder workSheetDescrptionDialogFragment(String descrption,
      boolean canEdit, int pageType) {
    return WorkSheetDescrptionDialogFragmentBundler.build().mDescrption(descrption).mCanEdit(canEdit).pageType(pageType);
  }

  public static Bundle saveState(WorkSheetDescrptionDialogFragment fragment, Bundle bundle) {
    return WorkSheetDescrptionDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetDescrptionDialogFragment fragment, Bundle bundle) {
    WorkSheetDescrptionDialogFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(CustomPageActivity activity) {
    CustomPageActivityBundler.Parser parser = CustomPageActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The appWorkSheet value is the only input set here, through mAppWorkSheet.
   */
  public static CustomPageActivityBundler.Builder customPageActivity(AppWorkSheet appWorkSheet) {
    return CustomPageActivityBundler.build().mAppWorkSheet(appWorkSheet);
  }

  public static Bundle saveState(CustomPageActivity activity, Bundle bundle) {
    return CustomPageActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(CustomPageActivity activity, Bundle bundle) {
    CustomPageActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(KnowledgeSettingActivity activity) {
    KnowledgeSettingActivityBundler.Parser parser = KnowledgeSettingActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static KnowledgeSettingActivityBundler.Builder knowledgeSettingActivity() {
    return KnowledgeSettingActivityBundler.build();
  }

  public static Bundle saveState(KnowledgeSettingActivity activity, Bundle bundle) {
    return KnowledgeSettingActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(KnowledgeSettingActivity activity, Bundle bundle) {
    KnowledgeSettingActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(HomeAppCategoryListFragment fragment) {
    HomeAppCategoryListFragmentBundler.Parser parser = HomeAppCategoryListFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static HomeAppCategoryListFragmentBundler.Builder homeAppCategoryListFragment() {
    return HomeAppCategoryListFragmentBundler.build();
  }

  public static Bundle saveState(HomeAppCategoryListFragment fragment, Bundle bundle) {
    return HomeAppCategoryListFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(HomeAppCategoryListFragment fragment, Bundle bundle) {
    HomeAppCategoryListFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(NewWorkFlowToDoFragment fragment) {
    NewWorkFlowToDoFragmentBundler.Parser parser = NewWorkFlowToDoFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * The workFlowUnreadCount value is forwarded through mWorkFlowUnreadCount and is the only input
   * set here.
   */
  public static NewWorkFlowToDoFragmentBundler.Builder newWorkFlowToDoFragment(WorkFlowUnreadCount workFlowUnreadCount) {
    return NewWorkFlowToDoFragmentBundler.build().mWorkFlowUnreadCount(workFlowUnreadCount);
  }

  public static Bundle saveState(NewWorkFlowToDoFragment fragment, Bundle bundle) {
    return NewWorkFlowToDoFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(NewWorkFlowToDoFragment fragment, Bundle bundle) {
    NewWorkFlowToDoFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(InviteContactsFragment fragment) {
    InviteContactsFragmentBundler.Parser parser = InviteContactsFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * inviteType is an int and sourceId a String. Each is set through a setter named like the
   * parameter, with no m prefix.
   */
  public static InviteContactsFragmentBundler.Builder inviteContactsFragment(int inviteType, String sourceId) {
    return InviteContactsFragmentBundler.build().inviteType(inviteType).sourceId(sourceId);
  }

  public static Bundle saveState(InviteContactsFragment fragment, Bundle bundle) {
    return InviteContactsFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(InviteContactsFragment fragment, Bundle bundle) {
    InviteContactsFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkSheetDraftFragment fragment) {
    WorkSheetDraftFragmentBundler.Parser parser = WorkSheetDraftFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * Six positional arguments, four String and two Class, so reordering compiles silently. The
   * order is appId, worksheetId, clazz, id, fromClass, worksheetViewId. clazz lands in mClass,
   * fromClass in mFromClass and worksheetViewId in worksheetViewid.
   */
  public static WorkSheetDraftFragmentBundler.Builder workSheetDraftFragment(String appId, String worksheetId, Class clazz, String id,
      Class fromClass, String worksheetViewId) {
    return WorkSheetDraftFragmentBundler.build().mAppId(appId).mWorksheetId(worksheetId).mClass(clazz).mId(id).mFromClass(fromClass)
        .worksheetViewid(worksheetViewId);
  }

  public static Bundle saveState(WorkSheetDraftFragment fragment, Bundle bundle) {
    return WorkSheetDraftFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetDraftFragment fragment, Bundle bundle) {
    WorkSheetDraftFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(ScheduleCommentFilesFragment fragment) {
    ScheduleCommentFilesFragmentBundler.Parser parser = ScheduleCommentFilesFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * scheduleId and recurTime are both String and set in that order, so a swap at a call site
   * compiles. scheduleDetailVM is forwarded to mScheduleDetailVM as given.
   */
  public static ScheduleCommentFilesFragmentBundler.Builder scheduleCommentFilesFragment(String scheduleId, String recurTime,
      ScheduleDetailVM scheduleDetailVM) {
    return ScheduleCommentFilesFragmentBundler.build().mScheduleId(scheduleId).mRecurTime(recurTime).mScheduleDetailVM(scheduleDetailVM);
  }

  public static Bundle saveState(ScheduleCommentFilesFragment fragment, Bundle bundle) {
    return ScheduleCommentFilesFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(ScheduleCommentFilesFragment fragment, Bundle bundle) {
    ScheduleCommentFilesFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(ContactSearchFragment fragment) {
    ContactSearchFragmentBundler.Parser parser = ContactSearchFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static ContactSearchFragmentBundler.Builder contactSearchFragment() {
    return ContactSearchFragmentBundler.build();
  }

  public static Bundle saveState(ContactSearchFragment fragment, Bundle bundle) {
    return ContactSearchFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(ContactSearchFragment fragment, Bundle bundle) {
    ContactSearchFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkSheetReportDetailActivity activity) {
    WorkSheetReportDetailActivityBundler.Parser parser = WorkSheetReportDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The workSheetReport value goes through a setter named workSheetReport without the m prefix. It
   * is the only input set before the builder is returned.
   */
  public static WorkSheetReportDetailActivityBundler.Builder workSheetReportDetailActivity(WorkSheetReport workSheetReport) {
    return WorkSheetReportDetailActivityBundler.build().workSheetReport(workSheetReport);
  }

  public static Bundle saveState(WorkSheetReportDetailActivity activity, Bundle bundle) {
    return WorkSheetReportDetailActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(WorkSheetReportDetailActivity activity, Bundle bundle) {
    WorkSheetReportDetailActivityBundler.restoreState(activity, bundle);
  }

}
