/*
 * Carries the row error screen's three launch extras through an Intent: an int result code, the
 * entity name and the worksheet id. Builder collects the values, bundle() writes only those that
 * were set, and intent() puts them with the flags on an explicit Intent that start or
 * startForResult launches. On the other side, parse wraps the extras and Parser.into copies each
 * value that is present onto the activity's fields. Sender and receiver agree only through the
 * strings in Keys, and nothing is saved or restored across recreation.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of WorkSheetRowErrorActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetRowErrorActivityBundler {
    public static final String TAG = "WorkSheetRowErrorActivityBundler";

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

        public boolean hasMResultCode() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_RESULT_CODE);
        }

        /**
         * The caller's default comes back both when there is no bundle and when getInt finds no
         * int under the key.
         */
        public int mResultCode(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_RESULT_CODE, defaultValue);
        }

        public boolean hasMEntityName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ENTITY_NAME);
        }

        public String mEntityName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ENTITY_NAME);
        }

        public boolean hasMWorksheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_ID);
        }

        public String mWorksheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORKSHEET_ID);
        }

        public void into(WorkSheetRowErrorActivity target) {
            if (hasMResultCode()) {
                // Passing the activity's current value as the default means a key that exists but
                // yields no int leaves mResultCode as it was.
                target.mResultCode = mResultCode(target.mResultCode);
            }
            if (hasMEntityName()) {
                target.mEntityName = mEntityName();
            }
            if (hasMWorksheetId()) {
                target.mWorksheetId = mWorksheetId();
            }
        }
    }

    public static class Builder {
        /**
         * Boxed Integer so that "never set" (null) is distinct from a code of 0. For example,
         * build().mEntityName("x").bundle() has no result-code key, and into then leaves
         * mResultCode at its initial value.
         */
        private Integer mResultCode;

        private String mEntityName;

        private String mWorksheetId;

        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        /**
         * The int is autoboxed, so any value, 0 included, counts as set and will be written.
         */
        public Builder mResultCode(int value) {
            mResultCode = value;
            return this;
        }

        public Builder mEntityName(String value) {
            mEntityName = value;
            return this;
        }

        public Builder mWorksheetId(String value) {
            mWorksheetId = value;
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mResultCode != null) {
                // The null check above is what keeps this unboxing of mResultCode from throwing.
                bundle.putInt(Keys.M_RESULT_CODE, mResultCode);
            }
            if (mEntityName != null) {
                bundle.putString(Keys.M_ENTITY_NAME, mEntityName);
            }
            if (mWorksheetId != null) {
                bundle.putString(Keys.M_WORKSHEET_ID, mWorksheetId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetRowErrorActivity.class);
            intent.putExtras(bundle());
            // Any flags already on the Intent are replaced by the ORed value collected through
            // addFlag.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                // The options Bundle goes to startActivity as launch options and is not part of
                // the extras that Parser reads.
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
            // Neither the options nor the animations set on the Builder are used here; only the
            // extras and flags are.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        String M_RESULT_CODE = "m_result_code";
        String M_ENTITY_NAME = "m_entity_name";
        String M_WORKSHEET_ID = "m_worksheet_id";
    }

    public static void restoreState(WorkSheetRowErrorActivity target, Bundle state) {
    }

    public static Bundle saveState(WorkSheetRowErrorActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null Intent is turned into a Parser over a null Bundle, so every read falls back to
        // its empty value.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
