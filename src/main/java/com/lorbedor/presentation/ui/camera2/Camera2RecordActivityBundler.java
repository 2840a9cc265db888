/*
 * Carries the launch arguments of Camera2RecordActivity in an Intent's extras bundle and copies
 * them back onto the activity. Builder collects optional values in boxed fields, writes only the
 * ones that were set into a fresh Bundle under the Keys constants, and starts the activity with
 * its flags, options and transition animations. Parser wraps a bundle or an intent's extras, which
 * may be null, and offers a presence check and a getter per key. Parser.into() then assigns only
 * the keys that are present, so activity fields whose keys are absent keep their current values.
 * saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.camera2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.app.H5AttachmentOtherParameters;

import in.workarounds.bundler.annotations.Utils;

public class Camera2RecordActivityBundler {
  /**
   * Passed as the last argument to Utils.silentCast in Parser.mClass().
   */
  public static final String TAG = "Camera2RecordActivityBundler";

  /**
   * Writes nothing from the activity and only ensures a non-null result: a null outState gives a
   * new empty Bundle, and a non-null one is returned unchanged.
   */
  public static Bundle saveState(Camera2RecordActivity object, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }
    return outState;
  }

  /**
   * Intentionally empty, so calling it leaves every field of the activity as it was.
   */
  public static void restoreState(Camera2RecordActivity object, Bundle savedState) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null intent yields a Parser over a null bundle, so isNull() is true and every getter falls
   * back to its default or null. An intent with no extras reaches the same state, because
   * Intent.getExtras() returns null when nothing was added.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser((Bundle)null);
    } else {
      return parse(intent.getExtras());
    }
  }

  /**
   * String keys shared by Builder.bundle() and the Parser. A value is only found when both sides
   * use the same constant, so changing one string leaves intents written with the other spelling
   * unreadable here.
   */
  public static interface Keys {
    String M_CALL_BACK_MODE = "m_call_back_mode";
    String M_MAX_FILE_COUNT = "m_max_file_count";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_CURRENT_UI_MODE = "m_current_ui_mode";
    String M_IS_INPUT_TEXT = "m_is_input_text";
    String IS_ADD_RELEVANCE_ROW = "is_add_relevance_row";
    String PHOTO_DISABLED = "photo_disabled";
    String M_SEARCH_TYPE = "m_search_type";
    String M_TITLE = "m_title";
    String M_CURRENT_CONTROL_ID = "m_current_control_id";
    String M_H5_ATTACHMENT_OTHER_PARAMETERS = "m_h5_attachment_other_parameters";
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_VIEW_ID = "m_view_id";
    String M_ROW_ID = "m_row_id";
    String M_PROJECT_ID = "m_project_id";
    String M_NEED_SCAN_CONTROL_IDS = "m_need_scan_control_ids";
    String M_NEW_FIRST = "m_new_first";
    String M_SHOW_CONTINUE_CREATE = "m_show_continue_create";
    String M_IS_FRONT_INPUT = "m_is_front_input";
    String M_IS_FIRST_SCAN = "m_is_first_scan";
    String M_IS_ORGIN_CHECKED = "m_is_orgin_checked";
  }

  /**
   * Every argument field is boxed so that null means "not set". Unset values are then left out of
   * the bundle, the Parser's has methods report false for them, and into() keeps the activity's
   * own defaults.
   */
  public static class Builder {
    private Integer mCallBackMode;

    private Integer mMaxFileCount;

    private Class mClass;

    private String mId;

    private Integer mCurrentUiMode;

    private Boolean mIsInputText;

    private Boolean isAddRelevanceRow;

    private Boolean photoDisabled;

    private Integer mSearchType;

    private String mTitle;

    private String mCurrentControlId;

    private H5AttachmentOtherParameters mH5AttachmentOtherParameters;

    private String mAppId;

    private String mWorkSheetId;

    private String mViewId;

    private String mRowId;

    private String mProjectId;

    private String mNeedScanControlIds;

    private Boolean mNewFirst;

    private Boolean mShowContinueCreate;

    private Boolean mIsFrontInput;

    private Boolean mIsFirstScan;

    private Boolean mIsOrginChecked;

    /**
     * Launch options handed to Context.startActivity. When null, the overload without options is
     * used.
     */
    private Bundle options;

    /**
     * Intent flags accumulated by addFlag. They stay 0 unless addFlag is called.
     */
    private int flags;

    /**
     * -1 marks "no animation chosen". start() overrides the transition only when at least one of
     * the two animations differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Builder() {
    }

    public Builder mCallBackMode(int mCallBackMode) {
      this.mCallBackMode = mCallBackMode;
      return this;
    }

    public Builder mMaxFileCount(int mMaxFileCount) {
      this.mMaxFileCount = mMaxFileCount;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mCurrentUiMode(int mCurrentUiMode) {
      this.mCurrentUiMode = mCurrentUiMode;
      return this;
    }

    public Builder mIsInputText(boolean mIsInputText) {
      this.mIsInputText = mIsInputText;
      return this;
    }

    public Builder isAddRelevanceRow(boolean isAddRelevanceRow) {
      this.isAddRelevanceRow = isAddRelevanceRow;
      return this;
    }

    public Builder photoDisabled(boolean photoDisabled) {
      this.photoDisabled = photoDisabled;
      return this;
    }

    public Builder mSearchType(int mSearchType) {
      this.mSearchType = mSearchType;
      return this;
    }

    public Builder mTitle(String mTitle) {
      this.mTitle = mTitle;
      return this;
    }

    public Builder mCurrentControlId(String mCurrentControlId) {
      this.mCurrentControlId = mCurrentControlId;
      return this;
    }

    public Builder mH5AttachmentOtherParameters(H5AttachmentOtherParameters mH5AttachmentOtherParameters) {
      this.mH5AttachmentOtherParameters = mH5AttachmentOtherParameters;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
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

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mNeedScanControlIds(String mNeedScanControlIds) {
      this.mNeedScanControlIds = mNeedScanControlIds;
      return this;
    }

    public Builder mNewFirst(boolean mNewFirst) {
      this.mNewFirst = mNewFirst;
      return this;
    }

    public Builder mShowContinueCreate(boolean mShowContinueCreate) {
      this.mShowContinueCreate = mShowContinueCreate;
      return this;
    }

    public Builder mIsFrontInput(boolean mIsFrontInput) {
      this.mIsFrontInput = mIsFrontInput;
      return this;
    }

    public Builder mIsFirstScan(boolean mIsFirstScan) {
      this.mIsFirstScan = mIsFirstScan;
      return this;
    }

    public Builder mIsOrginChecked(boolean mIsOrginChecked) {
      this.mIsOrginChecked = mIsOrginChecked;
      return this;
    }

    /**
     * ORs the flag into the accumulated set rather than replacing it, so calls add up. For
     * example, addFlag(1) followed by addFlag(4) leaves flags at 5.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int res) {
      this.enterAnimRes = res;
      return this;
    }

    public Builder exitAnimRes(int res) {
      this.exitAnimRes = res;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Builds a new Bundle on every call, writing only non-null fields. A boolean set to false or
     * an int set to 0 is still written, because its boxed value is non-null, so the Parser then
     * sees the key as present.
     */
    public Bundle bundle() {
      Bundle bundler = new Bundle();
      if (mCallBackMode != null) {
        bundler.putInt(Keys.M_CALL_BACK_MODE, mCallBackMode);
      }
      if (mMaxFileCount != null) {
        bundler.putInt(Keys.M_MAX_FILE_COUNT, mMaxFileCount);
      }
      // Class implements Serializable, which is why the class object travels through
      // putSerializable.
      if (mClass != null) {
        bundler.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundler.putString(Keys.M_ID, mId);
      }
      if (mCurrentUiMode != null) {
        bundler.putInt(Keys.M_CURRENT_UI_MODE, mCurrentUiMode);
      }
      if (mIsInputText != null) {
        bundler.putBoolean(Keys.M_IS_INPUT_TEXT, mIsInputText);
      }
      if (isAddRelevanceRow != null) {
        bundler.putBoolean(Keys.IS_ADD_RELEVANCE_ROW, isAddRelevanceRow);
      }
      if (photoDisabled != null) {
        bundler.putBoolean(Keys.PHOTO_DISABLED, photoDisabled);
      }
      if (mSearchType != null) {
        bundler.putInt(Keys.M_SEARCH_TYPE, mSearchType);
      }
      if (mTitle != null) {
        bundler.putString(Keys.M_TITLE, mTitle);
      }
      if (mCurrentControlId != null) {
        bundler.putString(Keys.M_CURRENT_CONTROL_ID, mCurrentControlId);
      }
      // Stored with putParcelable, so the value is written through H5AttachmentOtherParameters'
      // Parcelable implementation.
      if (mH5AttachmentOtherParameters != null) {
        bundler.putParcelable(Keys.M_H5_ATTACHMENT_OTHER_PARAMETERS, mH5AttachmentOtherParameters);
      }
      if (mAppId != null) {
        bundler.putString(Keys.M_APP_ID, mAppId);
      }
      if (mWorkSheetId != null) {
        bundler.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mViewId != null) {
        bundler.putString(Keys.M_VIEW_ID, mViewId);
      }
      if (mRowId != null) {
        bundler.putString(Keys.M_ROW_ID, mRowId);
      }
      if (mProjectId != null) {
        bundler.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mNeedScanControlIds != null) {
        bundler.putString(Keys.M_NEED_SCAN_CONTROL_IDS, mNeedScanControlIds);
      }
      if (mNewFirst != null) {
        bundler.putBoolean(Keys.M_NEW_FIRST, mNewFirst);
      }
      if (mShowContinueCreate != null) {
        bundler.putBoolean(Keys.M_SHOW_CONTINUE_CREATE, mShowContinueCreate);
      }
      if (mIsFrontInput != null) {
        bundler.putBoolean(Keys.M_IS_FRONT_INPUT, mIsFrontInput);
      }
      if (mIsFirstScan != null) {
        bundler.putBoolean(Keys.M_IS_FIRST_SCAN, mIsFirstScan);
      }
      if (mIsOrginChecked != null) {
        bundler.putBoolean(Keys.M_IS_ORGIN_CHECKED, mIsOrginChecked);
      }
      return bundler;
    }

    /**
     * Targets Camera2RecordActivity explicitly with the extras from bundle(). setFlags replaces
     * rather than merges, so the intent carries exactly the flags gathered by addFlag, which is 0
     * if it was never called.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, Camera2RecordActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(this.flags);
      return intent;
    }

    /**
     * Picks the startActivity overload by whether options were given. The transition is overridden
     * only when the context is an Activity and an animation was chosen. If only one of the two was
     * set, the other is passed as -1.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if(context instanceof  Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  /**
   * Read-only view over a possibly null bundle. Each getter checks isNull() first, so a missing
   * bundle never throws here and returns the caller's default or null instead.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return this.bundle == null;
    }

    /**
     * Separates "key absent" from "key stored with a value equal to the default", which the getter
     * alone cannot tell apart.
     */
    public boolean hasMCallBackMode() {
      return !isNull() && (bundle.containsKey(Keys.M_CALL_BACK_MODE));
    }

    /**
     * Returns defaultvalue when the bundle is null or lacks the key. Bundle.getInt also returns
     * the default when the key maps to a value of another type.
     */
    public int mCallBackMode(int defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getInt(Keys.M_CALL_BACK_MODE, defaultvalue);
    }

    public boolean hasMMaxFileCount() {
      return !isNull() && (bundle.containsKey(Keys.M_MAX_FILE_COUNT));
    }

    public int mMaxFileCount(int defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getInt(Keys.M_MAX_FILE_COUNT, defaultvalue);
    }

    public boolean hasMClass() {
      return !isNull() && (bundle.containsKey(Keys.M_CLASS));
    }

    /**
     * Returns null when the key is absent. Otherwise the stored serializable is handed to
     * Utils.silentCast together with the expected type name "java.lang.Class", a null fallback and
     * TAG.
     */
    public Class mClass() {
      if (hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      }
      return null;
    }

    public boolean hasMId() {
      return !isNull() && (bundle.containsKey(Keys.M_ID));
    }

    /**
     * Returns null both for a null bundle and for a missing key, so hasMId() is needed to tell
     * them apart. The same holds for the other String getters.
     */
    public String mId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMCurrentUiMode() {
      return !isNull() && (bundle.containsKey(Keys.M_CURRENT_UI_MODE));
    }

    public int mCurrentUiMode(int defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getInt(Keys.M_CURRENT_UI_MODE, defaultvalue);
    }

    public boolean hasMIsInputText() {
      return !isNull() && (bundle.containsKey(Keys.M_IS_INPUT_TEXT));
    }

    /**
     * Boolean getters follow the int pattern: defaultvalue when the bundle is null, the key is
     * missing, or the stored value is not a boolean.
     */
    public boolean mIsInputText(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.M_IS_INPUT_TEXT, defaultvalue);
    }

    public boolean hasIsAddRelevanceRow() {
      return !isNull() && (bundle.containsKey(Keys.IS_ADD_RELEVANCE_ROW));
    }

    public boolean isAddRelevanceRow(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.IS_ADD_RELEVANCE_ROW, defaultvalue);
    }

    public boolean hasPhotoDisabled() {
      return !isNull() && (bundle.containsKey(Keys.PHOTO_DISABLED));
    }

    public boolean photoDisabled(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.PHOTO_DISABLED, defaultvalue);
    }

    public boolean hasMSearchType() {
      return !isNull() && (bundle.containsKey(Keys.M_SEARCH_TYPE));
    }

    public int mSearchType(int defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getInt(Keys.M_SEARCH_TYPE, defaultvalue);
    }

    public boolean hasMTitle() {
      return !isNull() && (bundle.containsKey(Keys.M_TITLE));
    }

    public String mTitle() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_TITLE);
    }

    public boolean hasMCurrentControlId() {
      return !isNull() && (bundle.containsKey(Keys.M_CURRENT_CONTROL_ID));
    }

    public String mCurrentControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CURRENT_CONTROL_ID);
    }

    public boolean hasMH5AttachmentOtherParameters() {
      return !isNull() && (bundle.containsKey(Keys.M_H5_ATTACHMENT_OTHER_PARAMETERS));
    }

    /**
     * Returns null when the bundle is null or the key is absent. Otherwise the type of the stored
     * parcelable is taken from the method's return type.
     */
    public H5AttachmentOtherParameters mH5AttachmentOtherParameters() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_H5_ATTACHMENT_OTHER_PARAMETERS);
    }

    public boolean hasMAppId() {
      return !isNull() && (bundle.containsKey(Keys.M_APP_ID));
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && (bundle.containsKey(Keys.M_WORK_SHEET_ID));
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMViewId() {
      return !isNull() && (bundle.containsKey(Keys.M_VIEW_ID));
    }

    public String mViewId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_VIEW_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && (bundle.containsKey(Keys.M_ROW_ID));
    }

    public String mRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMProjectId() {
      return !isNull() && (bundle.containsKey(Keys.M_PROJECT_ID));
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMNeedScanControlIds() {
      return !isNull() && (bundle.containsKey(Keys.M_NEED_SCAN_CONTROL_IDS));
    }

    /**
     * The value is read as a single String, exactly as Builder.mNeedScanControlIds stored it. Any
     * splitting into separate ids is left to the caller.
     */
    public String mNeedScanControlIds() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_NEED_SCAN_CONTROL_IDS);
    }

    public boolean hasMNewFirst() {
      return !isNull() && (bundle.containsKey(Keys.M_NEW_FIRST));
    }

    public boolean mNewFirst(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.M_NEW_FIRST, defaultvalue);
    }

    public boolean hasMShowContinueCreate() {
      return !isNull() && (bundle.containsKey(Keys.M_SHOW_CONTINUE_CREATE));
    }

    public boolean mShowContinueCreate(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.M_SHOW_CONTINUE_CREATE, defaultvalue);
    }

    public boolean hasMIsFrontInput() {
      return !isNull() && (bundle.containsKey(Keys.M_IS_FRONT_INPUT));
    }

    public boolean mIsFrontInput(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.M_IS_FRONT_INPUT, defaultvalue);
    }

    public boolean hasMIsFirstScan() {
      return !isNull() && (bundle.containsKey(Keys.M_IS_FIRST_SCAN));
    }

    public boolean mIsFirstScan(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.M_IS_FIRST_SCAN, defaultvalue);
    }

    public boolean hasMIsOrginChecked() {
      return !isNull() && (bundle.containsKey(Keys.M_IS_ORGIN_CHECKED));
    }

    public boolean mIsOrginChecked(boolean defaultvalue) {
      if (isNull()) {
        return defaultvalue;
      }
      return bundle.getBoolean(Keys.M_IS_ORGIN_CHECKED, defaultvalue);
    }

    /**
     * Copies only the keys present in the bundle, so fields whose keys are absent keep their
     * current values. The primitive getters receive the field's current value as their default.
     * For example, with mMaxFileCount at 9 and the bundle holding 3 the field becomes 3, and with
     * no key it stays 9 because the branch is skipped.
     */
    public void into(Camera2RecordActivity object) {
      if (hasMCallBackMode()) {
        object.mCallBackMode = mCallBackMode(object.mCallBackMode);
      }
      if (hasMMaxFileCount()) {
        object.mMaxFileCount = mMaxFileCount(object.mMaxFileCount);
      }
      // Assigned whenever the key exists, even if mClass() gives back null.
      if (hasMClass()) {
        object.mClass = mClass();
      }
      if (hasMId()) {
        object.mId = mId();
      }
      if (hasMCurrentUiMode()) {
        object.mCurrentUiMode = mCurrentUiMode(object.mCurrentUiMode);
      }
      if (hasMIsInputText()) {
        object.mIsInputText = mIsInputText(object.mIsInputText);
      }
      if (hasIsAddRelevanceRow()) {
        object.isAddRelevanceRow = isAddRelevanceRow(object.isAddRelevanceRow);
      }
      if (hasPhotoDisabled()) {
        object.photoDisabled = photoDisabled(object.photoDisabled);
      }
      if (hasMSearchType()) {
        object.mSearchType = mSearchType(object.mSearchType);
      }
      // A key that exists but holds a null String still overwrites the field with null, unlike the
      // primitive fields, which never take null.
      if (hasMTitle()) {
        object.mTitle = mTitle();
      }
      if (hasMCurrentControlId()) {
        object.mCurrentControlId = mCurrentControlId();
      }
      // The parcelable is assigned as returned. Presence is checked by key only, not by value.
      if (hasMH5AttachmentOtherParameters()) {
        object.mH5AttachmentOtherParameters = mH5AttachmentOtherParameters();
      }
      if (hasMAppId()) {
        object.mAppId = mAppId();
      }
      if (hasMWorkSheetId()) {
        object.mWorkSheetId = mWorkSheetId();
      }
      if (hasMViewId()) {
        object.mViewId = mViewId();
      }
      if (hasMRowId()) {
        object.mRowId = mRowId();
      }
      if (hasMProjectId()) {
        object.mProjectId = mProjectId();
      }
      if (hasMNeedScanControlIds()) {
        object.mNeedScanControlIds = mNeedScanControlIds();
      }
      // The remaining boolean flags follow the same rule: each is overwritten only when its key is
      // present, and otherwise the activity's initial value stays.
      if (hasMNewFirst()) {
        object.mNewFirst = mNewFirst(object.mNewFirst);
      }
      if (hasMShowContinueCreate()) {
        object.mShowContinueCreate = mShowContinueCreate(object.mShowContinueCreate);
      }
      if (hasMIsFrontInput()) {
        object.mIsFrontInput = mIsFrontInput(object.mIsFrontInput);
      }
      if (hasMIsFirstScan()) {
        object.mIsFirstScan = mIsFirstScan(object.mIsFirstScan);
      }
      if (hasMIsOrginChecked()) {
        object.mIsOrginChecked = mIsOrginChecked(object.mIsOrginChecked);
      }
    }
  }
}
