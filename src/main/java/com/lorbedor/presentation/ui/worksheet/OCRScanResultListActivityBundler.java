/*
 * Passes four string extras between a caller and OCRScanResultListActivity through an Intent's
 * extras Bundle: an event-bus id, an app id, a row id and a related worksheet id. A caller gets a
 * Builder from build(), sets values and flags, then calls intent(), start() or startForResult();
 * each of these goes through bundle(). On the receiving side parse() wraps the extras in a Parser,
 * and into() copies the keys that are present onto the activity's package-visible fields. Builder
 * and Parser agree only through the Keys strings, so both sides must use the same names.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of OCRScanResultListActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class OCRScanResultListActivityBundler {
    public static final String TAG = "OCRScanResultListActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMEventBusId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        /**
         * Bundle.getString also yields null when the key holds a non-String value, so a null here
         * does not prove the key is absent; into() relies on the has methods for that.
         */
        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMRowId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasMRelevanceWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_RELEVANCE_WORK_SHEET_ID);
        }

        public String mRelevanceWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_RELEVANCE_WORK_SHEET_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(OCRScanResultListActivity target) {
            // Example: with extras holding only m_row_id, only target.mRowId changes, and the
            // other three fields keep whatever the activity already had.
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasMRelevanceWorkSheetId()) {
                target.mRelevanceWorkSheetId = mRelevanceWorkSheetId();
            }
        }
    }

    public static class Builder {
        private String mEventBusId;

        private String mAppId;

        private String mRowId;

        private String mRelevanceWorkSheetId;

        /**
         * Starts at 0, so intent() sets no launch flags unless addFlag() was called.
         */
        private int flags = 0;

        /**
         * Setting only one of the two still triggers overridePendingTransition in start(), with -1
         * passed for the other.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When non-null, start() uses the two-argument startActivity; startForResult() does not
         * read it.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mEventBusId(String value) {
            mEventBusId = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mRowId(String value) {
            mRowId = value;
            return this;
        }

        public Builder mRelevanceWorkSheetId(String value) {
            mRelevanceWorkSheetId = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // OR-combines, so repeated calls accumulate: addFlag(FLAG_ACTIVITY_NEW_TASK) then
            // addFlag(FLAG_ACTIVITY_CLEAR_TOP) sets both bits, and adding the same flag twice
            // changes nothing.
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
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mRelevanceWorkSheetId != null) {
                bundle.putString(Keys.M_RELEVANCE_WORK_SHEET_ID, mRelevanceWorkSheetId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Each call builds a new Intent from a new bundle(), so changing the Builder
            // afterwards does not alter an Intent already returned.
            Intent intent = new Intent(context, OCRScanResultListActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the Intent's flags with the value accumulated by addFlag().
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
            // Only extras and flags reach the started activity here; options and the animation
            // resources are not used on this path.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * These strings are what Builder.bundle() writes and Parser reads; extras built by hand must
     * use the same names to be picked up.
     */
    public interface Keys {
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String M_APP_ID = "m_app_id";
        String M_ROW_ID = "m_row_id";
        String M_RELEVANCE_WORK_SHEET_ID = "m_relevance_work_sheet_id";
    }

    public static void restoreState(OCRScanResultListActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(OCRScanResultListActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * The constructor is private, so this is the way to get a Builder, and each call returns a
     * new, independent one.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null bundle is accepted and gives a Parser whose reads all fall back to false, null or the
     * passed default.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
