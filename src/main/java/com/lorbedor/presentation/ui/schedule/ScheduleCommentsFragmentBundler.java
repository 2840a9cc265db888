/*
 * Carries the arguments of ScheduleCommentsFragment. Builder setters collect the event id, the
 * occurrence time, the detail view model and a member list; bundle() writes the non-null ones
 * under the Keys names, and create() attaches them to a new fragment. On the receiving side,
 * parse() wraps the arguments in a Parser, and into() writes each key that is present back into
 * the fragment field of the same name. saveState and restoreState move no fields, so these values
 * live only in the arguments.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

import java.util.ArrayList;

/**
 * Arguments of ScheduleCommentsFragment: the event, its occurrence, its view model and the members a reply may mention.
 */
public class ScheduleCommentsFragmentBundler {

  public static final String TAG = "ScheduleCommentsFragmentBundler";

  /**
   * These key strings are read and written by both Builder and Parser, and each one follows the
   * fragment field name it fills, such as scheduleId to schedule_id.
   */
  public interface Keys {
    String SCHEDULE_ID = "schedule_id";
    String RECUR_TIME = "recur_time";
    String SCHEDULE_DETAIL_VM = "schedule_detail_vm";
    String M_MEMBERS = "m_members";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleCommentsFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleCommentsFragment target, Bundle state) {
  }

  public static class Builder {

    private String scheduleId;

    private String recurTime;

    private ScheduleDetailVM scheduleDetailVM;

    private ArrayList<Contact> mMembers;

    private Builder() {
    }

    public Builder scheduleId(String scheduleId) {
      this.scheduleId = scheduleId;
      return this;
    }

    public Builder recurTime(String recurTime) {
      this.recurTime = recurTime;
      return this;
    }

    public Builder scheduleDetailVM(ScheduleDetailVM scheduleDetailVM) {
      this.scheduleDetailVM = scheduleDetailVM;
      return this;
    }

    public Builder mMembers(ArrayList<Contact> mMembers) {
      this.mMembers = mMembers;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.scheduleId != null) {
        bundle.putString(Keys.SCHEDULE_ID, this.scheduleId);
      }
      if (this.recurTime != null) {
        bundle.putString(Keys.RECUR_TIME, this.recurTime);
      }
      if (this.scheduleDetailVM != null) {
        bundle.putParcelable(Keys.SCHEDULE_DETAIL_VM, this.scheduleDetailVM);
      }
      if (this.mMembers != null) {
        // Stored as a Parcelable ArrayList, which requires Contact to be Parcelable; a null list
        // writes no key.
        bundle.putParcelableArrayList(Keys.M_MEMBERS, this.mMembers);
      }
      return bundle;
    }

    public ScheduleCommentsFragment create() {
      ScheduleCommentsFragment fragment = new ScheduleCommentsFragment();
      // bundle() is taken at this moment, so setter calls made later on the same Builder no longer
      // reach this fragment.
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

    public boolean hasScheduleId() {
      // Returns false both for a null Bundle and for a key that bundle() skipped because its value
      // was null.
      return !isNull() && bundle.containsKey(Keys.SCHEDULE_ID);
    }

    public String scheduleId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.SCHEDULE_ID);
    }

    public boolean hasRecurTime() {
      return !isNull() && bundle.containsKey(Keys.RECUR_TIME);
    }

    public String recurTime() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.RECUR_TIME);
    }

    public boolean hasScheduleDetailVM() {
      return !isNull() && bundle.containsKey(Keys.SCHEDULE_DETAIL_VM);
    }

    public ScheduleDetailVM scheduleDetailVM() {
      if (isNull()) {
        return null;
      }
      // The stored Parcelable is cast here; any other type under this key raises a
      // ClassCastException.
      return (ScheduleDetailVM) bundle.getParcelable(Keys.SCHEDULE_DETAIL_VM);
    }

    public boolean hasMMembers() {
      return !isNull() && bundle.containsKey(Keys.M_MEMBERS);
    }

    public ArrayList<Contact> mMembers() {
      if (isNull()) {
        return null;
      }
      // Returns null for a null Bundle or a missing key.
      return bundle.getParcelableArrayList(Keys.M_MEMBERS);
    }

    public void into(ScheduleCommentsFragment target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasScheduleId()) {
        target.scheduleId = scheduleId();
      }
      if (hasRecurTime()) {
        target.recurTime = recurTime();
      }
      if (hasScheduleDetailVM()) {
        target.scheduleDetailVM = scheduleDetailVM();
      }
      // The fragment's list is replaced by the one read from the bundle, not merged with any list
      // it already holds.
      if (hasMMembers()) {
        target.mMembers = mMembers();
      }
    }
  }

  public static ScheduleCommentsFragmentBundler.Builder build() {
    return new ScheduleCommentsFragmentBundler.Builder();
  }

  public static ScheduleCommentsFragmentBundler.Parser parse(Bundle bundle) {
    return new ScheduleCommentsFragmentBundler.Parser(bundle);
  }

}
