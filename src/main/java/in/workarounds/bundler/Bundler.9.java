package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.LocalTimeZone;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.service.other.YouzanIntentService;
import com.lorbedor.presentation.service.other.YouzanIntentServiceBundler;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatSelectActivity;
import com.lorbedor.presentation.ui.chat.ChatSelectActivityBundler;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivity;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KcSelectPicActivity;
import com.lorbedor.presentation.ui.knowledge.KcSelectPicActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KnowledgeActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeActivityBundler;
import com.lorbedor.presentation.ui.login.LoginCertifyActivity;
import com.lorbedor.presentation.ui.login.LoginCertifyActivityBundler;
import com.lorbedor.presentation.ui.mine.ModifyPasswordActivity;
import com.lorbedor.presentation.ui.mine.ModifyPasswordActivityBundler;
import com.lorbedor.presentation.ui.other.ApiSettingActivity;
import com.lorbedor.presentation.ui.other.ApiSettingActivityBundler;
import com.lorbedor.presentation.ui.schedule.SelectTimeZoneActivity;
import com.lorbedor.presentation.ui.schedule.SelectTimeZoneActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectCustomConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectCustomConfigActivityBundler;
import com.lorbedor.presentation.ui.task.SelectAreaFragment;
import com.lorbedor.presentation.ui.task.SelectAreaFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelagtionOriganSelectorFragment;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelagtionOriganSelectorFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivityBundler;
import com.lorbedor.presentation.ui.worksheet.CustomPageShareActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageShareActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectCardCoverActivity;
import com.lorbedor.presentation.ui.worksheet.SelectCardCoverActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectCoverShowModeActivity;
import com.lorbedor.presentation.ui.worksheet.SelectCoverShowModeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragmentBundler;
import com.lorbedor.widget.activity.NumberCustomBtnConfigActivity;
import com.lorbedor.widget.activity.NumberCustomBtnConfigActivityBundler;
import com.lorbedor.widget.adapter.GridCustomBtnViewsFactory;
import com.lorbedor.widget.adapter.GridCustomBtnViewsFactoryBundler;

import java.util.ArrayList;

