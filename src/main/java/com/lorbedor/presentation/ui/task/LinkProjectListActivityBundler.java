/*
 * Moves the launch arguments of LinkProjectListActivity through Intent extras: the caller's Class
 * as a Serializable, a task id, and an optional organisation id. Builder writes only the non-null
 * values under the names in Keys, and intent() or start() aim the result at the activity. Parser
 * reads them back, and into assigns only the fields whose key is present. A null Intent or Bundle
 * makes every has-check false and every getter return null.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LinkProjectListActivityBundler {
  public static final String TAG = "LinkProjectListActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(LinkProjectListActivity target, Bundle state) {
    // A null incoming bundle becomes an empty one, so a Bundle is always returned.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(LinkProjectListActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one with no extras, gives a Parser with no bundle, so into then changes
    // nothing.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_FROM_CLASS = "m_from_class";

    String M_TASK_ID = "m_task_id";

    String M_PROJECT_ID = "m_project_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFromClass() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
    }

    public Class<?> mFromClass() {
      // Class is Serializable, which is why it can be stored this way. The wildcard cast fails at
      // runtime if the key holds a different Serializable.
      return isNull() ? null : (Class<?>) bundle.getSerializable(Keys.M_FROM_CLASS);
    }

    public boolean hasMTaskId() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_ID);
    }

    public String mTaskId() {
      return isNull() ? null : bundle.getString(Keys.M_TASK_ID);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    /**
     * Absent keys leave the fields as they are. An omitted mProjectId therefore stays null, and
     * the activity turns that into the empty string when it loads.
     */
    public void into(LinkProjectListActivity target) {
      if (hasMFromClass()) {
        target.mFromClass = mFromClass();
      }
      if (hasMTaskId()) {
        target.mTaskId = mTaskId();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
    }
  }

  /**
   * Each setter returns this for chaining, and a repeated call to the same setter replaces the
   * earlier value.
   */
  public static class Builder {
    private Class<?> mFromClass;

    private String mTaskId;

    private String mProjectId;

    private Builder() {
    }

    public Builder mFromClass(Class<?> mFromClass) {
      this.mFromClass = mFromClass;
      return this;
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null value is left out entirely rather than stored, so a true has-check on the reading
      // side means the value was given.
      if (mFromClass != null) {
        bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
      }
      if (mTaskId != null) {
        bundle.putString(Keys.M_TASK_ID, mTaskId);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, LinkProjectListActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
