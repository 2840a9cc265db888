/*
 * Builds launch intents for TaskControlInputActivity and reads their extras back. Builder holds
 * the control, the task id, the caller class and an optional control id; bundle() writes each
 * non-null one under its Keys name, and intent() or start() wrap that bundle in an explicit intent
 * for the activity. On the receiving side, parse() wraps the extras and Parser.into() copies each
 * present key onto the activity's fields. The control travels as a Parcelable and the class as a
 * Serializable, so each put and get pair must use the same type.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.task.TaskCustomControl;

public class TaskControlInputActivityBundler {
  public static final String TAG = "TaskControlInputActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskControlInputActivity target, Bundle state) {
    // A null state gets a fresh empty bundle, so the return value is not null.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskControlInputActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a parser over a null bundle: its has-checks return false and its getters
    // return null.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_CONTROL = "m_control";

    String M_TASK_ID = "m_task_id";

    String M_CLASS = "m_class";

    String M_CONTROL_ID = "m_control_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMControl() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL);
    }

    public TaskCustomControl mControl() {
      // Read as a Parcelable, matching putParcelable in Builder.bundle().
      return isNull() ? null : bundle.<TaskCustomControl>getParcelable(Keys.M_CONTROL);
    }

    public boolean hasMTaskId() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_ID);
    }

    public String mTaskId() {
      return isNull() ? null : bundle.getString(Keys.M_TASK_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // The class is stored with putSerializable, so it is read back with getSerializable and
      // cast.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMControlId() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_ID);
    }

    public String mControlId() {
      return isNull() ? null : bundle.getString(Keys.M_CONTROL_ID);
    }

    /**
     * Fields whose keys are absent keep their current values. For example, the optional mControlId
     * stays null when the builder never set it.
     */
    public void into(TaskControlInputActivity target) {
      if (hasMControl()) {
        target.mControl = mControl();
      }
      if (hasMTaskId()) {
        target.mTaskId = mTaskId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMControlId()) {
        target.mControlId = mControlId();
      }
    }
  }

  public static class Builder {
    private TaskCustomControl mControl;

    private String mTaskId;

    private Class mClass;

    private String mControlId;

    private Builder() {
    }

    public Builder mControl(TaskCustomControl mControl) {
      this.mControl = mControl;
      return this;
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    /**
     * Only non-null values become keys, so an unset optional argument is simply absent from the
     * extras.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mControl != null) {
        bundle.putParcelable(Keys.M_CONTROL, mControl);
      }
      if (mTaskId != null) {
        bundle.putString(Keys.M_TASK_ID, mTaskId);
      }
      if (mClass != null) {
        // Class is Serializable, which is why it can go into the bundle directly.
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mControlId != null) {
        bundle.putString(Keys.M_CONTROL_ID, mControlId);
      }
      return bundle;
    }

    /**
     * An explicit intent that targets TaskControlInputActivity by class and carries the built
     * extras.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, TaskControlInputActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * A plain startActivity with no request code. The edited text comes back through the event the
     * activity posts, not as an activity result.
     */
    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
