/*
 * Carries the fragment's seven launch values. Builder collects them, bundle() writes each non-null
 * one under its key, and create() hands that Bundle to a new fragment as its arguments. On the
 * reading side, parse wraps an arguments Bundle and Parser.into copies back only the values whose
 * keys are present, so a value the caller never set leaves the fragment's own initial value in
 * place. saveState and restoreState keep nothing, so after recreation these fields depend on the
 * arguments being read again.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;

import java.util.ArrayList;

/**
 * Moves the launch values of WorkSheetGunterViewFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetGunterViewFragmentBundler {
  public static final String TAG = "WorkSheetGunterViewFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    /**
     * The strings m_app_id and m_control_permissions are the same as in the group-list fragment's
     * bundler, so those two entries read the same under either class.
     */
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_VIEW_ID = "m_view_id";
    String M_IS_FULL_SCREEN = "m_is_full_screen";
    String M_CONTROL_PERMISSIONS = "m_control_permissions";
    String M_GROUP_ID = "m_group_id";
    String M_PAGE_TYPE = "m_page_type";
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * A null bundle is allowed: the Parser then reports every has check as false and returns null or
   * the given default from each getter.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorkSheetGunterViewFragment target, Bundle state) {
    // Callers may pass null and still get a Bundle back to write into.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetGunterViewFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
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

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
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

    public boolean hasMIsFullScreen() {
      return !isNull() && bundle.containsKey(Keys.M_IS_FULL_SCREEN);
    }

    /**
     * defaultValue comes back when there is no bundle, and also from getBoolean when the key is
     * missing. For example, mIsFullScreen(false) on an empty Bundle gives false.
     */
    public boolean mIsFullScreen(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_FULL_SCREEN, defaultValue);
    }

    public boolean hasMControlPermissions() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
    }

    public ArrayList<WorkSheetControlPermission> mControlPermissions() {
      if (isNull()) {
        return null;
      }
      // Returns null when the key is absent.
      return bundle.getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
    }

    public boolean hasMGroupId() {
      return !isNull() && bundle.containsKey(Keys.M_GROUP_ID);
    }

    public String mGroupId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_GROUP_ID);
    }

    public boolean hasMPageType() {
      return !isNull() && bundle.containsKey(Keys.M_PAGE_TYPE);
    }

    public int mPageType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_PAGE_TYPE, defaultValue);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetGunterViewFragment target) {
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMViewId()) {
        target.mViewId = mViewId();
      }
      if (hasMIsFullScreen()) {
        // The field's current value is passed as the default, so the field keeps its value only if
        // the stored entry cannot be read as a boolean; if the key holds true, the field becomes
        // true.
        target.mIsFullScreen = mIsFullScreen(target.mIsFullScreen);
      }
      if (hasMControlPermissions()) {
        target.mControlPermissions = mControlPermissions();
      }
      if (hasMGroupId()) {
        target.mGroupId = mGroupId();
      }
      if (hasMPageType()) {
        target.mPageType = mPageType(target.mPageType);
      }
    }
  }

  public static class Builder {
    private String mAppId;

    private String mWorkSheetId;

    private String mViewId;

    /**
     * Boxed Boolean and Integer, rather than primitives, let bundle() tell an unset value (null)
     * from false or 0. For example, never calling mPageType leaves no m_page_type key, while
     * mPageType(0) writes 0.
     */
    private Boolean mIsFullScreen;

    private ArrayList<WorkSheetControlPermission> mControlPermissions;

    private String mGroupId;

    private Integer mPageType;

    private Builder() {
    }

    /**
     * Each setter returns this so calls chain. Calling a setter twice keeps the last value, and
     * passing null for a reference value drops that key from bundle().
     */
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

    public Builder mIsFullScreen(boolean mIsFullScreen) {
      this.mIsFullScreen = mIsFullScreen;
      return this;
    }

    public Builder mControlPermissions(ArrayList<WorkSheetControlPermission> mControlPermissions) {
      this.mControlPermissions = mControlPermissions;
      return this;
    }

    public Builder mGroupId(String mGroupId) {
      this.mGroupId = mGroupId;
      return this;
    }

    public Builder mPageType(int mPageType) {
      this.mPageType = mPageType;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mViewId != null) {
        bundle.putString(Keys.M_VIEW_ID, mViewId);
      }
      if (mIsFullScreen != null) {
        bundle.putBoolean(Keys.M_IS_FULL_SCREEN, mIsFullScreen);
      }
      if (mControlPermissions != null) {
        bundle.putParcelableArrayList(Keys.M_CONTROL_PERMISSIONS, mControlPermissions);
      }
      if (mGroupId != null) {
        bundle.putString(Keys.M_GROUP_ID, mGroupId);
      }
      if (mPageType != null) {
        bundle.putInt(Keys.M_PAGE_TYPE, mPageType);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetGunterViewFragment create() {
      WorkSheetGunterViewFragment fragment = new WorkSheetGunterViewFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
