/*
 * Carries the selected tag list into and out of a TaskFilterTagFragment through its arguments
 * Bundle. Builder collects the list, writes it under Keys.M_SELECTED_TAG_LIST and attaches the
 * bundle to a new fragment. Parser reads the same key back, and into copies the value onto the
 * fragment's mSelectedTagList field. Both sides must use the key from Keys for the value to
 * round-trip.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import java.util.ArrayList;

public class TaskFilterTagFragmentBundler {
  public static final String TAG = "TaskFilterTagFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskFilterTagFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskFilterTagFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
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

    public boolean hasMSelectedTagList() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_TAG_LIST);
    }

    public ArrayList<TaskTagVM> mSelectedTagList() {
      return isNull() ? null : bundle.<TaskTagVM>getParcelableArrayList(Keys.M_SELECTED_TAG_LIST);
    }

    public void into(TaskFilterTagFragment target) {
      // Assigns only when the key is present, so a bundle without it leaves the field's current
      // value alone.
      if (hasMSelectedTagList()) {
        target.mSelectedTagList = mSelectedTagList();
      }
    }
  }

  public static class Builder {
    private ArrayList<TaskTagVM> mSelectedTagList;

    private Builder() {
    }

    public Builder mSelectedTagList(ArrayList<TaskTagVM> mSelectedTagList) {
      this.mSelectedTagList = mSelectedTagList;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null list is not written, so Parser.hasMSelectedTagList later reports false rather than
      // finding a stored null.
      if (mSelectedTagList != null) {
        bundle.putParcelableArrayList(Keys.M_SELECTED_TAG_LIST, mSelectedTagList);
      }
      return bundle;
    }

    public TaskFilterTagFragment create() {
      TaskFilterTagFragment fragment = new TaskFilterTagFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
