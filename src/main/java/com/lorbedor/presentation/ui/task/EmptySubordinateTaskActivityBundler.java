/*
 * Opens EmptySubordinateTaskActivity, which takes no arguments. Keys is empty, Builder always
 * produces an empty Bundle, and Parser's into leaves the target unchanged. Open the screen with
 * build().start(context), or use build().intent(context) to get the Intent. parse(...) can only
 * report, through isNull, whether a bundle was there.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class EmptySubordinateTaskActivityBundler {
  public static final String TAG = "EmptySubordinateTaskActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(EmptySubordinateTaskActivity target, Bundle state) {
    // A null incoming bundle is swapped for an empty one, so a Bundle is always returned.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(EmptySubordinateTaskActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // isNull is true for a null intent and also for an intent without extras, since getExtras
    // returns null in that case.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {

  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public void into(EmptySubordinateTaskActivity target) {
    }
  }

  public static class Builder {
    private Builder() {
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // The bundle is always empty because this screen has no arguments to write.
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, EmptySubordinateTaskActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
