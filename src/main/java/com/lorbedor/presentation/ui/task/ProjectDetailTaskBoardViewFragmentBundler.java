/*
 * Stores and reads the task board fragment's project and company ids in Bundles. Saved state uses
 * "projectId" and "companyId", while launch arguments use the Keys constants, so each pair of
 * methods reads only what its partner wrote. Builder sets arguments on a new fragment, and Parser
 * later copies them back with into.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectDetailTaskBoardViewFragmentBundler {
  public static final String TAG = "ProjectDetailTaskBoardViewFragmentBundler";

  /**
   * Adds to the given bundle, or to a new one when state is null, and stores only non-null ids.
   */
  public static Bundle saveState(ProjectDetailTaskBoardViewFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    if (target.projectId != null) {
      bundle.putString("projectId", target.projectId);
    }
    if (target.companyId != null) {
        bundle.putString("companyId", target.companyId);
    }
    
    return bundle;
  }

  /**
   * A missing key leaves the matching field unchanged instead of setting it to null.
   */
  public static void restoreState(ProjectDetailTaskBoardViewFragment target, Bundle state) {
    if (state == null) {
      return;
    }
    if (state.containsKey("projectId")) {
      target.projectId = state.getString("projectId");
    }
    if (state.containsKey("companyId")) {
        target.companyId = state.getString("companyId");
    }
    
  }

  
  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Snake-case keys for arguments, kept apart from the camelCase keys of saved state.
   */
  public interface Keys {
    String PROJECT_ID = "project_id";
    String COMPANY_ID = "company_id";
    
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
    
    /**
     * A null id, whether never set or passed as null, adds no entry, so hasProjectId or
     * hasCompanyId is false for it.
     */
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

    public ProjectDetailTaskBoardViewFragment create() {
        ProjectDetailTaskBoardViewFragment fragment = new ProjectDetailTaskBoardViewFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Each has check and getter tests this first, so a null bundle gives false or null rather than
     * an exception.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasProjectId() {
      return !isNull() && bundle.containsKey(Keys.PROJECT_ID);
    }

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
     * Writes only ids whose keys exist, so calling this on arguments without ids leaves the
     * target's fields unchanged.
     */
    public void into(ProjectDetailTaskBoardViewFragment target) {
      if (hasProjectId()) {
        target.projectId = projectId();
      }
      if (hasCompanyId()) {
          target.companyId = companyId();
      }
      
    }
  }
}
