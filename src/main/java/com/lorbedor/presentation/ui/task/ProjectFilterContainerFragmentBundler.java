/*
 * Moves the optional isFromProjectList argument of ProjectFilterContainerFragment in and out of a
 * Bundle under "is_from_project_list". Builder collects the value, and create puts the bundle on a
 * new fragment as its arguments; Parser reads an arguments bundle back, and into copies the value
 * onto the fragment. Saving and restoring instance state do nothing beyond handing back a non-null
 * bundle.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectFilterContainerFragmentBundler {
  public static final String TAG = "ProjectFilterContainerFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectFilterContainerFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectFilterContainerFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String IS_FROM_PROJECT_LIST = "is_from_project_list";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasIsFromProjectList() {
      return !isNull() && bundle.containsKey(Keys.IS_FROM_PROJECT_LIST);
    }

    public boolean isFromProjectList() {
      // A null bundle gives false, and Bundle.getBoolean also gives false when the key is absent.
      return isNull() ? false : bundle.getBoolean(Keys.IS_FROM_PROJECT_LIST);
    }

    public void into(ProjectFilterContainerFragment target) {
      // The field is written only when the key is present, so a fragment built without the
      // argument keeps its own default of false.
      if (hasIsFromProjectList()) {
        target.isFromProjectList = isFromProjectList();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that "never set" can be told apart from false; an unset value leaves the key out of
     * the bundle entirely.
     */
    private Boolean isFromProjectList;

    private Builder() {
    }

    public Builder isFromProjectList(boolean isFromProjectList) {
      this.isFromProjectList = isFromProjectList;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (isFromProjectList != null) {
        bundle.putBoolean(Keys.IS_FROM_PROJECT_LIST, isFromProjectList);
      }
      return bundle;
    }

    public ProjectFilterContainerFragment create() {
      ProjectFilterContainerFragment fragment = new ProjectFilterContainerFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
