package in.workarounds.bundler;
import android.os.Bundle;
import com.lorbedor.data.model.net.apk.ApkInfo;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.AddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.APKIconFragment;
import com.lorbedor.presentation.ui.apk.fragment.APKIconFragmentBundler;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppLibraryListActivityBundler;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5Bundler;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragment;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragmentBundler;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectTemplatesListFragment;
import com.lorbedor.presentation.ui.task.ProjectTemplatesListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.AddDelegateActivity;
import com.lorbedor.presentation.ui.workflow.AddDelegateActivityBundler;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.SelectDelegateAppActivity;
import com.lorbedor.presentation.ui.workflow.SelectDelegateAppActivityBundler;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialogBundler;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectLocationAreaRangeLimitActivity;
import com.lorbedor.presentation.ui.worksheet.SelectLocationAreaRangeLimitActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragment;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewErrorFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewErrorFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetCardFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetCardFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetNumberFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetNumberFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarksFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarksFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetShareActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetShareActivityBundler;

import java.util.ArrayList;

/**
 * Provides static convenience methods to all generated Bundler classes.
 */
public class Bundler {

  /**
   * Creates a new AppLibraryListActivityBundler.Builder.
   */
  public static AppLibraryListActivityBundler.Builder appLibraryListActivity(AppCategory appCategory) {
    // The category is the only value this factory presets. It is passed along as given, so a null
    // here reaches the builder unchanged.
    return AppLibraryListActivityBundler.build().mAppCategory(appCategory);
  }

