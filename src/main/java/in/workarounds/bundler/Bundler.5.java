package in.workarounds.bundler;

import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.addressbook.ContactAddActivity;
import com.lorbedor.presentation.ui.addressbook.ContactAddActivityBundler;
import com.lorbedor.presentation.ui.addressbook.MyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.MyGroupFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.SendApplyVerifyActivity;
import com.lorbedor.presentation.ui.addressbook.SendApplyVerifyActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.CustomAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.CustomAddressFragmentBundler;
import com.lorbedor.presentation.ui.apk.AppEntityWorkSheetListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityWorkSheetListActivityBundler;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppLibraryListActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatFileActivity;
import com.lorbedor.presentation.ui.chat.ChatFileActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatHistoryPagerFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryPagerFragmentBundler;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.fragment.MyFragmentBundler;
import com.lorbedor.presentation.ui.home.fragment.OfflineInputTipsFragment;
import com.lorbedor.presentation.ui.home.fragment.OfflineInputTipsFragmentBundler;
import com.lorbedor.presentation.ui.login.CreateOrJoinCompanyActivity;
import com.lorbedor.presentation.ui.login.CreateOrJoinCompanyActivityBundler;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivity;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivityBundler;
import com.lorbedor.presentation.ui.mine.GestureSettingsActivity;
import com.lorbedor.presentation.ui.mine.GestureSettingsActivityBundler;
import com.lorbedor.presentation.ui.mine.NotificationConfigActivity;
import com.lorbedor.presentation.ui.mine.NotificationConfigActivityBundler;
import com.lorbedor.presentation.ui.mine.PasswordVerifyFragment;
import com.lorbedor.presentation.ui.mine.PasswordVerifyFragmentBundler;
import com.lorbedor.presentation.ui.post.PostFilterContainerFragment;
import com.lorbedor.presentation.ui.post.PostFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectApiDropDownActivity;
import com.lorbedor.presentation.ui.worksheet.SelectApiDropDownActivityBundler;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSingleDropMenuFildeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSingleDropMenuFildeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragment2;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragment2Bundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineWorkSheetListActivity;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineWorkSheetListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCheckBoxControlActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCheckBoxControlActivityBundler;
import com.lorbedor.presentation.ui.worksheet.widget.PageDialogActivity;
import com.lorbedor.presentation.ui.worksheet.widget.PageDialogActivityBundler;

import java.util.ArrayList;

// Inject, builder factory, saveState and restoreState helpers for a group of
// activities and fragments.
public class Bundler {
  /**
   * The overload is picked by the declared type of host at compile time. The argument must be
   * declared as this activity class or a subclass, not as a plain Activity.
   */
  public static void restoreState(NewTableSelectCardCoverActivity host, Bundle state) {
    NewTableSelectCardCoverActivityBundler.restoreState(host, state);
  }

