package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

/**
 * Moves the launch values of WorkSheetRowLogH5Fragment into and out of a Bundle under the keys below.
 */
public class WorkSheetRowLogH5FragmentBundler {
  public static final String TAG = "WorkSheetRowLogH5FragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_ROW_ID = "m_row_id";
    String IS_WORK_FLOW_SAVE = "is_work_flow_save";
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
  public static Bundle saveState(WorkSheetRowLogH5Fragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetRowLogH5Fragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasIsWorkFlowSave() {
      return !isNull() && bundle.containsKey(Keys.IS_WORK_FLOW_SAVE);
    }

    public boolean isWorkFlowSave(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.IS_WORK_FLOW_SAVE, defaultValue);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetRowLogH5Fragment target) {
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasIsWorkFlowSave()) {
        target.isWorkFlowSave = isWorkFlowSave(target.isWorkFlowSave);
      }
    }
  }

  public static class Builder {
    private String mWorkSheetId;

    private String mRowId;

    private Boolean isWorkFlowSave;

    private Builder() {
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder isWorkFlowSave(boolean isWorkFlowSave) {
      this.isWorkFlowSave = isWorkFlowSave;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if (isWorkFlowSave != null) {
        bundle.putBoolean(Keys.IS_WORK_FLOW_SAVE, isWorkFlowSave);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetRowLogH5Fragment create() {
      WorkSheetRowLogH5Fragment fragment = new WorkSheetRowLogH5Fragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
