/*
 * Builds the ScheduleSelectAddressActivity launch intent and reads its extras back. Builder takes
 * the requesting class and id plus flags, options and animations. bundle() writes each non-null
 * value, and intent() adds the flags. Parser reads the values back, and into() copies each present
 * key into the activity's mClass and mId.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

/**
 * Writes and reads the ScheduleSelectAddressActivity extras: the class and id the chosen place is posted to.
 */
public class ScheduleSelectAddressActivityBundler {

  public static final String TAG = "ScheduleSelectAddressActivityBundler";

  public interface Keys {
    /**
     * bundle() and the Parser must agree on these strings, or the value is lost on the way.
     */
    String M_CLASS = "m_class";
    String M_ID = "m_id";
  }

  /**
   * Keeps no fields. It only hands back the given Bundle, or a new one when that is null.
   */
  public static Bundle saveState(ScheduleSelectAddressActivity target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(ScheduleSelectAddressActivity target, Bundle state) {
  }

  public static class Builder {

    private Class mClass;

    private String mId;

    /**
     * -1 means unset; start() skips the transition override when both stay -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private int flags;
    private Bundle options;

    private Builder() {
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder addFlag(int flag) {
      // ORed in. For example, addFlag(A).addFlag(B) leaves A | B.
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
      if (this.mClass != null) {
        // A Class is stored as a Serializable extra.
        bundle.putSerializable(Keys.M_CLASS, this.mClass);
      }
      // A null id is omitted, so hasMId is false and into keeps the field's value.
      if (this.mId != null) {
        bundle.putString(Keys.M_ID, this.mId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ScheduleSelectAddressActivity.class);
      intent.putExtras(bundle());
      // setFlags overwrites any flags already on the Intent.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        // The options Bundle reaches only this two-argument call.
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        // Runs only for an Activity context. A single set resource is passed with -1 for the
        // other.
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    public void startForResult(Activity activity, int requestCode) {
      // Launches with the flags only; options and animations are not applied.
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

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // A missing key returns null before the cast helper is reached.
      if (!hasMClass()) {
        return null;
      }
      // Utils.silentCast gets the key name, the stored value and the expected type name; its
      // handling of a mismatched value lies in that library.
      return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, "ScheduleSelectAddressActivityBundler");
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      if (isNull()) {
        return null;
      }
      // Null for a missing key.
      return bundle.getString(Keys.M_ID);
    }

    public void into(ScheduleSelectAddressActivity target) {
      // Only keys that are present overwrite fields, so missing extras keep the field initialisers.
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
    }
  }

  public static ScheduleSelectAddressActivityBundler.Builder build() {
    return new ScheduleSelectAddressActivityBundler.Builder();
  }

  public static ScheduleSelectAddressActivityBundler.Parser parse(Bundle bundle) {
    return new ScheduleSelectAddressActivityBundler.Parser(bundle);
  }

  public static ScheduleSelectAddressActivityBundler.Parser parse(Intent intent) {
    // A null intent gives a Parser over no Bundle, for which isNull is true and into does nothing.
    return intent == null ? new ScheduleSelectAddressActivityBundler.Parser(null) : ScheduleSelectAddressActivityBundler.parse(intent.getExtras());
  }

}
