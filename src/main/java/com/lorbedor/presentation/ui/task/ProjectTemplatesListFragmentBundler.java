/*
 * Packs the four optional string arguments of ProjectTemplatesListFragment into a Bundle and reads
 * them back. Builder collects the values and either returns the Bundle or creates the fragment
 * with it as arguments. Parser wraps any Bundle, even a null one, and its into method copies only
 * the keys that are present onto the fragment's fields. Keys holds the names shared by writer and
 * reader. saveState and restoreState carry no per-instance state.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectTemplatesListFragmentBundler {
  public static final String TAG = "ProjectTemplatesListFragmentBundler";

  
  /**
   * Does nothing, since no field of the fragment is saved as state.
   */
  public static void restoreState(ProjectTemplatesListFragment object, Bundle savedState) {
    
  }

  
  /**
   * Returns the given bundle unchanged, or a fresh empty one when it is null, so callers always
   * get a non-null Bundle.
   */
  public static Bundle saveState(ProjectTemplatesListFragment object, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }

    return outState;
  }

  public static Parser parse(Bundle savedState) {
    return new Parser(savedState);
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Builder.bundle and the Parser getters both use these names; renaming one side alone would make
   * the value disappear on read.
   */
  public interface Keys {
    String M_TEMPLATE_TYPE_NAME = "m_template_type_name";
    String M_TEMPLATE_ID = "m_template_id";
    String M_PROJECT_ID = "m_project_id";
    String M_APP_ID = "m_app_id";
  }

  public static class Builder {
    private String mTemplateTypeName;

    private String mTemplateId;

    private String mProjectId;

    private String mAppId;

    private Builder() {
    }

    public ProjectTemplatesListFragmentBundler.Builder mTemplateTypeName(String mTemplateTypeName) {
      this.mTemplateTypeName = mTemplateTypeName;
      return this;
    }

    public ProjectTemplatesListFragmentBundler.Builder mTemplateId(String mTemplateId) {
      this.mTemplateId = mTemplateId;
      return this;
    }

    public ProjectTemplatesListFragmentBundler.Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public ProjectTemplatesListFragmentBundler.Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    /**
     * Null values are skipped, so a key exists only when a non-null value was set. For example,
     * build().mTemplateId("7").bundle() holds just m_template_id.
     */
    public Bundle bundle() {
      Bundle bundle_ = new Bundle();
      if (mTemplateTypeName != null) {
        bundle_.putString(Keys.M_TEMPLATE_TYPE_NAME, mTemplateTypeName);
      }

      if (mTemplateId != null) {
        bundle_.putString(Keys.M_TEMPLATE_ID, mTemplateId);
      }

      if (mProjectId != null) {
        bundle_.putString(Keys.M_PROJECT_ID, mProjectId);
      }

      if (mAppId != null) {
        bundle_.putString(Keys.M_APP_ID, mAppId);
      }

      return bundle_;
    }

    public ProjectTemplatesListFragment create() {
      ProjectTemplatesListFragment fragment_ = new ProjectTemplatesListFragment();
      // Stores the bundle as the fragment's arguments, where a Parser can later read it.
      fragment_.setArguments(bundle());
      return fragment_;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle makes every has method return false and every getter return null instead of
     * throwing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMTemplateTypeName() {
      return !isNull() && bundle.containsKey(Keys.M_TEMPLATE_TYPE_NAME);
    }

    public String mTemplateTypeName() {
      if (isNull()) {
        return null;
      }

      return bundle.getString(Keys.M_TEMPLATE_TYPE_NAME);
    }

    public boolean hasMTemplateId() {
      return !isNull() && bundle.containsKey(Keys.M_TEMPLATE_ID);
    }

    public String mTemplateId() {
      if (isNull()) {
        return null;
      }

      return bundle.getString(Keys.M_TEMPLATE_ID);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }

      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }

      return bundle.getString(Keys.M_APP_ID);
    }

    /**
     * Only keys present in the bundle overwrite fields; a missing key keeps the field's current
     * value. For example, a bundle holding only m_app_id changes mAppId alone.
     */
    public void into(ProjectTemplatesListFragment object) {
      if (hasMTemplateTypeName()) {
        object.mTemplateTypeName = mTemplateTypeName();
      }

      if (hasMTemplateId()) {
        object.mTemplateId = mTemplateId();
      }

      if (hasMProjectId()) {
        object.mProjectId = mProjectId();
      }

      if (hasMAppId()) {
        object.mAppId = mAppId();
      }
    }
  }
}
