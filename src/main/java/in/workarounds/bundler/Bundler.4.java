package in.workarounds.bundler;
import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.addressbook.InviteExtendFragment;
import com.lorbedor.presentation.ui.addressbook.InviteExtendFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.ApkEmptyFragment;
import com.lorbedor.presentation.ui.apk.fragment.ApkEmptyFragmentBundler;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragmentBundler;
import com.lorbedor.presentation.ui.base.BaseActivity3V2;
import com.lorbedor.presentation.ui.base.BaseActivity3V2Bundler;
import com.lorbedor.presentation.ui.chat.ChatActivity;
import com.lorbedor.presentation.ui.chat.ChatActivityBundler;
import com.lorbedor.presentation.ui.cooperation.SetScheduleCategoryActivity;
import com.lorbedor.presentation.ui.cooperation.SetScheduleCategoryActivityBundler;
import com.lorbedor.presentation.ui.knowledge.NodeDetailActivity;
import com.lorbedor.presentation.ui.knowledge.NodeDetailActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFileActivity;
import com.lorbedor.presentation.ui.knowledge.SelectFileActivityBundler;
import com.lorbedor.presentation.ui.message.MessageWorksheetActivity;
import com.lorbedor.presentation.ui.message.MessageWorksheetActivityBundler;
import com.lorbedor.presentation.ui.other.VideoRecordActivity;
import com.lorbedor.presentation.ui.other.VideoRecordActivityBundler;
import com.lorbedor.presentation.ui.post.PostListFragment;
import com.lorbedor.presentation.ui.post.PostListFragmentBundler;
import com.lorbedor.presentation.ui.post.SelectPostAddressActivity;
import com.lorbedor.presentation.ui.post.SelectPostAddressActivityBundler;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberActivityBundler;
import com.lorbedor.presentation.ui.task.CreateEmptyTemplateProjectActivity;
import com.lorbedor.presentation.ui.task.CreateEmptyTemplateProjectActivityBundler;
import com.lorbedor.presentation.ui.task.LinkProjectListActivity;
import com.lorbedor.presentation.ui.task.LinkProjectListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivity;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentFileActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentFileActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetSignatureFiledDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetSignatureFiledDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarWeekFirstDayActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarWeekFirstDayActivityBundler;

import java.util.ArrayList;

/**
 * Static entry point with four calls for each screen, all delegating to that screen's own Bundler
 * class. inject copies launch values into fields, the lower-case builder method starts a launch
 * with the values a caller must give, and saveState and restoreState carry the same fields across
 * recreation. Activities are read from getIntent() and fragments from getArguments().
 */
public class Bundler {

