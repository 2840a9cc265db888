/*
 * Carries the department dialog's five launch values through its arguments Bundle. The Builder
 * writes only the non-null values under the Keys names, and create() attaches them to a new
 * dialog. Parser reads them back, and into() assigns only the keys that are present. mClass is
 * stored as a Serializable and read back through Utils.silentCast, while the other values use
 * plain typed Bundle getters. saveState and restoreState keep nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.os.Bundle;

import com.lorbedor.data.model.local.SelectDepartment;
import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Moves the launch values of SelectFilterDepartmentDialogFragment into and out of a Bundle under the keys below.
 */
public class SelectFilterDepartmentDialogFragmentBundler {
  public static final String TAG = "SelectFilterDepartmentDialogFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_PROJECT_ID = "m_project_id";
    String M_CLASS = "m_class";
    String M_ROW_ID = "m_row_id";
    String IS_MULITIPLE_SELECT = "is_mulitiple_select";
    String M_SELECTED_DEPART_MENTS = "m_selected_depart_ments";
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * A null bundle is allowed. All has checks are then false and the getters return null or the
   * given default.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(SelectFilterDepartmentDialogFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SelectFilterDepartmentDialogFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // Unlike the other getters, this one tests the key itself. An absent key gives null without
      // calling getSerializable.
      if (hasMClass()) {
        // silentCast is given the field name, the expected type name, a null default and TAG, and
        // returns the value typed as Class.
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      }
      return null;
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

    public boolean hasIsMulitipleSelect() {
      return !isNull() && bundle.containsKey(Keys.IS_MULITIPLE_SELECT);
    }

    public boolean isMulitipleSelect(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      // Both a null bundle and a missing key give the caller's default. For example,
      // isMulitipleSelect(false) on an empty Bundle returns false.
      return bundle.getBoolean(Keys.IS_MULITIPLE_SELECT, defaultValue);
    }

    public boolean hasMSelectedDepartMents() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_DEPART_MENTS);
    }

    public ArrayList<SelectDepartment> mSelectedDepartMents() {
      if (isNull()) {
        return null;
      }
      // Returns null for a missing key. The list comes back as whatever the Bundle holds under
      // that key.
      return bundle.getParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(SelectFilterDepartmentDialogFragment target) {
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasIsMulitipleSelect()) {
        // This only runs when the key is present, so false from the Bundle overwrites a true
        // field.
        target.isMulitipleSelect = isMulitipleSelect(target.isMulitipleSelect);
      }
      if (hasMSelectedDepartMents()) {
        target.mSelectedDepartMents = mSelectedDepartMents();
      }
    }
  }

  public static class Builder {
    private String mProjectId;

    private Class mClass;

    private String mRowId;

    /**
     * Boxed so that a setter never called leaves the key out. Calling isMulitipleSelect(false)
     * still writes false.
     */
    private Boolean isMulitipleSelect;

    private ArrayList<SelectDepartment> mSelectedDepartMents;

    private Builder() {
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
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
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mClass != null) {
        // java.lang.Class implements Serializable, which is why it fits putSerializable.
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mRowId != null) {
        bundle.putString(Keys.M_ROW_ID, mRowId);
      }
      if (isMulitipleSelect != null) {
        bundle.putBoolean(Keys.IS_MULITIPLE_SELECT, isMulitipleSelect);
      }
      if (mSelectedDepartMents != null) {
        // A non-null but empty list is still written, and into() then assigns that empty list.
        bundle.putParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS, mSelectedDepartMents);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SelectFilterDepartmentDialogFragment create() {
      SelectFilterDepartmentDialogFragment fragment = new SelectFilterDepartmentDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
