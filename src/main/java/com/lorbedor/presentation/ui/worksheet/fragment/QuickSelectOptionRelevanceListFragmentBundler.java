package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

/**
 * Moves the launch values of QuickSelectOptionRelevanceListFragment into and out of a Bundle under the keys below.
 */
public class QuickSelectOptionRelevanceListFragmentBundler {
  public static final String TAG = "QuickSelectOptionRelevanceListFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_WORK_SHEET_FILTER_ITEM = "m_work_sheet_filter_item";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_CURRENT_CONTROL = "m_current_control";
    String M_APP_ID = "m_app_id";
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
  public static Bundle saveState(QuickSelectOptionRelevanceListFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(QuickSelectOptionRelevanceListFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetFilterItem() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_FILTER_ITEM);
    }

    public WorkSheetFilterItem mWorkSheetFilterItem() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORK_SHEET_FILTER_ITEM);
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

    public boolean hasMCurrentControl() {
      return !isNull() && bundle.containsKey(Keys.M_CURRENT_CONTROL);
    }

    public WorksheetTemplateControl mCurrentControl() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_CURRENT_CONTROL);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(QuickSelectOptionRelevanceListFragment target) {
      if (hasMWorkSheetFilterItem()) {
        target.mWorkSheetFilterItem = mWorkSheetFilterItem();
      }
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMCurrentControl()) {
        target.mCurrentControl = mCurrentControl();
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
    }
  }

  public static class Builder {
    private WorkSheetFilterItem mWorkSheetFilterItem;

    private String mWorkSheetId;

    private WorksheetTemplateControl mCurrentControl;

    private String mAppId;

    private Builder() {
    }

    public Builder mWorkSheetFilterItem(WorkSheetFilterItem mWorkSheetFilterItem) {
      this.mWorkSheetFilterItem = mWorkSheetFilterItem;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mCurrentControl(WorksheetTemplateControl mCurrentControl) {
      this.mCurrentControl = mCurrentControl;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorkSheetFilterItem != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_FILTER_ITEM, mWorkSheetFilterItem);
      }
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mCurrentControl != null) {
        bundle.putParcelable(Keys.M_CURRENT_CONTROL, mCurrentControl);
      }
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public QuickSelectOptionRelevanceListFragment create() {
      QuickSelectOptionRelevanceListFragment fragment = new QuickSelectOptionRelevanceListFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
