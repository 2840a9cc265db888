/*
 * Moves the history list fragment's two launch arguments, a Class and a String id, through an
 * Android Bundle. A caller gets a Builder from build(), sets the values, and calls create(), which
 * makes the fragment with bundle() as its arguments. Later, parse() wraps those arguments and
 * Parser.into copies them onto the fragment's mClass and mId fields. The two sides agree only
 * through the key strings in Keys. restoreState keeps nothing, and saveState only makes sure a
 * non-null Bundle comes back.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;

/**
 * Carries the launch arguments of WorkSheetRecordHistroyListFragment: Builder writes them, Parser reads them back onto the fragment.
 */
public class WorkSheetRecordHistroyListFragmentBundler {
    public static final String TAG = "WorkSheetRecordHistroyListFragmentBundler";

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

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // The Class is written with putSerializable, so this cast matches what was stored. A
            // missing key gives null.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * fragment's own value in place.
         */
        public void into(WorkSheetRecordHistroyListFragment target) {
            // Each has check guards its field. A bundle built without one value leaves that field
            // at whatever the fragment already holds.
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
        }
    }

    public static class Builder {
        private Class mClass;

        private String mId;

        private Builder() {
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mId(String value) {
            mId = value;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out rather than stored as null. A reader's has method then
            // reports false for them, so into keeps the fragment's default.
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            return bundle;
        }

        public WorkSheetRecordHistroyListFragment create() {
            // Arguments are attached to the fresh instance here, before the caller can add it
            // anywhere.
            WorkSheetRecordHistroyListFragment fragment = new WorkSheetRecordHistroyListFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public interface Keys {
        String M_CLASS = "m_class";
        String M_ID = "m_id";
    }

    public static void restoreState(WorkSheetRecordHistroyListFragment target, Bundle state) {
    }

    public static Bundle saveState(WorkSheetRecordHistroyListFragment target, Bundle state) {
        // No field of target is written, so the returned Bundle is the caller's own, or an empty
        // new one when they passed null.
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
}
