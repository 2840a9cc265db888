/*
 * Passes the currently chosen LocalTimeZone to SelectTimeZoneActivity as a Parcelable extra and
 * reads it back. The Builder also gathers intent flags, an options Bundle and enter and exit
 * animations. intent puts the extras and flags on an explicit Intent, and start launches it, then
 * overrides the transition when the context is an Activity. The Parser handles a missing bundle or
 * a missing key, and into copies the zone onto the activity.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.LocalTimeZone;

/**
 * Writes and reads the SelectTimeZoneActivity extras: the zone chosen so far.
 */
public class SelectTimeZoneActivityBundler {

  public static final String TAG = "SelectTimeZoneActivityBundler";

  public interface Keys {
    String M_SELECTED_TIME_ZONE = "m_selected_time_zone";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(SelectTimeZoneActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(SelectTimeZoneActivity target, Bundle state) {
  }

  public static class Builder {

    /**
     * If left null, no extra is written and the time-zone list opens with nothing checked.
     */
    private LocalTimeZone mSelectedTimeZone;

    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private int flags;
    private Bundle options;

    private Builder() {
    }

    public Builder mSelectedTimeZone(LocalTimeZone mSelectedTimeZone) {
      this.mSelectedTimeZone = mSelectedTimeZone;
      return this;
    }

    public Builder addFlag(int flag) {
      // OR-ing lets several addFlag calls combine into one value.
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
      if (this.mSelectedTimeZone != null) {
        bundle.putParcelable(Keys.M_SELECTED_TIME_ZONE, this.mSelectedTimeZone);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectTimeZoneActivity.class);
      intent.putExtras(bundle());
      // The accumulated flags overwrite whatever the Intent had; the value is zero when addFlag
      // was never called.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // The two-argument startActivity is used only when options were supplied.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        // The -1 defaults mean no animation was requested; setting either one triggers the
        // override.
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    public void startForResult(Activity activity, int requestCode) {
      // The result comes back to the activity's onActivityResult with this requestCode; options
      // and animations are not used on this path.
      activity.startActivityForResult(intent(activity), requestCode);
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

    public boolean hasMSelectedTimeZone() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_TIME_ZONE);
    }

    public LocalTimeZone mSelectedTimeZone() {
      // With a bundle but no key, getParcelable yields null, so a caller that must tell the two
      // cases apart checks hasMSelectedTimeZone first.
      if (isNull()) {
        return null;
      }
      return (LocalTimeZone) bundle.getParcelable(Keys.M_SELECTED_TIME_ZONE);
    }

    public void into(SelectTimeZoneActivity target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMSelectedTimeZone()) {
        target.mSelectedTimeZone = mSelectedTimeZone();
      }
    }
  }

  public static SelectTimeZoneActivityBundler.Builder build() {
    return new SelectTimeZoneActivityBundler.Builder();
  }

  public static SelectTimeZoneActivityBundler.Parser parse(Bundle bundle) {
    return new SelectTimeZoneActivityBundler.Parser(bundle);
  }

  public static SelectTimeZoneActivityBundler.Parser parse(Intent intent) {
    // getExtras returns null for an intent without extras, which reaches parse(Bundle) as a null
    // bundle and makes isNull true.
    return intent == null ? new SelectTimeZoneActivityBundler.Parser(null) : SelectTimeZoneActivityBundler.parse(intent.getExtras());
  }

}
