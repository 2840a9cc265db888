package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

/**
 * Moves the launch values of WorksheetRecordSortFragment2 into and out of a Bundle under the keys below.
 */
public class WorksheetRecordSortFragment2Bundler {
  public static final String TAG = "WorksheetRecordSortFragment2Bundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_TITLE_VALUES = "m_title_values";
    String M_RECYCLER_VIEW_POSITION = "m_recycler_view_position";
    String M_TITLE = "m_title";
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
  public static Bundle saveState(WorksheetRecordSortFragment2 target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorksheetRecordSortFragment2 target, Bundle state) {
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

    public boolean hasMTitleValues() {
      return !isNull() && bundle.containsKey(Keys.M_TITLE_VALUES);
    }

    public String[] mTitleValues() {
      if (isNull()) {
        return null;
      }
      return bundle.getStringArray(Keys.M_TITLE_VALUES);
    }

    public boolean hasMRecyclerViewPosition() {
      return !isNull() && bundle.containsKey(Keys.M_RECYCLER_VIEW_POSITION);
    }

    public int mRecyclerViewPosition(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_RECYCLER_VIEW_POSITION, defaultValue);
    }

    public boolean hasMTitle() {
      return !isNull() && bundle.containsKey(Keys.M_TITLE);
    }

    public String mTitle() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_TITLE);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorksheetRecordSortFragment2 target) {
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMTitleValues()) {
        target.mTitleValues = mTitleValues();
      }
      if (hasMRecyclerViewPosition()) {
        target.mRecyclerViewPosition = mRecyclerViewPosition(target.mRecyclerViewPosition);
      }
      if (hasMTitle()) {
        target.mTitle = mTitle();
      }
    }
  }

  public static class Builder {
    private Class mClass;

    private String mId;

    private String[] mTitleValues;

    private Integer mRecyclerViewPosition;

    private String mTitle;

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

    public Builder mTitleValues(String[] mTitleValues) {
      this.mTitleValues = mTitleValues;
      return this;
    }

    public Builder mRecyclerViewPosition(int mRecyclerViewPosition) {
      this.mRecyclerViewPosition = mRecyclerViewPosition;
      return this;
    }

    public Builder mTitle(String mTitle) {
      this.mTitle = mTitle;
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
      if (mTitleValues != null) {
        bundle.putStringArray(Keys.M_TITLE_VALUES, mTitleValues);
      }
      if (mRecyclerViewPosition != null) {
        bundle.putInt(Keys.M_RECYCLER_VIEW_POSITION, mRecyclerViewPosition);
      }
      if (mTitle != null) {
        bundle.putString(Keys.M_TITLE, mTitle);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorksheetRecordSortFragment2 create() {
      WorksheetRecordSortFragment2 fragment = new WorksheetRecordSortFragment2();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
