/*
 * Packs the launch arguments of TaskCreateActivity into a bundle and unpacks them again. Builder
 * records the type, caller class, caller id, company id, project, stage and description; bundle()
 * writes each one that was set, and intent() or start() send that bundle to TaskCreateActivity.
 * Parser reads the extras back by the same Keys, and into() copies only the keys that are present
 * onto the activity's fields, so optional arguments that were never set keep their field defaults.
 * Each key uses matching put and get types: int, Serializable for the class, String, and
 * Parcelable for the project and stage.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;

public class TaskCreateActivityBundler {
  public static final String TAG = "TaskCreateActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskCreateActivity target, Bundle state) {
    // Creates an empty bundle for a null state, so the return value is not null.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskCreateActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null intent gives a parser over null: its has-checks are false and its getters return 0 or
   * null.
   */
  public static Parser parse(Intent intent) {
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_TYPE = "m_type";

    String M_CLASS = "m_class";

    String M_ID = "m_id";

    String M_COMPANY_ID = "m_company_id";

    String M_FOLDER = "m_folder";

    String M_STAGE = "m_stage";

    String M_DESCRIPTION = "m_description";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * Returns 0 for a null bundle, and also when the key is missing, which is Bundle.getInt's
     * default.
     */
    public int mType() {
      return isNull() ? 0 : bundle.getInt(Keys.M_TYPE);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Read with getSerializable to match putSerializable in bundle(); the cast is unchecked.
     */
    public Class mClass() {
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      return isNull() ? null : bundle.getString(Keys.M_ID);
    }

    public boolean hasMCompanyId() {
      return !isNull() && bundle.containsKey(Keys.M_COMPANY_ID);
    }

    public String mCompanyId() {
      return isNull() ? null : bundle.getString(Keys.M_COMPANY_ID);
    }

    public boolean hasMFolder() {
      return !isNull() && bundle.containsKey(Keys.M_FOLDER);
    }

    /**
     * Read as a Parcelable to match putParcelable in bundle(); mStage() works the same way.
     */
    public ProjectDetail mFolder() {
      return isNull() ? null : bundle.<ProjectDetail>getParcelable(Keys.M_FOLDER);
    }

    public boolean hasMStage() {
      return !isNull() && bundle.containsKey(Keys.M_STAGE);
    }

    public ProjectBoard mStage() {
      return isNull() ? null : bundle.<ProjectBoard>getParcelable(Keys.M_STAGE);
    }

    public boolean hasMDescription() {
      return !isNull() && bundle.containsKey(Keys.M_DESCRIPTION);
    }

    public String mDescription() {
      return isNull() ? null : bundle.getString(Keys.M_DESCRIPTION);
    }

    /**
     * Each field is set only when its key exists, so a missing type leaves the activity's int
     * field at its default of 0.
     */
    public void into(TaskCreateActivity target) {
      if (hasMType()) {
        target.mType = mType();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMCompanyId()) {
        target.mCompanyId = mCompanyId();
      }
      if (hasMFolder()) {
        target.mFolder = mFolder();
      }
      if (hasMStage()) {
        target.mStage = mStage();
      }
      if (hasMDescription()) {
        target.mDescription = mDescription();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that an unset type can be told apart from 0 and left out of the bundle.
     */
    private Integer mType;

    private Class mClass;

    private String mId;

    private String mCompanyId;

    private ProjectDetail mFolder;

    private ProjectBoard mStage;

    private String mDescription;

    private Builder() {
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mCompanyId(String mCompanyId) {
      this.mCompanyId = mCompanyId;
      return this;
    }

    public Builder mFolder(ProjectDetail mFolder) {
      this.mFolder = mFolder;
      return this;
    }

    public Builder mStage(ProjectBoard mStage) {
      this.mStage = mStage;
      return this;
    }

    public Builder mDescription(String mDescription) {
      this.mDescription = mDescription;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Writes the type only when it was set. Example: build().mClass(X).bundle() holds m_class
      // but no m_type, and parsing it gives type 0.
      if (mType != null) {
        bundle.putInt(Keys.M_TYPE, mType);
      }
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (mCompanyId != null) {
        bundle.putString(Keys.M_COMPANY_ID, mCompanyId);
      }
      if (mFolder != null) {
        bundle.putParcelable(Keys.M_FOLDER, mFolder);
      }
      if (mStage != null) {
        bundle.putParcelable(Keys.M_STAGE, mStage);
      }
      if (mDescription != null) {
        bundle.putString(Keys.M_DESCRIPTION, mDescription);
      }
      return bundle;
    }

    /**
     * An explicit intent for TaskCreateActivity that carries the built extras.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, TaskCreateActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * Launches without a request code. The created task comes back through the EventTaskCreated
     * the activity posts, not as an activity result.
     */
    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
