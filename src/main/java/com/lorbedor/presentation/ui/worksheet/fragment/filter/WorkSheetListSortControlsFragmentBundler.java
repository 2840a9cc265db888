package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Moves the launch values of WorkSheetListSortControlsFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetListSortControlsFragmentBundler {
  public static final String TAG = "WorkSheetListSortControlsFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
    String M_SELECT_CONTROL_ID = "m_select_control_id";
    String IS_ASNC = "is_asnc";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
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
  public static Bundle saveState(WorkSheetListSortControlsFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetListSortControlsFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorksheetTemplateEntity() {
      return !isNull() && bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    public WorksheetTemplateEntity mWorksheetTemplateEntity() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
    }

    public boolean hasMSelectControlId() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_CONTROL_ID);
    }

    public String mSelectControlId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SELECT_CONTROL_ID);
    }

    public boolean hasIsAsnc() {
      return !isNull() && bundle.containsKey(Keys.IS_ASNC);
    }

    public Boolean isAsnc(Boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.containsKey(Keys.IS_ASNC) ? bundle.getBoolean(Keys.IS_ASNC) : defaultValue;
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetListSortControlsFragment target) {
      if (hasMWorksheetTemplateEntity()) {
        target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
      }
      if (hasMSelectControlId()) {
        target.mSelectControlId = mSelectControlId();
      }
      if (hasIsAsnc()) {
        target.isAsnc = isAsnc(target.isAsnc);
      }
      if (hasMWorkSheetView()) {
        target.mWorkSheetView = mWorkSheetView();
      }
    }
  }

  public static class Builder {
    private WorksheetTemplateEntity mWorksheetTemplateEntity;

    private String mSelectControlId;

    private Boolean isAsnc;

    private WorkSheetView mWorkSheetView;

    private Builder() {
    }

    public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity mWorksheetTemplateEntity) {
      this.mWorksheetTemplateEntity = mWorksheetTemplateEntity;
      return this;
    }

    public Builder mSelectControlId(String mSelectControlId) {
      this.mSelectControlId = mSelectControlId;
      return this;
    }

    public Builder isAsnc(Boolean isAsnc) {
      this.isAsnc = isAsnc;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mWorksheetTemplateEntity != null) {
        bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
      }
      if (mSelectControlId != null) {
        bundle.putString(Keys.M_SELECT_CONTROL_ID, mSelectControlId);
      }
      if (isAsnc != null) {
        bundle.putBoolean(Keys.IS_ASNC, isAsnc);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetListSortControlsFragment create() {
      WorkSheetListSortControlsFragment fragment = new WorkSheetListSortControlsFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
