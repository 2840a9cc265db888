package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

/**
 * Moves the launch values of WorkSheetFileFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetFileFragmentBundler {
  public static final String TAG = "WorkSheetFileFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String SOURCE_ID = "source_id";
    String M_WORK_SHEET_NAME = "m_work_sheet_name";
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
  public static Bundle saveState(WorkSheetFileFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetFileFragment target, Bundle state) {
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

    public boolean hasMWorkSheetName() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_NAME);
    }

    public String mWorkSheetName() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_NAME);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetFileFragment target) {
      if (hasSourceId()) {
        target.sourceId = sourceId();
      }
      if (hasMWorkSheetName()) {
        target.mWorkSheetName = mWorkSheetName();
      }
    }
  }

  public static class Builder {
    private String sourceId;

    private String mWorkSheetName;

    private Builder() {
    }

    public Builder sourceId(String sourceId) {
      this.sourceId = sourceId;
      return this;
    }

    public Builder mWorkSheetName(String mWorkSheetName) {
      this.mWorkSheetName = mWorkSheetName;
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
      if (mWorkSheetName != null) {
        bundle.putString(Keys.M_WORK_SHEET_NAME, mWorkSheetName);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetFileFragment create() {
      WorkSheetFileFragment fragment = new WorkSheetFileFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
