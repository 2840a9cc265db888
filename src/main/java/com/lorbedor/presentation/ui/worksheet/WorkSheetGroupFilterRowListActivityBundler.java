/*
 * Passes the launch arguments of WorkSheetGroupFilterRowListActivity through Intent extras and
 * writes them back into that activity's fields, using a Builder on the sending side and a Parser
 * on the receiving side. Eight arguments travel under the names in Keys: three Strings, one
 * Parcelable, one Parcelable list, one int and two booleans. Only arguments given to the Builder
 * are written, and Parser.into() touches only fields whose key is present, so absent arguments
 * leave the activity's own field values in place.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;

import java.util.ArrayList;

public class WorkSheetGroupFilterRowListActivityBundler {
    public static final String TAG = "WorkSheetGroupFilterRowListActivityBundler";

    /**
     * Hands back the caller's Bundle, or a new one when state is null; the target is not read.
     */
    public static Bundle saveState(WorkSheetGroupFilterRowListActivity target, Bundle state) {
        state = state != null ? state : new Bundle();


        return state;
    }

    public static void restoreState(WorkSheetGroupFilterRowListActivity target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    /**
     * A null Intent and an Intent without extras both end up as a Parser over null, for which
     * every has* check is false.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Wraps a possibly null extras Bundle; for a null bundle the accessors never throw, returning
     * null for object arguments and the caller's fallback for primitives.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle extras) {
            this.bundle = extras;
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
            return (String) bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMAppWorkSheet() {
            return !isNull() && bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) {
                return null;
            }
            return (AppWorkSheet) bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMViewId() {
            return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
        }

        public String mViewId() {
            if (isNull()) {
                return null;
            }
            return (String) bundle.getString(Keys.M_VIEW_ID);
        }

        public boolean hasMControlPermissions() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
        }

        public ArrayList<WorkSheetControlPermission> mControlPermissions() {
            if (isNull()) {
                return null;
            }
            // The element type is inferred from the return type here; the result is null when the
            // key is absent or holds a value of another type.
            return bundle.getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
        }

        public boolean hasMGetType() {
            return !isNull() && bundle.containsKey(Keys.M_GET_TYPE);
        }

        public int mGetType(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
        }

        public boolean hasIsAppExpire() {
            return !isNull() && bundle.containsKey(Keys.IS_APP_EXPIRE);
        }

        /**
         * Reads IS_APP_EXPIRE, whose key string lacks the m_ prefix the other keys share, so a
         * sender has to use this constant rather than derive the name from that pattern.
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

        public boolean hasMChartId() {
            return !isNull() && bundle.containsKey(Keys.M_CHART_ID);
        }

        public String mChartId() {
            if (isNull()) {
                return null;
            }
            return (String) bundle.getString(Keys.M_CHART_ID);
        }


        /**
         * Copies each present argument into the matching activity field; for the int and the two
         * booleans the field's current value is the fallback, so a key holding the wrong type
         * leaves that field unchanged. Example: with only m_view_id and m_is_app_lock = true in
         * the extras, into() sets mViewId and mIsAppLock and leaves the other six fields as they
         * were.
         */
        public void into(WorkSheetGroupFilterRowListActivity target) {
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMAppWorkSheet()) {
                target.mAppWorkSheet = mAppWorkSheet();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
            if (hasMControlPermissions()) {
                target.mControlPermissions = mControlPermissions();
            }
            if (hasMGetType()) {
                target.mGetType = mGetType(target.mGetType);
            }
            if (hasIsAppExpire()) {
                target.isAppExpire = isAppExpire(target.isAppExpire);
            }
            if (hasMIsAppLock()) {
                target.mIsAppLock = mIsAppLock(target.mIsAppLock);
            }
            if (hasMChartId()) {
                target.mChartId = mChartId();
            }
        }
    }

    /**
     * Holds arguments until bundle() is called; the Integer and Boolean fields stay null until
     * their setter runs, and that null is how bundle() decides what to leave out.
     */
    public static class Builder {
        private String mAppId;

        private AppWorkSheet mAppWorkSheet;

        private String mViewId;

        private ArrayList<WorkSheetControlPermission> mControlPermissions;

        private Integer mGetType;

        private Boolean isAppExpire;

        private Boolean mIsAppLock;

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

        public Builder mViewId(String mViewId) {
            this.mViewId = mViewId;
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

        public Builder mIsAppLock(boolean mIsAppLock) {
            this.mIsAppLock = mIsAppLock;
            return this;
        }

        public Builder mChartId(String mChartId) {
            this.mChartId = mChartId;
            return this;
        }

        /**
         * Launch-only settings that never reach the extras; -1 for an animation id means no
         * transition override.
         */
        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        /**
         * ORs the flag in, so repeating a flag changes nothing: addFlag(2).addFlag(2) still leaves
         * 2.
         */
        public Builder addFlag(int flag) {
            flags |= flag;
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
         * Creates a new Bundle per call, so one Builder can produce several Intents; a String or
         * list set to null through its setter is treated exactly like one never set.
         */
        public Bundle bundle() {
            Bundle extras = new Bundle();

            if (mAppId != null) {
                extras.putString(Keys.M_APP_ID, mAppId);
            }

            if (mAppWorkSheet != null) {
                extras.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }

            if (mViewId != null) {
                extras.putString(Keys.M_VIEW_ID, mViewId);
            }

            if (mControlPermissions != null) {
                extras.putParcelableArrayList(Keys.M_CONTROL_PERMISSIONS, mControlPermissions);
            }

            if (mGetType != null) {
                extras.putInt(Keys.M_GET_TYPE, mGetType);
            }

            if (isAppExpire != null) {
                extras.putBoolean(Keys.IS_APP_EXPIRE, isAppExpire);
            }

            if (mIsAppLock != null) {
                extras.putBoolean(Keys.M_IS_APP_LOCK, mIsAppLock);
            }

            if (mChartId != null) {
                extras.putString(Keys.M_CHART_ID, mChartId);
            }

            return extras;
        }

        /**
         * The flags from addFlag replace any on the new Intent, and the extras come from a fresh
         * bundle() call.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetGroupFilterRowListActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Passes options to startActivity only when they were set; the transition override that
         * follows applies only when the context is an Activity and at least one animation id
         * differs from -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    /**
     * Extra names shared by Builder and Parser; M_APP_ID, M_APP_WORK_SHEET, M_CONTROL_PERMISSIONS,
     * M_GET_TYPE and M_IS_APP_LOCK use the same strings as the full-screen grade view bundler.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_VIEW_ID = "m_view_id";
        String M_CONTROL_PERMISSIONS = "m_control_permissions";
        String M_GET_TYPE = "m_get_type";
        String IS_APP_EXPIRE = "is_app_expire";
        String M_IS_APP_LOCK = "m_is_app_lock";
        String M_CHART_ID = "m_chart_id";
    }

}
