/*
 * Builds and parses the launch intent for WorksheetRelateMoneyActivity, which takes up to five
 * optional extras: a Class, an id string, a list of WorksheetTemplateControl and two field-id
 * strings. The Builder stores each value, and bundle() puts only the non-null ones under the Keys
 * constants. intent() and start() wrap that bundle and launch it with the accumulated flags,
 * options and transition animations. On the receiving side, parse() wraps the extras, and
 * Parser.into() copies each value onto the activity only when its key exists. saveState keeps no
 * state, and restoreState does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.filed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class WorksheetRelateMoneyActivityBundler {
  public static final String TAG = "WorksheetRelateMoneyActivityBundler";

  public static Bundle saveState(WorksheetRelateMoneyActivity worksheetRelateMoneyActivity,
      Bundle bundle) {
    // Hands back the given bundle, or a new empty one when it is null, and writes nothing into it.
    if (bundle == null) bundle = new Bundle();
    return bundle;
  }

  public static void restoreState(WorksheetRelateMoneyActivity worksheetRelateMoneyActivity,
      Bundle savedInstanceState) {
  }

  public static WorksheetRelateMoneyActivityBundler.Builder build() {
    return new WorksheetRelateMoneyActivityBundler.Builder();
  }

  public static WorksheetRelateMoneyActivityBundler.Parser parse(Bundle bundle) {
    return new WorksheetRelateMoneyActivityBundler.Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over a null bundle, so every has-check is false and every
    // getter returns null.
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
      return !isNull() && bundle.containsKey(WorksheetRelateMoneyActivityBundler.Keys.M_CLASS);
    }

    /**
     * Unlike the other getters, this one checks that the key is present before reading, and
     * returns null when it is not.
     */
    public Class mClass() {
      Class mClass = null;
      if (!hasMClass()) {
        return mClass;
      }

      java.io.Serializable serializable = bundle
          .getSerializable(WorksheetRelateMoneyActivityBundler.Keys.M_CLASS);
      // The Serializable read from the bundle is passed to Utils.silentCast with the expected type
      // name, the null default and TAG, and that result is returned.
      mClass = Utils.silentCast("mClass", serializable, "java.lang.Class", mClass, TAG);

      return mClass;
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(WorksheetRelateMoneyActivityBundler.Keys.M_ID);
    }

    /**
     * Returns null when the bundle is null or the key is absent, because Bundle.getString gives
     * null for a missing key.
     */
    public String mId() {
      if (isNull()) {
        return null;
      }

      String mId = bundle.getString(WorksheetRelateMoneyActivityBundler.Keys.M_ID);

      return mId;
    }

    public boolean hasMControlArrayList() {
      return !isNull() && bundle
          .containsKey(WorksheetRelateMoneyActivityBundler.Keys.M_CONTROL_ARRAY_LIST);
    }

    public ArrayList<WorksheetTemplateControl> mControlArrayList() {
      if (isNull()) {
        return null;
      }

      // Reads the list that Builder.bundle() stored with putParcelableArrayList under the same
      // key. The reading and writing calls must stay paired.
      ArrayList<WorksheetTemplateControl> mControlArrayList = bundle
          .getParcelableArrayList(WorksheetRelateMoneyActivityBundler.Keys.M_CONTROL_ARRAY_LIST);

      return mControlArrayList;
    }

    public boolean hasMRelateFiledId() {
      return !isNull() && bundle
          .containsKey(WorksheetRelateMoneyActivityBundler.Keys.M_RELATE_FILED_ID);
    }

    public String mRelateFiledId() {
      if (isNull()) {
        return null;
      }

      String mRelateFiledId = bundle
          .getString(WorksheetRelateMoneyActivityBundler.Keys.M_RELATE_FILED_ID);

      return mRelateFiledId;
    }

    public boolean hasMCapitalMoneyFiledId() {
      return !isNull() && bundle
          .containsKey(WorksheetRelateMoneyActivityBundler.Keys.M_CAPITAL_MONEY_FILED_ID);
    }

    public String mCapitalMoneyFiledId() {
      if (isNull()) {
        return null;
      }

      String mCapitalMoneyFiledId = bundle
          .getString(WorksheetRelateMoneyActivityBundler.Keys.M_CAPITAL_MONEY_FILED_ID);

      return mCapitalMoneyFiledId;
    }

    /**
     * Each assignment is guarded by its own has-check, so absent extras leave the activity's
     * current fields untouched. For example, an intent carrying only m_id sets mId and nothing
     * else.
     */
    public void into(WorksheetRelateMoneyActivity worksheetRelateMoneyActivity) {
      if (hasMClass()) {
        worksheetRelateMoneyActivity.mClass = mClass();
      }
      if (hasMId()) {
        worksheetRelateMoneyActivity.mId = mId();
      }
      if (hasMControlArrayList()) {
        worksheetRelateMoneyActivity.mControlArrayList = mControlArrayList();
      }
      if (hasMRelateFiledId()) {
        worksheetRelateMoneyActivity.mRelateFiledId = mRelateFiledId();
      }
      if (hasMCapitalMoneyFiledId()) {
        worksheetRelateMoneyActivity.mCapitalMoneyFiledId = mCapitalMoneyFiledId();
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

    private ArrayList<WorksheetTemplateControl> mControlArrayList;

    private String mRelateFiledId;

    private String mCapitalMoneyFiledId;

    private int flags;

    private Builder() {
    }

    public WorksheetRelateMoneyActivityBundler.Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder mControlArrayList(
        ArrayList<WorksheetTemplateControl> mControlArrayList) {
      this.mControlArrayList = mControlArrayList;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder mRelateFiledId(String mRelateFiledId) {
      this.mRelateFiledId = mRelateFiledId;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder mCapitalMoneyFiledId(String mCapitalMoneyFiledId) {
      this.mCapitalMoneyFiledId = mCapitalMoneyFiledId;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder addFlag(int flag) {
      // Flags are OR-ed, so repeated calls add up rather than replace one another.
      this.flags |= flag;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public WorksheetRelateMoneyActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // The Class is stored as a Serializable, which is why the Parser reads it back with
      // getSerializable.
      if (mClass != null) {
        bundle.putSerializable(WorksheetRelateMoneyActivityBundler.Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(WorksheetRelateMoneyActivityBundler.Keys.M_ID, mId);
      }
      // Only a null list is skipped. An empty list is still put, so hasMControlArrayList returns
      // true and into assigns an empty list.
      if (mControlArrayList != null) {
        bundle.putParcelableArrayList(WorksheetRelateMoneyActivityBundler.Keys.M_CONTROL_ARRAY_LIST,
            mControlArrayList);
      }
      if (mRelateFiledId != null) {
        bundle.putString(WorksheetRelateMoneyActivityBundler.Keys.M_RELATE_FILED_ID,
            mRelateFiledId);
      }
      if (mCapitalMoneyFiledId != null) {
        bundle.putString(WorksheetRelateMoneyActivityBundler.Keys.M_CAPITAL_MONEY_FILED_ID,
                mCapitalMoneyFiledId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorksheetRelateMoneyActivity.class);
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
     * Builder.bundle() and the Parser both refer to these constants, so changing a value here
     * changes the writer and the reader together.
     */
    public static final String M_CLASS = "m_class";

    public static final String M_ID = "m_id";

    public static final String M_CONTROL_ARRAY_LIST = "m_control_array_list";

    public static final String M_RELATE_FILED_ID = "m_relate_filed_id";

    public static final String M_CAPITAL_MONEY_FILED_ID = "m_capital_money_filed_id";
  }
}
