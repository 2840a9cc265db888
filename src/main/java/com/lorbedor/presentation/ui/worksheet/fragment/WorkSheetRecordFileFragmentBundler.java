package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

/**
 * Moves the launch values of WorkSheetRecordFileFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetRecordFileFragmentBundler {
  public static final String TAG = "WorkSheetRecordFileFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String SOURCE_ID = "source_id";
    String M_ROW_NAME = "m_row_name";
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
  public static Bundle saveState(WorkSheetRecordFileFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetRecordFileFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasSourceId() {
      return !isNull() && bundle.containsKey(Keys.SOURCE_ID);
    }

    public String sourceId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.SOURCE_ID);
    }

    public boolean hasMRowName() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_NAME);
    }

    public String mRowName() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ROW_NAME);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetRecordFileFragment target) {
      if (hasSourceId()) {
        target.sourceId = sourceId();
      }
      if (hasMRowName()) {
        target.mRowName = mRowName();
      }
    }
  }

  public static class Builder {
    private String sourceId;

    private String mRowName;

    private Builder() {
    }

    public Builder sourceId(String sourceId) {
      this.sourceId = sourceId;
      return this;
    }

    public Builder mRowName(String mRowName) {
      this.mRowName = mRowName;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (sourceId != null) {
        bundle.putString(Keys.SOURCE_ID, sourceId);
      }
      if (mRowName != null) {
        bundle.putString(Keys.M_ROW_NAME, mRowName);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetRecordFileFragment create() {
      WorkSheetRecordFileFragment fragment = new WorkSheetRecordFileFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
