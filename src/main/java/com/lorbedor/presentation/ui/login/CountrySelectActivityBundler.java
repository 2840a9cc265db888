/*
 * Launch helper for CountrySelectActivity, which takes no arguments: Keys is empty, the Bundle it
 * builds is always empty and Parser.into copies nothing. Builder still gathers intent flags, an
 * options Bundle and enter and exit animations. start then launches the activity and applies the
 * animations when the context is an Activity.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CountrySelectActivityBundler {
  public static final String TAG = "CountrySelectActivityBundler";

  public interface Keys {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser whose isNull returns true.
    if(null == intent) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  /**
   * There is no state to save; outState is returned, with a new Bundle created if it was null.
   */
  public static Bundle saveState(CountrySelectActivity value, Bundle outState) {
    if(null == outState) {
      outState = new Bundle();
    }
    return outState;
  }

  public static void restoreState(CountrySelectActivity value, Bundle savedState) {
    // Nothing is restored, so a non-null state is ignored as well.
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

    public void into(CountrySelectActivity value) {
    }
  }

  public static class Builder {
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;

    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder addFlag(int flag) {
      // Flags accumulate by bitwise OR across calls.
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

      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, CountrySelectActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // When options were set, they go to startActivity(Intent, Bundle).
      if(null == options) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition is applied only from an Activity and only when either animation differs
      // from -1.
      if(context instanceof Activity && (-1 != enterAnimRes || -1 != exitAnimRes)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
