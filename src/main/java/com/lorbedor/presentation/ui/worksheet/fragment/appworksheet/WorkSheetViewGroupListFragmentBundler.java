/*
 * Carries eight launch values of the group-list fragment, two of them Parcelable objects and one a
 * Parcelable list. Builder stores what the caller sets, bundle() puts each non-null value under
 * its key in Keys, and create() attaches that Bundle to a new fragment. Parser reads the same keys
 * back, and into assigns only those present, leaving the rest at the fragment's initial values.
 * Nothing is kept in saved state, so the arguments are the only source of these fields.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

/**
 * Moves the launch values of WorkSheetViewGroupListFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetViewGroupListFragmentBundler {
  public static final String TAG = "WorkSheetViewGroupListFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_APP_WORK_SHEET = "m_app_work_sheet";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_CONTROL_PERMISSIONS = "m_control_permissions";
    /**
     * The key string follows the field name, so it lacks the m_ prefix; Bundles already written
     * stay readable only while this string is unchanged.
     */
    String IS_APP_EXPIRE = "is_app_expire";
    String M_IS_APP_LOCK = "m_is_app_lock";
    String M_GET_TYPE = "m_get_type";
    String M_CHART_ID = "m_chart_id";
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Works on a null bundle too: every has check is then false, so into leaves the target
   * unchanged.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorkSheetViewGroupListFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetViewGroupListFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Every getter checks this first, so a Parser over a null bundle never throws and returns null
     * or the caller's default.
     */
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

    public boolean hasMAppWorkSheet() {
      return !isNull() && bundle.containsKey(Keys.M_APP_WORK_SHEET);
    }

    public AppWorkSheet mAppWorkSheet() {
      if (isNull()) {
        return null;
      }
      // getParcelable returns null when the key is absent; into never reaches that case because it
      // checks hasMAppWorkSheet first.
      return bundle.getParcelable(Keys.M_APP_WORK_SHEET);
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }

    public boolean hasMControlPermissions() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
    }

    public ArrayList<WorkSheetControlPermission> mControlPermissions() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
    }

    public boolean hasIsAppExpire() {
      return !isNull() && bundle.containsKey(Keys.IS_APP_EXPIRE);
    }

    /**
     * defaultValue comes back when the bundle is null or the key is missing.
     */
    public boolean isAppExpire(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.IS_APP_EXPIRE, defaultValue);
    }

    public boolean hasMIsAppLock() {
      return !isNull() && bundle.containsKey(Keys.M_IS_APP_LOCK);
    }

    public boolean mIsAppLock(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_APP_LOCK, defaultValue);
    }

    public boolean hasMGetType() {
      return !isNull() && bundle.containsKey(Keys.M_GET_TYPE);
    }

    /**
     * For example, mGetType(-1) on a Bundle without m_get_type returns -1, and on one built with
     * mGetType(2) returns 2.
     */
    public int mGetType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
    }

    public boolean hasMChartId() {
      return !isNull() && bundle.containsKey(Keys.M_CHART_ID);
    }

    /**
     * Returns null both when the key is absent and when there is no bundle.
     */
    public String mChartId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CHART_ID);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetViewGroupListFragment target) {
      // The assignments run in Keys order; none depends on another, so the order carries no
      // meaning.
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMAppWorkSheet()) {
        target.mAppWorkSheet = mAppWorkSheet();
      }
      if (hasMWorkSheetView()) {
        target.mWorkSheetView = mWorkSheetView();
      }
      if (hasMControlPermissions()) {
        target.mControlPermissions = mControlPermissions();
      }
      // Passing the current field value as the default means a present but unreadable entry leaves
      // isAppExpire as it was.
      if (hasIsAppExpire()) {
        target.isAppExpire = isAppExpire(target.isAppExpire);
      }
      if (hasMIsAppLock()) {
        target.mIsAppLock = mIsAppLock(target.mIsAppLock);
      }
      if (hasMGetType()) {
        target.mGetType = mGetType(target.mGetType);
      }
      if (hasMChartId()) {
        target.mChartId = mChartId();
      }
    }
  }

  public static class Builder {
    private String mAppId;

    private AppWorkSheet mAppWorkSheet;

    private WorkSheetView mWorkSheetView;

    private ArrayList<WorkSheetControlPermission> mControlPermissions;

    /**
     * Boxed so bundle() can leave out flags and the type that were never set. A fresh Builder
     * writes no is_app_expire key, while isAppExpire(false) writes false.
     */
    private Boolean isAppExpire;

    private Boolean mIsAppLock;

    private Integer mGetType;

    private String mChartId;

    private Builder() {
    }

    /**
     * Setters return this for chaining, and a later call for the same value replaces the earlier
     * one.
     */
    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mAppWorkSheet(AppWorkSheet mAppWorkSheet) {
      this.mAppWorkSheet = mAppWorkSheet;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    public Builder mControlPermissions(ArrayList<WorkSheetControlPermission> mControlPermissions) {
      this.mControlPermissions = mControlPermissions;
      return this;
    }

    public Builder isAppExpire(boolean isAppExpire) {
      this.isAppExpire = isAppExpire;
      return this;
    }

    public Builder mIsAppLock(boolean mIsAppLock) {
      this.mIsAppLock = mIsAppLock;
      return this;
    }

    public Builder mGetType(int mGetType) {
      this.mGetType = mGetType;
      return this;
    }

    public Builder mChartId(String mChartId) {
      this.mChartId = mChartId;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      // Starts from an empty Bundle on each call, so calling bundle() twice gives two separate
      // Bundles with the same entries; a Builder with nothing set yields an empty one.
      Bundle bundle = new Bundle();
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mAppWorkSheet != null) {
        bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      if (mControlPermissions != null) {
        bundle.putParcelableArrayList(Keys.M_CONTROL_PERMISSIONS, mControlPermissions);
      }
      if (isAppExpire != null) {
        bundle.putBoolean(Keys.IS_APP_EXPIRE, isAppExpire);
      }
      if (mIsAppLock != null) {
        bundle.putBoolean(Keys.M_IS_APP_LOCK, mIsAppLock);
      }
      if (mGetType != null) {
        bundle.putInt(Keys.M_GET_TYPE, mGetType);
      }
      if (mChartId != null) {
        bundle.putString(Keys.M_CHART_ID, mChartId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetViewGroupListFragment create() {
      WorkSheetViewGroupListFragment fragment = new WorkSheetViewGroupListFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