  /**
   * Saves the state of an AppLibraryListActivity.
   */
  public static Bundle saveState(AppLibraryListActivity target, Bundle parent) {
    // The saveState, restoreState and inject methods are overloads chosen by the compile-time type
    // of target. A subclass without its own overload is routed to the Bundler of its nearest
    // listed ancestor.
    return AppLibraryListActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an AppLibraryListActivity.
   */
  public static void restoreState(AppLibraryListActivity target, Bundle parent) {
    AppLibraryListActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetRemarksFiledFragment target) {
    // Fragments are read from getArguments(), which is null for a fragment created without
    // setArguments. That value goes to parse as it is.
    WorksheetRemarksFiledFragmentBundler.Parser parser = WorksheetRemarksFiledFragmentBundler.parse(target.getArguments());
    // into() runs only when isNull() is false. When there is nothing to read, every field of
    // target keeps its current value and is not overwritten.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetRemarksFiledFragmentBundler.Builder.
   */
  public static WorksheetRemarksFiledFragmentBundler.Builder worksheetRemarksFiledFragment(Class agClass, String id, WorksheetTemplateControl worksheetTemplateControl) {
    // The parameter names differ from the setter names: agClass feeds mClass and
    // worksheetTemplateControl feeds mTemplateControl. The number and card field fragments use the
    // same three setters in the same order.
    return WorksheetRemarksFiledFragmentBundler.build().mClass(agClass).mId(id).mTemplateControl(worksheetTemplateControl);
  }

  /**
   * Saves the state of an WorksheetRemarksFiledFragment.
   */
  public static Bundle saveState(WorksheetRemarksFiledFragment target, Bundle parent) {
    return WorksheetRemarksFiledFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetRemarksFiledFragment.
   */
  public static void restoreState(WorksheetRemarksFiledFragment target, Bundle parent) {
    WorksheetRemarksFiledFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectDelegateAppActivity target) {
    // Activities are read from getIntent(), the intent that started them. Call this from onCreate
    // or later, once the activity has been attached and has an intent to return.
    SelectDelegateAppActivityBundler.Parser parser = SelectDelegateAppActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectDelegateAppActivityBundler.Builder.
   */
  public static SelectDelegateAppActivityBundler.Builder selectDelegateAppActivity(String projectId) {
    return SelectDelegateAppActivityBundler.build().mProjectId(projectId);
  }

  /**
   * Saves the state of an SelectDelegateAppActivity.
   */
  public static Bundle saveState(SelectDelegateAppActivity target, Bundle parent) {
    return SelectDelegateAppActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an SelectDelegateAppActivity.
   */
  public static void restoreState(SelectDelegateAppActivity target, Bundle parent) {
    SelectDelegateAppActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(NewWorkSheetViewTabActivity target) {
    // This has the same guard as the fragment form. An activity whose intent gives isNull() keeps
    // its field values.
    NewWorkSheetViewTabActivityBundler.Parser parser = NewWorkSheetViewTabActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new NewWorkSheetViewTabActivityBundler.Builder.
   */
  public static NewWorkSheetViewTabActivityBundler.Builder newWorkSheetViewTabActivity(String appId, AppWorkSheet appWorkSheet, String appSectionId) {
    // appId and appSectionId are both Strings and sit next to each other in the chain. Swapping
    // them at a call site still compiles and stores each under the other's setter.
    return NewWorkSheetViewTabActivityBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mAppSectionId(appSectionId);
  }

  /**
   * Saves the state of an NewWorkSheetViewTabActivity.
   */
  public static Bundle saveState(NewWorkSheetViewTabActivity target, Bundle parent) {
    return NewWorkSheetViewTabActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an NewWorkSheetViewTabActivity.
   */
  public static void restoreState(NewWorkSheetViewTabActivity target, Bundle parent) {
    NewWorkSheetViewTabActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(CompanyColleagueFragment target) {
    CompanyColleagueFragmentBundler.Parser parser = CompanyColleagueFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new CompanyColleagueFragmentBundler.Builder.
   */
  public static CompanyColleagueFragmentBundler.Builder companyColleagueFragment(String companyId, int selectMode) {
    return CompanyColleagueFragmentBundler.build().mCompanyId(companyId).mSelectMode(selectMode);
  }

  /**
   * Saves the state of an CompanyColleagueFragment.
   */
  public static Bundle saveState(CompanyColleagueFragment target, Bundle parent) {
    return CompanyColleagueFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an CompanyColleagueFragment.
   */
  public static void restoreState(CompanyColleagueFragment target, Bundle parent) {
    CompanyColleagueFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetNumberFiledFragment target) {
    WorksheetNumberFiledFragmentBundler.Parser parser = WorksheetNumberFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetNumberFiledFragmentBundler.Builder.
   */
  public static WorksheetNumberFiledFragmentBundler.Builder worksheetNumberFiledFragment(Class agClass, String id, WorksheetTemplateControl worksheetTemplateControl) {
    return WorksheetNumberFiledFragmentBundler.build().mClass(agClass).mId(id).mTemplateControl(worksheetTemplateControl);
  }

  /**
   * Saves the state of an WorksheetNumberFiledFragment.
   */
  public static Bundle saveState(WorksheetNumberFiledFragment target, Bundle parent) {
    return WorksheetNumberFiledFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetNumberFiledFragment.
   */
  public static void restoreState(WorksheetNumberFiledFragment target, Bundle parent) {
    WorksheetNumberFiledFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectLocationAreaRangeLimitActivity target) {
    SelectLocationAreaRangeLimitActivityBundler.Parser parser = SelectLocationAreaRangeLimitActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectLocationAreaRangeLimitActivityBundler.Builder.
   */
  public static SelectLocationAreaRangeLimitActivityBundler.Builder selectLocationAreaRangeLimitActivity(int currentDefault) {
    // The parameter currentDefault is stored through mCurrentDefault2. No setter carries the
    // parameter's own name.
    return SelectLocationAreaRangeLimitActivityBundler.build().mCurrentDefault2(currentDefault);
  }

  /**
   * Saves the state of an SelectLocationAreaRangeLimitActivity.
   */
  public static Bundle saveState(SelectLocationAreaRangeLimitActivity target, Bundle parent) {
    return SelectLocationAreaRangeLimitActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an SelectLocationAreaRangeLimitActivity.
   */
  public static void restoreState(SelectLocationAreaRangeLimitActivity target, Bundle parent) {
    SelectLocationAreaRangeLimitActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetListFragment target) {
    WorksheetListFragmentBundler.Parser parser = WorksheetListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetListFragmentBundler.Builder.
   */
  public static WorksheetListFragmentBundler.Builder worksheetListFragment() {
    // Returns a bare builder with no fields preset. Any value the fragment reads must be set on
    // the result by the caller.
    return WorksheetListFragmentBundler.build();
  }

  /**
   * Saves the state of an WorksheetListFragment.
   */
  public static Bundle saveState(WorksheetListFragment target, Bundle parent) {
    return WorksheetListFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetListFragment.
   */
  public static void restoreState(WorksheetListFragment target, Bundle parent) {
    WorksheetListFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorkSheetCalendarViewErrorFragment target) {
    WorkSheetCalendarViewErrorFragmentBundler.Parser parser = WorkSheetCalendarViewErrorFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorkSheetCalendarViewErrorFragmentBundler.Builder.
   */
  public static WorkSheetCalendarViewErrorFragmentBundler.Builder workSheetCalendarViewErrorFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, boolean isAdminOrOwner, String projectId) {
    // isAdminOrOwner goes through a setter without the m prefix, unlike the other four values in
    // this chain. projectId is set last.
    return WorkSheetCalendarViewErrorFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).isAdminOrOwner(isAdminOrOwner).mProjectId(projectId);
  }

  /**
   * Saves the state of an WorkSheetCalendarViewErrorFragment.
   */
  public static Bundle saveState(WorkSheetCalendarViewErrorFragment target, Bundle parent) {
    return WorkSheetCalendarViewErrorFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorkSheetCalendarViewErrorFragment.
   */
  public static void restoreState(WorkSheetCalendarViewErrorFragment target, Bundle parent) {
    WorkSheetCalendarViewErrorFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetShareActivity target) {
    WorksheetShareActivityBundler.Parser parser = WorksheetShareActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetShareActivityBundler.Builder.
   */
  public static WorksheetShareActivityBundler.Builder worksheetShareActivity(Class agClass, String id, String worksheetId, boolean shareStatus, String appId, String viewId, String selViewId) {
    // Seven values are chained here. agClass feeds mClass, as in the field fragments, and
    // shareStatus is the only primitive, so it has no null case.
    return WorksheetShareActivityBundler.build().mClass(agClass).mId(id).mWorksheetId(worksheetId).mShareStatus(shareStatus).mAppId(appId).mViewId(viewId).mSelectionId(selViewId);
  }

  /**
   * Saves the state of an WorksheetShareActivity.
   */
  public static Bundle saveState(WorksheetShareActivity target, Bundle parent) {
    return WorksheetShareActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetShareActivity.
   */
  public static void restoreState(WorksheetShareActivity target, Bundle parent) {
    WorksheetShareActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(NewCooperationFragmentV5 target) {
    NewCooperationFragmentV5Bundler.Parser parser = NewCooperationFragmentV5Bundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new NewCooperationFragmentV5Bundler.Builder.
   */
  public static NewCooperationFragmentV5Bundler.Builder newCooperationFragmentV5() {
    // This is a bare builder like worksheetListFragment(). Nothing is preset by this factory.
    return NewCooperationFragmentV5Bundler.build();
  }

  /**
   * Saves the state of an NewCooperationFragmentV5.
   */
  public static Bundle saveState(NewCooperationFragmentV5 target, Bundle parent) {
    return NewCooperationFragmentV5Bundler.saveState(target, parent);
  }

  /**
   * Restores the state of an NewCooperationFragmentV5.
   */
  public static void restoreState(NewCooperationFragmentV5 target, Bundle parent) {
    NewCooperationFragmentV5Bundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectPersonalStatusFragment target) {
    SelectPersonalStatusFragmentBundler.Parser parser = SelectPersonalStatusFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectPersonalStatusFragmentBundler.Builder.
   */
  public static SelectPersonalStatusFragmentBundler.Builder selectPersonalStatusFragment(MyPersonalStatusData myPersonalStatusData) {
    return SelectPersonalStatusFragmentBundler.build().mMyPersonalStatusData(myPersonalStatusData);
  }

  /**
   * Saves the state of an SelectPersonalStatusFragment.
   */
  public static Bundle saveState(SelectPersonalStatusFragment target, Bundle parent) {
    return SelectPersonalStatusFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an SelectPersonalStatusFragment.
   */
  public static void restoreState(SelectPersonalStatusFragment target, Bundle parent) {
    SelectPersonalStatusFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(AddDelegateActivity target) {
    AddDelegateActivityBundler.Parser parser = AddDelegateActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new AddDelegateActivityBundler.Builder.
   */
  public static AddDelegateActivityBundler.Builder addDelegateActivity() {
    // This is a bare builder for an activity. Its values come only from setters the caller adds to
    // the result.
    return AddDelegateActivityBundler.build();
  }

  /**
   * Saves the state of an AddDelegateActivity.
   */
  public static Bundle saveState(AddDelegateActivity target, Bundle parent) {
    return AddDelegateActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an AddDelegateActivity.
   */
  public static void restoreState(AddDelegateActivity target, Bundle parent) {
    AddDelegateActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(NewWorkFlowToDoListFragment target) {
    NewWorkFlowToDoListFragmentBundler.Parser parser = NewWorkFlowToDoListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new NewWorkFlowToDoListFragmentBundler.Builder.
   */
  public static NewWorkFlowToDoListFragmentBundler.Builder newWorkFlowToDoListFragment(int toDoType, boolean isFinished) {
    return NewWorkFlowToDoListFragmentBundler.build().mToDoType(toDoType).mIsFinished(isFinished);
  }

  /**
   * Saves the state of an NewWorkFlowToDoListFragment.
   */
  public static Bundle saveState(NewWorkFlowToDoListFragment target, Bundle parent) {
    return NewWorkFlowToDoListFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an NewWorkFlowToDoListFragment.
   */
  public static void restoreState(NewWorkFlowToDoListFragment target, Bundle parent) {
    NewWorkFlowToDoListFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(ScheduleSubscribeFragment target) {
    ScheduleSubscribeFragmentBundler.Parser parser = ScheduleSubscribeFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new ScheduleSubscribeFragmentBundler.Builder.
   */
  public static ScheduleSubscribeFragmentBundler.Builder scheduleSubscribeFragment() {
    // This is a bare builder. No value is set here for the subscribe fragment.
    return ScheduleSubscribeFragmentBundler.build();
  }

  /**
   * Saves the state of an ScheduleSubscribeFragment.
   */
  public static Bundle saveState(ScheduleSubscribeFragment target, Bundle parent) {
    return ScheduleSubscribeFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an ScheduleSubscribeFragment.
   */
  public static void restoreState(ScheduleSubscribeFragment target, Bundle parent) {
    ScheduleSubscribeFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(APKIconFragment target) {
    APKIconFragmentBundler.Parser parser = APKIconFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new APKIconFragmentBundler.Builder.
   */
  public static APKIconFragmentBundler.Builder aPKIconFragment(ApkInfo apkInfo) {
    return APKIconFragmentBundler.build().mApkInfo(apkInfo);
  }

  /**
   * Saves the state of an APKIconFragment.
   */
  public static Bundle saveState(APKIconFragment target, Bundle parent) {
    return APKIconFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an APKIconFragment.
   */
  public static void restoreState(APKIconFragment target, Bundle parent) {
    APKIconFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorkSheetRelevanceRowListActivity target) {
    WorkSheetRelevanceRowListActivityBundler.Parser parser = WorkSheetRelevanceRowListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorkSheetRelevanceRowListActivityBundler.Builder.
   */
  public static WorkSheetRelevanceRowListActivityBundler.Builder workSheetRelevanceRowListActivity(String workSheetId, String rowId, ArrayList<WorksheetTemplateControl> relevanceControls, boolean hasPermission, String projectId, int currentItem, String appId, String viewId) {
    // relevanceControls is typed ArrayList rather than List to match the setter. The list
    // reference is handed on exactly as passed. Several adjacent String parameters (workSheetId,
    // rowId, projectId, appId, viewId) share a type, so an out-of-order call still compiles.
    return WorkSheetRelevanceRowListActivityBundler.build().mWorkSheetId(workSheetId).mRowId(rowId).mRelevanceControls(relevanceControls).mHasPermission(hasPermission).mProjectId(projectId).mCurrentItem(currentItem).mAppId(appId).mViewId(viewId);
  }

  /**
   * Saves the state of an WorkSheetRelevanceRowListActivity.
   */
  public static Bundle saveState(WorkSheetRelevanceRowListActivity target, Bundle parent) {
    return WorkSheetRelevanceRowListActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorkSheetRelevanceRowListActivity.
   */
  public static void restoreState(WorkSheetRelevanceRowListActivity target, Bundle parent) {
    WorkSheetRelevanceRowListActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetCardFiledFragment target) {
    WorksheetCardFiledFragmentBundler.Parser parser = WorksheetCardFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetCardFiledFragmentBundler.Builder.
   */
  public static WorksheetCardFiledFragmentBundler.Builder worksheetCardFiledFragment(Class agClass, String id, WorksheetTemplateControl worksheetTemplateControl) {
    return WorksheetCardFiledFragmentBundler.build().mClass(agClass).mId(id).mTemplateControl(worksheetTemplateControl);
  }

  /**
   * Saves the state of an WorksheetCardFiledFragment.
   */
  public static Bundle saveState(WorksheetCardFiledFragment target, Bundle parent) {
    return WorksheetCardFiledFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetCardFiledFragment.
   */
  public static void restoreState(WorksheetCardFiledFragment target, Bundle parent) {
    WorksheetCardFiledFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(ProjectTemplatesListFragment target) {
    ProjectTemplatesListFragmentBundler.Parser parser = ProjectTemplatesListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new ProjectTemplatesListFragmentBundler.Builder.
   */
  public static ProjectTemplatesListFragmentBundler.Builder projectTemplatesListFragment(String templateTypeName, String templateId) {
    return ProjectTemplatesListFragmentBundler.build().mTemplateTypeName(templateTypeName).mTemplateId(templateId);
  }

  /**
   * Saves the state of an ProjectTemplatesListFragment.
   */
  public static Bundle saveState(ProjectTemplatesListFragment target, Bundle parent) {
    return ProjectTemplatesListFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an ProjectTemplatesListFragment.
   */
  public static void restoreState(ProjectTemplatesListFragment target, Bundle parent) {
    ProjectTemplatesListFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(AddressBookFragment target) {
    AddressBookFragmentBundler.Parser parser = AddressBookFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new AddressBookFragmentBundler.Builder.
   */
  public static AddressBookFragmentBundler.Builder addressBookFragment(int selectMode) {
    // selectMode is the same int setter name that companyColleagueFragment uses. Both screens
    // receive it through mSelectMode.
    return AddressBookFragmentBundler.build().mSelectMode(selectMode);
  }

  /**
   * Saves the state of an AddressBookFragment.
   */
  public static Bundle saveState(AddressBookFragment target, Bundle parent) {
    return AddressBookFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an AddressBookFragment.
   */
  public static void restoreState(AddressBookFragment target, Bundle parent) {
    AddressBookFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(MyHomeAppsFragment target) {
    MyHomeAppsFragmentBundler.Parser parser = MyHomeAppsFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new MyHomeAppsFragmentBundler.Builder.
   */
  public static MyHomeAppsFragmentBundler.Builder myHomeAppsFragment() {
    // This is a bare builder. No value is preset for the home apps fragment.
    return MyHomeAppsFragmentBundler.build();
  }

  /**
   * Saves the state of an MyHomeAppsFragment.
   */
  public static Bundle saveState(MyHomeAppsFragment target, Bundle parent) {
    return MyHomeAppsFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an MyHomeAppsFragment.
   */
  public static void restoreState(MyHomeAppsFragment target, Bundle parent) {
    MyHomeAppsFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectBatchBottomDialog target) {
    // The dialog takes its values from getArguments(), the same path as the fragments above, not
    // from an intent.
    SelectBatchBottomDialogBundler.Parser parser = SelectBatchBottomDialogBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectBatchBottomDialogBundler.Builder.
   */
  public static SelectBatchBottomDialogBundler.Builder selectBatchBottomDialog() {
    // This is a bare builder. Any value the dialog reads through inject must be set on the result
    // before its arguments are built.
    return SelectBatchBottomDialogBundler.build();
  }

}
