/*
 * Moves SubordinateTaskActivity's project id and subordinate list through an Intent's extras.
 * Builder keeps the values, bundle() writes only the non-null ones under the Keys names, and
 * intent and start launch the activity. Parser reads the same keys back, and into() assigns only
 * fields whose key is present. An absent list therefore leaves mSubordniteTaskSettings null, and
 * the activity falls back to its empty screen.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.task.SubordniteTaskSetting;
import java.util.ArrayList;

public class SubordinateTaskActivityBundler {
  public static final String TAG = "SubordinateTaskActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(SubordinateTaskActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SubordinateTaskActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent or missing extras both give a parser over a null bundle, where every has check
    // is false.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_PROJECT_ID = "m_project_id";

    String M_SUBORDNITE_TASK_SETTINGS = "m_subordnite_task_settings";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMSubordniteTaskSettings() {
      return !isNull() && bundle.containsKey(Keys.M_SUBORDNITE_TASK_SETTINGS);
    }

    public ArrayList<SubordniteTaskSetting> mSubordniteTaskSettings() {
      // Parcelable list read with the same element type Builder put in.
      return isNull() ? null : bundle.<SubordniteTaskSetting>getParcelableArrayList(Keys.M_SUBORDNITE_TASK_SETTINGS);
    }

    /**
     * A missing key leaves the field untouched, so the required mProjectId can still be null after
     * injection.
     */
    public void into(SubordinateTaskActivity target) {
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMSubordniteTaskSettings()) {
        target.mSubordniteTaskSettings = mSubordniteTaskSettings();
      }
    }
  }

  public static class Builder {
    private String mProjectId;

    private ArrayList<SubordniteTaskSetting> mSubordniteTaskSettings;

    private Builder() {
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mSubordniteTaskSettings(ArrayList<SubordniteTaskSetting> mSubordniteTaskSettings) {
      this.mSubordniteTaskSettings = mSubordniteTaskSettings;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mSubordniteTaskSettings != null) {
        // An empty list is still written; only null is left out, and the activity treats both the
        // same.
        bundle.putParcelableArrayList(Keys.M_SUBORDNITE_TASK_SETTINGS, mSubordniteTaskSettings);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SubordinateTaskActivity.class);
      // putExtras copies the bundle's entries into the intent.
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
