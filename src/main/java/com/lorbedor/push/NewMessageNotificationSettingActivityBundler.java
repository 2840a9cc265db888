/*
 * Builds and parses the Intent that starts NewMessageNotificationSettingActivity, which carries no
 * extras. saveState and restoreState handle no fields, and Parser.into copies nothing. build()
 * returns a Builder whose intent carries an empty Bundle plus any flags; start launches it, with
 * options if set, and applies transition animations when asked.
 */
package com.lorbedor.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Bundler class for activity com.lorbedor.push.NewMessageNotificationSettingActivity
 */
public class NewMessageNotificationSettingActivityBundler {

  public static final String TAG = "NewMessageNotificationSettingActivityBundler";

  public interface Keys {

  }

  public static void restoreState(NewMessageNotificationSettingActivity object, Bundle savedState) {

  }

  public static Bundle saveState(NewMessageNotificationSettingActivity object, Bundle outState) {
    // A null outState is replaced by a fresh Bundle, so callers always get a non-null one back.
    if (outState == null) {
      outState = new Bundle();
    }
    return outState;
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * True when the intent was null or had no extras.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public void into(NewMessageNotificationSettingActivity object) {
    }
  }

  public static Parser parse(Intent intent) {
    if(intent == null) {
      return new Parser(null);
    }
    Bundle bundle = intent.getExtras();
    return parse(bundle);
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }

  public static class Builder {
    private int flags;

    /**
     * -1 marks an animation as unset.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;

    private Bundle options;

    private Builder() {
    }

    public Builder addFlag(int flag) {
      // Flags are ORed together, so repeated calls accumulate; intent() then sets the intent's
      // flags to this total.
      this.flags |= flag;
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
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, NewMessageNotificationSettingActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      // Transitions are overridden only for an Activity context and only when at least one
      // animation was set. An unset animation is passed as -1.
      if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
        ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
