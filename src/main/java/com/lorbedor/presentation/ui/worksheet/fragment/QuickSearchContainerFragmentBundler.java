/*
 * Builder collects up to six launch values and writes each non-null one into a Bundle under the
 * Keys names; create attaches that Bundle as the fragment's arguments. Parser wraps a Bundle,
 * which may be null, and reads the same keys back, with has checks that tell an absent key from a
 * stored value. into copies only the present values, so fields without a key keep the fragment's
 * own initial values. saveState and restoreState keep nothing, so the values return only when the
 * arguments are parsed again.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Moves the launch values of QuickSearchContainerFragment into and out of a Bundle under the keys below.
 */
public class QuickSearchContainerFragmentBundler {
  public static final String TAG = "QuickSearchContainerFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_APP_ID = "m_app_id";
    String M_PROJECT_ID = "m_project_id";
    String M_PERMISSION_TYPE = "m_permission_type";
    String USER_LOCAL_FILTERS = "user_local_filters";
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * A null bundle is allowed; every read then gives null or the supplied default.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(QuickSearchContainerFragment target, Bundle state) {
    // Never returns null, so callers can put values into the result directly.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(QuickSearchContainerFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Every reader checks this first, so no accessor fails on a null bundle.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      if (isNull()) {
        return null;
      }
      // Null when the key is absent; hasMWorkSheetView tells that case apart.
      return bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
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

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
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

    public boolean hasMPermissionType() {
      return !isNull() && bundle.containsKey(Keys.M_PERMISSION_TYPE);
    }

    /**
     * defaultValue comes back both for a null bundle and for an absent key. For example,
     * mPermissionType(0) gives 0 when nothing was stored.
     */
    public int mPermissionType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      // A value stored under this key with another type also yields the default, because
      // Bundle.getInt does not throw on a type mismatch.
      return bundle.getInt(Keys.M_PERMISSION_TYPE, defaultValue);
    }

    public boolean hasUserLocalFilters() {
      return !isNull() && bundle.containsKey(Keys.USER_LOCAL_FILTERS);
    }

    public boolean userLocalFilters(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.USER_LOCAL_FILTERS, defaultValue);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(QuickSearchContainerFragment target) {
      // Each field is independent, so the order of these checks does not matter.
      if (hasMWorkSheetView()) {
        target.mWorkSheetView = mWorkSheetView();
      }
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMPermissionType()) {
        // Passing the current value as the default keeps it if the stored entry is not an int.
        target.mPermissionType = mPermissionType(target.mPermissionType);
      }
      if (hasUserLocalFilters()) {
        target.userLocalFilters = userLocalFilters(target.userLocalFilters);
      }
    }
  }

  /**
   * Setters return this for chaining and validate nothing; a setter called twice keeps the last
   * value.
   */
  public static class Builder {
    private WorkSheetView mWorkSheetView;

    private String mWorkSheetId;

    private String mAppId;

    private String mProjectId;

    /**
     * Boxed so an unset value (null) differs from 0 and is left out of the Bundle.
     */
    private Integer mPermissionType;

    /**
     * Boxed for the same reason, so false and unset differ.
     */
    private Boolean userLocalFilters;

    private Builder() {
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    /**
     * Autoboxed on assignment, so once this is called the value is always written, even 0.
     */
    public Builder mPermissionType(int mPermissionType) {
      this.mPermissionType = mPermissionType;
      return this;
    }

    public Builder userLocalFilters(boolean userLocalFilters) {
      this.userLocalFilters = userLocalFilters;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      // A new Bundle on every call, so repeated calls do not share state.
      Bundle bundle = new Bundle();
      if (mWorkSheetView != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mPermissionType != null) {
        bundle.putInt(Keys.M_PERMISSION_TYPE, mPermissionType);
      }
      if (userLocalFilters != null) {
        bundle.putBoolean(Keys.USER_LOCAL_FILTERS, userLocalFilters);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public QuickSearchContainerFragment create() {
      QuickSearchContainerFragment fragment = new QuickSearchContainerFragment();
      // The same values go into the arguments, where Parser.into later reads them.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
