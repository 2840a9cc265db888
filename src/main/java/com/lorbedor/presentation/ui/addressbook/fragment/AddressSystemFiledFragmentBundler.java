/*
 * Packs and unpacks the one optional select-mode argument of AddressSystemFiledFragment through a
 * Bundle. Builder writes it, Parser reads it back into a fragment's field. The state hooks save
 * and restore nothing.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

public class AddressSystemFiledFragmentBundler {
    public static final String TAG = "AddressSystemFiledFragmentBundler";

    public static class Builder {
        /**
         * An Integer rather than an int, so "never set" is distinguishable and the key is left out
         * of the bundle.
         */
        private Integer mSelectMode;

        private Builder() {
        }

        public Builder mSelectMode(final int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            return bundle;
        }

        /**
         * Attaches the arguments before returning, so the fragment can parse them later.
         */
        public AddressSystemFiledFragment create() {
            AddressSystemFiledFragment fragment = new AddressSystemFiledFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(final Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Tells whether a value was ever supplied, whatever that value is.
         */
        public boolean hasMSelectMode() {
            return !isNull() && bundle.containsKey(Keys.M_SELECT_MODE);
        }

        /**
         * Falls back to defaultValue both when there is no bundle and when the key is absent.
         */
        public int mSelectMode(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        /**
         * The field is changed only when the key exists. Otherwise the fragment keeps its own
         * default, which also serves as the fallback value passed in.
         */
        public void into(AddressSystemFiledFragment target) {
            if (hasMSelectMode()) {
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
        }
    }

    public interface Keys {
        String M_SELECT_MODE = "m_select_mode";
    }

    /**
     * Writes nothing. It returns the given bundle, or a new empty one when state is null.
     */
    public static Bundle saveState(AddressSystemFiledFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static void restoreState(AddressSystemFiledFragment target, Bundle state) {

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }
}
