/*
 * Writes the fragment's HomeApp argument into a Bundle through Builder and reads it back through
 * Parser, both using one key. A fragment made with build().mHomeApp(app).create() gets a Bundle
 * that parse(bundle).into(fragment) turns back into its mHomeApp field. saveState and restoreState
 * carry nothing.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;
import com.lorbedor.data.model.net.apk.HomeApp;

/**
 * Builds the arguments of AppBottomGuideStyleFragment and reads them back (mHomeApp).
 */
@SuppressWarnings("unused")
public class AppBottomGuideStyleFragmentBundler {

    public static final String TAG = AppBottomGuideStyleFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Builder writes and Parser reads this key, so both must use the same string.
         */
        String M_HOME_APP = "m_home_app";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppBottomGuideStyleFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Empty, matching saveState, which stores nothing.
     */
    public static void restoreState(AppBottomGuideStyleFragment target, Bundle state) {
    }

    public static class Builder {

        private HomeApp mHomeApp;

        /**
         * Private; instances come from build().
         */
        private Builder() {
        }

        public Builder mHomeApp(HomeApp mHomeApp) {
            this.mHomeApp = mHomeApp;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mHomeApp != null) {
                bundle.putParcelable(Keys.M_HOME_APP, mHomeApp);
            }
            return bundle;
        }

        public AppBottomGuideStyleFragment create() {
            AppBottomGuideStyleFragment fragment = new AppBottomGuideStyleFragment();
            // Each call gets a fresh Bundle from bundle(), so calling create twice gives two
            // fragments with separate but equal arguments.
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {

        private Bundle bundle;

        /**
         * Private; instances come from parse, which accepts a null bundle.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMHomeApp() {
            // True only when the key was written, so a bundle built without mHomeApp reports
            // false.
            return isNull() ? false : bundle.containsKey(Keys.M_HOME_APP);
        }

        public HomeApp mHomeApp() {
            // Null for a null bundle or an absent key.
            return isNull() ? null : (HomeApp) bundle.getParcelable(Keys.M_HOME_APP);
        }

        public void into(AppBottomGuideStyleFragment target) {
            // Leaves target.mHomeApp untouched when the key is absent, so a value already in the
            // field survives.
            if (hasMHomeApp()) {
                target.mHomeApp = mHomeApp();
            }
        }
    }

    public static AppBottomGuideStyleFragmentBundler.Builder build() {
        return new AppBottomGuideStyleFragmentBundler.Builder();
    }

    public static AppBottomGuideStyleFragmentBundler.Parser parse(Bundle bundle) {
        return new AppBottomGuideStyleFragmentBundler.Parser(bundle);
    }
}
