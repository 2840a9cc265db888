/*
 * Builds the launch intent for PrivateDeploySettingActivity and reads back its one optional
 * boolean extra, mCanExit, stored under Keys.M_CAN_EXIT. The Builder writes the extra only when
 * mCanExit(...) was called. Parser.into copies the value onto the activity only when the key is
 * present, so otherwise the field keeps its current value. Flags, start options and transition
 * animations are handled the same way as in the other generated bundlers.
 */
package com.lorbedor.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PrivateDeploySettingActivityBundler {

  public static final String TAG = "PrivateDeploySettingActivityBundler";

  /**
   * Returns the caller's bundle, or a new one when it is null. No fields are written here.
   */
  public static final Bundle saveState(PrivateDeploySettingActivity target,Bundle state) {
    return (state == null) ? new Bundle() : state;
  }

  public static PrivateDeploySettingActivityBundler.Builder build() {
    return new PrivateDeploySettingActivityBundler.Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent still gives a Parser, and its isNull() returns true.
    if(intent==null) return new Parser(null);
    return parse(intent.getExtras());
  }

  public static void restoreState(PrivateDeploySettingActivity target, Bundle state) {
  }

  public interface Keys {
    /**
     * The key used both when writing the extra in Builder.bundle() and when reading it in Parser.
     */
    String M_CAN_EXIT = "m_can_exit";
  }

  public static class Builder {
    private int flags;
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;
    /**
     * Boxed so that null means never set, which is different from an explicit false.
     */
    private Boolean mCanExit;

    private Builder() {
    }

    public PrivateDeploySettingActivityBundler.Builder mCanExit(boolean mCanExit) {
      this.mCanExit = mCanExit;
      return this;
    }

    public PrivateDeploySettingActivityBundler.Builder addFlag(int flag) {
      this.flags |= flag;
      return this;
    }

    public PrivateDeploySettingActivityBundler.Builder enterAnimRes(int id) {
      this.enterAnimRes = id;
      return this;
    }

    public PrivateDeploySettingActivityBundler.Builder exitAnimRes(int id) {
      this.exitAnimRes = id;
      return this;
    }

    public PrivateDeploySettingActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // The extra is added only when it was set. For example, mCanExit(false) writes false, while
      // never calling it leaves the key absent.
      if (mCanExit != null) bundle.putBoolean(Keys.M_CAN_EXIT, mCanExit);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, PrivateDeploySettingActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the combined value.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // The two-argument startActivity is used only when start options were supplied.
      if(this.options==null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context),options);
      }
      // overridePendingTransition exists only on Activity, and it runs only when at least one
      // animation id is not -1.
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
      return bundle == null;
    }

    public boolean hasMCanExit() {
      // Reports only whether the key is present, not its value.
      return !isNull() && bundle.containsKey(Keys.M_CAN_EXIT);
    }

    public boolean mCanExit(boolean defaultReturn) {
      if (isNull()) return defaultReturn;
      // The default is returned both when there is no bundle and when the key is missing.
      return bundle.getBoolean(Keys.M_CAN_EXIT, defaultReturn);
    }

    public void into(PrivateDeploySettingActivity target) {
      // The field's current value is passed as the default, so the field can only change when the
      // extra is present.
      if (hasMCanExit())
        target.mCanExit = mCanExit(target.mCanExit);
    }
  }
}
