/*
 * Carries the launch values of a WorkSheetRecordDetailFragment through a Bundle in both
 * directions. A caller gets a Builder from build() and sets any subset of values. It then either
 * takes the Bundle from bundle() or a ready fragment from create(), which attaches that Bundle as
 * the fragment's arguments. On the reading side, parse wraps a Bundle, possibly null, in a Parser
 * whose has checks and getters look up the same Keys strings, and into copies each present value
 * onto the matching fragment field. Between the Builder's boxed fields and the Parser's presence
 * checks, a value that was never set leaves the fragment's own field value in place.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.workflow.WorkflowFormProperties;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Moves the launch values of WorkSheetRecordDetailFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetRecordDetailFragmentBundler {
  /**
   * Passed as the last argument to Utils.silentCast in Parser.mClass; no other member here reads
   * it.
   */
  public static final String TAG = "WorkSheetRecordDetailFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    /**
     * Builder.bundle writes and every Parser method reads through these constants rather than
     * literals, so a key changed here changes both sides at once. The strings must stay distinct,
     * because two constants with the same text would make the later put in bundle() replace the
     * earlier value, and both readers would then see it.
     */
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_GET_TYPE = "m_get_type";
    String M_SHEET_RECORD_TYPE = "m_sheet_record_type";
    String M_PROJECT_ID = "m_project_id";
    String M_ROW_ID = "m_row_id";
    /**
     * Unlike its neighbours this key has no m_ prefix, following the field name isFromHistoryList;
     * lookups go by the exact string, so its spelling must be kept as written.
     */
    String IS_FROM_HISTORY_LIST = "is_from_history_list";
    String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
    String M_SOURCE_ID = "m_source_id";
    String M_CLASS = "m_class";
    String M_RELEVANCE_WORK_SHEET_ID = "m_relevance_work_sheet_id";
    String M_RELEVANCE_SOURCE_CONTROL_ID = "m_relevance_source_control_id";
    String M_INTO_COMMENT_ACTIVITY = "m_into_comment_activity";
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_WORK_SHEET_ROW_BTN = "m_work_sheet_row_btn";
    String M_BTN_ID = "m_btn_id";
    String M_REVERSE_RELEVANCE_ROW_ID = "m_reverse_relevance_row_id";
    String M_SHOW_CONTINUE_CREATE = "m_show_continue_create";
    String M_AUTO_COUNT = "m_auto_count";
    String M_SOURCE_WORK_SHEET_ID = "m_source_work_sheet_id";
    String M_IS_ADD_SUN_RELEVANCE = "m_is_add_sun_relevance";
    String M_SUN_RELEVANCE_CONTROL_NAME = "m_sun_relevance_control_name";
    String M_NEED_UPLOAD_SUN_RELEVANCE = "m_need_upload_sun_relevance";
    String M_MASTER_ROW_ID = "m_master_row_id";
    String M_MASTER_CONTROL_ID = "m_master_control_id";
    String M_UPDATE_SUN_ROW_POSITION = "m_update_sun_row_position";
    String M_SUN_ROW_TITLE = "m_sun_row_title";
    String M_HAS_EDIT_SUN_ROW_PERMISSION = "m_has_edit_sun_row_permission";
    String M_MASTER_RECORD = "m_master_record";
    String M_SUN_ROW_ID = "m_sun_row_id";
    String M_SHARED_URL = "m_shared_url";
    /**
     * Stored with putLong and read with getLong; writing it as any other Bundle type would make
     * the Parser fall back to the caller's default.
     */
    String M_CALENDAR_TIME_IN_MILLIS = "m_calendar_time_in_millis";
    String M_CAN_SCROLL_TO_NEXT_ROW = "m_can_scroll_to_next_row";
    /**
     * The only key holding a list of strings; it is paired with putStringArrayList and
     * getStringArrayList.
     */
    String M_NEXT_ROW_IDS = "m_next_row_ids";
    String M_NEED_HANDLE_CREATE_SETTING = "m_need_handle_create_setting";
    String M_USE_LAST_CONTENT = "m_use_last_content";
    String M_USE_LAST_CONTENT_TYPE = "m_use_last_content_type";
    String M_NEED_CHECK_SUN_ROW_LOCK = "m_need_check_sun_row_lock";
    String M_IS_ADD_SINGLE_RELEVANCE = "m_is_add_single_relevance";
    String M_IS_PARENT_FROM_WORK_FLOW = "m_is_parent_from_work_flow";
    String M_REMARK_STRING = "m_remark_string";
    String M_DISCUSSION_ID = "m_discussion_id";
    String M_WORK_ID = "m_work_id";
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORK_FLOW_FINISH = "m_work_flow_finish";
    /**
     * Holds a list of Parcelable values, written by putParcelableArrayList and read by
     * getParcelableArrayList.
     */
    String M_WORKFLOW_FORM_PROPERTIES = "m_workflow_form_properties";
  }

  /**
   * Each call returns a new Builder with every field null, so values set on one builder never
   * carry over into another.
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * A null bundle is allowed. The Parser then reports every has check as false, returns null from
   * object getters and returns the caller's default from primitive getters. Passing the
   * getArguments() of a fragment made by create() reads back what bundle() wrote.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorkSheetRecordDetailFragment target, Bundle state) {
    // A non-null state comes back as the same object with nothing added, and target is never read.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetRecordDetailFragment target, Bundle state) {
  }

  /**
   * Keeps a reference to one Bundle and reads it lazily, so each getter sees the Bundle's contents
   * at the moment it is called rather than at the moment parse ran.
   */
  public static class Parser {
    /**
     * May be null; every accessor below goes through isNull or a has check before touching it.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * The single null guard that the has checks and getters are built on.
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Reports presence, not value: an absent key and a null bundle both give false, and into uses
     * this to decide whether to touch the field at all.
     */
    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    /**
     * Returns null both when the bundle is null and when the key is absent, so a caller that must
     * tell those cases apart, or tell an unset value from a stored one, needs hasMWorkSheetId
     * first.
     */
    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMGetType() {
      return !isNull() && bundle.containsKey(Keys.M_GET_TYPE);
    }

    /**
     * The default comes back when the bundle is null, when the key is absent, and, by the
     * platform's getInt behaviour, when the key holds something that is not an int. For example, a
     * bundle with m_get_type set to 4 returns 4 whatever default is passed, while an empty bundle
     * returns the default.
     */
    public int mGetType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
    }

    public boolean hasMSheetRecordType() {
      return !isNull() && bundle.containsKey(Keys.M_SHEET_RECORD_TYPE);
    }

    /**
     * Same rule as mGetType: the caller's default stands in whenever no int is stored under this
     * key.
     */
    public int mSheetRecordType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_SHEET_RECORD_TYPE, defaultValue);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasIsFromHistoryList() {
      return !isNull() && bundle.containsKey(Keys.IS_FROM_HISTORY_LIST);
    }

    /**
     * For booleans the default matters, because without hasIsFromHistoryList a caller cannot tell
     * a stored value equal to the default from a missing key.
     */
    public boolean isFromHistoryList(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.IS_FROM_HISTORY_LIST, defaultValue);
    }

    public boolean hasMWorksheetTemplateEntity() {
      return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    /**
     * The stored Parcelable is returned as a WorksheetTemplateEntity; the Builder only ever puts a
     * WorksheetTemplateEntity under this key, which keeps that return type consistent.
     */
    public WorksheetTemplateEntity mWorksheetTemplateEntity() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    public boolean hasMSourceId() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
    }

    public String mSourceId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SOURCE_ID);
    }

    /**
     * mClass calls this check itself, so for this key the has check and the getter agree on when
     * null is returned.
     */
    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Guards with hasMClass instead of isNull, so getSerializable runs only when the key exists,
     * and a missing key returns null directly. The read value goes to Utils.silentCast together
     * with the field name, the type name java.lang.Class, a null fallback and TAG, and that call's
     * result is returned as is.
     */
    public Class mClass() {
      if (hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      }
      return null;
    }

    public boolean hasMRelevanceWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public String mRelevanceWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public boolean hasMRelevanceSourceControlId() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public String mRelevanceSourceControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public boolean hasMIntoCommentActivity() {
      return !isNull() && bundle.containsKey(Keys.M_INTO_COMMENT_ACTIVITY);
    }

    public boolean mIntoCommentActivity(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_INTO_COMMENT_ACTIVITY, defaultValue);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    /**
     * Read the same way as the template entity; the Builder only stores a WorkSheetView under this
     * key.
     */
    public WorkSheetView mWorkSheetView() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }

    public boolean hasMWorkSheetRowBtn() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ROW_BTN);
    }

    public WorkSheetRowBtn mWorkSheetRowBtn() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORK_SHEET_ROW_BTN);
    }

    public boolean hasMBtnId() {
      return !isNull() && bundle.containsKey(Keys.M_BTN_ID);
    }

    public String mBtnId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_BTN_ID);
    }

    public boolean hasMReverseRelevanceRowId() {
      return !isNull() && bundle.containsKey(Keys.M_REVERSE_RELEVANCE_ROW_ID);
    }

    public String mReverseRelevanceRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_REVERSE_RELEVANCE_ROW_ID);
    }

    public boolean hasMShowContinueCreate() {
      return !isNull() && bundle.containsKey(Keys.M_SHOW_CONTINUE_CREATE);
    }

    public boolean mShowContinueCreate(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_SHOW_CONTINUE_CREATE, defaultValue);
    }

    /**
     * True even when the stored count is 0, because presence is tested with containsKey, not by
     * the value.
     */
    public boolean hasMAutoCount() {
      return !isNull() && bundle.containsKey(Keys.M_AUTO_COUNT);
    }

    /**
     * Returns the stored int when present; for example, a Builder that called mAutoCount(0) still
     * writes the key, so this returns 0 rather than the default.
     */
    public int mAutoCount(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_AUTO_COUNT, defaultValue);
    }

    public boolean hasMSourceWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_WORK_SHEET_ID);
    }

    public String mSourceWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SOURCE_WORK_SHEET_ID);
    }

    public boolean hasMIsAddSunRelevance() {
      return !isNull() && bundle.containsKey(Keys.M_IS_ADD_SUN_RELEVANCE);
    }

    public boolean mIsAddSunRelevance(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_ADD_SUN_RELEVANCE, defaultValue);
    }

    public boolean hasMSunRelevanceControlName() {
      return !isNull() && bundle.containsKey(Keys.M_SUN_RELEVANCE_CONTROL_NAME);
    }

    public String mSunRelevanceControlName() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SUN_RELEVANCE_CONTROL_NAME);
    }

    public boolean hasMNeedUploadSunRelevance() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_UPLOAD_SUN_RELEVANCE);
    }

    public boolean mNeedUploadSunRelevance(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_NEED_UPLOAD_SUN_RELEVANCE, defaultValue);
    }

    public boolean hasMMasterRowId() {
      return !isNull() && bundle.containsKey(Keys.M_MASTER_ROW_ID);
    }

    public String mMasterRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_MASTER_ROW_ID);
    }

    public boolean hasMMasterControlId() {
      return !isNull() && bundle.containsKey(Keys.M_MASTER_CONTROL_ID);
    }

    public String mMasterControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_MASTER_CONTROL_ID);
    }

    public boolean hasMUpdateSunRowPosition() {
      return !isNull() && bundle.containsKey(Keys.M_UPDATE_SUN_ROW_POSITION);
    }

    public int mUpdateSunRowPosition(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_UPDATE_SUN_ROW_POSITION, defaultValue);
    }

    public boolean hasMSunRowTitle() {
      return !isNull() && bundle.containsKey(Keys.M_SUN_ROW_TITLE);
    }

    public String mSunRowTitle() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SUN_ROW_TITLE);
    }

    public boolean hasMHasEditSunRowPermission() {
      return !isNull() && bundle.containsKey(Keys.M_HAS_EDIT_SUN_ROW_PERMISSION);
    }

    public boolean mHasEditSunRowPermission(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_HAS_EDIT_SUN_ROW_PERMISSION, defaultValue);
    }

    public boolean hasMMasterRecord() {
      return !isNull() && bundle.containsKey(Keys.M_MASTER_RECORD);
    }

    /**
     * Returns the AddRowMasterRecord that bundle() put under this key, or null when the bundle or
     * the key is missing.
     */
    public AddRowMasterRecord mMasterRecord() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_MASTER_RECORD);
    }

    public boolean hasMSunRowId() {
      return !isNull() && bundle.containsKey(Keys.M_SUN_ROW_ID);
    }

    public String mSunRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SUN_ROW_ID);
    }

    public boolean hasMSharedUrl() {
      return !isNull() && bundle.containsKey(Keys.M_SHARED_URL);
    }

    public String mSharedUrl() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SHARED_URL);
    }

    /**
     * True whenever the key exists; a stored value of 0 still counts as present.
     */
    public boolean hasMCalendarTimeInMillis() {
      return !isNull() && bundle.containsKey(Keys.M_CALENDAR_TIME_IN_MILLIS);
    }

    /**
     * The only long value here; the default is returned when no long is stored, for example when
     * the bundle is null.
     */
    public long mCalendarTimeInMillis(long defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getLong(Keys.M_CALENDAR_TIME_IN_MILLIS, defaultValue);
    }

    public boolean hasMCanScrollToNextRow() {
      return !isNull() && bundle.containsKey(Keys.M_CAN_SCROLL_TO_NEXT_ROW);
    }

    public boolean mCanScrollToNextRow(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_CAN_SCROLL_TO_NEXT_ROW, defaultValue);
    }

    public boolean hasMNextRowIds() {
      return !isNull() && bundle.containsKey(Keys.M_NEXT_ROW_IDS);
    }

    /**
     * Returns the list object the Bundle holds for this key, or null when the key is absent or the
     * bundle is null.
     */
    public ArrayList<String> mNextRowIds() {
      if (isNull()) {
        return null;
      }
      return bundle.getStringArrayList(Keys.M_NEXT_ROW_IDS);
    }

    public boolean hasMNeedHandleCreateSetting() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_HANDLE_CREATE_SETTING);
    }

    public boolean mNeedHandleCreateSetting(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_NEED_HANDLE_CREATE_SETTING, defaultValue);
    }

    public boolean hasMUseLastContent() {
      return !isNull() && bundle.containsKey(Keys.M_USE_LAST_CONTENT);
    }

    public boolean mUseLastContent(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_USE_LAST_CONTENT, defaultValue);
    }

    public boolean hasMUseLastContentType() {
      return !isNull() && bundle.containsKey(Keys.M_USE_LAST_CONTENT_TYPE);
    }

    public int mUseLastContentType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_USE_LAST_CONTENT_TYPE, defaultValue);
    }

    public boolean hasMNeedCheckSunRowLock() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_CHECK_SUN_ROW_LOCK);
    }

    public boolean mNeedCheckSunRowLock(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_NEED_CHECK_SUN_ROW_LOCK, defaultValue);
    }

    public boolean hasMIsAddSingleRelevance() {
      return !isNull() && bundle.containsKey(Keys.M_IS_ADD_SINGLE_RELEVANCE);
    }

    public boolean mIsAddSingleRelevance(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_ADD_SINGLE_RELEVANCE, defaultValue);
    }

    public boolean hasMIsParentFromWorkFlow() {
      return !isNull() && bundle.containsKey(Keys.M_IS_PARENT_FROM_WORK_FLOW);
    }

    public boolean mIsParentFromWorkFlow(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_PARENT_FROM_WORK_FLOW, defaultValue);
    }

    public boolean hasMRemarkString() {
      return !isNull() && bundle.containsKey(Keys.M_REMARK_STRING);
    }

    public String mRemarkString() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_REMARK_STRING);
    }

    public boolean hasMDiscussionId() {
      return !isNull() && bundle.containsKey(Keys.M_DISCUSSION_ID);
    }

    public String mDiscussionId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_DISCUSSION_ID);
    }

    public boolean hasMWorkId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_ID);
    }

    public String mWorkId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_ID);
    }

    public boolean hasMInstanceId() {
      return !isNull() && bundle.containsKey(Keys.M_INSTANCE_ID);
    }

    public String mInstanceId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_INSTANCE_ID);
    }

    public boolean hasMWorkFlowFinish() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_FLOW_FINISH);
    }

    public boolean mWorkFlowFinish(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_WORK_FLOW_FINISH, defaultValue);
    }

    public boolean hasMWorkflowFormProperties() {
      return !isNull() && bundle.containsKey(Keys.M_WORKFLOW_FORM_PROPERTIES);
    }

    /**
     * Returns the Parcelable list stored under this key with WorkflowFormProperties elements, or
     * null when it is absent.
     */
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_WORKFLOW_FORM_PROPERTIES);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetRecordDetailFragment target) {
      // Object fields take the getter's result directly. Primitive fields pass their current value
      // as the getter's default, which matters only when a key is present but holds another type.
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMGetType()) {
        // Passing the field itself as the default means a present key holding a non-int leaves the
        // field unchanged. With mGetType already 2, a stored int 5 sets it to 5, while an entry of
        // another type keeps 2.
        target.mGetType = mGetType(target.mGetType);
      }
      if (hasMSheetRecordType()) {
        target.mSheetRecordType = mSheetRecordType(target.mSheetRecordType);
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasIsFromHistoryList()) {
        // For a boolean, a stored false does overwrite a true field, because the key is present;
        // only an absent key preserves the field.
        target.isFromHistoryList = isFromHistoryList(target.isFromHistoryList);
      }
      if (hasMWorksheetTemplateEntity()) {
        target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
      }
      if (hasMSourceId()) {
        target.mSourceId = mSourceId();
      }
      // Assigns whatever mClass returns, and that value has already passed through
      // Utils.silentCast.
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMRelevanceWorkSheetId()) {
        target.mRelevanceWorkSheetId = mRelevanceWorkSheetId();
      }
      if (hasMRelevanceSourceControlId()) {
        target.mRelevanceSourceControlId = mRelevanceSourceControlId();
      }
      if (hasMIntoCommentActivity()) {
        target.mIntoCommentActivity = mIntoCommentActivity(target.mIntoCommentActivity);
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMWorkSheetView()) {
        target.mWorkSheetView = mWorkSheetView();
      }
      if (hasMWorkSheetRowBtn()) {
        target.mWorkSheetRowBtn = mWorkSheetRowBtn();
      }
      if (hasMBtnId()) {
        target.mBtnId = mBtnId();
      }
      if (hasMReverseRelevanceRowId()) {
        target.mReverseRelevanceRowId = mReverseRelevanceRowId();
      }
      if (hasMShowContinueCreate()) {
        target.mShowContinueCreate = mShowContinueCreate(target.mShowContinueCreate);
      }
      if (hasMAutoCount()) {
        target.mAutoCount = mAutoCount(target.mAutoCount);
      }
      if (hasMSourceWorkSheetId()) {
        target.mSourceWorkSheetId = mSourceWorkSheetId();
      }
      if (hasMIsAddSunRelevance()) {
        target.mIsAddSunRelevance = mIsAddSunRelevance(target.mIsAddSunRelevance);
      }
      if (hasMSunRelevanceControlName()) {
        target.mSunRelevanceControlName = mSunRelevanceControlName();
      }
      if (hasMNeedUploadSunRelevance()) {
        target.mNeedUploadSunRelevance = mNeedUploadSunRelevance(target.mNeedUploadSunRelevance);
      }
      if (hasMMasterRowId()) {
        target.mMasterRowId = mMasterRowId();
      }
      if (hasMMasterControlId()) {
        target.mMasterControlId = mMasterControlId();
      }
      if (hasMUpdateSunRowPosition()) {
        target.mUpdateSunRowPosition = mUpdateSunRowPosition(target.mUpdateSunRowPosition);
      }
      if (hasMSunRowTitle()) {
        target.mSunRowTitle = mSunRowTitle();
      }
      if (hasMHasEditSunRowPermission()) {
        target.mHasEditSunRowPermission = mHasEditSunRowPermission(target.mHasEditSunRowPermission);
      }
      if (hasMMasterRecord()) {
        target.mMasterRecord = mMasterRecord();
      }
      if (hasMSunRowId()) {
        target.mSunRowId = mSunRowId();
      }
      if (hasMSharedUrl()) {
        target.mSharedUrl = mSharedUrl();
      }
      if (hasMCalendarTimeInMillis()) {
        // The long field is copied under the same default rule: the current mCalendarTimeInMillis
        // is kept if no long is stored under the key.
        target.mCalendarTimeInMillis = mCalendarTimeInMillis(target.mCalendarTimeInMillis);
      }
      if (hasMCanScrollToNextRow()) {
        target.mCanScrollToNextRow = mCanScrollToNextRow(target.mCanScrollToNextRow);
      }
      if (hasMNextRowIds()) {
        // The field receives the list the Bundle returns; no new list is built here.
        target.mNextRowIds = mNextRowIds();
      }
      if (hasMNeedHandleCreateSetting()) {
        target.mNeedHandleCreateSetting = mNeedHandleCreateSetting(target.mNeedHandleCreateSetting);
      }
      if (hasMUseLastContent()) {
        target.mUseLastContent = mUseLastContent(target.mUseLastContent);
      }
      if (hasMUseLastContentType()) {
        target.mUseLastContentType = mUseLastContentType(target.mUseLastContentType);
      }
      if (hasMNeedCheckSunRowLock()) {
        target.mNeedCheckSunRowLock = mNeedCheckSunRowLock(target.mNeedCheckSunRowLock);
      }
      if (hasMIsAddSingleRelevance()) {
        target.mIsAddSingleRelevance = mIsAddSingleRelevance(target.mIsAddSingleRelevance);
      }
      if (hasMIsParentFromWorkFlow()) {
        target.mIsParentFromWorkFlow = mIsParentFromWorkFlow(target.mIsParentFromWorkFlow);
      }
      if (hasMRemarkString()) {
        target.mRemarkString = mRemarkString();
      }
      if (hasMDiscussionId()) {
        target.mDiscussionId = mDiscussionId();
      }
      if (hasMWorkId()) {
        target.mWorkId = mWorkId();
      }
      if (hasMInstanceId()) {
        target.mInstanceId = mInstanceId();
      }
      if (hasMWorkFlowFinish()) {
        target.mWorkFlowFinish = mWorkFlowFinish(target.mWorkFlowFinish);
      }
      if (hasMWorkflowFormProperties()) {
        // Last assignment. Each block writes a different field and reads only the Bundle, so the
        // order of these blocks does not affect the outcome.
        target.mWorkflowFormProperties = mWorkflowFormProperties();
      }
    }
  }

  /**
   * Every field is a boxed type or reference that starts null, and null means not set. As a result
   * the Bundle from bundle() holds exactly the keys whose fields are non-null when it is called.
   */
  public static class Builder {
    private String mWorkSheetId;

    /**
     * Integer rather than int, so that an unset value can be told apart from 0; once mGetType(int)
     * is called the field is non-null and the key is always written.
     */
    private Integer mGetType;

    private Integer mSheetRecordType;

    private String mProjectId;

    private String mRowId;

    /**
     * Boolean for the same reason: a setter that was never called leaves null and no key, while
     * isFromHistoryList(false) still writes false.
     */
    private Boolean isFromHistoryList;

    private WorksheetTemplateEntity mWorksheetTemplateEntity;

    private String mSourceId;

    /**
     * A Class object, written with putSerializable since Class implements Serializable.
     */
    private Class mClass;

    private String mRelevanceWorkSheetId;

    private String mRelevanceSourceControlId;

    private Boolean mIntoCommentActivity;

    private String mAppId;

    private WorkSheetView mWorkSheetView;

    private WorkSheetRowBtn mWorkSheetRowBtn;

    private String mBtnId;

    private String mReverseRelevanceRowId;

    private Boolean mShowContinueCreate;

    private Integer mAutoCount;

    private String mSourceWorkSheetId;

    private Boolean mIsAddSunRelevance;

    private String mSunRelevanceControlName;

    private Boolean mNeedUploadSunRelevance;

    private String mMasterRowId;

    private String mMasterControlId;

    private Integer mUpdateSunRowPosition;

    private String mSunRowTitle;

    private Boolean mHasEditSunRowPermission;

    private AddRowMasterRecord mMasterRecord;

    private String mSunRowId;

    private String mSharedUrl;

    /**
     * Long, so that 0 can still be sent as a real value distinct from not set.
     */
    private Long mCalendarTimeInMillis;

    private Boolean mCanScrollToNextRow;

    /**
     * Holds the caller's list itself, so edits made to that list before bundle() is called appear
     * in the Bundle.
     */
    private ArrayList<String> mNextRowIds;

    private Boolean mNeedHandleCreateSetting;

    private Boolean mUseLastContent;

    private Integer mUseLastContentType;

    private Boolean mNeedCheckSunRowLock;

    private Boolean mIsAddSingleRelevance;

    private Boolean mIsParentFromWorkFlow;

    private String mRemarkString;

    private String mDiscussionId;

    private String mWorkId;

    private String mInstanceId;

    private Boolean mWorkFlowFinish;

    private ArrayList<WorkflowFormProperties> mWorkflowFormProperties;

    /**
     * Private, so build() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Setters for object values accept null, which clears a value set by an earlier call because
     * bundle() skips null fields. Each setter returns this, so calls can be chained.
     */
    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    /**
     * Takes a primitive int, so after this call the field cannot be returned to unset on this
     * Builder.
     */
    public Builder mGetType(int mGetType) {
      this.mGetType = mGetType;
      return this;
    }

    public Builder mSheetRecordType(int mSheetRecordType) {
      this.mSheetRecordType = mSheetRecordType;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    /**
     * The boolean setters behave like the int ones: false is stored and written as a real value.
     */
    public Builder isFromHistoryList(boolean isFromHistoryList) {
      this.isFromHistoryList = isFromHistoryList;
      return this;
    }

    public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity mWorksheetTemplateEntity) {
      this.mWorksheetTemplateEntity = mWorksheetTemplateEntity;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mRelevanceWorkSheetId(String mRelevanceWorkSheetId) {
      this.mRelevanceWorkSheetId = mRelevanceWorkSheetId;
      return this;
    }

    public Builder mRelevanceSourceControlId(String mRelevanceSourceControlId) {
      this.mRelevanceSourceControlId = mRelevanceSourceControlId;
      return this;
    }

    public Builder mIntoCommentActivity(boolean mIntoCommentActivity) {
      this.mIntoCommentActivity = mIntoCommentActivity;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Builder mWorkSheetRowBtn(WorkSheetRowBtn mWorkSheetRowBtn) {
      this.mWorkSheetRowBtn = mWorkSheetRowBtn;
      return this;
    }

    public Builder mBtnId(String mBtnId) {
      this.mBtnId = mBtnId;
      return this;
    }

    public Builder mReverseRelevanceRowId(String mReverseRelevanceRowId) {
      this.mReverseRelevanceRowId = mReverseRelevanceRowId;
      return this;
    }

    public Builder mShowContinueCreate(boolean mShowContinueCreate) {
      this.mShowContinueCreate = mShowContinueCreate;
      return this;
    }

    public Builder mAutoCount(int mAutoCount) {
      this.mAutoCount = mAutoCount;
      return this;
    }

    public Builder mSourceWorkSheetId(String mSourceWorkSheetId) {
      this.mSourceWorkSheetId = mSourceWorkSheetId;
      return this;
    }

    public Builder mIsAddSunRelevance(boolean mIsAddSunRelevance) {
      this.mIsAddSunRelevance = mIsAddSunRelevance;
      return this;
    }

    public Builder mSunRelevanceControlName(String mSunRelevanceControlName) {
      this.mSunRelevanceControlName = mSunRelevanceControlName;
      return this;
    }

    public Builder mNeedUploadSunRelevance(boolean mNeedUploadSunRelevance) {
      this.mNeedUploadSunRelevance = mNeedUploadSunRelevance;
      return this;
    }

    public Builder mMasterRowId(String mMasterRowId) {
      this.mMasterRowId = mMasterRowId;
      return this;
    }

    public Builder mMasterControlId(String mMasterControlId) {
      this.mMasterControlId = mMasterControlId;
      return this;
    }

    public Builder mUpdateSunRowPosition(int mUpdateSunRowPosition) {
      this.mUpdateSunRowPosition = mUpdateSunRowPosition;
      return this;
    }

    public Builder mSunRowTitle(String mSunRowTitle) {
      this.mSunRowTitle = mSunRowTitle;
      return this;
    }

    public Builder mHasEditSunRowPermission(boolean mHasEditSunRowPermission) {
      this.mHasEditSunRowPermission = mHasEditSunRowPermission;
      return this;
    }

    public Builder mMasterRecord(AddRowMasterRecord mMasterRecord) {
      this.mMasterRecord = mMasterRecord;
      return this;
    }

    public Builder mSunRowId(String mSunRowId) {
      this.mSunRowId = mSunRowId;
      return this;
    }

    public Builder mSharedUrl(String mSharedUrl) {
      this.mSharedUrl = mSharedUrl;
      return this;
    }

    /**
     * Accepts any long, including 0 and negative values, and all of them are written.
     */
    public Builder mCalendarTimeInMillis(long mCalendarTimeInMillis) {
      this.mCalendarTimeInMillis = mCalendarTimeInMillis;
      return this;
    }

    public Builder mCanScrollToNextRow(boolean mCanScrollToNextRow) {
      this.mCanScrollToNextRow = mCanScrollToNextRow;
      return this;
    }

    /**
     * The list reference is stored as given; null clears it.
     */
    public Builder mNextRowIds(ArrayList<String> mNextRowIds) {
      this.mNextRowIds = mNextRowIds;
      return this;
    }

    public Builder mNeedHandleCreateSetting(boolean mNeedHandleCreateSetting) {
      this.mNeedHandleCreateSetting = mNeedHandleCreateSetting;
      return this;
    }

    public Builder mUseLastContent(boolean mUseLastContent) {
      this.mUseLastContent = mUseLastContent;
      return this;
    }

    public Builder mUseLastContentType(int mUseLastContentType) {
      this.mUseLastContentType = mUseLastContentType;
      return this;
    }

    public Builder mNeedCheckSunRowLock(boolean mNeedCheckSunRowLock) {
      this.mNeedCheckSunRowLock = mNeedCheckSunRowLock;
      return this;
    }

    public Builder mIsAddSingleRelevance(boolean mIsAddSingleRelevance) {
      this.mIsAddSingleRelevance = mIsAddSingleRelevance;
      return this;
    }

    public Builder mIsParentFromWorkFlow(boolean mIsParentFromWorkFlow) {
      this.mIsParentFromWorkFlow = mIsParentFromWorkFlow;
      return this;
    }

    public Builder mRemarkString(String mRemarkString) {
      this.mRemarkString = mRemarkString;
      return this;
    }

    public Builder mDiscussionId(String mDiscussionId) {
      this.mDiscussionId = mDiscussionId;
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    public Builder mWorkFlowFinish(boolean mWorkFlowFinish) {
      this.mWorkFlowFinish = mWorkFlowFinish;
      return this;
    }

    /**
     * Like mNextRowIds, this keeps the caller's list reference until bundle() puts it in the
     * Bundle.
     */
    public Builder mWorkflowFormProperties(ArrayList<WorkflowFormProperties> mWorkflowFormProperties) {
      this.mWorkflowFormProperties = mWorkflowFormProperties;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      // A new Bundle on every call, so two calls give two separate Bundles holding the same
      // values. Later setter calls only replace the builder's fields and do not touch a Bundle
      // already returned.
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mGetType != null) {
        // The null check above ensures the Integer can be unboxed for putInt without a
        // NullPointerException.
        bundle.putInt(Keys.M_GET_TYPE, mGetType);
      }
      if (mSheetRecordType != null) {
        bundle.putInt(Keys.M_SHEET_RECORD_TYPE, mSheetRecordType);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if (isFromHistoryList != null) {
        // putBoolean writes false as well as true, which is what the Parser's presence check
        // relies on.
        bundle.putBoolean(Keys.IS_FROM_HISTORY_LIST, isFromHistoryList);
      }
      if (mWorksheetTemplateEntity != null) {
        bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
      }
      if (mSourceId != null) {
        bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      }
      if (mClass != null) {
        // Class is Serializable, which is why it goes in through putSerializable and comes back
        // through getSerializable in Parser.mClass.
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mRelevanceWorkSheetId != null) {
        bundle.putString(Keys.M_RELEVANCE_WORK_SHEET_ID, mRelevanceWorkSheetId);
      }
      if (mRelevanceSourceControlId != null) {
        bundle.putString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID, mRelevanceSourceControlId);
      }
      if (mIntoCommentActivity != null) {
        bundle.putBoolean(Keys.M_INTO_COMMENT_ACTIVITY, mIntoCommentActivity);
      }
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      if (mWorkSheetRowBtn != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_ROW_BTN, mWorkSheetRowBtn);
      }
      if (mBtnId != null) {
        bundle.putString(Keys.M_BTN_ID, mBtnId);
      }
      if (mReverseRelevanceRowId != null) {
        bundle.putString(Keys.M_REVERSE_RELEVANCE_ROW_ID, mReverseRelevanceRowId);
      }
      if (mShowContinueCreate != null) {
        bundle.putBoolean(Keys.M_SHOW_CONTINUE_CREATE, mShowContinueCreate);
      }
      if (mAutoCount != null) {
        // Written even when the count is 0 or negative, since only null is skipped.
        bundle.putInt(Keys.M_AUTO_COUNT, mAutoCount);
      }
      if (mSourceWorkSheetId != null) {
        bundle.putString(Keys.M_SOURCE_WORK_SHEET_ID, mSourceWorkSheetId);
      }
      if (mIsAddSunRelevance != null) {
        bundle.putBoolean(Keys.M_IS_ADD_SUN_RELEVANCE, mIsAddSunRelevance);
      }
      if (mSunRelevanceControlName != null) {
        bundle.putString(Keys.M_SUN_RELEVANCE_CONTROL_NAME, mSunRelevanceControlName);
      }
      if (mNeedUploadSunRelevance != null) {
        bundle.putBoolean(Keys.M_NEED_UPLOAD_SUN_RELEVANCE, mNeedUploadSunRelevance);
      }
      if (mMasterRowId != null) {
        bundle.putString(Keys.M_MASTER_ROW_ID, mMasterRowId);
      }
      if (mMasterControlId != null) {
        bundle.putString(Keys.M_MASTER_CONTROL_ID, mMasterControlId);
      }
      if (mUpdateSunRowPosition != null) {
        // Any int, including a negative one, is written, and the Parser returns it unchanged.
        bundle.putInt(Keys.M_UPDATE_SUN_ROW_POSITION, mUpdateSunRowPosition);
      }
      if (mSunRowTitle != null) {
        bundle.putString(Keys.M_SUN_ROW_TITLE, mSunRowTitle);
      }
      if (mHasEditSunRowPermission != null) {
        bundle.putBoolean(Keys.M_HAS_EDIT_SUN_ROW_PERMISSION, mHasEditSunRowPermission);
      }
      if (mMasterRecord != null) {
        bundle.putParcelable(Keys.M_MASTER_RECORD, mMasterRecord);
      }
      if (mSunRowId != null) {
        bundle.putString(Keys.M_SUN_ROW_ID, mSunRowId);
      }
      if (mSharedUrl != null) {
        bundle.putString(Keys.M_SHARED_URL, mSharedUrl);
      }
      if (mCalendarTimeInMillis != null) {
        // Unboxed for putLong; Parser.mCalendarTimeInMillis reads it back with getLong.
        bundle.putLong(Keys.M_CALENDAR_TIME_IN_MILLIS, mCalendarTimeInMillis);
      }
      if (mCanScrollToNextRow != null) {
        bundle.putBoolean(Keys.M_CAN_SCROLL_TO_NEXT_ROW, mCanScrollToNextRow);
      }
      if (mNextRowIds != null) {
        // The list is handed to the Bundle as is; it is not copied here.
        bundle.putStringArrayList(Keys.M_NEXT_ROW_IDS, mNextRowIds);
      }
      if (mNeedHandleCreateSetting != null) {
        bundle.putBoolean(Keys.M_NEED_HANDLE_CREATE_SETTING, mNeedHandleCreateSetting);
      }
      if (mUseLastContent != null) {
        bundle.putBoolean(Keys.M_USE_LAST_CONTENT, mUseLastContent);
      }
      if (mUseLastContentType != null) {
        bundle.putInt(Keys.M_USE_LAST_CONTENT_TYPE, mUseLastContentType);
      }
      if (mNeedCheckSunRowLock != null) {
        bundle.putBoolean(Keys.M_NEED_CHECK_SUN_ROW_LOCK, mNeedCheckSunRowLock);
      }
      if (mIsAddSingleRelevance != null) {
        bundle.putBoolean(Keys.M_IS_ADD_SINGLE_RELEVANCE, mIsAddSingleRelevance);
      }
      if (mIsParentFromWorkFlow != null) {
        bundle.putBoolean(Keys.M_IS_PARENT_FROM_WORK_FLOW, mIsParentFromWorkFlow);
      }
      if (mRemarkString != null) {
        bundle.putString(Keys.M_REMARK_STRING, mRemarkString);
      }
      if (mDiscussionId != null) {
        bundle.putString(Keys.M_DISCUSSION_ID, mDiscussionId);
      }
      if (mWorkId != null) {
        bundle.putString(Keys.M_WORK_ID, mWorkId);
      }
      if (mInstanceId != null) {
        bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      }
      if (mWorkFlowFinish != null) {
        bundle.putBoolean(Keys.M_WORK_FLOW_FINISH, mWorkFlowFinish);
      }
      if (mWorkflowFormProperties != null) {
        // Paired with getParcelableArrayList in the Parser under the same key.
        bundle.putParcelableArrayList(Keys.M_WORKFLOW_FORM_PROPERTIES, mWorkflowFormProperties);
      }
      // If no setter was called, or every value was cleared to null, this is an empty Bundle and
      // every has check on it returns false.
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetRecordDetailFragment create() {
      // Uses the fragment's no-argument constructor; all launch values travel in the arguments
      // instead of as constructor parameters.
      WorkSheetRecordDetailFragment fragment = new WorkSheetRecordDetailFragment();
      // Arguments are set on the new instance before it is returned, so it has them before any
      // transaction can add it. Each create() call also builds its own Bundle through bundle().
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
