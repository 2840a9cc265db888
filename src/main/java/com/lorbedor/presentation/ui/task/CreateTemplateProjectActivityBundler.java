/*
 * Moves the launch arguments of CreateTemplateProjectActivity through Intent extras: a
 * ProjectTemplate stored as a Parcelable, plus two optional strings. Builder holds each value,
 * bundle() writes only the non-null ones under the names in Keys, and intent() or start() aim the
 * result at the activity. Parser reads the values back, and into assigns only the fields whose key
 * is present. A null Intent or Bundle makes every has-check false and every getter return null, so
 * into then changes nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.task.ProjectTemplate;

public class CreateTemplateProjectActivityBundler {
  public static final String TAG = "CreateTemplateProjectActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(CreateTemplateProjectActivity target, Bundle state) {
    // A null incoming bundle becomes an empty one, so the result is never null.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(CreateTemplateProjectActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_PROJECT_TEMPLATE = "m_project_template";

    String M_PROJECT_ID = "m_project_id";

    String M_APP_ID = "m_app_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMProjectTemplate() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_TEMPLATE);
    }

    public ProjectTemplate mProjectTemplate() {
      // The type argument only fixes the compile-time return type. If the key holds some other
      // Parcelable, this method fails with a ClassCastException.
      return isNull() ? null : bundle.<ProjectTemplate>getParcelable(Keys.M_PROJECT_TEMPLATE);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      return isNull() ? null : bundle.getString(Keys.M_APP_ID);
    }

    /**
     * Fields whose key is absent are left untouched, so an omitted optional argument keeps
     * whatever value the field already had, null on a fresh activity.
     */
    public void into(CreateTemplateProjectActivity target) {
      if (hasMProjectTemplate()) {
        target.mProjectTemplate = mProjectTemplate();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
    }
  }

  public static class Builder {
    private ProjectTemplate mProjectTemplate;

    private String mProjectId;

    private String mAppId;

    private Builder() {
    }

    public Builder mProjectTemplate(ProjectTemplate mProjectTemplate) {
      this.mProjectTemplate = mProjectTemplate;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A value is skipped when it is null, so no key is ever stored with a null value. On the
      // reading side a true has-check therefore means a value was given.
      if (mProjectTemplate != null) {
        bundle.putParcelable(Keys.M_PROJECT_TEMPLATE, mProjectTemplate);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, CreateTemplateProjectActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
