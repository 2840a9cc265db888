/*
 * Passes an optional folder id to TaskGanttChartActivity through intent extras. Builder.mFolderId
 * stores the id, and bundle() writes it under Keys.M_FOLDER_ID only when it is non-null. intent()
 * and start() then launch the activity with that bundle. On arrival, parse() wraps the extras and
 * Parser.into copies the id onto the activity's mFolderId when the key is present.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TaskGanttChartActivityBundler {
  public static final String TAG = "TaskGanttChartActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskGanttChartActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskGanttChartActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent still yields a usable Parser whose reads return false or null.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_FOLDER_ID = "m_folder_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFolderId() {
      // Checking the key, not the value, lets into tell an absent id apart from one that was sent.
      return !isNull() && bundle.containsKey(Keys.M_FOLDER_ID);
    }

    public String mFolderId() {
      return isNull() ? null : bundle.getString(Keys.M_FOLDER_ID);
    }

    public void into(TaskGanttChartActivity target) {
      // When the key is missing, into leaves the activity's existing mFolderId as it was.
      if (hasMFolderId()) {
        target.mFolderId = mFolderId();
      }
    }
  }

  public static class Builder {
    private String mFolderId;

    private Builder() {
    }

    public Builder mFolderId(String mFolderId) {
      this.mFolderId = mFolderId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id is left out of the bundle, so on the other side hasMFolderId is false.
      if (mFolderId != null) {
        bundle.putString(Keys.M_FOLDER_ID, mFolderId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, TaskGanttChartActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
