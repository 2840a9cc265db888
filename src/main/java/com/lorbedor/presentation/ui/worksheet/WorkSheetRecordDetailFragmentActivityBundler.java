/*
 * Passes launch arguments to WorkSheetRecordDetailFragmentActivity through Intent extras and reads
 * them back on the other side. Builder collects optional values. bundle() writes each value that
 * was set under its Keys constant, intent() wraps that Bundle in an explicit Intent with flags,
 * and start() launches it with optional options and a transition. Parser wraps a Bundle or an
 * Intent's extras, offering has* checks and getters that fall back to null or a caller-supplied
 * default; into() copies only the present values onto the activity's fields. Writer and reader
 * share the Keys constants and must use the same Bundle type per key for a value to round-trip.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.AddRowMasterRecord;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Groups the key names, the writing side (Builder) and the reading side (Parser) with static entry
 * points. Instances of this outer class hold no state; everything goes through the static methods
 * or the nested classes.
 */
public class WorkSheetRecordDetailFragmentActivityBundler {
  /**
   * Passed to Utils.silentCast in Parser.mClass. That is the only place the code here reads it.
   */
  public static final String TAG = "WorkSheetRecordDetailFragmentActivityBundler";

  /**
   * Extra names shared by Builder.bundle() and the Parser accessors, so one constant links a
   * setter to its reader. The values must stay distinct. If two constants had the same string, the
   * later put in bundle() would overwrite the earlier one; for example, a shared value for
   * M_ROW_ID and M_SUN_ROW_ID would leave only mSunRowId in the Bundle, because it is written
   * later.
   */
  public interface Keys {
    /**
     * Written with putString and read with getString. Each key is stored and read through one
     * Bundle type, and changing the type on one side only breaks the round trip for that key.
     */
    String M_WORK_SHEET_ID = "m_work_sheet_id";

    String M_ROW_ID = "m_row_id";

    String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";

    String M_PROJECT_ID = "m_project_id";

    /**
     * Stored with putInt. Parser.mGetType reads it with getInt and a caller default, so a value of
     * another type under this key reads as that default.
     */
    String M_GET_TYPE = "m_get_type";

    String M_SHEET_RECORD_TYPE = "m_sheet_record_type";

    String M_SOURCE_ID = "m_source_id";

    /**
     * Holds a Class object, stored with putSerializable because Class implements Serializable. It
     * is the one key read back through Utils.silentCast instead of a typed Bundle getter.
     */
    String M_CLASS = "m_class";

    /**
     * Holds a Parcelable. Parser casts the getParcelable result to WorkSheetDetail, so only that
     * type may be stored under this key.
     */
    String M_WORK_SHEET_DETAIL = "m_work_sheet_detail";

    String IS_FROM_HISTORY_LIST = "is_from_history_list";

    String M_RELEVANCE_WORK_SHEET_ID = "m_relevance_work_sheet_id";

    String M_RELEVANCE_SOURCE_CONTROL_ID = "m_relevance_source_control_id";

    String M_INTO_COMMENT_ACTIVITY = "m_into_comment_activity";

    String M_APP_ID = "m_app_id";

    String M_WORK_SHEET_VIEW = "m_work_sheet_view";

    String M_WORK_SHEET_ROW_BTN = "m_work_sheet_row_btn";

    String M_REMARK_STRING = "m_remark_string";

    String M_BTN_ID = "m_btn_id";

    String M_REVERSE_RELEVANCE_ROW_ID = "m_reverse_relevance_row_id";

    String M_SHOW_CONTINUE_CREATE = "m_show_continue_create";

    String M_AUTO_COUNT = "m_auto_count";

    String M_SOURCE_WORK_SHEET_ID = "m_source_work_sheet_id";

    String M_IS_ADD_SUN_RELEVANCE = "m_is_add_sun_relevance";

    String M_SUN_ROW_ID = "m_sun_row_id";

    String M_IS_ADD_SINGLE_RELEVANCE = "m_is_add_single_relevance";

    String M_STAGE_CONTROL_ID = "m_stage_control_id";

    String M_SUN_RELEVANCE_CONTROL_NAME = "m_sun_relevance_control_name";

    String M_NEED_UPLOAD_SUN_RELEVANCE = "m_need_upload_sun_relevance";

    String M_MASTER_ROW_ID = "m_master_row_id";

    String M_MASTER_CONTROL_ID = "m_master_control_id";

    String M_UPDATE_SUN_ROW_POSITION = "m_update_sun_row_position";

