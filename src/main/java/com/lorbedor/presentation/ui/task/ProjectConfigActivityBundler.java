/*
 * Carries the launch arguments of ProjectConfigActivity: a folder id string and an int stage
 * config. Builder writes only the values that were set into a Bundle and wraps it in an Intent for
 * this activity. Parser reads a Bundle or an Intent's extras back, and into copies each key that
 * is present onto the activity's fields.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ProjectConfigActivityBundler {
  public static final String TAG = "ProjectConfigActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectConfigActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectConfigActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over a null bundle, so isNull() is true and into assigns
    // nothing.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_FOLDER_ID = "m_folder_id";

    /**
     * This is the same key string as ProjectBoardSettingActivityBundler uses for its stage config.
     */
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

    public boolean hasMFolderId() {
      return !isNull() && bundle.containsKey(Keys.M_FOLDER_ID);
    }

    public String mFolderId() {
      return isNull() ? null : bundle.getString(Keys.M_FOLDER_ID);
    }

    public boolean hasMStageConfig() {
      return !isNull() && bundle.containsKey(Keys.M_STAGE_CONFIG);
    }

    public int mStageConfig() {
      // A missing key also yields 0, so hasMStageConfig is the only way to tell an explicit 0 from
      // an absent value.
      return isNull() ? 0 : bundle.getInt(Keys.M_STAGE_CONFIG);
    }

    /**
     * Fields whose keys are absent keep their current values; a bundle without m_stage_config
     * leaves the activity's int at its default of 0.
     */
    public void into(ProjectConfigActivity target) {
      if (hasMFolderId()) {
        target.mFolderId = mFolderId();
      }
      if (hasMStageConfig()) {
        target.mStageConfig = mStageConfig();
      }
    }
  }

  public static class Builder {
    private String mFolderId;

    /**
     * Boxed so that an unset value (null) is left out of the bundle, while an explicit 0 is still
     * written.
     */
    private Integer mStageConfig;

    private Builder() {
    }

    public Builder mFolderId(String mFolderId) {
      this.mFolderId = mFolderId;
      return this;
    }

    public Builder mStageConfig(int mStageConfig) {
      this.mStageConfig = mStageConfig;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null folder id is not written, so the activity's required mFolderId would then not be
      // assigned by into.
      if (mFolderId != null) {
        bundle.putString(Keys.M_FOLDER_ID, mFolderId);
      }
      if (mStageConfig != null) {
        bundle.putInt(Keys.M_STAGE_CONFIG, mStageConfig);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ProjectConfigActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
