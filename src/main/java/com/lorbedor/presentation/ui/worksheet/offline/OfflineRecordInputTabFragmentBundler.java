/*
 * Packs the launch arguments of OfflineRecordInputTabFragment (work sheet id and row id) into a
 * Bundle, and reads them back onto the fragment's fields. Builder collects the two values,
 * bundle() writes only those that are non-null, and create() attaches the result to a new fragment
 * as its arguments. Parser wraps a Bundle that may be null: has* tests for each key, the getters
 * return null when the Bundle or key is absent, and into() copies only keys that are present. The
 * key strings here have the same values as those for OfflineRecordInputFragment, so the two
 * argument Bundles use the same names.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.os.Bundle;

public class OfflineRecordInputTabFragmentBundler {
    public static final String TAG = "OfflineRecordInputTabFragmentBundler";

    /**
     * Builder writes these strings and Parser reads them. They must stay in step, or Parser treats
     * the arguments as absent.
     */
    public static interface Keys {
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_ROW_ID = "m_row_id";
    }

    @SuppressWarnings({"unchecked","UnnecessaryLocalVariable"})
    public static void restoreState(OfflineRecordInputTabFragment object, Bundle state) {
    }

    /**
     * Returns the given Bundle, or a new empty one when state is null, so the result is never
     * null.
     */
    @SuppressWarnings({"unchecked","UnnecessaryLocalVariable"})
    public static Bundle saveState(OfflineRecordInputTabFragment object, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle extra) {
        return new Parser(extra);
    }

    /**
     * Both fields start as null, and bundle() leaves out any field still null.
     */
    public static class Builder {
        private String mWorkSheetId;

        private String mRowId;

        private Builder() {
        }

        public Builder mWorkSheetId(String m_work_sheet_id) {
            this.mWorkSheetId = m_work_sheet_id;
            return this;
        }

        public Builder mRowId(String m_row_id) {
            this.mRowId = m_row_id;
            return this;
        }

        /**
         * An unset row id writes no key, so the fragment keeps a null mRowId and setView chooses
         * create mode.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (this.mWorkSheetId != null) {
                bundle.putString(OfflineRecordInputTabFragmentBundler.Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (this.mRowId != null) {
                bundle.putString(OfflineRecordInputTabFragmentBundler.Keys.M_ROW_ID, mRowId);
            }
            return bundle;
        }

        /**
         * Each call builds a new Bundle, so later Builder changes do not reach fragments already
         * made.
         */
        public OfflineRecordInputTabFragment create() {
            OfflineRecordInputTabFragment fragment = new OfflineRecordInputTabFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle extra) {
            this.bundle = extra;
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public boolean isNull() {
            return this.bundle == null;
        }

        /**
         * This is true only when the Bundle exists and contains the key, whatever value is stored.
         */
        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(OfflineRecordInputTabFragmentBundler.Keys.M_WORK_SHEET_ID);
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            // A missing key and a stored null both come back as null here. hasMWorkSheetId tells
            // the two apart.
            final String value = bundle.getString(OfflineRecordInputTabFragmentBundler.Keys.M_WORK_SHEET_ID);
            return value;
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public boolean hasMRowId() {
            return !isNull() && bundle.containsKey(OfflineRecordInputTabFragmentBundler.Keys.M_ROW_ID);
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public String mRowId() {
            if (isNull()) {
                return null;
            }
            final String value = bundle.getString(OfflineRecordInputTabFragmentBundler.Keys.M_ROW_ID);
            return value;
        }

        @SuppressWarnings({"ConstantConditions", "UnnecessaryLocalVariable"})
        public void into(OfflineRecordInputTabFragment object) {
            if (hasMWorkSheetId()) {
                object.mWorkSheetId = mWorkSheetId();
            }
            if (hasMRowId()) {
                object.mRowId = mRowId();
            }
        }
    }
}
