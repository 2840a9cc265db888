/*
 * Builds the Intent that opens the task detail screen with a task-id extra, and parses that id
 * from the extras back into the activity's mTaskId. Callers can chain
 * build().mTaskId(id).start(context), or use intent(context) to adjust the Intent first. A
 * receiver can call parse(getIntent()).into(this) to fill its field. The saved-state methods store
 * nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TaskDetailActivityBundler {
  public static final String TAG = "TaskDetailActivityBundler";

  public static Bundle saveState(TaskDetailActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskDetailActivity target, Bundle state) {
    if (state == null) {
      return;
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle extras) {
    return new Parser(extras);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over no Bundle, as do null extras. In both cases hasMTaskId
    // returns false and mTaskId returns null instead of throwing.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_TASK_ID = "m_task_id";
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMTaskId() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_ID);
    }

    public String mTaskId() {
      return isNull() ? null : bundle.getString(Keys.M_TASK_ID);
    }

    public void into(TaskDetailActivity target) {
      if (hasMTaskId()) {
        target.mTaskId = mTaskId();
      }
    }
  }

  public static class Builder {
    private String mTaskId;

    private Builder() {
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id leaves the key out of the Bundle, so hasMTaskId reports false on the receiving
      // side.
      if (mTaskId != null) {
        bundle.putString(Keys.M_TASK_ID, mTaskId);
      }
      return bundle;
    }

    /**
     * The extras come from a freshly built Bundle on every call, so later Builder changes do not
     * affect an Intent that has already been returned.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, TaskDetailActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
