/*
 * Builds and reads the unconfirmed-invitations fragment's arguments, though no keys exist.
 * create() attaches an empty Bundle as the new fragment's arguments, and the Parser from parse()
 * reads nothing into it. saveState and restoreState pass state through and leave the fragment
 * alone.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

/**
 * Arguments of ScheduleUnconfirmedFragment (none).
 */
public class ScheduleUnconfirmedFragmentBundler {

  public static final String TAG = "ScheduleUnconfirmedFragmentBundler";

  public interface Keys {
  }

  /**
   * Returns the caller's state untouched, or a new empty Bundle if it was null, so the result is
   * never null.
   */
  public static Bundle saveState(ScheduleUnconfirmedFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleUnconfirmedFragment target, Bundle state) {
  }

  public static class Builder {

    private Builder() {
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    public ScheduleUnconfirmedFragment create() {
      // Each fragment made here gets its own new empty bundle as arguments.
      ScheduleUnconfirmedFragment fragment = new ScheduleUnconfirmedFragment();
      fragment.setArguments(bundle());
      return fragment;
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

    public void into(ScheduleUnconfirmedFragment target) {
    }
  }

  public static ScheduleUnconfirmedFragmentBundler.Builder build() {
    return new ScheduleUnconfirmedFragmentBundler.Builder();
  }

  public static ScheduleUnconfirmedFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleUnconfirmedFragmentBundler.Parser(bundle);
  }

}
