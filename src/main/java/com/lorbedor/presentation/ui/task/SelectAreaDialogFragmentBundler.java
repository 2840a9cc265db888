/*
 * Carries the five arguments of a SelectAreaDialogFragment through a Bundle. Builder collects the
 * values and writes only those that were set, using boxed fields so an unset int or boolean stays
 * absent instead of becoming 0 or false. create puts that bundle on a new fragment as its
 * arguments. Parser reads the bundle back, and into copies a value only when its key is present,
 * so absent keys leave the fragment's own field values untouched.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class SelectAreaDialogFragmentBundler {
  public static final String TAG = "SelectAreaDialogFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(SelectAreaDialogFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SelectAreaDialogFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Key names shared by Builder and Parser, so changing a key here changes both sides together.
   */
  public interface Keys {
    String M_SELECT_TYPE = "m_select_type";

    String M_ROW_ID = "m_row_id";

    String M_CLASS = "m_class";

    String M_MUST_LAST_LEVEL = "m_must_last_level";

    String HIDE_REMOVE = "hide_remove";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle, as with a fragment created without arguments, makes every has check false and
     * every getter return its default.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectType() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_TYPE);
    }

    public int mSelectType() {
      // Without the key, getInt also yields 0, so hasMSelectType is the only way to tell an
      // explicit 0 from an absent value.
      return isNull() ? 0 : bundle.getInt(Keys.M_SELECT_TYPE);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // The cast matches the putSerializable call in Builder.bundle.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMMustLastLevel() {
      return !isNull() && bundle.containsKey(Keys.M_MUST_LAST_LEVEL);
    }

    public boolean mMustLastLevel() {
      return isNull() ? false : bundle.getBoolean(Keys.M_MUST_LAST_LEVEL);
    }

    public boolean hasHideRemove() {
      return !isNull() && bundle.containsKey(Keys.HIDE_REMOVE);
    }

    public boolean hideRemove() {
      return isNull() ? false : bundle.getBoolean(Keys.HIDE_REMOVE);
    }

    /**
     * Example: a bundle that holds only m_row_id sets mRowId and leaves the other four fields as
     * they were.
     */
    public void into(SelectAreaDialogFragment target) {
      if (hasMSelectType()) {
        target.mSelectType = mSelectType();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMMustLastLevel()) {
        target.mMustLastLevel = mMustLastLevel();
      }
      if (hasHideRemove()) {
        target.hideRemove = hideRemove();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so that null means the value was never set.
     */
    private Integer mSelectType;

    private String mRowId;

    private Class mClass;

    private Boolean mMustLastLevel;

    private Boolean hideRemove;

    private Builder() {
    }

    public Builder mSelectType(int mSelectType) {
      this.mSelectType = mSelectType;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mMustLastLevel(boolean mMustLastLevel) {
      this.mMustLastLevel = mMustLastLevel;
      return this;
    }

    public Builder hideRemove(boolean hideRemove) {
      this.hideRemove = hideRemove;
      return this;
    }

    /**
     * Builds a new Bundle on each call, so two calls give two independent bundles.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSelectType != null) {
        bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
      }
      if (mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mMustLastLevel != null) {
        bundle.putBoolean(Keys.M_MUST_LAST_LEVEL, mMustLastLevel);
      }
      if (hideRemove != null) {
        bundle.putBoolean(Keys.HIDE_REMOVE, hideRemove);
      }
      return bundle;
    }

    /**
     * The values are set as fragment arguments, which Android keeps and gives back when it
     * recreates the fragment.
     */
    public SelectAreaDialogFragment create() {
      SelectAreaDialogFragment fragment = new SelectAreaDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
