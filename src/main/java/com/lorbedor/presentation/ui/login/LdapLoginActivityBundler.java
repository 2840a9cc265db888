/*
 * Carries LdapLoginActivity's launch arguments and saved state through Bundles. Builder collects
 * optional values, turns them into an Intent aimed at the activity with any added flags, and
 * start() launches it with optional ActivityOptions and a transition override. Parser reads the
 * same Keys back from an Intent or its extras, and into() copies only the keys that are present
 * onto the activity's fields. saveState and restoreState keep five fields across recreation under
 * their own key names; showBack is carried only through the intent.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LdapLoginActivityBundler {
	public static final String TAG = "LdapLoginActivityBundler";

	/**
	 * Intent extra keys shared by Builder.bundle() and Parser, so a value written by one is found
	 * by the other.
	 */
	public interface Keys {
		String ACCOUNT = "account";
		String ENCRYPT_PASSWORD = "encrypt_password";
		String IS_FROM_WELCOME_PAGE = "is_from_welcome_page";
		String IS_JUST_FOR_AUTHORIZE = "is_just_for_authorize";
		String REGISTER_PASS_WORD = "register_pass_word";
		String SHOW_BACK = "show_back";
	}

	// Saved state uses field-named keys, distinct from the intent extra keys in Keys.
	public static Bundle saveState(final LdapLoginActivity target, final Bundle state) {
		final Bundle bundle;
		// With no incoming state a fresh Bundle is used; otherwise the caller's Bundle is filled
		// in place and returned.
		if (state == null) {
			bundle = new Bundle();
		} else {
			bundle = state;
		}
		// Null strings are skipped, so restoreState finds no key and leaves the target's current
		// value.
		if (target.account != null) bundle.putString("account", target.account);
		if (target.encryptPassword != null) bundle.putString("encryptPassword", target.encryptPassword);
		// Booleans are always written because a primitive field has no unset state.
		bundle.putBoolean("isFromWelcomePage", target.isFromWelcomePage);
		bundle.putBoolean("isJustForAuthorize", target.isJustForAuthorize);
		if (target.registerPassWord != null) bundle.putString("registerPassWord", target.registerPassWord);

		return bundle;
	}

	public static void restoreState(final LdapLoginActivity target, final Bundle state) {
		// A null state, as on first creation, leaves all fields untouched.
		if (state == null) return;
		if (state.containsKey("account")) target.account = state.getString("account");
		if (state.containsKey("encryptPassword")) target.encryptPassword = state.getString("encryptPassword");
		// The current field value is the default, so a Bundle without this key keeps what the
		// activity already holds.
		target.isFromWelcomePage = state.getBoolean("isFromWelcomePage", target.isFromWelcomePage);
		target.isJustForAuthorize = state.getBoolean("isJustForAuthorize", target.isJustForAuthorize);
		if (state.containsKey("registerPassWord")) target.registerPassWord = state.getString("registerPassWord");
	}

	public static Builder build() {
		return new Builder();
	}

	public static Parser parse(final Bundle extras) {
		return new Parser(extras);
	}

	public static Parser parse(final Intent intent) {
		// A null intent still yields a Parser; with a null bundle every has* check is false and
		// each getter returns null or the caller's default.
		if (intent == null) return new Parser(null);
		return parse(intent.getExtras());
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
		 * has* separates a missing key from a present one, which account() alone cannot do because
		 * getString returns null in both cases.
		 */
		public boolean hasAccount() {
			return !isNull() && bundle.containsKey(Keys.ACCOUNT);
		}

		public String account() {
			if (isNull()) return null;
			return bundle.getString(Keys.ACCOUNT);
		}

		public boolean hasEncryptPassword() {
			return !isNull() && bundle.containsKey(Keys.ENCRYPT_PASSWORD);
		}

		public String encryptPassword() {
			if (isNull()) return null;
			return bundle.getString(Keys.ENCRYPT_PASSWORD);
		}

		public boolean hasIsFromWelcomePage() {
			return !isNull() && bundle.containsKey(Keys.IS_FROM_WELCOME_PAGE);
		}

		/**
		 * d is returned when there are no extras or the key is absent, e.g.
		 * isFromWelcomePage(false) on an intent without that extra gives false.
		 */
		public boolean isFromWelcomePage(final boolean d) {
			if (isNull()) return d;

			return bundle.getBoolean(Keys.IS_FROM_WELCOME_PAGE, d);
		}

		public boolean hasIsJustForAuthorize() {
			return !isNull() && bundle.containsKey(Keys.IS_JUST_FOR_AUTHORIZE);
		}

		public boolean isJustForAuthorize(final boolean d) {
			if (isNull()) return d;

			return bundle.getBoolean(Keys.IS_JUST_FOR_AUTHORIZE, d);
		}

		public boolean hasRegisterPassWord() {
			return !isNull() && bundle.containsKey(Keys.REGISTER_PASS_WORD);
		}

		public String registerPassWord() {
			if (isNull()) return null;
			return bundle.getString(Keys.REGISTER_PASS_WORD);
		}

		public boolean hasShowBack() {
			return !isNull() && bundle.containsKey(Keys.SHOW_BACK);
		}

		public boolean showBack(final boolean d) {
			if (isNull()) return d;

			return bundle.getBoolean(Keys.SHOW_BACK, d);
		}

		/**
		 * Only present keys are copied, and each boolean getter receives the field's current value
		 * as its default, so absent extras keep the activity's initial values.
		 */
		public void into(final LdapLoginActivity target) {
			if (hasAccount()) target.account = account();
			if (hasEncryptPassword()) target.encryptPassword = encryptPassword();
			if (hasIsFromWelcomePage()) target.isFromWelcomePage = isFromWelcomePage(target.isFromWelcomePage);
			if (hasIsJustForAuthorize()) target.isJustForAuthorize = isJustForAuthorize(target.isJustForAuthorize);
			if (hasRegisterPassWord()) target.registerPassWord = registerPassWord();
			if (hasShowBack()) target.showBack = showBack(target.showBack);
		}
	}

	public static class Builder {
		private String account;
		private String encryptPassword;
		/**
		 * Boxed Boolean: null means "not set", and bundle() then leaves the key out instead of
		 * writing false.
		 */
		private Boolean isFromWelcomePage;
		private Boolean isJustForAuthorize;
		private String registerPassWord;
		private Boolean showBack;


		private Builder() {
		}

		public Builder account(final String account) {
			this.account = account;
			return this;
		}

		public Builder encryptPassword(final String encryptPassword) {
			this.encryptPassword = encryptPassword;
			return this;
		}

		public Builder isFromWelcomePage(final boolean isFromWelcomePage) {
			this.isFromWelcomePage = isFromWelcomePage;
			return this;
		}

		public Builder isJustForAuthorize(final boolean isJustForAuthorize) {
			this.isJustForAuthorize = isJustForAuthorize;
			return this;
		}

		public Builder registerPassWord(final String registerPassWord) {
			this.registerPassWord = registerPassWord;
			return this;
		}

		public Builder showBack(final boolean showBack) {
			this.showBack = showBack;
			return this;
		}

		/**
		 * intent.addFlags - use addFlag instead of it
		 */
		private int flags;
		/**
		 * Add intent flags to resulting Intent
		 *
		 * @param flag one or more {@link Intent} flags
		 */
		public Builder addFlag(final int flag) {
			// Flags are OR-ed together, so calling addFlag with FLAG_ACTIVITY_NEW_TASK and then
			// with FLAG_ACTIVITY_CLEAR_TOP keeps both bits.
			flags |= flag;
			return this;
		}

		/**
		 * Override enter animation
		 */
		private int enterAnimRes = -1;
		public Builder enterAnimRes(int anim) {
			enterAnimRes = anim;
			return this;
		}

		/**
		 * Override exit animation
		 */
		private int exitAnimRes = -1;
		public Builder exitAnimRes(int anim) {
			exitAnimRes = anim;
			return this;
		}

		/**
		 * Add ActivityOptions to be applied when starting the activity
		 */
		private Bundle options;
		public Builder options(Bundle options) {
			this.options = options;
			return this;
		}

		/**
		 * A new Bundle is built on each call, so later builder changes do not affect Bundles
		 * already returned.
		 */
		public Bundle bundle() {
			final Bundle bundle = new Bundle();
			if (account != null) bundle.putString(Keys.ACCOUNT, account);
			if (encryptPassword != null) bundle.putString(Keys.ENCRYPT_PASSWORD, encryptPassword);
			if (isFromWelcomePage != null) bundle.putBoolean(Keys.IS_FROM_WELCOME_PAGE, isFromWelcomePage);
			if (isJustForAuthorize != null) bundle.putBoolean(Keys.IS_JUST_FOR_AUTHORIZE, isJustForAuthorize);
			if (registerPassWord != null) bundle.putString(Keys.REGISTER_PASS_WORD, registerPassWord);
			if (showBack != null) bundle.putBoolean(Keys.SHOW_BACK, showBack);

			return bundle;
		}

		public Intent intent(final Context context) {
			final Intent intent = new Intent(context, LdapLoginActivity.class);
			intent.putExtras(bundle());
			// setFlags replaces the intent's flags with the accumulated value, which stays 0 if
			// addFlag was never called.
			intent.setFlags(flags);
			return intent;
		}

		public void start(final Context context) {
			// Without options the one-argument startActivity is used; otherwise the options Bundle
			// is passed with the intent.
			if (options == null)
				context.startActivity(intent(context));
			else
				context.startActivity(intent(context), options);

			// The transition override needs an Activity and runs only if at least one of the two
			// animations was set; from any other Context both settings are ignored.
			if (context instanceof Activity) {
				if (enterAnimRes != -1 || exitAnimRes != -1) {
					((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
				}
			}
		}

	}
}
