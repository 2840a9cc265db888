package in.workarounds.bundler;
import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.chat.ChatHistoryActivity;
import com.lorbedor.presentation.ui.chat.ChatHistoryActivityBundler;
import com.lorbedor.presentation.ui.home.OldHomeActivity;
import com.lorbedor.presentation.ui.home.OldHomeActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFolderActivity;
import com.lorbedor.presentation.ui.knowledge.SelectFolderActivityBundler;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivity;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivityBundler;
import com.lorbedor.presentation.ui.login.LdapLoginActivity;
import com.lorbedor.presentation.ui.login.LdapLoginActivityBundler;
import com.lorbedor.presentation.ui.mine.ModifyEmailActivity;
import com.lorbedor.presentation.ui.mine.ModifyEmailActivityBundler;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.NewSendPostActivityBundler;
import com.lorbedor.presentation.ui.share.AmbassadorActivity;
import com.lorbedor.presentation.ui.share.AmbassadorActivityBundler;
import com.lorbedor.presentation.ui.task.LinkFileActivity;
import com.lorbedor.presentation.ui.task.LinkFileActivityBundler;
import com.lorbedor.presentation.ui.task.NewTaskDetailCheckListActivity;
import com.lorbedor.presentation.ui.task.NewTaskDetailCheckListActivityBundler;
import com.lorbedor.presentation.ui.task.TaskControlInputActivity;
import com.lorbedor.presentation.ui.task.TaskControlInputActivityBundler;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetBtnListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetOptionColorActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetOptionColorActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivityBundler;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetRelateMoneyActivity;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetRelateMoneyActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetRichTextFiledDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetRichTextFiledDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetEmailFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetEmailFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarkFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarkFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeRangeFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeRangeFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragmentBundler;

import java.util.ArrayList;

/**
 * Static facade with one group of four methods per screen. inject reads launch values into the
 * target, and the builder method starts a launch with its listed values already set. saveState and
 * restoreState carry state across a save and restore. Every method only delegates to the matching
 * ...Bundler class, so when a screen's fields change, keep all four of its methods in step.
 * Overloads are chosen by the compile-time type of target. A subclass instance held in a variable
 * of a listed base type runs the base type's Bundler, and a type not listed here does not compile.
 */
public class Bundler {

