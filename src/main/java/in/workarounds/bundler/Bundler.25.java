package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.DepartmentSelectTab;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.addressbook.AddressBookActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookActivityBundler;
import com.lorbedor.presentation.ui.addressbook.InviteRecordsActivity;
import com.lorbedor.presentation.ui.addressbook.InviteRecordsActivityBundler;
import com.lorbedor.presentation.ui.app.ForceUpdateActivity;
import com.lorbedor.presentation.ui.app.ForceUpdateActivityBundler;
import com.lorbedor.presentation.ui.knowledge.LoadingFragment;
import com.lorbedor.presentation.ui.knowledge.LoadingFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.NodeListActivity;
import com.lorbedor.presentation.ui.knowledge.NodeListActivityBundler;
import com.lorbedor.presentation.ui.message.MessageExamineActivity;
import com.lorbedor.presentation.ui.message.MessageExamineActivityBundler;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivity;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivityBundler;
import com.lorbedor.presentation.ui.mine.SelectDepartmentActivity;
import com.lorbedor.presentation.ui.mine.SelectDepartmentActivityBundler;
import com.lorbedor.presentation.ui.mine.SelectJobsActivity;
import com.lorbedor.presentation.ui.mine.SelectJobsActivityBundler;
import com.lorbedor.presentation.ui.post.PostFilterFragment;
import com.lorbedor.presentation.ui.post.PostFilterFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectFilterSubTaskSortFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterSubTaskSortFragmentBundler;
import com.lorbedor.presentation.ui.workflow.DelegateListActivity;
import com.lorbedor.presentation.ui.workflow.DelegateListActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragmentContainer;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragmentContainerBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCardFiledSettingActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCardFiledSettingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportFilterActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportFilterActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardAbstractControlActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardAbstractControlActivityBundler;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import com.lorbedor.widget.service.WidgetCustomBtnService;
import com.lorbedor.widget.service.WidgetCustomBtnServiceBundler;

import java.util.ArrayList;

/**
 * Static entry point for passing values into screens, fragments and one service. Each component
 * gets up to four overloads: inject reads the incoming extras into its fields, a builder factory
 * prepares those extras, and saveState/restoreState carry the same fields across recreation. The
 * overloads are chosen at compile time by the declared type of the argument, so a subclass
 * instance resolves to its closest shown superclass overload.
 */
public class Bundler {

  /**
   * The parameter order here is the only place callers see. The builder chain below sets each
   * value by name, so reordering parameters changes nothing in the resulting extras. Swapping two
   * arguments of the same type at a call site would not be caught.
   */
  public static ScheduleCommentsFragmentBundler.Builder scheduleCommentsFragment(String scheduleId, String recurTime, ScheduleDetailVM scheduleDetailVM, ArrayList<Contact> mMembers) {
    return ScheduleCommentsFragmentBundler.build()
            .scheduleId(scheduleId)
            .recurTime(recurTime)
            .scheduleDetailVM(scheduleDetailVM)
            .mMembers(mMembers);
  }

  /**
   * Returns whatever the delegate returns; callers should use the returned Bundle rather than
   * assume the one passed in was filled.
   */
  public static Bundle saveState(ScheduleCommentsFragment injectable, Bundle bundle) {
    return ScheduleCommentsFragmentBundler.saveState(injectable, bundle);
  }

  /**
   * Call with the Bundle from the same component's saveState, otherwise the keys will not line up.
   */
  public static void restoreState(ScheduleCommentsFragment injectable, Bundle bundle) {
    ScheduleCommentsFragmentBundler.restoreState(injectable, bundle);
  }

