/*
 * Carries a task-list fragment's project and company ids in two separate ways. saveState and
 * restoreState copy the target's fields to and from a saved-instance Bundle under the keys
 * "projectId" and "companyId". Builder writes fragment arguments under the Keys constants, and
 * Parser reads them back into the target. A caller chains
 * build().projectId(..).companyId(..).create(), and a receiver can call
 * parse(getArguments()).into(this) to fill its fields. A null value is never written, so an absent
 * key means the field was null.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectDetailTaskListViewFragmentBundler {
  public static final String TAG = "ProjectDetailTaskListViewFragmentBundler";

  /**
   * A null state is replaced by a fresh Bundle, so callers must use the returned Bundle rather
   * than the argument they passed.
   */
  public static Bundle saveState(ProjectDetailTaskListViewFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    if (target.projectId != null) {
      state.putString("projectId", target.projectId);
    }
    if (target.companyId != null) {
      state.putString("companyId", target.companyId);
    }
    return state;
  }

  /**
   * Only keys present in the state overwrite fields, so a field that was null when saved keeps
   * whatever value it holds now.
   */
  public static void restoreState(ProjectDetailTaskListViewFragment target, Bundle state) {
    if (state == null) {
      return;
    }
    if (state.containsKey("projectId")) {
      target.projectId = (String) state.getString("projectId");
    }
    if (state.containsKey("companyId")) {
      target.companyId = (String) state.getString("companyId");
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle arguments) {
    return new Parser(arguments);
  }

  /**
   * These argument keys differ from the saved-state keys above, so a Parser cannot read a Bundle
   * produced by saveState.
   */
  public interface Keys {
    String PROJECT_ID = "project_id";

    String COMPANY_ID = "company_id";
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasProjectId() {
      return !isNull() && bundle.containsKey(Keys.PROJECT_ID);
    }

    /**
     * Returns null both when there are no arguments and when the key is absent; hasProjectId tells
     * those two cases apart.
     */
    public String projectId() {
      return isNull() ? null : bundle.getString(Keys.PROJECT_ID);
    }

    public boolean hasCompanyId() {
      return !isNull() && bundle.containsKey(Keys.COMPANY_ID);
    }

    public String companyId() {
      return isNull() ? null : bundle.getString(Keys.COMPANY_ID);
    }

    /**
     * Copies only keys that are present, so fields the arguments omit keep their current values.
     */
    public void into(ProjectDetailTaskListViewFragment target) {
      if (hasProjectId()) {
        target.projectId = projectId();
      }
      if (hasCompanyId()) {
        target.companyId = companyId();
      }
    }
  }

  public static class Builder {
    private String projectId;

    private String companyId;

    private Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder companyId(String companyId) {
      this.companyId = companyId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (projectId != null) {
        bundle.putString(Keys.PROJECT_ID, projectId);
      }
      if (companyId != null) {
        bundle.putString(Keys.COMPANY_ID, companyId);
      }
      return bundle;
    }

    public ProjectDetailTaskListViewFragment create() {
      ProjectDetailTaskListViewFragment fragment = new ProjectDetailTaskListViewFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
