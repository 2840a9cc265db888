/*
 * Moves TaskFileFragment's two String arguments through a Bundle. Builder writes each non-null
 * value under its Keys name, and create() sets that bundle as a new fragment's arguments. Parser
 * reads the values back, and into() copies only the keys that are present, leaving the target's
 * other fields untouched.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class TaskFileFragmentBundler {
  public static final String TAG = "TaskFileFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskFileFragment target, Bundle state) {
    // Never returns null: a null state becomes a new empty Bundle.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Reads nothing, matching saveState, which writes nothing.
   */
  public static void restoreState(TaskFileFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String M_TASK_ID = "m_task_id";

    String M_TASK_NAME = "m_task_name";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMTaskId() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_ID);
    }

    public String mTaskId() {
      // Null when the bundle is null or lacks the key.
      return isNull() ? null : bundle.getString(Keys.M_TASK_ID);
    }

    public boolean hasMTaskName() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_NAME);
    }

    public String mTaskName() {
      return isNull() ? null : bundle.getString(Keys.M_TASK_NAME);
    }

    public void into(TaskFileFragment target) {
      // Presence is checked first, so a missing id does not overwrite a value already in the
      // field.
      if (hasMTaskId()) {
        target.mTaskId = mTaskId();
      }
      if (hasMTaskName()) {
        target.mTaskName = mTaskName();
      }
    }
  }

  public static class Builder {
    private String mTaskId;

    private String mTaskName;

    private Builder() {
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Builder mTaskName(String mTaskName) {
      this.mTaskName = mTaskName;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id is left out rather than stored, so the parser later reports it as absent.
      if (mTaskId != null) {
        bundle.putString(Keys.M_TASK_ID, mTaskId);
      }
      if (mTaskName != null) {
        bundle.putString(Keys.M_TASK_NAME, mTaskName);
      }
      return bundle;
    }

    public TaskFileFragment create() {
      TaskFileFragment fragment = new TaskFileFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
