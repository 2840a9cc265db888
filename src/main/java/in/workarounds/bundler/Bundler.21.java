package in.workarounds.bundler;

import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.QrCodeScannerSettingsActivity;
import com.lorbedor.presentation.ui.addressbook.QrCodeScannerSettingsActivityBundler;
import com.lorbedor.presentation.ui.app.EditAppDescriptionActivity;
import com.lorbedor.presentation.ui.app.EditAppDescriptionActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppLibraryDetailDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.AppLibraryDetailDialogFragmentBundler;
import com.lorbedor.presentation.ui.chat.ChatFileFragment;
import com.lorbedor.presentation.ui.chat.ChatFileFragmentBundler;
import com.lorbedor.presentation.ui.file.FileSelectActivity;
import com.lorbedor.presentation.ui.file.FileSelectActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCategoryEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCategoryEditActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDateListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDateListFragmentBundler;
import com.lorbedor.presentation.ui.task.NewSelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.NewSelectAreaDialogFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectCommentsFragment;
import com.lorbedor.presentation.ui.task.ProjectCommentsFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyActivity;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyActivityBundler;
import com.lorbedor.presentation.ui.task.SubordinateFragment;
import com.lorbedor.presentation.ui.task.SubordinateFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterFirstFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterFirstFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetMemberFiledDefaultStyleActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetMemberFiledDefaultStyleActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewCalendarOnlyShowWorkDayActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkBenchRecordFilterFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkBenchRecordFilterFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyPasswordFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyPasswordFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.util.ClipBoardStringSplitActivity;
import com.lorbedor.presentation.ui.worksheet.util.ClipBoardStringSplitActivityBundler;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment;
import com.lorbedor.widget.fragment.WidgetSelectAppFragmentBundler;

import java.util.ArrayList;

// Static helpers that inject intent extras or fragment arguments into activities and fragments,
// build their bundles, and save or restore their state by delegating to each screen's generated
// bundler.
public class Bundler {

