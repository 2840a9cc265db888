/*
 * Builder puts the three extras into a Bundle under the Keys names and starts the activity with
 * them. Parser reads the same keys back from an intent or bundle, and into copies them onto the
 * activity's fields. Both sides depend on Keys alone. A value never set on the Builder is absent
 * from the bundle, so the matching has check reports false and into leaves that field alone.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent and reads extras for ChangePwdForFirstLoginActivity: the account, its
 * old (encrypted) password and whether this is the first login (else the password has expired).
 */
public class ChangePwdForFirstLoginActivityBundler {
  public static final String TAG = "ChangePwdForFirstLoginActivityBundler";

  public interface Keys {
    String M_OLD_PASSWORD = "m_old_password";
    String M_ACCOUNT_NUM = "m_account_num";
    String IS_FIRST_LOGIN = "is_first_login";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null intent gives a Parser over null, whose getters return null or the default instead of
   * throwing.
   */
  public static Parser parse(Intent intent) {
    if(null == intent) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  /**
   * No state is written. Returns the given bundle, or a new one when it is null.
   */
  public static Bundle saveState(ChangePwdForFirstLoginActivity value, Bundle outState) {
    if(null == outState) {
      outState = new Bundle();
    }
    return outState;
  }

  /**
   * Reads nothing back, matching saveState, which writes nothing.
   */
  public static void restoreState(ChangePwdForFirstLoginActivity value, Bundle savedState) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Every getter checks this first, so a Parser built from a missing intent or missing extras
     * answers without a NullPointerException.
     */
    public boolean isNull() {
      return null == bundle;
    }

    public boolean hasMOldPassword() {
      return !isNull() && bundle.containsKey(Keys.M_OLD_PASSWORD);
    }

    /**
     * Null both when there is no bundle and when the key is absent; hasMOldPassword tells the two
     * apart.
     */
    public String mOldPassword() {
      return isNull() ? null : bundle.getString(Keys.M_OLD_PASSWORD);
    }

    public boolean hasMAccountNum() {
      return !isNull() && bundle.containsKey(Keys.M_ACCOUNT_NUM);
    }

    public String mAccountNum() {
      return isNull() ? null : bundle.getString(Keys.M_ACCOUNT_NUM);
    }

    public boolean hasIsFirstLogin() {
      return !isNull() && bundle.containsKey(Keys.IS_FIRST_LOGIN);
    }

    /**
     * defValue comes back when there is no bundle or no key; e.g. isFirstLogin(false) on an intent
     * without the extra gives false.
     */
    public boolean isFirstLogin(boolean defValue) {
      if(isNull()) {
        return defValue;
      }
      return bundle.getBoolean(Keys.IS_FIRST_LOGIN, defValue);
    }

    /**
     * Each field is overwritten only when its key is present, so field defaults survive otherwise.
     */
    public void into(ChangePwdForFirstLoginActivity value) {
      if(hasMOldPassword()) {
        value.mOldPassword = mOldPassword();
      }
      if(hasMAccountNum()) {
        value.mAccountNum = mAccountNum();
      }
      if(hasIsFirstLogin()) {
        // Passing the current field as the default keeps it when the stored value is not a
        // boolean, since getBoolean then returns the default.
        value.isFirstLogin = isFirstLogin(value.isFirstLogin);
      }
    }
  }

  public static class Builder {
    private String mOldPassword;
    private String mAccountNum;
    /**
     * Boxed so that null means unset, and an unset value leaves the key out of the bundle.
     */
    private Boolean isFirstLogin;

    /**
     * -1 means no animation chosen; start overrides the transition when either value differs from
     * -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;

    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder mOldPassword(String value) {
      mOldPassword = value;
      return this;
    }

    public Builder mAccountNum(String value) {
      mAccountNum = value;
      return this;
    }

    public Builder isFirstLogin(boolean value) {
      isFirstLogin = value;
      return this;
    }

    public Builder addFlag(int flag) {
      // Flags accumulate by OR; e.g. adding FLAG_ACTIVITY_NEW_TASK and then
      // FLAG_ACTIVITY_CLEAR_TOP keeps both.
      this.flags = flags | flag;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null fields are skipped, so an unset value leaves its key out rather than storing null.
      if(null != mOldPassword) {
        bundle.putString(Keys.M_OLD_PASSWORD, mOldPassword);
      }
      if(null != mAccountNum) {
        bundle.putString(Keys.M_ACCOUNT_NUM, mAccountNum);
      }
      if(null != isFirstLogin) {
        bundle.putBoolean(Keys.IS_FIRST_LOGIN, isFirstLogin);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ChangePwdForFirstLoginActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags with the accumulated value, which is 0 when addFlag
      // was never called.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if(null == options) {
        // Without options the plain startActivity is used; otherwise options goes in as the second
        // argument.
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // Only an Activity can override its pending transition, so a non-Activity context ignores
      // both values. If just one was set, the other is passed as -1.
      if(context instanceof Activity && (-1 != enterAnimRes || -1 != exitAnimRes)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
