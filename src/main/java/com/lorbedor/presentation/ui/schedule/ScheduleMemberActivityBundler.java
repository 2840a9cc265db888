/*
 * Builds the launch intent of ScheduleMemberActivity and reads it back. Builder collects the
 * event, intent flags, start options and transition animations. bundle() turns the event into an
 * extra, intent() wraps it with the flags, and start() launches it. Parser wraps the received
 * extras, and into() copies the event into the activity's field when its key is present.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * Writes and reads the ScheduleMemberActivity extras: the event whose members are shown.
 */
public class ScheduleMemberActivityBundler {

  public static final String TAG = "ScheduleMemberActivityBundler";

  public interface Keys {
    /**
     * Builder.bundle writes under this key and Parser reads under it, so both sides must use the
     * same string.
     */
    String M_SCHEDULE_DETAIL_VM = "m_schedule_detail_vm";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleMemberActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleMemberActivity target, Bundle state) {
  }

  public static class Builder {

    private ScheduleDetailVM mScheduleDetailVM;

    /**
     * -1 means "not set"; start() overrides the transition only when at least one of the two has
     * been set.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private int flags;
    private Bundle options;

    private Builder() {
    }

    public Builder mScheduleDetailVM(ScheduleDetailVM mScheduleDetailVM) {
      this.mScheduleDetailVM = mScheduleDetailVM;
      return this;
    }

    /**
     * Flags accumulate by bitwise OR, so addFlag(A).addFlag(B) gives A | B.
     */
    public Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null event is left out, so on the reading side hasMScheduleDetailVM is false and into
      // keeps the field's current value.
      if (this.mScheduleDetailVM != null) {
        bundle.putParcelable(Keys.M_SCHEDULE_DETAIL_VM, this.mScheduleDetailVM);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleMemberActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags already on the Intent with the sum built by addFlag.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // Without options the one-argument startActivity is used; with options they go to the
      // two-argument form.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        // Runs only for an Activity context. With enterAnimRes set and exitAnimRes left at -1, the
        // call receives that resource and -1.
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    /**
     * Only the flags travel with this launch; options and the animation resources are not used
     * here.
     */
    public void startForResult(Activity activity, int requestCode) {
      activity.startActivityForResult(intent(activity), requestCode);
    }
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      // True when there was no Bundle, as from a null intent or an intent whose getExtras gives
      // null.
      return bundle == null;
    }

    public boolean hasMScheduleDetailVM() {
      return !isNull() && bundle.containsKey(Keys.M_SCHEDULE_DETAIL_VM);
    }

    public ScheduleDetailVM mScheduleDetailVM() {
      if (isNull()) {
        return null;
      }
      // Returns null when the key is absent, as Bundle.getParcelable does for a missing key.
      return (ScheduleDetailVM) bundle.getParcelable(Keys.M_SCHEDULE_DETAIL_VM);
    }

    public void into(ScheduleMemberActivity target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMScheduleDetailVM()) {
        target.mScheduleDetailVM = mScheduleDetailVM();
      }
    }
  }

  public static ScheduleMemberActivityBundler.Builder build() {
    return new ScheduleMemberActivityBundler.Builder();
  }

  public static ScheduleMemberActivityBundler.Parser parse(Bundle bundle) {
    return new ScheduleMemberActivityBundler.Parser(bundle);
  }

  public static ScheduleMemberActivityBundler.Parser parse(Intent intent) {
    // A null intent gives a Parser over no Bundle, so every has check is false and into changes
    // nothing.
    return intent == null ? new ScheduleMemberActivityBundler.Parser(null) : ScheduleMemberActivityBundler.parse(intent.getExtras());
  }

}
