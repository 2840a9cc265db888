/*
 * Carries LoginActivity's launch arguments and saved state between Bundles, Intents and the
 * activity's fields. Builder collects optional values, writes only those that were set into a
 * Bundle under the Keys names, wraps it in an Intent for LoginActivity and can start it with
 * flags, options and a transition. Parser reads the same keys back, with has* checks so that into
 * copies only present values onto an instance and leaves its other fields alone. saveState and
 * restoreState round-trip the same five fields through the instance-state Bundle under their own
 * key names.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginActivityBundler {

    public static final String TAG = "LoginActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(final Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one whose getExtras returns null because it carries no extras, yields a
     * Parser whose isNull is true, so every has* returns false and each getter returns null or the
     * given default.
     */
    public static Parser parse(final Intent intent) {
        return intent == null ?
                new Parser(null) :
                parse(intent.getExtras());
    }

    // Instance state uses its own key names, separate from the intent extras in Keys
    public static Bundle saveState(final LoginActivity instance, Bundle outState) {
        // A null outState gets a fresh Bundle, so the caller always receives a non-null result.
        if (outState == null) {
            outState = new Bundle();
        }
        // String fields are written only when non-null, so a later containsKey test in
        // restoreState tells a saved value from an absent one; the two booleans are always
        // written.
        if (instance.account != null) {
            outState.putString("account", instance.account);
        }
        if (instance.encryptPassword != null) {
            outState.putString("encryptPassword", instance.encryptPassword);
        }
        outState.putBoolean("isFromWelcomePage", instance.isFromWelcomePage);
        outState.putBoolean("isJustForAuthorize", instance.isJustForAuthorize);
        if (instance.registerPassWord != null) {
            outState.putString("registerPassWord", instance.registerPassWord);
        }
        return outState;
    }

    public static void restoreState(final LoginActivity instance, final Bundle savedState) {
        // Nothing to restore on a fresh start, so the fields keep the values they already hold.
        if (savedState == null) {
            return;
        }
        if (savedState.containsKey("account")) {
            instance.account = savedState.getString("account");
        }
        if (savedState.containsKey("encryptPassword")) {
            instance.encryptPassword = savedState.getString("encryptPassword");
        }
        // The current field value is the default, so a bundle without this key leaves the field
        // unchanged, matching the containsKey checks used for the strings.
        instance.isFromWelcomePage = savedState.getBoolean("isFromWelcomePage", instance.isFromWelcomePage);
        instance.isJustForAuthorize = savedState.getBoolean("isJustForAuthorize", instance.isJustForAuthorize);

        if (savedState.containsKey("registerPassWord")) {
            instance.registerPassWord = savedState.getString("registerPassWord");
        }
    }

    /**
     * Intent-extra key names shared by Builder.bundle and Parser. Only ACCOUNT matches its
     * saveState key name, so a Parser over a saved-state Bundle would find account but none of the
     * other fields.
     */
    public interface Keys {
        String ACCOUNT = "account";
        String ENCRYPT_PASSWORD = "encrypt_password";
        String IS_FROM_WELCOME_PAGE = "is_from_welcome_page";
        String IS_JUST_FOR_AUTHORIZE = "is_just_for_authorize";
        String REGISTER_PASS_WORD = "register_pass_word";
    }

    public static class Builder {

        private String account;
        private String encryptPassword;
        /**
         * Boxed so that null means not set; bundle() then omits the key, and Parser.into keeps the
         * activity's own value.
         */
        private Boolean isFromWelcomePage;
        private Boolean isJustForAuthorize;
        private String registerPassWord;

        /**
         * Combined by addFlag and applied with setFlags, so if no flag is added the intent gets 0.
         */
        private int flags;
        /**
         * -1 means no animation was chosen; start overrides the transition only when at least one
         * of the two differs from it.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder encryptPassword(String encryptPassword) {
            this.encryptPassword = encryptPassword;
            return this;
        }

        public Builder isFromWelcomePage(boolean isFromWelcomePage) {
            this.isFromWelcomePage = isFromWelcomePage;
            return this;
        }

        public Builder isJustForAuthorize(boolean isJustForAuthorize) {
            this.isJustForAuthorize = isJustForAuthorize;
            return this;
        }

        public Builder registerPassWord(String registerPassWord) {
            this.registerPassWord = registerPassWord;
            return this;
        }

        public Builder addFlag(final int flag) {
            // Bitwise OR accumulates, e.g. adding 0x1 and then 0x4 leaves flags at 0x5; adding the
            // same flag twice changes nothing.
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(final int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(final int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(final Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Each value is written only if set, so a fresh Builder yields an empty Bundle.
         */
        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            
            if (account != null) {
                bundle.putString(Keys.ACCOUNT, account);
            }
            
            if (encryptPassword != null) {
                bundle.putString(Keys.ENCRYPT_PASSWORD, encryptPassword);
            }
            
            if (isFromWelcomePage != null) {
                bundle.putBoolean(Keys.IS_FROM_WELCOME_PAGE, isFromWelcomePage);
            }
            
            if (isJustForAuthorize != null) {
                bundle.putBoolean(Keys.IS_JUST_FOR_AUTHORIZE, isJustForAuthorize);
            }
            
            if (registerPassWord != null) {
                bundle.putString(Keys.REGISTER_PASS_WORD, registerPassWord);
            }
            
            return bundle;
        }

        public Intent intent(final Context context) {
            final Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags already on the intent, so the result is exactly what
            // addFlag collected.
            intent.setFlags(flags);
            return intent;
        }

        public void start(final Context context) {
            // The options Bundle is passed through the two-argument startActivity only when one
            // was given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so a plain Context such as an
            // application context starts without a custom transition.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

    }

    public static class Parser {

        /**
         * May be null; isNull guards every read, so no getter or has* method touches a missing
         * bundle.
         */
        private Bundle bundle;

        private Parser(final Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasAccount() {
            return !isNull() && bundle.containsKey(Keys.ACCOUNT);
        }

        public String account() {
            return isNull() ? null : bundle.getString(Keys.ACCOUNT);
        }

        public boolean hasEncryptPassword() {
            return !isNull() && bundle.containsKey(Keys.ENCRYPT_PASSWORD);
        }

        public String encryptPassword() {
            return isNull() ? null : bundle.getString(Keys.ENCRYPT_PASSWORD);
        }

        public boolean hasIsFromWelcomePage() {
            return !isNull() && bundle.containsKey(Keys.IS_FROM_WELCOME_PAGE);
        }

        /**
         * Returns defaultValue when there is no bundle or no key, e.g. isFromWelcomePage(true) on
         * an empty bundle gives true.
         */
        public boolean isFromWelcomePage(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_FROM_WELCOME_PAGE, defaultValue);
        }

        public boolean hasIsJustForAuthorize() {
            return !isNull() && bundle.containsKey(Keys.IS_JUST_FOR_AUTHORIZE);
        }

        public boolean isJustForAuthorize(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_JUST_FOR_AUTHORIZE, defaultValue);
        }

        public boolean hasRegisterPassWord() {
            return !isNull() && bundle.containsKey(Keys.REGISTER_PASS_WORD);
        }

        public String registerPassWord() {
            return isNull() ? null : bundle.getString(Keys.REGISTER_PASS_WORD);
        }

        /**
         * Each field is overwritten only when its key is present; for the booleans the current
         * field value is also passed as the default, though has* has already confirmed the key
         * exists.
         */
        public void into(final LoginActivity instance) {
            if (hasAccount()) {
                instance.account = account();
            }
            if (hasEncryptPassword()) {
                instance.encryptPassword = encryptPassword();
            }
            if (hasIsFromWelcomePage()) {
                instance.isFromWelcomePage = isFromWelcomePage(instance.isFromWelcomePage);
            }
            if (hasIsJustForAuthorize()) {
                instance.isJustForAuthorize = isJustForAuthorize(instance.isJustForAuthorize);
            }
            if (hasRegisterPassWord()) {
                instance.registerPassWord = registerPassWord();
            }
        }

    }

}
