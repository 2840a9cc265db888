/*
 * Carries one optional int, the current scan type, to SelectTextScanInputTypeActivity through
 * Intent extras. Builder keeps the value as a nullable Integer so that "not set" differs from
 * zero, and writes it with putInt only when it is set. Parser reads it back with a caller-supplied
 * default. Launch flags, options and transition animations follow the same start path as the other
 * bundlers here.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SelectTextScanInputTypeActivityBundler {
  public static final String TAG = "SelectTextScanInputTypeActivityBundler";

  public static Bundle saveState(SelectTextScanInputTypeActivity target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SelectTextScanInputTypeActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle extras) {
    return new Parser(extras);
  }

  public static Parser parse(Intent intent) {
    if(intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMCurrentScanType() {
      return !isNull() && bundle.containsKey(Keys.M_CURRENT_SCAN_TYPE);
    }

    /**
     * Returns defaultValue when the bundle is null or, through Bundle.getInt, when the key is
     * absent. A stored 0 comes back as 0, not as the default.
     */
    public int mCurrentScanType(int defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_CURRENT_SCAN_TYPE, defaultValue);
    }

    public void into(SelectTextScanInputTypeActivity target) {
      if(hasMCurrentScanType()) {
        // Passing the field's current value as the default leaves the field unchanged unless an
        // int is actually stored.
        target.mCurrentScanType = mCurrentScanType(target.mCurrentScanType);
      }
    }
  }

  public static class Builder {
    /**
     * Integer rather than int so that null means unset; mCurrentScanType(0) still writes 0 into
     * the extras.
     */
    private Integer mCurrentScanType;

    private int flags;
    private Bundle options;
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;

    private Builder() {
    }

    public Builder mCurrentScanType(int mCurrentScanType) {
      this.mCurrentScanType = mCurrentScanType;
      return this;
    }

    public Builder addFlag(int flag) {
      flags |= flag;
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
      Bundle bundler_bundle = new Bundle();
      if(mCurrentScanType != null) {
        // The null check above is what lets this unboxing of the Integer run without a
        // NullPointerException.
        bundler_bundle.putInt(Keys.M_CURRENT_SCAN_TYPE, mCurrentScanType);
      }
      return bundler_bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectTextScanInputTypeActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);

      return intent;
    }

    public void start(Context context) {
      if(options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      if(context instanceof Activity) {
        // The transition override applies only when started from an Activity and only when at
        // least one animation was set.
        if(enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public interface Keys {
    String M_CURRENT_SCAN_TYPE = "m_current_scan_type";
  }
}
