/*
 * Builds and reads the arguments of RegisterAccountFragment, which takes none. The Builder creates
 * the fragment with an empty arguments bundle, Parser.into leaves the target untouched, and
 * saveState only supplies a bundle when it is given null.
 */
package com.lorbedor.presentation.ui.login;

import android.os.Bundle;

/**
 * Arguments of RegisterAccountFragment: the Builder puts them into the fragment's arguments, the Parser reads
 * them back into the fragment's fields (Bundler.inject).
 */
public class RegisterAccountFragmentBundler {
    public static final String TAG = "RegisterAccountFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public RegisterAccountFragment create() {
            RegisterAccountFragment fragment = new RegisterAccountFragment();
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
         * True when no bundle was passed, for example for a fragment created without arguments.
         * Nothing else here depends on it.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public void into(RegisterAccountFragment target) {
        }
    }

    public interface Keys {
    }

    public static void restoreState(RegisterAccountFragment target, Bundle state) {
    }

    public static Bundle saveState(RegisterAccountFragment target, Bundle state) {
        // Returns the given state unchanged, or a new empty bundle for null, so callers always get
        // a non-null bundle.
        return state == null ? new Bundle() : state;
    }
}
