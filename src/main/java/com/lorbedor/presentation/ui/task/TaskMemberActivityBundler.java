/*
 * Carries TaskMemberActivity's three arguments (the opening class, the task and an int type)
 * between an Intent and the activity. Builder writes each value only if it was set. intent() wraps
 * the bundle in an explicit intent, and start() launches it. Parser reads from a Bundle or from an
 * Intent's extras, and into() copies only the keys that are present, leaving the other fields as
 * they were.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Task;

public class TaskMemberActivityBundler {
  public static final String TAG = "TaskMemberActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskMemberActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskMemberActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over a null bundle, whose readers return null or 0 instead of
    // throwing; an intent with no extras ends up the same way because getExtras() returns null.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_FROM_CLASS = "m_from_class";

    String M_TASK = "m_task";

    String M_TYPE = "m_type";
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
      // The cast matches putSerializable in Builder.bundle(), which stores the Class as a
      // Serializable.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_FROM_CLASS);
    }

    public boolean hasMTask() {
      return !isNull() && bundle.containsKey(Keys.M_TASK);
    }

    public Task mTask() {
      return isNull() ? null : bundle.<Task>getParcelable(Keys.M_TASK);
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    public int mType() {
      // Gives 0 for a null bundle, and Bundle.getInt also gives 0 for a missing key, so only
      // hasMType() tells an absent type from an explicit 0.
      return isNull() ? 0 : bundle.getInt(Keys.M_TYPE);
    }

    public void into(TaskMemberActivity target) {
      if (hasMFromClass()) {
        target.mFromClass = mFromClass();
      }
      if (hasMTask()) {
        target.mTask = mTask();
      }
      if (hasMType()) {
        target.mType = mType();
      }
    }
  }

  public static class Builder {
    private Class mFromClass;

    private Task mTask;

    /**
     * Boxed so that an unset type stays null and writes no key, while an explicit 0 is still
     * written.
     */
    private Integer mType;

    private Builder() {
    }

    public Builder mFromClass(Class mFromClass) {
      this.mFromClass = mFromClass;
      return this;
    }

    public Builder mTask(Task mTask) {
      this.mTask = mTask;
      return this;
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mFromClass != null) {
        bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
      }
      if (mTask != null) {
        bundle.putParcelable(Keys.M_TASK, mTask);
      }
      if (mType != null) {
        // The value is unboxed only after the null check above.
        bundle.putInt(Keys.M_TYPE, mType);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      // An explicit component intent, so the launch always reaches TaskMemberActivity.
      Intent intent = new Intent(context, TaskMemberActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
