/*
 * Carries the single int argument of SelectWorkFlowDurationTimeFragment through a Bundle. Builder
 * writes it only if it was set, create() sets the Bundle as a new fragment's arguments, and
 * Parser.into() copies it back onto the fragment field when the key is present. saveState and
 * restoreState store and read nothing.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Auto generated Fragment Bundler.
 */
public class SelectWorkFlowDurationTimeFragmentBundler {

  public static final String TAG = "SelectWorkFlowDurationTimeFragmentBundler";

  public interface Keys {
    String M_SELECTED_DURATION_TYPE = "m_selected_duration_type";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle b) {
    return new Parser(b);
  }

  public static Bundle saveState(SelectWorkFlowDurationTimeFragment target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }

    return state;
  }

  public static void restoreState(SelectWorkFlowDurationTimeFragment target, Bundle state) {
    if(state == null) {
      return;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectedDurationType() {
      return isNull() ? false : bundle.containsKey(Keys.M_SELECTED_DURATION_TYPE);
    }

    public int mSelectedDurationType(int defValue) {
      // Returns defValue when the Bundle is null or lacks the key, e.g. mSelectedDurationType(0)
      // on an empty Bundle yields 0.
      return isNull() ? defValue : bundle.getInt(Keys.M_SELECTED_DURATION_TYPE, defValue);
    }

    public void into(SelectWorkFlowDurationTimeFragment target) {
      // Guarded by the key check, so an absent key leaves the fragment's initial value untouched.
      if(hasMSelectedDurationType()) {
        target.mSelectedDurationType = mSelectedDurationType(target.mSelectedDurationType);
      }
    }
  }

  public static class Builder {
    /**
     * Integer rather than int so an unset value is null and bundle() omits the key instead of
     * storing 0.
     */
    private Integer mSelectedDurationType;

    private Builder() {
    }

    public Builder mSelectedDurationType(int mSelectedDurationType) {
      this.mSelectedDurationType = mSelectedDurationType;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if(mSelectedDurationType != null) {
        bundle.putInt(Keys.M_SELECTED_DURATION_TYPE, mSelectedDurationType);
      }
      return bundle;
    }

    @NonNull
    public SelectWorkFlowDurationTimeFragment create() {
      SelectWorkFlowDurationTimeFragment fragment = new SelectWorkFlowDurationTimeFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
