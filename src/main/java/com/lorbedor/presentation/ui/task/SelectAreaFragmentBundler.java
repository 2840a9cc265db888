/*
 * Writes the four arguments of a SelectAreaFragment into a Bundle and reads them back. Builder
 * keeps boxed values and puts only those that were set, and create attaches the result as the new
 * fragment's arguments. Parser checks each key before into copies its value, so a missing key
 * keeps the field's current value.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class SelectAreaFragmentBundler {
  public static final String TAG = "SelectAreaFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(SelectAreaFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SelectAreaFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Key names used by both Builder and Parser.
   */
  public interface Keys {
    String M_SELECT_TYPE = "m_select_type";

    String M_CURRENT_TYPE = "m_current_type";

    String M_CLASS = "m_class";

    String M_ROW_ID = "m_row_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * With a null bundle, every has check is false and every getter returns its default.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectType() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_TYPE);
    }

    public int mSelectType() {
      return isNull() ? 0 : bundle.getInt(Keys.M_SELECT_TYPE);
    }

    public boolean hasMCurrentType() {
      return !isNull() && bundle.containsKey(Keys.M_CURRENT_TYPE);
    }

    /**
     * Example: a bundle built with only mCurrentType(2) gives hasMSelectType false and mSelectType
     * 0, the same number an explicit 0 would give.
     */
    public int mCurrentType() {
      return isNull() ? 0 : bundle.getInt(Keys.M_CURRENT_TYPE);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      return isNull() ? null : bundle.getString(Keys.M_ROW_ID);
    }

    /**
     * Only present keys are copied, so missing optional values such as mClass keep whatever the
     * fragment already holds.
     */
    public void into(SelectAreaFragment target) {
      if (hasMSelectType()) {
        target.mSelectType = mSelectType();
      }
      if (hasMCurrentType()) {
        target.mCurrentType = mCurrentType();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
    }
  }

  public static class Builder {
    private Integer mSelectType;

    /**
     * Boxed: mCurrentType(0) is still written, while never calling the setter writes nothing.
     */
    private Integer mCurrentType;

    private Class mClass;

    private String mRowId;

    private Builder() {
    }

    public Builder mSelectType(int mSelectType) {
      this.mSelectType = mSelectType;
      return this;
    }

    public Builder mCurrentType(int mCurrentType) {
      this.mCurrentType = mCurrentType;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    /**
     * Each call builds a new Bundle from the values set so far.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSelectType != null) {
        bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
      }
      if (mCurrentType != null) {
        bundle.putInt(Keys.M_CURRENT_TYPE, mCurrentType);
      }
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      return bundle;
    }

    /**
     * The arguments are set at creation, so the fragment's fields can be read back from them when
     * it starts.
     */
    public SelectAreaFragment create() {
      SelectAreaFragment fragment = new SelectAreaFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
