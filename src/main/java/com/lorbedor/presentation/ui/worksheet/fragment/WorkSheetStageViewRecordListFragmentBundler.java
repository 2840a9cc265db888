/*
 * Carries the eight launch values of WorkSheetStageViewRecordListFragment through a Bundle.
 * Builder collects them through chained setters. bundle() writes only the ones that were set,
 * under the Keys names, and create() attaches that Bundle as a new fragment's arguments. On the
 * receiving side, parse wraps the arguments in a Parser, whose into copies each present value onto
 * the fragment's fields. The key strings are the only link between writer and reader, so a key
 * changed on one side must change on the other. saveState and restoreState keep nothing beyond the
 * arguments.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

/**
 * Moves the launch values of WorkSheetStageViewRecordListFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetStageViewRecordListFragmentBundler {
  public static final String TAG = "WorkSheetStageViewRecordListFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    /**
     * Each key must stay distinct: two fields sharing one key would overwrite each other in
     * bundle() and be read back as the same value.
     */
    String M_APP_ID = "m_app_id";
    String M_APP_WORK_SHEET = "m_app_work_sheet";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_CONTROL_PERMISSIONS = "m_control_permissions";
    String M_HAS_ONE_MORE_VIEW = "m_has_one_more_view";
    String M_IS_APP_LOCK = "m_is_app_lock";
    String M_IS_EXPIRE = "m_is_expire";
    String M_CHART_ID = "m_chart_id";
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * bundle may be null, as for a fragment started without arguments; every Parser getter then
   * answers null or the caller's default instead of throwing.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorkSheetStageViewRecordListFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetStageViewRecordListFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * The has checks let into tell an absent key from a present one, so a missing value does not
     * wipe out a field's initial value.
     */
    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      // Bundle.getString yields null both for a missing key and for a value under the key that is
      // not a String.
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMAppWorkSheet() {
      return !isNull() && bundle.containsKey(Keys.M_APP_WORK_SHEET);
    }

    public AppWorkSheet mAppWorkSheet() {
      if (isNull()) {
        return null;
      }
      // The result is cast to AppWorkSheet at this return, so a different Parcelable stored under
      // this key fails with ClassCastException here.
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

    public boolean hasMHasOneMoreView() {
      return !isNull() && bundle.containsKey(Keys.M_HAS_ONE_MORE_VIEW);
    }

    /**
     * Inside into the key is known to exist, and the default is the field's current value. That
     * default therefore only shows through if the stored value is not a boolean.
     */
    public boolean mHasOneMoreView(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_HAS_ONE_MORE_VIEW, defaultValue);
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

    public boolean hasMIsExpire() {
      return !isNull() && bundle.containsKey(Keys.M_IS_EXPIRE);
    }

    public boolean mIsExpire(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_EXPIRE, defaultValue);
    }

    public boolean hasMChartId() {
      return !isNull() && bundle.containsKey(Keys.M_CHART_ID);
    }

    public String mChartId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CHART_ID);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetStageViewRecordListFragment target) {
      // The fields are assigned directly, so they must stay non-private and the fragment must stay
      // in this package.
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
      if (hasMHasOneMoreView()) {
        target.mHasOneMoreView = mHasOneMoreView(target.mHasOneMoreView);
      }
      if (hasMIsAppLock()) {
        target.mIsAppLock = mIsAppLock(target.mIsAppLock);
      }
      if (hasMIsExpire()) {
        target.mIsExpire = mIsExpire(target.mIsExpire);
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
     * Boxed so that null can mean never set; with a primitive, bundle() would always write false
     * and override the target's own default.
     */
    private Boolean mHasOneMoreView;

    private Boolean mIsAppLock;

    private Boolean mIsExpire;

    private String mChartId;

    private Builder() {
    }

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

    /**
     * Autoboxes into the Boolean field, so once this is called the flag is written even when it is
     * false.
     */
    public Builder mHasOneMoreView(boolean mHasOneMoreView) {
      this.mHasOneMoreView = mHasOneMoreView;
      return this;
    }

    public Builder mIsAppLock(boolean mIsAppLock) {
      this.mIsAppLock = mIsAppLock;
      return this;
    }

    public Builder mIsExpire(boolean mIsExpire) {
      this.mIsExpire = mIsExpire;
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
      // A new Bundle is made on each call; the builder keeps no link to it.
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
      if (mHasOneMoreView != null) {
        bundle.putBoolean(Keys.M_HAS_ONE_MORE_VIEW, mHasOneMoreView);
      }
      if (mIsAppLock != null) {
        bundle.putBoolean(Keys.M_IS_APP_LOCK, mIsAppLock);
      }
      if (mIsExpire != null) {
        bundle.putBoolean(Keys.M_IS_EXPIRE, mIsExpire);
      }
      if (mChartId != null) {
        bundle.putString(Keys.M_CHART_ID, mChartId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetStageViewRecordListFragment create() {
      // A fragment cannot take arguments once it is added and its state is saved, so the Bundle
      // goes on immediately after construction.
      WorkSheetStageViewRecordListFragment fragment = new WorkSheetStageViewRecordListFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
