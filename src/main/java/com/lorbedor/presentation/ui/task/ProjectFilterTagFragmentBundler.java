/*
 * Moves the optional isSelectColor argument of ProjectFilterTagFragment through a Bundle under
 * "is_select_color". Builder collects it, and create sets the bundle as the new fragment's
 * arguments; Parser reads it back, and into writes it onto the fragment. Saving instance state
 * adds nothing, and restoring does nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectFilterTagFragmentBundler {
  public static final String TAG = "ProjectFilterTagFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectFilterTagFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectFilterTagFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String IS_SELECT_COLOR = "is_select_color";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasIsSelectColor() {
      return !isNull() && bundle.containsKey(Keys.IS_SELECT_COLOR);
    }

    public boolean isSelectColor() {
      // False for a null bundle, and Bundle.getBoolean also gives false for a missing key, which
      // puts the page in tag mode.
      return isNull() ? false : bundle.getBoolean(Keys.IS_SELECT_COLOR);
    }

    public void into(ProjectFilterTagFragment target) {
      // Written only when the key is present, so without the argument the field keeps its default.
      if (hasIsSelectColor()) {
        target.isSelectColor = isSelectColor();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that an unset value leaves the key out of the bundle.
     */
    private Boolean isSelectColor;

    private Builder() {
    }

    public Builder isSelectColor(boolean isSelectColor) {
      this.isSelectColor = isSelectColor;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (isSelectColor != null) {
        bundle.putBoolean(Keys.IS_SELECT_COLOR, isSelectColor);
      }
      return bundle;
    }

    public ProjectFilterTagFragment create() {
      ProjectFilterTagFragment fragment = new ProjectFilterTagFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
