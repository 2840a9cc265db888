package in.workarounds.bundler;

import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.OpinionTemplate;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserAddressBookFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragmentBundler;
import com.lorbedor.presentation.ui.app.NFCReaderActivity;
import com.lorbedor.presentation.ui.app.NFCReaderActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KcSelectLocalFileActivity;
import com.lorbedor.presentation.ui.knowledge.KcSelectLocalFileActivityBundler;
import com.lorbedor.presentation.ui.login.ConfigLdapProjectAliasActivity;
import com.lorbedor.presentation.ui.login.ConfigLdapProjectAliasActivityBundler;
import com.lorbedor.presentation.ui.message.MessageScheduleActivity;
import com.lorbedor.presentation.ui.message.MessageScheduleActivityBundler;
import com.lorbedor.presentation.ui.other.GoogleAddressDetailInfoFragment;
import com.lorbedor.presentation.ui.other.GoogleAddressDetailInfoFragmentBundler;
import com.lorbedor.presentation.ui.post.SelectAtMembersActivity;
import com.lorbedor.presentation.ui.post.SelectAtMembersActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberFragmentBundler;
import com.lorbedor.presentation.ui.task.ColleagueTaskListActivity;
import com.lorbedor.presentation.ui.task.ColleagueTaskListActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectTaskStageViewActivity;
import com.lorbedor.presentation.ui.task.ProjectTaskStageViewActivityBundler;
import com.lorbedor.presentation.ui.task.TaskFilterTagFragment;
import com.lorbedor.presentation.ui.task.TaskFilterTagFragmentBundler;
import com.lorbedor.presentation.ui.workflow.WorkFlowSelectTemplateActivity;
import com.lorbedor.presentation.ui.workflow.WorkFlowSelectTemplateActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5FragmentBundler;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivityBundler;
import com.lorbedor.push.NewMessageNotificationSettingActivity;
import com.lorbedor.push.NewMessageNotificationSettingActivityBundler;

import java.util.ArrayList;

/**
 * Static helpers that inject, build and save or restore state for activities and fragments,
 * delegating each one to its generated bundler.
 */
public class Bundler {


