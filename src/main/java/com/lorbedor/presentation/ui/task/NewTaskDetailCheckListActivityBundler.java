/*
 * Starts the task check-list activity with two string extras and reads them back. Builder turns
 * the task id and class string into intent extras, adds flags, and can start the activity with an
 * options Bundle and custom transition animations. Parser reads the extras from an Intent or
 * Bundle, and into() copies only the keys that are present onto the activity's fields. saveState
 * and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NewTaskDetailCheckListActivityBundler {

  public static final String TAG = "NewTaskDetailCheckListActivityBundler";

  public interface Keys {

    String M_TASK_ID = "m_task_id";

    String M_CLASS = "m_class";

  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * A null intent gives a Parser over null. So does an intent with no extras, since getExtras then
   * returns null; either way every has-check is false.
   */
  public static Parser parse(Intent intent) {
      if (intent == null) {
        return new Parser(null);
      }
    return parse(intent.getExtras());
  }

  public static Parser parse(Bundle arg) {
    return new Parser(arg);
  }

  public static Bundle saveState(NewTaskDetailCheckListActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }

    return bundle;
  }

  public static void restoreState(NewTaskDetailCheckListActivity target, Bundle state) {
    if (state == null) {
      return;
    }

  }

  @SuppressWarnings("all")
  public static class Builder {

    private java.lang.String mTaskId;

    private java.lang.String mClass;

    /**
     * Flags are combined with OR, for example addFlag(A).addFlag(B) gives A|B. intent() then
     * applies the result with setFlags, which replaces any flags already on the intent.
     */
    private int flags;

    private Bundle options;

    /**
     * -1 means no animation was chosen; start compares against it before overriding the
     * transition.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Builder() {
    }

    public Builder mTaskId(java.lang.String value) {
      this.mTaskId = value;
      return this;
    }

    public Builder mClass(java.lang.String value) {
      this.mClass = value;
      return this;
    }

    public Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int value) {
      this.enterAnimRes = value;
      return this;
    }

    public Builder exitAnimRes(int value) {
      this.exitAnimRes = value;
      return this;
    }

    public Builder options(Bundle value) {
      this.options = value;
      return this;
    }

    public Bundle bundle() {
      Bundle args = new Bundle();
      if (mTaskId != null) {
        args.putString(Keys.M_TASK_ID, mTaskId);
      }
      if (mClass != null) {
        args.putString(Keys.M_CLASS, mClass);
      }
      return args;
    }

    /**
     * The intent always targets NewTaskDetailCheckListActivity and carries only the keys that were
     * set.
     */
    public Intent intent(Context context) {
       Intent intent = new Intent(context, NewTaskDetailCheckListActivity.class);
       intent.putExtras(bundle());
       intent.setFlags(flags);
       return intent;
    }

    /**
     * The options bundle is passed only when one was given. The transition is overridden only if
     * the context is an Activity and at least one animation resource was set.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(
              enterAnimRes, exitAnimRes
          );
        }
      }
    }
  }

  @SuppressWarnings("all")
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

    public java.lang.String mTaskId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_TASK_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public java.lang.String mClass() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CLASS);
    }

    /**
     * Fields whose key is missing keep their current values.
     */
    public void into(NewTaskDetailCheckListActivity target) {
      if (hasMTaskId()) {
        target.mTaskId = mTaskId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }

    }
  }
}
