/*
 * Moves the report list fragment's four launch values into and out of its arguments bundle.
 * Builder collects the values, writes the non-null ones under the Keys names, and create()
 * attaches that bundle to a new fragment. On the other side, parse wraps the arguments in a Parser
 * whose into() copies each present value onto the fragment's package-private fields. Because both
 * sides go through Keys, a value is read back only if it was written under the same name. Nothing
 * beyond the arguments is saved or restored.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;

/**
 * Carries the launch arguments of WorkSheetReportListFragment: Builder writes them, Parser reads them back onto the fragment.
 */
public class WorkSheetReportListFragmentBundler {
    public static final String TAG = "WorkSheetReportListFragmentBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null; each accessor checks isNull first instead of failing.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMIsPersonal() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_PERSONAL);
        }

        /**
         * getBoolean returns defaultValue when the key is missing or holds something other than a
         * boolean.
         */
        public boolean mIsPersonal(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_PERSONAL, defaultValue);
        }

        public boolean hasMWorksheetTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mWorksheetTemplateEntity() {
            if (isNull()) return null;
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * fragment's own value in place.
         */
        public void into(WorkSheetReportListFragment target) {
            // containsKey is true even for a key stored with a null value, and into() then assigns
            // that null.
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMIsPersonal()) {
                // The fragment's current value is passed as the default, so it survives if the
                // stored entry is not a boolean.
                target.mIsPersonal = mIsPersonal(target.mIsPersonal);
            }
            if (hasMWorksheetTemplateEntity()) {
                target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
        }
    }

    public static class Builder {
        private String mWorkSheetId;

        /**
         * Boxed so that an unset flag (null) is told apart from false and is left out of the
         * bundle.
         */
        private Boolean mIsPersonal;

        private WorksheetTemplateEntity mWorksheetTemplateEntity;

        private String mAppId;

        private Builder() {
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mIsPersonal(boolean value) {
            mIsPersonal = value;
            return this;
        }

        public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity value) {
            mWorksheetTemplateEntity = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mIsPersonal != null) {
                bundle.putBoolean(Keys.M_IS_PERSONAL, mIsPersonal);
            }
            if (mWorksheetTemplateEntity != null) {
                bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            return bundle;
        }

        /**
         * The arguments are set on the new fragment before it is returned, so every value must be
         * given to the Builder first.
         */
        public WorkSheetReportListFragment create() {
            WorkSheetReportListFragment fragment = new WorkSheetReportListFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    /**
     * Bundle key names shared by Builder and Parser; changing one changes what both sides write
     * and read.
     */
    public interface Keys {
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_IS_PERSONAL = "m_is_personal";
        String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
        String M_APP_ID = "m_app_id";
    }

    /**
     * Empty, matching saveState: no field is kept in instance state, so values come back only from
     * the arguments.
     */
    public static void restoreState(WorkSheetReportListFragment target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetReportListFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * Accepts null, and the resulting Parser then reports no values.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }
}
