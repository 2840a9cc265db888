/*
 * Carries DialogActivity's three launch arguments through an Intent. Builder collects mShowType,
 * mEvent and mExt together with launch flags, optional activity options and transition animations.
 * It writes only the values that were set into a Bundle under the Keys names, then starts the
 * activity. Parser reads the same keys back, and its into method copies each present value onto
 * the activity's fields. saveState and restoreState keep no fields for this activity.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.presentation.ui.knowledge.event.ShowDownDialogEvent;

public class DialogActivityBundler {
  public static final String TAG = "DialogActivityBundler";

  public static DialogActivityBundler.Builder build() {
    return new DialogActivityBundler.Builder();
  }

  /**
   * A null intent yields a Parser over a null bundle. All its has checks then report false, so
   * into leaves the target untouched.
   */
  public static DialogActivityBundler.Parser parse(Intent intent) {
    if (intent == null){
      return new DialogActivityBundler.Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static DialogActivityBundler.Parser parse(Bundle extras) {
    return new DialogActivityBundler.Parser(extras);
  }

  /**
   * Save the state of all fields declared in {@link DialogActivity }
   * @param state the actual bundle which saves the state
   * @param target the target class instance from which the state shall be taken
   * @return a Bundle that represents the state of the given target Object
   */
  public static Bundle saveState(DialogActivity target, Bundle state) {
    // Only guarantees a non-null bundle; no DialogActivity field is written into it.
    if (state == null) {
      state = new Bundle();
    }


    return state;
  }

  /**
   * Restore the InstanceState of the target described by the attribute <code>state</code>.
   * @param target the target object, where the state shall be restored
   * @param state the bundle which contains the data
   */
  public static void restoreState(DialogActivity target, Bundle state) {}

  /**
   * Extra names shared by Builder.bundle and Parser. Renaming a key on one side only would make
   * parsing silently miss the value.
   */
  public interface Keys {
    String M_SHOW_TYPE = "m_show_type";
    String M_EVENT = "m_event";
    String M_EXT = "m_ext";
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(DialogActivity o) {
      // Each field is copied only when its key is present, so absent extras keep the activity's
      // current values rather than being overwritten with defaults or null.
      if (hasMShowType()) {
        // The current field value serves as the default, though hasMShowType has already confirmed
        // that the key exists.
        o.mShowType = mShowType(o.mShowType);
      }
      if (hasMEvent()) {
        o.mEvent = mEvent();
      }
      if (hasMExt()) {
        o.mExt = mExt();
      }
    }

    public boolean isNull() {
      return this.bundle == null;
    }


    public boolean hasMShowType() {
      return !isNull() && this.bundle.containsKey(Keys.M_SHOW_TYPE);
    }

    public int mShowType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return this.bundle.getInt(Keys.M_SHOW_TYPE, defaultValue);
    }

    public boolean hasMEvent() {
      return !isNull() && this.bundle.containsKey(Keys.M_EVENT);
    }

    public com.lorbedor.presentation.ui.knowledge.event.ShowDownDialogEvent mEvent() {
      if (isNull()) {
        return null;
      }
      // Read as a Parcelable, matching the putParcelable call in Builder.bundle.
      return this.bundle.getParcelable(Keys.M_EVENT);
    }

    public boolean hasMExt() {
      return !isNull() && this.bundle.containsKey(Keys.M_EXT);
    }

    public java.lang.String mExt() {
      if (isNull()) {
        return null;
      }
      return this.bundle.getString(Keys.M_EXT);
    }
  }

  public static class Builder {
    /**
     * Boxed so that an unset show type (null) can be told apart from 0 and left out of the bundle.
     */
    private Integer mShowType;
    private com.lorbedor.presentation.ui.knowledge.event.ShowDownDialogEvent mEvent;
    private java.lang.String mExt;

    private int flags;
    /**
     * -1 marks an animation as unset. start overrides the transition when either value is set,
     * passing the other one along, possibly still -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;
    private Builder() {
    }

    public DialogActivityBundler.Builder mShowType(int value) {
      this.mShowType = value;
      return this;
    }

    public DialogActivityBundler.Builder mEvent(ShowDownDialogEvent value) {
      this.mEvent = value;
      return this;
    }

    public DialogActivityBundler.Builder mExt(String value) {
      this.mExt = value;
      return this;
    }

    public DialogActivityBundler.Builder addFlag(int flag) {
      // Flags are ORed together, so repeated calls accumulate. setFlags in intent then gives the
      // new Intent exactly this total.
      this.flags |= flag;
      return this;
    }

    public DialogActivityBundler.Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public DialogActivityBundler.Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public DialogActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();

      // Null values are skipped, so Parser's has checks report false for anything the caller never
      // set.
      if (mShowType != null) {
        bundle.putInt(Keys.M_SHOW_TYPE, this.mShowType);
      }
      if (mEvent != null) {
        bundle.putParcelable(Keys.M_EVENT, this.mEvent);
      }
      if (mExt != null) {
        bundle.putString(Keys.M_EXT, this.mExt);
      }

      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, DialogActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Starts DialogActivity the via {@link Context#startActivity(Intent)}
     */
    public void start(Context context) {
      // The two-argument startActivity is used only when options were given.
      if (options != null) {
        context.startActivity(intent(context), options);
      }
      else {
        context.startActivity(intent(context));
      }

      // overridePendingTransition exists only on Activity, so a non-activity Context starts
      // without the custom animation.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }
}
