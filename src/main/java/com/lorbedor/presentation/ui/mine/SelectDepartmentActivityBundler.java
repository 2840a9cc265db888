/*
 * Builds the intent that starts SelectDepartmentActivity with a company id and an optional list of
 * departments to hide, and reads them back into the activity. Builder keeps each value and writes
 * it to the bundle only when non-null, under the names in Keys. Parser answers has/get questions
 * about a received bundle; into copies only the keys that are present, so absent ones leave the
 * activity's fields as they were. saveState and restoreState do not store or restore either field.
 * start applies launch options and, for an Activity context, transition animations.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Carries mProjectId and mOutDataList (departments to leave out).
 */
public class SelectDepartmentActivityBundler {
    /**
     * Fixed string constant; nothing in this class reads it.
     */
    public static final String TAG = "SelectDepartmentActivityBundler";

    public static Bundle saveState(SelectDepartmentActivity injectionTarget, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(SelectDepartmentActivity injectionTarget, Bundle state) {
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        /**
         * -1 marks "not set"; start overrides the transition only when either value was changed.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;
        /**
         * Accumulates addFlag values; 0 unless addFlag is called.
         */
        private int flags;
        private String mProjectId;
        /**
         * Null means the key is left out of the bundle entirely.
         */
        private java.util.ArrayList<com.lorbedor.data.model.local.CompanyDepartment> mOutDataList;

        private Builder() {
        }

        public Builder addFlag(int flag) {
            // ORed in, so repeated calls combine flags.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public Builder mOutDataList(java.util.ArrayList<com.lorbedor.data.model.local.CompanyDepartment> mOutDataList) {
            this.mOutDataList = mOutDataList;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are skipped, so a receiver that checks for the key cannot tell null from
            // "never set".
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mOutDataList != null) {
                // putParcelableArrayList accepts only Parcelable elements, so CompanyDepartment
                // must be Parcelable for this to compile.
                bundle.putParcelableArrayList(Keys.M_OUT_DATA_LIST, mOutDataList);
            }
            return bundle;
        }

        @NonNull
        public Intent intent(@NonNull Context context) {
            Intent intent = new Intent(context, SelectDepartmentActivity.class);
            intent.putExtras(bundle());
            // Replaces any flags on the intent with the accumulated value.
            intent.setFlags(flags);
            return intent;
        }

        public void start(@NonNull Context context) {
            // Options are forwarded only when supplied.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition can be overridden only through an Activity; an unset resource is
            // passed as -1.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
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

        public boolean hasMProjectId() {
            // False for a null bundle as well as for a missing key.
            return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            // Returns null both when the bundle is missing and when the key is absent.
            return isNull() ? null : (String) bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMOutDataList() {
            return !isNull() && bundle.containsKey(Keys.M_OUT_DATA_LIST);
        }

        public java.util.ArrayList<com.lorbedor.data.model.local.CompanyDepartment> mOutDataList() {
            // The list element type comes from the assignment context; no check is made that the
            // stored items really are CompanyDepartment.
            return isNull() ? null : bundle.getParcelableArrayList(Keys.M_OUT_DATA_LIST);
        }

        public void into(@NonNull SelectDepartmentActivity injectionTarget) {
            // Each field is guarded separately, so a bundle holding only the id still sets
            // mProjectId and leaves mOutDataList null.
            if (hasMProjectId()) {
                injectionTarget.mProjectId = mProjectId();
            }
            if (hasMOutDataList()) {
                injectionTarget.mOutDataList = mOutDataList();
            }
        }
    }

    /**
     * The same names are used for both writing and reading, so renaming one breaks intents built
     * with the old name.
     */
    public interface Keys {
        String M_PROJECT_ID = "m_project_id";
        String M_OUT_DATA_LIST = "m_out_data_list";
    }
}
