/*
 * Packs the selection settings for ExternalUserSelectTabFragment into a Bundle and unpacks them
 * onto the fragment's fields. Builder holds seven optional values, and bundle() writes only the
 * ones that were set, under the names in Keys. create() then attaches that bundle to a new
 * fragment. Parser wraps any bundle, including null, and into copies each key that is present onto
 * the matching field, leaving absent ones at the fragment's own values. Builder and Parser must
 * keep using the same Keys constants, or values written by one will not be found by the other.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

public class ExternalUserSelectTabFragmentBundler {
    public static final String TAG = "ExternalUserSelectTabFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(ExternalUserSelectTabFragment target, Bundle state) {
    }

    public static Bundle saveState(ExternalUserSelectTabFragment target, Bundle state) {
        if(state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Parser parse(Bundle arg) {
        return new Parser(arg);
    }

    public static class Builder {
        private Builder() {
        }

        /**
         * Boxed so that null means never set, which lets bundle() skip the key; the setter takes
         * an int, so once it is called the value cannot be cleared back to null.
         */
        private Integer mSelectType;
        public Builder mSelectType(int mSelectType) {
            this.mSelectType = mSelectType;
            return this;
        }
        private String mSourceName;
        public Builder mSourceName(String mSourceName) {
            this.mSourceName = mSourceName;
            return this;
        }
        private Integer mMaxSelectableCount;
        public Builder mMaxSelectableCount(int mMaxSelectableCount) {
            this.mMaxSelectableCount = mMaxSelectableCount;
            return this;
        }
        private WorksheetTemplateControl mWorkSheetControl;
        public Builder mWorkSheetControl(WorksheetTemplateControl mWorkSheetControl) {
            this.mWorkSheetControl = mWorkSheetControl;
            return this;
        }
        private String mProjectId;
        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }
        private String mWorkSheetId;
        public Builder mWorkSheetId(String mWorkSheetId) {
            this.mWorkSheetId = mWorkSheetId;
            return this;
        }
        private String mAppId;
        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }
        /**
         * Each value is written only when it is non-null. For example, a builder given only
         * mSelectType(2) and mAppId("a") produces a bundle holding just m_select_type and
         * m_app_id, so a Parser over it answers true only for hasMSelectType and hasMAppId.
         */
        public Bundle bundle() {
            Bundle data = new Bundle();
            if(mSelectType != null) {
                data.putInt(Keys.M_SELECT_TYPE, mSelectType);
            }
            if(mSourceName != null) {
                data.putString(Keys.M_SOURCE_NAME, mSourceName);
            }
            if(mMaxSelectableCount != null) {
                data.putInt(Keys.M_MAX_SELECTABLE_COUNT, mMaxSelectableCount);
            }
            if(mWorkSheetControl != null) {
                // putParcelable only accepts a Parcelable, so WorksheetTemplateControl is stored
                // by parcelling rather than as a string or int.
                data.putParcelable(Keys.M_WORK_SHEET_CONTROL, mWorkSheetControl);
            }
            if(mProjectId != null) {
                data.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if(mWorkSheetId != null) {
                data.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if(mAppId != null) {
                data.putString(Keys.M_APP_ID, mAppId);
            }
            return data;
        }
        /**
         * The arguments are set right after construction, before the fragment is handed back to
         * the caller.
         */
        public ExternalUserSelectTabFragment create() {
            ExternalUserSelectTabFragment fragment = new ExternalUserSelectTabFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public interface Keys {
        String M_SELECT_TYPE = "m_select_type";
        String M_SOURCE_NAME = "m_source_name";
        String M_MAX_SELECTABLE_COUNT = "m_max_selectable_count";
        String M_WORK_SHEET_CONTROL = "m_work_sheet_control";
        String M_PROJECT_ID = "m_project_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_APP_ID = "m_app_id";
    }

    /**
     * Every accessor checks isNull first, so a null bundle behaves like an empty one: each has
     * method returns false, object getters return null and int getters return the caller's
     * default.
     */
    public static class Parser {
        private Bundle data;

        private Parser(Bundle arg) {
            this.data = arg;
        }

        public boolean isNull() {
            return data == null;
        }

        public boolean hasMSelectType() {
            return !isNull() && data.containsKey(Keys.M_SELECT_TYPE);
        }
        /**
         * Returns def when the bundle is null or the key is absent. For example, mSelectType(5) on
         * a bundle without m_select_type returns 5.
         */
        public int mSelectType(int def) {
            if(isNull()) {
                return def;
            }
            return data.getInt(Keys.M_SELECT_TYPE, def);
        }

        public boolean hasMSourceName() {
            return !isNull() && data.containsKey(Keys.M_SOURCE_NAME);
        }
        public String mSourceName() {
            if(isNull()) {
                return null;
            }
            return data.getString(Keys.M_SOURCE_NAME);
        }

        public boolean hasMMaxSelectableCount() {
            return !isNull() && data.containsKey(Keys.M_MAX_SELECTABLE_COUNT);
        }
        /**
         * Follows the same rule as mSelectType: the caller's default is returned whenever no int
         * is stored under the key.
         */
        public int mMaxSelectableCount(int def) {
            if(isNull()) {
                return def;
            }
            return data.getInt(Keys.M_MAX_SELECTABLE_COUNT, def);
        }

        public boolean hasMWorkSheetControl() {
            return !isNull() && data.containsKey(Keys.M_WORK_SHEET_CONTROL);
        }
        public WorksheetTemplateControl mWorkSheetControl() {
            if(isNull()) {
                return null;
            }
            return data.getParcelable(Keys.M_WORK_SHEET_CONTROL);
        }

        public boolean hasMProjectId() {
            return !isNull() && data.containsKey(Keys.M_PROJECT_ID);
        }
        public String mProjectId() {
            if(isNull()) {
                return null;
            }
            return data.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMWorkSheetId() {
            return !isNull() && data.containsKey(Keys.M_WORK_SHEET_ID);
        }
        public String mWorkSheetId() {
            if(isNull()) {
                return null;
            }
            return data.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMAppId() {
            return !isNull() && data.containsKey(Keys.M_APP_ID);
        }
        public String mAppId() {
            if(isNull()) {
                return null;
            }
            return data.getString(Keys.M_APP_ID);
        }

        /**
         * Passing the field's current value as the default for the two int reads means a key that
         * holds something other than an int leaves the field unchanged, because Bundle.getInt
         * returns the default when the stored type does not match.
         */
        public void into (ExternalUserSelectTabFragment target) {
            if(hasMSelectType()) target.mSelectType = mSelectType(target.mSelectType);
            if(hasMSourceName()) target.mSourceName = mSourceName();
            if(hasMMaxSelectableCount()) target.mMaxSelectableCount = mMaxSelectableCount(target.mMaxSelectableCount);
            if(hasMWorkSheetControl()) target.mWorkSheetControl = mWorkSheetControl();
            if(hasMProjectId()) target.mProjectId = mProjectId();
            if(hasMWorkSheetId()) target.mWorkSheetId = mWorkSheetId();
            if(hasMAppId()) target.mAppId = mAppId();
        }
    }
}
