package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity takes no extras, so this bundler carries only flags, options and animations.
 */
public class FeedbackActivityBundler {
  public static final String TAG = "FeedbackActivityBundler";

  public static FeedbackActivityBundler.Builder build() {
    return new FeedbackActivityBundler.Builder();
  }

  public static FeedbackActivityBundler.Parser parse(Intent intent) {
    if (intent == null){
      return new FeedbackActivityBundler.Parser(null);
    }

    return parse(intent.getExtras());
  }

  /**
   * A null bundle gives a Parser whose isNull is true.
   */
  public static FeedbackActivityBundler.Parser parse(Bundle extras) {
    return new FeedbackActivityBundler.Parser(extras);
  }

  /**
   * Save the state of all fields declared in {@link FeedbackActivity }
   * @param state the actual bundle which saves the state
   * @param target the target class instance from which the state shall be taken
   * @return a Bundle that represents the state of the given target Object
   */
  public static Bundle saveState(FeedbackActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }


    return state;
  }

  /**
   * Restore the InstanceState of the target described by the attribute <code>state</code>.
   * @param target the target object, where the state shall be restored
   * @param state the bundle which contains the data
   */
  public static void restoreState(FeedbackActivity target, Bundle state) {}

  /**
   * Empty because no extras are declared.
   */
  public interface Keys {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Does nothing; there is nothing to copy.
     */
    public void into(FeedbackActivity o) {
    }

    public boolean isNull() {
      return this.bundle == null;
    }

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

    public FeedbackActivityBundler.Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    public FeedbackActivityBundler.Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public FeedbackActivityBundler.Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public FeedbackActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Always returns an empty bundle.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();

      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, FeedbackActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Starts FeedbackActivity the via {@link Context#startActivity(Intent)}
     */
    public void start(Context context) {
      if (options != null) {
        context.startActivity(intent(context), options);
      }
      else {
        context.startActivity(intent(context));
      }

      // A transition is overridden only from an Activity and only when at least one animation was
      // given.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }
}
