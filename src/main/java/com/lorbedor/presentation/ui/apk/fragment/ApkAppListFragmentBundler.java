/*
 * Packs and unpacks the arguments of an ApkAppListFragment: a boolean flag under is_from_lorbedor
 * and an ApkInfo under m_apk_info. Builder gathers the values and then either returns the Bundle
 * or creates the fragment with it as arguments. parse wraps a received Bundle, and Parser.into
 * writes each value that is present onto the fragment's fields. saveState and restoreState leave
 * state unchanged.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.ApkInfo;

public class ApkAppListFragmentBundler {
    public static final String TAG = "ApkAppListFragmentBundler";

    public interface Keys {
        String IS_FROM_LORBEDOR = "is_from_lorbedor";
        String M_APK_INFO = "m_apk_info";
    }

    /**
     * Adds no keys and only guarantees that a non-null Bundle comes back.
     */
    public static Bundle saveState(ApkAppListFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static void restoreState(ApkAppListFragment target, Bundle state) {}

    public static ApkAppListFragmentBundler.Builder build() {
        return new ApkAppListFragmentBundler.Builder();
    }

    public static ApkAppListFragmentBundler.Parser parse(Bundle input) {
        return new ApkAppListFragmentBundler.Parser(input);
    }

    public static class Builder {

        /**
         * Boxed so that a flag never set stays null and is left out of the Bundle, which an
         * explicit false is not.
         */
        private Boolean isFromLorbedor;

        private ApkInfo mApkInfo;

        private Builder() {}

        public ApkAppListFragmentBundler.Builder isFromLorbedor(boolean isFromLorbedor) {
            this.isFromLorbedor = isFromLorbedor;
            return this;
        }

        public ApkAppListFragmentBundler.Builder mApkInfo(ApkInfo mApkInfo) {
            this.mApkInfo = mApkInfo;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Only values that were set are written, so the Bundle holds zero, one or two keys.
            if (isFromLorbedor != null) {
                bundle.putBoolean(Keys.IS_FROM_LORBEDOR, isFromLorbedor);
            }
            if (mApkInfo != null) {
                bundle.putParcelable(Keys.M_APK_INFO, mApkInfo);
            }
            return bundle;
        }

        public ApkAppListFragment create() {
            ApkAppListFragment fragment = new ApkAppListFragment();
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

        public boolean hasIsFromLorbedor() {
            return !isNull() && bundle.containsKey(Keys.IS_FROM_LORBEDOR);
        }

        /**
         * Returns defaultValue when the Bundle is null or lacks the key. Bundle.getBoolean also
         * returns it when the stored value is not a boolean.
         */
        public boolean isFromLorbedor(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.IS_FROM_LORBEDOR, defaultValue);
        }

        public boolean hasMApkInfo() {
            return !isNull() && this.bundle.containsKey(Keys.M_APK_INFO);
        }

        public ApkInfo mApkInfo() {
            if (isNull()) {
                return null;
            }

            return (ApkInfo)(this.bundle.getParcelable(Keys.M_APK_INFO));
        }


        public void into(ApkAppListFragment target) {
            if (hasIsFromLorbedor()) {
                // The fragment's current value is passed as the default, but the key check above
                // means the stored value is what gets read.
                target.isFromLorbedor = isFromLorbedor(target.isFromLorbedor);
            }
            // Each field is copied only when its key exists, so absent arguments leave the
            // fragment's existing values as they were.
            if (hasMApkInfo()) {
                target.mApkInfo = (mApkInfo());
            }
        }
    }
}