  /**
   * All inject overloads share this name. Java resolves the call from the static type of target,
   * so a caller holding only a Fragment reference will not compile against these.
   */
  public static void inject(PostFilterContainerFragment target) {
    // Fragments take their launch values from getArguments(), not from an Intent. Every fragment
    // overload of inject follows this shape, while the activity overloads parse target.getIntent()
    // instead.
    PostFilterContainerFragmentBundler.Parser parser = PostFilterContainerFragmentBundler.parse(target.getArguments());
    // into(target) runs only when the parser does not report null. When it does, nothing is
    // written to the fragment, and every injected field keeps the value it was initialised with.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * No argument is required here, and the Builder from build() is returned untouched. Any values
   * must be chained on by the caller.
   */
  public static PostFilterContainerFragmentBundler.Builder postFilterContainerFragment() {
    return PostFilterContainerFragmentBundler.build();
  }

  /**
   * Writes the fragment's state into the given Bundle and returns a Bundle from the generated
   * helper. Use the return value rather than assuming the argument was filled, and pair it with
   * the matching restoreState overload.
   */
  public static Bundle saveState(PostFilterContainerFragment target, Bundle state) {
    return PostFilterContainerFragmentBundler.saveState(target, state);
  }

  /**
   * Reads back what saveState stored for the same type. The saving and restoring overloads must be
   * called for the same class, or the two sides would use different generated helpers.
   */
  public static void restoreState(PostFilterContainerFragment target, Bundle state) {
    PostFilterContainerFragmentBundler.restoreState(target, state);
  }

  public static void inject(MessageWorkflowActivity target) {
    // In the activity variant the values come from the Intent the activity holds. Call it once
    // that Intent is available and before any injected field is read, or those fields still hold
    // their initial values.
    MessageWorkflowActivityBundler.Parser parser = MessageWorkflowActivityBundler.parse(target.getIntent());
    // This is the same guard as the fragment path. A null parser means no field of the activity is
    // touched, so code after inject must cope with initial values.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static MessageWorkflowActivityBundler.Builder messageWorkflowActivity() {
    return MessageWorkflowActivityBundler.build();
  }

  public static Bundle saveState(MessageWorkflowActivity target, Bundle state) {
    return MessageWorkflowActivityBundler.saveState(target, state);
  }

  public static void restoreState(MessageWorkflowActivity target, Bundle state) {
    MessageWorkflowActivityBundler.restoreState(target, state);
  }

  public static void inject(OfflineWorkSheetListActivity target) {
    OfflineWorkSheetListActivityBundler.Parser parser = OfflineWorkSheetListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static OfflineWorkSheetListActivityBundler.Builder offlineWorkSheetListActivity() {
    return OfflineWorkSheetListActivityBundler.build();
  }

  public static Bundle saveState(OfflineWorkSheetListActivity target, Bundle state) {
    return OfflineWorkSheetListActivityBundler.saveState(target, state);
  }

  public static void restoreState(OfflineWorkSheetListActivity target, Bundle state) {
    OfflineWorkSheetListActivityBundler.restoreState(target, state);
  }

  public static void inject(MyFragment target) {
    MyFragmentBundler.Parser parser = MyFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Same as the other zero-argument factories: the Builder comes back exactly as build() produced
   * it.
   */
  public static MyFragmentBundler.Builder myFragment() {
    return MyFragmentBundler.build();
  }

  public static Bundle saveState(MyFragment target, Bundle state) {
    return MyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(MyFragment target, Bundle state) {
    MyFragmentBundler.restoreState(target, state);
  }

  public static void inject(MyGroupFragment target) {
    MyGroupFragmentBundler.Parser parser = MyGroupFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mSelectMode is the only value this factory takes. It is set before the Builder is handed back,
   * so a Builder from this method always carries a select mode.
   */
  public static MyGroupFragmentBundler.Builder myGroupFragment(int mSelectMode) {
    return MyGroupFragmentBundler.build().mSelectMode(mSelectMode);
  }

  public static Bundle saveState(MyGroupFragment target, Bundle state) {
    return MyGroupFragmentBundler.saveState(target, state);
  }

  public static void restoreState(MyGroupFragment target, Bundle state) {
    MyGroupFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectApiDropDownActivity target) {
    SelectApiDropDownActivityBundler.Parser parser = SelectApiDropDownActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SelectApiDropDownActivityBundler.Builder selectApiDropDownActivity(
      WorksheetTemplateControl mControl, Class mClass, String mEventBusId) {
    // mControl, mClass and mEventBusId are set in that order. The raw Class parameter accepts any
    // class object, and no check on it is made here.
    return SelectApiDropDownActivityBundler.build().mControl(mControl).mClass(mClass).mEventBusId(mEventBusId);
  }

  public static Bundle saveState(SelectApiDropDownActivity target, Bundle state) {
    return SelectApiDropDownActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectApiDropDownActivity target, Bundle state) {
    SelectApiDropDownActivityBundler.restoreState(target, state);
  }

  public static void inject(GestureSettingsActivity target) {
    GestureSettingsActivityBundler.Parser parser = GestureSettingsActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static GestureSettingsActivityBundler.Builder gestureSettingsActivity() {
    return GestureSettingsActivityBundler.build();
  }

  public static Bundle saveState(GestureSettingsActivity target, Bundle state) {
    return GestureSettingsActivityBundler.saveState(target, state);
  }

  public static void restoreState(GestureSettingsActivity target, Bundle state) {
    GestureSettingsActivityBundler.restoreState(target, state);
  }

  public static void inject(SendApplyVerifyActivity target) {
    SendApplyVerifyActivityBundler.Parser parser = SendApplyVerifyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SendApplyVerifyActivityBundler.Builder sendApplyVerifyActivity(
      String mContactId) {
    return SendApplyVerifyActivityBundler.build().mContactId(mContactId);
  }

  public static Bundle saveState(SendApplyVerifyActivity target, Bundle state) {
    return SendApplyVerifyActivityBundler.saveState(target, state);
  }

  public static void restoreState(SendApplyVerifyActivity target, Bundle state) {
    SendApplyVerifyActivityBundler.restoreState(target, state);
  }

  public static void inject(WorksheetRecordFilterFragment2 target) {
    WorksheetRecordFilterFragment2Bundler.Parser parser = WorksheetRecordFilterFragment2Bundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This factory sets six values. mDataType and mSelectSize are primitive ints, so they always
   * receive a number. Only the object parameters, including the list of options, can be passed as
   * null.
   */
  public static WorksheetRecordFilterFragment2Bundler.Builder worksheetRecordFilterFragment2(
      Class mClass, String mId, ArrayList<TaskProjectOption> mOptions, String mControlId,
      int mDataType, int mSelectSize) {
    // The setters run left to right on a fresh Builder. Each call is made on the value returned by
    // the previous one, so every setter in this chain must return the Builder type.
    return WorksheetRecordFilterFragment2Bundler.build().mClass(mClass).mId(mId).mOptions(mOptions).mControlId(mControlId).mDataType(mDataType).mSelectSize(mSelectSize);
  }

  public static Bundle saveState(WorksheetRecordFilterFragment2 target, Bundle state) {
    return WorksheetRecordFilterFragment2Bundler.saveState(target, state);
  }

  public static void restoreState(WorksheetRecordFilterFragment2 target, Bundle state) {
    WorksheetRecordFilterFragment2Bundler.restoreState(target, state);
  }

  public static void inject(NotificationConfigActivity target) {
    NotificationConfigActivityBundler.Parser parser = NotificationConfigActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static NotificationConfigActivityBundler.Builder notificationConfigActivity() {
    return NotificationConfigActivityBundler.build();
  }

  public static Bundle saveState(NotificationConfigActivity target, Bundle state) {
    return NotificationConfigActivityBundler.saveState(target, state);
  }

  public static void restoreState(NotificationConfigActivity target, Bundle state) {
    NotificationConfigActivityBundler.restoreState(target, state);
  }

  public static void inject(AppEntityWorkSheetListActivity target) {
    AppEntityWorkSheetListActivityBundler.Parser parser = AppEntityWorkSheetListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static AppEntityWorkSheetListActivityBundler.Builder appEntityWorkSheetListActivity(
      ApkApplication mAppsBean, String mApkName) {
    // mAppsBean and mApkName are set in that order. The ApkApplication object is passed to the
    // Builder as given.
    return AppEntityWorkSheetListActivityBundler.build().mAppsBean(mAppsBean).mApkName(mApkName);
  }

  public static Bundle saveState(AppEntityWorkSheetListActivity target, Bundle state) {
    return AppEntityWorkSheetListActivityBundler.saveState(target, state);
  }

  public static void restoreState(AppEntityWorkSheetListActivity target, Bundle state) {
    AppEntityWorkSheetListActivityBundler.restoreState(target, state);
  }

  public static void inject(ChatHistoryPagerFragment target) {
    ChatHistoryPagerFragmentBundler.Parser parser = ChatHistoryPagerFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ChatHistoryPagerFragmentBundler.Builder chatHistoryPagerFragment(
      Session mSession) {
    // The Session is handed to the Builder as given. Nothing in this method checks it for null.
    return ChatHistoryPagerFragmentBundler.build().mSession(mSession);
  }

  public static Bundle saveState(ChatHistoryPagerFragment target, Bundle state) {
    return ChatHistoryPagerFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ChatHistoryPagerFragment target, Bundle state) {
    ChatHistoryPagerFragmentBundler.restoreState(target, state);
  }

  public static void inject(CreateOrJoinCompanyActivity target) {
    CreateOrJoinCompanyActivityBundler.Parser parser = CreateOrJoinCompanyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static CreateOrJoinCompanyActivityBundler.Builder createOrJoinCompanyActivity() {
    return CreateOrJoinCompanyActivityBundler.build();
  }

  public static Bundle saveState(CreateOrJoinCompanyActivity target, Bundle state) {
    return CreateOrJoinCompanyActivityBundler.saveState(target, state);
  }

  public static void restoreState(CreateOrJoinCompanyActivity target, Bundle state) {
    CreateOrJoinCompanyActivityBundler.restoreState(target, state);
  }

  public static void inject(OfflineInputTipsFragment target) {
    OfflineInputTipsFragmentBundler.Parser parser = OfflineInputTipsFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static OfflineInputTipsFragmentBundler.Builder offlineInputTipsFragment() {
    return OfflineInputTipsFragmentBundler.build();
  }

  public static Bundle saveState(OfflineInputTipsFragment target, Bundle state) {
    return OfflineInputTipsFragmentBundler.saveState(target, state);
  }

  public static void restoreState(OfflineInputTipsFragment target, Bundle state) {
    OfflineInputTipsFragmentBundler.restoreState(target, state);
  }

  public static void inject(ChatFileActivity target) {
    ChatFileActivityBundler.Parser parser = ChatFileActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ChatFileActivityBundler.Builder chatFileActivity(String mSessionId) {
    // mSessionId is the only value set by this factory. A null or empty string is passed through
    // unchanged.
    return ChatFileActivityBundler.build().mSessionId(mSessionId);
  }

  public static Bundle saveState(ChatFileActivity target, Bundle state) {
    return ChatFileActivityBundler.saveState(target, state);
  }

  public static void restoreState(ChatFileActivity target, Bundle state) {
    ChatFileActivityBundler.restoreState(target, state);
  }

  public static void inject(WorksheetTimeFiledFragment target) {
    WorksheetTimeFiledFragmentBundler.Parser parser = WorksheetTimeFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes the same three values, in the same order, as the single drop menu factory below. Only
   * the Bundler class and the target type differ.
   */
  public static WorksheetTimeFiledFragmentBundler.Builder worksheetTimeFiledFragment(
      Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetTimeFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetTimeFiledFragment target, Bundle state) {
    return WorksheetTimeFiledFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorksheetTimeFiledFragment target, Bundle state) {
    WorksheetTimeFiledFragmentBundler.restoreState(target, state);
  }

  public static void inject(ContactAddActivity target) {
    ContactAddActivityBundler.Parser parser = ContactAddActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * inviteType is an int and is set on the Builder before return. Any integer is accepted here,
   * and no range check is made.
   */
  public static ContactAddActivityBundler.Builder contactAddActivity(int inviteType) {
    return ContactAddActivityBundler.build().inviteType(inviteType);
  }

  public static Bundle saveState(ContactAddActivity target, Bundle state) {
    return ContactAddActivityBundler.saveState(target, state);
  }

  public static void restoreState(ContactAddActivity target, Bundle state) {
    ContactAddActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectCardCheckBoxControlActivity target) {
    SelectCardCheckBoxControlActivityBundler.Parser parser = SelectCardCheckBoxControlActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SelectCardCheckBoxControlActivityBundler.Builder selectCardCheckBoxControlActivity(
      String mEventBusId, String mSelectControlId) {
    // Both ids are strings and are set in order: mEventBusId first, then mSelectControlId. Neither
    // is checked here.
    return SelectCardCheckBoxControlActivityBundler.build().mEventBusId(mEventBusId).mSelectControlId(mSelectControlId);
  }

  public static Bundle saveState(SelectCardCheckBoxControlActivity target, Bundle state) {
    return SelectCardCheckBoxControlActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectCardCheckBoxControlActivity target, Bundle state) {
    SelectCardCheckBoxControlActivityBundler.restoreState(target, state);
  }

  public static void inject(PageDialogActivity target) {
    PageDialogActivityBundler.Parser parser = PageDialogActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static PageDialogActivityBundler.Builder pageDialogActivity(
      EventWorkFlowPushSocket event, int mode, Class mClass) {
    // event, mode and mClass are applied in that order. mode is a primitive int and always set,
    // while event and mClass are objects and may be null if the caller passes null.
    return PageDialogActivityBundler.build().event(event).mode(mode).mClass(mClass);
  }

  public static Bundle saveState(PageDialogActivity target, Bundle state) {
    return PageDialogActivityBundler.saveState(target, state);
  }

  public static void restoreState(PageDialogActivity target, Bundle state) {
    PageDialogActivityBundler.restoreState(target, state);
  }

  public static void inject(PasswordVerifyFragment target) {
    PasswordVerifyFragmentBundler.Parser parser = PasswordVerifyFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * isForPassword is a primitive boolean, so a Builder from this factory always has it set to true
   * or false, never to null.
   */
  public static PasswordVerifyFragmentBundler.Builder passwordVerifyFragment(boolean isForPassword) {
    return PasswordVerifyFragmentBundler.build().isForPassword(isForPassword);
  }

  public static Bundle saveState(PasswordVerifyFragment target, Bundle state) {
    return PasswordVerifyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(PasswordVerifyFragment target, Bundle state) {
    PasswordVerifyFragmentBundler.restoreState(target, state);
  }

  public static void inject(CustomAddressFragment target) {
    CustomAddressFragmentBundler.Parser parser = CustomAddressFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static CustomAddressFragmentBundler.Builder customAddressFragment(
      WorkSheetLocation mCurrentLocation) {
    // mCurrentLocation is set on the Builder as given. No copy or null check happens in this
    // method.
    return CustomAddressFragmentBundler.build().mCurrentLocation(mCurrentLocation);
  }

  public static Bundle saveState(CustomAddressFragment target, Bundle state) {
    return CustomAddressFragmentBundler.saveState(target, state);
  }

  public static void restoreState(CustomAddressFragment target, Bundle state) {
    CustomAddressFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorksheetSingleDropMenuFildeFragment target) {
    WorksheetSingleDropMenuFildeFragmentBundler.Parser parser = WorksheetSingleDropMenuFildeFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This parameter list matches the time field factory above, so a caller can switch between the
   * two without reshaping its arguments.
   */
  public static WorksheetSingleDropMenuFildeFragmentBundler.Builder worksheetSingleDropMenuFildeFragment(
      Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetSingleDropMenuFildeFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetSingleDropMenuFildeFragment target, Bundle state) {
    return WorksheetSingleDropMenuFildeFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorksheetSingleDropMenuFildeFragment target, Bundle state) {
    WorksheetSingleDropMenuFildeFragmentBundler.restoreState(target, state);
  }

  /**
   * Parses the Intent like the other activity overloads. When the parser reports null, the
   * activity's fields stay at their initial values.
   */
  public static void inject(AppLibraryListActivity target) {
    AppLibraryListActivityBundler.Parser parser = AppLibraryListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

}
