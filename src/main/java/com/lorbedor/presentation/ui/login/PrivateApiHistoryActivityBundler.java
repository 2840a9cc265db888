/*
 * Builds the launch intent for PrivateApiHistoryActivity and reads its extras. That activity takes
 * no arguments, so bundle() is always empty and the state and parser hooks write or read nothing.
 * Builder collects intent flags, optional start options and transition animations. start() builds
 * the intent, launches it, and then applies the animations if the context is an Activity.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PrivateApiHistoryActivityBundler {

  public static final String TAG = "PrivateApiHistoryActivityBundler";

  /**
   * Returns the caller's bundle, or a new one when it is null. Nothing is added because the
   * activity has no saved fields.
   */
  public static final Bundle saveState(PrivateApiHistoryActivity target,Bundle state) {
    return (state == null) ? new Bundle() : state;
  }

  public static PrivateApiHistoryActivityBundler.Builder build() {
    return new PrivateApiHistoryActivityBundler.Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent still gives a Parser, and its isNull() returns true.
    if(intent==null) return new Parser(null);
    return parse(intent.getExtras());
  }

  public static void restoreState(PrivateApiHistoryActivity target, Bundle state) {
  }

  public static class Builder {
    private int flags;
    /**
     * -1 means no animation was chosen. start() calls overridePendingTransition only when at least
     * one of the two has been set.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;

    private Builder() {
    }

    public PrivateApiHistoryActivityBundler.Builder addFlag(int flag) {
      // Flags are OR-ed, so repeated calls add up. For example, addFlag(0x1) and then addFlag(0x4)
      // leave 0x5.
      this.flags |= flag;
      return this;
    }

    public PrivateApiHistoryActivityBundler.Builder enterAnimRes(int id) {
      this.enterAnimRes = id;
      return this;
    }

    public PrivateApiHistoryActivityBundler.Builder exitAnimRes(int id) {
      this.exitAnimRes = id;
      return this;
    }

    public PrivateApiHistoryActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, PrivateApiHistoryActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the combined value.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // The two-argument startActivity is used only when start options were supplied.
      if(this.options==null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context),options);
      }
      // overridePendingTransition exists only on Activity, so for any other context the animations
      // are skipped.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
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

    public void into(PrivateApiHistoryActivity target) {
    }
  }

  public interface Keys {
  }
}
