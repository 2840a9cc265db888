/*
 * Packs and unpacks TaskLogFragment's single argument, a task id string, through an Android
 * Bundle. Builder holds the id and writes it only when it is non-null; create() then attaches that
 * bundle as the new fragment's arguments. Parser reads a bundle back, and into() copies the id
 * onto the fragment's mTaskId field. saveState and restoreState read and write no fragment fields.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class TaskLogFragmentBundler {
  public static final String TAG = "TaskLogFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskLogFragment target, Bundle state) {
    // A null incoming state becomes a fresh empty Bundle, so callers never get null back.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskLogFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String M_TASK_ID = "m_task_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Tells an absent key apart from a stored value, so into() can leave the fragment's field
     * untouched when no id was sent.
     */
    public boolean hasMTaskId() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_ID);
    }

    public String mTaskId() {
      // Gives null both for a null bundle and for a missing key, because Bundle.getString returns
      // null in the second case.
      return isNull() ? null : bundle.getString(Keys.M_TASK_ID);
    }

    public void into(TaskLogFragment target) {
      if (hasMTaskId()) {
        target.mTaskId = mTaskId();
      }
    }
  }

  public static class Builder {
    private String mTaskId;

    private Builder() {
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id writes no key at all, so a later hasMTaskId() on this bundle reports false.
      if (mTaskId != null) {
        bundle.putString(Keys.M_TASK_ID, mTaskId);
      }
      return bundle;
    }

    public TaskLogFragment create() {
      TaskLogFragment fragment = new TaskLogFragment();
      // The arguments are set right after construction, before the fragment is attached, so Parser
      // can read them later.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
