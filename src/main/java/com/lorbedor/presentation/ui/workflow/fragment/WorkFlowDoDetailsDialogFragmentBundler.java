/*
 * Carries the four arguments of WorkFlowDoDetailsDialogFragment in a Bundle. Builder collects
 * values, bundle() writes only those that were set, and create() makes the fragment with that
 * Bundle as its arguments. Parser reads the same Keys back, and into() copies each key that is
 * present onto the fragment's fields, leaving the others as they were.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of the workflow-items sheet of a worksheet view: app, worksheet, view and how its records are read.
 */
public class WorkFlowDoDetailsDialogFragmentBundler {

    public static final String TAG = "WorkFlowDoDetailsDialogFragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * Builder and Parser share these Bundle keys; renaming one means arguments written under
         * the old key are no longer found.
         */
        String M_APP_ID = "m_app_id";
        String M_WORKSHEET_ID = "m_worksheet_id";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
        String M_GET_TYPE = "m_get_type";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkFlowDoDetailsDialogFragment injectionTarget, Bundle bundle) {
        // Returns the caller's bundle, or a new one when it is null, so callers always get a
        // non-null Bundle.
        android.os.Bundle state;
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(WorkFlowDoDetailsDialogFragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        private String mAppId;

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        private String mWorksheetId;

        public Builder mWorksheetId(String mWorksheetId) {
            this.mWorksheetId = mWorksheetId;
            return this;
        }

        private WorkSheetView mWorkSheetView;

        public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
            this.mWorkSheetView = mWorkSheetView;
            return this;
        }

        /**
         * Boxed so that a type never set stays null and is left out of the bundle, unlike 0, which
         * is a real value.
         */
        private Integer mGetType;

        public Builder mGetType(int mGetType) {
            this.mGetType = mGetType;
            return this;
        }

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            // An unset or null value adds no key, so the parser's has-check is false for it and
            // into keeps the fragment's field.
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorksheetId != null) {
                bundle.putString(Keys.M_WORKSHEET_ID, mWorksheetId);
            }
            if (mWorkSheetView != null) {
                // Stored as a Parcelable, which requires WorkSheetView to implement Parcelable.
                bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }
            if (mGetType != null) {
                bundle.putInt(Keys.M_GET_TYPE, mGetType);
            }
            return bundle;
        }

        public WorkFlowDoDetailsDialogFragment create() {
            WorkFlowDoDetailsDialogFragment fragment = new WorkFlowDoDetailsDialogFragment();
            // The fragment reads these arguments itself, later, in onCreate.
            fragment.setArguments(bundle());
            return fragment;
        }

    }

    // </editor-fold desc="Builder">

    // <editor-fold desc="Parser">

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }


    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * A null bundle, e.g. from a fragment made without arguments, makes every has-check false
         * and every getter return null or the default.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasMAppId() {
            return !isNull() && bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorksheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_ID);
        }

        public String mWorksheetId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORKSHEET_ID);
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

        public boolean hasMGetType() {
            return !isNull() && bundle.containsKey(Keys.M_GET_TYPE);
        }

        /**
         * Takes a default because a Bundle int has no null; when the key is missing, getInt
         * returns defValue, e.g. mGetType(-1) gives -1.
         */
        public int mGetType(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.M_GET_TYPE, defValue);
        }

        // </editor-fold desc="field checker">

        public void into(WorkFlowDoDetailsDialogFragment injectionTarget) {
            if (hasMAppId()) {
                // A field whose key is absent keeps its current value, so into can run on a
                // fragment that already has some fields set.
                injectionTarget.mAppId = mAppId();
            }
            if (hasMWorksheetId()) {
                injectionTarget.mWorksheetId = mWorksheetId();
            }
            if (hasMWorkSheetView()) {
                injectionTarget.mWorkSheetView = mWorkSheetView();
            }
            if (hasMGetType()) {
                // Passing the current field as the default keeps it when the stored value cannot
                // be read as an int.
                injectionTarget.mGetType = mGetType(injectionTarget.mGetType);
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
