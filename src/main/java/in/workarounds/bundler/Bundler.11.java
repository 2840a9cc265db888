package in.workarounds.bundler;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.addressbook.GroupDetailActivity;
import com.lorbedor.presentation.ui.addressbook.GroupDetailActivityBundler;
import com.lorbedor.presentation.ui.addressbook.GroupMemberActivity;
import com.lorbedor.presentation.ui.addressbook.GroupMemberActivityBundler;
import com.lorbedor.presentation.ui.addressbook.MyContactFragment;
import com.lorbedor.presentation.ui.addressbook.MyContactFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.SendWifiActivity;
import com.lorbedor.presentation.ui.addressbook.SendWifiActivityBundler;
import com.lorbedor.presentation.ui.apk.AppEntityProjectListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityProjectListActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragment;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragmentBundler;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragment;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragmentBundler;
import com.lorbedor.presentation.ui.other.WebViewNormalFragment;
import com.lorbedor.presentation.ui.other.WebViewNormalFragmentBundler;
import com.lorbedor.presentation.ui.post.PostFilterTimeFragment;
import com.lorbedor.presentation.ui.post.PostFilterTimeFragmentBundler;
import com.lorbedor.presentation.ui.preview.ImageAlbumActivity;
import com.lorbedor.presentation.ui.preview.ImageAlbumActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.share.AmbassadorRulerActivity;
import com.lorbedor.presentation.ui.share.AmbassadorRulerActivityBundler;
import com.lorbedor.presentation.ui.task.CreateProjectActivity;
import com.lorbedor.presentation.ui.task.CreateProjectActivityBundler;
import com.lorbedor.presentation.ui.task.NewSelectAreaOutFragment;
import com.lorbedor.presentation.ui.task.NewSelectAreaOutFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectOpennessActivity;
import com.lorbedor.presentation.ui.task.ProjectOpennessActivityBundler;
import com.lorbedor.presentation.ui.task.SelectWorkingMemberFragment;
import com.lorbedor.presentation.ui.task.SelectWorkingMemberFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionThirdActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionThirdActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectOcrRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectOcrRelevanceRowActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SetWorkSheetAttachmentInputTypeActivity;
import com.lorbedor.presentation.ui.worksheet.SetWorkSheetAttachmentInputTypeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewColorFiledActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewColorFiledActivityBundler;

import java.util.ArrayList;

/**
 * Static entry point over the per-screen *Bundler classes. Each screen gets four members: inject
 * to read incoming extras, a builder factory, saveState and restoreState. The overloads are chosen
 * at compile time from the declared type of the argument, so a reference held as a plain Activity
 * or Fragment matches none of them. Adding a screen means adding all four members and both
 * imports.
 */
public class Bundler {

