/*
 * Builds and reads NewCooperationFragment's argument bundle, which has no keys. Start at build()
 * to get a fragment through Builder.create(), or at parse(bundle) to read a bundle through Parser.
 * Because Keys is empty, saving state only makes sure a bundle exists, and restoring or parsing
 * copies nothing into the fragment.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.os.Bundle;

/**
 * Builds the arguments of NewCooperationFragment and reads them back (no extras).
 */
@SuppressWarnings("unused")
public class NewCooperationFragmentBundler {

    public static final String TAG = NewCooperationFragmentBundler.class.getSimpleName();

    public interface Keys {
    }

    /**
     * Hands back the caller's state as it is, or a new empty Bundle when state is null, so the
     * result is never null.
     */
    public static Bundle saveState(NewCooperationFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(NewCooperationFragment target, Bundle state) {
    }

    public static class Builder {


        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        /**
         * Each call makes a new fragment and gives it a new, empty argument bundle from bundle().
         */
        public NewCooperationFragment create() {
            NewCooperationFragment fragment = new NewCooperationFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * True only when parse() was given null; into() leaves the target untouched either way.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public void into(NewCooperationFragment target) {
        }
    }

    public static NewCooperationFragmentBundler.Builder build() {
        return new NewCooperationFragmentBundler.Builder();
    }

    public static NewCooperationFragmentBundler.Parser parse(Bundle bundle) {
        return new NewCooperationFragmentBundler.Parser(bundle);
    }
}
