/*
 * Carries three optional strings (country code, account and identify code) into a
 * RegisterSetPasswordFragment's argument Bundle and reads them back out. A Builder collects the
 * values fluently, writes only the non-null ones into a fresh Bundle, and create() attaches that
 * Bundle to a new fragment. A Parser wraps a possibly null Bundle, reports which keys are present,
 * and into() copies only those values onto the fragment's fields. Both sides use the same Keys
 * constants. restoreState and saveState write nothing from the fragment.
 */
package com.lorbedor.presentation.ui.login;

import android.os.Bundle;

public class RegisterSetPasswordFragmentBundler {
    public static final String TAG = "RegisterSetPasswordFragmentBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private String countryCode;
        private String account;
        private String identifyCode;

        private Builder() {
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder identifyCode(String identifyCode) {
            this.identifyCode = identifyCode;
            return this;
        }

        /**
         * Null values are skipped rather than stored, so on the parse side hasX() is false for
         * them and into() leaves that field alone. For example, build().account("a").bundle()
         * holds exactly one key.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (countryCode != null) {
                bundle.putString(Keys.COUNTRY_CODE, countryCode);
            }
            if (account != null) {
                bundle.putString(Keys.ACCOUNT, account);
            }
            if (identifyCode != null) {
                bundle.putString(Keys.IDENTIFY_CODE, identifyCode);
            }
            return bundle;
        }

        /**
         * Each call makes a new fragment with a newly built Bundle.
         */
        public RegisterSetPasswordFragment create() {
            RegisterSetPasswordFragment fragment = new RegisterSetPasswordFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {
        /**
         * May be null, for example for a fragment created without arguments, so every accessor
         * checks isNull() first.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Separates a missing key from a present one; countryCode() returns null in both the
         * missing-key case and the null-bundle case.
         */
        public boolean hasCountryCode() {
            return !isNull() && bundle.containsKey(Keys.COUNTRY_CODE);
        }

        public String countryCode() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.COUNTRY_CODE);
        }

        public boolean hasAccount() {
            return !isNull() && bundle.containsKey(Keys.ACCOUNT);
        }

        public String account() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.ACCOUNT);
        }

        public boolean hasIdentifyCode() {
            return !isNull() && bundle.containsKey(Keys.IDENTIFY_CODE);
        }

        public String identifyCode() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.IDENTIFY_CODE);
        }

        /**
         * Only present keys overwrite fields, so values already on the target survive when a key
         * is missing. A null bundle makes this a no-op.
         */
        public void into(RegisterSetPasswordFragment target) {
            if (hasCountryCode()) {
                target.countryCode = countryCode();
            }
            if (hasAccount()) {
                target.account = account();
            }
            if (hasIdentifyCode()) {
                target.identifyCode = identifyCode();
            }
        }
    }

    public interface Keys {
        String COUNTRY_CODE = "country_code";
        String ACCOUNT = "account";
        String IDENTIFY_CODE = "identify_code";
    }

    public static void restoreState(RegisterSetPasswordFragment target, Bundle state) {
    }

    /**
     * Returns the caller's Bundle unchanged when one is given, otherwise a new empty one.
     */
    public static Bundle saveState(RegisterSetPasswordFragment target, Bundle state) {
        Bundle newState;
        if (state == null) {
            newState = new Bundle();
        } else {
            newState = state;
        }
        return newState;
    }
}
