/*
 * Starts RegisterActivity and reads its extras, of which there are none. Builder gathers intent
 * flags, optional enter and exit animations and launch options. intent builds an explicit intent
 * with an empty extras bundle and those flags, and start launches it and then applies the
 * animations.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The registration screen takes no extras, so Builder carries only flags, animations and launch
 * options. Parser and the state methods do nothing.
 */
public class RegisterActivityBundler {
  public static final String TAG = "RegisterActivityBundler";

  public interface Keys {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a parser over a null bundle instead of failing, so parse always returns
    // a parser whose isNull tells the two cases apart.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static Bundle saveState(RegisterActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(RegisterActivity target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public void into(RegisterActivity target) {
    }
  }

  public static class Builder {
    private int flags;

    /**
     * -1 means unset; start overrides the transition only if either value was given.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private Builder() {
    }

    public Builder addFlag(int flag) {
      // Flags are OR-ed together: adding 1 and then 4 gives 5, and adding the same flag twice
      // changes nothing.
      flags |= flag;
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
      Intent intent = new Intent(context, RegisterActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the new intent with the accumulated value. With no addFlag
      // call that value is 0.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // The two-argument startActivity is used only when options were set; otherwise the plain
      // overload runs.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition can only be overridden from an Activity, immediately after startActivity.
      if (context instanceof Activity) {
        // An unset side falls back to 0. For example, with only enterAnimRes set the call is
        // overridePendingTransition(enter, 0).
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes != -1 ? enterAnimRes : 0,
              exitAnimRes != -1 ? exitAnimRes : 0);
        }
      }
    }
  }
}
