package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.SelectExternalPortalUserFragment;
import com.lorbedor.presentation.ui.addressbook.SelectExternalPortalUserFragmentBundler;
import com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivity;
import com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivityBundler;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatListFragment;
import com.lorbedor.presentation.ui.chat.ChatListFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.KcSelectCompanyFragment;
import com.lorbedor.presentation.ui.knowledge.KcSelectCompanyFragmentBundler;
import com.lorbedor.presentation.ui.login.RegisterActivity;
import com.lorbedor.presentation.ui.login.RegisterActivityBundler;
import com.lorbedor.presentation.ui.task.CreateTemplateProjectActivity;
import com.lorbedor.presentation.ui.task.CreateTemplateProjectActivityBundler;
import com.lorbedor.presentation.ui.task.RecentlyFragment;
import com.lorbedor.presentation.ui.task.RecentlyFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskMemberActivity;
import com.lorbedor.presentation.ui.task.TaskMemberActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectAutoNumberDigitActivity;
import com.lorbedor.presentation.ui.worksheet.SelectAutoNumberDigitActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportListFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectOcrControlResultDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectOcrControlResultDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectableFieldFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectableFieldFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStasticFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStasticFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListActivity;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadService;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadServiceBundler;
import com.lorbedor.presentation.ui.worksheet.view.AddWorkSheetFilterConditionContainerFragment;
import com.lorbedor.presentation.ui.worksheet.view.AddWorkSheetFilterConditionContainerFragmentBundler;

import java.util.ArrayList;

/**
 * Single entry point for every screen and service that has a generated companion Bundler. Each
 * target gets up to four static methods: inject, a builder factory, saveState and restoreState.
 * All of them are overloaded on the target's static type, so the compiler picks the overload. A
 * variable typed as a superclass will not reach the subclass's methods.
 */
