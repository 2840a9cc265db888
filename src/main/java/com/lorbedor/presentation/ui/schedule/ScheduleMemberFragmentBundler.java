/*
 * Packs the event into a fragment's arguments and reads it back.
 * build().mScheduleDetailVM(vm).create() makes a ScheduleMemberFragment carrying those arguments.
 * parse(bundle).into(fragment) copies the event into its field when the key is present.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * Arguments of ScheduleMemberFragment: the event whose members are shown.
 */
public class ScheduleMemberFragmentBundler {

  public static final String TAG = "ScheduleMemberFragmentBundler";

  public interface Keys {
    /**
     * This is the same string as the activity bundler's key, but each is read only from its own
     * Bundle.
     */
    String M_SCHEDULE_DETAIL_VM = "m_schedule_detail_vm";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleMemberFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleMemberFragment target, Bundle state) {
  }

  public static class Builder {

    private ScheduleDetailVM mScheduleDetailVM;

    private Builder() {
    }

    public Builder mScheduleDetailVM(ScheduleDetailVM mScheduleDetailVM) {
      this.mScheduleDetailVM = mScheduleDetailVM;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null event is omitted, so hasMScheduleDetailVM is false when the arguments are parsed.
      if (this.mScheduleDetailVM != null) {
        bundle.putParcelable(Keys.M_SCHEDULE_DETAIL_VM, this.mScheduleDetailVM);
      }
      return bundle;
    }

    public ScheduleMemberFragment create() {
      ScheduleMemberFragment fragment = new ScheduleMemberFragment();
      // Set as the fragment's arguments, which the framework keeps when it recreates the fragment.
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

    public boolean hasMScheduleDetailVM() {
      return !isNull() && bundle.containsKey(Keys.M_SCHEDULE_DETAIL_VM);
    }

    public ScheduleDetailVM mScheduleDetailVM() {
      if (isNull()) {
        return null;
      }
      // Null for a missing key; the check above covers a missing Bundle.
      return (ScheduleDetailVM) bundle.getParcelable(Keys.M_SCHEDULE_DETAIL_VM);
    }

    public void into(ScheduleMemberFragment target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMScheduleDetailVM()) {
        // The field is overwritten only when the key exists.
        target.mScheduleDetailVM = mScheduleDetailVM();
      }
    }
  }

  public static ScheduleMemberFragmentBundler.Builder build() {
    return new ScheduleMemberFragmentBundler.Builder();
  }

  public static ScheduleMemberFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleMemberFragmentBundler.Parser(bundle);
  }

}
