package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Contains helper classes for saving/restoring the state and fragment/activity arguments
 * of {@code com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity}.
 */
public class PDAQuickBtnListActivityBundler {
  /**
   * Only the class name; no other value is stored here.
   */
  public static final String TAG = "PDAQuickBtnListActivityBundler";

  /**
   * No argument keys exist, so the intent extras built here are always an empty bundle.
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
  public static Bundle saveState(PDAQuickBtnListActivity target, Bundle state) {
    // Returns the given state, or a new Bundle when it is null. Nothing is written.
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
  public static void restoreState(PDAQuickBtnListActivity target, Bundle state) {
    // A null state is ignored. There are no saved fields to restore in any case.
    if (state == null) {
      return;
    }
  }

  /**
   * Inflates arguments of {@code com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity} to intents.
   * Values are extracted from builder object.
   */
  public static class Builder {
    /**
     * -1 means unset. The transition is overridden only if at least one of the two animation
     * values was set.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private int flags;

    private Builder() {
    }

    public Builder addFlag(int flag) {
      // OR-ing lets several calls combine. For example, 0x2 and then 0x8 gives 0xA.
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
      Intent intent = new Intent(context, PDAQuickBtnListActivity.class);
      intent.putExtras(bundle());
      // This replaces any flags on the intent with exactly the accumulated set.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // The options bundle is passed only when one was supplied.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // Only an Activity can override its pending transition. Other contexts keep the default
      // animation.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  /**
   * Binds arguments from intent or bundle to {@code com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity}.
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

    public void into(PDAQuickBtnListActivity target) {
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
    // A null intent still yields a usable parser, with isNull() returning true.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }
}
