/*
 * Carries SelectFolderActivity's three optional extras. Builder writes them under the Keys names
 * into an intent, and Parser reads them back. saveState and restoreState keep them under the field
 * names "mFor", "mShowChangeFileName" and "mSaveFileName". Builder holds boxed values so that only
 * the extras that were set get written, and Parser.into then overwrites only the fields whose keys
 * are present.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of SelectFolderActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class SelectFolderActivityBundler {
    public static final String TAG = "SelectFolderActivityBundler";

    public interface Keys {
        String M_FOR = "m_for";
        String M_SHOW_CHANGE_FILE_NAME = "m_show_change_file_name";
        String M_SAVE_FILE_NAME = "m_save_file_name";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle, whose readers return the given default or
        // null.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(SelectFolderActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // The two primitives are always saved, so restoreState replaces them even when they were
        // never passed. mSaveFileName is saved only when it is non-null.
        outState.putInt("mFor", object.mFor);
        outState.putBoolean("mShowChangeFileName", object.mShowChangeFileName);
        if (object.mSaveFileName != null) {
            outState.putString("mSaveFileName", object.mSaveFileName);
        }
        return outState;
    }

    public static void restoreState(SelectFolderActivity object, Bundle savedState) {
        if (savedState == null) return;
        // The field's current value is the fallback when a key is missing from the saved Bundle.
        object.mFor = savedState.getInt("mFor", object.mFor);
        object.mShowChangeFileName = savedState.getBoolean("mShowChangeFileName", object.mShowChangeFileName);
        if (savedState.containsKey("mSaveFileName")) {
            object.mSaveFileName = savedState.getString("mSaveFileName");
        }
    }

    public static class Builder {
        /**
         * Null means "not set". For example, build().mFor(FOR_UPLOAD).bundle() holds only "m_for"
         * = 3, with no boolean key and no name key.
         */
        private Integer mFor;
        private Boolean mShowChangeFileName;
        private String mSaveFileName;

        private Builder() {
        }

        public Builder mFor(int mFor) {
            this.mFor = mFor;
            return this;
        }

        public Builder mShowChangeFileName(boolean mShowChangeFileName) {
            this.mShowChangeFileName = mShowChangeFileName;
            return this;
        }

        public Builder mSaveFileName(String mSaveFileName) {
            this.mSaveFileName = mSaveFileName;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mFor != null) {
                bundle.putInt(Keys.M_FOR, mFor);
            }
            if (mShowChangeFileName != null) {
                bundle.putBoolean(Keys.M_SHOW_CHANGE_FILE_NAME, mShowChangeFileName);
            }
            if (mSaveFileName != null) {
                bundle.putString(Keys.M_SAVE_FILE_NAME, mSaveFileName);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // The intent targets SelectFolderActivity explicitly and carries exactly the extras
            // that bundle() wrote.
            Intent intent = new Intent(context, SelectFolderActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(intent(context));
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

        public boolean hasMFor() {
            return !isNull() && bundle.containsKey(Keys.M_FOR);
        }

        public int mFor(int defaultVal) {
            // defaultVal comes back both for a null bundle and for a missing key.
            return isNull() ? defaultVal : bundle.getInt(Keys.M_FOR, defaultVal);
        }

        public boolean hasMShowChangeFileName() {
            return !isNull() && bundle.containsKey(Keys.M_SHOW_CHANGE_FILE_NAME);
        }

        public boolean mShowChangeFileName(boolean defaultVal) {
            return isNull() ? defaultVal : bundle.getBoolean(Keys.M_SHOW_CHANGE_FILE_NAME, defaultVal);
        }

        public boolean hasMSaveFileName() {
            return !isNull() && bundle.containsKey(Keys.M_SAVE_FILE_NAME);
        }

        public String mSaveFileName() {
            // Gives null both when the bundle is null and when no name was passed.
            return isNull() ? null : bundle.getString(Keys.M_SAVE_FILE_NAME);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(SelectFolderActivity object) {
            // Each field's own value is passed as the default. A bundle holding only "m_for" = 1
            // sets mFor to 1 and leaves the other two fields untouched.
            if (hasMFor()) object.mFor = mFor(object.mFor);
            if (hasMShowChangeFileName()) object.mShowChangeFileName = mShowChangeFileName(object.mShowChangeFileName);
            if (hasMSaveFileName()) object.mSaveFileName = mSaveFileName();
        }
    }
}
