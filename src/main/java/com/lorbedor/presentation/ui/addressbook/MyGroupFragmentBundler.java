/*
 * Packs MyGroupFragment's single argument, mSelectMode, into a Bundle and copies it back onto a
 * fragment. Builder and Parser share the key in Keys, so a value stored by Builder.bundle is found
 * by Parser.into. build and parse are the entry points. saveState and restoreState store nothing.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of MyGroupFragment and reads them back (mSelectMode).
 */
@SuppressWarnings("unused")
public class MyGroupFragmentBundler {

    public static final String TAG = MyGroupFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Bundle key for mSelectMode; Builder and Parser must use the same string.
         */
        String M_SELECT_MODE = "m_select_mode";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(MyGroupFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(MyGroupFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed, so a mode that was never set stays null and is left out of the bundle.
         */
        private Integer mSelectMode;

        private Builder() {
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            return bundle;
        }

        public MyGroupFragment create() {
            MyGroupFragment fragment = new MyGroupFragment();
            // The mode travels as fragment arguments, which Bundler.inject in the fragment reads
            // back.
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

        public boolean hasMSelectMode() {
            // False both for a null bundle and for a bundle without the key.
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        public int mSelectMode(int defaultValue) {
            // Returns the default when the bundle is null, the key is absent or the stored value
            // is not an int.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        public void into(MyGroupFragment target) {
            if (hasMSelectMode()) {
                // The fragment's current value is the fallback, so the field is only replaced by a
                // stored int. With no key the field is untouched, so an unset mode leaves 0.
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
        }
    }

    public static MyGroupFragmentBundler.Builder build() {
        return new MyGroupFragmentBundler.Builder();
    }

    public static MyGroupFragmentBundler.Parser parse(Bundle bundle) {
        return new MyGroupFragmentBundler.Parser(bundle);
    }
}
