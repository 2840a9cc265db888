/*
 * Carries the container fragment's four settings through its arguments Bundle. Builder keeps each
 * value in a boxed field, so a value that was never set is left out of the Bundle, and create
 * attaches that Bundle to a new fragment. Parser reads it back, and into copies only the keys
 * present, so absent keys keep the fragment's own field defaults. saveState and restoreState carry
 * no fields.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

import com.lorbedor.domain.viewdata.task.util.TaskFilter;

public class TaskFilterContainerFragmentBundler {
  public static final String TAG = "TaskFilterContainerFragmentBundler";

  public static Bundle saveState(TaskFilterContainerFragment object, Bundle outState) {
    // A given outState is returned unchanged; only a null one is replaced by a new empty Bundle.
    if (outState != null) return outState;
    outState = new Bundle();
    return outState;
  }

  /**
   * Empty: no field of the fragment is restored from saved state here.
   */
  public static void restoreState(TaskFilterContainerFragment object, Bundle savedState) {
  }

  /**
   * Key strings shared by Builder and Parser; each must match on both sides or into will not find
   * the value.
   */
  public static interface Keys {
    String M_TYPE = "m_type";

    String IS_SUBORDINATE = "is_subordinate";

    String M_TASK_FILTER = "m_task_filter";

    String IS_START_TASK = "is_start_task";
  }

  public static TaskFilterContainerFragmentBundler.Builder build() {
    return new TaskFilterContainerFragmentBundler.Builder();
  }

  public static class Builder {
    /**
     * Boxed so that null means "not set" and bundle can skip the key.
     */
    private Integer mType;

    private Boolean isSubordinate;

    private TaskFilter mTaskFilter;

    private Boolean isStartTask;

    private Builder() {
    }

    public TaskFilterContainerFragmentBundler.Builder mType (int mType) {
      this.mType = mType;
      return this;
    }

    public TaskFilterContainerFragmentBundler.Builder isSubordinate (boolean isSubordinate) {
      this.isSubordinate = isSubordinate;
      return this;
    }

    public TaskFilterContainerFragmentBundler.Builder mTaskFilter (TaskFilter mTaskFilter) {
      this.mTaskFilter = mTaskFilter;
      return this;
    }

    public TaskFilterContainerFragmentBundler.Builder isStartTask (boolean isStartTask) {
      this.isStartTask = isStartTask;
      return this;
    }

    /**
     * Example: build().mType(1).isStartTask(true).bundle() yields a Bundle with only m_type=1 and
     * is_start_task=true.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mType != null) {
        bundle.putInt(Keys.M_TYPE, mType);
      }
      if (isSubordinate != null) {
        bundle.putBoolean(Keys.IS_SUBORDINATE, isSubordinate);
      }
      if (mTaskFilter != null) {
        bundle.putParcelable(Keys.M_TASK_FILTER, mTaskFilter);
      }
      if (isStartTask != null) {
        bundle.putBoolean(Keys.IS_START_TASK, isStartTask);
      }
      return bundle;
    }

    public TaskFilterContainerFragment create() {
      TaskFilterContainerFragment fragment = new TaskFilterContainerFragment();
      fragment.setArguments(bundle());

      return fragment;
    }
  }

  /**
   * A null bundle is allowed; every Parser read then returns its default.
   */
  public static TaskFilterContainerFragmentBundler.Parser parse(Bundle bundle) {
    return new TaskFilterContainerFragmentBundler.Parser(bundle);
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * The default is returned when the bundle is null or has no m_type key.
     */
    public int mType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_TYPE, defaultValue);
    }

    public boolean hasIsSubordinate() {
      return !isNull() && bundle.containsKey(Keys.IS_SUBORDINATE);
    }

    public boolean isSubordinate(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.IS_SUBORDINATE, defaultValue);
    }

    public boolean hasMTaskFilter() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_FILTER);
    }

    public TaskFilter mTaskFilter() {
      if (isNull()) {
        return null;
      }
      // Null when the bundle is null or holds no filter.
      return bundle.getParcelable(Keys.M_TASK_FILTER);
    }

    public boolean hasIsStartTask() {
      return !isNull() && bundle.containsKey(Keys.IS_START_TASK);
    }

    public boolean isStartTask(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.IS_START_TASK, defaultValue);
    }

    /**
     * Example: a Bundle holding only is_subordinate=true sets isSubordinate to true and leaves
     * mType at 0, isStartTask false and mTaskFilter unchanged.
     */
    public void into(TaskFilterContainerFragment object) {
      if (hasMType()) {
        // The current field value is passed as the fallback, so it is kept if the key holds a
        // value of another type.
        object.mType = mType(object.mType);
      }
      if (hasIsSubordinate()) {
        object.isSubordinate = isSubordinate(object.isSubordinate);
      }
      if (hasMTaskFilter()) {
        object.mTaskFilter = mTaskFilter();
      }
      if (hasIsStartTask()) {
        object.isStartTask = isStartTask(object.isStartTask);
      }
    }
  }
}
