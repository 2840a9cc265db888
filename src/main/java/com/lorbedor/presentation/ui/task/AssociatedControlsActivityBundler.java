/*
 * Carries AssociatedControlsActivity's five launch arguments (type, source_type, source_id,
 * mClass, mId) through an Intent's extras. Builder stores each value it is given and writes only
 * the set ones into a new Bundle. intent and start address that bundle to the activity. parse
 * wraps incoming extras in a Parser, whose into copies only the keys present onto the activity's
 * fields. Keys holds the shared extra names, one constant per argument.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AssociatedControlsActivityBundler {
  public static final String TAG = "AssociatedControlsActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(AssociatedControlsActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(AssociatedControlsActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null Intent gives a Parser over a null bundle, so every getter returns its default and
    // into assigns nothing.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String TYPE = "type";

    String SOURCE_TYPE = "source_type";

    String SOURCE_ID = "source_id";

    String M_CLASS = "m_class";

    String M_ID = "m_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasType() {
      return !isNull() && bundle.containsKey(Keys.TYPE);
    }

    public int type() {
      // A missing bundle reads as 0, and Bundle.getInt also returns 0 for an absent key, so only
      // hasType tells a passed 0 from no value.
      return isNull() ? 0 : bundle.getInt(Keys.TYPE);
    }

    public boolean hasSource_type() {
      return !isNull() && bundle.containsKey(Keys.SOURCE_TYPE);
    }

    public int source_type() {
      return isNull() ? 0 : bundle.getInt(Keys.SOURCE_TYPE);
    }

    public boolean hasSource_id() {
      return !isNull() && bundle.containsKey(Keys.SOURCE_ID);
    }

    public String source_id() {
      return isNull() ? null : bundle.getString(Keys.SOURCE_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // The Class object travels as a Serializable and is cast back on reading.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      return isNull() ? null : bundle.getString(Keys.M_ID);
    }

    public void into(AssociatedControlsActivity target) {
      // Each field is set only if its key exists; for the optional source_type and source_id an
      // absent key leaves the field at its Java default of 0 or null.
      if (hasType()) {
        target.type = type();
      }
      if (hasSource_type()) {
        target.source_type = source_type();
      }
      if (hasSource_id()) {
        target.source_id = source_id();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
    }
  }

  public static class Builder {
    /**
     * The ints are kept boxed so that null can mean "not set": for example,
     * build().type(1).mId("x") gives a bundle with TYPE and M_ID only, without SOURCE_TYPE.
     */
    private Integer type;

    private Integer source_type;

    private String source_id;

    private Class mClass;

    private String mId;

    private Builder() {
    }

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    public Builder source_type(int source_type) {
      this.source_type = source_type;
      return this;
    }

    public Builder source_id(String source_id) {
      this.source_id = source_id;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (type != null) {
        bundle.putInt(Keys.TYPE, type);
      }
      if (source_type != null) {
        bundle.putInt(Keys.SOURCE_TYPE, source_type);
      }
      if (source_id != null) {
        bundle.putString(Keys.SOURCE_ID, source_id);
      }
      if (mClass != null) {
        // Stored with putSerializable, matching the getSerializable cast in Parser.mClass.
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, AssociatedControlsActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
