/*
 * Carries the launch arguments of SelectRelevanceRowActivity through an Intent's extras Bundle.
 * Builder collects optional values, writes each non-null one under its Keys constant, then builds
 * or starts the Intent with its flags, options and transition animations. Parser wraps a Bundle,
 * which may be null, and into() copies every key that is present onto the activity's fields. The
 * Keys strings are the only link between the writing side and the reading side, so a key renamed
 * on one side alone is silently lost on the other. saveState and restoreState carry no values.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class SelectRelevanceRowActivityBundler {
  /**
   * Passed as the last argument to Utils.silentCast when the mClass extra is read back.
   */
  public static final String TAG = "SelectRelevanceRowActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  /**
   * A null intent gives a Parser over a null bundle, so every has* method returns false and every
   * getter returns null or the default it was given. Intent.getExtras() also returns null for an
   * intent without extras, which leads to the same state.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Reads nothing from savedState, so no field of the activity is restored through this method.
   */
  public static void restoreState(SelectRelevanceRowActivity target, Bundle savedState) {
  }

  /**
   * Writes no field of target, and only guarantees a non-null Bundle back, so callers can use the
   * result without a null check.
   */
  public static Bundle saveState(SelectRelevanceRowActivity target, Bundle savedState) {
    if (savedState == null) {
      savedState = new Bundle();
    }
    return savedState;
  }

  /**
   * Each constant is the key that Builder.bundle() writes and the matching Parser getter reads, so
   * both sides must use the same constant.
   */
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_SELECTED_ROW_JSON = "m_selected_row_json";
    String IS_SINGLE_SELECT = "is_single_select";
    String ENTITY_NAME = "entity_name";
    String M_ID = "m_id";
    String M_CLASS = "m_class";
    String M_PROJECT_ID = "m_project_id";
    String M_RELEVANCE_WORK_SHEET_ID = "m_relevance_work_sheet_id";
    String M_RELEVANCE_SOURCE_CONTROL_ID = "m_relevance_source_control_id";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
    String M_ROW_ID = "m_row_id";
    String M_RELEVANCE_APP_ID = "m_relevance_app_id";
    String M_RELEVANCED_CONTROL = "m_relevanced_control";
    String M_SEARCH_KEY = "m_search_key";
    String M_SELECTED_IDS = "m_selected_ids";
    String M_ONLY_SELECT_ROW = "m_only_select_row";
    String M_SHOW_CONTINUE_CREATE = "m_show_continue_create";
    String M_AUTO_COUNT = "m_auto_count";
    String M_FAST_FILTER_ITEM = "m_fast_filter_item";
    String M_SUN_ROW_UNIQUE_RELEVANCED_IDS = "m_sun_row_unique_relevanced_ids";
    String M_NEED_HANDLE_CREATE_SETTING = "m_need_handle_create_setting";
  }

  @SuppressWarnings("unused")
  public static class Builder {
    private String mWorkSheetId;

    private String mSelectedRowJson;

    /**
     * Boxed Boolean and Integer fields start as null, which means "not set", and bundle() then
     * leaves the key out. For example, if isSingleSelect is never called, no is_single_select key
     * is written, hasIsSingleSelect() is false, and the activity keeps its own field value.
     */
    private Boolean isSingleSelect;

    private String entityName;

    private String mId;

    private Class mClass;

    private String mProjectId;

    private String mRelevanceWorkSheetId;

    private String mRelevanceSourceControlId;

    private String mAppId;

    private String mViewId;

    private String mRowId;

    private String mRelevanceAppId;

    private WorksheetTemplateControl mRelevancedControl;

    private String mSearchKey;

    private ArrayList<String> mSelectedIds;

    private Boolean mOnlySelectRow;

    private Boolean mShowContinueCreate;

    private Integer mAutoCount;

    private WorkSheetFilterItem mFastFilterItem;

    private ArrayList<String> mSunRowUniqueRelevancedIds;

    private Boolean mNeedHandleCreateSetting;

    /**
     * Passed as the second argument of startActivity when non-null; left out otherwise.
     */
    private Bundle options;

    /**
     * Starts at 0 and only grows through addFlag; intent() writes it with setFlags.
     */
    private int flags;

    /**
     * -1 marks "no animation given"; start() overrides the transition only if at least one of the
     * two values differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Builder() {
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mSelectedRowJson(String mSelectedRowJson) {
      this.mSelectedRowJson = mSelectedRowJson;
      return this;
    }

    /**
     * Takes a primitive, so once this is called the key is always written, even when the value is
     * false.
     */
    public Builder isSingleSelect(boolean isSingleSelect) {
      this.isSingleSelect = isSingleSelect;
      return this;
    }

    public Builder entityName(String entityName) {
      this.entityName = entityName;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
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

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mRelevanceAppId(String mRelevanceAppId) {
      this.mRelevanceAppId = mRelevanceAppId;
      return this;
    }

    public Builder mRelevancedControl(WorksheetTemplateControl mRelevancedControl) {
      this.mRelevancedControl = mRelevancedControl;
      return this;
    }

    public Builder mSearchKey(String mSearchKey) {
      this.mSearchKey = mSearchKey;
      return this;
    }

    /**
     * Keeps a reference to the caller's list itself, so changes the caller makes before bundle()
     * runs are included.
     */
    public Builder mSelectedIds(ArrayList<String> mSelectedIds) {
      this.mSelectedIds = mSelectedIds;
      return this;
    }

    public Builder mOnlySelectRow(boolean mOnlySelectRow) {
      this.mOnlySelectRow = mOnlySelectRow;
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

    public Builder mFastFilterItem(WorkSheetFilterItem mFastFilterItem) {
      this.mFastFilterItem = mFastFilterItem;
      return this;
    }

    public Builder mSunRowUniqueRelevancedIds(
        ArrayList<String> mSunRowUniqueRelevancedIds) {
      this.mSunRowUniqueRelevancedIds = mSunRowUniqueRelevancedIds;
      return this;
    }

    public Builder mNeedHandleCreateSetting(boolean mNeedHandleCreateSetting) {
      this.mNeedHandleCreateSetting = mNeedHandleCreateSetting;
      return this;
    }

    /**
     * ORs into the existing flags rather than replacing them; calling addFlag(1) and then
     * addFlag(4) leaves flags at 5.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Builds a new Bundle on each call and writes only the non-null fields, so a key is present
     * exactly when its value was set. The Class goes in as a Serializable, the control and filter
     * item as Parcelables, and the id lists as string array lists.
     */
    public Bundle bundle() {
      Bundle bundler = new Bundle();
      if (mWorkSheetId != null) {
        bundler.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }

      if (mSelectedRowJson != null) {
        bundler.putString(Keys.M_SELECTED_ROW_JSON, mSelectedRowJson);
      }

      if (isSingleSelect != null) {
        bundler.putBoolean(Keys.IS_SINGLE_SELECT, isSingleSelect);
      }

      if (entityName != null) {
        bundler.putString(Keys.ENTITY_NAME, entityName);
      }

      if (mId != null) {
        bundler.putString(Keys.M_ID, mId);
      }

      if (mClass != null) {
        // Class implements Serializable, which is why putSerializable accepts it here.
        bundler.putSerializable(Keys.M_CLASS, mClass);
      }

      if (mProjectId != null) {
        bundler.putString(Keys.M_PROJECT_ID, mProjectId);
      }

      if (mRelevanceWorkSheetId != null) {
        bundler.putString(Keys.M_RELEVANCE_WORK_SHEET_ID, mRelevanceWorkSheetId);
      }

      if (mRelevanceSourceControlId != null) {
        bundler.putString(Keys.M_RELEVANCE_SOURCE_CONTROL_ID, mRelevanceSourceControlId);
      }

      if (mAppId != null) {
        bundler.putString(Keys.M_APP_ID, mAppId);
      }

      if (mViewId != null) {
        bundler.putString(Keys.M_VIEW_ID, mViewId);
      }

      if (mRowId != null) {
        bundler.putString(Keys.M_ROW_ID, mRowId);
      }

      if (mRelevanceAppId != null) {
        bundler.putString(Keys.M_RELEVANCE_APP_ID, mRelevanceAppId);
      }

      if (mRelevancedControl != null) {
        bundler.putParcelable(Keys.M_RELEVANCED_CONTROL, mRelevancedControl);
      }

      if (mSearchKey != null) {
        bundler.putString(Keys.M_SEARCH_KEY, mSearchKey);
      }

      if (mSelectedIds != null) {
        bundler.putStringArrayList(Keys.M_SELECTED_IDS, mSelectedIds);
      }

      if (mOnlySelectRow != null) {
        bundler.putBoolean(Keys.M_ONLY_SELECT_ROW, mOnlySelectRow);
      }

      if (mShowContinueCreate != null) {
        bundler.putBoolean(Keys.M_SHOW_CONTINUE_CREATE, mShowContinueCreate);
      }

      if (mAutoCount != null) {
        bundler.putInt(Keys.M_AUTO_COUNT, mAutoCount);
      }

      if (mFastFilterItem != null) {
        bundler.putParcelable(Keys.M_FAST_FILTER_ITEM, mFastFilterItem);
      }

      if (mSunRowUniqueRelevancedIds != null) {
        bundler.putStringArrayList(Keys.M_SUN_ROW_UNIQUE_RELEVANCED_IDS, mSunRowUniqueRelevancedIds);
      }

      if (mNeedHandleCreateSetting != null) {
        bundler.putBoolean(Keys.M_NEED_HANDLE_CREATE_SETTING, mNeedHandleCreateSetting);
      }

      return bundler;
    }

    /**
     * setFlags replaces any flags on the new Intent with the accumulated value, which is 0 if
     * addFlag was never called.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectRelevanceRowActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Builds the intent through intent(context), so the extras and flags match what bundle() and
     * addFlag produced.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition override applies only when the caller is an Activity; from any other
      // Context the animation values are ignored.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * Every getter first checks for a null bundle, so a Parser built from a null intent or bundle
   * can be queried without a null check.
   */
  @SuppressWarnings("unused")
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Assigns only fields whose key is present, so for absent keys the activity keeps whatever
     * values it already holds. The primitive getters receive the field's current value as their
     * default, so they also return that value when the stored value is not of the expected type.
     */
    public void into(SelectRelevanceRowActivity target) {
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMSelectedRowJson()) {
        target.mSelectedRowJson = mSelectedRowJson();
      }
      if (hasIsSingleSelect()) {
        target.isSingleSelect = isSingleSelect(target.isSingleSelect);
      }
      if (hasEntityName()) {
        target.entityName = entityName();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMRelevanceWorkSheetId()) {
        target.mRelevanceWorkSheetId = mRelevanceWorkSheetId();
      }
      if (hasMRelevanceSourceControlId()) {
        target.mRelevanceSourceControlId = mRelevanceSourceControlId();
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMViewId()) {
        target.mViewId = mViewId();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasMRelevanceAppId()) {
        target.mRelevanceAppId = mRelevanceAppId();
      }
      if (hasMRelevancedControl()) {
        target.mRelevancedControl = mRelevancedControl();
      }
      if (hasMSearchKey()) {
        target.mSearchKey = mSearchKey();
      }
      if (hasMSelectedIds()) {
        target.mSelectedIds = mSelectedIds();
      }
      if (hasMOnlySelectRow()) {
        target.mOnlySelectRow = mOnlySelectRow(target.mOnlySelectRow);
      }
      if (hasMShowContinueCreate()) {
        target.mShowContinueCreate = mShowContinueCreate(target.mShowContinueCreate);
      }
      if (hasMAutoCount()) {
        target.mAutoCount = mAutoCount(target.mAutoCount);
      }
      if (hasMFastFilterItem()) {
        target.mFastFilterItem = mFastFilterItem();
      }
      if (hasMSunRowUniqueRelevancedIds()) {
        target.mSunRowUniqueRelevancedIds = mSunRowUniqueRelevancedIds();
      }
      if (hasMNeedHandleCreateSetting()) {
        target.mNeedHandleCreateSetting = mNeedHandleCreateSetting(target.mNeedHandleCreateSetting);
      }
    }

    /**
     * True when the Parser was built from a null bundle, from a null intent, or from an intent
     * that has no extras.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMSelectedRowJson() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_ROW_JSON);
    }

    public String mSelectedRowJson() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SELECTED_ROW_JSON);
    }

    public boolean hasIsSingleSelect() {
      return !isNull() && bundle.containsKey(Keys.IS_SINGLE_SELECT);
    }

    /**
     * Returns defaultReturn when the bundle is null or the key is absent. For example, with an
     * empty bundle isSingleSelect(true) returns true, and with is_single_select set to false it
     * returns false.
     */
    public boolean isSingleSelect(boolean defaultReturn) {
      if (isNull()) {
        return defaultReturn;
      }
      return bundle.getBoolean(Keys.IS_SINGLE_SELECT, defaultReturn);
    }

    public boolean hasEntityName() {
      return !isNull() && bundle.containsKey(Keys.ENTITY_NAME);
    }

    public String entityName() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.ENTITY_NAME);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Checks hasMClass() rather than isNull(), so an absent key returns null without calling
     * silentCast. When the key is present, the stored Serializable is passed to Utils.silentCast
     * along with the field name, the expected type name "java.lang.Class", null and TAG.
     */
    public Class mClass() {
      if (hasMClass()) {
        return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      }
      return null;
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

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMViewId() {
      return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
    }

    public String mViewId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_VIEW_ID);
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

    public boolean hasMRelevanceAppId() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCE_APP_ID);
    }

    public String mRelevanceAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_RELEVANCE_APP_ID);
    }

    public boolean hasMRelevancedControl() {
      return !isNull() && bundle.containsKey(Keys.M_RELEVANCED_CONTROL);
    }

    /**
     * The generic getParcelable result is cast to WorksheetTemplateControl at the assignment, so a
     * Parcelable of another type stored under this key throws ClassCastException here.
     */
    public WorksheetTemplateControl mRelevancedControl() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_RELEVANCED_CONTROL);
    }

    public boolean hasMSearchKey() {
      return !isNull() && bundle.containsKey(Keys.M_SEARCH_KEY);
    }

    public String mSearchKey() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SEARCH_KEY);
    }

    public boolean hasMSelectedIds() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_IDS);
    }

    /**
     * Returns null when the bundle is null or the key is absent. into() checks hasMSelectedIds()
     * first, so an absent key does not overwrite the activity's field with null.
     */
    public ArrayList<String> mSelectedIds() {
      if (isNull()) {
        return null;
      }
      return bundle.getStringArrayList(Keys.M_SELECTED_IDS);
    }

    public boolean hasMOnlySelectRow() {
      return !isNull() && bundle.containsKey(Keys.M_ONLY_SELECT_ROW);
    }

    public boolean mOnlySelectRow(boolean defaultReturn) {
      if (isNull()) {
        return defaultReturn;
      }
      return bundle.getBoolean(Keys.M_ONLY_SELECT_ROW, defaultReturn);
    }

    public boolean hasMShowContinueCreate() {
      return !isNull() && bundle.containsKey(Keys.M_SHOW_CONTINUE_CREATE);
    }

    public boolean mShowContinueCreate(boolean defaultReturn) {
      if (isNull()) {
        return defaultReturn;
      }
      return bundle.getBoolean(Keys.M_SHOW_CONTINUE_CREATE, defaultReturn);
    }

    public boolean hasMAutoCount() {
      return !isNull() && bundle.containsKey(Keys.M_AUTO_COUNT);
    }

    /**
     * The stored Integer is read back as a primitive. For example, if the builder was given
     * mAutoCount(3), mAutoCount(0) returns 3; with no key in the bundle it returns the 0 passed
     * in.
     */
    public int mAutoCount(int defaultReturn) {
      if (isNull()) {
        return defaultReturn;
      }
      return bundle.getInt(Keys.M_AUTO_COUNT, defaultReturn);
    }

    public boolean hasMFastFilterItem() {
      return !isNull() && bundle.containsKey(Keys.M_FAST_FILTER_ITEM);
    }

    /**
     * Same cast rule as mRelevancedControl: a Parcelable of another type under this key fails when
     * it is assigned to WorkSheetFilterItem.
     */
    public WorkSheetFilterItem mFastFilterItem() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_FAST_FILTER_ITEM);
    }

    public boolean hasMSunRowUniqueRelevancedIds() {
      return !isNull() && bundle.containsKey(Keys.M_SUN_ROW_UNIQUE_RELEVANCED_IDS);
    }

    public ArrayList<String> mSunRowUniqueRelevancedIds() {
      if (isNull()) {
        return null;
      }
      return bundle.getStringArrayList(Keys.M_SUN_ROW_UNIQUE_RELEVANCED_IDS);
    }

    public boolean hasMNeedHandleCreateSetting() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_HANDLE_CREATE_SETTING);
    }

    /**
     * Follows the same default rule as the other boolean getters: defaultReturn is returned for a
     * null bundle, a missing key, or a value of another type.
     */
    public boolean mNeedHandleCreateSetting(boolean defaultReturn) {
      if (isNull()) {
        return defaultReturn;
      }
      return bundle.getBoolean(Keys.M_NEED_HANDLE_CREATE_SETTING, defaultReturn);
    }
  }
}
