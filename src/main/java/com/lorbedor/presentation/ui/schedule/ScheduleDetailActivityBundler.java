/*
 * Passes an event id and an optional occurrence time to ScheduleDetailActivity through Intent
 * extras. Builder gathers the values and launch settings, bundle() turns the non-null values into
 * extras, and intent(), start() or startForResult() launch the screen. On the receiving side
 * parse() wraps the extras in a Parser whose into() copies the keys it finds onto the activity's
 * fields. Both sides use the same Keys strings; a value written under one name is not found under
 * another.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Writes and reads the ScheduleDetailActivity extras: the event id and, for a repeating event, the occurrence.
 */
public class ScheduleDetailActivityBundler {

  public static final String TAG = "ScheduleDetailActivityBundler";

  /**
   * Extra names shared by Builder.bundle() and Parser, so a change here applies to writing and
   * reading at once.
   */
  public interface Keys {
    String SCHEDULE_ID = "schedule_id";
    String RECUR_TIME = "recur_time";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleDetailActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  /**
   * Reads nothing back, since saveState stores nothing.
   */
  public static void restoreState(ScheduleDetailActivity target, Bundle state) {
  }

  public static class Builder {

    private String scheduleId;

    private String recurTime;

    /**
     * -1 marks an animation as not chosen; start() overrides the transition only when at least one
     * of the two differs from -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private int flags;
    private Bundle options;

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

    /**
     * Flags are OR-ed together, so repeated calls add up: addFlag(1) then addFlag(4) leaves 5,
     * which intent() then sets as the whole flag set.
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

    /**
     * Null values are left out rather than stored as null, so the Parser's has* checks report them
     * as absent.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.scheduleId != null) {
        bundle.putString(Keys.SCHEDULE_ID, this.scheduleId);
      }
      if (this.recurTime != null) {
        bundle.putString(Keys.RECUR_TIME, this.recurTime);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleDetailActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The pending transition can only be overridden on an Activity; with any other context the
      // animation settings have no effect.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    /**
     * Uses only the extras and flags from intent(); options and animation settings are not applied
     * on this path.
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

    /**
     * A Parser over a null bundle answers false to every has* check and null to every getter.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasScheduleId() {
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

    public void into(ScheduleDetailActivity target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasScheduleId()) {
        target.scheduleId = scheduleId();
      }
      if (hasRecurTime()) {
        target.recurTime = recurTime();
      }
    }
  }

  public static ScheduleDetailActivityBundler.Builder build() {
    return new ScheduleDetailActivityBundler.Builder();
  }

  public static ScheduleDetailActivityBundler.Parser parse(Bundle bundle) {
    return new ScheduleDetailActivityBundler.Parser(bundle);
  }

  /**
   * Intent.getExtras() returns null when the intent has no extras, so a null intent and an intent
   * without extras both lead to a Parser over null.
   */
  public static ScheduleDetailActivityBundler.Parser parse(Intent intent) {
    return intent == null ? new ScheduleDetailActivityBundler.Parser(null) : ScheduleDetailActivityBundler.parse(intent.getExtras());
  }

}
