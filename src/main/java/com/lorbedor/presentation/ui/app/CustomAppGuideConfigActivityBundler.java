/*
 * Builds launch intents for CustomAppGuideConfigActivity that carry an optional app id and mode,
 * and reads those values back out. Builder collects optional values; bundle() writes only the ones
 * that were set, intent() wraps that bundle with the accumulated flags, and start() launches it,
 * then optionally overrides the transition. Parser wraps a bundle that may be null and guards
 * every read, and into() copies only the keys that are present onto the activity's fields.
 * saveState and restoreState store and restore nothing.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CustomAppGuideConfigActivityBundler  {

  public static final String TAG = "CustomAppGuideConfigActivityBundler";

  /**
   * Keys names the extras, but bundle() and Parser use their own string literals, so renaming a
   * key here alone changes nothing that is written or read.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_CURRENT_MODE = "m_current_mode";
  }

  public static Bundle saveState(CustomAppGuideConfigActivity target, Bundle state) {
    // Reuses the caller's bundle when one is given, or makes a new one; nothing is added, so the
    // result is just that bundle.
    Bundle bundle = state != null ? state : new Bundle();

    return bundle;
  }

  public static void restoreState(CustomAppGuideConfigActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Provides the easiest way to get all data out of a bundle. You can store data in a
   * {@link Bundle} yourself, or use {@link Builder} and retrieve data back using {@link Parser}.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Provides the easiest way to get all data out of a bundle. You can store data in a
   * {@link Bundle} yourself, or use {@link Builder} and retrieve data back using {@link Parser}.
   */
  public static Parser parse(Intent intent) {
    // A null intent yields a Parser whose isNull() is true, so every later read returns null or
    // the caller's default instead of throwing.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static class Builder {
    private String mAppId;
    /**
     * Boxed so that "never set" (null) stays distinct from an explicit 0; bundle() leaves the key
     * out while this is null.
     */
    private Integer mCurrentMode;
    private int flags;
    /**
     * -1 means "not set"; start() overrides the transition only when at least one of the two
     * differs from -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;

    private Builder() {}

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mCurrentMode(int mCurrentMode) {
      this.mCurrentMode = mCurrentMode;
      return this;
    }

    public Builder addFlag(int flag) {
      // Flags accumulate by bitwise OR; adding 0x1 and then 0x4 leaves 0x5. There is no way to
      // clear a flag once added.
      this.flags = this.flags|flag;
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
      // Only values that were set are written, so Parser.hasMAppId()/hasMCurrentMode() report
      // false for the ones never given.
      if (this.mAppId != null) {
        bundle.putString("m_app_id", mAppId);
      }
      if (this.mCurrentMode != null) {
        bundle.putInt("m_current_mode", mCurrentMode);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, CustomAppGuideConfigActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags with the accumulated set, which is 0 when addFlag was
      // never called.
      intent.setFlags(this.flags);
      return intent;
    }

    public void start(Context context) {
      // A non-null options bundle selects the two-argument startActivity overload.
      if (this.options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), this.options);
      }
      // The override only runs when the context is an Activity. If only one animation is set, the
      // other is passed as -1.
      if(context instanceof Activity && (this.enterAnimRes != -1 || this.exitAnimRes != -1)) {
        ((Activity)context).overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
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

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey("m_app_id");
    }
    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString("m_app_id");
    }

    public boolean hasMCurrentMode() {
      return !isNull() && bundle.containsKey("m_current_mode");
    }
    /**
     * def is returned both when there is no bundle and when the key is absent.
     */
    public int mCurrentMode(int def) {
      if (isNull()) {
        return def;
      }
      return bundle.getInt("m_current_mode", def);
    }

    /**
     * Only present keys are copied, so absent ones keep the activity's current values; the mode
     * read even falls back to target.mCurrentMode itself.
     */
    public void into(CustomAppGuideConfigActivity target) {
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMCurrentMode()) {
        target.mCurrentMode = mCurrentMode(target.mCurrentMode);
      }
    }
  }
}
