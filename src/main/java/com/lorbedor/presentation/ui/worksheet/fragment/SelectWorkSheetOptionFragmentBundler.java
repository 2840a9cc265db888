/*
 * Puts the fragment's four arguments, the control and three id strings, into a Bundle and reads
 * them back. Builder stores only the values that were set, and create attaches that bundle as a
 * new fragment's arguments. Parser wraps a bundle, and into copies each value that is present onto
 * the fragment's fields, leaving absent ones untouched. saveState and restoreState keep no state
 * of their own.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

public class SelectWorkSheetOptionFragmentBundler {
    public static final String TAG = "SelectWorkSheetOptionFragmentBundler";

    /**
     * Builder and Parser share these keys; changing one breaks reading arguments that were written
     * with the old key.
     */
    public interface Keys {
        String M_CONTROL = "m_control";
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_PROJECT_ID = "m_project_id";
    }

    /**
     * Returns the given bundle, or a new empty one when it is null, without adding anything to it.
     */
    public static Bundle saveState(SelectWorkSheetOptionFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(SelectWorkSheetOptionFragment target, Bundle state) {

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle args) {
        return new Parser(args);
    }

    public static class Builder {

        private WorksheetTemplateControl mControl;
        private String mAppId;
        private String mWorkSheetId;
        private String mProjectId;

        private Builder() {

        }

        public Builder mControl(WorksheetTemplateControl mControl) {
            this.mControl = mControl;
            return this;
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mWorkSheetId(String mWorkSheetId) {
            this.mWorkSheetId = mWorkSheetId;
            return this;
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }


        /**
         * Null values are left out rather than stored, so the matching has check in Parser returns
         * false for them.
         */
        public Bundle bundle() {

            Bundle bundle = new Bundle();
            if (this.mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, this.mControl);
            }
            if (this.mAppId != null) {
                bundle.putString(Keys.M_APP_ID, this.mAppId);
            }
            if (this.mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, this.mWorkSheetId);
            }
            if (this.mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, this.mProjectId);
            }

            return bundle;
        }

        /**
         * Each call makes a new fragment with a fresh bundle built from the builder's current
         * values.
         */
        public SelectWorkSheetOptionFragment create() {

            SelectWorkSheetOptionFragment instance = new SelectWorkSheetOptionFragment();

            instance.setArguments(bundle());
            return instance;
        }
    }

    public static class Parser {
        private Bundle bundle;

        /**
         * args may be null; every getter then returns null and every has check returns false.
         */
        private Parser(Bundle args) {
            this.bundle = args;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public boolean hasMControl() {
            return !isNull() && this.bundle.containsKey(Keys.M_CONTROL);
        }

        public WorksheetTemplateControl mControl() {

            if (isNull()) {
                return null;
            }

            // Reads the control back; it is found only if it was written under this same key.
            return this.bundle.getParcelable(Keys.M_CONTROL);
        }

        public boolean hasMAppId() {
            return !isNull() && this.bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {

            if (isNull()) {
                return null;
            }

            return this.bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetId() {
            return !isNull() && this.bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {

            if (isNull()) {
                return null;
            }

            return this.bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMProjectId() {
            return !isNull() && this.bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {

            if (isNull()) {
                return null;
            }

            return this.bundle.getString(Keys.M_PROJECT_ID);
        }


        /**
         * A missing key leaves that field as it was, so a bundle holding only m_app_id changes
         * just mAppId.
         */
        public void into(SelectWorkSheetOptionFragment target) {


            if (hasMControl()) {
                target.mControl = mControl();
            }

            if (hasMAppId()) {
                target.mAppId = mAppId();
            }

            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }

            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }

        }
    }
}
