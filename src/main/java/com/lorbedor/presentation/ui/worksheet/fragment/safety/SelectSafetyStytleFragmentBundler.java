/*
 * Carries the launch value of SelectSafetyStytleFragment, an optional integer type, through the
 * fragment's argument Bundle. Builder collects the value and writes it only when it was set, and
 * create() attaches that Bundle to a new fragment. Parser reads a possibly null Bundle back, and
 * into() copies the value onto the fragment's field only when the key is present. saveState and
 * restoreState keep nothing, so the value survives recreation only through the arguments.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.safety;

import android.os.Bundle;

/**
 * Moves the launch values of SelectSafetyStytleFragment into and out of a Bundle under the keys below.
 */
@SuppressWarnings("unused")
public class SelectSafetyStytleFragmentBundler {

    public static final String TAG = SelectSafetyStytleFragmentBundler.class.getSimpleName();

    public interface Keys {
        String M_CURRENT_TYPE = "m_current_type";
    }

    public static Bundle saveState(SelectSafetyStytleFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(SelectSafetyStytleFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed so that null can mean never set; bundle() then leaves the key out entirely.
         */
        private Integer mCurrentType;

        private Builder() {
        }

        public Builder mCurrentType(int mCurrentType) {
            this.mCurrentType = mCurrentType;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCurrentType != null) {
                bundle.putInt(Keys.M_CURRENT_TYPE, mCurrentType);
            }
            return bundle;
        }

        public SelectSafetyStytleFragment create() {
            SelectSafetyStytleFragment fragment = new SelectSafetyStytleFragment();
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

        public boolean hasMCurrentType() {
            return isNull() ? false : bundle.containsKey(Keys.M_CURRENT_TYPE);
        }

        public int mCurrentType(int defaultValue) {
            // Falls back to defaultValue when the Bundle is null or lacks the key; with the key
            // holding 3 and a default of 0 it returns 3.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_CURRENT_TYPE, defaultValue);
        }

        public void into(SelectSafetyStytleFragment target) {
            if (hasMCurrentType()) {
                // The target's current value is passed as the default, so even a failed lookup
                // leaves the field as it was.
                target.mCurrentType = mCurrentType(target.mCurrentType);
            }
        }
    }

    public static SelectSafetyStytleFragmentBundler.Builder build() {
        return new SelectSafetyStytleFragmentBundler.Builder();
    }

    public static SelectSafetyStytleFragmentBundler.Parser parse(Bundle bundle) {
        return new SelectSafetyStytleFragmentBundler.Parser(bundle);
    }
}