  /**
   * Fragments read from getArguments(), not an Intent. When parse reports null, nothing is
   * written, so the fields keep their declared defaults. That covers a fragment created without
   * arguments.
   */
  public static void inject(NewSelectDepartmentFragment injectable) {
    NewSelectDepartmentFragmentBundler.Parser parser = NewSelectDepartmentFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * The parameter names differ from the builder setters (companyId goes to mCompanyId). The setter
   * names are what tie this value to the field filled by inject, so rename them together with the
   * field, not with this parameter.
   */
  public static NewSelectDepartmentFragmentBundler.Builder newSelectDepartmentFragment(String companyId, boolean isMulitipleSelect, ArrayList<SelectDepartment> mSelectedDepartMents, boolean mShowAllGroupDepartment, ArrayList<DepartmentSelectTab> mSelectedDepartmentTabs) {
    return NewSelectDepartmentFragmentBundler.build()
            .mCompanyId(companyId)
            .isMulitipleSelect(isMulitipleSelect)
            .mSelectedDepartMents(mSelectedDepartMents)
            .mShowAllGroupDepartment(mShowAllGroupDepartment)
            .mSelectedDepartmentTabs(mSelectedDepartmentTabs);
  }

  public static Bundle saveState(NewSelectDepartmentFragment injectable, Bundle bundle) {
    return NewSelectDepartmentFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(NewSelectDepartmentFragment injectable, Bundle bundle) {
    NewSelectDepartmentFragmentBundler.restoreState(injectable, bundle);
  }

  /**
   * Activities read from getIntent(). When parse reports null, the activity's fields are left
   * untouched, so code using them must tolerate their defaults.
   */
  public static void inject(CreateCompanySuccessActivity injectable) {
    CreateCompanySuccessActivityBundler.Parser parser = CreateCompanySuccessActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Both values travel with the Intent, so mCompany must be a type the builder can put into
   * extras.
   */
  public static CreateCompanySuccessActivityBundler.Builder createCompanySuccessActivity(Company mCompany, boolean mIsNew) {
    return CreateCompanySuccessActivityBundler.build()
            .mCompany(mCompany)
            .mIsNew(mIsNew);
  }

  public static Bundle saveState(CreateCompanySuccessActivity injectable, Bundle bundle) {
    return CreateCompanySuccessActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(CreateCompanySuccessActivity injectable, Bundle bundle) {
    CreateCompanySuccessActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(InviteRecordsActivity injectable) {
    InviteRecordsActivityBundler.Parser parser = InviteRecordsActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static InviteRecordsActivityBundler.Builder inviteRecordsActivity(String companyId) {
    return InviteRecordsActivityBundler.build()
            .companyId(companyId);
  }

  public static Bundle saveState(InviteRecordsActivity injectable, Bundle bundle) {
    return InviteRecordsActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(InviteRecordsActivity injectable, Bundle bundle) {
    InviteRecordsActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * Same pattern as the other activities: fields are filled only when the Intent parses to a
   * non-null result.
   */
  public static void inject(EditWorkSheetPhoneControlActivity injectable) {
    EditWorkSheetPhoneControlActivityBundler.Parser parser = EditWorkSheetPhoneControlActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mClass is passed as a raw Class, so the builder cannot check which type the callee expects
   * here.
   */
  public static EditWorkSheetPhoneControlActivityBundler.Builder editWorkSheetPhoneControlActivity(String mPhone, Class mClass, String mId) {
    return EditWorkSheetPhoneControlActivityBundler.build()
            .mPhone(mPhone)
            .mClass(mClass)
            .mId(mId);
  }

  public static Bundle saveState(EditWorkSheetPhoneControlActivity injectable, Bundle bundle) {
    return EditWorkSheetPhoneControlActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(EditWorkSheetPhoneControlActivity injectable, Bundle bundle) {
    EditWorkSheetPhoneControlActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(SelectCardAbstractControlActivity injectable) {
    SelectCardAbstractControlActivityBundler.Parser parser = SelectCardAbstractControlActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static SelectCardAbstractControlActivityBundler.Builder selectCardAbstractControlActivity(String mSelectAbstractId, String mEventBusId) {
    return SelectCardAbstractControlActivityBundler.build()
            .mSelectAbstractId(mSelectAbstractId)
            .mEventBusId(mEventBusId);
  }

  public static Bundle saveState(SelectCardAbstractControlActivity injectable, Bundle bundle) {
    return SelectCardAbstractControlActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(SelectCardAbstractControlActivity injectable, Bundle bundle) {
    SelectCardAbstractControlActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(SelectDepartmentActivity injectable) {
    SelectDepartmentActivityBundler.Parser parser = SelectDepartmentActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * projectId is stored as mProjectId and outDataList as mOutDataList; the setter names, not these
   * parameters, must match the activity fields.
   */
  public static SelectDepartmentActivityBundler.Builder selectDepartmentActivity(String projectId, ArrayList<CompanyDepartment> outDataList) {
    return SelectDepartmentActivityBundler.build()
            .mProjectId(projectId)
            .mOutDataList(outDataList);
  }

  public static Bundle saveState(SelectDepartmentActivity injectable, Bundle bundle) {
    return SelectDepartmentActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(SelectDepartmentActivity injectable, Bundle bundle) {
    SelectDepartmentActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetLogFragment injectable) {
    WorkSheetLogFragmentBundler.Parser parser = WorkSheetLogFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static WorkSheetLogFragmentBundler.Builder workSheetLogFragment(String mWorkSheetId, String mRowId) {
    return WorkSheetLogFragmentBundler.build()
            .mWorkSheetId(mWorkSheetId)
            .mRowId(mRowId);
  }

  public static Bundle saveState(WorkSheetLogFragment injectable, Bundle bundle) {
    return WorkSheetLogFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetLogFragment injectable, Bundle bundle) {
    WorkSheetLogFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(MessageExamineActivity injectable) {
    MessageExamineActivityBundler.Parser parser = MessageExamineActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * No values are set here, so the activity's injected fields come only from whatever the caller
   * adds to the returned builder, or stay at their defaults.
   */
  public static MessageExamineActivityBundler.Builder messageExamineActivity() {
    return MessageExamineActivityBundler.build();
  }

  public static Bundle saveState(MessageExamineActivity injectable, Bundle bundle) {
    return MessageExamineActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(MessageExamineActivity injectable, Bundle bundle) {
    MessageExamineActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * The fragment's arguments can be absent; then parse reports null and injection is skipped.
   */
  public static void inject(PostFilterFragment injectable) {
    PostFilterFragmentBundler.Parser parser = PostFilterFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Starts an empty builder; no arguments are preset for this fragment.
   */
  public static PostFilterFragmentBundler.Builder postFilterFragment() {
    return PostFilterFragmentBundler.build();
  }

  public static Bundle saveState(PostFilterFragment injectable, Bundle bundle) {
    return PostFilterFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(PostFilterFragment injectable, Bundle bundle) {
    PostFilterFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetCardFiledSettingActivity injectable) {
    WorkSheetCardFiledSettingActivityBundler.Parser parser = WorkSheetCardFiledSettingActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static WorkSheetCardFiledSettingActivityBundler.Builder workSheetCardFiledSettingActivity(String mEventBusId, WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return WorkSheetCardFiledSettingActivityBundler.build()
            .mEventBusId(mEventBusId)
            .mWorkSheetView(mWorkSheetView)
            .mHideControlIds(mHideControlIds);
  }

  public static Bundle saveState(WorkSheetCardFiledSettingActivity injectable, Bundle bundle) {
    return WorkSheetCardFiledSettingActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetCardFiledSettingActivity injectable, Bundle bundle) {
    WorkSheetCardFiledSettingActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(ProjectFilterSubTaskSortFragment injectable) {
    ProjectFilterSubTaskSortFragmentBundler.Parser parser = ProjectFilterSubTaskSortFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mSubTaskSort is a primitive int, so an unset value is not the same as a null, and zero is
   * passed as given.
   */
  public static ProjectFilterSubTaskSortFragmentBundler.Builder projectFilterSubTaskSortFragment(int mSubTaskSort) {
    return ProjectFilterSubTaskSortFragmentBundler.build()
            .mSubTaskSort(mSubTaskSort);
  }

  public static Bundle saveState(ProjectFilterSubTaskSortFragment injectable, Bundle bundle) {
    return ProjectFilterSubTaskSortFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(ProjectFilterSubTaskSortFragment injectable, Bundle bundle) {
    ProjectFilterSubTaskSortFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(ForceUpdateActivity injectable) {
    ForceUpdateActivityBundler.Parser parser = ForceUpdateActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mVersionInfo is the only value sent; inject fills it only when the Intent parses non-null.
   */
  public static ForceUpdateActivityBundler.Builder forceUpdateActivity(VersionInfo mVersionInfo) {
    return ForceUpdateActivityBundler.build()
            .mVersionInfo(mVersionInfo);
  }

  public static Bundle saveState(ForceUpdateActivity injectable, Bundle bundle) {
    return ForceUpdateActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(ForceUpdateActivity injectable, Bundle bundle) {
    ForceUpdateActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkflowProgressFragmentContainer injectable) {
    WorkflowProgressFragmentContainerBundler.Parser parser = WorkflowProgressFragmentContainerBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mClass is a raw Class and mApp rides alongside the list, so every type here must be storable
   * in fragment arguments.
   */
  public static WorkflowProgressFragmentContainerBundler.Builder workflowProgressFragmentContainer(Class mClass, String mId, String mTitle, ArrayList<WorkflowBean> mWorkflowBeans, HomeApp mApp) {
    return WorkflowProgressFragmentContainerBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mTitle(mTitle)
            .mWorkflowBeans(mWorkflowBeans)
            .mApp(mApp);
  }

  public static Bundle saveState(WorkflowProgressFragmentContainer injectable, Bundle bundle) {
    return WorkflowProgressFragmentContainerBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkflowProgressFragmentContainer injectable, Bundle bundle) {
    WorkflowProgressFragmentContainerBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetCalendarSchedulingFragment injectable) {
    WorkSheetCalendarSchedulingFragmentBundler.Parser parser = WorkSheetCalendarSchedulingFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mPageType is a primitive int, so it always carries a value, including zero, once set.
   */
  public static WorkSheetCalendarSchedulingFragmentBundler.Builder workSheetCalendarSchedulingFragment(String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView, int mPageType) {
    return WorkSheetCalendarSchedulingFragmentBundler.build()
            .mAppId(mAppId)
            .mAppWorkSheet(mAppWorkSheet)
            .mWorkSheetView(mWorkSheetView)
            .mPageType(mPageType);
  }

  public static Bundle saveState(WorkSheetCalendarSchedulingFragment injectable, Bundle bundle) {
    return WorkSheetCalendarSchedulingFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetCalendarSchedulingFragment injectable, Bundle bundle) {
    WorkSheetCalendarSchedulingFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(NodeListActivity injectable) {
    NodeListActivityBundler.Parser parser = NodeListActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * type is an int, so the receiving activity cannot tell an unset value from a real zero through
   * this builder.
   */
  public static NodeListActivityBundler.Builder nodeListActivity(int type) {
    return NodeListActivityBundler.build()
            .type(type);
  }

  public static Bundle saveState(NodeListActivity injectable, Bundle bundle) {
    return NodeListActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(NodeListActivity injectable, Bundle bundle) {
    NodeListActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetReportFilterActivity injectable) {
    WorkSheetReportFilterActivityBundler.Parser parser = WorkSheetReportFilterActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * items is stored under the setter mItems; keep that name in step with the activity field, not
   * with this parameter.
   */
  public static WorkSheetReportFilterActivityBundler.Builder workSheetReportFilterActivity(WorksheetTemplateEntity mWorksheetTemplateEntity, ArrayList<WorkSheetFilterItem> items, WorkSheetReport mWorkSheetReport, String mWorkSheetId) {
    return WorkSheetReportFilterActivityBundler.build()
            .mWorksheetTemplateEntity(mWorksheetTemplateEntity)
            .mItems(items)
            .mWorkSheetReport(mWorkSheetReport)
            .mWorkSheetId(mWorkSheetId);
  }

  public static Bundle saveState(WorkSheetReportFilterActivity injectable, Bundle bundle) {
    return WorkSheetReportFilterActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetReportFilterActivity injectable, Bundle bundle) {
    WorkSheetReportFilterActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * Unlike the activities, this overload takes the Intent explicitly because a Service has no
   * getIntent(). The caller must pass the Intent it received on start. A null result from parse
   * leaves the service fields unchanged.
   */
  public static void inject(WidgetCustomBtnService injectable, Intent intent) {
    WidgetCustomBtnServiceBundler.Parser parser = WidgetCustomBtnServiceBundler.parse(intent);
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * The array is handed to the builder as given; an empty array is still a value, not an absent
   * one.
   */
  public static WidgetCustomBtnServiceBundler.Builder widgetCustomBtnService(int[] appWidgetIds) {
    return WidgetCustomBtnServiceBundler.build()
            .appWidgetIds(appWidgetIds);
  }

  /**
   * State for the service goes through the same Bundle-based path as the screens, so its fields
   * must be Bundle-storable.
   */
  public static Bundle saveState(WidgetCustomBtnService injectable, Bundle bundle) {
    return WidgetCustomBtnServiceBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WidgetCustomBtnService injectable, Bundle bundle) {
    WidgetCustomBtnServiceBundler.restoreState(injectable, bundle);
  }

  public static void inject(SelectJobsActivity injectable) {
    SelectJobsActivityBundler.Parser parser = SelectJobsActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * projectId maps to mProjectId and jobs to mJobs; the setters must match the activity's field
   * names.
   */
  public static SelectJobsActivityBundler.Builder selectJobsActivity(String projectId, ArrayList<CompanyJob> jobs) {
    return SelectJobsActivityBundler.build()
            .mProjectId(projectId)
            .mJobs(jobs);
  }

  public static Bundle saveState(SelectJobsActivity injectable, Bundle bundle) {
    return SelectJobsActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(SelectJobsActivity injectable, Bundle bundle) {
    SelectJobsActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * Same arguments-based injection as the other fragments, skipped when parse reports null.
   */
  public static void inject(LoadingFragment injectable) {
    LoadingFragmentBundler.Parser parser = LoadingFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Starts an empty builder; no arguments are preset for this fragment.
   */
  public static LoadingFragmentBundler.Builder loadingFragment() {
    return LoadingFragmentBundler.build();
  }

  public static Bundle saveState(LoadingFragment injectable, Bundle bundle) {
    return LoadingFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(LoadingFragment injectable, Bundle bundle) {
    LoadingFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(DelegateListActivity injectable) {
    DelegateListActivityBundler.Parser parser = DelegateListActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Starts an empty builder; the activity receives no preset extras from here.
   */
  public static DelegateListActivityBundler.Builder delegateListActivity() {
    return DelegateListActivityBundler.build();
  }

  public static Bundle saveState(DelegateListActivity injectable, Bundle bundle) {
    return DelegateListActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(DelegateListActivity injectable, Bundle bundle) {
    DelegateListActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * This activity gets only inject and a builder from this class.
   */
  public static void inject(AddressBookActivity injectable) {
    AddressBookActivityBundler.Parser parser = AddressBookActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * pageType is written through mPageType, and as an int it is always present once set, including
   * zero.
   */
  public static AddressBookActivityBundler.Builder addressBookActivity(int pageType) {
    return AddressBookActivityBundler.build()
            .mPageType(pageType);
  }

}
