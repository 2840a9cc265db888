/*
 * Carries the search activity's launch fields through an Intent bundle under the names in Keys.
 * Builder records only the fields given to it, keeping the permission boxed so that unset and
 * false stay distinct, and bundle() writes those alone; intent() targets the search activity, and
 * start() adds options and an optional transition. On the receiving side Parser accepts a null
 * bundle, and into() assigns each field whose key is present, leaving the rest at the activity's
 * initial values. The field travels as a Parcelable and mClass as a Serializable Class object, so
 * each must be read back with the matching getter.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Carries the launch extras of WorkSheetRelevanceRowSearchActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetRelevanceRowSearchActivityBundler {
    public static final String TAG = "WorkSheetRelevanceRowSearchActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when the intent carried no extras; every accessor checks isNull() before touching
         * it.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMControl() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CONTROL);
        }

        public WorksheetTemplateControl mControl() {
            if (isNull()) return null;
            // getParcelable gives null for a missing key; a Parcelable of another class stored
            // under this key would fail at the cast.
            return (WorksheetTemplateControl) bundle.getParcelable(Keys.M_CONTROL);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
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

        public boolean hasMViewId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_VIEW_ID);
        }

        public String mViewId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_VIEW_ID);
        }

        public boolean hasMRowId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // Class implements Serializable, which is why mClass goes in through putSerializable
            // and comes back through getSerializable.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMHasPermission() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_HAS_PERMISSION);
        }

        public boolean mHasPermission(boolean defaultValue) {
            if (isNull()) return defaultValue;
            // defaultValue is returned when the key is absent or does not hold a boolean.
            return bundle.getBoolean(Keys.M_HAS_PERMISSION, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetRelevanceRowSearchActivity target) {
            // Each assignment depends on its own has-check, so a launch that sets only mControl
            // and mAppId changes just those two fields.
            if (hasMControl()) {
                target.mControl = mControl();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMHasPermission()) {
                // The current field value doubles as the fallback, so a present but non-boolean
                // entry changes nothing.
                target.mHasPermission = mHasPermission(target.mHasPermission);
            }
        }
    }

    public static class Builder {
        /**
         * Null until mControl() is called; the reference is stored and put into the bundle
         * unchanged.
         */
        private WorksheetTemplateControl mControl;

        private String mAppId;

        private String mWorkSheetId;

        private String mViewId;

        private String mRowId;

        private String mProjectId;

        private Class mClass;

        private String mId;

        /**
         * Boxed so that never calling mHasPermission() differs from passing false; only a non-null
         * value is written.
         */
        private Boolean mHasPermission;

        /**
         * Combined by addFlag and applied by intent().
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When null, start() uses the startActivity overload without options.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mControl(WorksheetTemplateControl value) {
            mControl = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mViewId(String value) {
            mViewId = value;
            return this;
        }

        public Builder mRowId(String value) {
            mRowId = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mId(String value) {
            mId = value;
            return this;
        }

        public Builder mHasPermission(boolean value) {
            mHasPermission = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bitwise OR, so flags from several calls add up and a repeated flag has no further
            // effect.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            // Built fresh on each call from the current setter values, so setters called
            // afterwards affect only later bundles.
            Bundle bundle = new Bundle();
            if (mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mViewId != null) {
                bundle.putString(Keys.M_VIEW_ID, mViewId);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mClass != null) {
                // The Class object itself is the stored value.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mHasPermission != null) {
                bundle.putBoolean(Keys.M_HAS_PERMISSION, mHasPermission);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetRelevanceRowSearchActivity.class);
            // The extras come from a fresh bundle(), so only the fields that were set appear.
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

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

        public void startForResult(Activity activity, int requestCode) {
            // Neither options nor the transition resources are used on this path.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Names written by Builder and read by Parser; both sides must use these constants for a value
     * to arrive. Several names match the list activity's keys, which is harmless because each
     * bundle belongs to one intent.
     */
    public interface Keys {
        String M_CONTROL = "m_control";
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_VIEW_ID = "m_view_id";
        String M_ROW_ID = "m_row_id";
        String M_PROJECT_ID = "m_project_id";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_HAS_PERMISSION = "m_has_permission";
    }

    /**
     * Empty: this class restores none of the screen's fields from saved state.
     */
    public static void restoreState(WorkSheetRelevanceRowSearchActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetRelevanceRowSearchActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        // The private Builder constructor makes this the entry point; each call returns an
        // independent builder.
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        // A null bundle gives a Parser that answers false to every has-check and falls back on
        // every read.
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
