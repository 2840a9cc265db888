/*
 * Packs RecentlyFragment's arguments (a Class, two strings and two ints) into a Bundle and reads
 * them back. Builder holds the ints as Integer, so an unset value stays null and is left out of
 * the Bundle; create attaches the Bundle as the fragment's arguments. Parser accepts a null
 * Bundle, returns caller-supplied defaults for missing ints, and its into method copies only
 * present keys onto the fragment. saveState and restoreState add and restore nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class RecentlyFragmentBundler {
  public static final String TAG = "RecentlyFragmentBundler";

  
  public static void restoreState(RecentlyFragment object, Bundle savedState) {
    
  }

  
  /**
   * Returns the given bundle, or a new empty one when it is null, without adding entries.
   */
  public static Bundle saveState(RecentlyFragment object, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }

    return outState;
  }

  public static Parser parse(Bundle savedState) {
    return new Parser(savedState);
  }

  public static Builder build() {
    return new Builder();
  }

  public interface Keys {
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String TYPE = "type";
    String SOURCE_TYPE = "source_type";
    String SOURCE_ID = "source_id";
  }

  public static class Builder {
    private Class mClass;

    private String mId;

    /**
     * These are boxed rather than int, so null marks a value that was never set, while a
     * deliberately set 0 still reaches the bundle.
     */
    private Integer type;

    private Integer source_type;

    private String source_id;

    private Builder() {
    }

    public RecentlyFragmentBundler.Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public RecentlyFragmentBundler.Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public RecentlyFragmentBundler.Builder type(int type) {
      this.type = type;
      return this;
    }

    public RecentlyFragmentBundler.Builder source_type(int source_type) {
      this.source_type = source_type;
      return this;
    }

    public RecentlyFragmentBundler.Builder source_id(String source_id) {
      this.source_id = source_id;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle_ = new Bundle();
      if (mClass != null) {
        // The Class is stored as a Serializable, so the Parser has to cast it back on read.
        bundle_.putSerializable(Keys.M_CLASS, mClass);
      }

      if (mId != null) {
        bundle_.putString(Keys.M_ID, mId);
      }

      if (type != null) {
        bundle_.putInt(Keys.TYPE, type);
      }

      if (source_type != null) {
        bundle_.putInt(Keys.SOURCE_TYPE, source_type);
      }

      if (source_id != null) {
        bundle_.putString(Keys.SOURCE_ID, source_id);
      }

      return bundle_;
    }

    public RecentlyFragment create() {
      RecentlyFragment fragment_ = new RecentlyFragment();
      fragment_.setArguments(bundle());
      return fragment_;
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

    public Class mClass() {
      // Reads the Serializable only when the key exists and returns null otherwise. silentCast
      // receives the value together with the field name, the expected type and this class's name.
      Class value =hasMClass()? Utils.<Class>silentCast("mClass", bundle.getSerializable("m_class"), "java.lang.Class", null, "RecentlyFragmentBundler"):null;
      return value;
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

    public boolean hasType() {
      return !isNull() && bundle.containsKey(Keys.TYPE);
    }

    /**
     * Falls back to defaultValue both when the bundle is null and when the key is missing.
     */
    public int type(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getInt(Keys.TYPE,defaultValue);
    }

    public boolean hasSourceType() {
      return !isNull() && bundle.containsKey(Keys.SOURCE_TYPE);
    }

    public int source_type(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getInt(Keys.SOURCE_TYPE,defaultValue);
    }

    public boolean hasSourceId() {
      return !isNull() && bundle.containsKey(Keys.SOURCE_ID);
    }

    public String source_id() {
      if (isNull()) {
        return null;
      }

      return bundle.getString(Keys.SOURCE_ID);
    }

    public void into(RecentlyFragment object) {
      if (hasMClass()) {
        object.mClass = mClass();
      }

      if (hasMId()) {
        object.mId = mId();
      }

      if (hasType()) {
        // The field's current value is passed as the default, so a fallback leaves it as it was.
        // For example, type(3) in the Builder sets object.type to 3, while a Builder that never
        // calls type() leaves the key out and the field untouched.
        object.type = type(object.type);
      }

      if (hasSourceType()) {
        object.source_type = source_type(object.source_type);
      }

      if (hasSourceId()) {
        object.source_id = source_id();
      }
    }
  }
}
