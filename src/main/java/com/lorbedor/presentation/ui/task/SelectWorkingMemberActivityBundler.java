/*
 * Moves the single mFromClass argument of SelectWorkingMemberActivity through an Intent. Builder
 * puts the class into a bundle only when it is set, wraps it in an explicit Intent for the
 * activity, and start launches it. Parser reads the extras back, and into assigns the field only
 * when the key is there.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SelectWorkingMemberActivityBundler {
  public static final String TAG = "SelectWorkingMemberActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(SelectWorkingMemberActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SelectWorkingMemberActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null Intent gives a parser over no bundle, so the checks report the value as absent
    // instead of throwing.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_FROM_CLASS = "m_from_class";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFromClass() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
    }

    public Class mFromClass() {
      // The cast matches the putSerializable call in Builder.bundle.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_FROM_CLASS);
    }

    /**
     * A missing key leaves mFromClass as it was.
     */
    public void into(SelectWorkingMemberActivity target) {
      if (hasMFromClass()) {
        target.mFromClass = mFromClass();
      }
    }
  }

  public static class Builder {
    private Class mFromClass;

    private Builder() {
    }

    public Builder mFromClass(Class mFromClass) {
      this.mFromClass = mFromClass;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mFromClass != null) {
        bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
      }
      return bundle;
    }

    /**
     * The Intent names SelectWorkingMemberActivity directly, and the extras come from a new bundle
     * on each call.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectWorkingMemberActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      // The context must be able to start activities. This is a direct launch with no result
      // expected back.
      context.startActivity(intent(context));
    }
  }
}
