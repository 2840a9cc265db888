/*
 * Carries the two launch arguments of AddTaskTagActivity, a task id and a list of selected tags,
 * through an Intent's extras. Builder collects the values and writes only the non-null ones into a
 * new Bundle, and intent and start wrap that bundle for the activity. On the receiving side, parse
 * wraps the extras in a Parser, and its into copies each value that is present onto the activity's
 * fields. Keys holds the extra names that both sides share, so Parser finds a value that Builder
 * wrote only while both use the same constant.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import java.util.ArrayList;

public class AddTaskTagActivityBundler {
  public static final String TAG = "AddTaskTagActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(AddTaskTagActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(AddTaskTagActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null Intent gives a Parser over a null bundle, whose getters return null and whose into
    // leaves the target untouched.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_TASK_ID = "m_task_id";

    String M_SELECTED_TAG_LIST = "m_selected_tag_list";
  }

  public static class Parser {
    private final Bundle bundle;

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

    public boolean hasMSelectedTagList() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_TAG_LIST);
    }

    public ArrayList<TaskTagVM> mSelectedTagList() {
      return isNull() ? null : bundle.<TaskTagVM>getParcelableArrayList(Keys.M_SELECTED_TAG_LIST);
    }

    public void into(AddTaskTagActivity target) {
      // A field is assigned only when its key is present, so an argument left out of the launch
      // keeps the field's own initial value instead of being set to null.
      if (hasMTaskId()) {
        target.mTaskId = mTaskId();
      }
      if (hasMSelectedTagList()) {
        target.mSelectedTagList = mSelectedTagList();
      }
    }
  }

  public static class Builder {
    private String mTaskId;

    private ArrayList<TaskTagVM> mSelectedTagList;

    private Builder() {
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Builder mSelectedTagList(ArrayList<TaskTagVM> mSelectedTagList) {
      this.mSelectedTagList = mSelectedTagList;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null values are skipped rather than stored, so on the receiving side hasMTaskId is false
      // both for a value never set and for one set to null.
      if (mTaskId != null) {
        bundle.putString(Keys.M_TASK_ID, mTaskId);
      }
      if (mSelectedTagList != null) {
        bundle.putParcelableArrayList(Keys.M_SELECTED_TAG_LIST, mSelectedTagList);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, AddTaskTagActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
