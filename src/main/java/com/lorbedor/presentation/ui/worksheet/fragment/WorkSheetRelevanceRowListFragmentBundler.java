/*
 * Carries the thirteen launch values of WorkSheetRelevanceRowListFragment through a Bundle.
 * Builder collects them, bundle() writes each one that was set, and create() hands the result to a
 * new fragment as its arguments. Parser reads such a Bundle back, and into copies every present
 * value onto the fragment's matching field. Eight values are strings, four are booleans and one is
 * an int. A missing key never overwrites a field, so unset values leave the fragment's declared
 * defaults in place.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

/**
 * Moves the launch values of WorkSheetRelevanceRowListFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetRelevanceRowListFragmentBundler {
  public static final String TAG = "WorkSheetRelevanceRowListFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    /**
     * These names are the contract between bundle() and Parser; renaming one leaves arguments
     * written under the old name unread.
     */
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
    String M_CONTROL_ID = "m_control_id";
    String M_HAS_PERMISSION = "m_has_permission";
    String M_PROJECT_ID = "m_project_id";
    String M_APP_ID = "m_app_id";
    String M_VIEW_ID = "m_view_id";
    String M_INSTANCE_ID = "m_instance_id";
    String M_WORK_ID = "m_work_id";
    String M_NEED_LOAD_FROM_NET = "m_need_load_from_net";
    String M_NEED_UPLOAD_DATA = "m_need_upload_data";
    String M_NEED_HIDE_ADD_RECORD = "m_need_hide_add_record";
    String M_SHEET_RECORD_TYPE = "m_sheet_record_type";
  }

  /**
   * Each call starts a Builder with every value unset.
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * A null bundle is accepted; every reader checks isNull before touching it.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorkSheetRelevanceRowListFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetRelevanceRowListFragment target, Bundle state) {
  }

  /**
   * Reads one Bundle; string readers give null and typed readers give the caller's default when
   * the value is absent.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Checked first by every reader, so parse(null) yields empty answers rather than exceptions.
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Presence, not value, decides whether into copies a field, so a key holding null still counts
     * as present.
     */
    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    /**
     * Bundle.getString already returns null for a missing key, so this needs no presence check.
     */
    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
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

    public boolean hasMControlId() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_ID);
    }

    public String mControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CONTROL_ID);
    }

    public boolean hasMHasPermission() {
      return !isNull() && bundle.containsKey(Keys.M_HAS_PERMISSION);
    }

    /**
     * Bundle.getBoolean returns defaultValue both when the key is missing and when it holds
     * another type, so the caller's default is the fallback in either case.
     */
    public boolean mHasPermission(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_HAS_PERMISSION, defaultValue);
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

    public boolean hasMInstanceId() {
      return !isNull() && bundle.containsKey(Keys.M_INSTANCE_ID);
    }

    public String mInstanceId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_INSTANCE_ID);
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

    public boolean hasMNeedLoadFromNet() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_LOAD_FROM_NET);
    }

    public boolean mNeedLoadFromNet(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_NEED_LOAD_FROM_NET, defaultValue);
    }

    public boolean hasMNeedUploadData() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_UPLOAD_DATA);
    }

    public boolean mNeedUploadData(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_NEED_UPLOAD_DATA, defaultValue);
    }

    public boolean hasMNeedHideAddRecord() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_HIDE_ADD_RECORD);
    }

    public boolean mNeedHideAddRecord(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_NEED_HIDE_ADD_RECORD, defaultValue);
    }

    public boolean hasMSheetRecordType() {
      return !isNull() && bundle.containsKey(Keys.M_SHEET_RECORD_TYPE);
    }

    /**
     * Same fallback as the boolean readers: a missing key or a non-int value gives defaultValue.
     */
    public int mSheetRecordType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_SHEET_RECORD_TYPE, defaultValue);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetRelevanceRowListFragment target) {
      // String fields are set straight from the getters; typed fields pass their current value as
      // the default.
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasMControlId()) {
        target.mControlId = mControlId();
      }
      if (hasMHasPermission()) {
        // Passing the field's own value as the default means a key holding a non-boolean leaves
        // the field unchanged instead of turning it false.
        target.mHasPermission = mHasPermission(target.mHasPermission);
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMViewId()) {
        target.mViewId = mViewId();
      }
      if (hasMInstanceId()) {
        target.mInstanceId = mInstanceId();
      }
      if (hasMWorkId()) {
        target.mWorkId = mWorkId();
      }
      if (hasMNeedLoadFromNet()) {
        target.mNeedLoadFromNet = mNeedLoadFromNet(target.mNeedLoadFromNet);
      }
      if (hasMNeedUploadData()) {
        target.mNeedUploadData = mNeedUploadData(target.mNeedUploadData);
      }
      if (hasMNeedHideAddRecord()) {
        target.mNeedHideAddRecord = mNeedHideAddRecord(target.mNeedHideAddRecord);
      }
      if (hasMSheetRecordType()) {
        target.mSheetRecordType = mSheetRecordType(target.mSheetRecordType);
      }
    }
  }

  /**
   * Builder fields use boxed types so that "not set" (null) differs from false or 0; only set
   * values reach the Bundle.
   */
  public static class Builder {
    private String mWorkSheetId;

    private String mRowId;

    private String mControlId;

    private Boolean mHasPermission;

    private String mProjectId;

    private String mAppId;

    private String mViewId;

    private String mInstanceId;

    private String mWorkId;

    private Boolean mNeedLoadFromNet;

    private Boolean mNeedUploadData;

    private Boolean mNeedHideAddRecord;

    /**
     * Stays null until mSheetRecordType is called, even when the wanted value is 0.
     */
    private Integer mSheetRecordType;

    private Builder() {
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    /**
     * The primitive argument is boxed, so once this is called the value is never null.
     */
    public Builder mHasPermission(boolean mHasPermission) {
      this.mHasPermission = mHasPermission;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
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

    public Builder mInstanceId(String mInstanceId) {
      this.mInstanceId = mInstanceId;
      return this;
    }

    public Builder mWorkId(String mWorkId) {
      this.mWorkId = mWorkId;
      return this;
    }

    public Builder mNeedLoadFromNet(boolean mNeedLoadFromNet) {
      this.mNeedLoadFromNet = mNeedLoadFromNet;
      return this;
    }

    public Builder mNeedUploadData(boolean mNeedUploadData) {
      this.mNeedUploadData = mNeedUploadData;
      return this;
    }

    public Builder mNeedHideAddRecord(boolean mNeedHideAddRecord) {
      this.mNeedHideAddRecord = mNeedHideAddRecord;
      return this;
    }

    public Builder mSheetRecordType(int mSheetRecordType) {
      this.mSheetRecordType = mSheetRecordType;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Each string is written only when non-null; for example, a Builder with only mRowId set
      // yields a one-key Bundle.
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if (mControlId != null) {
        bundle.putString(Keys.M_CONTROL_ID, mControlId);
      }
      if (mHasPermission != null) {
        // The null check must come before putBoolean because unboxing a null Boolean would throw
        // NullPointerException.
        bundle.putBoolean(Keys.M_HAS_PERMISSION, mHasPermission);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mViewId != null) {
        bundle.putString(Keys.M_VIEW_ID, mViewId);
      }
      if (mInstanceId != null) {
        bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
      }
      if (mWorkId != null) {
        bundle.putString(Keys.M_WORK_ID, mWorkId);
      }
      if (mNeedLoadFromNet != null) {
        bundle.putBoolean(Keys.M_NEED_LOAD_FROM_NET, mNeedLoadFromNet);
      }
      if (mNeedUploadData != null) {
        bundle.putBoolean(Keys.M_NEED_UPLOAD_DATA, mNeedUploadData);
      }
      if (mNeedHideAddRecord != null) {
        bundle.putBoolean(Keys.M_NEED_HIDE_ADD_RECORD, mNeedHideAddRecord);
      }
      // The int gets its key only when set; reading it back without the key gives the reader's
      // default.
      if (mSheetRecordType != null) {
        bundle.putInt(Keys.M_SHEET_RECORD_TYPE, mSheetRecordType);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetRelevanceRowListFragment create() {
      // The fragment is built with its no-argument constructor, which Android needs for
      // recreation, so all its launch state rides in these arguments.
      WorkSheetRelevanceRowListFragment fragment = new WorkSheetRelevanceRowListFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
