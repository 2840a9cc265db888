/*
 * Moves the optional mSubTaskSort argument of ProjectFilterSubTaskSortFragment through a Bundle
 * under "m_sub_task_sort". Builder collects it, and create sets it as the new fragment's
 * arguments; Parser reads it back, and into writes it onto the fragment. Saving instance state
 * adds nothing, and restoring does nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectFilterSubTaskSortFragmentBundler {
  public static final String TAG = "ProjectFilterSubTaskSortFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectFilterSubTaskSortFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectFilterSubTaskSortFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String M_SUB_TASK_SORT = "m_sub_task_sort";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSubTaskSort() {
      return !isNull() && bundle.containsKey(Keys.M_SUB_TASK_SORT);
    }

    public int mSubTaskSort() {
      // A null bundle gives 0, as does Bundle.getInt when the key is absent; the fragment shows 0
      // as the create order.
      return isNull() ? 0 : bundle.getInt(Keys.M_SUB_TASK_SORT);
    }

    public void into(ProjectFilterSubTaskSortFragment target) {
      // Written only when the key is present, so an absent argument leaves the field at its
      // default of 0.
      if (hasMSubTaskSort()) {
        target.mSubTaskSort = mSubTaskSort();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that an unset value leaves the key out instead of storing 0.
     */
    private Integer mSubTaskSort;

    private Builder() {
    }

    public Builder mSubTaskSort(int mSubTaskSort) {
      this.mSubTaskSort = mSubTaskSort;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSubTaskSort != null) {
        bundle.putInt(Keys.M_SUB_TASK_SORT, mSubTaskSort);
      }
      return bundle;
    }

    public ProjectFilterSubTaskSortFragment create() {
      ProjectFilterSubTaskSortFragment fragment = new ProjectFilterSubTaskSortFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
