/*
 * Fills none of HRIconFragment's arguments and reads none back. create() gives the fragment the
 * empty Bundle from bundle(). Parser only holds the bundle passed to parse(), and its into()
 * changes nothing on the target. saveState hands back the incoming Bundle unchanged, and
 * restoreState is empty, so rotating or recreating the fragment keeps nothing through this class.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;

/**
 * Builds the arguments of HRIconFragment and reads them back (no extras).
 */
@SuppressWarnings("unused")
public class HRIconFragmentBundler {

    public static final String TAG = HRIconFragmentBundler.class.getSimpleName();

    public interface Keys {
    }

    public static Bundle saveState(HRIconFragment target, Bundle state) {
        Bundle bundle = state;
        // With no incoming state a new Bundle is made, so the result is never null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(HRIconFragment target, Bundle state) {
    }

    public static class Builder {


        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public HRIconFragment create() {
            HRIconFragment fragment = new HRIconFragment();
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
         * This is the only check a Parser offers: it is true when parse() was given null.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public void into(HRIconFragment target) {
        }
    }

    public static HRIconFragmentBundler.Builder build() {
        return new HRIconFragmentBundler.Builder();
    }

    public static HRIconFragmentBundler.Parser parse(Bundle bundle) {
        return new HRIconFragmentBundler.Parser(bundle);
    }
}
