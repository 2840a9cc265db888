/*
 * Builds and reads the launch intent for ConfigLdapProjectAliasActivity, whose only argument is
 * the optional isModify flag under the key is_modify. Builder collects that flag along with intent
 * flags, animations and options, then starts the activity. Parser reads a Bundle or an Intent and
 * copies the flag into an activity only when the key is present. saveState and restoreState carry
 * no fields.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ConfigLdapProjectAliasActivityBundler {
  public static final String TAG = "ConfigLdapProjectAliasActivityBundler";

  public interface Keys {
    String IS_MODIFY = "is_modify";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over null, whose reads all return their defaults.
    if(null == intent) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static Bundle saveState(ConfigLdapProjectAliasActivity value, Bundle outState) {
    if(null == outState) {
      outState = new Bundle();
    }
    return outState;
  }

  public static void restoreState(ConfigLdapProjectAliasActivity value, Bundle savedState) {
    if(null == savedState) {
      return;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return null == bundle;
    }

    public boolean hasIsModify() {
      return !isNull() && bundle.containsKey(Keys.IS_MODIFY);
    }

    /**
     * defValue is returned both for a null bundle and for a missing key.
     */
    public boolean isModify(boolean defValue) {
      if(isNull()) {
        return defValue;
      }

      return bundle.getBoolean(Keys.IS_MODIFY, defValue);
    }

    public void into(ConfigLdapProjectAliasActivity value) {
      // Passing the current field as the default leaves it unchanged, and the hasIsModify check
      // skips the write entirely when the key is missing.
      if(hasIsModify()) {
        value.isModify = isModify(value.isModify);
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that a flag never set writes no key, leaving the receiving activity's own default
     * in place.
     */
    private Boolean isModify;

    /**
     * -1 marks an animation as not set.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;

    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder isModify(boolean value) {
      isModify = value;
      return this;
    }

    public Builder addFlag(int flag) {
      // Flags are ORed, so repeated calls accumulate, for example 0x1 then 0x4 gives 0x5.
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

      if(null != isModify) {
        bundle.putBoolean(Keys.IS_MODIFY, isModify);
      }

      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ConfigLdapProjectAliasActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the collected value.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if(null == options) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition is applied only from an Activity and only when either animation was set.
      if(context instanceof Activity && (-1 != enterAnimRes || -1 != exitAnimRes)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
