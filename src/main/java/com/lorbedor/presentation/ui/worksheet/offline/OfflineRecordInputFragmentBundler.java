/*
 * Packs the launch arguments of OfflineRecordInputFragment (work sheet id, row id and record type)
 * into a Bundle, and reads them back onto the fragment's fields. Builder collects values through
 * chained setters. bundle() writes only the values that were set, and create() attaches that
 * Bundle to a new fragment as its arguments. Parser wraps a Bundle that may be null: has* checks
 * whether a key is present, the getters fall back to null or a caller default, and into() copies
 * only the keys that are present. Both sides use the strings in Keys, so a Bundle made by Builder
 * is read back by Parser.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.os.Bundle;

public class OfflineRecordInputFragmentBundler {
    public static final String TAG = "OfflineRecordInputFragmentBundler";

    /**
     * Builder writes these strings and Parser reads them. Changing one side alone would make
     * Parser treat that argument as absent.
     */
    public static interface Keys {
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_ROW_ID = "m_row_id";
        String M_SHEET_RECORD_TYPE = "m_sheet_record_type";
    }

    @SuppressWarnings({"unchecked","UnnecessaryLocalVariable"})
    public static void restoreState(OfflineRecordInputFragment object, Bundle state) {
    }

    /**
     * Returns the given Bundle, or a new empty one when state is null, so the caller never gets
     * null back.
     */
    @SuppressWarnings({"unchecked","UnnecessaryLocalVariable"})
    public static Bundle saveState(OfflineRecordInputFragment object, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * extra may be null. Every Parser method checks for that before touching the Bundle.
     */
    public static Parser parse(Bundle extra) {
        return new Parser(extra);
    }

    public static class Builder {
        private String mWorkSheetId;

        private String mRowId;

        /**
         * This is an Integer rather than an int so that null can mean "never set" and bundle() can
         * skip the key. A plain int would always write 0.
         */
        private Integer mSheetRecordType;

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
         * The primitive argument is autoboxed into the Integer field, so once this is called the
         * key is always written.
         */
        public Builder mSheetRecordType(int m_sheet_record_type) {
            this.mSheetRecordType = m_sheet_record_type;
            return this;
        }

        /**
         * Only non-null fields become keys, so Parser.has* reports false for anything left unset.
         * For example, build().mRowId(null).bundle() holds no m_row_id entry.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (this.mWorkSheetId != null) {
                bundle.putString(OfflineRecordInputFragmentBundler.Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (this.mRowId != null) {
                bundle.putString(OfflineRecordInputFragmentBundler.Keys.M_ROW_ID, mRowId);
            }
            if (this.mSheetRecordType != null) {
                bundle.putInt(OfflineRecordInputFragmentBundler.Keys.M_SHEET_RECORD_TYPE, mSheetRecordType);
            }
            return bundle;
        }

        /**
         * Each call builds a fresh Bundle, so later changes to this Builder do not reach fragments
         * already created.
         */
        public OfflineRecordInputFragment create() {
            OfflineRecordInputFragment fragment = new OfflineRecordInputFragment();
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

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public boolean hasMWorkSheetId() {
            // This is true only when the Bundle exists and holds the key, even if the stored value
            // is null.
            return !isNull() && bundle.containsKey(OfflineRecordInputFragmentBundler.Keys.M_WORK_SHEET_ID);
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            // getString gives null both for a missing key and for a stored null, so callers must
            // use hasMWorkSheetId to tell the two apart.
            final String value = bundle.getString(OfflineRecordInputFragmentBundler.Keys.M_WORK_SHEET_ID);
            return value;
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public boolean hasMRowId() {
            return !isNull() && bundle.containsKey(OfflineRecordInputFragmentBundler.Keys.M_ROW_ID);
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public String mRowId() {
            if (isNull()) {
                return null;
            }
            final String value = bundle.getString(OfflineRecordInputFragmentBundler.Keys.M_ROW_ID);
            return value;
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public boolean hasMSheetRecordType() {
            return !isNull() && bundle.containsKey(OfflineRecordInputFragmentBundler.Keys.M_SHEET_RECORD_TYPE);
        }

        @SuppressWarnings({"UnnecessaryLocalVariable", "ConstantConditions"})
        public int mSheetRecordType(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            // The default is returned when the Bundle is null or the key is missing. For example,
            // mSheetRecordType(1) on an empty Bundle returns 1.
            final int value = bundle.getInt(OfflineRecordInputFragmentBundler.Keys.M_SHEET_RECORD_TYPE, defaultValue);
            return value;
        }

        /**
         * Each field is written only if its key is present, so a missing argument leaves whatever
         * value the fragment already holds.
         */
        @SuppressWarnings({"ConstantConditions", "UnnecessaryLocalVariable"})
        public void into(OfflineRecordInputFragment object) {
            if (hasMWorkSheetId()) {
                object.mWorkSheetId = mWorkSheetId();
            }
            if (hasMRowId()) {
                object.mRowId = mRowId();
            }
            if (hasMSheetRecordType()) {
                // The current field is passed as the default, so if the key held a non-int value,
                // getInt returns that default and the field keeps its value.
                object.mSheetRecordType = mSheetRecordType(object.mSheetRecordType);
            }
        }
    }
}
