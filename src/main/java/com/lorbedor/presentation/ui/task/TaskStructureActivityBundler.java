/*
 * Carries TaskStructureActivity's single argument, a Task, between an Intent and the activity.
 * Builder stores the task as a Parcelable only when it is non-null, intent() targets the activity,
 * and start() launches it. Parser reads the task back from a Bundle or from an Intent's extras,
 * and into() sets the field only when the key is present.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Task;

public class TaskStructureActivityBundler {
  public static final String TAG = "TaskStructureActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskStructureActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskStructureActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one with no extras, gives a Parser whose mTask() returns null.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_TASK = "m_task";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMTask() {
      return !isNull() && bundle.containsKey(Keys.M_TASK);
    }

    public Task mTask() {
      // Returns null for a null bundle or a missing key; into() checks hasMTask() before using it.
      return isNull() ? null : bundle.<Task>getParcelable(Keys.M_TASK);
    }

    public void into(TaskStructureActivity target) {
      if (hasMTask()) {
        target.mTask = mTask();
      }
    }
  }

  public static class Builder {
    private Task mTask;

    private Builder() {
    }

    public Builder mTask(Task mTask) {
      this.mTask = mTask;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null task writes no key.
      if (mTask != null) {
        bundle.putParcelable(Keys.M_TASK, mTask);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      // The explicit class makes the intent reach TaskStructureActivity no matter what context
      // starts it.
      Intent intent = new Intent(context, TaskStructureActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
