/*
 * Passes one ProjectDetail to ProjectOpennessActivity. Builder puts it as a Parcelable under
 * project_detail and wraps it in an Intent; Parser reads it back, and into() sets the activity's
 * projectDetail field.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.task.ProjectDetail;

public class ProjectOpennessActivityBundler {
  public static final String TAG = "ProjectOpennessActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectOpennessActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectOpennessActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null Intent yields a parser over no bundle, whose checks report nothing present.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String PROJECT_DETAIL = "project_detail";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasProjectDetail() {
      return !isNull() && bundle.containsKey(Keys.PROJECT_DETAIL);
    }

    public ProjectDetail projectDetail() {
      // Reads null both when there is no bundle and when the key is missing.
      return isNull() ? null : bundle.<ProjectDetail>getParcelable(Keys.PROJECT_DETAIL);
    }

    public void into(ProjectOpennessActivity target) {
      // Without the key, the activity's field is left as it was.
      if (hasProjectDetail()) {
        target.projectDetail = projectDetail();
      }
    }
  }

  public static class Builder {
    private ProjectDetail projectDetail;

    private Builder() {
    }

    public Builder projectDetail(ProjectDetail projectDetail) {
      this.projectDetail = projectDetail;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null detail is left out of the bundle entirely rather than stored as null.
      if (projectDetail != null) {
        bundle.putParcelable(Keys.PROJECT_DETAIL, projectDetail);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ProjectOpennessActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
