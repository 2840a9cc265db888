/*
 * Has the same Builder and Parser shape as the other bundlers in this package but defines no keys.
 * bundle() always returns an empty Bundle, and Parser.into leaves the fragment untouched, so the
 * fragment's arguments carry no data.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

public class ExternalUserAddressBookFragmentBundler {
    public static final String TAG = "ExternalUserAddressBookFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static void restoreState(ExternalUserAddressBookFragment target, Bundle state) {
    }

    /**
     * Returns the caller's bundle unchanged, or a new empty one when given null.
     */
    public static Bundle saveState(ExternalUserAddressBookFragment target, Bundle state) {
        if(state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Parser parse(Bundle arg) {
        return new Parser(arg);
    }

    public static class Builder {
        private Builder() {
        }

        public Bundle bundle() {
            Bundle data = new Bundle();
            return data;
        }
        /**
         * Attaching even an empty bundle means the fragment's getArguments returns a Bundle rather
         * than null.
         */
        public ExternalUserAddressBookFragment create() {
            ExternalUserAddressBookFragment fragment = new ExternalUserAddressBookFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public interface Keys {
    }

    public static class Parser {
        private Bundle data;

        private Parser(Bundle arg) {
            this.data = arg;
        }

        public boolean isNull() {
            return data == null;
        }

        public void into (ExternalUserAddressBookFragment target) {
        }
    }
}
