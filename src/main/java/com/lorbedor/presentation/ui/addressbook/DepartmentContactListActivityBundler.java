/*
 * Builds the launch intent of DepartmentContactListActivity from a department and an organisation
 * id, starts the activity, and reads those values back from the intent. A Builder collects the two
 * values along with intent flags, start options and transition animations. bundle() turns the set
 * values into extras, intent() wraps them with the flags, and start() or startForResult() launches
 * it. parse(Bundle) or parse(Intent) gives a Parser, whose into() copies the present values onto
 * the activity's fields.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.SelectDepartment;

/**
 * Builds the launch intent of DepartmentContactListActivity and reads them back (mDepartment, mProjectId).
 */
@SuppressWarnings("unused")
public class DepartmentContactListActivityBundler {

    public static final String TAG = DepartmentContactListActivityBundler.class.getSimpleName();

    /**
     * Keys shared by Builder and Parser, so changing a key here changes both the key that is
     * written and the key that is read.
     */
    public interface Keys {
        String M_DEPARTMENT = "m_department";
        String M_PROJECT_ID = "m_project_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(DepartmentContactListActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Reads nothing back, matching saveState, which stores nothing.
     */
    public static void restoreState(DepartmentContactListActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means unset; start() overrides the transition only if at least one of the two values
         * was changed.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Starts at 0, so the intent carries no flags unless addFlag was called.
         */
        private int flags;
        private Bundle options;
        private SelectDepartment mDepartment;
        private String mProjectId;

        private Builder() {
        }

        public Builder mDepartment(SelectDepartment mDepartment) {
            this.mDepartment = mDepartment;
            return this;
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by OR, so adding two different flags keeps both; no method removes
            // a flag once added.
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mDepartment != null) {
                bundle.putParcelable(Keys.M_DEPARTMENT, mDepartment);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, DepartmentContactListActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags already on the intent with the accumulated set.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options are passed only when set; otherwise the one-argument startActivity is used.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so a non-Activity context starts
            // without the custom transition.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses the extras and flags, but neither the options nor the animation resources.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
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

        public boolean hasMDepartment() {
            return isNull() ? false : bundle.containsKey(Keys.M_DEPARTMENT);
        }

        public SelectDepartment mDepartment() {
            // getParcelable returns null when the key is missing; the cast expects the stored
            // object to be a SelectDepartment.
            return isNull() ? null : (SelectDepartment) bundle.getParcelable(Keys.M_DEPARTMENT);
        }

        public boolean hasMProjectId() {
            return isNull() ? false : bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_PROJECT_ID);
        }

        public void into(DepartmentContactListActivity target) {
            // Only present keys overwrite fields; missing ones leave the activity's current
            // values.
            if (hasMDepartment()) {
                target.mDepartment = mDepartment();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
        }
    }

    public static DepartmentContactListActivityBundler.Builder build() {
        return new DepartmentContactListActivityBundler.Builder();
    }

    public static DepartmentContactListActivityBundler.Parser parse(Bundle bundle) {
        return new DepartmentContactListActivityBundler.Parser(bundle);
    }

    public static DepartmentContactListActivityBundler.Parser parse(Intent intent) {
        // A null intent, or one without extras, gives a Parser over null, whose has methods all
        // return false and whose getters return null.
        return intent == null ? new DepartmentContactListActivityBundler.Parser(null) : DepartmentContactListActivityBundler.parse(intent.getExtras());
    }
}
