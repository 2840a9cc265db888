/*
 * Builds and reads back the argument bundle of MyContactFilterFragment, which carries no keys. The
 * Builder attaches a new empty Bundle to a new fragment. The Parser only wraps a bundle, and its
 * into() copies nothing. State saving hands back the given bundle, or a new one when it is null.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of MyContactFilterFragment and reads them back (no extras).
 */
@SuppressWarnings("unused")
public class MyContactFilterFragmentBundler {

    public static final String TAG = MyContactFilterFragmentBundler.class.getSimpleName();

    public interface Keys {
    }

    /**
     * Never returns null, so callers can write further state into the result.
     */
    public static Bundle saveState(MyContactFilterFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(MyContactFilterFragment target, Bundle state) {
    }

    public static class Builder {


        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public MyContactFilterFragment create() {
            MyContactFilterFragment fragment = new MyContactFilterFragment();
            // The fragment always gets a non-null arguments bundle, even though it is empty.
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
            // Reports only whether a bundle was passed to parse(), since no keys are read from it.
            return bundle == null;
        }

        public void into(MyContactFilterFragment target) {
        }
    }

    public static MyContactFilterFragmentBundler.Builder build() {
        return new MyContactFilterFragmentBundler.Builder();
    }

    public static MyContactFilterFragmentBundler.Parser parse(Bundle bundle) {
        return new MyContactFilterFragmentBundler.Parser(bundle);
    }
}
