/*
 * Builds and parses launch intents for WorksheetHintInfoActivity, which carry a single optional
 * string under Keys.M_HIT_INFO. The Builder collects the value, intent flags, an options bundle
 * and transition animations; bundle() and intent() pack them, and start() launches the activity.
 * On the receiving side, parse() wraps the extras in a Parser, whose into() copies the value onto
 * the activity only when the key is present. saveState keeps no state, and restoreState does
 * nothing.
 */
package com.lorbedor.presentation.ui.worksheet.filed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WorksheetHintInfoActivityBundler {
  public static final String TAG = "WorksheetHintInfoActivityBundler";

  public static Bundle saveState(WorksheetHintInfoActivity worksheetHintInfoActivity,
      Bundle bundle) {
    // Returns the given bundle unchanged, or a new empty one when it is null, so callers always
    // get a non-null Bundle.
    if (bundle == null) bundle = new Bundle();
    return bundle;
  }

  public static void restoreState(WorksheetHintInfoActivity worksheetHintInfoActivity,
      Bundle savedInstanceState) {
  }

  public static WorksheetHintInfoActivityBundler.Builder build() {
    return new WorksheetHintInfoActivityBundler.Builder();
  }

  public static WorksheetHintInfoActivityBundler.Parser parse(Bundle bundle) {
    return new WorksheetHintInfoActivityBundler.Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent yields a Parser over a null bundle. Its has-check then returns false and its
    // getter returns null, instead of throwing.
    if (intent == null) {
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

    public boolean hasMHitInfo() {
      return !isNull() && bundle.containsKey(WorksheetHintInfoActivityBundler.Keys.M_HIT_INFO);
    }

    public String mHitInfo() {
      if (isNull()) {
        return null;
      }

      String mHitInfo = bundle.getString(WorksheetHintInfoActivityBundler.Keys.M_HIT_INFO);

      return mHitInfo;
    }

    public void into(WorksheetHintInfoActivity worksheetHintInfoActivity) {
      // The field is assigned only when the key exists, so without the extra the activity keeps
      // its own initial value.
      if (hasMHitInfo()) {
        worksheetHintInfoActivity.mHitInfo = mHitInfo();
      }
    }
  }

  public static class Builder {

    /**
     * -1 means no animation was chosen; start() calls overridePendingTransition only if at least
     * one of the two ids has been set.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private String mHitInfo;

    private int flags;

    private Builder() {
    }

    public WorksheetHintInfoActivityBundler.Builder mHitInfo(String mHitInfo) {
      this.mHitInfo = mHitInfo;
      return this;
    }

    public WorksheetHintInfoActivityBundler.Builder addFlag(int flag) {
      // Flags are OR-ed together, so calls add up: adding 0x1 and then 0x4 leaves 0x5.
      this.flags |= flag;
      return this;
    }

    public WorksheetHintInfoActivityBundler.Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public WorksheetHintInfoActivityBundler.Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public WorksheetHintInfoActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null value is left out of the bundle, so the Parser's has-check reports it as absent.
      if (mHitInfo != null) {
        bundle.putString(WorksheetHintInfoActivityBundler.Keys.M_HIT_INFO, mHitInfo);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorksheetHintInfoActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the accumulated value.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition is applied only when the context is an Activity. If just one id was set,
      // the other is passed as -1.
      if ((context instanceof Activity)
          && ((enterAnimRes != -1) || (exitAnimRes != -1))) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public interface Keys {

    public static final String M_HIT_INFO = "m_hit_info";
  }
}
