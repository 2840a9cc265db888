/*
 * Carries the single projectId argument of ProjectDetailActivity into and out of an Intent.
 * Builder writes it into a Bundle and can start the activity; Parser reads it back and copies it
 * into the activity's field. Both sides meet only through the one key in Keys, so that key must
 * stay the same for both.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ProjectDetailActivityBundler {
  public static final String TAG = "ProjectDetailActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectDetailActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing to restore, matching saveState, which adds nothing.
   */
  public static void restoreState(ProjectDetailActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one whose getExtras() returns null, gives a Parser whose isNull() is true,
    // so every getter then answers null or false.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String PROJECT_ID = "project_id";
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

    /**
     * Copies only when the key exists, so an intent without it leaves the activity's projectId as
     * it was rather than setting it to null.
     */
    public void into(ProjectDetailActivity target) {
      if (hasProjectId()) {
        target.projectId = projectId();
      }
    }
  }

  public static class Builder {
    private String projectId;

    private Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id adds no key at all, so the parser later reports hasProjectId() as false rather
      // than finding an explicit null.
      if (projectId != null) {
        bundle.putString(Keys.PROJECT_ID, projectId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ProjectDetailActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
