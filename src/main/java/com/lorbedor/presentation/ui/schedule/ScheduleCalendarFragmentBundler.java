/*
 * Builds and reads the calendar fragment's arguments, though there are no keys to carry. build()
 * gives a Builder whose create() makes the fragment and attaches an empty Bundle as its arguments.
 * parse() wraps any bundle in a Parser whose into() copies nothing.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

/**
 * Arguments of ScheduleCalendarFragment (the month calendar; none).
 */
public class ScheduleCalendarFragmentBundler {

  public static final String TAG = "ScheduleCalendarFragmentBundler";

  public interface Keys {
  }

  /**
   * Hands back the given state unchanged, or a new empty Bundle when it is null, so a caller
   * always gets a bundle to write into.
   */
  public static Bundle saveState(ScheduleCalendarFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleCalendarFragment target, Bundle state) {
  }

  public static class Builder {

    private Builder() {
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    public ScheduleCalendarFragment create() {
      // The fragment is given the empty bundle as its arguments, not null.
      ScheduleCalendarFragment fragment = new ScheduleCalendarFragment();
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

    public void into(ScheduleCalendarFragment target) {
    }
  }

  public static ScheduleCalendarFragmentBundler.Builder build() {
    return new ScheduleCalendarFragmentBundler.Builder();
  }

  public static ScheduleCalendarFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleCalendarFragmentBundler.Parser(bundle);
  }

}
