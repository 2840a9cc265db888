/*
 * Carries two ids and a list of project templates to SelectAddApkFolderTemplatesActivity. The
 * Builder writes the ids as plain strings and serialises the template list to a JSON string with
 * Gson; the Parser turns that string back into an ArrayList of ProjectTemplate. Any parse failure
 * becomes null rather than an exception. into copies every present value into the activity's
 * fields, including the templates. saveState and restoreState leave the Bundle and the target
 * unchanged.
 */
package com.lorbedor.presentation.ui.apk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import java.util.ArrayList;

/**
 * Builds the launch intent of SelectAddApkFolderTemplatesActivity and reads them back (mProjectId, mAppId).
 */
@SuppressWarnings("unused")
public class SelectAddApkFolderTemplatesActivityBundler {

    public static final String TAG = SelectAddApkFolderTemplatesActivityBundler.class.getSimpleName();

    /**
     * M_TEMPLATES holds a JSON string, not a list, so it must be read through mTemplates() rather
     * than getParcelableArrayList or similar.
     */
    public interface Keys {
        String M_PROJECT_ID = "m_project_id";
        String M_APP_ID = "m_app_id";
        String M_TEMPLATES = "m_templates";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(SelectAddApkFolderTemplatesActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(SelectAddApkFolderTemplatesActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means unset; start overrides the transition when either value has been set and passes
         * both as they are.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Only grows through addFlag's OR; no method clears a flag.
         */
        private int flags;
        private Bundle options;
        private String mProjectId;
        private String mAppId;
        /**
         * Held by reference until bundle() serialises it, so changes made to the list before that
         * call end up in the JSON, and changes made afterwards do not.
         */
        private ArrayList<ProjectTemplate> mTemplates;

        private Builder() {
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Builder mTemplates(ArrayList<ProjectTemplate> mTemplates) {
            this.mTemplates = mTemplates;
            return this;
        }

        public Builder addFlag(int flag) {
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

        /**
         * Each call builds a new Bundle; null ids or a null list leave their keys out entirely.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            // ProjectTemplate is not Parcelable, so the templates travel as their JSON.
            if (mTemplates != null) {
                // For example, a list of two templates becomes one JSON array string with two
                // objects, and an empty list becomes "[]", which parses back to an empty list.
                bundle.putString(Keys.M_TEMPLATES, new Gson().toJson(mTemplates));
            }
            return bundle;
        }

        /**
         * setFlags overwrites the intent's flags with the accumulated value, 0 when none were
         * added.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectAddApkFolderTemplatesActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The override follows the launch directly and only applies when the context is an
         * Activity; options, when set, use the two-argument startActivity.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Shares intent() with start, but options and the animation fields are not used.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Wraps a possibly null Bundle; every accessor checks isNull before reading.
     */
    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMProjectId() {
            return isNull() ? false : bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMAppId() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APP_ID);
        }

        /**
         * True whenever the key exists, even if its JSON later fails to parse.
         */
        public boolean hasMTemplates() {
            return isNull() ? false : bundle.containsKey(Keys.M_TEMPLATES);
        }

        /**
         * Returns null in three cases: a null Bundle; a missing key, because getString gives null
         * and Gson returns null for null input; or a parse exception, which is caught here. A null
         * result therefore does not say which case happened.
         */
        public ArrayList<ProjectTemplate> mTemplates() {
            if (isNull()) {
                return null;
            }
            try {
                // The anonymous TypeToken subclass keeps the generic element type, so the elements
                // come back as ProjectTemplate objects and not as generic maps.
                return new Gson().fromJson(bundle.getString(Keys.M_TEMPLATES), new TypeToken<ArrayList<ProjectTemplate>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A present templates key whose JSON fails to parse still sets the field, to null, and the
         * activity's setView then replaces it with an empty list; absent keys leave fields
         * untouched.
         */
        public void into(SelectAddApkFolderTemplatesActivity target) {
            if (hasMTemplates()) {
                target.mTemplates = mTemplates();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
        }
    }

    public static SelectAddApkFolderTemplatesActivityBundler.Builder build() {
        return new SelectAddApkFolderTemplatesActivityBundler.Builder();
    }

    public static SelectAddApkFolderTemplatesActivityBundler.Parser parse(Bundle bundle) {
        return new SelectAddApkFolderTemplatesActivityBundler.Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull is true, so mTemplates()
     * returns null.
     */
    public static SelectAddApkFolderTemplatesActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new SelectAddApkFolderTemplatesActivityBundler.Parser(null) : SelectAddApkFolderTemplatesActivityBundler.parse(intent.getExtras());
    }
}
