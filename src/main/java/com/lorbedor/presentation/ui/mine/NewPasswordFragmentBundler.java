/*
 * Packs the old password into a NewPasswordFragment's arguments and reads it back. Builder.create
 * makes the fragment with that bundle. Parser.into copies the value into the fragment only when
 * the key is present.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Carries mOldPassword (the password checked in the previous step).
 */
public class NewPasswordFragmentBundler {
    public static final String TAG = "NewPasswordFragmentBundler";

    /**
     * Returns the given state untouched, or a new empty bundle when it is null.
     */
    public static Bundle saveState(NewPasswordFragment injectionTarget, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(NewPasswordFragment injectionTarget, Bundle state) {
    }

    public static Parser parse(Bundle extras) {
        return new Parser(extras);
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private String mOldPassword;

        private Builder() {
        }

        public Builder mOldPassword(String mOldPassword) {
            this.mOldPassword = mOldPassword;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // A null password leaves the key out, so hasMOldPassword later reports false.
            if (mOldPassword != null) {
                bundle.putString(Keys.M_OLD_PASSWORD, mOldPassword);
            }
            return bundle;
        }

        public NewPasswordFragment create() {
            NewPasswordFragment target = new NewPasswordFragment();
            target.setArguments(bundle());
            return target;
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

        public boolean hasMOldPassword() {
            return !isNull() && bundle.containsKey(Keys.M_OLD_PASSWORD);
        }

        public String mOldPassword() {
            // Null when the bundle is null or the key is absent.
            return isNull() ? null : (String) bundle.getString(Keys.M_OLD_PASSWORD);
        }

        public void into(@NonNull NewPasswordFragment injectionTarget) {
            if (hasMOldPassword()) {
                // Skipped when the key is missing. The field then stays null, and
                // NewPasswordFragment sends an empty string in its place.
                injectionTarget.mOldPassword = mOldPassword();
            }
        }
    }

    public interface Keys {
        String M_OLD_PASSWORD = "m_old_password";
    }
}
