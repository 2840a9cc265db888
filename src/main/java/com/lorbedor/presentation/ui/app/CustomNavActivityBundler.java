package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds, starts and parses the intent for CustomNavActivity, which takes no extras. Keys is
 * empty, bundle() is always empty, and into() changes nothing.
 */
public class CustomNavActivityBundler  {

  public static final String TAG = "CustomNavActivityBundler";

  public interface Keys {
  }

  /**
   * Nothing is saved. It returns the given state, or a new Bundle when that is null.
   */
  public static Bundle saveState(CustomNavActivity target, Bundle state) {
    Bundle bundle = state != null ? state : new Bundle();

    return bundle;
  }

  public static void restoreState(CustomNavActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Provides the easiest way to get all data out of a bundle. You can store data in a
   * {@link Bundle} yourself, or use {@link Builder} and retrieve data back using {@link Parser}.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Provides the easiest way to get all data out of a bundle. You can store data in a
   * {@link Bundle} yourself, or use {@link Builder} and retrieve data back using {@link Parser}.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static class Builder {
    private int flags;
    /**
     * -1 means no animation was given. start() overrides the transition only if one of the two
     * differs from -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;

    private Builder() {}

    public Builder addFlag(int flag) {
      this.flags = this.flags|flag;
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
      Intent intent = new Intent(context, CustomNavActivity.class);
      intent.putExtras(bundle());
      // setFlags overwrites the intent's flags with the OR of all addFlag calls, or 0 if there
      // were none.
      intent.setFlags(this.flags);
      return intent;
    }

    public void start(Context context) {
      if (this.options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), this.options);
      }
      // The override applies only to Activity contexts, and only after startActivity has been
      // called.
      if(context instanceof Activity && (this.enterAnimRes != -1 || this.exitAnimRes != -1)) {
        ((Activity)context).overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
      }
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

    public void into(CustomNavActivity target) {
    }
  }
}
