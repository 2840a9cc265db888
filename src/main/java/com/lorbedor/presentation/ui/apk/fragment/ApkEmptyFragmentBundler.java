/*
 * Argument helper for ApkEmptyFragment, which carries no values. Builder creates the fragment with
 * an empty argument Bundle, and the save, restore and parse paths do nothing beyond handling null.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;

public class ApkEmptyFragmentBundler {
    public static final String TAG = "ApkEmptyFragmentBundler";

    public interface Keys {

    }

    /**
     * Returns state as given, or a fresh empty Bundle when it is null.
     */
    public static Bundle saveState(ApkEmptyFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static void restoreState(ApkEmptyFragment target, Bundle state) {}

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle input) {
        return new Parser(input);
    }

    public static class Builder {

        private Builder() {}


        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }


        /**
         * Arguments are set even though they are empty, so getArguments on the new fragment
         * returns a Bundle rather than null.
         */
        public ApkEmptyFragment create() {
            ApkEmptyFragment fragment = new ApkEmptyFragment();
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

        /**
         * No keys exist, so nothing is copied onto the target, and a null Bundle is accepted.
         */
        public void into(ApkEmptyFragment target) {
        }
    }
}
