/*
 * Writes and reads the two optional arguments of NewProjectFilterFragment, a boolean and a folder
 * id, under the keys in Keys. Builder keeps each value as an object so an unset one stays out of
 * the bundle, and create attaches that bundle as the fragment's arguments. Parser reads them back,
 * and into copies each field only when its key exists, leaving the fragment's own defaults
 * otherwise.
 */
package com.lorbedor.presentation.ui.task.widget;

import android.os.Bundle;

public class NewProjectFilterFragmentBundler {
  public static final String TAG = "NewProjectFilterFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(NewProjectFilterFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(NewProjectFilterFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String IS_FROM_PROJECT_LIST = "is_from_project_list";

    String M_FOLDER_ID = "m_folder_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasIsFromProjectList() {
      return !isNull() && bundle.containsKey(Keys.IS_FROM_PROJECT_LIST);
    }

    public boolean isFromProjectList() {
      // A missing key and a missing bundle both read as false, so hasIsFromProjectList is the only
      // way to tell an explicit false from no value.
      return isNull() ? false : bundle.getBoolean(Keys.IS_FROM_PROJECT_LIST);
    }

    public boolean hasMFolderId() {
      return !isNull() && bundle.containsKey(Keys.M_FOLDER_ID);
    }

    public String mFolderId() {
      // Null when there is no bundle or no such key.
      return isNull() ? null : bundle.getString(Keys.M_FOLDER_ID);
    }

    public void into(NewProjectFilterFragment target) {
      if (hasIsFromProjectList()) {
        target.isFromProjectList = isFromProjectList();
      }
      if (hasMFolderId()) {
        target.mFolderId = mFolderId();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that never calling isFromProjectList leaves it null and bundle() writes no key; a
     * primitive would always write false.
     */
    private Boolean isFromProjectList;

    private String mFolderId;

    private Builder() {
    }

    public Builder isFromProjectList(boolean isFromProjectList) {
      this.isFromProjectList = isFromProjectList;
      return this;
    }

    public Builder mFolderId(String mFolderId) {
      this.mFolderId = mFolderId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (isFromProjectList != null) {
        bundle.putBoolean(Keys.IS_FROM_PROJECT_LIST, isFromProjectList);
      }
      if (mFolderId != null) {
        bundle.putString(Keys.M_FOLDER_ID, mFolderId);
      }
      return bundle;
    }

    public NewProjectFilterFragment create() {
      NewProjectFilterFragment fragment = new NewProjectFilterFragment();
      // The arguments are set before the fragment is attached, as setArguments requires.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
