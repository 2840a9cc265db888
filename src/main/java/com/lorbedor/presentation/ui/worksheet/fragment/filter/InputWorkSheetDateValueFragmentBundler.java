package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Moves the launch values of InputWorkSheetDateValueFragment into and out of a Bundle under the keys below.
 */
public class InputWorkSheetDateValueFragmentBundler {
  public static final String TAG = "InputWorkSheetDateValueFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_RULE_TYPE = "m_rule_type";
    String M_RANGE_TYPE = "m_range_type";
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
  public static Bundle saveState(InputWorkSheetDateValueFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(InputWorkSheetDateValueFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMRuleType() {
      return !isNull() && bundle.containsKey(Keys.M_RULE_TYPE);
    }

    public int mRuleType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_RULE_TYPE, defaultValue);
    }

    public boolean hasMRangeType() {
      return !isNull() && bundle.containsKey(Keys.M_RANGE_TYPE);
    }

    public int mRangeType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_RANGE_TYPE, defaultValue);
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
    public void into(InputWorkSheetDateValueFragment target) {
      if (hasMRuleType()) {
        target.mRuleType = mRuleType(target.mRuleType);
      }
      if (hasMRangeType()) {
        target.mRangeType = mRangeType(target.mRangeType);
      }
      if (hasMControl()) {
        target.mControl = mControl();
      }
    }
  }

  public static class Builder {
    private Integer mRuleType;

    private Integer mRangeType;

    private WorksheetTemplateControl mControl;

    private Builder() {
    }

    public Builder mRuleType(int mRuleType) {
      this.mRuleType = mRuleType;
      return this;
    }

    public Builder mRangeType(int mRangeType) {
      this.mRangeType = mRangeType;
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
      if (mRuleType != null) {
        bundle.putInt(Keys.M_RULE_TYPE, mRuleType);
      }
      if (mRangeType != null) {
        bundle.putInt(Keys.M_RANGE_TYPE, mRangeType);
      }
      if (mControl != null) {
        bundle.putParcelable(Keys.M_CONTROL, mControl);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public InputWorkSheetDateValueFragment create() {
      InputWorkSheetDateValueFragment fragment = new InputWorkSheetDateValueFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
