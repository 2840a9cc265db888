/*
 * Moves a URL into and out of an OnlyViewWebViewActivity. Builder puts the URL in the intent
 * extras under Keys.M_URL and applies the accumulated flags. start() launches the activity,
 * optionally with an options bundle and a custom transition. Parser reads those extras back,
 * accepting a null intent or null extras, and into() copies the URL onto the activity. saveState
 * and restoreState keep mUrl across recreation under the separate key "mUrl", so they never read
 * the launch extras.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class OnlyViewWebViewActivityBundler {
  public static final String TAG = "OnlyViewWebViewActivityBundler";

  public static Bundle saveState(OnlyViewWebViewActivity object, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }
    // A null URL writes nothing, so a later restoreState keeps whatever mUrl the object already
    // holds.
    if (object.mUrl != null) {
      outState.putString("mUrl", object.mUrl);
    }
    return outState;
  }

  public static void restoreState(OnlyViewWebViewActivity object, Bundle savedState) {
    if (savedState == null) {
      return;
    }
    if (savedState.containsKey("mUrl")) {
      object.mUrl = savedState.getString("mUrl");
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null intent, or an intent whose getExtras() is null, gives a Parser over null, so hasMUrl()
   * is false and mUrl() returns null.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public interface Keys {
    public static final String M_URL = "m_url";
  }

  public static class Builder {
    private String mUrl;

    private int flags;

    /**
     * -1 marks an animation as not set; start() overrides the transition only when at least one of
     * the two differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private Builder() {
    }

    public Builder mUrl(String mUrl) {
      this.mUrl = mUrl;
      return this;
    }

    public Builder addFlag(int flag) {
      flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int resId) {
      this.enterAnimRes = resId;
      return this;
    }

    public Builder exitAnimRes(int resId) {
      this.exitAnimRes = resId;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mUrl != null) {
        bundle.putString(Keys.M_URL, mUrl);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, OnlyViewWebViewActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the OR of every addFlag value, or 0 if none
      // were added.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
    	context.startActivity(intent(context));
      } else {
    	context.startActivity(intent(context), options);
      }
      // The transition applies only when launching from an Activity, and it is called right after
      // startActivity. With only enterAnimRes set, the call becomes
      // overridePendingTransition(enterAnimRes, -1).
      if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
        Activity activity = (Activity) context;
        activity.overridePendingTransition(enterAnimRes, exitAnimRes);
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

    public boolean hasMUrl() {
      return !isNull() && bundle.containsKey(Keys.M_URL);
    }

    public String mUrl() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_URL);
    }

    public void into(OnlyViewWebViewActivity object) {
      if (hasMUrl()) {
        object.mUrl = mUrl();
      }
    }
  }
}
