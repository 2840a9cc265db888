/*
 * Moves a HomeApp into and out of the arguments Bundle of AppDetailFragment. Builder stores the
 * app, and bundle() writes it only when it is non-null; create puts that Bundle on a new fragment.
 * Parser reads the value back, and into sets target.mHomeApp only if the key exists. saveState
 * returns the given bundle or a new one without writing to it, and restoreState does nothing.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;

public class AppDetailFragmentBundler {
    public static final String TAG = "AppDetailFragmentBundler";

    public static Bundle saveState(AppDetailFragment target, Bundle state) {
        Bundle bundle = state == null ? new Bundle() : state;
        return bundle;
    }

    public static void restoreState(AppDetailFragment target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private HomeApp mHomeApp;

        private Builder() {
        }

        public Builder mHomeApp(HomeApp mHomeApp) {
            this.mHomeApp = mHomeApp;
            return this;
        }

        public AppDetailFragment create() {
            AppDetailFragment target = new AppDetailFragment();
            target.setArguments(bundle());
            return target;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mHomeApp != null) {
                bundle.putParcelable(Keys.M_HOME_APP, mHomeApp);
            }
            return bundle;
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

        public boolean hasMHomeApp() {
            return !isNull() && bundle.containsKey(Keys.M_HOME_APP);
        }

        public HomeApp mHomeApp() {
            // For a non-null bundle without the key this still returns null, as getParcelable does
            // for missing keys; into avoids relying on that by checking hasMHomeApp first.
            return isNull() ? null : (HomeApp)bundle.getParcelable(Keys.M_HOME_APP);
        }

        public void into(AppDetailFragment target) {
            if (hasMHomeApp()) {
                target.mHomeApp = mHomeApp();
            }
        }
    }

    public interface Keys {
        String M_HOME_APP = "m_home_app";
    }
}
