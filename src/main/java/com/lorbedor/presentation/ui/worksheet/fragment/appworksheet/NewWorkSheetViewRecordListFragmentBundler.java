/*
 * Moves the startup values of a NewWorkSheetViewRecordListFragment through an Android Bundle under
 * fixed string keys. The Builder collects up to eight optional values and writes only those that
 * were set. It either returns the Bundle or a new fragment whose arguments hold it. The Parser
 * reads the same keys back, tolerating a null bundle. Its into method copies each present value
 * onto the matching fragment field. The saveState and restoreState hooks carry no fragment state:
 * the first only ensures a non-null Bundle is returned, and the second does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

public class NewWorkSheetViewRecordListFragmentBundler {
    public static final String TAG = "NewWorkSheetViewRecordListFragmentBundler";

    /**
     * Builder writes and Parser reads through these constants, so both sides always agree.
     * Changing a value means a bundle written under the old string no longer yields that entry.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
        String M_CONTROL_PERMISSIONS = "m_control_permissions";
        String M_GET_TYPE = "m_get_type";
        String IS_APP_EXPIRE = "is_app_expire";
        String M_IS_NAV_GROUP_CLICK = "m_is_nav_group_click";
        String M_CHART_ID = "m_chart_id";
    }

    /**
     * Nothing from model is written. The caller gets back its own bundle, or a new empty one when
     * it passed null, so the result is never null.
     */
    public static Bundle saveState(NewWorkSheetViewRecordListFragment model, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Intentionally empty body: no field of model is touched, whatever state holds.
     */
    public static void restoreState(NewWorkSheetViewRecordListFragment model, Bundle state) {
    }

    /**
     * A null bundle is accepted. Every has method of the returned Parser then reports false, and
     * every getter returns null or the supplied default.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Every has and getter method below checks this first, which is why a Parser built on null
         * never throws.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppId() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMAppWorkSheet() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMWorkSheetView() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        public boolean hasMControlPermissions() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
        }

        public ArrayList<WorkSheetControlPermission> mControlPermissions() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
        }

        public boolean hasMGetType() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_GET_TYPE);
        }

        /**
         * The caller's default is returned when the bundle is null or the key is absent. For
         * example, with no m_get_type entry, mGetType(3) returns 3, while a stored 5 returns 5.
         */
        public int mGetType(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
        }

        public boolean hasIsAppExpire() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.IS_APP_EXPIRE);
        }

        /**
         * Reads the same way as mGetType. A bundle without the key gives back defaultValue, so
         * isAppExpire(false) yields false for an empty bundle.
         */
        public boolean isAppExpire(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.IS_APP_EXPIRE, defaultValue);
        }

        public boolean hasMIsNavGroupClick() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_IS_NAV_GROUP_CLICK);
        }

        public boolean mIsNavGroupClick(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_IS_NAV_GROUP_CLICK, defaultValue);
        }

        public boolean hasMChartId() {
            if (isNull()) {
                return false;
            }
            return bundle.containsKey(Keys.M_CHART_ID);
        }

        public String mChartId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_CHART_ID);
        }

        /**
         * Only keys present in the bundle are copied, so a field whose key is missing keeps the
         * value the fragment already had. The primitive fields pass their current value as the
         * default, so a lookup that cannot produce a value leaves them unchanged. For object
         * fields, a key that is present with a null value still overwrites the field with null.
         */
        public void into(NewWorkSheetViewRecordListFragment model) {
            if (hasMAppId()) {
                model.mAppId = mAppId();
            }
            if (hasMAppWorkSheet()) {
                model.mAppWorkSheet = mAppWorkSheet();
            }
            if (hasMWorkSheetView()) {
                model.mWorkSheetView = mWorkSheetView();
            }
            if (hasMControlPermissions()) {
                model.mControlPermissions = mControlPermissions();
            }
            if (hasMGetType()) {
                model.mGetType = mGetType(model.mGetType);
            }
            if (hasIsAppExpire()) {
                model.isAppExpire = isAppExpire(model.isAppExpire);
            }
            if (hasMIsNavGroupClick()) {
                model.mIsNavGroupClick = mIsNavGroupClick(model.mIsNavGroupClick);
            }
            if (hasMChartId()) {
                model.mChartId = mChartId();
            }
        }
    }

    /**
     * Setters store values and return this so calls can be chained. Nothing reaches a Bundle until
     * bundle() or create() runs, and a setter called twice keeps only the last value.
     */
    public static class Builder {
        private String mAppId;
        private AppWorkSheet mAppWorkSheet;
        private WorkSheetView mWorkSheetView;
        private ArrayList<WorkSheetControlPermission> mControlPermissions;
        /**
         * Boxed types let null mean never set, so an explicit 0 or false is still written. Only a
         * setter that was not called leaves its key out.
         */
        private Integer mGetType;
        private Boolean isAppExpire;
        private Boolean mIsNavGroupClick;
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

        public Builder mGetType(int mGetType) {
            this.mGetType = mGetType;
            return this;
        }

        public Builder isAppExpire(boolean isAppExpire) {
            this.isAppExpire = isAppExpire;
            return this;
        }

        public Builder mIsNavGroupClick(boolean mIsNavGroupClick) {
            this.mIsNavGroupClick = mIsNavGroupClick;
            return this;
        }

        public Builder mChartId(String mChartId) {
            this.mChartId = mChartId;
            return this;
        }

        /**
         * Each call builds a fresh Bundle from the current builder fields and skips every null
         * one. A builder with no setters called therefore yields an empty Bundle, and the Parser
         * reports every has method as false for it.
         */
        public Bundle bundle() {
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
            if (mGetType != null) {
                bundle.putInt(Keys.M_GET_TYPE, mGetType);
            }
            if (isAppExpire != null) {
                bundle.putBoolean(Keys.IS_APP_EXPIRE, isAppExpire);
            }
            if (mIsNavGroupClick != null) {
                bundle.putBoolean(Keys.M_IS_NAV_GROUP_CLICK, mIsNavGroupClick);
            }
            if (mChartId != null) {
                bundle.putString(Keys.M_CHART_ID, mChartId);
            }
            return bundle;
        }

        /**
         * The new fragment receives only its arguments here; its fields are not assigned. They
         * hold their declared values until something reads the arguments back, for example through
         * parse(...).into(fragment).
         */
        public NewWorkSheetViewRecordListFragment create() {
            NewWorkSheetViewRecordListFragment model = new NewWorkSheetViewRecordListFragment();
            model.setArguments(bundle());
            return model;
        }
    }
}
