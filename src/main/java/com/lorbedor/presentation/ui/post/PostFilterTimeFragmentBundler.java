/*
 * Creates PostFilterTimeFragment instances with empty arguments. No keys are declared, so bundle
 * returns an empty Bundle, saveState writes nothing and Parser.into copies nothing.
 * PostFilterContainerFragment builds one through create and keeps it until gotoPreviousPage pops
 * it.
 */
package com.lorbedor.presentation.ui.post;

import android.os.Bundle;

public class PostFilterTimeFragmentBundler {

    public static final String TAG = "PostFilterTimeFragmentBundler";

    public interface Keys {
    }

    /**
     * Returns the given state untouched, or a new Bundle when it is null.
     */
    public static Bundle saveState(PostFilterTimeFragment target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(PostFilterTimeFragment target, Bundle state) {
    }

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

        /**
         * Attaches an empty Bundle as arguments, so the new fragment always has a non-null
         * arguments object.
         */
        public PostFilterTimeFragment create() {
            PostFilterTimeFragment fragment = new PostFilterTimeFragment();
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
         * True only when parse was handed a null Bundle.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public void into(PostFilterTimeFragment target) {
        }
    }
}
