/*
 * Carries the fragment's two arguments through a Bundle. Builder collects optional values,
 * bundle() writes only the ones that were set, and create() attaches them to a new fragment.
 * Parser wraps a Bundle that may be null, and into() copies only the keys present onto the
 * fragment's package-visible fields, leaving the rest as they were. saveState and restoreState
 * keep no state.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of SelectExternalPortalUserFragment and reads them back (mSelectMode, mAppId).
 */
@SuppressWarnings("unused")
public class SelectExternalPortalUserFragmentBundler {

    public static final String TAG = SelectExternalPortalUserFragmentBundler.class.getSimpleName();

    /**
     * Key names shared by Builder and Parser; a bundle is read back only under the same constants.
     */
    public interface Keys {
        String M_SELECT_MODE = "m_select_mode";
        String M_APP_ID = "m_app_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(SelectExternalPortalUserFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Restores nothing, matching saveState.
     */
    public static void restoreState(SelectExternalPortalUserFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed so an unset value stays null and is left out of the bundle, where a plain int
         * would always write its default 0.
         */
        private Integer mSelectMode;
        private String mAppId;

        private Builder() {
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Builder mAppId(String mAppId) {
            this.mAppId = mAppId;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            return bundle;
        }

        public SelectExternalPortalUserFragment create() {
            SelectExternalPortalUserFragment fragment = new SelectExternalPortalUserFragment();
            fragment.setArguments(bundle());
            return fragment;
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

        public boolean hasMSelectMode() {
            // False when there is no bundle.
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        public int mSelectMode(int defaultValue) {
            // Gives defaultValue both when the bundle is null and when the key is missing.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        public boolean hasMAppId() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_APP_ID);
        }

        public void into(SelectExternalPortalUserFragment target) {
            // The target's own value is passed as the default, so nothing changes without the key.
            // Example: a bundle holding only m_app_id sets mAppId and leaves mSelectMode at its
            // current value.
            if (hasMSelectMode()) {
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
        }
    }

    public static SelectExternalPortalUserFragmentBundler.Builder build() {
        return new SelectExternalPortalUserFragmentBundler.Builder();
    }

    /**
     * Accepts null; the Parser's getters then return false, null or the given default.
     */
    public static SelectExternalPortalUserFragmentBundler.Parser parse(Bundle bundle) {
        return new SelectExternalPortalUserFragmentBundler.Parser(bundle);
    }
}