    String M_SUN_ROW_TITLE = "m_sun_row_title";

    String M_HAS_EDIT_SUN_ROW_PERMISSION = "m_has_edit_sun_row_permission";

    String M_MASTER_RECORD = "m_master_record";

    String M_SHARED_URL = "m_shared_url";

    /**
     * The only key stored with putLong. An int stored here would not read back through getLong;
     * the caller's default would come back instead.
     */
    String M_CALENDAR_TIME_IN_MILLIS = "m_calendar_time_in_millis";

    String M_CAN_SCROLL_TO_NEXT_ROW = "m_can_scroll_to_next_row";

    /**
     * The only list-valued key, written with putStringArrayList and read with getStringArrayList.
     */
    String M_NEXT_ROW_IDS = "m_next_row_ids";

    String M_KANBAN_KEY = "m_kanban_key";

    String M_SORT_STRING = "m_sort_string";

    String M_FILTER_STRING = "m_filter_string";

    String M_IS_SUN_ROW_CAN_DEELTE = "m_is_sun_row_can_deelte";

    String M_NEED_HANDLE_CREATE_SETTING = "m_need_handle_create_setting";

    String M_USE_LAST_CONTENT = "m_use_last_content";

    String M_USE_LAST_CONTENT_TYPE = "m_use_last_content_type";

    String M_NEED_CHECK_SUN_ROW_LOCK = "m_need_check_sun_row_lock";

    String M_IS_PARENT_FROM_WORK_FLOW = "m_is_parent_from_work_flow";

    String M_LAST_UNIQUE_ID = "m_last_unique_id";

    String M_DISCUSSION_ID = "m_discussion_id";
  }

