/*
 * Carries the arguments of AddWorkSheetFilterConditionContainerFragment in a Bundle and back into
 * its fields. Builder collects up to eight optional values. Its bundle() writes only the values
 * that were set, under the Keys names, and create() attaches that Bundle as a new fragment's
 * arguments. Parser wraps a Bundle that may be null. It answers each has* query by key presence
 * and each getter with null or a default when the Bundle or the key is missing. into() then copies
 * only present keys onto the fragment, so fields without a key keep their current values.
 * saveState and restoreState store and restore nothing.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

public class AddWorkSheetFilterConditionContainerFragmentBundler {
    public static final String TAG = "AddWorkSheetFilterConditionContainerFragmentBundler";

    /**
     * Reads nothing from savedInstanceState, so no field of target is set here.
     */
    public static void restoreState(AddWorkSheetFilterConditionContainerFragment target, Bundle savedInstanceState) {
    }

    /**
     * Writes nothing from target. It only guarantees a non-null result, returning outState as
     * given or a new empty Bundle when outState is null.
     */
    public static Bundle saveState(AddWorkSheetFilterConditionContainerFragment target, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        return outState;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        /**
         * Boxed so that null means "never set": bundle() then leaves the key out, whereas any set
         * value, even 0, is written.
         */
        private Integer mAddFilterType;
        private String mSourceId;
        private java.util.ArrayList<WorksheetTemplateControl> mCanSelectControls;
        private String mAppId;
        private String mWorkSheetId;
        private WorksheetTemplateControl mCurrentControl;
        private WorkSheetFilterItem mWorkSheetFilterItem;
        private String mProjectId;

        private Builder() {
        }

        public Builder mAddFilterType(int value) {
            this.mAddFilterType = value;
            return this;
        }

        public Builder mSourceId(String value) {
            this.mSourceId = value;
            return this;
        }

        public Builder mCanSelectControls(java.util.ArrayList<WorksheetTemplateControl> value) {
            this.mCanSelectControls = value;
            return this;
        }

        public Builder mAppId(String value) {
            this.mAppId = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            this.mWorkSheetId = value;
            return this;
        }

        public Builder mCurrentControl(WorksheetTemplateControl value) {
            this.mCurrentControl = value;
            return this;
        }

        public Builder mWorkSheetFilterItem(WorkSheetFilterItem value) {
            this.mWorkSheetFilterItem = value;
            return this;
        }

        public Builder mProjectId(String value) {
            this.mProjectId = value;
            return this;
        }

        /**
         * Builds a fresh Bundle on each call and skips every null field, so its key is absent
         * rather than stored as null. Example: a Builder with only mAppId("a1") and
         * mAddFilterType(2) gives a Bundle holding just m_app_id and m_add_filter_type. A Parser
         * over that Bundle returns false from the other six has* methods.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // This null check also guards the unboxing of mAddFilterType to int for putInt, which
            // would throw on null.
            if (this.mAddFilterType != null)
                bundle.putInt(Keys.M_ADD_FILTER_TYPE, this.mAddFilterType);
            if (this.mSourceId != null)
                bundle.putString(Keys.M_SOURCE_ID, this.mSourceId);
            // The builder holds a reference to the caller's list, not a copy, so any change to
            // that list made before bundle() runs is what gets stored.
            if (this.mCanSelectControls != null)
                bundle.putParcelableArrayList(Keys.M_CAN_SELECT_CONTROLS, this.mCanSelectControls);
            if (this.mAppId != null)
                bundle.putString(Keys.M_APP_ID, this.mAppId);
            if (this.mWorkSheetId != null)
                bundle.putString(Keys.M_WORK_SHEET_ID, this.mWorkSheetId);
            if (this.mCurrentControl != null)
                bundle.putParcelable(Keys.M_CURRENT_CONTROL, this.mCurrentControl);
            if (this.mWorkSheetFilterItem != null)
                bundle.putParcelable(Keys.M_WORK_SHEET_FILTER_ITEM, this.mWorkSheetFilterItem);
            if (this.mProjectId != null)
                bundle.putString(Keys.M_PROJECT_ID, this.mProjectId);
            return bundle;
        }

        /**
         * Each call makes a new fragment with a new argument Bundle from bundle(). The Builder can
         * be reused, and it keeps its fields as last set.
         */
        public AddWorkSheetFilterConditionContainerFragment create() {
            AddWorkSheetFilterConditionContainerFragment fragment = new AddWorkSheetFilterConditionContainerFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    /**
     * Read side of the Keys contract. bundle may be null, for instance when a fragment has no
     * arguments, so every method checks isNull() first and none of them throws on it.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        /**
         * Tests key presence only. Builder.bundle() never writes a key for an unset field, so
         * false means that value was never supplied.
         */
        public boolean hasMAddFilterType() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_ADD_FILTER_TYPE);
        }

        /**
         * Returns defaultValue both when the Bundle is null and when the key is absent, since
         * getInt falls back to it; otherwise the stored value wins.
         */
        public int mAddFilterType(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return this.bundle.getInt(Keys.M_ADD_FILTER_TYPE, defaultValue);
        }

        public boolean hasMSourceId() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_SOURCE_ID);
        }

        public String mSourceId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.M_SOURCE_ID);
        }

        public boolean hasMCanSelectControls() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_CAN_SELECT_CONTROLS);
        }

        public java.util.ArrayList<WorksheetTemplateControl> mCanSelectControls() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getParcelableArrayList(Keys.M_CAN_SELECT_CONTROLS);
        }

        public boolean hasMAppId() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetId() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMCurrentControl() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_CURRENT_CONTROL);
        }

        public WorksheetTemplateControl mCurrentControl() {
            if (isNull()) {
                return null;
            }
            // The cast throws ClassCastException if another Parcelable type sits under this key. A
            // missing key gives null, which casts without error.
            return (WorksheetTemplateControl) this.bundle.getParcelable(Keys.M_CURRENT_CONTROL);
        }

        public boolean hasMWorkSheetFilterItem() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_WORK_SHEET_FILTER_ITEM);
        }

        public WorkSheetFilterItem mWorkSheetFilterItem() {
            if (isNull()) {
                return null;
            }
            return (WorkSheetFilterItem) this.bundle.getParcelable(Keys.M_WORK_SHEET_FILTER_ITEM);
        }

        public boolean hasMProjectId() {
            return !(isNull()) && this.bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.M_PROJECT_ID);
        }

        /**
         * Copies each value only when its key is present, so a partial Bundle overwrites only
         * those fields and leaves the rest of target untouched. mAddFilterType passes the target's
         * current value as the default, which only matters if the entry cannot be read as an int.
         * Example: a Bundle with only m_source_id = "s" sets target.mSourceId to "s" and changes
         * nothing else. The fields are assigned directly, so they must stay visible to this
         * package.
         */
        public void into(AddWorkSheetFilterConditionContainerFragment target) {
            if (hasMAddFilterType()) {
                target.mAddFilterType = mAddFilterType(target.mAddFilterType);
            }
            if (hasMSourceId()) {
                target.mSourceId = mSourceId();
            }
            if (hasMCanSelectControls()) {
                target.mCanSelectControls = mCanSelectControls();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMCurrentControl()) {
                target.mCurrentControl = mCurrentControl();
            }
            if (hasMWorkSheetFilterItem()) {
                target.mWorkSheetFilterItem = mWorkSheetFilterItem();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
        }
    }

    /**
     * Builder.bundle() and Parser both take their key names from here, so a key renamed here
     * changes both sides together. A Bundle built elsewhere must use these exact strings to be
     * read.
     */
    public interface Keys {
        String M_ADD_FILTER_TYPE = "m_add_filter_type";
        String M_SOURCE_ID = "m_source_id";
        String M_CAN_SELECT_CONTROLS = "m_can_select_controls";
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_CURRENT_CONTROL = "m_current_control";
        String M_WORK_SHEET_FILTER_ITEM = "m_work_sheet_filter_item";
        String M_PROJECT_ID = "m_project_id";
    }
}