  /**
   * Activity targets read from the Intent the activity holds at the moment of the call. If the
   * activity is later given a new Intent, inject has to be called again to pick up its values.
   */
  public static void inject(ModifyEmailActivity target) {
    ModifyEmailActivityBundler.Parser parser = ModifyEmailActivityBundler.parse(target.getIntent());
    // When the parser reports null there is nothing to apply, so into is skipped and the target's
    // fields keep whatever values they already had. Every inject below repeats this guard, so a
    // screen opened without its values must still cope with its defaults.
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * Each builder method sets its arguments on a fresh builder in parameter order and returns that
   * builder, so more calls can be chained onto it before it is used.
   */
  public static ModifyEmailActivityBundler.Builder modifyEmailActivity(boolean isForBind) {
    return ModifyEmailActivityBundler.build().isForBind(isForBind);
  }

  /**
   * existingState is handed through unchanged to the generated saveState. The caller should keep
   * the Bundle this method returns rather than assume existingState was filled in place.
   */
  public static Bundle saveState(ModifyEmailActivity target, Bundle existingState) {
     return ModifyEmailActivityBundler.saveState(target, existingState);
  }

  /**
   * Counterpart of saveState. Pass the Bundle that saveState produced for the same screen type, so
   * the same keys are read back.
   */
  public static void restoreState(ModifyEmailActivity target, Bundle bundle) {
     ModifyEmailActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetEmailFiledFragment target) {
    // Fragment targets read from getArguments rather than an Intent. Values reach the fragment
    // only if they were placed in its arguments when it was created.
    WorksheetEmailFiledFragmentBundler.Parser parser = WorksheetEmailFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * The email, time-range, rich-text and remark field fragments all take the same (mClass, mId,
   * mTemplateControl) values in the same order. A call can move between them without reordering,
   * as long as these signatures stay aligned.
   */
  public static WorksheetEmailFiledFragmentBundler.Builder worksheetEmailFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetEmailFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetEmailFiledFragment target, Bundle existingState) {
     return WorksheetEmailFiledFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetEmailFiledFragment target, Bundle bundle) {
     WorksheetEmailFiledFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(NewWorkSheetBtnListActivity target) {
    NewWorkSheetBtnListActivityBundler.Parser parser = NewWorkSheetBtnListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * The list is passed to the builder as the same object the caller holds, with no copy made here.
   */
  public static NewWorkSheetBtnListActivityBundler.Builder newWorkSheetBtnListActivity(ArrayList<WorkSheetRowBtn> mDataList, String mEventBusId) {
    return NewWorkSheetBtnListActivityBundler.build().mDataList(mDataList).mEventBusId(mEventBusId);
  }

  public static Bundle saveState(NewWorkSheetBtnListActivity target, Bundle existingState) {
     return NewWorkSheetBtnListActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(NewWorkSheetBtnListActivity target, Bundle bundle) {
     NewWorkSheetBtnListActivityBundler.restoreState(target, bundle);
  }

  public static void inject(LdapLoginActivity target) {
    LdapLoginActivityBundler.Parser parser = LdapLoginActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * Takes no parameters, so the builder is returned with nothing set. The same holds for
   * ambassadorActivity, selectFolderActivity, oldHomeActivity and transmissionCenterActivity.
   */
  public static LdapLoginActivityBundler.Builder ldapLoginActivity() {
    return LdapLoginActivityBundler.build();
  }

  public static Bundle saveState(LdapLoginActivity target, Bundle existingState) {
     return LdapLoginActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(LdapLoginActivity target, Bundle bundle) {
     LdapLoginActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetTimeRangeFiledFragment target) {
    WorksheetTimeRangeFiledFragmentBundler.Parser parser = WorksheetTimeRangeFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static WorksheetTimeRangeFiledFragmentBundler.Builder worksheetTimeRangeFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetTimeRangeFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetTimeRangeFiledFragment target, Bundle existingState) {
     return WorksheetTimeRangeFiledFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetTimeRangeFiledFragment target, Bundle bundle) {
     WorksheetTimeRangeFiledFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(AmbassadorActivity target) {
    AmbassadorActivityBundler.Parser parser = AmbassadorActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static AmbassadorActivityBundler.Builder ambassadorActivity() {
    return AmbassadorActivityBundler.build();
  }

  public static Bundle saveState(AmbassadorActivity target, Bundle existingState) {
     return AmbassadorActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(AmbassadorActivity target, Bundle bundle) {
     AmbassadorActivityBundler.restoreState(target, bundle);
  }

  public static void inject(QuickSearchContainerFragment target) {
    QuickSearchContainerFragmentBundler.Parser parser = QuickSearchContainerFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * mWorkSheetId, mAppId and mProjectId are all Strings passed by position, so a swapped pair
   * compiles without complaint. Callers must follow this order exactly. userLocalFilters is the
   * only value without the m prefix. Keep it as it stands, because it has to match the setter of
   * the same name on the builder.
   */
  public static QuickSearchContainerFragmentBundler.Builder quickSearchContainerFragment(WorkSheetView mWorkSheetView, String mWorkSheetId, String mAppId, String mProjectId, int mPermissionType, boolean userLocalFilters) {
    return QuickSearchContainerFragmentBundler.build().mWorkSheetView(mWorkSheetView).mWorkSheetId(mWorkSheetId).mAppId(mAppId).mProjectId(mProjectId).mPermissionType(mPermissionType).userLocalFilters(userLocalFilters);
  }

  public static Bundle saveState(QuickSearchContainerFragment target, Bundle existingState) {
     return QuickSearchContainerFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(QuickSearchContainerFragment target, Bundle bundle) {
     QuickSearchContainerFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(NewSendPostActivity target) {
    NewSendPostActivityBundler.Parser parser = NewSendPostActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * mSourceId and mReplyId are adjacent Strings, so passing them in the wrong order is not caught
   * at compile time. mSendType is a plain int with no range check at this point.
   */
  public static NewSendPostActivityBundler.Builder newSendPostActivity(int mSendType, String mSourceId, String mReplyId, Class mClass) {
    return NewSendPostActivityBundler.build().mSendType(mSendType).mSourceId(mSourceId).mReplyId(mReplyId).mClass(mClass);
  }

  public static Bundle saveState(NewSendPostActivity target, Bundle existingState) {
     return NewSendPostActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(NewSendPostActivity target, Bundle bundle) {
     NewSendPostActivityBundler.restoreState(target, bundle);
  }

  public static void inject(TaskControlInputActivity target) {
    TaskControlInputActivityBundler.Parser parser = TaskControlInputActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static TaskControlInputActivityBundler.Builder taskControlInputActivity(TaskCustomControl mControl, String mTaskId, Class mClass) {
    return TaskControlInputActivityBundler.build().mControl(mControl).mTaskId(mTaskId).mClass(mClass);
  }

  public static Bundle saveState(TaskControlInputActivity target, Bundle existingState) {
     return TaskControlInputActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(TaskControlInputActivity target, Bundle bundle) {
     TaskControlInputActivityBundler.restoreState(target, bundle);
  }

  public static void inject(OfflineRecordInputFragment target) {
    OfflineRecordInputFragmentBundler.Parser parser = OfflineRecordInputFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static OfflineRecordInputFragmentBundler.Builder offlineRecordInputFragment(String mWorkSheetId) {
    return OfflineRecordInputFragmentBundler.build().mWorkSheetId(mWorkSheetId);
  }

  public static Bundle saveState(OfflineRecordInputFragment target, Bundle existingState) {
     return OfflineRecordInputFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(OfflineRecordInputFragment target, Bundle bundle) {
     OfflineRecordInputFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(WorkSheetRichTextFiledDetailFragment target) {
    WorkSheetRichTextFiledDetailFragmentBundler.Parser parser = WorkSheetRichTextFiledDetailFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static WorkSheetRichTextFiledDetailFragmentBundler.Builder workSheetRichTextFiledDetailFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorkSheetRichTextFiledDetailFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorkSheetRichTextFiledDetailFragment target, Bundle existingState) {
     return WorkSheetRichTextFiledDetailFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorkSheetRichTextFiledDetailFragment target, Bundle bundle) {
     WorkSheetRichTextFiledDetailFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetRemarkFiledFragment target) {
    WorksheetRemarkFiledFragmentBundler.Parser parser = WorksheetRemarkFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static WorksheetRemarkFiledFragmentBundler.Builder worksheetRemarkFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetRemarkFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetRemarkFiledFragment target, Bundle existingState) {
     return WorksheetRemarkFiledFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetRemarkFiledFragment target, Bundle bundle) {
     WorksheetRemarkFiledFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(LinkFileActivity target) {
    LinkFileActivityBundler.Parser parser = LinkFileActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static LinkFileActivityBundler.Builder linkFileActivity(Class mClass, String mId) {
    return LinkFileActivityBundler.build().mClass(mClass).mId(mId);
  }

  public static Bundle saveState(LinkFileActivity target, Bundle existingState) {
     return LinkFileActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(LinkFileActivity target, Bundle bundle) {
     LinkFileActivityBundler.restoreState(target, bundle);
  }

  public static void inject(SelectWorkSheetOptionColorActivity target) {
    SelectWorkSheetOptionColorActivityBundler.Parser parser = SelectWorkSheetOptionColorActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static SelectWorkSheetOptionColorActivityBundler.Builder selectWorkSheetOptionColorActivity(TaskProjectOption mSelectedOption) {
    return SelectWorkSheetOptionColorActivityBundler.build().mSelectedOption(mSelectedOption);
  }

  public static Bundle saveState(SelectWorkSheetOptionColorActivity target, Bundle existingState) {
     return SelectWorkSheetOptionColorActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(SelectWorkSheetOptionColorActivity target, Bundle bundle) {
     SelectWorkSheetOptionColorActivityBundler.restoreState(target, bundle);
  }

  public static void inject(SelectFolderActivity target) {
    SelectFolderActivityBundler.Parser parser = SelectFolderActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static SelectFolderActivityBundler.Builder selectFolderActivity() {
    return SelectFolderActivityBundler.build();
  }

  public static Bundle saveState(SelectFolderActivity target, Bundle existingState) {
     return SelectFolderActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(SelectFolderActivity target, Bundle bundle) {
     SelectFolderActivityBundler.restoreState(target, bundle);
  }

  public static void inject(NewTaskDetailCheckListActivity target) {
    NewTaskDetailCheckListActivityBundler.Parser parser = NewTaskDetailCheckListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static NewTaskDetailCheckListActivityBundler.Builder newTaskDetailCheckListActivity(String mTaskId) {
    return NewTaskDetailCheckListActivityBundler.build().mTaskId(mTaskId);
  }

  public static Bundle saveState(NewTaskDetailCheckListActivity target, Bundle existingState) {
     return NewTaskDetailCheckListActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(NewTaskDetailCheckListActivity target, Bundle bundle) {
     NewTaskDetailCheckListActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorkSheetGradeViewRecordListFullScreenActivity target) {
    WorkSheetGradeViewRecordListFullScreenActivityBundler.Parser parser = WorkSheetGradeViewRecordListFullScreenActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * All nine values are positional. The three booleans (mHasOneMoreView, mIsAppLock, mIsExpire)
   * have the same type, and so do the two floats (scale, preScale). Swapping any of them still
   * compiles and silently sends the wrong flags or scale values, so keep each call in the exact
   * order of this signature.
   */
  public static WorkSheetGradeViewRecordListFullScreenActivityBundler.Builder workSheetGradeViewRecordListFullScreenActivity(String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView, ArrayList<WorkSheetControlPermission> mControlPermissions, boolean mHasOneMoreView, float scale, float preScale, boolean mIsAppLock, boolean mIsExpire) {
    return WorkSheetGradeViewRecordListFullScreenActivityBundler.build().mAppId(mAppId).mAppWorkSheet(mAppWorkSheet).mWorkSheetView(mWorkSheetView).mControlPermissions(mControlPermissions).mHasOneMoreView(mHasOneMoreView).scale(scale).preScale(preScale).mIsAppLock(mIsAppLock).mIsExpire(mIsExpire);
  }

  public static Bundle saveState(WorkSheetGradeViewRecordListFullScreenActivity target, Bundle existingState) {
     return WorkSheetGradeViewRecordListFullScreenActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(WorkSheetGradeViewRecordListFullScreenActivity target,
      Bundle bundle) {
     WorkSheetGradeViewRecordListFullScreenActivityBundler.restoreState(target, bundle);
  }

  public static void inject(OldHomeActivity target) {
    OldHomeActivityBundler.Parser parser = OldHomeActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static OldHomeActivityBundler.Builder oldHomeActivity() {
    return OldHomeActivityBundler.build();
  }

  public static Bundle saveState(OldHomeActivity target, Bundle existingState) {
     return OldHomeActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(OldHomeActivity target, Bundle bundle) {
     OldHomeActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetRelateMoneyActivity target) {
    WorksheetRelateMoneyActivityBundler.Parser parser = WorksheetRelateMoneyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * mId, mRelateFiledId and mCapitalMoneyFiledId are all Strings taken by position. The two field
   * ids sit side by side and are the easiest to swap unnoticed, since the compiler cannot tell
   * them apart.
   */
  public static WorksheetRelateMoneyActivityBundler.Builder worksheetRelateMoneyActivity(Class mClass, String mId, ArrayList<WorksheetTemplateControl> mControlArrayList, String mRelateFiledId, String mCapitalMoneyFiledId) {
    return WorksheetRelateMoneyActivityBundler.build().mClass(mClass).mId(mId).mControlArrayList(mControlArrayList).mRelateFiledId(mRelateFiledId).mCapitalMoneyFiledId(mCapitalMoneyFiledId);
  }

  public static Bundle saveState(WorksheetRelateMoneyActivity target, Bundle existingState) {
     return WorksheetRelateMoneyActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetRelateMoneyActivity target, Bundle bundle) {
     WorksheetRelateMoneyActivityBundler.restoreState(target, bundle);
  }

  public static void inject(TransmissionCenterActivity target) {
    TransmissionCenterActivityBundler.Parser parser = TransmissionCenterActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static TransmissionCenterActivityBundler.Builder transmissionCenterActivity() {
    return TransmissionCenterActivityBundler.build();
  }

  public static Bundle saveState(TransmissionCenterActivity target, Bundle existingState) {
     return TransmissionCenterActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(TransmissionCenterActivity target, Bundle bundle) {
     TransmissionCenterActivityBundler.restoreState(target, bundle);
  }

  public static void inject(ChatHistoryActivity target) {
    ChatHistoryActivityBundler.Parser parser = ChatHistoryActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static ChatHistoryActivityBundler.Builder chatHistoryActivity(Session mSession) {
    return ChatHistoryActivityBundler.build().mSession(mSession);
  }

  public static Bundle saveState(ChatHistoryActivity target, Bundle existingState) {
     return ChatHistoryActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(ChatHistoryActivity target, Bundle bundle) {
     ChatHistoryActivityBundler.restoreState(target, bundle);
  }
}
