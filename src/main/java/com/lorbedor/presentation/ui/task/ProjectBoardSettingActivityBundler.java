/*
 * Carries the launch arguments of ProjectBoardSettingActivity: a project id string, a
 * ProjectDetail parcelable and an int stage config. Builder collects the values, writes only the
 * ones that were set into a Bundle under the Keys strings, and wraps that Bundle in an Intent for
 * this activity. Parser reads a Bundle or an Intent's extras back, and into copies each key that
 * is present onto the activity's fields.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.task.ProjectDetail;

public class ProjectBoardSettingActivityBundler {
  public static final String TAG = "ProjectBoardSettingActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectBoardSettingActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectBoardSettingActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over a null bundle; every getter then returns its default and
    // into assigns nothing.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    /**
     * Builder.bundle and Parser read and write through these same constants, so a changed value
     * changes both sides together.
     */
    String PROJECT_ID = "project_id";

    String M_PROJECT_DETAIL = "m_project_detail";

    String M_STAGE_CONFIG = "m_stage_config";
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

    public boolean hasMProjectDetail() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_DETAIL);
    }

    public ProjectDetail mProjectDetail() {
      return isNull() ? null : bundle.<ProjectDetail>getParcelable(Keys.M_PROJECT_DETAIL);
    }

    public boolean hasMStageConfig() {
      return !isNull() && bundle.containsKey(Keys.M_STAGE_CONFIG);
    }

    public int mStageConfig() {
      // getInt returns 0 for a missing key, so a result of 0 cannot tell "passed as 0" from "not
      // passed"; hasMStageConfig makes that distinction.
      return isNull() ? 0 : bundle.getInt(Keys.M_STAGE_CONFIG);
    }

    /**
     * Only keys present in the bundle are copied, so a field that was not passed keeps its current
     * value. For example, a bundle holding only project_id sets projectId and leaves
     * mProjectDetail and mStageConfig untouched.
     */
    public void into(ProjectBoardSettingActivity target) {
      if (hasProjectId()) {
        target.projectId = projectId();
      }
      if (hasMProjectDetail()) {
        target.mProjectDetail = mProjectDetail();
      }
      if (hasMStageConfig()) {
        target.mStageConfig = mStageConfig();
      }
    }
  }

  public static class Builder {
    private String projectId;

    private ProjectDetail mProjectDetail;

    /**
     * Boxed, so a config that was never set stays null and is left out of the bundle, while an
     * explicit 0 is written.
     */
    private Integer mStageConfig;

    private Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder mProjectDetail(ProjectDetail mProjectDetail) {
      this.mProjectDetail = mProjectDetail;
      return this;
    }

    public Builder mStageConfig(int mStageConfig) {
      this.mStageConfig = mStageConfig;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null fields are skipped, so the Parser later sees no key for them at all rather than a
      // null value.
      if (projectId != null) {
        bundle.putString(Keys.PROJECT_ID, projectId);
      }
      if (mProjectDetail != null) {
        bundle.putParcelable(Keys.M_PROJECT_DETAIL, mProjectDetail);
      }
      if (mStageConfig != null) {
        bundle.putInt(Keys.M_STAGE_CONFIG, mStageConfig);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      // The intent names ProjectBoardSettingActivity explicitly and carries the bundle as its
      // extras.
      Intent intent = new Intent(context, ProjectBoardSettingActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
