/*
 * Packs and unpacks the arguments of AppWorkSheetListFragment through a Bundle under the key
 * "m_home_app". Builder collects an optional HomeApp, writes it into a fresh Bundle and attaches
 * that Bundle to a new fragment in create. Parser wraps a Bundle that may be null and copies the
 * stored value back onto a fragment's mHomeApp field through into. The key string is written out
 * in Builder, Parser and Keys, so all three must stay equal for a round trip to work.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;

public class AppWorkSheetListFragmentBundler {

    public static final String TAG = "AppWorkSheetListFragmentBundler";

    public static void restoreState(AppWorkSheetListFragment target, Bundle state) {
    }

    /**
     * Returns the passed bundle unchanged, or a new empty Bundle when it is null, so callers
     * always get a non-null result; nothing from the target is written into it.
     */
    public static Bundle saveState(AppWorkSheetListFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle _savedInstanceState) {
        return new Parser(_savedInstanceState);
    }

    public static class Builder {
        private HomeApp mHomeApp;

        private Builder() {
        }

        public Builder mHomeApp(HomeApp mHomeApp) {
            this.mHomeApp = mHomeApp;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle_ = new Bundle();
            // A null HomeApp is left out rather than stored, so Parser.hasMHomeApp reports false
            // for it and into leaves the target field as it was.
            if (mHomeApp != null) {
                bundle_.putParcelable("m_home_app", mHomeApp);
            }
            return bundle_;
        }

        /**
         * Each call builds a new Bundle from the Builder's current field, so the fragment's
         * arguments reflect the values set before create.
         */
        public AppWorkSheetListFragment create() {
            AppWorkSheetListFragment fragment_ = new AppWorkSheetListFragment();
            fragment_.setArguments(bundle());
            return fragment_;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Copies only when the key is present, so a null bundle or a bundle without the key keeps
         * whatever mHomeApp the target already holds.
         */
        public void into(AppWorkSheetListFragment target) {
            if (hasMHomeApp()) {
                target.mHomeApp = mHomeApp();
            }
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMHomeApp() {
            return isNull() ? false : bundle.containsKey("m_home_app");
        }

        /**
         * Returns null for a null bundle or a missing key; a value of another Parcelable type
         * under this key makes the cast throw ClassCastException.
         */
        public HomeApp mHomeApp() {
            if (isNull()) return null;
            return (HomeApp) bundle.getParcelable("m_home_app");
        }

    }

    public interface Keys {
        String M_HOME_APP = "m_home_app";
    }
}
