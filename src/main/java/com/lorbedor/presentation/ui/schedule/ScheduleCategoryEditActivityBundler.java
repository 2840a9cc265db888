/*
 * Bundler helper for ScheduleCategoryEditActivity, which takes no extras. build() returns a
 * Builder that collects flags, an options Bundle and enter and exit animations. start() or
 * startForResult() then launches the activity. parse() wraps an incoming Bundle or Intent in a
 * Parser that only reports whether a Bundle was present. saveState and restoreState store and read
 * nothing.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ScheduleCategoryEditActivity (no extras).
 */
public class ScheduleCategoryEditActivityBundler {

  /**
   * Plain identifier string; nothing in this class reads it.
   */
  public static final String TAG = "ScheduleCategoryEditActivityBundler";

  /**
   * Has no members because no extras are defined.
   */
  public interface Keys {
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleCategoryEditActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  /**
   * Does nothing, which matches saveState storing no fields.
   */
  public static void restoreState(ScheduleCategoryEditActivity target, Bundle state) {
  }

  public static class Builder {

    /**
     * -1 stands for "no animation chosen" for both the enter and exit values.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private int flags;
    private Bundle options;

    private Builder() {
    }

    public Builder addFlag(int flag) {
      // Accumulates flags with OR, so addFlag(A) followed by addFlag(B) keeps both.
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
      // Null values are left out, so the matching Parser has method returns false for them.
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleCategoryEditActivity.class);
      // The extras Bundle is always empty here, because bundle() adds no values.
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        // The options Bundle is passed only when it was set; otherwise the single-argument
        // overload is used.
        context.startActivity(intent(context), options);
      }
      // Overriding the transition needs an Activity and at least one chosen animation; otherwise
      // the default animation plays.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    /**
     * Ignores options and animations; only the intent and its flags apply.
     */
    public void startForResult(Activity activity, int requestCode) {
      activity.startActivityForResult(intent(activity), requestCode);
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
     * Nothing to copy into the target.
     */
    public void into(ScheduleCategoryEditActivity target) {
    }
  }

  public static ScheduleCategoryEditActivityBundler.Builder build() {
    return new ScheduleCategoryEditActivityBundler.Builder();
  }

  public static ScheduleCategoryEditActivityBundler.Parser parse(Bundle bundle) {
    return new ScheduleCategoryEditActivityBundler.Parser(bundle);
  }

  public static ScheduleCategoryEditActivityBundler.Parser parse(Intent intent) {
    // A null intent yields a Parser whose isNull() returns true.
    return intent == null ? new ScheduleCategoryEditActivityBundler.Parser(null) : ScheduleCategoryEditActivityBundler.parse(intent.getExtras());
  }

}
