/*
 * Moves TaskFilterFragment's four arguments (an int type, two flags and a Parcelable TaskFilter)
 * through a Bundle. Builder keeps each value boxed so it can tell set from unset, and writes only
 * the set ones. create() attaches that bundle to a new fragment. Parser reads the values back, and
 * into() copies only the keys that are present.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;

public class TaskFilterFragmentBundler {
  public static final String TAG = "TaskFilterFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskFilterFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Reads nothing; saveState writes nothing either.
   */
  public static void restoreState(TaskFilterFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String M_TYPE = "m_type";

    String IS_START_TASK = "is_start_task";

    String IS_SUBORDINATE = "is_subordinate";

    String M_TASK_FILTER = "m_task_filter";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    public int mType() {
      // Returns 0 when the bundle is null or lacks the key, so only hasMType can tell a stored 0
      // from a missing one.
      return isNull() ? 0 : bundle.getInt(Keys.M_TYPE);
    }

    public boolean hasIsStartTask() {
      return !isNull() && bundle.containsKey(Keys.IS_START_TASK);
    }

    public boolean isStartTask() {
      // False when absent, the same as a stored false; use hasIsStartTask to tell them apart.
      return isNull() ? false : bundle.getBoolean(Keys.IS_START_TASK);
    }

    public boolean hasIsSubordinate() {
      return !isNull() && bundle.containsKey(Keys.IS_SUBORDINATE);
    }

    public boolean isSubordinate() {
      return isNull() ? false : bundle.getBoolean(Keys.IS_SUBORDINATE);
    }

    public boolean hasMTaskFilter() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_FILTER);
    }

    public TaskFilter mTaskFilter() {
      // Null when absent; the fragment then builds a default filter itself.
      return isNull() ? null : bundle.<TaskFilter>getParcelable(Keys.M_TASK_FILTER);
    }

    public void into(TaskFilterFragment target) {
      // Each field is set only when its key exists, so fields with no stored value keep their
      // declared defaults. A bundle from build().mType(1).create() sets only mType.
      if (hasMType()) {
        target.mType = mType();
      }
      if (hasIsStartTask()) {
        target.isStartTask = isStartTask();
      }
      if (hasIsSubordinate()) {
        target.isSubordinate = isSubordinate();
      }
      if (hasMTaskFilter()) {
        target.mTaskFilter = mTaskFilter();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so an unset value stays null and is left out of the bundle, unlike a real 0 or false.
     */
    private Integer mType;

    private Boolean isStartTask;

    private Boolean isSubordinate;

    private TaskFilter mTaskFilter;

    private Builder() {
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder isStartTask(boolean isStartTask) {
      this.isStartTask = isStartTask;
      return this;
    }

    public Builder isSubordinate(boolean isSubordinate) {
      this.isSubordinate = isSubordinate;
      return this;
    }

    public Builder mTaskFilter(TaskFilter mTaskFilter) {
      this.mTaskFilter = mTaskFilter;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mType != null) {
        bundle.putInt(Keys.M_TYPE, mType);
      }
      if (isStartTask != null) {
        // A false passed through isStartTask(false) is still written, since only null is skipped.
        bundle.putBoolean(Keys.IS_START_TASK, isStartTask);
      }
      if (isSubordinate != null) {
        bundle.putBoolean(Keys.IS_SUBORDINATE, isSubordinate);
      }
      if (mTaskFilter != null) {
        bundle.putParcelable(Keys.M_TASK_FILTER, mTaskFilter);
      }
      return bundle;
    }

    public TaskFilterFragment create() {
      TaskFilterFragment fragment = new TaskFilterFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
