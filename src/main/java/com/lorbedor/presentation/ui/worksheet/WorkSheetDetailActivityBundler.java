/*
 * Passes a worksheet id string into WorkSheetDetailActivity as an Intent extra. Launchers chain
 * build(), mWorkSheetId(...), optional flags, animations and options, then call start(context) or
 * intent(context), and both put bundle() into the Intent's extras. The activity side calls
 * parse(...) on its intent or bundle, then into(this), to copy the id back using the same Keys
 * constant. The state hooks store and restore nothing.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WorkSheetDetailActivityBundler {

    public static final String TAG = "WorkSheetDetailActivityBundler";

    /**
     * Stores nothing and only guarantees a non-null Bundle, creating an empty one when state is
     * null.
     */
    public static Bundle saveState(WorkSheetDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(WorkSheetDetailActivity target, Bundle state) {

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * Handles a null intent by wrapping null, so hasMWorkSheetId() is false and mWorkSheetId()
     * returns null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public interface Keys {
        String M_WORK_SHEET_ID = "m_work_sheet_id";
    }

    public static class Builder {

        private String mWorkSheetId;
        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() { }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        /**
         * ORs each value into the running total, e.g. FLAG 0x10000000 plus 0x8000 gives
         * 0x10008000. setFlags in intent() then overwrites the Intent's flags with it.
         */
        public Builder addFlag(int value) {
            flags |= value;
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
         * Passes options to startActivity only when some were set, then applies the enter and exit
         * animations if the context is an Activity and either one differs from -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetDetailActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Omits the key when the id is null, so the receiver can tell "not passed" apart via
            // hasMWorkSheetId().
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            return bundle;
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        /**
         * Returns null both for a missing bundle and for a missing key, so call hasMWorkSheetId()
         * first to tell the two apart.
         */
        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        /**
         * Leaves the activity's field untouched when the extras have no id.
         */
        public void into(WorkSheetDetailActivity target) {
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
        }
    }
}
