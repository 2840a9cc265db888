/*
 * Builds and parses the launch intent for WorksheetTimeDefaultActivity, which has optional extras:
 * a Class, two strings and two ints. The Builder holds the ints as Integer, so an unset value
 * stays null and bundle() leaves it out. The Parser's int getters take a fallback value instead.
 * intent() and start() add the flags, options and animations on top of bundle(). Parser.into()
 * writes each value onto the activity only when its key is present. saveState keeps no state, and
 * restoreState does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.filed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class WorksheetTimeDefaultActivityBundler {
  public static final String TAG = "WorksheetTimeDefaultActivityBundler";

  public static Bundle saveState(WorksheetTimeDefaultActivity worksheetTimeDefaultActivity,
      Bundle bundle) {
    // Returns the given bundle, or a new empty one when it is null, with nothing added to it.
    if (bundle == null) bundle = new Bundle();
    return bundle;
  }

  public static void restoreState(WorksheetTimeDefaultActivity worksheetTimeDefaultActivity,
      Bundle savedInstanceState) {
  }

  public static WorksheetTimeDefaultActivityBundler.Builder build() {
    return new WorksheetTimeDefaultActivityBundler.Builder();
  }

  public static WorksheetTimeDefaultActivityBundler.Parser parse(Bundle bundle) {
    return new WorksheetTimeDefaultActivityBundler.Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent yields a Parser over a null bundle: has-checks return false, the string and
    // Class getters return null, and the int getters return their fallback.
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

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(WorksheetTimeDefaultActivityBundler.Keys.M_CLASS);
    }

    /**
     * Key presence is checked before the bundle is read, so a missing key returns null.
     */
    public Class mClass() {
      Class mClass = null;
      if (!hasMClass()) {
        return mClass;
      }

      java.io.Serializable serializable = bundle
          .getSerializable(WorksheetTimeDefaultActivityBundler.Keys.M_CLASS);
      // The Serializable read from the bundle goes through Utils.silentCast with the expected type
      // name, the null default and TAG, and that result is returned.
      mClass = Utils.silentCast("mClass", serializable, "java.lang.Class", mClass, TAG);

      return mClass;
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(WorksheetTimeDefaultActivityBundler.Keys.M_ID);
    }

    public String mId() {
      if (isNull()) {
        return null;
      }

      String mId = bundle.getString(WorksheetTimeDefaultActivityBundler.Keys.M_ID);

      return mId;
    }

    public boolean hasMEnumDefault() {
      return !isNull() && bundle
          .containsKey(WorksheetTimeDefaultActivityBundler.Keys.M_ENUM_DEFAULT);
    }

    /**
     * The argument is the fallback returned when the bundle is null or the key is missing. For
     * example, with a fallback of 0 and a stored value of 3 the result is 3, and with no key it
     * stays 0.
     */
    public int mEnumDefault(int mEnumDefault) {
      if (isNull()) {
        return mEnumDefault;
      }

      mEnumDefault = bundle
          .getInt(WorksheetTimeDefaultActivityBundler.Keys.M_ENUM_DEFAULT, mEnumDefault);

      return mEnumDefault;
    }

    public boolean hasMDefault() {
      return !isNull() && bundle.containsKey(WorksheetTimeDefaultActivityBundler.Keys.M_DEFAULT);
    }

    public String mDefault() {
      if (isNull()) {
        return null;
      }

      String mDefault = bundle.getString(WorksheetTimeDefaultActivityBundler.Keys.M_DEFAULT);

      return mDefault;
    }

    public boolean hasMTaskType() {
      return !isNull() && bundle.containsKey(WorksheetTimeDefaultActivityBundler.Keys.M_TASK_TYPE);
    }

    /**
     * Same fallback rule as mEnumDefault: a null bundle or a missing key returns the argument
     * unchanged.
     */
    public int mTaskType(int mTaskType) {
      if (isNull()) {
        return mTaskType;
      }

      mTaskType = bundle
          .getInt(WorksheetTimeDefaultActivityBundler.Keys.M_TASK_TYPE, mTaskType);

      return mTaskType;
    }

    /**
     * Each field is assigned only behind its has-check. The int getters are given the activity's
     * current value as their fallback, so an assignment never changes the value it reads from.
     */
    public void into(WorksheetTimeDefaultActivity worksheetTimeDefaultActivity) {
      if (hasMClass()) {
        worksheetTimeDefaultActivity.mClass = mClass();
      }
      if (hasMId()) {
        worksheetTimeDefaultActivity.mId = mId();
      }
      if (hasMEnumDefault()) {
        worksheetTimeDefaultActivity.mEnumDefault = mEnumDefault(
            worksheetTimeDefaultActivity.mEnumDefault);
      }
      if (hasMDefault()) {
        worksheetTimeDefaultActivity.mDefault = mDefault();
      }
      if (hasMTaskType()) {
        worksheetTimeDefaultActivity.mTaskType = mTaskType(worksheetTimeDefaultActivity.mTaskType);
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

    private Class mClass;

    private String mId;

    /**
     * Integer rather than int, so null can mean "not set". An explicit 0 is still put into the
     * bundle.
     */
    private Integer mEnumDefault;

    private String mDefault;

    private Integer mTaskType;

    private int flags;

    private Builder() {
    }

    public WorksheetTimeDefaultActivityBundler.Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder mEnumDefault(int mEnumDefault) {
      this.mEnumDefault = mEnumDefault;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder mDefault(String mDefault) {
      this.mDefault = mDefault;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder mTaskType(int mTaskType) {
      this.mTaskType = mTaskType;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder addFlag(int flag) {
      // Flags are OR-ed, so adding 0x2 and then 0x8 leaves 0x0A.
      this.flags |= flag;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public WorksheetTimeDefaultActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // The Class is stored as a Serializable to match the Parser's getSerializable read.
      if (mClass != null) {
        bundle.putSerializable(WorksheetTimeDefaultActivityBundler.Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(WorksheetTimeDefaultActivityBundler.Keys.M_ID, mId);
      }
      // Unboxed by putInt only after the null check, which keeps unset values out of the bundle.
      if (mEnumDefault != null) {
        bundle.putInt(WorksheetTimeDefaultActivityBundler.Keys.M_ENUM_DEFAULT, mEnumDefault);
      }
      if (mDefault != null) {
        bundle.putString(WorksheetTimeDefaultActivityBundler.Keys.M_DEFAULT, mDefault);
      }
      if (mTaskType != null) {
        bundle.putInt(WorksheetTimeDefaultActivityBundler.Keys.M_TASK_TYPE, mTaskType);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorksheetTimeDefaultActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the new intent with the accumulated value.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition is applied only when the context is an Activity. An id that was never set
      // is passed as -1.
      if ((context instanceof Activity)
          && ((enterAnimRes != -1) || (exitAnimRes != -1))) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public interface Keys {

    /**
     * Builder.bundle() and the Parser share these constants, so a value changed here changes both
     * sides together.
     */
    public static final String M_CLASS = "m_class";

    public static final String M_ID = "m_id";

    public static final String M_ENUM_DEFAULT = "m_enum_default";

    public static final String M_DEFAULT = "m_default";

    public static final String M_TASK_TYPE = "m_task_type";
  }
}