  /**
   * Every inject overload follows this shape. Activities are read from getIntent() and fragments
   * from getArguments(). Values are copied into the target only when the parser's isNull() is
   * false. Otherwise the target's fields keep whatever they already hold, so each screen has to
   * work with its own defaults. The overload is chosen at compile time by the argument's static
   * type, so a reference typed as a supertype will not pick any of these.
   */
  public static void inject(ScheduleCategoryEditActivity target) {
    ScheduleCategoryEditActivityBundler.Parser parser =
            ScheduleCategoryEditActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no required values and returns the generated builder as build() hands it out. Any
   * further values are set by the caller on the returned builder.
   */
  public static ScheduleCategoryEditActivityBundler.Builder scheduleCategoryEditActivity() {
    return ScheduleCategoryEditActivityBundler.build();
  }

  /**
   * Returns whatever the generated bundler returns. Callers should keep the returned Bundle rather
   * than assume the one passed in was filled in place.
   */
  public static Bundle saveState(ScheduleCategoryEditActivity target, Bundle state) {
    return ScheduleCategoryEditActivityBundler.saveState(target, state);
  }

  /**
   * Pairs with the saveState overload for the same screen type. Restoring with a Bundle saved for
   * another type relies on the generated bundler, not on anything checked here.
   */
  public static void restoreState(ScheduleCategoryEditActivity target, Bundle state) {
    ScheduleCategoryEditActivityBundler.restoreState(target, state);
  }

  public static void inject(ClipBoardStringSplitActivity target) {
    ClipBoardStringSplitActivityBundler.Parser parser =
            ClipBoardStringSplitActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The parameter mCLass feeds the builder's mClass setter; only the parameter's spelling differs
   * from the setter's name.
   */
  public static ClipBoardStringSplitActivityBundler.Builder clipBoardStringSplitActivity(Class mCLass, String mId) {
    return ClipBoardStringSplitActivityBundler.build()
            .mClass(mCLass)
            .mId(mId);
  }

  public static Bundle saveState(ClipBoardStringSplitActivity target, Bundle state) {
    return ClipBoardStringSplitActivityBundler.saveState(target, state);
  }

  public static void restoreState(ClipBoardStringSplitActivity target, Bundle state) {
    ClipBoardStringSplitActivityBundler.restoreState(target, state);
  }

  public static void inject(CopyWorkSheetActivity target) {
    CopyWorkSheetActivityBundler.Parser parser =
            CopyWorkSheetActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * All three arguments are Strings, so passing the sheet, app and section ids in the wrong order
   * still compiles and is only caught at run time. mSectiolId is spelled to match the generated
   * setter.
   */
  public static CopyWorkSheetActivityBundler.Builder copyWorkSheetActivity(String mWorkSheetId, String mAppId, String mSectiolId) {
    return CopyWorkSheetActivityBundler.build()
            .mWorkSheetId(mWorkSheetId)
            .mAppId(mAppId)
            .mSectiolId(mSectiolId);
  }

  public static Bundle saveState(CopyWorkSheetActivity target, Bundle state) {
    return CopyWorkSheetActivityBundler.saveState(target, state);
  }

  public static void restoreState(CopyWorkSheetActivity target, Bundle state) {
    CopyWorkSheetActivityBundler.restoreState(target, state);
  }

  /**
   * For a fragment, getArguments() is null when no arguments were ever set. In that case inject
   * copies nothing, provided the parser reports isNull().
   */
  public static void inject(SafetyPasswordFragment target) {
    SafetyPasswordFragmentBundler.Parser parser =
            SafetyPasswordFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SafetyPasswordFragmentBundler.Builder safetyPasswordFragment() {
    return SafetyPasswordFragmentBundler.build();
  }

  public static Bundle saveState(SafetyPasswordFragment target, Bundle state) {
    return SafetyPasswordFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SafetyPasswordFragment target, Bundle state) {
    SafetyPasswordFragmentBundler.restoreState(target, state);
  }

  public static void inject(FileSelectActivity target) {
    FileSelectActivityBundler.Parser parser = FileSelectActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The extension list is handed to the builder as the caller passed it. As in
   * clipBoardStringSplitActivity, mCLass feeds mClass.
   */
  public static FileSelectActivityBundler.Builder fileSelectActivity(
      ArrayList<String> mExtensionList, Class mCLass, String mId) {
    return FileSelectActivityBundler.build()
            .mExtensionList(mExtensionList)
            .mClass(mCLass)
            .mId(mId);
  }

  public static Bundle saveState(FileSelectActivity target, Bundle state) {
    return FileSelectActivityBundler.saveState(target, state);
  }

  public static void restoreState(FileSelectActivity target, Bundle state) {
    FileSelectActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkFlowToDoFilterFirstFragment target) {
    WorkFlowToDoFilterFirstFragmentBundler.Parser parser =
            WorkFlowToDoFilterFirstFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mFilterType is a plain int, so this layer checks no range; any value is forwarded to the
   * builder.
   */
  public static WorkFlowToDoFilterFirstFragmentBundler.Builder workFlowToDoFilterFirstFragment(
      int mFilterType, WorkFlowFilter mWorkFlowFilter) {
    return WorkFlowToDoFilterFirstFragmentBundler.build()
            .mFilterType(mFilterType)
            .mWorkFlowFilter(mWorkFlowFilter);
  }

  public static Bundle saveState(WorkFlowToDoFilterFirstFragment target, Bundle state) {
    return WorkFlowToDoFilterFirstFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkFlowToDoFilterFirstFragment target, Bundle state) {
    WorkFlowToDoFilterFirstFragmentBundler.restoreState(target, state);
  }

  public static void inject(EditAppDescriptionActivity target) {
    EditAppDescriptionActivityBundler.Parser parser =
            EditAppDescriptionActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mNeedSubmitApi is forwarded unchanged with the AppDetailData. This method does not decide what
   * the flag controls.
   */
  public static EditAppDescriptionActivityBundler.Builder editAppDescriptionActivity(
      AppDetailData mAppDetailData, boolean mNeedSubmitApi) {
    return EditAppDescriptionActivityBundler.build()
            .mAppDetailData(mAppDetailData)
            .mNeedSubmitApi(mNeedSubmitApi);
  }

  public static Bundle saveState(EditAppDescriptionActivity target, Bundle state) {
    return EditAppDescriptionActivityBundler.saveState(target, state);
  }

  public static void restoreState(EditAppDescriptionActivity target, Bundle state) {
    EditAppDescriptionActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target) {
    SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.Parser parser =
            SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no required values, like scheduleCategoryEditActivity.
   */
  public static SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.Builder selectWorkSheetViewCalendarOnlyShowWorkDayActivity(
      ) {
    return SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.build();
  }

  public static Bundle saveState(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target,
      Bundle state) {
    return SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target,
      Bundle state) {
    SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectWorkSheetMemberFiledDefaultStyleActivity target) {
    SelectWorkSheetMemberFiledDefaultStyleActivityBundler.Parser parser =
            SelectWorkSheetMemberFiledDefaultStyleActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The template control is the only value set here and is passed to the builder as given.
   */
  public static SelectWorkSheetMemberFiledDefaultStyleActivityBundler.Builder selectWorkSheetMemberFiledDefaultStyleActivity(
      WorksheetTemplateControl mTemplateControl) {
    return SelectWorkSheetMemberFiledDefaultStyleActivityBundler.build()
            .mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(SelectWorkSheetMemberFiledDefaultStyleActivity target,
      Bundle state) {
    return SelectWorkSheetMemberFiledDefaultStyleActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectWorkSheetMemberFiledDefaultStyleActivity target,
      Bundle state) {
    SelectWorkSheetMemberFiledDefaultStyleActivityBundler.restoreState(target, state);
  }

  public static void inject(ScheduleCreateOrEditActivity target) {
    ScheduleCreateOrEditActivityBundler.Parser parser =
            ScheduleCreateOrEditActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Argument order is type, clazz, id. scheduleDateListFragment takes the same kinds of value as
   * clazz, id, type. Because the three types differ, mixing the orders fails to compile rather
   * than silently swapping values.
   */
  public static ScheduleCreateOrEditActivityBundler.Builder scheduleCreateOrEditActivity(int type,
      Class clazz, String id) {
    return ScheduleCreateOrEditActivityBundler.build()
            .type(type)
            .clazz(clazz)
            .id(id);
  }

  public static Bundle saveState(ScheduleCreateOrEditActivity target, Bundle state) {
    return ScheduleCreateOrEditActivityBundler.saveState(target, state);
  }

  public static void restoreState(ScheduleCreateOrEditActivity target, Bundle state) {
    ScheduleCreateOrEditActivityBundler.restoreState(target, state);
  }

  public static void inject(QrCodeScannerSettingsActivity target) {
    QrCodeScannerSettingsActivityBundler.Parser parser =
            QrCodeScannerSettingsActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static QrCodeScannerSettingsActivityBundler.Builder qrCodeScannerSettingsActivity() {
    return QrCodeScannerSettingsActivityBundler.build();
  }

  public static Bundle saveState(QrCodeScannerSettingsActivity target, Bundle state) {
    return QrCodeScannerSettingsActivityBundler.saveState(target, state);
  }

  public static void restoreState(QrCodeScannerSettingsActivity target, Bundle state) {
    QrCodeScannerSettingsActivityBundler.restoreState(target, state);
  }

  public static void inject(ScheduleDateListFragment target) {
    ScheduleDateListFragmentBundler.Parser parser =
            ScheduleDateListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Order is clazz, id, type, unlike scheduleCreateOrEditActivity; see that method.
   */
  public static ScheduleDateListFragmentBundler.Builder scheduleDateListFragment(Class clazz,
      String id, int type) {
    return ScheduleDateListFragmentBundler.build()
            .clazz(clazz)
            .id(id)
            .type(type);
  }

  public static Bundle saveState(ScheduleDateListFragment target, Bundle state) {
    return ScheduleDateListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ScheduleDateListFragment target, Bundle state) {
    ScheduleDateListFragmentBundler.restoreState(target, state);
  }

  public static void inject(ProjectOfCompanyActivity target) {
    ProjectOfCompanyActivityBundler.Parser parser =
            ProjectOfCompanyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * companyName and companyId are both Strings, so swapping them compiles without error. Keep name
   * first and id second at every call site.
   */
  public static ProjectOfCompanyActivityBundler.Builder projectOfCompanyActivity(String companyName,
      String companyId, boolean isEnable) {
    return ProjectOfCompanyActivityBundler.build()
            .companyName(companyName)
            .companyId(companyId)
            .isEnable(isEnable);
  }

  public static Bundle saveState(ProjectOfCompanyActivity target, Bundle state) {
    return ProjectOfCompanyActivityBundler.saveState(target, state);
  }

  public static void restoreState(ProjectOfCompanyActivity target, Bundle state) {
    ProjectOfCompanyActivityBundler.restoreState(target, state);
  }

  public static void inject(AppLibraryDetailDialogFragment target) {
    AppLibraryDetailDialogFragmentBundler.Parser parser =
            AppLibraryDetailDialogFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The dialog fragment gets its values through arguments like the other fragments. mClass is set
   * after mAppLibrary, but the two setters take different types.
   */
  public static AppLibraryDetailDialogFragmentBundler.Builder appLibraryDetailDialogFragment(
      AppLibrary mAppLibrary, Class mClass) {
    return AppLibraryDetailDialogFragmentBundler.build()
            .mAppLibrary(mAppLibrary)
            .mClass(mClass);
  }

  public static Bundle saveState(AppLibraryDetailDialogFragment target, Bundle state) {
    return AppLibraryDetailDialogFragmentBundler.saveState(target, state);
  }

  public static void restoreState(AppLibraryDetailDialogFragment target, Bundle state) {
    AppLibraryDetailDialogFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorkBenchRecordFilterFragment target) {
    WorkBenchRecordFilterFragmentBundler.Parser parser =
            WorkBenchRecordFilterFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no required values; the returned builder carries nothing until the caller sets it.
   */
  public static WorkBenchRecordFilterFragmentBundler.Builder workBenchRecordFilterFragment() {
    return WorkBenchRecordFilterFragmentBundler.build();
  }

  public static Bundle saveState(WorkBenchRecordFilterFragment target, Bundle state) {
    return WorkBenchRecordFilterFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkBenchRecordFilterFragment target, Bundle state) {
    WorkBenchRecordFilterFragmentBundler.restoreState(target, state);
  }

  public static void inject(NewSelectAreaDialogFragment target) {
    NewSelectAreaDialogFragmentBundler.Parser parser =
            NewSelectAreaDialogFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Four values of four different types. A reordered call fails to compile, except that two calls
   * swapping only between same-typed values elsewhere would not.
   */
  public static NewSelectAreaDialogFragmentBundler.Builder newSelectAreaDialogFragment(
      int mSelectType, String mRowId, Class mClass, boolean mMustLastLevel) {
    return NewSelectAreaDialogFragmentBundler.build()
            .mSelectType(mSelectType)
            .mRowId(mRowId)
            .mClass(mClass)
            .mMustLastLevel(mMustLastLevel);
  }

  public static Bundle saveState(NewSelectAreaDialogFragment target, Bundle state) {
    return NewSelectAreaDialogFragmentBundler.saveState(target, state);
  }

  public static void restoreState(NewSelectAreaDialogFragment target, Bundle state) {
    NewSelectAreaDialogFragmentBundler.restoreState(target, state);
  }

  public static void inject(SubordinateFragment target) {
    SubordinateFragmentBundler.Parser parser =
            SubordinateFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mFromClass is passed as a raw Class, as in the other builders here, so no generic bound limits
   * which class may be given.
   */
  public static SubordinateFragmentBundler.Builder subordinateFragment(Company mCompany,
      Class mFromClass) {
    return SubordinateFragmentBundler.build()
            .mCompany(mCompany)
            .mFromClass(mFromClass);
  }

  public static Bundle saveState(SubordinateFragment target, Bundle state) {
    return SubordinateFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SubordinateFragment target, Bundle state) {
    SubordinateFragmentBundler.restoreState(target, state);
  }

  public static void inject(ProjectCommentsFragment target) {
    ProjectCommentsFragmentBundler.Parser parser =
            ProjectCommentsFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The member list is passed to the builder as given, with no copy made in this method. Changes
   * the caller makes to the list afterwards are therefore not guarded against here.
   */
  public static ProjectCommentsFragmentBundler.Builder projectCommentsFragment(
      ArrayList<Contact> mMembers) {
    return ProjectCommentsFragmentBundler.build().mMembers(mMembers);
  }

  public static Bundle saveState(ProjectCommentsFragment target, Bundle state) {
    return ProjectCommentsFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ProjectCommentsFragment target, Bundle state) {
    ProjectCommentsFragmentBundler.restoreState(target, state);
  }

  public static void inject(ChatFileFragment target) {
    ChatFileFragmentBundler.Parser parser =
            ChatFileFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The session id is the only value set for this fragment.
   */
  public static ChatFileFragmentBundler.Builder chatFileFragment(String mSessionId) {
    return ChatFileFragmentBundler.build().mSessionId(mSessionId);
  }

  public static Bundle saveState(ChatFileFragment target, Bundle state) {
    return ChatFileFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ChatFileFragment target, Bundle state) {
    ChatFileFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetCalendarSchedulingActivity target) {
    WorkSheetCalendarSchedulingActivityBundler.Parser parser =
            WorkSheetCalendarSchedulingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Three values: one String id and two model objects, each of a distinct type, so a misordered
   * call does not compile.
   */
  public static WorkSheetCalendarSchedulingActivityBundler.Builder workSheetCalendarSchedulingActivity(
      String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView) {
    return WorkSheetCalendarSchedulingActivityBundler.build()
            .mAppId(mAppId)
            .mAppWorkSheet(mAppWorkSheet)
            .mWorkSheetView(mWorkSheetView);
  }

  public static Bundle saveState(WorkSheetCalendarSchedulingActivity target, Bundle state) {
    return WorkSheetCalendarSchedulingActivityBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetCalendarSchedulingActivity target, Bundle state) {
    WorkSheetCalendarSchedulingActivityBundler.restoreState(target, state);
  }

  public static void inject(WidgetSelectAppFragment target) {
    WidgetSelectAppFragmentBundler.Parser parser =
            WidgetSelectAppFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mWidgetType and mSelectType are both ints, so swapping them compiles silently. Keep widget
   * type first and select type second.
   */
  public static WidgetSelectAppFragmentBundler.Builder widgetSelectAppFragment(int mWidgetType,
      int mSelectType) {
    return WidgetSelectAppFragmentBundler.build()
            .mWidgetType(mWidgetType)
            .mSelectType(mSelectType);
  }

  /**
   * Saves state for WidgetSelectAppFragment by delegating to its generated bundler. The returned
   * Bundle should be used, as with the other saveState overloads.
   */
  public static Bundle saveState(WidgetSelectAppFragment target, Bundle state) {
    return WidgetSelectAppFragmentBundler.saveState(target, state);
  }

}
