/*
 * Puts no values into HRFragment's arguments and reads none back. build().create() gives the
 * fragment an empty Bundle as its arguments, and parse() wraps any bundle, where into() sets
 * nothing on the target. saveState and restoreState follow the same shape for instance state: the
 * first passes the given Bundle through untouched, and the second does nothing.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;

/**
 * Builds the arguments of HRFragment and reads them back (no extras).
 */
@SuppressWarnings("unused")
public class HRFragmentBundler {

    public static final String TAG = HRFragmentBundler.class.getSimpleName();

    public interface Keys {
    }

    public static Bundle saveState(HRFragment target, Bundle state) {
        Bundle bundle = state;
        // A null state gets a fresh Bundle, so saveState never returns null to its caller.
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(HRFragment target, Bundle state) {
    }

    public static class Builder {


        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public HRFragment create() {
            HRFragment fragment = new HRFragment();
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

        public void into(HRFragment target) {
        }
    }

    public static HRFragmentBundler.Builder build() {
        return new HRFragmentBundler.Builder();
    }

    public static HRFragmentBundler.Parser parse(Bundle bundle) {
        return new HRFragmentBundler.Parser(bundle);
    }
}
