/*
 * Builds and reads NewCooperationFragmentV5's argument bundle, which declares no keys.
 * build().create() makes a fragment with empty arguments, and parse(bundle).into(target) reads it
 * back. With nothing to store, the save and restore paths have no values to pass along.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.os.Bundle;

/**
 * Builds the arguments of NewCooperationFragmentV5 and reads them back (no extras).
 */
@SuppressWarnings("unused")
public class NewCooperationFragmentV5Bundler {

    public static final String TAG = NewCooperationFragmentV5Bundler.class.getSimpleName();

    public interface Keys {
    }

    /**
     * If state is null, a new empty Bundle is returned so callers always get one to write into;
     * otherwise state itself comes back unchanged.
     */
    public static Bundle saveState(NewCooperationFragmentV5 target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(NewCooperationFragmentV5 target, Bundle state) {
    }

    public static class Builder {


        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        /**
         * Each call gives a new fragment whose arguments are a new empty Bundle.
         */
        public NewCooperationFragmentV5 create() {
            NewCooperationFragmentV5 fragment = new NewCooperationFragmentV5();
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
         * Reports whether parse() received a null bundle; into() reads nothing from it either way.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public void into(NewCooperationFragmentV5 target) {
        }
    }

    public static NewCooperationFragmentV5Bundler.Builder build() {
        return new NewCooperationFragmentV5Bundler.Builder();
    }

    public static NewCooperationFragmentV5Bundler.Parser parse(Bundle bundle) {
        return new NewCooperationFragmentV5Bundler.Parser(bundle);
    }
}
