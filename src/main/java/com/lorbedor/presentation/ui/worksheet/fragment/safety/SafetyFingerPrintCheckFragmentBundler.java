package com.lorbedor.presentation.ui.worksheet.fragment.safety;

import android.os.Bundle;

/**
 * Moves the launch values of SafetyFingerPrintCheckFragment into and out of a Bundle under the keys below.
 */
public class SafetyFingerPrintCheckFragmentBundler {
  public static final String TAG = "SafetyFingerPrintCheckFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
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
  public static Bundle saveState(SafetyFingerPrintCheckFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SafetyFingerPrintCheckFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(SafetyFingerPrintCheckFragment target) {
    }
  }

  public static class Builder {
    private Builder() {
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SafetyFingerPrintCheckFragment create() {
      SafetyFingerPrintCheckFragment fragment = new SafetyFingerPrintCheckFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
