/*
 * Carries SelectAtMembersActivity's launch extras and builds the intent that starts it. Builder
 * gathers the four extras plus intent flags, start options and transition animations. bundle()
 * writes only the extras that were set, intent() adds them along with the flags, and start()
 * launches the activity and then applies any animation. On arrival, Parser reads an Intent's or
 * Bundle's extras and into copies each present key onto the activity's fields, with Keys giving
 * both sides the same key strings.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import java.util.ArrayList;

/**
 * Extras of SelectAtMembersActivity: whose members are listed (mType 0 task, 1 project, 2 schedule, 3 worksheet), the members, and the screen (mClass, mSourceId) the picked ones go back to.
 */
@SuppressWarnings({"all", "deprecation"})
public class SelectAtMembersActivityBundler {
  public static final String TAG = "SelectAtMembersActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  // A null intent yields a Parser over null, whose has checks are all false, instead of failing.
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static void restoreState(final SelectAtMembersActivity target, final Bundle savedInstanceState) {
  }

  // Writes nothing. Returns the given bundle, or a new empty one when it is null.
  public static Bundle saveState(final SelectAtMembersActivity target, final Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return new Bundle();
    }
    return savedInstanceState;
  }

  public static class Builder {
    /**
     * -1 means "no custom animation"; start compares both fields against it.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * Boxed so that null means "not set"; bundle() leaves such keys out.
     */
    private Integer mType;

    private ArrayList<Contact> mDataList;

    private Class mClass;

    private String mSourceId;

    /**
     * Starts at 0, meaning no flags.
     */
    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mDataList(ArrayList<Contact> mDataList) {
      this.mDataList = mDataList;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    /**
     * Add an intent flag
     */
    public Builder addFlag(int flag) {
      // Flags accumulate by OR: addFlag(1).addFlag(4) leaves 5.
      flags = flags | flag;
      return this;
    }

    /**
     * Set custom enter animation resource
     */
    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    /**
     * Set custom exit animation resource
     */
    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    /**
     * Set custom options
     */
    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      final Bundle bundler = new Bundle();
      if (mType != null) {
        bundler.putInt(Keys.M_TYPE, mType);
      }
      if (mDataList != null) {
        bundler.putParcelableArrayList(Keys.M_DATA_LIST, mDataList);
      }
      if (mClass != null) {
        // A Class is Serializable, so it travels as a serializable extra and Parser casts it back.
        bundler.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mSourceId != null) {
        bundler.putString(Keys.M_SOURCE_ID, mSourceId);
      }
      return bundler;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectAtMembersActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags with the accumulated set, which is 0 if addFlag was
      // never called.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        // When options are set they go to the two-argument startActivity; otherwise the
        // one-argument form is used.
        context.startActivity(intent(context), options);
      }
      // overridePendingTransition exists only on Activity, so a non-Activity context starts the
      // screen without the custom animation. If only one animation is set, the other is passed as
      // -1.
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

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * Returns defaultValue when the bundle is null or lacks the key.
     */
    public int mType(int defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getInt(Keys.M_TYPE, defaultValue);
    }

    public boolean hasMDataList() {
      return !isNull() && bundle.containsKey(Keys.M_DATA_LIST);
    }

    /**
     * Returns null when the bundle is null or has no list under the key.
     */
    public ArrayList<Contact> mDataList() {
      if (isNull()) return null;
      return bundle.getParcelableArrayList(Keys.M_DATA_LIST);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      if (isNull()) return null;
      return (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMSourceId() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
    }

    public String mSourceId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_SOURCE_ID);
    }

    /**
     * Only present keys overwrite the activity's fields. mType falls back to its current value,
     * and a missing list leaves the activity's own empty list in place. For example, extras
     * holding only m_type=1 change mType and keep mDataList, mClass and mSourceId.
     */
    public void into(SelectAtMembersActivity target) {
      if (hasMType()) {
        target.mType = mType(target.mType);
      }
      if (hasMDataList()) {
        target.mDataList = mDataList();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMSourceId()) {
        target.mSourceId = mSourceId();
      }
    }
  }

  public interface Keys {
    String M_TYPE = "m_type";

    String M_DATA_LIST = "m_data_list";

    String M_CLASS = "m_class";

    String M_SOURCE_ID = "m_source_id";
  }
}
