package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Contains helper classes for saving/restoring the state and fragment/activity arguments
 * of {@code com.lorbedor.presentation.ui.mine.OwnPushTestActivity}.
 */
public class OwnPushTestActivityBundler {
  /**
   * Only the class name; no other value is stored here.
   */
  public static final String TAG = "OwnPushTestActivityBundler";

  /**
   * No argument keys are declared, so the bundles built and parsed here always stay empty.
   */
  public interface Keys {
  }

  /**
   * Writes passed instance's state to bundle.
   *
   * @param target The activity instance whose state needs to be saved.
   * @param state The bundle to save the state to.
   * @return saved or a new bundle
   */
  public static Bundle saveState(OwnPushTestActivity target, Bundle state) {
    // A null state gets a fresh Bundle, so the result is never null. No fields are written.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Restores the activity state.
   *
   * @param target The activity instance whose state needs to be restored.
   * @param state The bundle which holds the saved state.
   */
  public static void restoreState(OwnPushTestActivity target, Bundle state) {
    // A null state is ignored. With no saved fields there is nothing else to read.
    if (state == null) {
      return;
    }
  }

  /**
   * Inflates arguments of {@code com.lorbedor.presentation.ui.mine.OwnPushTestActivity} to intents.
   * Values are extracted from builder object.
   */
  public static class Builder {
    /**
     * -1 marks an animation as unset. start() skips overridePendingTransition only when both
     * values stay -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private int flags;

    private Builder() {
    }

    public Builder addFlag(int flag) {
      // Flags accumulate by bitwise OR, so repeated calls combine instead of replacing each other.
      // For example, 0x1 and then 0x4 gives 0x5.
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
      Bundle state = new Bundle();
      return state;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, OwnPushTestActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags already on the intent with the accumulated set.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // Options, when present, go to the two-argument startActivity. Otherwise the plain overload
      // is used.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // Transitions can only be overridden from an Activity context. If only one resource was set,
      // the other is passed as -1.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * Binds arguments from intent or bundle to {@code com.lorbedor.presentation.ui.mine.OwnPushTestActivity}.
   * Values are parsed and injected into fields.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public void into(OwnPushTestActivity target) {
    }
  }
  /**
   * Creates a builder for the activity arguments.
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * Creates a parser for the given bundle.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Creates a parser for the extras of the given intent.
   */
  public static Parser parse(Intent intent) {
    // A null intent yields a parser whose isNull() is true, instead of throwing.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }
}