// Static helpers that inject arguments into, and save or restore the state of, activities,
// fragments and services, and that build their bundler builders.
public class Bundler {
  /**
   * Activities read their values from getIntent(), while the fragments below read getArguments().
   * The source each inject reads must match the way its target was started.
   */
  public static void inject(NumberCustomBtnConfigActivity target) {
    NumberCustomBtnConfigActivityBundler.Parser parser = NumberCustomBtnConfigActivityBundler.parse(
        target.getIntent());
    // If the Intent carries no bundler data, the target is left untouched, so any field defaults
    // declared in the class stay in effect.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This is the only value set on the builder here. Any further options are added by the caller on
   * the returned builder.
   */
  public static NumberCustomBtnConfigActivityBundler.Builder numberCustomBtnConfigActivity(
      int mWidgetType) {
    return NumberCustomBtnConfigActivityBundler.build()
        .mWidgetType(mWidgetType);
  }

  /**
   * Returns the Bundle produced by the bundler for use as saved instance state. restoreState for
   * the same target type reads it back.
   */
  public static Bundle saveState(NumberCustomBtnConfigActivity target, Bundle state) {
    return NumberCustomBtnConfigActivityBundler.saveState(target, state);
  }

  /**
   * Pair this with saveState for the same target type, since both go through the same bundler
   * class.
   */
  public static void restoreState(NumberCustomBtnConfigActivity target, Bundle state) {
    NumberCustomBtnConfigActivityBundler.restoreState(target, state);
  }

  public static void inject(ApiSettingActivity target) {
    ApiSettingActivityBundler.Parser parser = ApiSettingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no arguments, so the returned builder starts with nothing set.
   */
  public static ApiSettingActivityBundler.Builder apiSettingActivity() {
    return ApiSettingActivityBundler.build();
  }

  public static Bundle saveState(ApiSettingActivity target, Bundle state) {
    return ApiSettingActivityBundler.saveState(target, state);
  }

  public static void restoreState(ApiSettingActivity target, Bundle state) {
    ApiSettingActivityBundler.restoreState(target, state);
  }

  public static void inject(KcSelectPicActivity target) {
    KcSelectPicActivityBundler.Parser parser = KcSelectPicActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static KcSelectPicActivityBundler.Builder kcSelectPicActivity(Class mClass, String mId) {
    // The builder methods here are named fromClass and fromId rather than after the parameters.
    // mClass goes to fromClass and mId to fromId, in that order.
    return KcSelectPicActivityBundler.build()
        .fromClass(mClass)
        .fromId(mId);
  }

  public static Bundle saveState(KcSelectPicActivity target, Bundle state) {
    return KcSelectPicActivityBundler.saveState(target, state);
  }

  public static void restoreState(KcSelectPicActivity target, Bundle state) {
    KcSelectPicActivityBundler.restoreState(target, state);
  }

  public static void inject(QuickSelectOptionRelevanceListFragment target) {
    // Android returns null from getArguments() when no arguments were set. The isNull guard keeps
    // into() from running whenever the parser has nothing to apply.
    QuickSelectOptionRelevanceListFragmentBundler.Parser parser = QuickSelectOptionRelevanceListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Each argument is handed to the builder in parameter order with no null check in this method.
   */
  public static QuickSelectOptionRelevanceListFragmentBundler.Builder quickSelectOptionRelevanceListFragment(
      WorkSheetFilterItem mWorkSheetFilterItem, String mWorkSheetId,
      WorksheetTemplateControl mCurrentControl, String mAppId) {
    return QuickSelectOptionRelevanceListFragmentBundler.build()
        .mWorkSheetFilterItem(mWorkSheetFilterItem)
        .mWorkSheetId(mWorkSheetId)
        .mCurrentControl(mCurrentControl)
        .mAppId(mAppId);
  }

  public static Bundle saveState(QuickSelectOptionRelevanceListFragment target, Bundle state) {
    return QuickSelectOptionRelevanceListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(QuickSelectOptionRelevanceListFragment target, Bundle state) {
    QuickSelectOptionRelevanceListFragmentBundler.restoreState(target, state);
  }

  public static void inject(ChatSelectActivity target) {
    ChatSelectActivityBundler.Parser parser = ChatSelectActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mFromSourceType and mId come before the raw Class, and no type restriction applies to the
   * Class passed.
   */
  public static ChatSelectActivityBundler.Builder chatSelectActivity(int mFromSourceType,
      String mId, Class mClass) {
    return ChatSelectActivityBundler.build()
        .mFromSourceType(mFromSourceType)
        .mId(mId)
        .mClass(mClass);
  }

  public static Bundle saveState(ChatSelectActivity target, Bundle state) {
    return ChatSelectActivityBundler.saveState(target, state);
  }

  public static void restoreState(ChatSelectActivity target, Bundle state) {
    ChatSelectActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectCardCoverActivity target) {
    SelectCardCoverActivityBundler.Parser parser = SelectCardCoverActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mHideControlIds is forwarded as the same list reference. Changes the caller makes to it before
   * the builder is used are not guarded against here.
   */
  public static SelectCardCoverActivityBundler.Builder selectCardCoverActivity(String mEventBusId,
      WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return SelectCardCoverActivityBundler.build()
        .mEventBusId(mEventBusId)
        .mWorkSheetView(mWorkSheetView)
        .mHideControlIds(mHideControlIds);
  }

  public static Bundle saveState(SelectCardCoverActivity target, Bundle state) {
    return SelectCardCoverActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectCardCoverActivity target, Bundle state) {
    SelectCardCoverActivityBundler.restoreState(target, state);
  }

  public static void inject(ExtendAppsActivity target) {
    ExtendAppsActivityBundler.Parser parser = ExtendAppsActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ExtendAppsActivityBundler.Builder extendAppsActivity() {
    return ExtendAppsActivityBundler.build();
  }

  public static Bundle saveState(ExtendAppsActivity target, Bundle state) {
    return ExtendAppsActivityBundler.saveState(target, state);
  }

  public static void restoreState(ExtendAppsActivity target, Bundle state) {
    ExtendAppsActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectCoverShowModeActivity target) {
    SelectCoverShowModeActivityBundler.Parser parser = SelectCoverShowModeActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The parameter order here is mId first and mConverType second.
   */
  public static SelectCoverShowModeActivityBundler.Builder selectCoverShowModeActivity(String mId,
      int mConverType) {
    return SelectCoverShowModeActivityBundler.build()
        .mId(mId)
        .mConverType(mConverType);
  }

  public static Bundle saveState(SelectCoverShowModeActivity target, Bundle state) {
    return SelectCoverShowModeActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectCoverShowModeActivity target, Bundle state) {
    SelectCoverShowModeActivityBundler.restoreState(target, state);
  }

  public static void inject(ModifyPasswordActivity target) {
    ModifyPasswordActivityBundler.Parser parser = ModifyPasswordActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ModifyPasswordActivityBundler.Builder modifyPasswordActivity() {
    return ModifyPasswordActivityBundler.build();
  }

  public static Bundle saveState(ModifyPasswordActivity target, Bundle state) {
    return ModifyPasswordActivityBundler.saveState(target, state);
  }

  public static void restoreState(ModifyPasswordActivity target, Bundle state) {
    ModifyPasswordActivityBundler.restoreState(target, state);
  }

  /**
   * This factory is neither an activity nor a fragment, so it has no Intent or arguments of its
   * own, and the caller supplies the Bundle to read from.
   */
  public static void inject(GridCustomBtnViewsFactory target, Bundle data) {
    GridCustomBtnViewsFactoryBundler.Parser parser = GridCustomBtnViewsFactoryBundler.parse(data);
    // When the parser reports no data, into() is skipped and every field keeps the value it
    // already held.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static GridCustomBtnViewsFactoryBundler.Builder gridCustomBtnViewsFactory() {
    return GridCustomBtnViewsFactoryBundler.build();
  }

  public static Bundle saveState(GridCustomBtnViewsFactory target, Bundle state) {
    return GridCustomBtnViewsFactoryBundler.saveState(target, state);
  }

  public static void restoreState(GridCustomBtnViewsFactory target, Bundle state) {
    GridCustomBtnViewsFactoryBundler.restoreState(target, state);
  }

  public static void inject(AddWorkSheetActivity target) {
    AddWorkSheetActivityBundler.Parser parser = AddWorkSheetActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This takes the same Class and String pair as kcSelectPicActivity, but it sets them through
   * mClass and mId rather than fromClass and fromId.
   */
  public static AddWorkSheetActivityBundler.Builder addWorkSheetActivity(Class mClass, String mId) {
    return AddWorkSheetActivityBundler.build()
        .mClass(mClass)
        .mId(mId);
  }

  public static Bundle saveState(AddWorkSheetActivity target, Bundle state) {
    return AddWorkSheetActivityBundler.saveState(target, state);
  }

  public static void restoreState(AddWorkSheetActivity target, Bundle state) {
    AddWorkSheetActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectTimeZoneActivity target) {
    SelectTimeZoneActivityBundler.Parser parser = SelectTimeZoneActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The selected zone is passed to the builder as given and may be null as far as this method is
   * concerned.
   */
  public static SelectTimeZoneActivityBundler.Builder selectTimeZoneActivity(
      LocalTimeZone mSelectedTimeZone) {
    return SelectTimeZoneActivityBundler.build()
        .mSelectedTimeZone(mSelectedTimeZone);
  }

  public static Bundle saveState(SelectTimeZoneActivity target, Bundle state) {
    return SelectTimeZoneActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectTimeZoneActivity target, Bundle state) {
    SelectTimeZoneActivityBundler.restoreState(target, state);
  }

  /**
   * A Service has no getIntent(), so the caller passes in the Intent it was started with. The
   * fields are filled from that Intent on each call, not once per service instance.
   */
  public static void inject(YouzanIntentService target, Intent data) {
    YouzanIntentServiceBundler.Parser parser = YouzanIntentServiceBundler.parse(data);
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The service builder sets only the CurUser. The matching inject takes the Intent explicitly
   * instead of reading one from the target.
   */
  public static YouzanIntentServiceBundler.Builder youzanIntentService(CurUser mCurUser) {
    return YouzanIntentServiceBundler.build()
        .mCurUser(mCurUser);
  }

  public static Bundle saveState(YouzanIntentService target, Bundle state) {
    return YouzanIntentServiceBundler.saveState(target, state);
  }

  public static void restoreState(YouzanIntentService target, Bundle state) {
    YouzanIntentServiceBundler.restoreState(target, state);
  }

  public static void inject(LoginCertifyActivity target) {
    LoginCertifyActivityBundler.Parser parser = LoginCertifyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static LoginCertifyActivityBundler.Builder loginCertifyActivity() {
    return LoginCertifyActivityBundler.build();
  }

  public static Bundle saveState(LoginCertifyActivity target, Bundle state) {
    return LoginCertifyActivityBundler.saveState(target, state);
  }

  public static void restoreState(LoginCertifyActivity target, Bundle state) {
    LoginCertifyActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetCommentFragment target) {
    WorkSheetCommentFragmentBundler.Parser parser = WorkSheetCommentFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mSourceId is set before the members list, and both are forwarded unchanged.
   */
  public static WorkSheetCommentFragmentBundler.Builder workSheetCommentFragment(String mSourceId,
      ArrayList<Contact> mMembers) {
    return WorkSheetCommentFragmentBundler.build()
        .mSourceId(mSourceId)
        .mMembers(mMembers);
  }

  public static Bundle saveState(WorkSheetCommentFragment target, Bundle state) {
    return WorkSheetCommentFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetCommentFragment target, Bundle state) {
    WorkSheetCommentFragmentBundler.restoreState(target, state);
  }

  public static void inject(CustomPageShareActivity target) {
    CustomPageShareActivityBundler.Parser parser = CustomPageShareActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Seven values are forwarded in declaration order. mCanEditStatus is a primitive, so it is
   * always set, while the reference arguments are passed on even when null.
   */
  public static CustomPageShareActivityBundler.Builder customPageShareActivity(Class mClass,
      String mId, String mPageId, String mChartId, CustomPageShareEntity mCustomPageShareEntity,
      boolean mCanEditStatus, String mShareTitle) {
    return CustomPageShareActivityBundler.build()
        .mClass(mClass)
        .mId(mId)
        .mPageId(mPageId)
        .mChartId(mChartId)
        .mCustomPageShareEntity(mCustomPageShareEntity)
        .mCanEditStatus(mCanEditStatus)
        .mShareTitle(mShareTitle);
  }

  public static Bundle saveState(CustomPageShareActivity target, Bundle state) {
    return CustomPageShareActivityBundler.saveState(target, state);
  }

  public static void restoreState(CustomPageShareActivity target, Bundle state) {
    CustomPageShareActivityBundler.restoreState(target, state);
  }

  public static void inject(ProjectCustomConfigActivity target) {
    ProjectCustomConfigActivityBundler.Parser parser = ProjectCustomConfigActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mTemplateScope is a primitive boolean, so it always reaches the builder with a definite value.
   */
  public static ProjectCustomConfigActivityBundler.Builder projectCustomConfigActivity(
      String mFolderId, boolean mTemplateScope) {
    return ProjectCustomConfigActivityBundler.build()
        .mFolderId(mFolderId)
        .mTemplateScope(mTemplateScope);
  }

  public static Bundle saveState(ProjectCustomConfigActivity target, Bundle state) {
    return ProjectCustomConfigActivityBundler.saveState(target, state);
  }

  public static void restoreState(ProjectCustomConfigActivity target, Bundle state) {
    ProjectCustomConfigActivityBundler.restoreState(target, state);
  }

  public static void inject(QRCodeScannerActivity target) {
    QRCodeScannerActivityBundler.Parser parser = QRCodeScannerActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static QRCodeScannerActivityBundler.Builder qRCodeScannerActivity() {
    return QRCodeScannerActivityBundler.build();
  }

  public static Bundle saveState(QRCodeScannerActivity target, Bundle state) {
    return QRCodeScannerActivityBundler.saveState(target, state);
  }

  public static void restoreState(QRCodeScannerActivity target, Bundle state) {
    QRCodeScannerActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectAreaFragment target) {
    SelectAreaFragmentBundler.Parser parser = SelectAreaFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mSelectType and mCurrentType are adjacent int parameters, so swapping them at a call site
   * still compiles.
   */
  public static SelectAreaFragmentBundler.Builder selectAreaFragment(int mSelectType,
      int mCurrentType, Class mClass, String mRowId) {
    return SelectAreaFragmentBundler.build()
        .mSelectType(mSelectType)
        .mCurrentType(mCurrentType)
        .mClass(mClass)
        .mRowId(mRowId);
  }

  public static Bundle saveState(SelectAreaFragment target, Bundle state) {
    return SelectAreaFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectAreaFragment target, Bundle state) {
    SelectAreaFragmentBundler.restoreState(target, state);
  }

  public static void inject(KnowledgeActivity target) {
    KnowledgeActivityBundler.Parser parser = KnowledgeActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static KnowledgeActivityBundler.Builder knowledgeActivity() {
    return KnowledgeActivityBundler.build();
  }

  public static Bundle saveState(KnowledgeActivity target, Bundle state) {
    return KnowledgeActivityBundler.saveState(target, state);
  }

  public static void restoreState(KnowledgeActivity target, Bundle state) {
    KnowledgeActivityBundler.restoreState(target, state);
  }

  /**
   * Fragment arguments here come from getArguments(), the same as for the other fragment targets.
   */
  public static void inject(NewWorkSheetViewRecordListFragment target) {
    NewWorkSheetViewRecordListFragmentBundler.Parser parser = NewWorkSheetViewRecordListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Three of these arguments are model objects and one is a list of permissions. None of them is
   * checked or copied in this method.
   */
  public static NewWorkSheetViewRecordListFragmentBundler.Builder newWorkSheetViewRecordListFragment(
      String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView,
      ArrayList<WorkSheetControlPermission> mControlPermissions, boolean isAppExpire) {
    return NewWorkSheetViewRecordListFragmentBundler.build()
        .mAppId(mAppId)
        .mAppWorkSheet(mAppWorkSheet)
        .mWorkSheetView(mWorkSheetView)
        .mControlPermissions(mControlPermissions)
        .isAppExpire(isAppExpire);
  }

  public static Bundle saveState(NewWorkSheetViewRecordListFragment target, Bundle state) {
    return NewWorkSheetViewRecordListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(NewWorkSheetViewRecordListFragment target, Bundle state) {
    NewWorkSheetViewRecordListFragmentBundler.restoreState(target, state);
  }

  public static void inject(AddDelagtionOriganSelectorFragment target) {
    AddDelagtionOriganSelectorFragmentBundler.Parser parser = AddDelagtionOriganSelectorFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The list is typed ArrayList<Company> even though the parameter is named mCanSelectControls. It
   * is forwarded unchanged.
   */
  public static AddDelagtionOriganSelectorFragmentBundler.Builder addDelagtionOriganSelectorFragment(
      ArrayList<Company> mCanSelectControls) {
    return AddDelagtionOriganSelectorFragmentBundler.build()
        .mCanSelectControls(mCanSelectControls);
  }

  public static Bundle saveState(AddDelagtionOriganSelectorFragment target, Bundle state) {
    return AddDelagtionOriganSelectorFragmentBundler.saveState(target, state);
  }

  public static void restoreState(AddDelagtionOriganSelectorFragment target, Bundle state) {
    AddDelagtionOriganSelectorFragmentBundler.restoreState(target, state);
  }

}
