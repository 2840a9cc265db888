/*
 * Builds and reads the argument Bundle for MultipleLevelControlSelectDialogFragment, with one
 * entry per value. Builder gathers up to eight values and writes only the non-null ones under the
 * names in Keys. create() attaches that Bundle to a new fragment. Parser wraps a received Bundle
 * and answers has/get queries for each key. Its into() copies the keys that are present onto the
 * fragment's fields. saveState and restoreState write and read no fields, so the fragment's state
 * travels only through its arguments.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class MultipleLevelControlSelectDialogFragmentBundler {
    public static final String TAG = "MultipleLevelControlSelectDialogFragmentBundler";

    /**
     * Always returns a non-null Bundle: the given one unchanged, or a new empty one when null is
     * passed.
     */
    public static Bundle saveState(MultipleLevelControlSelectDialogFragment target, Bundle state) {
        if(state == null){
            state = new Bundle();
        }
        return state;
    }

    public static MultipleLevelControlSelectDialogFragmentBundler.Builder build() {
        return new MultipleLevelControlSelectDialogFragmentBundler.Builder();
    }

    public static MultipleLevelControlSelectDialogFragmentBundler.Parser parse(Bundle args) {
        return new MultipleLevelControlSelectDialogFragmentBundler.Parser(args);
    }

    public static void restoreState(MultipleLevelControlSelectDialogFragment target, Bundle savedState) {
    }

    /**
     * Setters return the same Builder so calls can be chained. A value never set stays null and is
     * left out of the Bundle.
     */
    public static class Builder {
        private String mAppId;

        private String mWorkSheetId;

        private String mControlId;

        private String mEvnetBusId;

        private Class mClass;

        private String mSelectRowId;

        private String mTopFilterJson;

        private String mDataSourceFilterJson;

        private Builder() {
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mControlId(String value) {
            mControlId = value;
            return this;
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mEvnetBusId(String value) {
            mEvnetBusId = value;
            return this;
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mSelectRowId(String value) {
            mSelectRowId = value;
            return this;
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mTopFilterJson(String value) {
            mTopFilterJson = value;
            return this;
        }

        public MultipleLevelControlSelectDialogFragmentBundler.Builder mDataSourceFilterJson(String value) {
            mDataSourceFilterJson = value;
            return this;
        }

        /**
         * Skipping null values means a Parser reading this Bundle reports has...() as false for
         * them. For example, build().mAppId("a").bundle() holds exactly one key, M_APP_ID.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mControlId != null) {
                bundle.putString(Keys.M_CONTROL_ID, mControlId);
            }
            if (mEvnetBusId != null) {
                bundle.putString(Keys.M_EVNET_BUS_ID, mEvnetBusId);
            }
            if (mClass != null) {
                // The Class value is stored as a Serializable, since Bundle has no Class-specific
                // put method.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mSelectRowId != null) {
                bundle.putString(Keys.M_SELECT_ROW_ID, mSelectRowId);
            }
            if (mTopFilterJson != null) {
                bundle.putString(Keys.M_TOP_FILTER_JSON, mTopFilterJson);
            }
            if (mDataSourceFilterJson != null) {
                bundle.putString(Keys.M_DATA_SOURCE_FILTER_JSON, mDataSourceFilterJson);
            }
            return bundle;
        }

        /**
         * The fragment receives its arguments before it is returned, so it can read them once it
         * is attached.
         */
        public MultipleLevelControlSelectDialogFragment create() {
            MultipleLevelControlSelectDialogFragment fragment = new MultipleLevelControlSelectDialogFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    /**
     * Every getter tolerates a null Bundle and then reports absence: has...() returns false and
     * the getter returns null.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle args) {
            bundle = args;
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
            // Bundle.getString returns null when the key is absent, so a missing value and a
            // stored null look the same here. Use hasMAppId to tell them apart.
            return bundle.getString(Keys.M_APP_ID);
        }
        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }
        public boolean hasMControlId() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL_ID);
        }

        public String mControlId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_CONTROL_ID);
        }
        public boolean hasMEvnetBusId() {
            return !isNull() && bundle.containsKey(Keys.M_EVNET_BUS_ID);
        }

        public String mEvnetBusId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_EVNET_BUS_ID);
        }
        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Unlike the String getters, this one checks that the key is present before reading. It
         * leaves the cast from Serializable to Class to the library's Utils.silentCast.
         */
        public Class mClass() {

            if (hasMClass()) {
                return Utils.silentCast("mClass",bundle.getSerializable(Keys.M_CLASS),"java.lang.Class",null,"MultipleLevelControlSelectDialogFragmentBundler");
            }
            return null;
        }
        public boolean hasMSelectRowId() {
            return !isNull() && bundle.containsKey(Keys.M_SELECT_ROW_ID);
        }

        public String mSelectRowId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_SELECT_ROW_ID);
        }
        public boolean hasMTopFilterJson() {
            return !isNull() && bundle.containsKey(Keys.M_TOP_FILTER_JSON);
        }

        public String mTopFilterJson() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_TOP_FILTER_JSON);
        }
        public boolean hasMDataSourceFilterJson() {
            return !isNull() && bundle.containsKey(Keys.M_DATA_SOURCE_FILTER_JSON);
        }

        public String mDataSourceFilterJson() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_DATA_SOURCE_FILTER_JSON);
        }


        /**
         * Copies only the keys that are present. A field whose key was never bundled keeps its
         * current value on the target. With a Bundle holding only M_APP_ID, only target.mAppId
         * changes.
         */
        public void into(MultipleLevelControlSelectDialogFragment target) {
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMControlId()) {
                target.mControlId = mControlId();
            }
            if (hasMEvnetBusId()) {
                target.mEvnetBusId = mEvnetBusId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMSelectRowId()) {
                target.mSelectRowId = mSelectRowId();
            }
            if (hasMTopFilterJson()) {
                target.mTopFilterJson = mTopFilterJson();
            }
            if (hasMDataSourceFilterJson()) {
                target.mDataSourceFilterJson = mDataSourceFilterJson();
            }
        }
    }

    /**
     * These strings are the Bundle keys. Builder.bundle and Parser must use the same constant for
     * each value, or the value is lost between writing and reading.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_CONTROL_ID = "m_control_id";
        String M_EVNET_BUS_ID = "m_evnet_bus_id";
        String M_CLASS = "m_class";
        String M_SELECT_ROW_ID = "m_select_row_id";
        String M_TOP_FILTER_JSON = "m_top_filter_json";
        String M_DATA_SOURCE_FILTER_JSON = "m_data_source_filter_json";
    }
}