  /**
   * Each target type has its own inject, saveState and restoreState overloads, and Java picks the
   * overload from the static type at compile time. A subclass passed through a variable of its
   * parent's type therefore goes through the parent's bundler. This one copies extras from the
   * launching intent into the activity's fields.
   */
  public static void inject(WorkSheetRecordDetailFragmentActivity target) {
    WorkSheetRecordDetailFragmentActivityBundler.Parser parser = WorkSheetRecordDetailFragmentActivityBundler.parse(target.getIntent());
    // When the parser reports null, nothing is written, so the target's fields keep the values
    // they already had. Code that reads them after inject must cope with those defaults.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * getType and sheetRecordType are both ints, so passing them in the wrong order still compiles.
   * The builder is returned rather than a finished bundle, so callers can keep setting values on
   * it.
   */
  public static WorkSheetRecordDetailFragmentActivityBundler.Builder workSheetRecordDetailFragmentActivity(String workSheetId, int getType, int sheetRecordType) {
    return WorkSheetRecordDetailFragmentActivityBundler.build()
      .mWorkSheetId(workSheetId)
      .mGetType(getType)
      .mSheetRecordType(sheetRecordType);
  }

  /**
   * This pairs with restoreState below, and both go through the same generated bundler. The keys
   * written here are therefore the keys read back there. The bundle the bundler returns is passed
   * on unchanged.
   */
  public static Bundle saveState(WorkSheetRecordDetailFragmentActivity target, Bundle inState) {
    return WorkSheetRecordDetailFragmentActivityBundler.saveState(target, inState);
  }

  /**
   * This reads back only what the matching saveState wrote. If a field is added to one side's
   * bundler without the other, it silently keeps its default after a restore.
   */
  public static void restoreState(WorkSheetRecordDetailFragmentActivity target, Bundle inState) {
    WorkSheetRecordDetailFragmentActivityBundler.restoreState(target, inState);
  }

  public static void inject(KcSelectLocalFileActivity target) {
    KcSelectLocalFileActivityBundler.Parser parser = KcSelectLocalFileActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * fromClass is a raw Class, so any class object is accepted here with no type check.
   */
  public static KcSelectLocalFileActivityBundler.Builder kcSelectLocalFileActivity(Class fromClass, String fromId) {
    return KcSelectLocalFileActivityBundler.build()
      .fromClass(fromClass)
      .fromId(fromId);
  }

  public static Bundle saveState(KcSelectLocalFileActivity target, Bundle inState) {
    return KcSelectLocalFileActivityBundler.saveState(target, inState);
  }

  public static void restoreState(KcSelectLocalFileActivity target, Bundle inState) {
    KcSelectLocalFileActivityBundler.restoreState(target, inState);
  }

  public static void inject(ProjectTaskStageViewActivity target) {
    ProjectTaskStageViewActivityBundler.Parser parser = ProjectTaskStageViewActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ProjectTaskStageViewActivityBundler.Builder projectTaskStageViewActivity(String projectId, String companyId) {
    return ProjectTaskStageViewActivityBundler.build()
      .projectId(projectId)
      .companyId(companyId);
  }

  public static Bundle saveState(ProjectTaskStageViewActivity target, Bundle inState) {
    return ProjectTaskStageViewActivityBundler.saveState(target, inState);
  }

  public static void restoreState(ProjectTaskStageViewActivity target, Bundle inState) {
    ProjectTaskStageViewActivityBundler.restoreState(target, inState);
  }

  /**
   * Like the other activities, this reads from getIntent(). If the parser reports null, the share
   * fields stay unset.
   */
  public static void inject(WorksheetRecordShareActivity target) {
    WorksheetRecordShareActivityBundler.Parser parser = WorksheetRecordShareActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * clazz is stored as mClass. id and worksheetId are both Strings, so swapping them compiles and
   * only shows up at run time.
   */
  public static WorksheetRecordShareActivityBundler.Builder worksheetRecordShareActivity(Class clazz, String id, String worksheetId, boolean shareStatus) {
    return WorksheetRecordShareActivityBundler.build()
      .mClass(clazz)
      .mId(id)
      .mWorksheetId(worksheetId)
      .mShareStatus(shareStatus);
  }

  public static Bundle saveState(WorksheetRecordShareActivity target, Bundle inState) {
    return WorksheetRecordShareActivityBundler.saveState(target, inState);
  }

  public static void restoreState(WorksheetRecordShareActivity target, Bundle inState) {
    WorksheetRecordShareActivityBundler.restoreState(target, inState);
  }

  /**
   * Fragments read their values from getArguments() rather than an intent. The same null check
   * applies: with nothing parsed, the fragment keeps its defaults.
   */
  public static void inject(GoogleAddressDetailInfoFragment target) {
    GoogleAddressDetailInfoFragmentBundler.Parser parser = GoogleAddressDetailInfoFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * lat comes before lng, and both are doubles, so reversing them compiles and places the point
   * elsewhere. coordinate is passed as a separate string alongside the two numbers.
   */
  public static GoogleAddressDetailInfoFragmentBundler.Builder googleAddressDetailInfoFragment(double lat, double lng, String title, String address, String coordinate) {
    return GoogleAddressDetailInfoFragmentBundler.build()
      .mLat(lat)
      .mLng(lng)
      .mTitle(title)
      .mAddress(address)
      .mCoordinate(coordinate);
  }

  public static Bundle saveState(GoogleAddressDetailInfoFragment target, Bundle inState) {
    return GoogleAddressDetailInfoFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(GoogleAddressDetailInfoFragment target, Bundle inState) {
    GoogleAddressDetailInfoFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ConfigLdapProjectAliasActivity target) {
    ConfigLdapProjectAliasActivityBundler.Parser parser = ConfigLdapProjectAliasActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The only value carried is isModify, so every other field of the activity starts from its own
   * default.
   */
  public static ConfigLdapProjectAliasActivityBundler.Builder configLdapProjectAliasActivity(boolean isModify) {
    return ConfigLdapProjectAliasActivityBundler.build()
      .isModify(isModify);
  }

  public static Bundle saveState(ConfigLdapProjectAliasActivity target, Bundle inState) {
    return ConfigLdapProjectAliasActivityBundler.saveState(target, inState);
  }

  public static void restoreState(ConfigLdapProjectAliasActivity target, Bundle inState) {
    ConfigLdapProjectAliasActivityBundler.restoreState(target, inState);
  }

  /**
   * This reads fragment arguments, not an intent.
   */
  public static void inject(WorkFlowCompleteFilterContainerFragment target) {
    WorkFlowCompleteFilterContainerFragmentBundler.Parser parser = WorkFlowCompleteFilterContainerFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static WorkFlowCompleteFilterContainerFragmentBundler.Builder workFlowCompleteFilterContainerFragment(int filterType, WorkFlowFilter workFlowFilter) {
    return WorkFlowCompleteFilterContainerFragmentBundler.build()
      .mFilterType(filterType)
      .mWorkFlowFilter(workFlowFilter);
  }

  public static Bundle saveState(WorkFlowCompleteFilterContainerFragment target, Bundle inState) {
    return WorkFlowCompleteFilterContainerFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(WorkFlowCompleteFilterContainerFragment target, Bundle inState) {
    WorkFlowCompleteFilterContainerFragmentBundler.restoreState(target, inState);
  }

  public static void inject(WorkFlowSelectTemplateActivity target) {
    WorkFlowSelectTemplateActivityBundler.Parser parser = WorkFlowSelectTemplateActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * opinionTemplateList is stored under the mDataList setter. Code that looks for it on the
   * activity side should use that name.
   */
  public static WorkFlowSelectTemplateActivityBundler.Builder workFlowSelectTemplateActivity(
      ArrayList<OpinionTemplate> opinionTemplateList, Class clazz, String sourceId, boolean isHandEnabled) {
    return WorkFlowSelectTemplateActivityBundler.build()
      .mDataList(opinionTemplateList)
      .mClass(clazz)
      .mSourceId(sourceId)
      .mIsHandEnabled(isHandEnabled);
  }

  public static Bundle saveState(WorkFlowSelectTemplateActivity target, Bundle inState) {
    return WorkFlowSelectTemplateActivityBundler.saveState(target, inState);
  }

  public static void restoreState(WorkFlowSelectTemplateActivity target, Bundle inState) {
    WorkFlowSelectTemplateActivityBundler.restoreState(target, inState);
  }

  public static void inject(AddressBookSelectActivity target) {
    AddressBookSelectActivityBundler.Parser parser = AddressBookSelectActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static AddressBookSelectActivityBundler.Builder addressBookSelectActivity(int selectType, Class clazz, String sourceId) {
    return AddressBookSelectActivityBundler.build()
      .mSelectType(selectType)
      .mClass(clazz)
      .mSourceId(sourceId);
  }

  public static Bundle saveState(AddressBookSelectActivity target, Bundle inState) {
    return AddressBookSelectActivityBundler.saveState(target, inState);
  }

  public static void restoreState(AddressBookSelectActivity target, Bundle inState) {
    AddressBookSelectActivityBundler.restoreState(target, inState);
  }

  public static void inject(SelectAtMembersActivity target) {
    SelectAtMembersActivityBundler.Parser parser = SelectAtMembersActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * contactList also goes into a setter named mDataList, and it follows the int type argument.
   */
  public static SelectAtMembersActivityBundler.Builder selectAtMembersActivity(
      int type, ArrayList<Contact> contactList, Class clazz, String sourceId) {
    return SelectAtMembersActivityBundler.build()
      .mType(type)
      .mDataList(contactList)
      .mClass(clazz)
      .mSourceId(sourceId);
  }

  public static Bundle saveState(SelectAtMembersActivity target, Bundle inState) {
    return SelectAtMembersActivityBundler.saveState(target, inState);
  }

  public static void restoreState(SelectAtMembersActivity target, Bundle inState) {
    SelectAtMembersActivityBundler.restoreState(target, inState);
  }

  public static void inject(MessageScheduleActivity target) {
    MessageScheduleActivityBundler.Parser parser = MessageScheduleActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This builder starts with no values set, so the activity gets only what callers add to the
   * returned builder.
   */
  public static MessageScheduleActivityBundler.Builder messageScheduleActivity() {
    return MessageScheduleActivityBundler.build();
  }

  public static Bundle saveState(MessageScheduleActivity target, Bundle inState) {
    return MessageScheduleActivityBundler.saveState(target, inState);
  }

  public static void restoreState(MessageScheduleActivity target, Bundle inState) {
    MessageScheduleActivityBundler.restoreState(target, inState);
  }

  public static void inject(NewMessageNotificationSettingActivity target) {
    NewMessageNotificationSettingActivityBundler.Parser parser = NewMessageNotificationSettingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * There are no arguments here, as with messageScheduleActivity above.
   */
  public static NewMessageNotificationSettingActivityBundler.Builder newMessageNotificationSettingActivity() {
    return NewMessageNotificationSettingActivityBundler.build();
  }

  public static Bundle saveState(NewMessageNotificationSettingActivity target, Bundle inState) {
    return NewMessageNotificationSettingActivityBundler.saveState(target, inState);
  }

  public static void restoreState(NewMessageNotificationSettingActivity target, Bundle inState) {
    NewMessageNotificationSettingActivityBundler.restoreState(target, inState);
  }

  public static void inject(SelectRelevanceRowActivity target) {
    SelectRelevanceRowActivityBundler.Parser parser = SelectRelevanceRowActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Eleven of the fourteen parameters are Strings, so a misordered call compiles and only
   * misbehaves at run time. Note the setter names: isSingleSelect and entityName have no m prefix,
   * and control is stored as mRelevancedControl.
   */
  public static SelectRelevanceRowActivityBundler.Builder selectRelevanceRowActivity(
      String workSheetId, String selectedRowJson, boolean isSingleSelect, String entityName, String id,
      Class clazz, String projectId, String relevanceWorkSheetId, String relevanceSourceControlId,
      String appId, String viewId, String rowId, String relevanceAppId, WorksheetTemplateControl control) {
    return SelectRelevanceRowActivityBundler.build()
      .mWorkSheetId(workSheetId)
      .mSelectedRowJson(selectedRowJson)
      .isSingleSelect(isSingleSelect)
      .entityName(entityName)
      .mId(id)
      .mClass(clazz)
      .mProjectId(projectId)
      .mRelevanceWorkSheetId(relevanceWorkSheetId)
      .mRelevanceSourceControlId(relevanceSourceControlId)
      .mAppId(appId)
      .mViewId(viewId)
      .mRowId(rowId)
      .mRelevanceAppId(relevanceAppId)
      .mRelevancedControl(control);
  }

  public static Bundle saveState(SelectRelevanceRowActivity target, Bundle inState) {
    return SelectRelevanceRowActivityBundler.saveState(target, inState);
  }

  public static void restoreState(SelectRelevanceRowActivity target, Bundle inState) {
    SelectRelevanceRowActivityBundler.restoreState(target, inState);
  }

  public static void inject(SelectWorkSheetStageViewFiledActivity target) {
    SelectWorkSheetStageViewFiledActivityBundler.Parser parser = SelectWorkSheetStageViewFiledActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Five of the eight parameters are Strings: selectedControlId, projectId, appId, workSheetId and
   * id. Keep their order aligned with the setters below.
   */
  public static SelectWorkSheetStageViewFiledActivityBundler.Builder selectWorkSheetStageViewFiledActivity(
      WorksheetTemplateEntity worksheetTemplateEntity, String selectedControlId, boolean isAdd,
      String projectId, String appId,
      String workSheetId, String id, Class clazz) {
    return SelectWorkSheetStageViewFiledActivityBundler.build()
      .mWorksheetTemplateEntity(worksheetTemplateEntity)
      .mSelectedControlId(selectedControlId)
      .mIsAdd(isAdd)
      .mProjectId(projectId)
      .mAppId(appId)
      .mWorkSheetId(workSheetId)
      .mId(id)
      .mClass(clazz);
  }

  public static Bundle saveState(SelectWorkSheetStageViewFiledActivity target, Bundle inState) {
    return SelectWorkSheetStageViewFiledActivityBundler.saveState(target, inState);
  }

  public static void restoreState(SelectWorkSheetStageViewFiledActivity target, Bundle inState) {
    SelectWorkSheetStageViewFiledActivityBundler.restoreState(target, inState);
  }

  /**
   * Values come from the fragment's arguments. If the parser reports null, uniqueId and mType keep
   * their defaults.
   */
  public static void inject(SendAMapAddressFragment target) {
    SendAMapAddressFragmentBundler.Parser parser = SendAMapAddressFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * uniqueId keeps its own name as a setter, while type becomes mType.
   */
  public static SendAMapAddressFragmentBundler.Builder sendAMapAddressFragment(String uniqueId, int type) {
    return SendAMapAddressFragmentBundler.build()
      .uniqueId(uniqueId)
      .mType(type);
  }

  public static Bundle saveState(SendAMapAddressFragment target, Bundle inState) {
    return SendAMapAddressFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(SendAMapAddressFragment target, Bundle inState) {
    SendAMapAddressFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ScheduleMemberFragment target) {
    ScheduleMemberFragmentBundler.Parser parser = ScheduleMemberFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The view model is stored as mScheduleDetailVM, and it is the only value this fragment
   * receives.
   */
  public static ScheduleMemberFragmentBundler.Builder scheduleMemberFragment(ScheduleDetailVM viewModel) {
    return ScheduleMemberFragmentBundler.build()
      .mScheduleDetailVM(viewModel);
  }

  public static Bundle saveState(ScheduleMemberFragment target, Bundle inState) {
    return ScheduleMemberFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(ScheduleMemberFragment target, Bundle inState) {
    ScheduleMemberFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ExternalUserAddressBookFragment target) {
    ExternalUserAddressBookFragmentBundler.Parser parser = ExternalUserAddressBookFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This builder takes no arguments.
   */
  public static ExternalUserAddressBookFragmentBundler.Builder externalUserAddressBookFragment() {
    return ExternalUserAddressBookFragmentBundler.build();
  }

  public static Bundle saveState(ExternalUserAddressBookFragment target, Bundle inState) {
    return ExternalUserAddressBookFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(ExternalUserAddressBookFragment target, Bundle inState) {
    ExternalUserAddressBookFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ColleagueTaskListActivity target) {
    ColleagueTaskListActivityBundler.Parser parser = ColleagueTaskListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * contact is stored as mColleague, next to mCompany.
   */
  public static ColleagueTaskListActivityBundler.Builder colleagueTaskListActivity(Company company, Contact contact) {
    return ColleagueTaskListActivityBundler.build()
      .mCompany(company)
      .mColleague(contact);
  }

  public static Bundle saveState(ColleagueTaskListActivity target, Bundle inState) {
    return ColleagueTaskListActivityBundler.saveState(target, inState);
  }

  public static void restoreState(ColleagueTaskListActivity target, Bundle inState) {
    ColleagueTaskListActivityBundler.restoreState(target, inState);
  }

  public static void inject(CustomPageH5Fragment target) {
    CustomPageH5FragmentBundler.Parser parser = CustomPageH5FragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The single AppWorkSheet is stored as mAppWorkSheet.
   */
  public static CustomPageH5FragmentBundler.Builder customPageH5Fragment(AppWorkSheet appWorkSheet) {
    return CustomPageH5FragmentBundler.build()
      .mAppWorkSheet(appWorkSheet);
  }

  public static Bundle saveState(CustomPageH5Fragment target, Bundle inState) {
    return CustomPageH5FragmentBundler.saveState(target, inState);
  }

  public static void restoreState(CustomPageH5Fragment target, Bundle inState) {
    CustomPageH5FragmentBundler.restoreState(target, inState);
  }

  public static void inject(TaskFilterTagFragment target) {
    TaskFilterTagFragmentBundler.Parser parser = TaskFilterTagFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The list is stored as mSelectedTagList, so whatever the caller passes becomes the fragment's
   * initial selection.
   */
  public static TaskFilterTagFragmentBundler.Builder taskFilterTagFragment(ArrayList<TaskTagVM> taskTagVMList) {
    return TaskFilterTagFragmentBundler.build()
      .mSelectedTagList(taskTagVMList);
  }

  public static Bundle saveState(TaskFilterTagFragment target, Bundle inState) {
    return TaskFilterTagFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(TaskFilterTagFragment target, Bundle inState) {
    TaskFilterTagFragmentBundler.restoreState(target, inState);
  }

  /**
   * This is the only helper for NFCReaderActivity in this class. Its fields come from the intent
   * alone and are not saved or restored through here.
   */
  public static void inject(NFCReaderActivity target) {
    NFCReaderActivityBundler.Parser parser = NFCReaderActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }


}
