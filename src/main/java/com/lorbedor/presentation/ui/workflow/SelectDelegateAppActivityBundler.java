/*
 * Passes SelectDelegateAppActivity's project id and earlier selected apps through intent extras
 * under the fixed keys in Keys. Builder collects those two values plus intent flags, transition
 * animations and launch options. It writes only the non-null values into a Bundle and starts the
 * activity. Parser reads the extras back from an Intent or Bundle. Its into method copies onto the
 * activity only the keys actually present. saveState and restoreState keep no instance state.
 */
package com.lorbedor.presentation.ui.workflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;

import java.util.ArrayList;

public class SelectDelegateAppActivityBundler {
    public static final String TAG = "SelectDelegateAppActivityBundler";

    public static Bundle saveState(SelectDelegateAppActivity activity, Bundle bundle) {
        // No fields are saved: the given bundle is returned untouched, or an empty one when it is
        // null.
        return bundle != null ? bundle : new Bundle();
    }

    public static void restoreState(SelectDelegateAppActivity activity, Bundle bundle) {
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent yields a Parser over a null bundle, so every has method returns false and
        // every getter returns null.
        if (intent == null) {
            return new Parser(null);
        } else {
            return parse(intent.getExtras());
        }
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * Type safe parsing of arguments without needing to double handle the key.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public boolean hasMProjectId() {
            return !isNull()
                    && this.bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) {
                return null;
            } else {
                return this.bundle.getString(Keys.M_PROJECT_ID);
            }
        }

        public boolean hasMSelectedApps() {
            return !isNull()
                    && this.bundle.containsKey(Keys.M_SELECTED_APPS);
        }

        /**
         * Returns null both for a null bundle and for a missing key.
         */
        public ArrayList<HomeApp> mSelectedApps() {
            if (isNull()) {
                return null;
            } else {
                return this.bundle.getParcelableArrayList(Keys.M_SELECTED_APPS);
            }
        }

        /**
         * Absent keys leave the activity's defaults untouched. mSelectedApps is overwritten only
         * when its key exists, though the stored value may still be null.
         */
        public void into(SelectDelegateAppActivity activity) {
            if (hasMProjectId()) {
                activity.mProjectId = mProjectId();
            }
            if (hasMSelectedApps()) {
                activity.mSelectedApps = mSelectedApps();
            }
        }
    }

    /**
     * Relating field names to the class field and Intent/Bundle keys.
     *
     */
    public static interface Keys {
        public static final String M_PROJECT_ID = "m_project_id";

        public static final String M_SELECTED_APPS = "m_selected_apps";
    }

    /**
     * Actual builder to create properly populated intents / bundles.
     *
     */
    public static class Builder {
        private String mProjectId;

        private ArrayList<HomeApp> mSelectedApps;

        private int flags;

        /**
         * -1 marks an animation as unset. start overrides the transition when either one is set.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public SelectDelegateAppActivityBundler.Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public SelectDelegateAppActivityBundler.Builder mSelectedApps(ArrayList<HomeApp> mSelectedApps) {
            this.mSelectedApps = mSelectedApps;
            return this;
        }

        public SelectDelegateAppActivityBundler.Builder addFlag(int flag) {
            // Flags are combined with OR, so repeated calls accumulate. intent then replaces the
            // intent's flags with the total.
            this.flags |= flag;
            return this;
        }

        public SelectDelegateAppActivityBundler.Builder enterAnimRes(int animRes) {
            this.enterAnimRes = animRes;
            return this;
        }

        public SelectDelegateAppActivityBundler.Builder exitAnimRes(int animRes) {
            this.exitAnimRes = animRes;
            return this;
        }

        public SelectDelegateAppActivityBundler.Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are skipped, so the matching Parser has method reports false for them.
            if (this.mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, this.mProjectId);
            }
            if (this.mSelectedApps != null) {
                bundle.putParcelableArrayList(Keys.M_SELECTED_APPS, this.mSelectedApps);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectDelegateAppActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options are passed to startActivity only when supplied.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // overridePendingTransition exists only on Activity. With any other Context the
            // animation settings have no effect.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }
}
