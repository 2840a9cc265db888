/*
 * Carries the launch arguments of SelectDepartmentDialogFragment in a Bundle. Builder writes the
 * values that were set under the Keys strings, and create() attaches them to a new fragment.
 * parse() wraps a Bundle, and Parser.into copies each value that is present into the fragment's
 * fields. Two flags need care. isMulitipleSelect is kept as a Boolean in Builder so an unset value
 * writes no key, and it is read back with the fragment's current value as the default.
 * mCanCancelSelected is stored as a Serializable, so it stays true, false or absent, and is read
 * back through getSerializable.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;

import com.lorbedor.data.model.local.SelectDepartment;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class SelectDepartmentDialogFragmentBundler {
  public static final String TAG = SelectDepartmentDialogFragmentBundler.class.getSimpleName();

  public interface Keys {
    String M_PROJECT_ID = "m_project_id";
    String M_CLASS = "m_class";
    String M_ROW_ID = "m_row_id";
    String IS_MULITIPLE_SELECT = "is_mulitiple_select";
    String M_SELECTED_DEPART_MENTS = "m_selected_depart_ments";
    String M_CAN_CANCEL_SELECTED = "m_can_cancel_selected";
  }

  public static void restoreState(com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment target,
      Bundle state) {
  }

  /**
   * Only guarantees a non-null Bundle: when state is null a new one is created, and nothing from
   * target is added.
   */
  public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment target,
      Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static class Builder {
    private String mProjectId;

    private Class mClass;

    private String mRowId;

    /**
     * Boxed so that null can mean "not set", even though the setter takes a primitive. Once the
     * setter is called, true and false both produce a key.
     */
    private Boolean isMulitipleSelect;

    /**
     * Written with putParcelableArrayList, so the list travels as Parcelable SelectDepartment
     * items.
     */
    private ArrayList<SelectDepartment> mSelectedDepartMents;

    private Boolean mCanCancelSelected;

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

    public Builder mCanCancelSelected(Boolean mCanCancelSelected) {
      this.mCanCancelSelected = mCanCancelSelected;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle_ = new Bundle();
      if (mProjectId != null) {
        bundle_.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      // Class is Serializable, which is what lets it be stored with putSerializable.
      if (mClass != null) {
        bundle_.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mRowId != null) {
        bundle_.putString(Keys.M_ROW_ID, mRowId);
      }
      if (isMulitipleSelect != null) {
        bundle_.putBoolean(Keys.IS_MULITIPLE_SELECT, isMulitipleSelect);
      }
      if (mSelectedDepartMents != null) {
        bundle_.putParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS, mSelectedDepartMents);
      }
      if (mCanCancelSelected != null) {
        // Stored with putSerializable, not putBoolean, so Parser has to read it with
        // getSerializable.
        bundle_.putSerializable(Keys.M_CAN_CANCEL_SELECTED, mCanCancelSelected);
      }
      return bundle_;
    }

    public SelectDepartmentDialogFragment create() {
      SelectDepartmentDialogFragment fragment = new SelectDepartmentDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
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

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_PROJECT_ID);
      return value;
    }

    @SuppressWarnings("unchecked")
    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    @SuppressWarnings("unchecked")
    public Class mClass() {
      // Unlike the String getters, this checks that the key exists and returns null if it does
      // not. The stored object goes through Utils.silentCast, with the field name, the expected
      // type name and a null default, before it is cast to Class.
      if (!hasMClass()) return null;
      Class value = (Class) Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      return value;
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_ROW_ID);
      return value;
    }

    public boolean hasIsMulitipleSelect() {
      return !isNull() && bundle.containsKey(Keys.IS_MULITIPLE_SELECT);
    }

    /**
     * Returns default_ when the bundle is null or the key is missing. Example: no key and default_
     * false gives false.
     */
    public boolean isMulitipleSelect(boolean default_) {
      if (isNull()) return default_;
      boolean value = bundle.getBoolean(Keys.IS_MULITIPLE_SELECT, default_);
      return value;
    }

    public boolean hasMSelectedDepartMents() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_DEPART_MENTS);
    }

    /**
     * Null when the bundle is null or the key is absent; otherwise the list read back from the
     * Bundle.
     */
    public ArrayList<SelectDepartment> mSelectedDepartMents() {
      if (isNull()) return null;
      ArrayList<SelectDepartment> value = bundle.getParcelableArrayList(Keys.M_SELECTED_DEPART_MENTS);
      return value;
    }

    @SuppressWarnings("unchecked")
    public boolean hasMCanCancelSelected() {
      return !isNull() && bundle.containsKey(Keys.M_CAN_CANCEL_SELECTED);
    }

    @SuppressWarnings("unchecked")
    public Boolean mCanCancelSelected() {
      // Same pattern as mClass: returns null without the key, otherwise routes the Serializable
      // through Utils.silentCast before the cast to Boolean.
      if (!hasMCanCancelSelected()) return null;
      Boolean value = (Boolean) Utils.silentCast("mCanCancelSelected", bundle.getSerializable(Keys.M_CAN_CANCEL_SELECTED), "java.lang.Boolean", null, TAG);
      return value;
    }

    /**
     * Assigns only the fields whose keys are present; fields for absent keys keep the values the
     * fragment already has.
     */
    public void into(com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment target) {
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
        // The current field value serves as the fallback, though hasIsMulitipleSelect has already
        // confirmed that the key exists.
        target.isMulitipleSelect = isMulitipleSelect(target.isMulitipleSelect);
      }
      if (hasMSelectedDepartMents()) {
        target.mSelectedDepartMents = mSelectedDepartMents();
      }
      if (hasMCanCancelSelected()) {
        target.mCanCancelSelected = mCanCancelSelected();
      }
    }
  }
}
