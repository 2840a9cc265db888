/*
 * Carries the six launch values of WorksheetRecordFilterFragment2 through a Bundle. Builder
 * collects them, writes only the ones that were set under the Keys names, and create attaches that
 * bundle as the new fragment's arguments. Parser reads them back, giving null or the caller's
 * default when the bundle is missing, and into copies only the values whose key exists. saveState
 * and restoreState keep nothing, so instance state adds no values.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import com.lorbedor.data.model.net.task.TaskProjectOption;
import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Moves the launch values of WorksheetRecordFilterFragment2 into and out of a Bundle under the keys below.
 */
public class WorksheetRecordFilterFragment2Bundler {
  /**
   * Passed to Utils.silentCast together with the field name when reading mClass.
   */
  public static final String TAG = "WorksheetRecordFilterFragment2Bundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    /**
     * Changing a key string stops older bundles, such as arguments the system restores after
     * recreation, from being read.
     */
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_OPTIONS = "m_options";
    String M_CONTROL_ID = "m_control_id";
    String M_DATA_TYPE = "m_data_type";
    String M_SELECT_SIZE = "m_select_size";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorksheetRecordFilterFragment2 target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorksheetRecordFilterFragment2 target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle makes every has check false and every getter return null or the given default.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      if (hasMClass()) {
        // Read as a Serializable and cast through silentCast, with null as the fallback.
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
      // Unlike mClass, the string and list getters skip the has check; Bundle returns null for a
      // missing key.
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMOptions() {
      return !isNull() && bundle.containsKey(Keys.M_OPTIONS);
    }

    public ArrayList<TaskProjectOption> mOptions() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_OPTIONS);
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

    public boolean hasMDataType() {
      return !isNull() && bundle.containsKey(Keys.M_DATA_TYPE);
    }

    public int mDataType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      // defaultValue covers both a null bundle and a missing key.
      return bundle.getInt(Keys.M_DATA_TYPE, defaultValue);
    }

    public boolean hasMSelectSize() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_SIZE);
    }

    public int mSelectSize(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_SELECT_SIZE, defaultValue);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorksheetRecordFilterFragment2 target) {
      // Each assignment is guarded by its has check, so a bundle built without a value never
      // overwrites a field that was set earlier.
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMOptions()) {
        target.mOptions = mOptions();
      }
      if (hasMControlId()) {
        target.mControlId = mControlId();
      }
      if (hasMDataType()) {
        // Passing the field's own value as the default means a read can only replace it with a
        // stored int.
        target.mDataType = mDataType(target.mDataType);
      }
      if (hasMSelectSize()) {
        target.mSelectSize = mSelectSize(target.mSelectSize);
      }
    }
  }

  public static class Builder {
    private Class mClass;

    private String mId;

    private ArrayList<TaskProjectOption> mOptions;

    private String mControlId;

    /**
     * Boxed so null can mean not set; an int field could not tell unset from 0.
     */
    private Integer mDataType;

    private Integer mSelectSize;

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

    public Builder mOptions(ArrayList<TaskProjectOption> mOptions) {
      this.mOptions = mOptions;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Builder mDataType(int mDataType) {
      this.mDataType = mDataType;
      return this;
    }

    public Builder mSelectSize(int mSelectSize) {
      this.mSelectSize = mSelectSize;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (mOptions != null) {
        bundle.putParcelableArrayList(Keys.M_OPTIONS, mOptions);
      }
      if (mControlId != null) {
        bundle.putString(Keys.M_CONTROL_ID, mControlId);
      }
      if (mDataType != null) {
        // Auto-unboxed here, which the null check above makes safe from a NullPointerException.
        bundle.putInt(Keys.M_DATA_TYPE, mDataType);
      }
      if (mSelectSize != null) {
        bundle.putInt(Keys.M_SELECT_SIZE, mSelectSize);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorksheetRecordFilterFragment2 create() {
      WorksheetRecordFilterFragment2 fragment = new WorksheetRecordFilterFragment2();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
