/*
 * Carries the project id and the optional company id to ProjectTaskListSearchActivity. Builder
 * writes each non-null one under its Keys string and starts the activity. Parser reads them from
 * an Intent or a Bundle, and into() copies the ones present onto the activity's fields.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ProjectTaskListSearchActivityBundler {
  public static final String TAG = "ProjectTaskListSearchActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectTaskListSearchActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectTaskListSearchActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null Intent gives a parser over no bundle; every has-check is then false and every getter
    // returns null.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String PROJECT_ID = "project_id";

    String COMPANY_ID = "company_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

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
     * Only keys that are present are copied. A launch without company_id leaves companyId null,
     * and the activity passes it to its presenter's init as it is.
     */
    public void into(ProjectTaskListSearchActivity target) {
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

    /**
     * Example: projectId("p") with no companyId gives a bundle that holds project_id only.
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

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ProjectTaskListSearchActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
