/*
 * Packs the color-filter fragment's selected color into its arguments and reads it back. saveState
 * and restoreState store nothing. Builder holds the color as an Integer, so an unset color leaves
 * the key out of the Bundle and Parser.into then keeps the target's current value.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectFilterColorFragmentBundler {
  public static final String TAG = "ProjectFilterColorFragmentBundler";

  public static Bundle saveState(ProjectFilterColorFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectFilterColorFragment target, Bundle state) {
    if (state == null) {
      return;
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle arguments) {
    return new Parser(arguments);
  }

  public interface Keys {
    String M_COLOR = "m_color";
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMColor() {
      return !isNull() && bundle.containsKey(Keys.M_COLOR);
    }

    /**
     * Missing arguments or a missing key yield defaultValue. into passes the target's current
     * mColor, so a field that is not in the arguments stays unchanged.
     */
    public int mColor(int defaultValue) {
      return isNull() ? defaultValue : bundle.getInt(Keys.M_COLOR, defaultValue);
    }

    public void into(ProjectFilterColorFragment target) {
      if (hasMColor()) {
        target.mColor = mColor(target.mColor);
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that null can mean "not set"; a plain int could not tell an unset value from 0.
     */
    private Integer mColor;

    private Builder() {
    }

    public Builder mColor(int mColor) {
      this.mColor = mColor;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mColor != null) {
        bundle.putInt(Keys.M_COLOR, mColor);
      }
      return bundle;
    }

    public ProjectFilterColorFragment create() {
      ProjectFilterColorFragment fragment = new ProjectFilterColorFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
