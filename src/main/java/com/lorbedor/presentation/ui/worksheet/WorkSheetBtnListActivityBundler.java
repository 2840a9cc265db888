/*
 * Moves the launch arguments of WorkSheetBtnListActivity through an Intent's extras. A caller
 * chains Builder setters, then calls intent, start or startForResult, and bundle() writes only the
 * values that were set, under the names in Keys. On the receiving side, parse wraps the extras in
 * a Parser, whose into copies each present key onto the activity's fields. Builder and Parser are
 * linked only by the Keys strings and the value types: each key is written with one put method and
 * read back with the matching get method, so both sides must change together.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorkSheetBtnListActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetBtnListActivityBundler {
    /**
     * Constant name of this class; no method here reads it.
     */
    public static final String TAG = "WorkSheetBtnListActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when the Parser was made from a null bundle or from an intent without extras; every
         * reader checks isNull() first, so no call reaches a null bundle.
         */
        private Bundle bundle;

        /**
         * Private, so instances come only from the static parse methods.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Presence is what counts here, not the value: bundles made by Builder never hold null
         * under a key, so true means mAppId() returns the string that was set.
         */
        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            // getString also gives null for an absent key, so a caller that must tell absent from
            // set asks hasMAppId first, as into does.
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMWorkSheetView() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) return null;
            // The stored Parcelable is cast to WorkSheetView; a value of another type under this
            // key would throw ClassCastException here rather than return null.
            return (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        public boolean hasMRowId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasMRowName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_NAME);
        }

        public String mRowName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_NAME);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * mClass travels as a Serializable, which Class is; Builder writes it with putSerializable
         * and this cast reverses that.
         */
        public Class mClass() {
            if (isNull()) return null;
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMEventBusId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasIsFromRowDetail() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_FROM_ROW_DETAIL);
        }

        /**
         * Primitive readers take their fallback from the caller, returned when the bundle is null
         * or the key is absent: with no extras, isFromRowDetail(true) gives true and
         * isFromRowDetail(false) gives false.
         */
        public boolean isFromRowDetail(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_FROM_ROW_DETAIL, defaultValue);
        }

        public boolean hasMHidePiliang() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_HIDE_PILIANG);
        }

        /**
         * Bundle.getBoolean also returns defaultValue when the key holds a value that is not a
         * boolean.
         */
        public boolean mHidePiliang(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_HIDE_PILIANG, defaultValue);
        }

        public boolean hasMIsLongClick() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_LONG_CLICK);
        }

        public boolean mIsLongClick(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_LONG_CLICK, defaultValue);
        }

        public boolean hasHideRelevanceDelete() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.HIDE_RELEVANCE_DELETE);
        }

        public boolean hideRelevanceDelete(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.HIDE_RELEVANCE_DELETE, defaultValue);
        }

        public boolean hasNoNeedLoadData() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.NO_NEED_LOAD_DATA);
        }

        public boolean noNeedLoadData(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.NO_NEED_LOAD_DATA, defaultValue);
        }

        public boolean hasMAllowEditRow() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ALLOW_EDIT_ROW);
        }

        public boolean mAllowEditRow(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_ALLOW_EDIT_ROW, defaultValue);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasIsFromBin() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_FROM_BIN);
        }

        public boolean isFromBin(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_FROM_BIN, defaultValue);
        }

        public boolean hasIsEmptySunWorkSheet() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_EMPTY_SUN_WORK_SHEET);
        }

        public boolean isEmptySunWorkSheet(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_EMPTY_SUN_WORK_SHEET, defaultValue);
        }

        public boolean hasMHasEditSunRowPermission() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_HAS_EDIT_SUN_ROW_PERMISSION);
        }

        public boolean mHasEditSunRowPermission(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_HAS_EDIT_SUN_ROW_PERMISSION, defaultValue);
        }

        public boolean hasMAllControls() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ALL_CONTROLS);
        }

        public ArrayList<WorksheetTemplateControl> mAllControls() {
            if (isNull()) return null;
            // getParcelableArrayList is generic in its element type, so the list comes back typed
            // as WorksheetTemplateControl without its elements being checked.
            return bundle.getParcelableArrayList(Keys.M_ALL_CONTROLS);
        }

        public boolean hasIsMoreEntityClick() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_MORE_ENTITY_CLICK);
        }

        public boolean isMoreEntityClick(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_MORE_ENTITY_CLICK, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetBtnListActivity target) {
            // Each field is handled on its own, so order does not matter, and a bundle holding
            // only some keys updates only those fields.
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            // An activity that gives mWorkSheetView a value of its own keeps it when the caller
            // sent no view.
            if (hasMWorkSheetView()) {
                target.mWorkSheetView = mWorkSheetView();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasMRowName()) {
                target.mRowName = mRowName();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasIsFromRowDetail()) {
                // The target's current value is the fallback, so the field changes only to a
                // boolean actually stored under the key; the has check already guarantees the key
                // exists.
                target.isFromRowDetail = isFromRowDetail(target.isFromRowDetail);
            }
            if (hasMHidePiliang()) {
                target.mHidePiliang = mHidePiliang(target.mHidePiliang);
            }
            if (hasMIsLongClick()) {
                target.mIsLongClick = mIsLongClick(target.mIsLongClick);
            }
            if (hasHideRelevanceDelete()) {
                target.hideRelevanceDelete = hideRelevanceDelete(target.hideRelevanceDelete);
            }
            if (hasNoNeedLoadData()) {
                target.noNeedLoadData = noNeedLoadData(target.noNeedLoadData);
            }
            if (hasMAllowEditRow()) {
                target.mAllowEditRow = mAllowEditRow(target.mAllowEditRow);
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasIsFromBin()) {
                target.isFromBin = isFromBin(target.isFromBin);
            }
            if (hasIsEmptySunWorkSheet()) {
                target.isEmptySunWorkSheet = isEmptySunWorkSheet(target.isEmptySunWorkSheet);
            }
            if (hasMHasEditSunRowPermission()) {
                target.mHasEditSunRowPermission = mHasEditSunRowPermission(target.mHasEditSunRowPermission);
            }
            if (hasMAllControls()) {
                target.mAllControls = mAllControls();
            }
            if (hasIsMoreEntityClick()) {
                target.isMoreEntityClick = isMoreEntityClick(target.isMoreEntityClick);
            }
        }
    }

    /**
     * Boolean settings are held as Boolean rather than boolean so that null can mean not set and
     * bundle() can leave the key out; the setters take boolean, so once set, a setting is never
     * null again.
     */
    public static class Builder {
        private String mAppId;

        private String mWorkSheetId;

        private WorkSheetView mWorkSheetView;

        private String mRowId;

        private String mRowName;

        private Class mClass;

        private String mEventBusId;

        private Boolean isFromRowDetail;

        private Boolean mHidePiliang;

        private Boolean mIsLongClick;

        private Boolean hideRelevanceDelete;

        private Boolean noNeedLoadData;

        private Boolean mAllowEditRow;

        private String mProjectId;

        private Boolean isFromBin;

        private Boolean isEmptySunWorkSheet;

        private Boolean mHasEditSunRowPermission;

        private ArrayList<WorksheetTemplateControl> mAllControls;

        private Boolean isMoreEntityClick;

        /**
         * Intent flags, combined by addFlag; 0 means none.
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Activity options passed to startActivity; while null, start uses the one-argument call.
         */
        private Bundle options;

        /**
         * Private, so a Builder is obtained through build().
         */
        private Builder() {
        }

        /**
         * Each setter stores the value and returns the same Builder so calls chain; a later call
         * for the same field replaces the earlier value, and passing null clears it.
         */
        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mWorkSheetView(WorkSheetView value) {
            mWorkSheetView = value;
            return this;
        }

        public Builder mRowId(String value) {
            mRowId = value;
            return this;
        }

        public Builder mRowName(String value) {
            mRowName = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mEventBusId(String value) {
            mEventBusId = value;
            return this;
        }

        /**
         * The boolean is boxed into the Boolean field, which is what makes the key appear in
         * bundle().
         */
        public Builder isFromRowDetail(boolean value) {
            isFromRowDetail = value;
            return this;
        }

        public Builder mHidePiliang(boolean value) {
            mHidePiliang = value;
            return this;
        }

        public Builder mIsLongClick(boolean value) {
            mIsLongClick = value;
            return this;
        }

        public Builder hideRelevanceDelete(boolean value) {
            hideRelevanceDelete = value;
            return this;
        }

        public Builder noNeedLoadData(boolean value) {
            noNeedLoadData = value;
            return this;
        }

        public Builder mAllowEditRow(boolean value) {
            mAllowEditRow = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder isFromBin(boolean value) {
            isFromBin = value;
            return this;
        }

        public Builder isEmptySunWorkSheet(boolean value) {
            isEmptySunWorkSheet = value;
            return this;
        }

        public Builder mHasEditSunRowPermission(boolean value) {
            mHasEditSunRowPermission = value;
            return this;
        }

        /**
         * The list object itself is kept, so its contents at the time bundle() runs are what go
         * into the extras.
         */
        public Builder mAllControls(ArrayList<WorksheetTemplateControl> value) {
            mAllControls = value;
            return this;
        }

        public Builder isMoreEntityClick(boolean value) {
            isMoreEntityClick = value;
            return this;
        }

        /**
         * Flags are OR-ed, so repeated calls accumulate: addFlag(a).addFlag(b) yields a | b, and
         * no method here removes a flag.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        /**
         * Enter and exit animations are set separately; start overrides the transition when either
         * one is set.
         */
        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        /**
         * Passed unchanged as the second argument of startActivity.
         */
        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            // A fresh Bundle is made on every call, so changing the Builder after one intent
            // affects only later ones.
            Bundle bundle = new Bundle();
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mWorkSheetView != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mRowName != null) {
                bundle.putString(Keys.M_ROW_NAME, mRowName);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (isFromRowDetail != null) {
                // Unboxing happens only after the null check, which keeps an unset Boolean from
                // throwing NullPointerException.
                bundle.putBoolean(Keys.IS_FROM_ROW_DETAIL, isFromRowDetail);
            }
            if (mHidePiliang != null) {
                bundle.putBoolean(Keys.M_HIDE_PILIANG, mHidePiliang);
            }
            if (mIsLongClick != null) {
                bundle.putBoolean(Keys.M_IS_LONG_CLICK, mIsLongClick);
            }
            if (hideRelevanceDelete != null) {
                bundle.putBoolean(Keys.HIDE_RELEVANCE_DELETE, hideRelevanceDelete);
            }
            if (noNeedLoadData != null) {
                bundle.putBoolean(Keys.NO_NEED_LOAD_DATA, noNeedLoadData);
            }
            if (mAllowEditRow != null) {
                bundle.putBoolean(Keys.M_ALLOW_EDIT_ROW, mAllowEditRow);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (isFromBin != null) {
                bundle.putBoolean(Keys.IS_FROM_BIN, isFromBin);
            }
            if (isEmptySunWorkSheet != null) {
                bundle.putBoolean(Keys.IS_EMPTY_SUN_WORK_SHEET, isEmptySunWorkSheet);
            }
            if (mHasEditSunRowPermission != null) {
                bundle.putBoolean(Keys.M_HAS_EDIT_SUN_ROW_PERMISSION, mHasEditSunRowPermission);
            }
            if (mAllControls != null) {
                // An empty list still writes the key, so hasMAllControls() is then true.
                bundle.putParcelableArrayList(Keys.M_ALL_CONTROLS, mAllControls);
            }
            if (isMoreEntityClick != null) {
                bundle.putBoolean(Keys.IS_MORE_ENTITY_CLICK, isMoreEntityClick);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetBtnListActivity.class);
            intent.putExtras(bundle());
            // setFlags gives the new intent exactly the accumulated flags, which is zero if
            // addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The launch works from any Context; the options bundle is added only when one was set.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * The Activity receives the result under requestCode; unlike start, this applies neither
         * options nor the enter and exit animations.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Extra names used by both Builder and Parser; any other code that stores values under them
     * must use the type that the matching Parser reader expects.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
        String M_ROW_ID = "m_row_id";
        String M_ROW_NAME = "m_row_name";
        String M_CLASS = "m_class";
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String IS_FROM_ROW_DETAIL = "is_from_row_detail";
        String M_HIDE_PILIANG = "m_hide_piliang";
        String M_IS_LONG_CLICK = "m_is_long_click";
        String HIDE_RELEVANCE_DELETE = "hide_relevance_delete";
        String NO_NEED_LOAD_DATA = "no_need_load_data";
        String M_ALLOW_EDIT_ROW = "m_allow_edit_row";
        String M_PROJECT_ID = "m_project_id";
        String IS_FROM_BIN = "is_from_bin";
        String IS_EMPTY_SUN_WORK_SHEET = "is_empty_sun_work_sheet";
        String M_HAS_EDIT_SUN_ROW_PERMISSION = "m_has_edit_sun_row_permission";
        String M_ALL_CONTROLS = "m_all_controls";
        String IS_MORE_ENTITY_CLICK = "is_more_entity_click";
    }

    /**
     * Nothing is restored, since none of the activity's fields is kept in saved state here.
     */
    public static void restoreState(WorkSheetBtnListActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetBtnListActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call returns an independent Builder with every value unset.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * The bundle may be null; the Parser then reports isNull() and every read falls back.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