  /**
   * Returns the given state Bundle, or a new empty one when state is null. It writes nothing from
   * target, so the result holds only what the caller had already put in it. The caller can rely on
   * a non-null return.
   */
  public static Bundle saveState(WorkSheetRecordDetailFragmentActivity target,
      Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(WorkSheetRecordDetailFragmentActivity target,
      Bundle state) {
    if (state == null) {
      return;
    }
  }

  /**
   * The only way to obtain a Builder, because its constructor is private. Each call starts fresh:
   * every value field is null, flags is 0, both animation ids are -1 and options is null.
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * The Parser keeps this Bundle reference and reads it lazily on each accessor call. Entries
   * added to or removed from the same Bundle later are visible to the Parser. A null bundle is
   * accepted and makes isNull() true.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null Intent and an Intent without extras both end up as a Parser over a null Bundle, since
   * getExtras() returns null when no extras were set. Callers can therefore call accessors without
   * checking the Intent first.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  /**
   * Fields use boxed types (Integer, Boolean, Long) so that null means "never set" and stays
   * distinct from false or 0. bundle() writes only non-null fields. A value never set therefore
   * has no key at all, and the reader sees hasX() false and gets its own default. For example,
   * without calling mGetType, Parser.mGetType(5) returns 5.
   */
  public static class Builder {
    private String mWorkSheetId;

    private String mRowId;

    private WorksheetTemplateEntity mWorksheetTemplateEntity;

    private String mProjectId;

    /**
     * Null until mGetType(int) is called. The setter takes a primitive, so once set it cannot be
     * reset to null through the public API; only a new Builder starts unset again.
     */
    private Integer mGetType;

    private Integer mSheetRecordType;

    private String mSourceId;

    /**
     * Raw Class type. Any class object can be set here, and it is written as a Serializable extra.
     */
    private Class mClass;

    private WorkSheetDetail mWorkSheetDetail;

    private Boolean isFromHistoryList;

    private String mRelevanceWorkSheetId;

    private String mRelevanceSourceControlId;

    private Boolean mIntoCommentActivity;

    private String mAppId;

    private WorkSheetView mWorkSheetView;

    private WorkSheetRowBtn mWorkSheetRowBtn;

    private String mRemarkString;

    private String mBtnId;

    private String mReverseRelevanceRowId;

    private Boolean mShowContinueCreate;

    private Integer mAutoCount;

    private String mSourceWorkSheetId;

    private Boolean mIsAddSunRelevance;

    private String mSunRowId;

    private Boolean mIsAddSingleRelevance;

    private String mStageControlId;

    private String mSunRelevanceControlName;

    private Boolean mNeedUploadSunRelevance;

    private String mMasterRowId;

    private String mMasterControlId;

    private Integer mUpdateSunRowPosition;

    private String mSunRowTitle;

    private Boolean mHasEditSunRowPermission;

    private AddRowMasterRecord mMasterRecord;

    private String mSharedUrl;

    private Long mCalendarTimeInMillis;

    private Boolean mCanScrollToNextRow;

    /**
     * Holds the caller's list reference, not a copy. Changes made to that list before bundle()
     * runs show up in the produced Bundle.
     */
    private ArrayList<String> mNextRowIds;

    private String mKanbanKey;

    private String mSortString;

    private String mFilterString;

    private Boolean mIsSunRowCanDeelte;

    private Boolean mNeedHandleCreateSetting;

    private Boolean mUseLastContent;

    private Integer mUseLastContentType;

    private Boolean mNeedCheckSunRowLock;

    private Boolean mIsParentFromWorkFlow;

    private String mLastUniqueId;

    private String mDiscussionId;

    /**
     * Starts at 0 and only grows through bitwise OR in addFlag. intent() applies the result with
     * setFlags.
     */
    private int flags;

    /**
     * -1 marks "no animation requested". start() compares both ids against it to decide whether to
     * call overridePendingTransition.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * Null means start() uses the single-argument startActivity. A non-null Bundle selects the
     * overload that takes activity options.
     */
    private Bundle options;

    /**
     * Private so instances come only from build(). This keeps the initial state described there
     * (nulls, zero flags, -1 animations) as the fixed starting point.
     */
    private Builder() {
    }

    /**
     * Like every setter here, stores the value and returns this so calls chain. Passing null
     * clears a previously set reference value, and bundle() then omits the key.
     */
    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity mWorksheetTemplateEntity) {
      this.mWorksheetTemplateEntity = mWorksheetTemplateEntity;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    /**
     * The int argument is autoboxed into the Integer field. Any call, even with 0, makes the key
     * present in the Bundle, and the reader then gets 0 rather than its own default.
     */
    public Builder mGetType(int mGetType) {
      this.mGetType = mGetType;
      return this;
    }

    public Builder mSheetRecordType(int mSheetRecordType) {
      this.mSheetRecordType = mSheetRecordType;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    /**
     * The Class is written with putSerializable. Parser.mClass reads it back through
     * Utils.silentCast, not a cast.
     */
    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mWorkSheetDetail(WorkSheetDetail mWorkSheetDetail) {
      this.mWorkSheetDetail = mWorkSheetDetail;
      return this;
    }

    /**
     * Passing false still writes the key with false. The reader's hasIsFromHistoryList() is then
     * true, and its default argument is not used.
     */
    public Builder isFromHistoryList(boolean isFromHistoryList) {
      this.isFromHistoryList = isFromHistoryList;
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

    public Builder mRemarkString(String mRemarkString) {
      this.mRemarkString = mRemarkString;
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

    /**
     * Autoboxed like mGetType. Calling mAutoCount(0) writes an explicit 0, which a reader cannot
     * tell apart from a real count of zero except through hasMAutoCount().
     */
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

    public Builder mSunRowId(String mSunRowId) {
      this.mSunRowId = mSunRowId;
      return this;
    }

    public Builder mIsAddSingleRelevance(boolean mIsAddSingleRelevance) {
      this.mIsAddSingleRelevance = mIsAddSingleRelevance;
      return this;
    }

    public Builder mStageControlId(String mStageControlId) {
      this.mStageControlId = mStageControlId;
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

    public Builder mSharedUrl(String mSharedUrl) {
      this.mSharedUrl = mSharedUrl;
      return this;
    }

    /**
     * Stored as a Long and written with putLong. The reader must use the long getter, which
     * Parser.mCalendarTimeInMillis does.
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
     * Keeps the list reference. Callers should finish filling the list before bundle(), intent()
     * or start() runs, because the list's state at that moment is what gets written.
     */
    public Builder mNextRowIds(ArrayList<String> mNextRowIds) {
      this.mNextRowIds = mNextRowIds;
      return this;
    }

    public Builder mKanbanKey(String mKanbanKey) {
      this.mKanbanKey = mKanbanKey;
      return this;
    }

    public Builder mSortString(String mSortString) {
      this.mSortString = mSortString;
      return this;
    }

    public Builder mFilterString(String mFilterString) {
      this.mFilterString = mFilterString;
      return this;
    }

    public Builder mIsSunRowCanDeelte(boolean mIsSunRowCanDeelte) {
      this.mIsSunRowCanDeelte = mIsSunRowCanDeelte;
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

    public Builder mIsParentFromWorkFlow(boolean mIsParentFromWorkFlow) {
      this.mIsParentFromWorkFlow = mIsParentFromWorkFlow;
      return this;
    }

    public Builder mLastUniqueId(String mLastUniqueId) {
      this.mLastUniqueId = mLastUniqueId;
      return this;
    }

    public Builder mDiscussionId(String mDiscussionId) {
      this.mDiscussionId = mDiscussionId;
      return this;
    }

    /**
     * ORs the flag into the running set, so repeated calls accumulate and duplicates are harmless.
     * For example, addFlag(0x1) then addFlag(0x4) gives 0x5, and adding 0x1 again leaves 0x5.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    /**
     * Enter transition resource id. start() uses it only when the context is an Activity and at
     * least one of the two ids differs from -1.
     */
    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    /**
     * Exit transition resource id. If only enterAnimRes is set, this stays -1 and is passed as -1
     * to overridePendingTransition.
     */
    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    /**
     * Activity options passed straight to startActivity. They do not go into the extras Bundle.
     */
    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Builds a new Bundle on every call, so one Builder can produce several independent Bundles.
     * Each field is written only when non-null, giving the has/absent contract the Parser relies
     * on. The order of puts matters only if two keys collided, which distinct Keys values prevent.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Empty strings are non-null and are written. Only null is treated as "not set".
      if (mWorkSheetId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mRowId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_ROW_ID, mRowId);
      }
      if (mWorksheetTemplateEntity != null) {
        bundle.putParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
      }
      if (mProjectId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_PROJECT_ID, mProjectId);
      }
      // Unboxing is safe here because the null check has already run. Without it, putInt on a null
      // Integer would throw NullPointerException.
      if (mGetType != null) {
        bundle.putInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_GET_TYPE, mGetType);
      }
      if (mSheetRecordType != null) {
        bundle.putInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHEET_RECORD_TYPE, mSheetRecordType);
      }
      if (mSourceId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SOURCE_ID, mSourceId);
      }
      // putSerializable is used because Class has no dedicated Bundle put method.
      if (mClass != null) {
        bundle.putSerializable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CLASS, mClass);
      }
      if (mWorkSheetDetail != null) {
        bundle.putParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
      }
      // Boolean fields unbox into putBoolean after the null check. Both true and false produce a
      // key.
      if (isFromHistoryList != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.IS_FROM_HISTORY_LIST, isFromHistoryList);
      }
      if (mRelevanceWorkSheetId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_RELEVANCE_WORK_SHEET_ID, mRelevanceWorkSheetId);
      }
      if (mRelevanceSourceControlId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_RELEVANCE_SOURCE_CONTROL_ID, mRelevanceSourceControlId);
      }
      if (mIntoCommentActivity != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_INTO_COMMENT_ACTIVITY, mIntoCommentActivity);
      }
      if (mAppId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_APP_ID, mAppId);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      if (mWorkSheetRowBtn != null) {
        bundle.putParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_ROW_BTN, mWorkSheetRowBtn);
      }
      if (mRemarkString != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_REMARK_STRING, mRemarkString);
      }
      if (mBtnId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_BTN_ID, mBtnId);
      }
      if (mReverseRelevanceRowId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_REVERSE_RELEVANCE_ROW_ID, mReverseRelevanceRowId);
      }
      if (mShowContinueCreate != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHOW_CONTINUE_CREATE, mShowContinueCreate);
      }
      if (mAutoCount != null) {
        bundle.putInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_AUTO_COUNT, mAutoCount);
      }
      if (mSourceWorkSheetId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SOURCE_WORK_SHEET_ID, mSourceWorkSheetId);
      }
      if (mIsAddSunRelevance != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_ADD_SUN_RELEVANCE, mIsAddSunRelevance);
      }
      if (mSunRowId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_ROW_ID, mSunRowId);
      }
      if (mIsAddSingleRelevance != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_ADD_SINGLE_RELEVANCE, mIsAddSingleRelevance);
      }
      if (mStageControlId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_STAGE_CONTROL_ID, mStageControlId);
      }
      if (mSunRelevanceControlName != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_RELEVANCE_CONTROL_NAME, mSunRelevanceControlName);
      }
      if (mNeedUploadSunRelevance != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_UPLOAD_SUN_RELEVANCE, mNeedUploadSunRelevance);
      }
      if (mMasterRowId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_ROW_ID, mMasterRowId);
      }
      if (mMasterControlId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_CONTROL_ID, mMasterControlId);
      }
      if (mUpdateSunRowPosition != null) {
        bundle.putInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_UPDATE_SUN_ROW_POSITION, mUpdateSunRowPosition);
      }
      if (mSunRowTitle != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_ROW_TITLE, mSunRowTitle);
      }
      if (mHasEditSunRowPermission != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_HAS_EDIT_SUN_ROW_PERMISSION, mHasEditSunRowPermission);
      }
      if (mMasterRecord != null) {
        bundle.putParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_RECORD, mMasterRecord);
      }
      if (mSharedUrl != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHARED_URL, mSharedUrl);
      }
      if (mCalendarTimeInMillis != null) {
        // The Long is unboxed for putLong after the null check, so the stored value is a primitive
        // long.
        bundle.putLong(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CALENDAR_TIME_IN_MILLIS, mCalendarTimeInMillis);
      }
      if (mCanScrollToNextRow != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CAN_SCROLL_TO_NEXT_ROW, mCanScrollToNextRow);
      }
      // The list is handed to putStringArrayList as is. Its entries are the caller's current
      // contents at this moment.
      if (mNextRowIds != null) {
        bundle.putStringArrayList(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEXT_ROW_IDS, mNextRowIds);
      }
      if (mKanbanKey != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_KANBAN_KEY, mKanbanKey);
      }
      if (mSortString != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SORT_STRING, mSortString);
      }
      if (mFilterString != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_FILTER_STRING, mFilterString);
      }
      if (mIsSunRowCanDeelte != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_SUN_ROW_CAN_DEELTE, mIsSunRowCanDeelte);
      }
      if (mNeedHandleCreateSetting != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_HANDLE_CREATE_SETTING, mNeedHandleCreateSetting);
      }
      if (mUseLastContent != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_USE_LAST_CONTENT, mUseLastContent);
      }
      if (mUseLastContentType != null) {
        bundle.putInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_USE_LAST_CONTENT_TYPE, mUseLastContentType);
      }
      if (mNeedCheckSunRowLock != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_CHECK_SUN_ROW_LOCK, mNeedCheckSunRowLock);
      }
      if (mIsParentFromWorkFlow != null) {
        bundle.putBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_PARENT_FROM_WORK_FLOW, mIsParentFromWorkFlow);
      }
      if (mLastUniqueId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_LAST_UNIQUE_ID, mLastUniqueId);
      }
      if (mDiscussionId != null) {
        bundle.putString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_DISCUSSION_ID, mDiscussionId);
      }
      // The Bundle may be empty if nothing was set. intent() still attaches it, and a Parser over
      // it sees every hasX() as false.
      return bundle;
    }

    /**
     * Targets the activity by its class, so the Intent is explicit. It calls bundle() anew, so
     * repeated calls reflect any setter calls made in between.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetRecordDetailFragmentActivity.class);
      // putExtras merges the Bundle's entries into the Intent's extras.
      intent.putExtras(bundle());
      // setFlags replaces rather than adds, so the Intent carries exactly the bits accumulated by
      // addFlag. With no addFlag calls, that is 0.
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Launches the activity, then optionally overrides the transition. Both branches call
     * intent(context) exactly once, so the Bundle is built once per start. Android requires
     * FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context, and callers
     * supply it through addFlag.
     */
    public void start(Context context) {
      // Chooses the startActivity overload by whether options were given. A null options field
      // never reaches the two-argument call.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // overridePendingTransition exists only on Activity, so other contexts skip the transition
      // step entirely and any animation ids are ignored.
      if (context instanceof Activity) {
        // Runs when either id was set. For example, enterAnimRes set and exitAnimRes left at -1
        // passes that id and -1. With both at -1 the call is skipped and the default transition
        // applies.
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * Read-only view over a possibly null Bundle. Every accessor checks isNull() first, so a Parser
   * built from a null Intent or null extras never throws NullPointerException on lookup. Reference
   * getters then return null, and primitive getters return the caller's default.
   */
  public static class Parser {
    private Bundle bundle;

    /**
     * Private so instances come only from the static parse methods. The field is not reassigned
     * after construction.
     */
    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * True when there was no Bundle at all. In that case every has* method returns false and
     * into() assigns nothing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Reports key presence, not value. containsKey is true even for a key mapped to null, although
     * Builder never writes null values.
     */
    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_ID);
    }

    /**
     * Returns null when there is no Bundle or no such key. getString also gives null if a
     * non-String value sits under the key.
     */
    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_ROW_ID);
    }

    public String mRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_ROW_ID);
    }

    public boolean hasMWorksheetTemplateEntity() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    /**
     * getParcelable returns the stored object, and the cast throws ClassCastException if a
     * Parcelable of another class was stored under this key. A missing key gives null, and the
     * cast of null succeeds.
     */
    public WorksheetTemplateEntity mWorksheetTemplateEntity() {
      if (isNull()) {
        return null;
      }
      return ((WorksheetTemplateEntity) (bundle.getParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORKSHEET_TEMPLATE_ENTITY)));
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_PROJECT_ID);
    }

    public boolean hasMGetType() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_GET_TYPE);
    }

    /**
     * The default comes back when there is no Bundle, no key, or a value that is not an int under
     * the key; Bundle.getInt falls back rather than throwing. For example, on an empty Bundle,
     * mGetType(-1) returns -1.
     */
    public int mGetType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_GET_TYPE, defaultValue);
    }

    public boolean hasMSheetRecordType() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHEET_RECORD_TYPE);
    }

    public int mSheetRecordType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHEET_RECORD_TYPE, defaultValue);
    }

    public boolean hasMSourceId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SOURCE_ID);
    }

    public String mSourceId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SOURCE_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CLASS);
    }

    /**
     * Unlike the other getters, this one guards with hasMClass(), so an absent key or null Bundle
     * returns null without calling Utils.silentCast. When present, it passes the field name, the
     * stored value, the expected type name, null and TAG to Utils.silentCast and returns its
     * result.
     */
    public Class mClass() {
      if (hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CLASS), "java.lang.Class", null, TAG);
      }
      return null;
    }

    public boolean hasMWorkSheetDetail() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_DETAIL);
    }

    public WorkSheetDetail mWorkSheetDetail() {
      if (isNull()) {
        return null;
      }
      return ((WorkSheetDetail) (bundle.getParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_DETAIL)));
    }

    public boolean hasIsFromHistoryList() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.IS_FROM_HISTORY_LIST);
    }

    /**
     * Same fallback rules as the int getters. The defaultValue is returned when the Bundle is
     * null, the key is absent, or the stored value is not a boolean.
     */
    public boolean isFromHistoryList(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.IS_FROM_HISTORY_LIST, defaultValue);
    }

    public boolean hasMRelevanceWorkSheetId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public String mRelevanceWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_RELEVANCE_WORK_SHEET_ID);
    }

    public boolean hasMRelevanceSourceControlId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public String mRelevanceSourceControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_RELEVANCE_SOURCE_CONTROL_ID);
    }

    public boolean hasMIntoCommentActivity() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_INTO_COMMENT_ACTIVITY);
    }

    public boolean mIntoCommentActivity(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_INTO_COMMENT_ACTIVITY, defaultValue);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_APP_ID);
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      if (isNull()) {
        return null;
      }
      return ((WorkSheetView) (bundle.getParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_VIEW)));
    }

    public boolean hasMWorkSheetRowBtn() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_ROW_BTN);
    }

    public WorkSheetRowBtn mWorkSheetRowBtn() {
      if (isNull()) {
        return null;
      }
      return ((WorkSheetRowBtn) (bundle.getParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_WORK_SHEET_ROW_BTN)));
    }

    public boolean hasMRemarkString() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_REMARK_STRING);
    }

    public String mRemarkString() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_REMARK_STRING);
    }

    public boolean hasMBtnId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_BTN_ID);
    }

    public String mBtnId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_BTN_ID);
    }

    public boolean hasMReverseRelevanceRowId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_REVERSE_RELEVANCE_ROW_ID);
    }

    public String mReverseRelevanceRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_REVERSE_RELEVANCE_ROW_ID);
    }

    public boolean hasMShowContinueCreate() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHOW_CONTINUE_CREATE);
    }

    public boolean mShowContinueCreate(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHOW_CONTINUE_CREATE, defaultValue);
    }

    public boolean hasMAutoCount() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_AUTO_COUNT);
    }

    public int mAutoCount(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_AUTO_COUNT, defaultValue);
    }

    public boolean hasMSourceWorkSheetId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SOURCE_WORK_SHEET_ID);
    }

    public String mSourceWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SOURCE_WORK_SHEET_ID);
    }

    public boolean hasMIsAddSunRelevance() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_ADD_SUN_RELEVANCE);
    }

    public boolean mIsAddSunRelevance(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_ADD_SUN_RELEVANCE, defaultValue);
    }

    public boolean hasMSunRowId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_ROW_ID);
    }

    public String mSunRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_ROW_ID);
    }

    public boolean hasMIsAddSingleRelevance() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_ADD_SINGLE_RELEVANCE);
    }

    public boolean mIsAddSingleRelevance(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_ADD_SINGLE_RELEVANCE, defaultValue);
    }

    public boolean hasMStageControlId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_STAGE_CONTROL_ID);
    }

    public String mStageControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_STAGE_CONTROL_ID);
    }

    public boolean hasMSunRelevanceControlName() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_RELEVANCE_CONTROL_NAME);
    }

    public String mSunRelevanceControlName() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_RELEVANCE_CONTROL_NAME);
    }

    public boolean hasMNeedUploadSunRelevance() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_UPLOAD_SUN_RELEVANCE);
    }

    public boolean mNeedUploadSunRelevance(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_UPLOAD_SUN_RELEVANCE, defaultValue);
    }

    public boolean hasMMasterRowId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_ROW_ID);
    }

    public String mMasterRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_ROW_ID);
    }

    public boolean hasMMasterControlId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_CONTROL_ID);
    }

    public String mMasterControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_CONTROL_ID);
    }

    public boolean hasMUpdateSunRowPosition() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_UPDATE_SUN_ROW_POSITION);
    }

    public int mUpdateSunRowPosition(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_UPDATE_SUN_ROW_POSITION, defaultValue);
    }

    public boolean hasMSunRowTitle() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_ROW_TITLE);
    }

    public String mSunRowTitle() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SUN_ROW_TITLE);
    }

    public boolean hasMHasEditSunRowPermission() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_HAS_EDIT_SUN_ROW_PERMISSION);
    }

    public boolean mHasEditSunRowPermission(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_HAS_EDIT_SUN_ROW_PERMISSION, defaultValue);
    }

    public boolean hasMMasterRecord() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_RECORD);
    }

    public AddRowMasterRecord mMasterRecord() {
      if (isNull()) {
        return null;
      }
      return ((AddRowMasterRecord) (bundle.getParcelable(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_MASTER_RECORD)));
    }

    public boolean hasMSharedUrl() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHARED_URL);
    }

    public String mSharedUrl() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SHARED_URL);
    }

    public boolean hasMCalendarTimeInMillis() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CALENDAR_TIME_IN_MILLIS);
    }

    /**
     * Reads through getLong, which returns defaultValue for a missing key or a non-long value. An
     * Integer stored under this key therefore yields the default rather than its number.
     */
    public long mCalendarTimeInMillis(long defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getLong(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CALENDAR_TIME_IN_MILLIS, defaultValue);
    }

    public boolean hasMCanScrollToNextRow() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CAN_SCROLL_TO_NEXT_ROW);
    }

    public boolean mCanScrollToNextRow(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_CAN_SCROLL_TO_NEXT_ROW, defaultValue);
    }

    public boolean hasMNextRowIds() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEXT_ROW_IDS);
    }

    /**
     * Returns the stored list or null. getStringArrayList gives null both for a missing key and
     * for a value of another type.
     */
    public ArrayList<String> mNextRowIds() {
      if (isNull()) {
        return null;
      }
      return bundle.getStringArrayList(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEXT_ROW_IDS);
    }

    public boolean hasMKanbanKey() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_KANBAN_KEY);
    }

    public String mKanbanKey() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_KANBAN_KEY);
    }

    public boolean hasMSortString() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SORT_STRING);
    }

    public String mSortString() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_SORT_STRING);
    }

    public boolean hasMFilterString() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_FILTER_STRING);
    }

    public String mFilterString() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_FILTER_STRING);
    }

    public boolean hasMIsSunRowCanDeelte() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_SUN_ROW_CAN_DEELTE);
    }

    public boolean mIsSunRowCanDeelte(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_SUN_ROW_CAN_DEELTE, defaultValue);
    }

    public boolean hasMNeedHandleCreateSetting() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_HANDLE_CREATE_SETTING);
    }

    public boolean mNeedHandleCreateSetting(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_HANDLE_CREATE_SETTING, defaultValue);
    }

    public boolean hasMUseLastContent() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_USE_LAST_CONTENT);
    }

    public boolean mUseLastContent(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_USE_LAST_CONTENT, defaultValue);
    }

    public boolean hasMUseLastContentType() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_USE_LAST_CONTENT_TYPE);
    }

    public int mUseLastContentType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_USE_LAST_CONTENT_TYPE, defaultValue);
    }

    public boolean hasMNeedCheckSunRowLock() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_CHECK_SUN_ROW_LOCK);
    }

    public boolean mNeedCheckSunRowLock(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_NEED_CHECK_SUN_ROW_LOCK, defaultValue);
    }

    public boolean hasMIsParentFromWorkFlow() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_PARENT_FROM_WORK_FLOW);
    }

    public boolean mIsParentFromWorkFlow(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_IS_PARENT_FROM_WORK_FLOW, defaultValue);
    }

    public boolean hasMLastUniqueId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_LAST_UNIQUE_ID);
    }

    public String mLastUniqueId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_LAST_UNIQUE_ID);
    }

    public boolean hasMDiscussionId() {
      return !isNull() && bundle.containsKey(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_DISCUSSION_ID);
    }

    public String mDiscussionId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetRecordDetailFragmentActivityBundler.Keys.M_DISCUSSION_ID);
    }

    /**
     * Copies each present extra onto the matching activity field. Absent keys leave the field
     * untouched, so the activity's own initial values act as defaults. Fields are assigned
     * directly, so they must be visible from this package. Each has* call and getter rechecks
     * isNull(), and a Parser over a null Bundle assigns nothing.
     */
    public void into(WorkSheetRecordDetailFragmentActivity target) {
      if (hasMWorkSheetId()) {
        // Assigns whatever getString returns. Because the key is present, this is the stored
        // String, or null if the key maps to null or to a non-String value.
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasMWorksheetTemplateEntity()) {
        target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMGetType()) {
        // The field's current value is passed as the default. Since the key is present, the
        // default matters only when the stored value is not an int, and the field then keeps its
        // prior value. For example, with target.mGetType at 2, a stored int 7 gives 7, and a
        // stored String leaves 2.
        target.mGetType = mGetType(target.mGetType);
      }
      if (hasMSheetRecordType()) {
        target.mSheetRecordType = mSheetRecordType(target.mSheetRecordType);
      }
      if (hasMSourceId()) {
        target.mSourceId = mSourceId();
      }
      if (hasMClass()) {
        // Assigned only after hasMClass(), which mClass() checks again internally. The result is
        // whatever Utils.silentCast returns for the stored value.
        target.mClass = mClass();
      }
      if (hasMWorkSheetDetail()) {
        target.mWorkSheetDetail = mWorkSheetDetail();
      }
      if (hasIsFromHistoryList()) {
        // The boolean fields follow the int pattern: the current field value is the fallback, so a
        // mistyped value leaves the field unchanged instead of forcing false.
        target.isFromHistoryList = isFromHistoryList(target.isFromHistoryList);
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
      if (hasMRemarkString()) {
        target.mRemarkString = mRemarkString();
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
      if (hasMSunRowId()) {
        target.mSunRowId = mSunRowId();
      }
      if (hasMIsAddSingleRelevance()) {
        target.mIsAddSingleRelevance = mIsAddSingleRelevance(target.mIsAddSingleRelevance);
      }
      if (hasMStageControlId()) {
        target.mStageControlId = mStageControlId();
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
      if (hasMSharedUrl()) {
        target.mSharedUrl = mSharedUrl();
      }
      if (hasMCalendarTimeInMillis()) {
        // A long read with the field's current value as fallback. A stored value that is not a
        // long keeps the previous time value.
        target.mCalendarTimeInMillis = mCalendarTimeInMillis(target.mCalendarTimeInMillis);
      }
      if (hasMCanScrollToNextRow()) {
        target.mCanScrollToNextRow = mCanScrollToNextRow(target.mCanScrollToNextRow);
      }
      if (hasMNextRowIds()) {
        // Assigns the list reference from the Bundle. The activity then shares that list object
        // with the Bundle it came from.
        target.mNextRowIds = mNextRowIds();
      }
      if (hasMKanbanKey()) {
        target.mKanbanKey = mKanbanKey();
      }
      if (hasMSortString()) {
        target.mSortString = mSortString();
      }
      if (hasMFilterString()) {
        target.mFilterString = mFilterString();
      }
      if (hasMIsSunRowCanDeelte()) {
        target.mIsSunRowCanDeelte = mIsSunRowCanDeelte(target.mIsSunRowCanDeelte);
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
      if (hasMIsParentFromWorkFlow()) {
        target.mIsParentFromWorkFlow = mIsParentFromWorkFlow(target.mIsParentFromWorkFlow);
      }
      if (hasMLastUniqueId()) {
        target.mLastUniqueId = mLastUniqueId();
      }
      if (hasMDiscussionId()) {
        // Last assignment. No value here depends on another, so the order of these blocks does not
        // change the result.
        target.mDiscussionId = mDiscussionId();
      }
    }
  }
}
