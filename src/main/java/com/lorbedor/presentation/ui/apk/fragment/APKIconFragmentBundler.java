/*
 * Packs and unpacks the arguments of an APKIconFragment, which carry a single ApkInfo under one
 * key. Builder collects the value and then either returns the Bundle or creates the fragment with
 * it as arguments. Parser reads a Bundle back, and into copies the value onto the fragment's
 * mApkInfo field. saveState and restoreState have no fields to handle.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.ApkInfo;

public class APKIconFragmentBundler {
    public static final String TAG = "APKIconFragmentBundler";

    public interface Keys {
        String M_APK_INFO = "m_apk_info";
    }

    /**
     * Writes nothing. It returns the given state, or a new empty Bundle when state is null.
     */
    public static Bundle saveState(APKIconFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static void restoreState(APKIconFragment target, Bundle state) {}

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle input) {
        return new Parser(input);
    }

    public static class Builder {
        private ApkInfo mApkInfo;

        private Builder() {}

        public APKIconFragmentBundler.Builder mApkInfo(ApkInfo mApkInfo) {
            this.mApkInfo = mApkInfo;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null ApkInfo leaves the key out, so the parser later sees no value rather than a
            // stored null.
            if (mApkInfo != null) {
                bundle.putParcelable(Keys.M_APK_INFO, mApkInfo);
            }


            return bundle;
        }


        public APKIconFragment create() {
            APKIconFragment fragment = new APKIconFragment();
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

        public boolean hasMApkInfo() {
            return !isNull() && this.bundle.containsKey(Keys.M_APK_INFO);
        }

        /**
         * Returns null both for a missing Bundle and for a Bundle without the key.
         */
        public ApkInfo mApkInfo() {
            if (isNull()) {
                return null;
            }

            return (ApkInfo)(this.bundle.getParcelable(Keys.M_APK_INFO));
        }


        public void into(APKIconFragment target) {
            // Checking for the key first keeps the fragment's current mApkInfo when the arguments
            // lack one, instead of clearing it.
            if (hasMApkInfo()) {
                target.mApkInfo = (mApkInfo());
            }
        }
    }
}
