/*
 * Carries the one argument of RegisterIdentifyCodeFragment, the account, under the key "account".
 * The Builder writes the key only once account() has been called, even with null. Parser.into
 * copies it into the fragment only when the key is present, so a fragment built without it keeps
 * its field's current value. The state methods keep nothing.
 */
package com.lorbedor.presentation.ui.login;

import android.os.Bundle;

/**
 * Arguments of RegisterIdentifyCodeFragment: the Builder puts them into the fragment's arguments, the Parser reads
 * them back into the fragment's fields (Bundler.inject).
 */
public class RegisterIdentifyCodeFragmentBundler {
    public static final String TAG = "RegisterIdentifyCodeFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private String account;
        /**
         * Tells "never set" apart from "set to null": account(null) still writes the key with a
         * null value.
         */
        private boolean hasAccount;

        private Builder() {
        }

        public Builder account(String account) {
            this.account = account;
            this.hasAccount = true;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (hasAccount) {
                bundle.putString(Keys.ACCOUNT, account);
            }
            return bundle;
        }

        public RegisterIdentifyCodeFragment create() {
            RegisterIdentifyCodeFragment fragment = new RegisterIdentifyCodeFragment();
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

        public boolean hasAccount() {
            // Tests for the key, not its value, so a key stored with null counts as present and
            // into sets the field to null.
            return !isNull() && bundle.containsKey(Keys.ACCOUNT);
        }

        public String account() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.ACCOUNT);
        }

        public void into(RegisterIdentifyCodeFragment target) {
            if (hasAccount()) {
                target.account = account();
            }
        }
    }

    public interface Keys {
        String ACCOUNT = "account";
    }

    public static void restoreState(RegisterIdentifyCodeFragment target, Bundle state) {
    }

    public static Bundle saveState(RegisterIdentifyCodeFragment target, Bundle state) {
        return state == null ? new Bundle() : state;
    }
}
