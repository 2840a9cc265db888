/*
 * Packs the launch arguments of a RichEditorActivity into intent extras under the Keys constants
 * and reads them back. These are a Class, an id, the content text, an edit flag, and a control id
 * and name. Builder writes only the values that were set, combines intent flags by OR, and start()
 * launches the activity with optional options and transition animations. Parser wraps the extras,
 * accepting a null intent or bundle, and into() copies each key that is present onto the
 * activity's fields. saveState and restoreState handle no fields; saveState only makes sure the
 * bundle is non-null.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class RichEditorActivityBundler {
  public static final String TAG = "RichEditorActivityBundler";

  public static Bundle saveState(RichEditorActivity object, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }
    return outState;
  }

  public static void restoreState(RichEditorActivity object, Bundle savedState) {
    if (savedState == null) {
      return;
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public interface Keys {
    public static final String M_CLASS = "m_class";
    public static final String M_ID = "m_id";
    public static final String M_CONTENT = "m_content";
    public static final String M_CAN_EDIT = "m_can_edit";
    public static final String M_CONTROL_ID = "m_control_id";
    public static final String M_CONTROL_NAME = "m_control_name";
  }

  public static class Builder {
    /**
     * A raw Class is stored with putSerializable, since Class implements Serializable; it comes
     * back through getSerializable in Parser.mClass().
     */
    private Class mClass;

    private String mId;

    private String mContent;

    /**
     * Boxed so that null means unset and M_CAN_EDIT is left out of the bundle; a primitive would
     * always write false.
     */
    private Boolean mCanEdit;

    private String mControlId;

    private String mControlName;

    private int flags;

    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private Builder() {
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mContent(String mContent) {
      this.mContent = mContent;
      return this;
    }

    /**
     * The value is autoboxed into mCanEdit, so calling this with false still puts the key in the
     * bundle, unlike never calling it.
     */
    public Builder mCanEdit(boolean mCanEdit) {
      this.mCanEdit = mCanEdit;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Builder mControlName(String mControlName) {
      this.mControlName = mControlName;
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

    /**
     * Absent values leave their keys out. The Parser's has* checks and into() rely on this to keep
     * the activity's own values for those fields.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (mContent != null) {
        bundle.putString(Keys.M_CONTENT, mContent);
      }
      if (mCanEdit != null) {
        bundle.putBoolean(Keys.M_CAN_EDIT, mCanEdit);
      }
      if (mControlId != null) {
        bundle.putString(Keys.M_CONTROL_ID, mControlId);
      }
      if (mControlName != null) {
        bundle.putString(Keys.M_CONTROL_NAME, mControlName);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, RichEditorActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
    	context.startActivity(intent(context));
      } else {
    	context.startActivity(intent(context), options);
      }
      // Animations are applied only for an Activity context and only when at least one resource id
      // was set; the side that was not set is passed as -1.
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

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Unlike the other getters, this checks for the key first, so a missing key returns null
     * without reading the bundle. A present value is passed to Utils.silentCast together with the
     * field name, the type name "java.lang.Class", null and TAG.
     */
    public Class mClass() {
      if (hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      }
      return null;
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMContent() {
      return !isNull() && bundle.containsKey(Keys.M_CONTENT);
    }

    public String mContent() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CONTENT);
    }

    public boolean hasMCanEdit() {
      return !isNull() && bundle.containsKey(Keys.M_CAN_EDIT);
    }

    /**
     * getBoolean falls back to defaultValue when the key is missing or holds a value that is not a
     * boolean.
     */
    public boolean mCanEdit(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_CAN_EDIT, defaultValue);
    }

    public boolean hasMControlId() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_ID);
    }

    public String mControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CONTROL_ID);
    }

    public boolean hasMControlName() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_NAME);
    }

    public String mControlName() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CONTROL_NAME);
    }

    /**
     * Fields are overwritten only for keys the bundle contains, and mCanEdit uses its own current
     * value as the fallback. An activity with mCanEdit=true keeps true if the extras have no
     * m_can_edit, while extras with m_can_edit=false set it to false.
     */
    public void into(RichEditorActivity object) {
      if (hasMClass()) {
        object.mClass = mClass();
      }
      if (hasMId()) {
        object.mId = mId();
      }
      if (hasMContent()) {
        object.mContent = mContent();
      }
      if (hasMCanEdit()) {
        object.mCanEdit = mCanEdit(object.mCanEdit);
      }
      if (hasMControlId()) {
        object.mControlId = mControlId();
      }
      if (hasMControlName()) {
        object.mControlName = mControlName();
      }
    }
  }
}