  //KnowledgeCenterFragment
  public static void inject(KnowledgeCenterFragment fragment) {
    // Fragments are read from getArguments(), which Android returns as null when no arguments were
    // ever set. Whatever reaches this point must come from the arguments the caller attached when
    // creating the fragment.
    KnowledgeCenterFragmentBundler.Parser parser = KnowledgeCenterFragmentBundler.parse(fragment.getArguments());
    // When the parser reports no data, into() is skipped, so the fragment's fields keep their
    // initial values instead of being overwritten.
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * The factory takes no arguments, so any optional values are set on the returned builder by the
   * caller.
   */
  public static KnowledgeCenterFragmentBundler.Builder knowledgeCenterFragment() {
    return KnowledgeCenterFragmentBundler.build();
  }

  /**
   * Returns what the generated saveState returns, so callers should use the result rather than
   * assume the passed bundle was filled in place.
   */
  public static Bundle saveState(KnowledgeCenterFragment fragment, Bundle bundle) {
    return KnowledgeCenterFragmentBundler.saveState(fragment, bundle);
  }

  /**
   * Counterpart of saveState above. Both must cover the same fields, or state written by one is
   * not read back by the other.
   */
  public static void restoreState(KnowledgeCenterFragment fragment, Bundle bundle) {
    KnowledgeCenterFragmentBundler.restoreState(fragment, bundle);
  }

  //SelectCalendarViewColorFiledActivity
  public static void inject(SelectCalendarViewColorFiledActivity activity) {
    // Activities are read from the Intent returned by getIntent(), so inject sees the extras of
    // the launching intent.
    SelectCalendarViewColorFiledActivityBundler.Parser parser = SelectCalendarViewColorFiledActivityBundler.parse(activity.getIntent());
    // If the intent carried nothing for this screen, into() is skipped and the activity's fields
    // keep their initial values.
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The four parameters are all Strings and go positionally into differently named setters.
   * Swapping two of them at a call site still compiles but fills the wrong fields. No argument is
   * checked for null here.
   */
  public static SelectCalendarViewColorFiledActivityBundler.Builder selectCalendarViewColorFiledActivity(
      String eventBusId, String selectColorId, String workSheetId, String projectId) {
    return SelectCalendarViewColorFiledActivityBundler.build().mEventBusId(eventBusId)
        .mSelectColorId(selectColorId).mWorkSheetId(workSheetId).mProjectId(projectId);
  }

  public static Bundle saveState(SelectCalendarViewColorFiledActivity activity, Bundle bundle) {
    return SelectCalendarViewColorFiledActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SelectCalendarViewColorFiledActivity activity, Bundle bundle) {
    SelectCalendarViewColorFiledActivityBundler.restoreState(activity, bundle);
  }

  //AppEntityProjectListActivity
  public static void inject(AppEntityProjectListActivity activity) {
    AppEntityProjectListActivityBundler.Parser parser = AppEntityProjectListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * appsBean is passed through as given. The setters are chained in parameter order, and each
   * value is handed to the builder unchanged.
   */
  public static AppEntityProjectListActivityBundler.Builder appEntityProjectListActivity(
      ApkApplication appsBean, String apkName, String projectId) {
    return AppEntityProjectListActivityBundler.build().mAppsBean(appsBean).mApkName(apkName)
        .mProjectId(projectId);
  }

  public static Bundle saveState(AppEntityProjectListActivity activity, Bundle bundle) {
    return AppEntityProjectListActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(AppEntityProjectListActivity activity, Bundle bundle) {
    AppEntityProjectListActivityBundler.restoreState(activity, bundle);
  }

  //CreateProjectActivity
  public static void inject(CreateProjectActivity activity) {
    CreateProjectActivityBundler.Parser parser = CreateProjectActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The two setters here carry no m prefix, unlike most builders in this class. The setter names
   * come from the generated builder and must match it.
   */
  public static CreateProjectActivityBundler.Builder createProjectActivity(String companyId,
      boolean canChange) {
    return CreateProjectActivityBundler.build().companyId(companyId).canChange(canChange);
  }

  public static Bundle saveState(CreateProjectActivity activity, Bundle bundle) {
    return CreateProjectActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(CreateProjectActivity activity, Bundle bundle) {
    CreateProjectActivityBundler.restoreState(activity, bundle);
  }

  //EditPersonStatusDetailFragment
  public static void inject(EditPersonStatusDetailFragment fragment) {
    EditPersonStatusDetailFragmentBundler.Parser parser = EditPersonStatusDetailFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static EditPersonStatusDetailFragmentBundler.Builder editPersonStatusDetailFragment() {
    return EditPersonStatusDetailFragmentBundler.build();
  }

  public static Bundle saveState(EditPersonStatusDetailFragment fragment, Bundle bundle) {
    return EditPersonStatusDetailFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(EditPersonStatusDetailFragment fragment, Bundle bundle) {
    EditPersonStatusDetailFragmentBundler.restoreState(fragment, bundle);
  }

  //SendWifiActivity
  public static void inject(SendWifiActivity activity) {
    SendWifiActivityBundler.Parser parser = SendWifiActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static SendWifiActivityBundler.Builder sendWifiActivity(String uniqueId) {
    return SendWifiActivityBundler.build().uniqueId(uniqueId);
  }

  public static Bundle saveState(SendWifiActivity activity, Bundle bundle) {
    return SendWifiActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SendWifiActivity activity, Bundle bundle) {
    SendWifiActivityBundler.restoreState(activity, bundle);
  }

  //NewSelectAreaOutFragment
  public static void inject(NewSelectAreaOutFragment fragment) {
    NewSelectAreaOutFragmentBundler.Parser parser = NewSelectAreaOutFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * The seven parameters mix m-prefixed and unprefixed setters. rowId, projectId and chooseRange
   * are all Strings, so their order matters. commonCountries must be an ArrayList, so a caller
   * holding a List has to copy it first.
   */
  public static NewSelectAreaOutFragmentBundler.Builder newSelectAreaOutFragment(String rowId,
      Class clazz, boolean mustLastLevel, String projectId, String chooseRange, int maxLayer,
      ArrayList<ProvinceCity> commonCountries) {
    return NewSelectAreaOutFragmentBundler.build().mRowId(rowId).mClass(clazz)
        .mMustLastLevel(mustLastLevel).projectId(projectId).chooseRange(chooseRange)
        .maxLayer(maxLayer).mCommonCountries(commonCountries);
  }

  public static Bundle saveState(NewSelectAreaOutFragment fragment, Bundle bundle) {
    return NewSelectAreaOutFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(NewSelectAreaOutFragment fragment, Bundle bundle) {
    NewSelectAreaOutFragmentBundler.restoreState(fragment, bundle);
  }

  //GroupMemberActivity
  public static void inject(GroupMemberActivity activity) {
    GroupMemberActivityBundler.Parser parser = GroupMemberActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The int type sits between two Strings, id and groupId. Passing the two ids in the wrong order
   * compiles silently.
   */
  public static GroupMemberActivityBundler.Builder groupMemberActivity(Class clazz, String id,
      int type, String groupId, GroupDetail groupDetail) {
    return GroupMemberActivityBundler.build().mClass(clazz).mId(id).mType(type).mGroupId(groupId)
        .mGroupDetail(groupDetail);
  }

  public static Bundle saveState(GroupMemberActivity activity, Bundle bundle) {
    return GroupMemberActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(GroupMemberActivity activity, Bundle bundle) {
    GroupMemberActivityBundler.restoreState(activity, bundle);
  }

  //ImageAlbumActivity
  public static void inject(ImageAlbumActivity activity) {
    ImageAlbumActivityBundler.Parser parser = ImageAlbumActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * images must be an ArrayList. fromClass and fromId are passed through unchanged for the
   * receiving screen to use.
   */
  public static ImageAlbumActivityBundler.Builder imageAlbumActivity(Class fromClass,
      String fromId, ArrayList<PreviewImage> images) {
    return ImageAlbumActivityBundler.build().mFromClass(fromClass).mFromId(fromId)
        .mImages(images);
  }

  public static Bundle saveState(ImageAlbumActivity activity, Bundle bundle) {
    return ImageAlbumActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ImageAlbumActivity activity, Bundle bundle) {
    ImageAlbumActivityBundler.restoreState(activity, bundle);
  }

  //SelectOcrRelevanceRowActivity
  public static void inject(SelectOcrRelevanceRowActivity activity) {
    SelectOcrRelevanceRowActivityBundler.Parser parser = SelectOcrRelevanceRowActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * controlId, eventBusId and workSheetId are all Strings in fixed positions. The builder maps
   * them by position to mControlId, mEventBusId and mWorkSheetId.
   */
  public static SelectOcrRelevanceRowActivityBundler.Builder selectOcrRelevanceRowActivity(
      String controlId, String eventBusId, Class clazz, boolean multipleSelect,
      String workSheetId) {
    return SelectOcrRelevanceRowActivityBundler.build().mControlId(controlId)
        .mEventBusId(eventBusId).mClass(clazz).mMultipleSelect(multipleSelect)
        .mWorkSheetId(workSheetId);
  }

  public static Bundle saveState(SelectOcrRelevanceRowActivity activity, Bundle bundle) {
    return SelectOcrRelevanceRowActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SelectOcrRelevanceRowActivity activity, Bundle bundle) {
    SelectOcrRelevanceRowActivityBundler.restoreState(activity, bundle);
  }

  //MyContactFragment
  public static void inject(MyContactFragment fragment) {
    MyContactFragmentBundler.Parser parser = MyContactFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * selectMode is a plain int with no range check here. Any value reaches the fragment as given.
   */
  public static MyContactFragmentBundler.Builder myContactFragment(int selectMode) {
    return MyContactFragmentBundler.build().mSelectMode(selectMode);
  }

  public static Bundle saveState(MyContactFragment fragment, Bundle bundle) {
    return MyContactFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(MyContactFragment fragment, Bundle bundle) {
    MyContactFragmentBundler.restoreState(fragment, bundle);
  }

  //WorkSheetRecordDetailTabFragment
  public static void inject(WorkSheetRecordDetailTabFragment fragment) {
    WorkSheetRecordDetailTabFragmentBundler.Parser parser = WorkSheetRecordDetailTabFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * getType and sheetRecordType are adjacent ints. Swapping them at a call site compiles but fills
   * the wrong fields.
   */
  public static WorkSheetRecordDetailTabFragmentBundler.Builder workSheetRecordDetailTabFragment(
      String workSheetId, int getType, int sheetRecordType) {
    return WorkSheetRecordDetailTabFragmentBundler.build().mWorkSheetId(workSheetId)
        .mGetType(getType).mSheetRecordType(sheetRecordType);
  }

  public static Bundle saveState(WorkSheetRecordDetailTabFragment fragment, Bundle bundle) {
    return WorkSheetRecordDetailTabFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetRecordDetailTabFragment fragment, Bundle bundle) {
    WorkSheetRecordDetailTabFragmentBundler.restoreState(fragment, bundle);
  }

  //WorkSheetFilterDialogFragment
  public static void inject(WorkSheetFilterDialogFragment fragment) {
    WorkSheetFilterDialogFragmentBundler.Parser parser = WorkSheetFilterDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * This is the widest builder in the class. isUnread and isMy are adjacent booleans, and
   * workSheetId, filterId and currentUserId are Strings. Argument order at call sites is the only
   * thing keeping them apart. Both lists must be ArrayList instances.
   */
  public static WorkSheetFilterDialogFragmentBundler.Builder workSheetFilterDialogFragment(
      String workSheetId, WorksheetTemplateEntity worksheetTemplateEntity,
      ArrayList<WorkSheetFilterList> filters, boolean isUnread, boolean isMy, String filterId,
      Class clazz, String currentUserId, ArrayList<WorkSheetFilterItem> customFilterItems) {
    return WorkSheetFilterDialogFragmentBundler.build().mWorkSheetId(workSheetId)
        .mWorksheetTemplateEntity(worksheetTemplateEntity).mFilters(filters).mIsUnread(isUnread)
        .mIsMy(isMy).mFilterId(filterId).mClass(clazz).mCurrentUserId(currentUserId)
        .mCustomFilterItems(customFilterItems);
  }

  public static Bundle saveState(WorkSheetFilterDialogFragment fragment, Bundle bundle) {
    return WorkSheetFilterDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetFilterDialogFragment fragment, Bundle bundle) {
    WorkSheetFilterDialogFragmentBundler.restoreState(fragment, bundle);
  }

  //ProjectOpennessActivity
  public static void inject(ProjectOpennessActivity activity) {
    ProjectOpennessActivityBundler.Parser parser = ProjectOpennessActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static ProjectOpennessActivityBundler.Builder projectOpennessActivity(
      ProjectDetail projectDetail) {
    // The setter is unprefixed, so it matches the builder's projectDetail rather than an
    // m-prefixed name.
    return ProjectOpennessActivityBundler.build().projectDetail(projectDetail);
  }

  public static Bundle saveState(ProjectOpennessActivity activity, Bundle bundle) {
    return ProjectOpennessActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ProjectOpennessActivity activity, Bundle bundle) {
    ProjectOpennessActivityBundler.restoreState(activity, bundle);
  }

  //SetWorkSheetAttachmentInputTypeActivity
  public static void inject(SetWorkSheetAttachmentInputTypeActivity activity) {
    SetWorkSheetAttachmentInputTypeActivityBundler.Parser parser = SetWorkSheetAttachmentInputTypeActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * A single control object is the only input. Nothing is validated before it reaches the builder.
   */
  public static SetWorkSheetAttachmentInputTypeActivityBundler.Builder setWorkSheetAttachmentInputTypeActivity(
      WorksheetTemplateControl control) {
    return SetWorkSheetAttachmentInputTypeActivityBundler.build().mControl(control);
  }

  public static Bundle saveState(SetWorkSheetAttachmentInputTypeActivity activity, Bundle bundle) {
    return SetWorkSheetAttachmentInputTypeActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SetWorkSheetAttachmentInputTypeActivity activity,
      Bundle bundle) {
    SetWorkSheetAttachmentInputTypeActivityBundler.restoreState(activity, bundle);
  }

  //WebViewNormalFragment
  public static void inject(WebViewNormalFragment fragment) {
    WebViewNormalFragmentBundler.Parser parser = WebViewNormalFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * url, fromClass and fromId are chained in parameter order. The url is passed through without
   * any check.
   */
  public static WebViewNormalFragmentBundler.Builder webViewNormalFragment(String url,
      Class fromClass, String fromId) {
    return WebViewNormalFragmentBundler.build().mUrl(url).mFromClass(fromClass).mFromId(fromId);
  }

  public static Bundle saveState(WebViewNormalFragment fragment, Bundle bundle) {
    return WebViewNormalFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WebViewNormalFragment fragment, Bundle bundle) {
    WebViewNormalFragmentBundler.restoreState(fragment, bundle);
  }

  //GroupDetailActivity
  public static void inject(GroupDetailActivity activity) {
    GroupDetailActivityBundler.Parser parser = GroupDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The screen receives only the group id, so anything else it shows must be obtained from that
   * id.
   */
  public static GroupDetailActivityBundler.Builder groupDetailActivity(String groupId) {
    return GroupDetailActivityBundler.build().mGroupId(groupId);
  }

  public static Bundle saveState(GroupDetailActivity activity, Bundle bundle) {
    return GroupDetailActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(GroupDetailActivity activity, Bundle bundle) {
    GroupDetailActivityBundler.restoreState(activity, bundle);
  }

  //SelectWorkingMemberFragment
  public static void inject(SelectWorkingMemberFragment fragment) {
    SelectWorkingMemberFragmentBundler.Parser parser = SelectWorkingMemberFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * company and fromClass are forwarded unchanged. A null company is not rejected here.
   */
  public static SelectWorkingMemberFragmentBundler.Builder selectWorkingMemberFragment(
      Company company, Class fromClass) {
    return SelectWorkingMemberFragmentBundler.build().mCompany(company).mFromClass(fromClass);
  }

  public static Bundle saveState(SelectWorkingMemberFragment fragment, Bundle bundle) {
    return SelectWorkingMemberFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(SelectWorkingMemberFragment fragment, Bundle bundle) {
    SelectWorkingMemberFragmentBundler.restoreState(fragment, bundle);
  }

  //AmbassadorRulerActivity
  public static void inject(AmbassadorRulerActivity activity) {
    AmbassadorRulerActivityBundler.Parser parser = AmbassadorRulerActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * No arguments are set, so the activity gets only what the caller adds to the returned builder.
   */
  public static AmbassadorRulerActivityBundler.Builder ambassadorRulerActivity() {
    return AmbassadorRulerActivityBundler.build();
  }

  public static Bundle saveState(AmbassadorRulerActivity activity, Bundle bundle) {
    return AmbassadorRulerActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(AmbassadorRulerActivity activity, Bundle bundle) {
    AmbassadorRulerActivityBundler.restoreState(activity, bundle);
  }

  //PostFilterTimeFragment
  public static void inject(PostFilterTimeFragment fragment) {
    PostFilterTimeFragmentBundler.Parser parser = PostFilterTimeFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * Like the other no-argument factories, this returns a bare builder and sets nothing.
   */
  public static PostFilterTimeFragmentBundler.Builder postFilterTimeFragment() {
    return PostFilterTimeFragmentBundler.build();
  }

  public static Bundle saveState(PostFilterTimeFragment fragment, Bundle bundle) {
    return PostFilterTimeFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(PostFilterTimeFragment fragment, Bundle bundle) {
    PostFilterTimeFragmentBundler.restoreState(fragment, bundle);
  }

  //EditMemberPermissionThirdActivity
  public static void inject(EditMemberPermissionThirdActivity activity) {
    EditMemberPermissionThirdActivityBundler.Parser parser = EditMemberPermissionThirdActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * permissionType is passed as the PermissionType model type, while clazz and id come first in a
   * fixed order matching mClass and mId.
   */
  public static EditMemberPermissionThirdActivityBundler.Builder editMemberPermissionThirdActivity(
      Class clazz, String id, PermissionType permissionType) {
    return EditMemberPermissionThirdActivityBundler.build().mClass(clazz).mId(id)
        .mPermissionType(permissionType);
  }

  public static Bundle saveState(EditMemberPermissionThirdActivity activity, Bundle bundle) {
    return EditMemberPermissionThirdActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(EditMemberPermissionThirdActivity activity, Bundle bundle) {
    EditMemberPermissionThirdActivityBundler.restoreState(activity, bundle);
  }
}
