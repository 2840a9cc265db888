/*
 * Follows the same builder and parser shape as the option fragment's argument helper, but with no
 * keys. bundle always produces an empty Bundle, create attaches it as a new
 * SelectableFieldFragment's arguments, and into changes nothing on the target.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

public class SelectableFieldFragmentBundler {
    public static final String TAG = "SelectableFieldFragmentBundler";

    public interface Keys {

    }

    /**
     * Returns the given bundle, or a new empty one for null, without storing anything.
     */
    public static Bundle saveState(SelectableFieldFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static void restoreState(SelectableFieldFragment target, Bundle state) {

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle args) {
        return new Parser(args);
    }

    public static class Builder {

        private Builder() {

        }


        public Bundle bundle() {

            Bundle bundle = new Bundle();

            return bundle;
        }

        public SelectableFieldFragment create() {

            SelectableFieldFragment instance = new SelectableFieldFragment();

            instance.setArguments(bundle());
            return instance;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle args) {
            this.bundle = args;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        /**
         * With no keys, there is nothing to copy onto the target.
         */
        public void into(SelectableFieldFragment target) {


        }
    }
}
