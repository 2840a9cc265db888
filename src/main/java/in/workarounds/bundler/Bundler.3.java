package in.workarounds.bundler;

import android.os.Bundle;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.apk.ApkInfo;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.task.SubordniteTaskSetting;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactListActivity;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactListActivityBundler;
import com.lorbedor.presentation.ui.addressbook.MyContactFilterFragment;
import com.lorbedor.presentation.ui.addressbook.MyContactFilterFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.ApkAppListFragment;
import com.lorbedor.presentation.ui.apk.fragment.ApkAppListFragmentBundler;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivityBundler;
import com.lorbedor.presentation.ui.app.CustomAppGuideConfigActivity;
import com.lorbedor.presentation.ui.app.CustomAppGuideConfigActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragment;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragmentBundler;
import com.lorbedor.presentation.ui.file.SelectFileWayActivity;
import com.lorbedor.presentation.ui.file.SelectFileWayActivityBundler;
import com.lorbedor.presentation.ui.login.GuideToSelectUserKindActivity;
import com.lorbedor.presentation.ui.login.GuideToSelectUserKindActivityBundler;
import com.lorbedor.presentation.ui.message.MessageKCActivity;
import com.lorbedor.presentation.ui.message.MessageKCActivityBundler;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivityBundler;
import com.lorbedor.presentation.ui.mine.SafetySettingsConfigActivity;
import com.lorbedor.presentation.ui.mine.SafetySettingsConfigActivityBundler;
import com.lorbedor.presentation.ui.post.PostActivity;
import com.lorbedor.presentation.ui.post.PostActivityBundler;
import com.lorbedor.presentation.ui.preview.QRPreviewActivity;
import com.lorbedor.presentation.ui.preview.QRPreviewActivityBundler;
import com.lorbedor.presentation.ui.task.SubordinateTaskActivity;
import com.lorbedor.presentation.ui.task.SubordinateTaskActivityBundler;
import com.lorbedor.presentation.ui.task.TaskCreateActivity;
import com.lorbedor.presentation.ui.task.TaskCreateActivityBundler;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFlowNodeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFlowNodeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyGestureFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyGestureFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCoverControlsActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCoverControlsActivityBundler;

import java.util.ArrayList;

/**
 * State save and restore helpers, inject methods and builder factories for
 * activities and fragments, each delegating to its own generated bundler.
 */
public class Bundler {
  /**
   * Writes this activity's state through its generated bundler and returns the Bundle that bundler
   * gives back. Hand that returned Bundle, not only the argument, to the place where state is
   * kept.
   */
  public static Bundle saveState(WorkSheetRowBatchOperationValueActivity instance, Bundle bundle) {
    return WorkSheetRowBatchOperationValueActivityBundler.saveState(instance, bundle);
  }

