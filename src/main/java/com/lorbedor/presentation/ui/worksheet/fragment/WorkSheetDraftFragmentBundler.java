/*
 * Moves the fragment's six arguments into and out of a Bundle under fixed string keys. Builder
 * collects values and writes only the non-null ones, and create attaches that bundle as a new
 * fragment's arguments. Parser reads a bundle back, and into copies only the keys present, so
 * absent ones leave the fragment's field values unchanged. Class values travel as Serializable and
 * are read back through Utils.silentCast. saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class WorkSheetDraftFragmentBundler {
    public static final String TAG = "WorkSheetDraftFragmentBundler";

    /**
     * Shared by Builder and Parser; renaming a key leaves bundles written with the old name
     * unread.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_WORKSHEET_ID = "m_worksheet_id";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_FROM_CLASS = "m_from_class";
        String WORKSHEET_VIEWID = "worksheet_viewid";
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * Returns early on a null bundle and otherwise restores nothing.
     */
    public static void restoreState(WorkSheetDraftFragment target, Bundle outState) {
        if (outState == null) return;

    }

    /**
     * Returns the given bundle unchanged, or a new empty one when it is null; no fragment state is
     * written.
     */
    public static Bundle saveState(WorkSheetDraftFragment target, Bundle state) {
        Bundle outState;
        if (state == null) {
            outState = new Bundle();
        } else {
            outState = state;
        }

        return outState;
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private String mAppId;

        private String mWorksheetId;

        private Class mClass;

        private String mId;

        private Class mFromClass;

        private String worksheetViewid;

        private Builder() {
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mWorksheetId(String mWorksheetId) {
            this.mWorksheetId = mWorksheetId;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder mFromClass(Class mFromClass) {
            this.mFromClass = mFromClass;
            return this;
        }

        public Builder worksheetViewid(String worksheetViewid) {
            this.worksheetViewid = worksheetViewid;
            return this;
        }

        /**
         * Null fields are left out, so Parser's has-check is false for them and into leaves the
         * target's field as it was.
         */
        public Bundle bundle() {
            Bundle extras = new Bundle();
            if (mAppId != null) {
                extras.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorksheetId != null) {
                extras.putString(Keys.M_WORKSHEET_ID, mWorksheetId);
            }
            if (mClass != null) {
                // Class implements Serializable, so the value is stored with putSerializable
                // rather than as a string.
                extras.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                extras.putString(Keys.M_ID, mId);
            }
            if (mFromClass != null) {
                extras.putSerializable(Keys.M_FROM_CLASS, mFromClass);
            }
            if (worksheetViewid != null) {
                extras.putString(Keys.WORKSHEET_VIEWID, worksheetViewid);
            }
            return extras;
        }

        /**
         * Each call builds a new fragment with a new arguments bundle.
         */
        public WorkSheetDraftFragment create() {
            WorkSheetDraftFragment fragment = new WorkSheetDraftFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Every has-method and getter checks this first, so a parser over a null bundle reports
         * nothing present.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppId() {
            return !isNull() && bundle.containsKey(Keys.M_APP_ID);
        }

        /**
         * Returns null both for a null bundle and for a missing key; use hasMAppId to tell them
         * apart.
         */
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

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Reads only when the key exists and passes the value through Utils.silentCast with the
         * expected type name, null and TAG; otherwise it returns null.
         */
        public Class mClass() {
            if (hasMClass()) {
                return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMFromClass() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
        }

        public Class mFromClass() {
            if (hasMFromClass()) {
                return Utils.silentCast("mFromClass", bundle.getSerializable(Keys.M_FROM_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasWorksheetViewid() {
            return !isNull() && bundle.containsKey(Keys.WORKSHEET_VIEWID);
        }

        public String worksheetViewid() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.WORKSHEET_VIEWID);
        }

        /**
         * Copies only the keys present in the bundle; for example, a bundle holding just m_app_id
         * sets mAppId and leaves the other five fields untouched.
         */
        public void into(WorkSheetDraftFragment target) {
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorksheetId()) {
                target.mWorksheetId = mWorksheetId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMFromClass()) {
                target.mFromClass = mFromClass();
            }
            if (hasWorksheetViewid()) {
                target.worksheetViewid = worksheetViewid();
            }
        }
    }
}
