/*
 * Carries SelectFileWayActivity's three optional arguments (extension list, target class and id)
 * through Intents, Bundles and the activity's fields. The Builder writes the non-null values under
 * the Keys strings, and intent() and start() launch the activity with them. The Parser reads them
 * back under the same strings, and into() sets only the fields whose key is present. saveState and
 * restoreState use the field names as keys, so saved state and launch extras are two separate key
 * sets.
 */
package com.lorbedor.presentation.ui.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Extras of SelectFileWayActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class SelectFileWayActivityBundler {
    public static final String TAG = "SelectFileWayActivityBundler";

    public interface Keys {
        String M_EXTENSION_LIST = "m_extension_list";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent and an intent without extras both give a null-backed Parser.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(SelectFileWayActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Null fields are skipped, so restoreState leaves them untouched.
        if (object.mExtensionList != null) {
            outState.putStringArrayList("mExtensionList", object.mExtensionList);
        }
        if (object.mClass != null) {
            outState.putSerializable("mClass", object.mClass);
        }
        if (object.mId != null) {
            outState.putString("mId", object.mId);
        }
        return outState;
    }

    public static void restoreState(SelectFileWayActivity object, Bundle savedState) {
        // A null Bundle changes nothing.
        if (savedState == null) return;
        if (savedState.containsKey("mExtensionList")) {
            object.mExtensionList = savedState.getStringArrayList("mExtensionList");
        }
        if (savedState.containsKey("mClass")) {
            // The class was stored with putSerializable and is cast back from Serializable.
            object.mClass = (Class) savedState.getSerializable("mClass");
        }
        if (savedState.containsKey("mId")) {
            object.mId = savedState.getString("mId");
        }
    }

    public static class Builder {
        private ArrayList<String> mExtensionList;
        private Class mClass;
        private String mId;

        private Builder() {
        }

        public Builder mExtensionList(ArrayList<String> mExtensionList) {
            this.mExtensionList = mExtensionList;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        /**
         * Only non-null values get a key, so the Parser's has-methods report exactly what was set.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mExtensionList != null) {
                bundle.putStringArrayList(Keys.M_EXTENSION_LIST, mExtensionList);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectFileWayActivity.class);
            // putExtras copies the entries, so later Builder calls do not change an intent already
            // made.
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

        /**
         * Every getter returns null for a null-backed Parser instead of throwing.
         */
        public boolean isNull() {
            return bundle == null;
        }

        /**
         * The has-methods are what tell a missing key from a null value, since the getters return
         * null in both cases.
         */
        public boolean hasMExtensionList() {
            return !isNull() && bundle.containsKey(Keys.M_EXTENSION_LIST);
        }

        public ArrayList<String> mExtensionList() {
            return isNull() ? null : bundle.getStringArrayList(Keys.M_EXTENSION_LIST);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            return isNull() ? null : bundle.getString(Keys.M_ID);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(SelectFileWayActivity object) {
            if (hasMExtensionList()) object.mExtensionList = mExtensionList();
            if (hasMClass()) object.mClass = mClass();
            if (hasMId()) object.mId = mId();
        }
    }
}