public class Bundler {
  /**
   * Fragments read their values from getArguments(). If the parser reports null, into() is skipped
   * and the fragment keeps its field defaults, so fields must tolerate being left unset.
   */
  public static void inject(AddWorkSheetFilterConditionContainerFragment target) {
    AddWorkSheetFilterConditionContainerFragmentBundler.Parser parser = AddWorkSheetFilterConditionContainerFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Arguments are passed on in the order of the chained calls. sourceId and appId are both
   * Strings, so swapping them at a call site still compiles.
   */
  public static AddWorkSheetFilterConditionContainerFragmentBundler.Builder addWorkSheetFilterConditionContainerFragment(
      String sourceId, ArrayList<WorksheetTemplateControl> canSelectControls, String appId,
      String worksheetId) {
    return AddWorkSheetFilterConditionContainerFragmentBundler.build().mSourceId(sourceId).mCanSelectControls(canSelectControls).mAppId(appId).mWorkSheetId(worksheetId);
  }

  /**
   * Callers should keep using the returned Bundle rather than assume the one passed in was filled.
   */
  public static Bundle saveState(AddWorkSheetFilterConditionContainerFragment target,
      Bundle state) {
    return AddWorkSheetFilterConditionContainerFragmentBundler.saveState(target, state);
  }

  public static void restoreState(AddWorkSheetFilterConditionContainerFragment target, Bundle state) {
    AddWorkSheetFilterConditionContainerFragmentBundler.restoreState(target, state);
  }

  /**
   * Activities read from getIntent(). They must be started with an Intent carrying these extras,
   * or the fields stay at their defaults.
   */
  public static void inject(WorkSheetCommentActivity target) {
    WorkSheetCommentActivityBundler.Parser parser = WorkSheetCommentActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * workSheetItemId is stored through mExtendsId. The builder key differs from the parameter name,
   * so renaming either side alone breaks the pairing with the parser.
   */
  public static WorkSheetCommentActivityBundler.Builder workSheetCommentActivity(
      WorkSheetDetail workSheetDetail, String workSheetItemId) {
    return WorkSheetCommentActivityBundler.build().mWorkSheetDetail(workSheetDetail).mExtendsId(workSheetItemId);
  }

  public static Bundle saveState(WorkSheetCommentActivity target, Bundle state) {
    return WorkSheetCommentActivityBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetCommentActivity target, Bundle state) {
    WorkSheetCommentActivityBundler.restoreState(target, state);
  }

  public static void inject(RecentlyFragment target) {
    RecentlyFragmentBundler.Parser parser = RecentlyFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * type, source_type and source_id use setters without the m prefix, unlike mClass and mId. The
   * two ints can be swapped without a compile error.
   */
  public static RecentlyFragmentBundler.Builder recentlyFragment(Class pClass, String id, int type,
      int source_type, String source_id) {
    return RecentlyFragmentBundler.build().mClass(pClass).mId(id).type(type).source_type(source_type).source_id(source_id);
  }

  public static Bundle saveState(RecentlyFragment target, Bundle state) {
    return RecentlyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(RecentlyFragment target, Bundle state) {
    RecentlyFragmentBundler.restoreState(target, state);
  }

  public static void inject(RegisterActivity target) {
    RegisterActivityBundler.Parser parser = RegisterActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Returns an empty builder; any extras have to be set by the caller on the builder itself.
   */
  public static RegisterActivityBundler.Builder registerActivity() {
    return RegisterActivityBundler.build();
  }

  public static Bundle saveState(RegisterActivity target, Bundle state) {
    return RegisterActivityBundler.saveState(target, state);
  }

  public static void restoreState(RegisterActivity target, Bundle state) {
    RegisterActivityBundler.restoreState(target, state);
  }

  public static void inject(Camera2PicListPreviewActivity target) {
    Camera2PicListPreviewActivityBundler.Parser parser = Camera2PicListPreviewActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Three int parameters (index, callBackMode, currentUiMode) sit between other types. A reordered
   * call still compiles, so check positions when editing call sites.
   */
  public static Camera2PicListPreviewActivityBundler.Builder camera2PicListPreviewActivity(
      ArrayList<String> data, int index, int callBackMode, Class pClass, String eventBusId,
      int currentUiMode, boolean newFirst, String worksheetId, WorksheetTemplateControl control) {
    return Camera2PicListPreviewActivityBundler.build().mDataList(data).mIndex(index).mCallBackMode(callBackMode).mClass(pClass).mEventBusId(eventBusId).mCurrentUiMode(currentUiMode).mNewFirst(newFirst).mWorkSheetId(worksheetId).mControl(control);
  }

  public static Bundle saveState(Camera2PicListPreviewActivity target, Bundle state) {
    return Camera2PicListPreviewActivityBundler.saveState(target, state);
  }

  public static void restoreState(Camera2PicListPreviewActivity target, Bundle state) {
    Camera2PicListPreviewActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectableFieldFragment target) {
    SelectableFieldFragmentBundler.Parser parser = SelectableFieldFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder; callers add whatever this fragment needs directly on the returned builder.
   */
  public static SelectableFieldFragmentBundler.Builder selectableFieldFragment() {
    return SelectableFieldFragmentBundler.build();
  }

  public static Bundle saveState(SelectableFieldFragment target, Bundle state) {
    return SelectableFieldFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectableFieldFragment target, Bundle state) {
    SelectableFieldFragmentBundler.restoreState(target, state);
  }

  public static void inject(QuickSearchFiledFragment target) {
    QuickSearchFiledFragmentBundler.Parser parser = QuickSearchFiledFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * userLocalFilters is the only setter here without the m prefix, so it must keep that exact name
   * to match the generated parser.
   */
  public static QuickSearchFiledFragmentBundler.Builder quickSearchFiledFragment(
      WorkSheetView worksheetView, String worksheetId, String appId, String projectId,
      int permissionType, boolean userLocalFilters) {
    return QuickSearchFiledFragmentBundler.build().mWorkSheetView(worksheetView).mWorkSheetId(worksheetId).mAppId(appId).mProjectId(projectId).mPermissionType(permissionType).userLocalFilters(userLocalFilters);
  }

  public static Bundle saveState(QuickSearchFiledFragment target, Bundle state) {
    return QuickSearchFiledFragmentBundler.saveState(target, state);
  }

  public static void restoreState(QuickSearchFiledFragment target, Bundle state) {
    QuickSearchFiledFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectExternalPortalUserFragment target) {
    SelectExternalPortalUserFragmentBundler.Parser parser = SelectExternalPortalUserFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * selectMode is an int and appId a String, so these two cannot be mixed up silently.
   */
  public static SelectExternalPortalUserFragmentBundler.Builder selectExternalPortalUserFragment(
      int selectMode, String appId) {
    return SelectExternalPortalUserFragmentBundler.build().mSelectMode(selectMode).mAppId(appId);
  }

  public static Bundle saveState(SelectExternalPortalUserFragment target, Bundle state) {
    return SelectExternalPortalUserFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectExternalPortalUserFragment target, Bundle state) {
    SelectExternalPortalUserFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectOcrControlResultDialogFragment target) {
    SelectOcrControlResultDialogFragmentBundler.Parser parser = SelectOcrControlResultDialogFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * ocrControl is stored through mControl, the same setter name the camera preview builder uses
   * for its control.
   */
  public static SelectOcrControlResultDialogFragmentBundler.Builder selectOcrControlResultDialogFragment(
      WorksheetTemplateControl ocrControl, String eventBusId) {
    return SelectOcrControlResultDialogFragmentBundler.build().mControl(ocrControl).mEventBusId(eventBusId);
  }

  public static Bundle saveState(SelectOcrControlResultDialogFragment target, Bundle state) {
    return SelectOcrControlResultDialogFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectOcrControlResultDialogFragment target, Bundle state) {
    SelectOcrControlResultDialogFragmentBundler.restoreState(target, state);
  }

  public static void inject(OfflineRecordListActivity target) {
    OfflineRecordListActivityBundler.Parser parser = OfflineRecordListActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Both parameters are Strings. Passing the title first compiles but shows the id as the title.
   */
  public static OfflineRecordListActivityBundler.Builder offlineRecordListActivity(
      String worksheetId, String worksheetTitle) {
    return OfflineRecordListActivityBundler.build().mWorkSheetId(worksheetId).mWorkSheetTitle(worksheetTitle);
  }

  public static Bundle saveState(OfflineRecordListActivity target, Bundle state) {
    return OfflineRecordListActivityBundler.saveState(target, state);
  }

  public static void restoreState(OfflineRecordListActivity target, Bundle state) {
    OfflineRecordListActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkFlowToDoFilterContainerFragment target) {
    WorkFlowToDoFilterContainerFragmentBundler.Parser parser = WorkFlowToDoFilterContainerFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * filter is stored as mWorkFlowFilter and filterType as mFilterType.
   */
  public static WorkFlowToDoFilterContainerFragmentBundler.Builder workFlowToDoFilterContainerFragment(
      int filterType, WorkFlowFilter filter) {
    return WorkFlowToDoFilterContainerFragmentBundler.build().mFilterType(filterType).mWorkFlowFilter(filter);
  }

  public static Bundle saveState(WorkFlowToDoFilterContainerFragment target, Bundle state) {
    return WorkFlowToDoFilterContainerFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkFlowToDoFilterContainerFragment target, Bundle state) {
    WorkFlowToDoFilterContainerFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectAutoNumberDigitActivity target) {
    SelectAutoNumberDigitActivityBundler.Parser parser = SelectAutoNumberDigitActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * digit is stored through mControlDigit; the parameter name and the builder key differ.
   */
  public static SelectAutoNumberDigitActivityBundler.Builder selectAutoNumberDigitActivity(
      int digit) {
    return SelectAutoNumberDigitActivityBundler.build().mControlDigit(digit);
  }

  public static Bundle saveState(SelectAutoNumberDigitActivity target, Bundle state) {
    return SelectAutoNumberDigitActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectAutoNumberDigitActivity target, Bundle state) {
    SelectAutoNumberDigitActivityBundler.restoreState(target, state);
  }

  public static void inject(ChatListFragment target) {
    ChatListFragmentBundler.Parser parser = ChatListFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder; nothing is preset for the chat list.
   */
  public static ChatListFragmentBundler.Builder chatListFragment() {
    return ChatListFragmentBundler.build();
  }

  public static Bundle saveState(ChatListFragment target, Bundle state) {
    return ChatListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ChatListFragment target, Bundle state) {
    ChatListFragmentBundler.restoreState(target, state);
  }

  public static void inject(TaskMemberActivity target) {
    TaskMemberActivityBundler.Parser parser = TaskMemberActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * pClass goes to mFromClass here, while other builders in this class store a Class through
   * mClass. The key name is per target and must not be unified by hand.
   */
  public static TaskMemberActivityBundler.Builder taskMemberActivity(Class pClass, Task task,
      int type) {
    return TaskMemberActivityBundler.build().mFromClass(pClass).mTask(task).mType(type);
  }

  public static Bundle saveState(TaskMemberActivity target, Bundle state) {
    return TaskMemberActivityBundler.saveState(target, state);
  }

  public static void restoreState(TaskMemberActivity target, Bundle state) {
    TaskMemberActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetReportListFragment target) {
    WorkSheetReportListFragmentBundler.Parser parser = WorkSheetReportListFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * worksheet is stored as mWorksheetTemplateEntity. worksheetId and appId are both Strings and
   * could be swapped without a compile error.
   */
  public static WorkSheetReportListFragmentBundler.Builder workSheetReportListFragment(
      String worksheetId, boolean isPersonal, WorksheetTemplateEntity worksheet, String appId) {
    return WorkSheetReportListFragmentBundler.build().mWorkSheetId(worksheetId).mIsPersonal(isPersonal).mWorksheetTemplateEntity(worksheet).mAppId(appId);
  }

  public static Bundle saveState(WorkSheetReportListFragment target, Bundle state) {
    return WorkSheetReportListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetReportListFragment target, Bundle state) {
    WorkSheetReportListFragmentBundler.restoreState(target, state);
  }

  /**
   * A Service has no getIntent(), so the Intent received by the service has to be passed in
   * explicitly. The parsed values can differ on each start, depending on which Intent is given.
   */
  public static void inject(WorkSheetAttachmentUploadService target, Intent intent) {
    WorkSheetAttachmentUploadServiceBundler.Parser parser = WorkSheetAttachmentUploadServiceBundler.parse(intent);
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder for the upload service; extras are added by the caller.
   */
  public static WorkSheetAttachmentUploadServiceBundler.Builder workSheetAttachmentUploadService() {
    return WorkSheetAttachmentUploadServiceBundler.build();
  }

  /**
   * Present for symmetry with the other targets. The service path only has the Bundle the caller
   * supplies.
   */
  public static Bundle saveState(WorkSheetAttachmentUploadService target, Bundle state) {
    return WorkSheetAttachmentUploadServiceBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetAttachmentUploadService target, Bundle state) {
    WorkSheetAttachmentUploadServiceBundler.restoreState(target, state);
  }

  public static void inject(KcSelectCompanyFragment target) {
    KcSelectCompanyFragmentBundler.Parser parser = KcSelectCompanyFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder; the fragment is created without preset arguments unless the caller adds them.
   */
  public static KcSelectCompanyFragmentBundler.Builder kcSelectCompanyFragment() {
    return KcSelectCompanyFragmentBundler.build();
  }

  public static Bundle saveState(KcSelectCompanyFragment target, Bundle state) {
    return KcSelectCompanyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(KcSelectCompanyFragment target, Bundle state) {
    KcSelectCompanyFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetFileFragment target) {
    WorkSheetFileFragmentBundler.Parser parser = WorkSheetFileFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * sourceId uses a setter without the m prefix, while mWorkSheetName keeps it. Both are Strings,
   * so their order matters.
   */
  public static WorkSheetFileFragmentBundler.Builder workSheetFileFragment(String sourceId,
      String worksheetName) {
    return WorkSheetFileFragmentBundler.build().sourceId(sourceId).mWorkSheetName(worksheetName);
  }

  public static Bundle saveState(WorkSheetFileFragment target, Bundle state) {
    return WorkSheetFileFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetFileFragment target, Bundle state) {
    WorkSheetFileFragmentBundler.restoreState(target, state);
  }

  public static void inject(CreateTemplateProjectActivity target) {
    CreateTemplateProjectActivityBundler.Parser parser = CreateTemplateProjectActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static CreateTemplateProjectActivityBundler.Builder createTemplateProjectActivity(
      ProjectTemplate template) {
    // The template is the only value passed; a null template is forwarded as given.
    return CreateTemplateProjectActivityBundler.build().mProjectTemplate(template);
  }

  public static Bundle saveState(CreateTemplateProjectActivity target, Bundle state) {
    return CreateTemplateProjectActivityBundler.saveState(target, state);
  }

  public static void restoreState(CreateTemplateProjectActivity target, Bundle state) {
    CreateTemplateProjectActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetStasticFragment target) {
    WorkSheetStasticFragmentBundler.Parser parser = WorkSheetStasticFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static WorkSheetStasticFragmentBundler.Builder workSheetStasticFragment(
      String worksheetId) {
    // The setter is mWorksheetId with a lower-case s, unlike mWorkSheetId used by the other
    // builders. The exact casing must match the generated class.
    return WorkSheetStasticFragmentBundler.build().mWorksheetId(worksheetId);
  }

  public static Bundle saveState(WorkSheetStasticFragment target, Bundle state) {
    return WorkSheetStasticFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetStasticFragment target, Bundle state) {
    WorkSheetStasticFragmentBundler.restoreState(target, state);
  }

  public static void inject(Camera2RecordActivity target) {
    Camera2RecordActivityBundler.Parser parser = Camera2RecordActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * callBackMode and currentUiMode are both ints at opposite ends of the list. Swapping them
   * compiles, so keep the order when editing callers.
   */
  public static Camera2RecordActivityBundler.Builder camera2RecordActivity(int callBackMode,
      Class pClass, String id, int currentUiMode) {
    return Camera2RecordActivityBundler.build().mCallBackMode(callBackMode).mClass(pClass).mId(id).mCurrentUiMode(currentUiMode);
  }

  public static Bundle saveState(Camera2RecordActivity target, Bundle state) {
    return Camera2RecordActivityBundler.saveState(target, state);
  }

  public static void restoreState(Camera2RecordActivity target, Bundle state) {
    Camera2RecordActivityBundler.restoreState(target, state);
  }
}
