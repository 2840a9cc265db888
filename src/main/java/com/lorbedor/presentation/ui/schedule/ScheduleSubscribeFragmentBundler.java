/*
 * Builds and reads the subscribe fragment's arguments, of which there are none. Builder.create()
 * makes the fragment with an empty Bundle as its arguments, and parse() wraps a bundle in a Parser
 * that copies nothing back. saveState and restoreState keep the same contract without touching the
 * fragment.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

/**
 * Arguments of ScheduleSubscribeFragment (none).
 */
public class ScheduleSubscribeFragmentBundler {

  public static final String TAG = "ScheduleSubscribeFragmentBundler";

  public interface Keys {
  }

  /**
   * When the given state is null a fresh empty Bundle is returned, so callers never get null back.
   */
  public static Bundle saveState(ScheduleSubscribeFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleSubscribeFragment target, Bundle state) {
  }

  public static class Builder {

    private Builder() {
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    public ScheduleSubscribeFragment create() {
      ScheduleSubscribeFragment fragment = new ScheduleSubscribeFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * True only when parse() was given a null bundle. into() does nothing either way.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public void into(ScheduleSubscribeFragment target) {
    }
  }

  public static ScheduleSubscribeFragmentBundler.Builder build() {
    return new ScheduleSubscribeFragmentBundler.Builder();
  }

  public static ScheduleSubscribeFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleSubscribeFragmentBundler.Parser(bundle);
  }

}
