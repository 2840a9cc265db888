package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Moves the launch values of SelectWorkSheetFilerDateRangeTypeFragment into and out of a Bundle under the keys below.
 */
public class SelectWorkSheetFilerDateRangeTypeFragmentBundler {
  public static final String TAG = "SelectWorkSheetFilerDateRangeTypeFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_SELECT_TYPE = "m_select_type";
    String M_CONTROL = "m_control";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(SelectWorkSheetFilerDateRangeTypeFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SelectWorkSheetFilerDateRangeTypeFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectType() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_TYPE);
    }

    public int mSelectType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_SELECT_TYPE, defaultValue);
    }

    public boolean hasMControl() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL);
    }

    public WorksheetTemplateControl mControl() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_CONTROL);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(SelectWorkSheetFilerDateRangeTypeFragment target) {
      if (hasMSelectType()) {
        target.mSelectType = mSelectType(target.mSelectType);
      }
      if (hasMControl()) {
        target.mControl = mControl();
      }
    }
  }

  public static class Builder {
    private Integer mSelectType;

    private WorksheetTemplateControl mControl;

    private Builder() {
    }

    public Builder mSelectType(int mSelectType) {
      this.mSelectType = mSelectType;
      return this;
    }

    public Builder mControl(WorksheetTemplateControl mControl) {
      this.mControl = mControl;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSelectType != null) {
        bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
      }
      if (mControl != null) {
        bundle.putParcelable(Keys.M_CONTROL, mControl);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SelectWorkSheetFilerDateRangeTypeFragment create() {
      SelectWorkSheetFilerDateRangeTypeFragment fragment = new SelectWorkSheetFilerDateRangeTypeFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
