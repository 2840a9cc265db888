/*
 * Carries one optional int, the layout id, from the code that creates a CountrySelectFragment to
 * the fragment, using a Bundle under the key Keys.M_LAYOUT_ID. A presence flag on each side means
 * an unset value never overwrites the fragment's field. The state hooks save and restore nothing.
 */
package com.lorbedor.presentation.ui.login.fragment;

import android.os.Bundle;

/**
 * Arguments of CountrySelectFragment: the Builder puts them into the fragment's arguments, the Parser reads
 * them back into the fragment's fields (Bundler.inject).
 */
public class CountrySelectFragmentBundler {
    public static final String TAG = "CountrySelectFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private int mLayoutId;
        /**
         * Set only by mLayoutId(int), so bundle() writes the key only when a caller asked for it.
         * An explicit 0 is still written, which is not the same as leaving it unset.
         */
        private boolean hasMLayoutId;

        private Builder() {
        }

        public Builder mLayoutId(int mLayoutId) {
            this.mLayoutId = mLayoutId;
            this.hasMLayoutId = true;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (hasMLayoutId) {
                bundle.putInt(Keys.M_LAYOUT_ID, mLayoutId);
            }
            return bundle;
        }

        public CountrySelectFragment create() {
            CountrySelectFragment fragment = new CountrySelectFragment();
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

        public boolean hasMLayoutId() {
            return !isNull() && bundle.containsKey(Keys.M_LAYOUT_ID);
        }

        /**
         * Returns 0 for a null bundle, and Bundle.getInt also returns 0 for a missing key. Callers
         * that must tell either case apart from a stored 0 check hasMLayoutId first, as into does.
         */
        public int mLayoutId() {
            if (isNull()) {
                return 0;
            }
            return bundle.getInt(Keys.M_LAYOUT_ID);
        }

        /**
         * Writes only when the key is present, so a fragment built without a layout id keeps its
         * field's current value.
         */
        public void into(CountrySelectFragment target) {
            if (hasMLayoutId()) {
                target.mLayoutId = mLayoutId();
            }
        }
    }

    public interface Keys {
        String M_LAYOUT_ID = "m_layout_id";
    }

    /**
     * Nothing is kept across state changes. saveState hands back the given bundle, or a new empty
     * one when that bundle is null, so its result is never null.
     */
    public static void restoreState(CountrySelectFragment target, Bundle state) {
    }

    public static Bundle saveState(CountrySelectFragment target, Bundle state) {
        return state == null ? new Bundle() : state;
    }
}
