package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.SelectDepartment;

import java.util.ArrayList;

/**
 * Moves the launch values of SelectDepartmentFragment into and out of a Bundle under the keys below.
 */
public class SelectDepartmentFragmentBundler {
  public static final String TAG = "SelectDepartmentFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_COMPANY_ID = "m_company_id";
    String IS_MULITIPLE_SELECT = "is_mulitiple_select";
    String M_SELECTED_DEPART_MENTS = "m_selected_depart_ments";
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
  public static Bundle saveState(SelectDepartmentFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SelectDepartmentFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMCompanyId() {
      return !isNull() && bundle.containsKey(Keys.M_COMPANY_ID);
    }

    public String mCompanyId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_COMPANY_ID);
    }

    public boolean hasIsMulitipleSelect() {
      return !isNull() && bundle.containsKey(Keys.IS_MULITIPLE_SELECT);
    }

    public boolean isMulitipleSelect(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.IS_MULITIPLE_SELECT, defaultValue);
    }

    public boolean hasMSelectedDepartMents() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_DEPART_MENTS);
    }

    public ArrayList<SelectDepartment> mSelectedDepartMents() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(SelectDepartmentFragment target) {
      if (hasMCompanyId()) {
        target.mCompanyId = mCompanyId();
      }
      if (hasIsMulitipleSelect()) {
        target.isMulitipleSelect = isMulitipleSelect(target.isMulitipleSelect);
      }
      if (hasMSelectedDepartMents()) {
        target.mSelectedDepartMents = mSelectedDepartMents();
      }
    }
  }

  public static class Builder {
    private String mCompanyId;

    private Boolean isMulitipleSelect;

    private ArrayList<SelectDepartment> mSelectedDepartMents;

    private Builder() {
    }

    public Builder mCompanyId(String mCompanyId) {
      this.mCompanyId = mCompanyId;
      return this;
    }

    public Builder isMulitipleSelect(boolean isMulitipleSelect) {
      this.isMulitipleSelect = isMulitipleSelect;
      return this;
    }

    public Builder mSelectedDepartMents(ArrayList<SelectDepartment> mSelectedDepartMents) {
      this.mSelectedDepartMents = mSelectedDepartMents;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mCompanyId != null) {
        bundle.putString(Keys.M_COMPANY_ID, mCompanyId);
      }
      if (isMulitipleSelect != null) {
        bundle.putBoolean(Keys.IS_MULITIPLE_SELECT, isMulitipleSelect);
      }
      if (mSelectedDepartMents != null) {
        bundle.putParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS, mSelectedDepartMents);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SelectDepartmentFragment create() {
      SelectDepartmentFragment fragment = new SelectDepartmentFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
