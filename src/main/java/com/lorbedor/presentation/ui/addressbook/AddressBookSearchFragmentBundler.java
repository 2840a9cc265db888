/*
 * Packs the one optional argument of AddressBookSearchFragment, mSelectType, into a Bundle and
 * copies it back onto a fragment. Builder keeps the value boxed, so an unset value leaves the key
 * out of the Bundle. Parser accepts a null bundle, and into() writes the field only when the key
 * is present, keeping the fragment's own value otherwise.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of AddressBookSearchFragment and reads them back (mSelectType).
 */
@SuppressWarnings("unused")
public class AddressBookSearchFragmentBundler {

    public static final String TAG = AddressBookSearchFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Same string as the select-type key in AddressBookFragmentBundler.
         */
        String M_SELECT_TYPE = "m_select_type";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AddressBookSearchFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Leaves target unchanged; no field is restored from state here.
     */
    public static void restoreState(AddressBookSearchFragment target, Bundle state) {
    }

    public static class Builder {

        private Integer mSelectType;

        private Builder() {
        }

        public Builder mSelectType(int mSelectType) {
            this.mSelectType = mSelectType;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSelectType != null) {
                bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
            }
            return bundle;
        }

        /**
         * bundle() runs at this call, so later setter calls do not change this fragment's
         * arguments.
         */
        public AddressBookSearchFragment create() {
            AddressBookSearchFragment fragment = new AddressBookSearchFragment();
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

        public boolean hasMSelectType() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_TYPE);
        }

        /**
         * Returns the default both for a null bundle and for a missing key; e.g. mSelectType(0) on
         * an empty bundle gives 0.
         */
        public int mSelectType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_TYPE, defaultValue);
        }

        public void into(AddressBookSearchFragment target) {
            // The field is passed as its own default and written only when the key exists, so a
            // missing key never overwrites it.
            if (hasMSelectType()) {
                target.mSelectType = mSelectType(target.mSelectType);
            }
        }
    }

    public static AddressBookSearchFragmentBundler.Builder build() {
        return new AddressBookSearchFragmentBundler.Builder();
    }

    public static AddressBookSearchFragmentBundler.Parser parse(Bundle bundle) {
        return new AddressBookSearchFragmentBundler.Parser(bundle);
    }
}