  /**
   * Reads back what saveState for the same class wrote. A Bundle saved by a different screen's
   * bundler is not what this call is given to read.
   */
  public static void restoreState(WorkSheetRowBatchOperationValueActivity instance, Bundle bundle) {
    WorkSheetRowBatchOperationValueActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(AppRoleMemberHideSettingActivity instance) {
    // getIntent() returns the Intent that started the activity unless setIntent has replaced it.
    // Extras from a later Intent delivered to a running instance are therefore not seen here until
    // that call is made.
    AppRoleMemberHideSettingActivityBundler.Parser parser = AppRoleMemberHideSettingActivityBundler.parse(instance.getIntent());
    // Fields are written only when the parser does not report null. Otherwise the activity keeps
    // whatever values its fields already hold, so code after inject must not assume every field
    // was filled from the launch.
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * Each argument goes straight to the builder setter that matches it, and nothing is validated
   * here. A null appId or appDetailData is stored in the builder just like any other value.
   */
  @SuppressWarnings("unchecked")
  public static AppRoleMemberHideSettingActivityBundler.Builder appRoleMemberHideSettingActivity(
      String appId, boolean hideMember, AppDetailData appDetailData) {
    return AppRoleMemberHideSettingActivityBundler.build()
      .mAppId(appId)
      .mHideMember(hideMember)
      .mAppDetailData(appDetailData);
  }

  /**
   * Same contract as the other saveState methods here: the result is the Bundle returned by the
   * generated bundler.
   */
  public static Bundle saveState(AppRoleMemberHideSettingActivity instance, Bundle bundle) {
    return AppRoleMemberHideSettingActivityBundler.saveState(instance, bundle);
  }

  /**
   * Pairs with the saveState just above. Use the same Bundle for both so the two halves match.
   */
  public static void restoreState(AppRoleMemberHideSettingActivity instance, Bundle bundle) {
    AppRoleMemberHideSettingActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(WorksheetRecycleBinActivity instance) {
    WorksheetRecycleBinActivityBundler.Parser parser = WorksheetRecycleBinActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * Four of these parameters are Strings and two are ints, so swapping worksheetId, id,
   * worksheetEntityName or appId, or permissionTye and getType, still compiles and sends each
   * value under the wrong name. Keep call sites in this exact order. The values are passed on
   * without checks, so nulls reach the builder unchanged.
   */
  @SuppressWarnings("unchecked")
  public static WorksheetRecycleBinActivityBundler.Builder worksheetRecycleBinActivity(
      String worksheetId, java.lang.Class clazz, String id,
      WorksheetRecordFilter filter, int permissionTye,
      int getType, String worksheetEntityName,
      WorksheetTemplateEntity templateEntity, String appId,
      WorkSheetView workSheetView) {
    return WorksheetRecycleBinActivityBundler.build()
      .mWorksheetId(worksheetId)
      .mClass(clazz)
      .mId(id)
      .mFilter(filter)
      .mPermissionTye(permissionTye)
      .mGetType(getType)
      .mWorksheetEntityName(worksheetEntityName)
      .mTemplateEntity(templateEntity)
      .mAppId(appId)
      .mWorkSheetView(workSheetView);
  }

  public static Bundle saveState(WorksheetRecycleBinActivity instance, Bundle bundle) {
    return WorksheetRecycleBinActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(WorksheetRecycleBinActivity instance, Bundle bundle) {
    WorksheetRecycleBinActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(MessageKCActivity instance) {
    MessageKCActivityBundler.Parser parser = MessageKCActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * This screen takes no launch values, so the builder starts empty. inject for it still runs the
   * parser, which keeps it in step with the other screens.
   */
  @SuppressWarnings("unchecked")
  public static MessageKCActivityBundler.Builder messageKCActivity(
      ) {
    return MessageKCActivityBundler.build()
      ;
  }

  public static Bundle saveState(MessageKCActivity instance, Bundle bundle) {
    return MessageKCActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(MessageKCActivity instance, Bundle bundle) {
    MessageKCActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SubordinateTaskActivity instance) {
    SubordinateTaskActivityBundler.Parser parser = SubordinateTaskActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SubordinateTaskActivityBundler.Builder subordinateTaskActivity(
      String projectId, ArrayList<SubordniteTaskSetting> subordniteTaskSettings) {
    // The settings list is passed by reference, alongside projectId.
    return SubordinateTaskActivityBundler.build()
      .mProjectId(projectId)
      .mSubordniteTaskSettings(subordniteTaskSettings);
  }

  public static Bundle saveState(SubordinateTaskActivity instance, Bundle bundle) {
    return SubordinateTaskActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SubordinateTaskActivity instance, Bundle bundle) {
    SubordinateTaskActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(PostActivity instance) {
    PostActivityBundler.Parser parser = PostActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static PostActivityBundler.Builder postActivity(
      int postTye, String sourceId) {
    // postTye and sourceId are sent as given. The int is not checked against any range here.
    return PostActivityBundler.build()
      .mPostTye(postTye)
      .mSourceId(sourceId);
  }

  public static Bundle saveState(PostActivity instance, Bundle bundle) {
    return PostActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(PostActivity instance, Bundle bundle) {
    PostActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(MyContactFilterFragment instance) {
    // A fragment created without setArguments returns null from getArguments(), and that null goes
    // to parse as it is. The isNull check on the next line is the only thing that decides whether
    // injection happens.
    MyContactFilterFragmentBundler.Parser parser = MyContactFilterFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static MyContactFilterFragmentBundler.Builder myContactFilterFragment(
      ) {
    return MyContactFilterFragmentBundler.build()
      ;
  }

  public static Bundle saveState(MyContactFilterFragment instance, Bundle bundle) {
    return MyContactFilterFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(MyContactFilterFragment instance, Bundle bundle) {
    MyContactFilterFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(ApkAppListFragment instance) {
    ApkAppListFragmentBundler.Parser parser = ApkAppListFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static ApkAppListFragmentBundler.Builder apkAppListFragment(
      boolean isFromLorbedor, ApkInfo apkInfo) {
    // Builder setter names come from the generated bundler and are used as they stand. This one
    // has no m prefix, unlike its neighbour, and a call here must be changed whenever the
    // generated name changes.
    return ApkAppListFragmentBundler.build()
      .isFromLorbedor(isFromLorbedor)
      .mApkInfo(apkInfo);
  }

  public static Bundle saveState(ApkAppListFragment instance, Bundle bundle) {
    return ApkAppListFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(ApkAppListFragment instance, Bundle bundle) {
    ApkAppListFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(WorkSheetReportDetailFragment instance) {
    WorkSheetReportDetailFragmentBundler.Parser parser = WorkSheetReportDetailFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static WorkSheetReportDetailFragmentBundler.Builder workSheetReportDetailFragment(
      WorkSheetReport workSheetReport,
      String workSheetId) {
    // workSheetReport, like isFromLorbedor, is a setter without the m prefix. workSheetId is a
    // separate String, so the report object and the id are not tied together at this point.
    return WorkSheetReportDetailFragmentBundler.build()
      .workSheetReport(workSheetReport)
      .mWorkSheetId(workSheetId);
  }

  public static Bundle saveState(WorkSheetReportDetailFragment instance, Bundle bundle) {
    return WorkSheetReportDetailFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(WorkSheetReportDetailFragment instance, Bundle bundle) {
    WorkSheetReportDetailFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(QRPreviewActivity instance) {
    QRPreviewActivityBundler.Parser parser = QRPreviewActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * url and title are both Strings, so passing them in the wrong order compiles and shows the
   * address as the title. qRType is sent as given, with no range check.
   */
  @SuppressWarnings("unchecked")
  public static QRPreviewActivityBundler.Builder qRPreviewActivity(
      String url, String title, int qRType) {
    return QRPreviewActivityBundler.build()
      .mUrl(url)
      .mTitle(title)
      .mQRType(qRType);
  }

  public static Bundle saveState(QRPreviewActivity instance, Bundle bundle) {
    return QRPreviewActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(QRPreviewActivity instance, Bundle bundle) {
    QRPreviewActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(DepartmentContactListActivity instance) {
    DepartmentContactListActivityBundler.Parser parser = DepartmentContactListActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static DepartmentContactListActivityBundler.Builder departmentContactListActivity(
      SelectDepartment department, String projectId) {
    // department is stored in the builder as the object passed in, and projectId goes with it
    // unchanged. A null in either one reaches the target screen as null.
    return DepartmentContactListActivityBundler.build()
      .mDepartment(department)
      .mProjectId(projectId);
  }

  public static Bundle saveState(DepartmentContactListActivity instance, Bundle bundle) {
    return DepartmentContactListActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(DepartmentContactListActivity instance, Bundle bundle) {
    DepartmentContactListActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(TaskCreateActivity instance) {
    TaskCreateActivityBundler.Parser parser = TaskCreateActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * clazz is a raw Class, so any class object is accepted and no type check happens at compile
   * time. Callers must pass the class the target screen expects, together with the id that belongs
   * to it.
   */
  @SuppressWarnings("unchecked")
  public static TaskCreateActivityBundler.Builder taskCreateActivity(
      int type, java.lang.Class clazz, String id) {
    return TaskCreateActivityBundler.build()
      .mType(type)
      .mClass(clazz)
      .mId(id);
  }

  public static Bundle saveState(TaskCreateActivity instance, Bundle bundle) {
    return TaskCreateActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(TaskCreateActivity instance, Bundle bundle) {
    TaskCreateActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(SafetyGestureFragment instance) {
    SafetyGestureFragmentBundler.Parser parser = SafetyGestureFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SafetyGestureFragmentBundler.Builder safetyGestureFragment(
      ) {
    return SafetyGestureFragmentBundler.build()
      ;
  }

  public static Bundle saveState(SafetyGestureFragment instance, Bundle bundle) {
    return SafetyGestureFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(SafetyGestureFragment instance, Bundle bundle) {
    SafetyGestureFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SelectCardCoverControlsActivity instance) {
    SelectCardCoverControlsActivityBundler.Parser parser = SelectCardCoverControlsActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SelectCardCoverControlsActivityBundler.Builder selectCardCoverControlsActivity(
      String selectCoverId, String eventBusId) {
    // Both arguments are Strings, so keep selectCoverId before eventBusId. Reversing them still
    // compiles.
    return SelectCardCoverControlsActivityBundler.build()
      .mSelectCoverId(selectCoverId)
      .mEventBusId(eventBusId);
  }

  public static Bundle saveState(SelectCardCoverControlsActivity instance, Bundle bundle) {
    return SelectCardCoverControlsActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SelectCardCoverControlsActivity instance, Bundle bundle) {
    SelectCardCoverControlsActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(CustomAppGuideConfigActivity instance) {
    CustomAppGuideConfigActivityBundler.Parser parser = CustomAppGuideConfigActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static CustomAppGuideConfigActivityBundler.Builder customAppGuideConfigActivity(
      String appId, int currentMode) {
    // currentMode is an int that is passed through unchecked, together with appId.
    return CustomAppGuideConfigActivityBundler.build()
      .mAppId(appId)
      .mCurrentMode(currentMode);
  }

  public static Bundle saveState(CustomAppGuideConfigActivity instance, Bundle bundle) {
    return CustomAppGuideConfigActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(CustomAppGuideConfigActivity instance, Bundle bundle) {
    CustomAppGuideConfigActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(AppBottomGuideStyleMoreSettingFragment instance) {
    AppBottomGuideStyleMoreSettingFragmentBundler.Parser parser = AppBottomGuideStyleMoreSettingFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static AppBottomGuideStyleMoreSettingFragmentBundler.Builder appBottomGuideStyleMoreSettingFragment(
      AppDetailData appDetailData) {
    // The one AppDetailData object is the fragment's whole input, and it is handed over exactly as
    // received.
    return AppBottomGuideStyleMoreSettingFragmentBundler.build()
      .mAppDetailData(appDetailData);
  }

  public static Bundle saveState(AppBottomGuideStyleMoreSettingFragment instance, Bundle bundle) {
    return AppBottomGuideStyleMoreSettingFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(AppBottomGuideStyleMoreSettingFragment instance, Bundle bundle) {
    AppBottomGuideStyleMoreSettingFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(CompanyCheckPendingListActivity instance) {
    CompanyCheckPendingListActivityBundler.Parser parser = CompanyCheckPendingListActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static CompanyCheckPendingListActivityBundler.Builder companyCheckPendingListActivity(
      String projectId) {
    // The only value this screen receives is projectId. A null projectId is passed on just as a
    // real one would be.
    return CompanyCheckPendingListActivityBundler.build()
      .mProjectId(projectId);
  }

  public static Bundle saveState(CompanyCheckPendingListActivity instance, Bundle bundle) {
    return CompanyCheckPendingListActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(CompanyCheckPendingListActivity instance, Bundle bundle) {
    CompanyCheckPendingListActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(SelectFlowNodeFragment instance) {
    SelectFlowNodeFragmentBundler.Parser parser = SelectFlowNodeFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * The flow node list is handed to the builder by reference, just as for the other list
   * parameters. selectedId is sent as given, and this method does not check it against the list.
   */
  @SuppressWarnings("unchecked")
  public static SelectFlowNodeFragmentBundler.Builder selectFlowNodeFragment(
      ArrayList<WorkflowFlowNodeEntity> flowNodeEntities,
      String selectedId) {
    return SelectFlowNodeFragmentBundler.build()
      .mFlowNodeEntities(flowNodeEntities)
      .mSelectedId(selectedId);
  }

  public static Bundle saveState(SelectFlowNodeFragment instance, Bundle bundle) {
    return SelectFlowNodeFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(SelectFlowNodeFragment instance, Bundle bundle) {
    SelectFlowNodeFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(GuideToSelectUserKindActivity instance) {
    GuideToSelectUserKindActivityBundler.Parser parser = GuideToSelectUserKindActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static GuideToSelectUserKindActivityBundler.Builder guideToSelectUserKindActivity(
      ) {
    return GuideToSelectUserKindActivityBundler.build()
      ;
  }

  public static Bundle saveState(GuideToSelectUserKindActivity instance, Bundle bundle) {
    return GuideToSelectUserKindActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(GuideToSelectUserKindActivity instance, Bundle bundle) {
    GuideToSelectUserKindActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(NewWorkSheetViewTabFragment instance) {
    NewWorkSheetViewTabFragmentBundler.Parser parser = NewWorkSheetViewTabFragmentBundler.parse(instance.getArguments());
    // Same guard for this fragment. When no arguments were set, the fields keep their existing
    // values.
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static NewWorkSheetViewTabFragmentBundler.Builder newWorkSheetViewTabFragment(
      String appId, AppWorkSheet appWorkSheet,
      String appSectionId) {
    // appId and appSectionId are both Strings with appWorkSheet between them. Reordering the
    // arguments at a call site may still compile if the object also shifts position, so match each
    // name carefully.
    return NewWorkSheetViewTabFragmentBundler.build()
      .mAppId(appId)
      .mAppWorkSheet(appWorkSheet)
      .mAppSectionId(appSectionId);
  }

  public static Bundle saveState(NewWorkSheetViewTabFragment instance, Bundle bundle) {
    return NewWorkSheetViewTabFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(NewWorkSheetViewTabFragment instance, Bundle bundle) {
    NewWorkSheetViewTabFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SelectFileWayActivity instance) {
    SelectFileWayActivityBundler.Parser parser = SelectFileWayActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * extensionList is sent as passed, whether null, empty or holding duplicates, and it is not
   * copied here. Changes made to the list after this call but before the builder is used may be
   * carried along.
   */
  @SuppressWarnings("unchecked")
  public static SelectFileWayActivityBundler.Builder selectFileWayActivity(
      ArrayList<String> extensionList, java.lang.Class clazz, String id) {
    return SelectFileWayActivityBundler.build()
      .mExtensionList(extensionList)
      .mClass(clazz)
      .mId(id);
  }

  public static Bundle saveState(SelectFileWayActivity instance, Bundle bundle) {
    return SelectFileWayActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SelectFileWayActivity instance, Bundle bundle) {
    SelectFileWayActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SafetySettingsConfigActivity instance) {
    SafetySettingsConfigActivityBundler.Parser parser = SafetySettingsConfigActivityBundler.parse(instance.getIntent());
    // Same guard as the other inject methods: when the parser reports null, nothing is injected
    // into the activity.
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SafetySettingsConfigActivityBundler.Builder safetySettingsConfigActivity(
      ) {
    return SafetySettingsConfigActivityBundler.build()
      ;
  }

  public static Bundle saveState(SafetySettingsConfigActivity instance, Bundle bundle) {
    return SafetySettingsConfigActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SafetySettingsConfigActivity instance, Bundle bundle) {
    SafetySettingsConfigActivityBundler.restoreState(instance, bundle);
  }
}
