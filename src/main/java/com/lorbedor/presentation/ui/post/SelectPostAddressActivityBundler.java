/*
 * Intent helper for SelectPostAddressActivity, which reads no extras. The Builder collects intent
 * flags, launch options and transition animations, then builds an intent with an empty bundle and
 * starts the activity. The Parser, restoreState and saveState have nothing to copy.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * SelectPostAddressActivity takes no extras.
 */
@SuppressWarnings({"all", "deprecation"})
public class SelectPostAddressActivityBundler {
  public static final String TAG = "SelectPostAddressActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a parser over a null bundle, so isNull reports true.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  // There is no state to restore.
  public static void restoreState(final SelectPostAddressActivity target, final Bundle savedInstanceState) {
  }

  // Returns the given bundle unchanged, or a new empty bundle when none was passed.
  public static Bundle saveState(final SelectPostAddressActivity target, final Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return new Bundle();
    }
    return savedInstanceState;
  }

  public static class Builder {
    /**
     * -1 marks the enter animation as not set; the exit animation field below uses the same
     * marker.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private int flags;

    private Bundle options;

    private Builder() {
    }

    /**
     * Add an intent flag
     */
    public Builder addFlag(int flag) {
      // Flags are OR-ed together, so repeated calls add to each other.
      flags = flags | flag;
      return this;
    }

    /**
     * Set custom enter animation resource
     */
    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    /**
     * Set custom exit animation resource
     */
    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    /**
     * Set custom options
     */
    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      final Bundle bundler = new Bundle();
      // There are no extras to write, so the bundle is always empty.
      return bundler;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectPostAddressActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the ones collected here.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // The options bundle is passed only when one was set.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        // The transition is overridden only when the context is an Activity and at least one of
        // the two animations was set.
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

    /**
     * There is nothing to copy into the target.
     */
    public void into(SelectPostAddressActivity target) {
    }
  }

  public interface Keys {

  }
}
