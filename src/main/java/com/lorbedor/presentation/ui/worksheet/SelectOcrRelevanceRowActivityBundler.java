/*
 * Moves the OCR row picker's launch values in and out of an Intent. On the sending side, Builder
 * collects values through fluent setters, bundle() writes each non-null one under its Keys string,
 * and intent(), start() or startForResult() launch the activity. On the receiving side, parse()
 * wraps the extras in a Parser, and into() copies each present key onto the activity's
 * package-private fields. The Keys strings are the contract between the two sides, so both must
 * use the same constant. The state hooks keep nothing across recreation.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of SelectOcrRelevanceRowActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class SelectOcrRelevanceRowActivityBundler {
    public static final String TAG = "SelectOcrRelevanceRowActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null. Every accessor checks isNull() before touching it.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMControlId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CONTROL_ID);
        }

        public String mControlId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_CONTROL_ID);
        }

        public boolean hasMEventBusId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // Class implements Serializable, so the stored value is read back with getSerializable
            // and cast.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMMultipleSelect() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_MULTIPLE_SELECT);
        }

        public boolean mMultipleSelect(boolean defaultValue) {
            if (isNull()) return defaultValue;
            // When the key is missing, getBoolean returns defaultValue rather than false.
            return bundle.getBoolean(Keys.M_MULTIPLE_SELECT, defaultValue);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(SelectOcrRelevanceRowActivity target) {
            if (hasMControlId()) {
                target.mControlId = mControlId();
            }
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMMultipleSelect()) {
                // The activity's current value is passed as the default, but the key is known to
                // be present here, so the stored boolean wins.
                target.mMultipleSelect = mMultipleSelect(target.mMultipleSelect);
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
        }
    }

    public static class Builder {
        private String mControlId;

        private String mEventBusId;

        private Class mClass;

        /**
         * A Boolean rather than a boolean, so "never set" (null) differs from false and an unset
         * flag is not written at all.
         */
        private Boolean mMultipleSelect;

        private String mWorkSheetId;

        /**
         * addFlag ORs each flag into this mask: adding 1 and then 4 gives 5.
         */
        private int flags = 0;

        /**
         * -1 marks that no animation resource was chosen. The same applies to exitAnimRes.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When non-null, start() passes this to the two-argument startActivity.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mControlId(String value) {
            mControlId = value;
            return this;
        }

        public Builder mEventBusId(String value) {
            mEventBusId = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mMultipleSelect(boolean value) {
            mMultipleSelect = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder addFlag(int flag) {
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
            Bundle bundle = new Bundle();
            if (mControlId != null) {
                bundle.putString(Keys.M_CONTROL_ID, mControlId);
            }
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (mClass != null) {
                // Stored with putSerializable, matching the getSerializable read in
                // Parser.mClass().
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mMultipleSelect != null) {
                bundle.putBoolean(Keys.M_MULTIPLE_SELECT, mMultipleSelect);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectOcrRelevanceRowActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags already on the Intent with the whole accumulated mask.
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
            // Only the intent and its flags are used here; the options bundle and animation
            // resources are not applied.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        String M_CONTROL_ID = "m_control_id";
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String M_CLASS = "m_class";
        String M_MULTIPLE_SELECT = "m_multiple_select";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
    }

    /**
     * Has an empty body, so no field is restored from saved state by this method.
     */
    public static void restoreState(SelectOcrRelevanceRowActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(SelectOcrRelevanceRowActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        // Builder's constructor is private, so callers get a fresh Builder from here each time.
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        // Accepts a null bundle; the resulting Parser answers every query with its empty defaults.
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
