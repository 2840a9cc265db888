/*
 * Carries the arguments of ScheduleCommentFilesFragment. build() returns a Builder whose setters
 * collect the event id, the occurrence time and the detail view model, and create() makes the
 * fragment with those values as its arguments. parse() wraps a received Bundle in a Parser, and
 * into() copies each present value into the fragment field of the same name. The Keys constants
 * tie the writing side to the reading side, so renaming a key on only one side would leave its
 * field unset.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * Arguments of ScheduleCommentFilesFragment: the event, its occurrence and its view model.
 */
public class ScheduleCommentFilesFragmentBundler {

  public static final String TAG = "ScheduleCommentFilesFragmentBundler";

  public interface Keys {
    /**
     * These key strings are shared by Builder.bundle() and the Parser, so each value is written
     * and read under the same constant.
     */
    String M_SCHEDULE_ID = "m_schedule_id";
    String M_RECUR_TIME = "m_recur_time";
    String M_SCHEDULE_DETAIL_VM = "m_schedule_detail_vm";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleCommentFilesFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleCommentFilesFragment target, Bundle state) {
  }

  public static class Builder {

    private String mScheduleId;

    private String mRecurTime;

    private ScheduleDetailVM mScheduleDetailVM;

    private Builder() {
    }

    public Builder mScheduleId(String mScheduleId) {
      this.mScheduleId = mScheduleId;
      return this;
    }

    public Builder mRecurTime(String mRecurTime) {
      this.mRecurTime = mRecurTime;
      return this;
    }

    public Builder mScheduleDetailVM(ScheduleDetailVM mScheduleDetailVM) {
      this.mScheduleDetailVM = mScheduleDetailVM;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null value writes no key at all, rather than a null entry.
      if (this.mScheduleId != null) {
        bundle.putString(Keys.M_SCHEDULE_ID, this.mScheduleId);
      }
      if (this.mRecurTime != null) {
        bundle.putString(Keys.M_RECUR_TIME, this.mRecurTime);
      }
      if (this.mScheduleDetailVM != null) {
        // Stored as a Parcelable, which requires ScheduleDetailVM to implement Parcelable.
        bundle.putParcelable(Keys.M_SCHEDULE_DETAIL_VM, this.mScheduleDetailVM);
      }
      return bundle;
    }

    public ScheduleCommentFilesFragment create() {
      ScheduleCommentFilesFragment fragment = new ScheduleCommentFilesFragment();
      // The arguments are attached at creation, and that is where the fragment's Bundler.inject
      // later reads them from.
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
     * Returns true when parse() received a null Bundle; every getter then returns null and every
     * has method returns false.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMScheduleId() {
      return !isNull() && bundle.containsKey(Keys.M_SCHEDULE_ID);
    }

    public String mScheduleId() {
      if (isNull()) {
        return null;
      }
      // getString also returns null for a missing key, so hasMScheduleId is the way to tell the
      // two cases apart.
      return bundle.getString(Keys.M_SCHEDULE_ID);
    }

    public boolean hasMRecurTime() {
      return !isNull() && bundle.containsKey(Keys.M_RECUR_TIME);
    }

    public String mRecurTime() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_RECUR_TIME);
    }

    public boolean hasMScheduleDetailVM() {
      return !isNull() && bundle.containsKey(Keys.M_SCHEDULE_DETAIL_VM);
    }

    public ScheduleDetailVM mScheduleDetailVM() {
      if (isNull()) {
        return null;
      }
      // The cast assumes the key holds a ScheduleDetailVM; any other Parcelable type under this
      // key raises a ClassCastException.
      return (ScheduleDetailVM) bundle.getParcelable(Keys.M_SCHEDULE_DETAIL_VM);
    }

    public void into(ScheduleCommentFilesFragment target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMScheduleId()) {
        target.mScheduleId = mScheduleId();
      }
      if (hasMRecurTime()) {
        target.mRecurTime = mRecurTime();
      }
      if (hasMScheduleDetailVM()) {
        target.mScheduleDetailVM = mScheduleDetailVM();
      }
    }
  }

  public static ScheduleCommentFilesFragmentBundler.Builder build() {
    return new ScheduleCommentFilesFragmentBundler.Builder();
  }

  public static ScheduleCommentFilesFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleCommentFilesFragmentBundler.Parser(bundle);
  }

}
