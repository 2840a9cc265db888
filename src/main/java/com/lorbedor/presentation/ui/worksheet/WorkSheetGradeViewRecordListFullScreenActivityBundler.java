/*
 * Carries the launch arguments of WorkSheetGradeViewRecordListFullScreenActivity through an
 * Intent's extras Bundle and copies them back into that activity's fields. A caller chains Builder
 * setters, then calls bundle(), intent() or start(). The receiving side calls parse() on the
 * Intent or Bundle and then Parser.into() on the activity. The two sides agree only through the
 * string constants in Keys. An argument the caller never set is left out of the Bundle, and into()
 * then keeps whatever value the activity field already holds.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

public class WorkSheetGradeViewRecordListFullScreenActivityBundler {
    public static final String TAG = "WorkSheetGradeViewRecordListFullScreenActivityBundler";

    /**
     * Returns the caller's Bundle, or a new empty one when null is passed, so the caller always
     * gets a non-null Bundle back.
     */
    public static Bundle saveState(WorkSheetGradeViewRecordListFullScreenActivity target, Bundle state) {
        state = state != null ? state : new Bundle();


        return state;
    }

    public static void restoreState(WorkSheetGradeViewRecordListFullScreenActivity target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    /**
     * A null Intent yields a Parser over a null Bundle rather than throwing, and so does an Intent
     * with no extras, because getExtras() then returns null; in both cases isNull() is true, every
     * has* check is false and every getter returns null or the supplied fallback.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Read-only view over one extras Bundle that may be null; every accessor checks isNull()
     * first, so no call dereferences a null bundle.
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

        /**
         * Returns null both when the bundle is null and, by Bundle.getString's rules, when the key
         * is absent, so a null result alone does not tell which case occurred; hasMAppId()
         * separates them.
         */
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
            // The cast is not checked at compile time, so a Parcelable of another class stored
            // under this key would throw ClassCastException here.
            return (AppWorkSheet) bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMWorkSheetView() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) {
                return null;
            }
            return (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        public boolean hasMControlPermissions() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
        }

        public ArrayList<WorkSheetControlPermission> mControlPermissions() {
            if (isNull()) {
                return null;
            }
            // Bundle.getParcelableArrayList returns null when the key is absent or holds a value
            // of another type.
            return bundle.<WorkSheetControlPermission>getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
        }

        public boolean hasMGetType() {
            return !isNull() && bundle.containsKey(Keys.M_GET_TYPE);
        }

        /**
         * The caller supplies the fallback, which comes back when the bundle is null, when the key
         * is absent, or when the stored value is not an int.
         */
        public int mGetType(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
        }

        public boolean hasMHasOneMoreView() {
            return !isNull() && bundle.containsKey(Keys.M_HAS_ONE_MORE_VIEW);
        }

        public boolean mHasOneMoreView(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_HAS_ONE_MORE_VIEW, defaultValue);
        }

        public boolean hasScale() {
            return !isNull() && bundle.containsKey(Keys.SCALE);
        }

        public float scale(float defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getFloat(Keys.SCALE, defaultValue);
        }

        public boolean hasPreScale() {
            return !isNull() && bundle.containsKey(Keys.PRE_SCALE);
        }

        public float preScale(float defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getFloat(Keys.PRE_SCALE, defaultValue);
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


        /**
         * Copies only keys that are present, so an activity field keeps its own initial value when
         * the sender left that argument unset. For primitives the current field value doubles as
         * the fallback: if mGetType starts at 0 and the extras hold m_get_type = 2, the field
         * becomes 2; without the key the getter is never called and the field stays 0.
         */
        public void into(WorkSheetGradeViewRecordListFullScreenActivity target) {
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
            if (hasMGetType()) {
                target.mGetType = mGetType(target.mGetType);
            }
            if (hasMHasOneMoreView()) {
                target.mHasOneMoreView = mHasOneMoreView(target.mHasOneMoreView);
            }
            if (hasScale()) {
                target.scale = scale(target.scale);
            }
            if (hasPreScale()) {
                target.preScale = preScale(target.preScale);
            }
            if (hasMIsAppLock()) {
                target.mIsAppLock = mIsAppLock(target.mIsAppLock);
            }
            if (hasMIsExpire()) {
                target.mIsExpire = mIsExpire(target.mIsExpire);
            }
        }
    }

    /**
     * Collects arguments and launch settings for starting the activity. Arguments are held as
     * reference or boxed types so that null means not set, and each setter overwrites, so the last
     * call for a field wins.
     */
    public static class Builder {
        private String mAppId;

        private AppWorkSheet mAppWorkSheet;

        private WorkSheetView mWorkSheetView;

        private ArrayList<WorkSheetControlPermission> mControlPermissions;

        /**
         * Boxed so that bundle() can tell an explicit 0 from an argument that was never given.
         */
        private Integer mGetType;

        private Boolean mHasOneMoreView;

        private Float scale;

        private Float preScale;

        private Boolean mIsAppLock;

        private Boolean mIsExpire;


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

        public Builder mHasOneMoreView(boolean mHasOneMoreView) {
            this.mHasOneMoreView = mHasOneMoreView;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder preScale(float preScale) {
            this.preScale = preScale;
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

        /**
         * Launch settings that never go into the extras: flags become the Intent flags, -1 for an
         * animation id means not set, and options goes to startActivity only when non-null.
         */
        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        /**
         * Flags are ORed together, so addFlag(1) followed by addFlag(4) gives 5; nothing here
         * clears a flag once added.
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
         * Builds a fresh Bundle on each call and writes only non-null fields, so the Parser's has*
         * checks are false for anything the caller did not set. Each boxed value is unboxed only
         * inside its null check, so an unset Integer, Boolean or Float cannot cause a
         * NullPointerException.
         */
        public Bundle bundle() {
            Bundle extras = new Bundle();

            if (mAppId != null) {
                extras.putString(Keys.M_APP_ID, mAppId);
            }

            if (mAppWorkSheet != null) {
                extras.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }

            if (mWorkSheetView != null) {
                extras.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }

            if (mControlPermissions != null) {
                extras.putParcelableArrayList(Keys.M_CONTROL_PERMISSIONS, mControlPermissions);
            }

            if (mGetType != null) {
                extras.putInt(Keys.M_GET_TYPE, mGetType);
            }

            if (mHasOneMoreView != null) {
                extras.putBoolean(Keys.M_HAS_ONE_MORE_VIEW, mHasOneMoreView);
            }

            if (scale != null) {
                extras.putFloat(Keys.SCALE, scale);
            }

            if (preScale != null) {
                extras.putFloat(Keys.PRE_SCALE, preScale);
            }

            if (mIsAppLock != null) {
                extras.putBoolean(Keys.M_IS_APP_LOCK, mIsAppLock);
            }

            if (mIsExpire != null) {
                extras.putBoolean(Keys.M_IS_EXPIRE, mIsExpire);
            }

            return extras;
        }

        /**
         * setFlags replaces rather than merges, so the Intent carries exactly the flags gathered
         * by addFlag, or 0 if none were added.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetGradeViewRecordListFullScreenActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Each call builds a new Intent through intent(), so the Builder can start the activity
         * more than once.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                // overridePendingTransition exists only on Activity, so any other Context starts
                // with the default transition; it runs when either id was set, and the id left
                // unset is passed as -1.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    /**
     * Each constant is the extra name used both by Builder.bundle() and by the matching Parser
     * accessor, so a value is always written and read under the same key.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
        String M_CONTROL_PERMISSIONS = "m_control_permissions";
        String M_GET_TYPE = "m_get_type";
        String M_HAS_ONE_MORE_VIEW = "m_has_one_more_view";
        String SCALE = "scale";
        String PRE_SCALE = "pre_scale";
        String M_IS_APP_LOCK = "m_is_app_lock";
        String M_IS_EXPIRE = "m_is_expire";
    }

}