  /**
   * The parser is checked before anything is copied. When the intent carries no extras, isNull()
   * is true and no field is touched, so the activity keeps its declared defaults instead of
   * failing. Call this before the fields are first read.
   */
  public static void inject(SelectCalendarWeekFirstDayActivity activity) {
    SelectCalendarWeekFirstDayActivityBundler.Parser parser = SelectCalendarWeekFirstDayActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * The arguments here are the values this screen is always launched with. Any further values are
   * chained on the returned Builder before the screen is started.
   */
  public static SelectCalendarWeekFirstDayActivityBundler.Builder selectCalendarWeekFirstDayActivity(String mEventBusId, String mSelectedWeek) {
    return SelectCalendarWeekFirstDayActivityBundler.build().mEventBusId(mEventBusId).mSelectedWeek(mSelectedWeek);
  }

  /**
   * Returns whatever Bundle the screen's bundler hands back, so the result can be passed straight
   * on from onSaveInstanceState.
   */
  public static Bundle saveState(SelectCalendarWeekFirstDayActivity activity, Bundle outState) {
    return SelectCalendarWeekFirstDayActivityBundler.saveState(activity, outState);
  }

  /**
   * Pair this with saveState for the same screen. Both go through one bundler class, so the keys
   * written on save are the ones read on restore.
   */
  public static void restoreState(SelectCalendarWeekFirstDayActivity activity, Bundle savedState) {
    SelectCalendarWeekFirstDayActivityBundler.restoreState(activity, savedState);
  }

  /**
   * Fragments read from getArguments() rather than an intent. A fragment created without
   * setArguments leaves isNull() true and keeps its field defaults, the same guard the activities
   * use.
   */
  public static void inject(ApkEmptyFragment fragment) {
    ApkEmptyFragmentBundler.Parser parser = ApkEmptyFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  /**
   * No required values. Every entry for this screen is optional and is set, if at all, on the
   * returned Builder.
   */
  public static ApkEmptyFragmentBundler.Builder apkEmptyFragment() {
    return ApkEmptyFragmentBundler.build();
  }

  public static Bundle saveState(ApkEmptyFragment fragment, Bundle outState) {
    return ApkEmptyFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(ApkEmptyFragment fragment, Bundle savedState) {
    ApkEmptyFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(SafetyCertifyDialogFragment fragment) {
    SafetyCertifyDialogFragmentBundler.Parser parser = SafetyCertifyDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static SafetyCertifyDialogFragmentBundler.Builder safetyCertifyDialogFragment(int mPageType) {
    return SafetyCertifyDialogFragmentBundler.build().mPageType(mPageType);
  }

  public static Bundle saveState(SafetyCertifyDialogFragment fragment, Bundle outState) {
    return SafetyCertifyDialogFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(SafetyCertifyDialogFragment fragment, Bundle savedState) {
    SafetyCertifyDialogFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(InviteExtendFragment fragment) {
    InviteExtendFragmentBundler.Parser parser = InviteExtendFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  /**
   * The parameter is named aClass but goes into the builder's clazz entry. Code that reads the
   * value on the fragment side uses clazz, not this parameter name.
   */
  public static InviteExtendFragmentBundler.Builder inviteExtendFragment(String sourceId, Class<?> aClass, int inviteType, int mode) {
    return InviteExtendFragmentBundler.build().sourceId(sourceId).clazz(aClass).inviteType(inviteType).mode(mode);
  }

  public static Bundle saveState(InviteExtendFragment fragment, Bundle outState) {
    return InviteExtendFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(InviteExtendFragment fragment, Bundle savedState) {
    InviteExtendFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(ScheduleMemberActivity activity) {
    ScheduleMemberActivityBundler.Parser parser = ScheduleMemberActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static ScheduleMemberActivityBundler.Builder scheduleMemberActivity(ScheduleDetailVM mScheduleDetailVM) {
    return ScheduleMemberActivityBundler.build().mScheduleDetailVM(mScheduleDetailVM);
  }

  public static Bundle saveState(ScheduleMemberActivity activity, Bundle outState) {
    return ScheduleMemberActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(ScheduleMemberActivity activity, Bundle savedState) {
    ScheduleMemberActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(SetScheduleCategoryActivity activity) {
    SetScheduleCategoryActivityBundler.Parser parser = SetScheduleCategoryActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static SetScheduleCategoryActivityBundler.Builder setScheduleCategoryActivity() {
    return SetScheduleCategoryActivityBundler.build();
  }

  public static Bundle saveState(SetScheduleCategoryActivity activity, Bundle outState) {
    return SetScheduleCategoryActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(SetScheduleCategoryActivity activity, Bundle savedState) {
    SetScheduleCategoryActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(ScheduleDetailActivity activity) {
    ScheduleDetailActivityBundler.Parser parser = ScheduleDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static ScheduleDetailActivityBundler.Builder scheduleDetailActivity() {
    return ScheduleDetailActivityBundler.build();
  }

  public static Bundle saveState(ScheduleDetailActivity activity, Bundle outState) {
    return ScheduleDetailActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(ScheduleDetailActivity activity, Bundle savedState) {
    ScheduleDetailActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(LinkProjectListActivity activity) {
    LinkProjectListActivityBundler.Parser parser = LinkProjectListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static LinkProjectListActivityBundler.Builder linkProjectListActivity(Class<?> mFromClass, String mTaskId, String mProjectId) {
    return LinkProjectListActivityBundler.build().mFromClass(mFromClass).mTaskId(mTaskId).mProjectId(mProjectId);
  }

  public static Bundle saveState(LinkProjectListActivity activity, Bundle outState) {
    return LinkProjectListActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(LinkProjectListActivity activity, Bundle savedState) {
    LinkProjectListActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(WorkSheetSignatureFiledDetailFragment fragment) {
    WorkSheetSignatureFiledDetailFragmentBundler.Parser parser = WorkSheetSignatureFiledDetailFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static WorkSheetSignatureFiledDetailFragmentBundler.Builder workSheetSignatureFiledDetailFragment(Class<?> mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorkSheetSignatureFiledDetailFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorkSheetSignatureFiledDetailFragment fragment, Bundle outState) {
    return WorkSheetSignatureFiledDetailFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(WorkSheetSignatureFiledDetailFragment fragment, Bundle savedState) {
    WorkSheetSignatureFiledDetailFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(AppWorkSheetListFragment fragment) {
    AppWorkSheetListFragmentBundler.Parser parser = AppWorkSheetListFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static AppWorkSheetListFragmentBundler.Builder appWorkSheetListFragment(HomeApp mHomeApp) {
    return AppWorkSheetListFragmentBundler.build().mHomeApp(mHomeApp);
  }

  public static Bundle saveState(AppWorkSheetListFragment fragment, Bundle outState) {
    return AppWorkSheetListFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(AppWorkSheetListFragment fragment, Bundle savedState) {
    AppWorkSheetListFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(OCRScanResultListActivity activity) {
    OCRScanResultListActivityBundler.Parser parser = OCRScanResultListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * Four String parameters in a row. Swapping any two still compiles, so each call site has to
   * keep its argument order matched to this list.
   */
  public static OCRScanResultListActivityBundler.Builder oCRScanResultListActivity(String mEventBusId, String mAppId, String mRowId, String mRelevanceWorkSheetId) {
    return OCRScanResultListActivityBundler.build().mEventBusId(mEventBusId).mAppId(mAppId).mRowId(mRowId).mRelevanceWorkSheetId(mRelevanceWorkSheetId);
  }

  public static Bundle saveState(OCRScanResultListActivity activity, Bundle outState) {
    return OCRScanResultListActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(OCRScanResultListActivity activity, Bundle savedState) {
    OCRScanResultListActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(SelectFileActivity activity) {
    SelectFileActivityBundler.Parser parser = SelectFileActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * mLimit is stored through the builder's limit entry, so the receiving activity sees it under
   * limit.
   */
  public static SelectFileActivityBundler.Builder selectFileActivity(int mLimit) {
    return SelectFileActivityBundler.build().limit(mLimit);
  }

  public static Bundle saveState(SelectFileActivity activity, Bundle outState) {
    return SelectFileActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(SelectFileActivity activity, Bundle savedState) {
    SelectFileActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(VideoRecordActivity activity) {
    VideoRecordActivityBundler.Parser parser = VideoRecordActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static VideoRecordActivityBundler.Builder videoRecordActivity(String mId, Class<?> mClass) {
    return VideoRecordActivityBundler.build().mId(mId).mClass(mClass);
  }

  public static Bundle saveState(VideoRecordActivity activity, Bundle outState) {
    return VideoRecordActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(VideoRecordActivity activity, Bundle savedState) {
    VideoRecordActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(AttachmentUploadActivity activity) {
    AttachmentUploadActivityBundler.Parser parser = AttachmentUploadActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * Two adjacent booleans, forUpload and mIsTaskUpload. Passing them in the wrong order compiles
   * without warning and flips both flags.
   */
  public static AttachmentUploadActivityBundler.Builder attachmentUploadActivity(boolean forUpload, boolean mIsTaskUpload) {
    return AttachmentUploadActivityBundler.build().forUpload(forUpload).mIsTaskUpload(mIsTaskUpload);
  }

  public static Bundle saveState(AttachmentUploadActivity activity, Bundle outState) {
    return AttachmentUploadActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(AttachmentUploadActivity activity, Bundle savedState) {
    AttachmentUploadActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(PostListFragment fragment) {
    PostListFragmentBundler.Parser parser = PostListFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static PostListFragmentBundler.Builder postListFragment(int mPostTye, String mSourceId) {
    return PostListFragmentBundler.build().mPostTye(mPostTye).mSourceId(mSourceId);
  }

  public static Bundle saveState(PostListFragment fragment, Bundle outState) {
    return PostListFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(PostListFragment fragment, Bundle savedState) {
    PostListFragmentBundler.restoreState(fragment, savedState);
  }

  /**
   * Overloads are chosen by the static type of the argument. A reference declared as
   * BaseActivity3V2 reaches this version even when the object's own class has a more specific
   * overload in this file.
   */
  public static void inject(BaseActivity3V2 activity) {
    BaseActivity3V2Bundler.Parser parser = BaseActivity3V2Bundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static BaseActivity3V2Bundler.Builder baseActivity3V2() {
    return BaseActivity3V2Bundler.build();
  }

  public static Bundle saveState(BaseActivity3V2 activity, Bundle outState) {
    return BaseActivity3V2Bundler.saveState(activity, outState);
  }

  public static void restoreState(BaseActivity3V2 activity, Bundle savedState) {
    BaseActivity3V2Bundler.restoreState(activity, savedState);
  }

  public static void inject(SelectPostAddressActivity activity) {
    SelectPostAddressActivityBundler.Parser parser = SelectPostAddressActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static SelectPostAddressActivityBundler.Builder selectPostAddressActivity() {
    return SelectPostAddressActivityBundler.build();
  }

  public static Bundle saveState(SelectPostAddressActivity activity, Bundle outState) {
    return SelectPostAddressActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(SelectPostAddressActivity activity, Bundle savedState) {
    SelectPostAddressActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(MessageWorksheetActivity activity) {
    MessageWorksheetActivityBundler.Parser parser = MessageWorksheetActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static MessageWorksheetActivityBundler.Builder messageWorksheetActivity() {
    return MessageWorksheetActivityBundler.build();
  }

  public static Bundle saveState(MessageWorksheetActivity activity, Bundle outState) {
    return MessageWorksheetActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(MessageWorksheetActivity activity, Bundle savedState) {
    MessageWorksheetActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(ChatActivity activity) {
    ChatActivityBundler.Parser parser = ChatActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static ChatActivityBundler.Builder chatActivity(Session mSession) {
    return ChatActivityBundler.build().mSession(mSession);
  }

  public static Bundle saveState(ChatActivity activity, Bundle outState) {
    return ChatActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(ChatActivity activity, Bundle savedState) {
    ChatActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(WorkSheetCommentFileActivity activity) {
    WorkSheetCommentFileActivityBundler.Parser parser = WorkSheetCommentFileActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * Eleven positional values with runs of Strings and booleans side by side. A call that reorders
   * them still compiles and silently swaps fields, for example mTitle with mCommentSourceName, or
   * mCommentOpen with mLogOpen, so callers must follow this exact order.
   */
  public static WorkSheetCommentFileActivityBundler.Builder workSheetCommentFileActivity(String mWorkSheetId, String mRowId, String mTitle, Class<?> mClass, String mCommentSourceName, boolean mHideComment, String mRowName, String mExtendId, boolean mCommentOpen, boolean mLogOpen, boolean mIsNeedCheckEmptyShpw) {
    return WorkSheetCommentFileActivityBundler.build().mWorkSheetId(mWorkSheetId).mRowId(mRowId).mTitle(mTitle).mClass(mClass).mCommentSourceName(mCommentSourceName).mHideComment(mHideComment).mRowName(mRowName).mExtendId(mExtendId).mCommentOpen(mCommentOpen).mLogOpen(mLogOpen).mIsNeedCheckEmptyShpw(mIsNeedCheckEmptyShpw);
  }

  public static Bundle saveState(WorkSheetCommentFileActivity activity, Bundle outState) {
    return WorkSheetCommentFileActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(WorkSheetCommentFileActivity activity, Bundle savedState) {
    WorkSheetCommentFileActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(NodeDetailActivity activity) {
    NodeDetailActivityBundler.Parser parser = NodeDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static NodeDetailActivityBundler.Builder nodeDetailActivity(String nodeId) {
    return NodeDetailActivityBundler.build().nodeId(nodeId);
  }

  public static Bundle saveState(NodeDetailActivity activity, Bundle outState) {
    return NodeDetailActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(NodeDetailActivity activity, Bundle savedState) {
    NodeDetailActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(CreateEmptyTemplateProjectActivity activity) {
    CreateEmptyTemplateProjectActivityBundler.Parser parser = CreateEmptyTemplateProjectActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static CreateEmptyTemplateProjectActivityBundler.Builder createEmptyTemplateProjectActivity() {
    return CreateEmptyTemplateProjectActivityBundler.build();
  }

  public static Bundle saveState(CreateEmptyTemplateProjectActivity activity, Bundle outState) {
    return CreateEmptyTemplateProjectActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(CreateEmptyTemplateProjectActivity activity, Bundle savedState) {
    CreateEmptyTemplateProjectActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(NewTableSelectCardCoverActivity activity) {
    NewTableSelectCardCoverActivityBundler.Parser parser = NewTableSelectCardCoverActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * mHideControlIds must be an ArrayList, the type the builder accepts. A caller holding any other
   * List has to copy it into an ArrayList first.
   */
  public static NewTableSelectCardCoverActivityBundler.Builder newTableSelectCardCoverActivity(String mEventBusId, WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return NewTableSelectCardCoverActivityBundler.build().mEventBusId(mEventBusId).mWorkSheetView(mWorkSheetView).mHideControlIds(mHideControlIds);
  }

  public static Bundle saveState(NewTableSelectCardCoverActivity activity, Bundle outState) {
    return NewTableSelectCardCoverActivityBundler.saveState(activity, outState);
  }

}
