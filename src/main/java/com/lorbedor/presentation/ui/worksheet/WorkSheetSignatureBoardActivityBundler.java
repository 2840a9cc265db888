/*
 * Carries the four launch arguments of WorkSheetSignatureBoardActivity through an Intent's extras.
 * Callers chain Builder setters, then call bundle(), intent() or start(). The receiving side wraps
 * the extras in a Parser and calls into() to copy each present value onto the activity's fields.
 * Builder and Parser agree only through the same string keys. saveState and restoreState keep
 * nothing, so these arguments are not written to saved instance state.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WorkSheetSignatureBoardActivityBundler {

  public static final String TAG = "WorkSheetSignatureBoardActivityBundler";

  /**
   * Returns the given bundle, or a new empty one when it is null, without adding any entry;
   * restoreState reads nothing back.
   */
  public static Bundle saveState(WorkSheetSignatureBoardActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetSignatureBoardActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null intent yields a Parser over a null bundle, so every has* method returns false and every
   * getter returns null or its default.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static class Builder {
    private String mEventBusId;
    private String mControlId;
    /**
     * Boxed so that null means "never set": bundle() then leaves the key out, and the receiver's
     * own default stays in force.
     */
    private Boolean isH5Component;
    private Boolean allowLast;
    /**
     * -1 means "no custom animation"; start() overrides the transition only when at least one of
     * the two differs from -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;
    private int flags;

    private Builder() {
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Builder isH5Component(boolean isH5Component) {
      this.isH5Component = isH5Component;
      return this;
    }

    public Builder allowLast(boolean allowLast) {
      this.allowLast = allowLast;
      return this;
    }

    /**
     * Flags accumulate by bitwise OR and cannot be cleared, e.g. addFlag(0x10) then addFlag(0x4)
     * gives 0x14.
     */
    public Builder addFlag(int flag) {
      this.flags = this.flags | flag;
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
      if (mEventBusId != null) {
        bundle.putString("m_event_bus_id", mEventBusId);
      }
      if (mControlId != null) {
        bundle.putString("m_control_id", mControlId);
      }
      if (isH5Component != null) {
        bundle.putBoolean("is_h5_component", isH5Component);
      }
      if (allowLast != null) {
        bundle.putBoolean("allow_last", allowLast);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetSignatureBoardActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags, so only the bits gathered through addFlag are set.
      intent.setFlags(flags);
      return intent;
    }

    /**
     * With no options this uses the plain startActivity overload; otherwise the options bundle is
     * passed alongside the intent.
     */
    public void start(Context context) {
      if (this.options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), this.options);
      }

      // The transition override needs an Activity, so a non-Activity context skips it even when
      // animations were set.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public static class Parser {
    private Bundle bundle;
    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return null == bundle;
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey("m_event_bus_id");
    }

    public String mEventBusId() {
      if (isNull()) return null;
      return bundle.getString("m_event_bus_id");
    }

    public boolean hasMControlId() {
      return !isNull() && bundle.containsKey("m_control_id");
    }

    public String mControlId() {
      if (isNull()) return null;
      return bundle.getString("m_control_id");
    }

    public boolean hasIsH5Component() {
      return !isNull() && bundle.containsKey("is_h5_component");
    }

    /**
     * Returns defVal both when there is no bundle and when the key is absent.
     */
    public boolean isH5Component(boolean defVal) {
      if (isNull()) return defVal;
      return bundle.getBoolean("is_h5_component", defVal);
    }

    public boolean hasAllowLast() {
      return !isNull() && bundle.containsKey("allow_last");
    }

    public boolean allowLast(boolean defVal) {
      if (isNull()) return defVal;
      return bundle.getBoolean("allow_last", defVal);
    }

    /**
     * Copies only the keys that are present, so fields whose keys were left out keep their current
     * values; the boolean fields pass their current value as the fallback.
     */
    public void into(WorkSheetSignatureBoardActivity target) {
      if (hasMEventBusId()) target.mEventBusId = mEventBusId();
      if (hasMControlId()) target.mControlId = mControlId();
      if (hasIsH5Component()) target.isH5Component = isH5Component(target.isH5Component);
      if (hasAllowLast()) target.allowLast = allowLast(target.allowLast);
    }
  }

  /**
   * Same strings that Builder and Parser write as literals; they do not read these constants, so a
   * key change must be made in all three places.
   */
  public interface Keys {
    String M_EVENT_BUS_ID = "m_event_bus_id";
    String M_CONTROL_ID = "m_control_id";
    String IS_H5_COMPONENT = "is_h5_component";
    String ALLOW_LAST = "allow_last";
  }
}
