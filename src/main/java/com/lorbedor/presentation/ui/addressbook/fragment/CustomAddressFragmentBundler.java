/*
 * Moves CustomAddressFragment's arguments through an Android Bundle. Builder collects an optional
 * WorkSheetLocation, stores it under the key in Keys and attaches the bundle to a new fragment.
 * Parser reads that same key back and copies the value onto the fragment's mCurrentLocation field.
 * saveState adds nothing to the bundle it returns.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

import com.lorbedor.presentation.ui.map.WorkSheetLocation;

public class CustomAddressFragmentBundler {
    public static final String TAG = "CustomAddressFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(CustomAddressFragment target, Bundle state) {
    }

    /**
     * Returns the caller's bundle unchanged, or a new empty one when given null, so the result is
     * never null.
     */
    public static Bundle saveState(CustomAddressFragment target, Bundle state) {
        if(state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Parser parse(Bundle arg) {
        return new Parser(arg);
    }

    public static class Builder {
        private WorkSheetLocation mCurrentLocation;

        private Builder() {
        }

        public Builder mCurrentLocation(WorkSheetLocation mCurrentLocation) {
            this.mCurrentLocation = mCurrentLocation;
            return this;
        }
        /**
         * A null location is left out rather than stored, so Parser.hasMCurrentLocation reports
         * false and into keeps the fragment's current value.
         */
        public Bundle bundle() {
            Bundle data = new Bundle();
            if(mCurrentLocation != null) {
                data.putParcelable(Keys.M_CURRENT_LOCATION, mCurrentLocation);
            }
            return data;
        }
        public CustomAddressFragment create() {
            CustomAddressFragment fragment = new CustomAddressFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public interface Keys {
        String M_CURRENT_LOCATION = "m_current_location";
    }

    public static class Parser {
        private Bundle data;

        private Parser(Bundle arg) {
            this.data = arg;
        }

        public boolean isNull() {
            return data == null;
        }

        public boolean hasMCurrentLocation() {
            return !isNull() && data.containsKey(Keys.M_CURRENT_LOCATION);
        }
        /**
         * Returns null both when the bundle is null and when the key is absent; use
         * hasMCurrentLocation to tell these apart from a stored value.
         */
        public WorkSheetLocation mCurrentLocation() {
            if(isNull()) {
                return null;
            }
            return data.getParcelable(Keys.M_CURRENT_LOCATION);
        }

        /**
         * The field is assigned only when the key exists.
         */
        public void into (CustomAddressFragment target) {
            if(hasMCurrentLocation()) target.mCurrentLocation = mCurrentLocation();
        }
    }
}
