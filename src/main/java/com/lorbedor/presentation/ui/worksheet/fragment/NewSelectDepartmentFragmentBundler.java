/*
 * Packs and unpacks the launch arguments of NewSelectDepartmentFragment through an Android Bundle.
 * Builder collects optional values, writes only the ones that were set into a fresh Bundle under
 * the Keys strings, and create() attaches that Bundle as the fragment's arguments. Parser wraps a
 * received Bundle, which may be null, and offers a has/get pair for each key. Its into() copies
 * only the keys that are present onto the fragment's fields, so any key that is absent leaves the
 * fragment's own initial value in place. saveState and restoreState add nothing to the state.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.DepartmentSelectTab;
import com.lorbedor.data.model.local.SelectDepartment;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

@SuppressWarnings("PMD")
public class NewSelectDepartmentFragmentBundler {
  public static final String TAG = "NewSelectDepartmentFragmentBundler";

  /**
   * Returns the given state, or a new empty Bundle when it is null, so callers always get a
   * non-null Bundle back; no fragment fields are written into it.
   */
  public static Bundle saveState(NewSelectDepartmentFragment fragment, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(NewSelectDepartmentFragment fragment, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Every getter checks isNull first. A Parser built on a null Bundle therefore answers false to
   * each has method and returns null or the passed default from each getter, instead of throwing.
   */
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

    /**
     * The default is returned both when the Bundle is null and when the key is missing. For
     * example, parse(null).isMulitipleSelect(true) gives true, and so does a Bundle built without
     * calling isMulitipleSelect.
     */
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

    
    public boolean hasMCanCancelSelected() {
      return !isNull() && bundle.containsKey(Keys.M_CAN_CANCEL_SELECTED);
    }

    /**
     * This value is read as a Serializable to match Builder.bundle(), which stores it with
     * putSerializable rather than putBoolean. Reading is guarded by hasMCanCancelSelected, so a
     * missing key or a null Bundle yields null, not false.
     */
    public Boolean mCanCancelSelected() {
      if (hasMCanCancelSelected()) {
        return Utils.<Boolean>silentCast("mCanCancelSelected", bundle.getSerializable(Keys.M_CAN_CANCEL_SELECTED), "java.lang.Boolean", null, TAG);
      }
      return null;
    }

    
    public boolean hasMParentDepart() {
      return !isNull() && bundle.containsKey(Keys.M_PARENT_DEPART);
    }

    public SelectDepartment mParentDepart() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_PARENT_DEPART);
    }

    
    public boolean hasMHideSelectCurrentDepartment() {
      return !isNull() && bundle.containsKey(Keys.M_HIDE_SELECT_CURRENT_DEPARTMENT);
    }

    public boolean mHideSelectCurrentDepartment(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_HIDE_SELECT_CURRENT_DEPARTMENT, defaultValue);
    }

    
    public boolean hasMShowAllGroupDepartment() {
      return !isNull() && bundle.containsKey(Keys.M_SHOW_ALL_GROUP_DEPARTMENT);
    }

    public boolean mShowAllGroupDepartment(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_SHOW_ALL_GROUP_DEPARTMENT, defaultValue);
    }

    
    public boolean hasMSelectedDepartmentTabs() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_DEPARTMENT_TABS);
    }

    public ArrayList<DepartmentSelectTab> mSelectedDepartmentTabs() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_SELECTED_DEPARTMENT_TABS);
    }

    
    public boolean hasMIsTreeSelectMode() {
      return !isNull() && bundle.containsKey(Keys.M_IS_TREE_SELECT_MODE);
    }

    public boolean mIsTreeSelectMode(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_TREE_SELECT_MODE, defaultValue);
    }

    /**
     * Each field is assigned only when its key is present, and the boolean reads pass the
     * fragment's current field as the default. For example, a Bundle built with only
     * mCompanyId("c1") changes mCompanyId and nothing else on the fragment.
     */
    public void into(NewSelectDepartmentFragment fragment) {
      if (hasMCompanyId()) {
        fragment.mCompanyId = mCompanyId();
      }
      if (hasIsMulitipleSelect()) {
        fragment.isMulitipleSelect = isMulitipleSelect(fragment.isMulitipleSelect);
      }
      if (hasMSelectedDepartMents()) {
        fragment.mSelectedDepartMents = mSelectedDepartMents();
      }
      if (hasMCanCancelSelected()) {
        fragment.mCanCancelSelected = mCanCancelSelected();
      }
      if (hasMParentDepart()) {
        fragment.mParentDepart = mParentDepart();
      }
      if (hasMHideSelectCurrentDepartment()) {
        fragment.mHideSelectCurrentDepartment = mHideSelectCurrentDepartment(fragment.mHideSelectCurrentDepartment);
      }
      if (hasMShowAllGroupDepartment()) {
        fragment.mShowAllGroupDepartment = mShowAllGroupDepartment(fragment.mShowAllGroupDepartment);
      }
      if (hasMSelectedDepartmentTabs()) {
        fragment.mSelectedDepartmentTabs = mSelectedDepartmentTabs();
      }
      if (hasMIsTreeSelectMode()) {
        fragment.mIsTreeSelectMode = mIsTreeSelectMode(fragment.mIsTreeSelectMode);
      }
    }
  }

  /**
   * These strings are the shared contract between Builder.bundle() and Parser. Renaming one means
   * a Bundle written under the old string is no longer found, and the field silently keeps its
   * default.
   */
  public interface Keys {
    String M_COMPANY_ID = "m_company_id";
    String IS_MULITIPLE_SELECT = "is_mulitiple_select";
    String M_SELECTED_DEPART_MENTS = "m_selected_depart_ments";
    String M_CAN_CANCEL_SELECTED = "m_can_cancel_selected";
    String M_PARENT_DEPART = "m_parent_depart";
    String M_HIDE_SELECT_CURRENT_DEPARTMENT = "m_hide_select_current_department";
    String M_SHOW_ALL_GROUP_DEPARTMENT = "m_show_all_group_department";
    String M_SELECTED_DEPARTMENT_TABS = "m_selected_department_tabs";
    String M_IS_TREE_SELECT_MODE = "m_is_tree_select_mode";
  }

  /**
   * Fields are boxed Boolean and object references so that null can mean "not set". The primitive
   * boolean setters autobox their argument, so any call to them, even with false, makes the key
   * appear in the Bundle.
   */
  public static class Builder {
    private String mCompanyId;

    private Boolean isMulitipleSelect;

    private ArrayList<SelectDepartment> mSelectedDepartMents;

    private Boolean mCanCancelSelected;

    private SelectDepartment mParentDepart;

    private Boolean mHideSelectCurrentDepartment;

    private Boolean mShowAllGroupDepartment;

    private ArrayList<DepartmentSelectTab> mSelectedDepartmentTabs;

    private Boolean mIsTreeSelectMode;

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

    public Builder mCanCancelSelected(Boolean mCanCancelSelected) {
      this.mCanCancelSelected = mCanCancelSelected;
      return this;
    }

    public Builder mParentDepart(SelectDepartment mParentDepart) {
      this.mParentDepart = mParentDepart;
      return this;
    }

    public Builder mHideSelectCurrentDepartment(boolean mHideSelectCurrentDepartment) {
      this.mHideSelectCurrentDepartment = mHideSelectCurrentDepartment;
      return this;
    }

    public Builder mShowAllGroupDepartment(boolean mShowAllGroupDepartment) {
      this.mShowAllGroupDepartment = mShowAllGroupDepartment;
      return this;
    }

    public Builder mSelectedDepartmentTabs(ArrayList<DepartmentSelectTab> mSelectedDepartmentTabs) {
      this.mSelectedDepartmentTabs = mSelectedDepartmentTabs;
      return this;
    }

    public Builder mIsTreeSelectMode(boolean mIsTreeSelectMode) {
      this.mIsTreeSelectMode = mIsTreeSelectMode;
      return this;
    }

    /**
     * Builds a new Bundle on each call and skips every null field. For example, calling only
     * isMulitipleSelect(false) yields a single-key Bundle: the parser's hasIsMulitipleSelect is
     * true and its getter returns false rather than the default.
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
      if (mCanCancelSelected != null) {
        bundle.putSerializable(Keys.M_CAN_CANCEL_SELECTED, mCanCancelSelected);
      }
      if (mParentDepart != null) {
        bundle.putParcelable(Keys.M_PARENT_DEPART, mParentDepart);
      }
      if (mHideSelectCurrentDepartment != null) {
        bundle.putBoolean(Keys.M_HIDE_SELECT_CURRENT_DEPARTMENT, mHideSelectCurrentDepartment);
      }
      if (mShowAllGroupDepartment != null) {
        bundle.putBoolean(Keys.M_SHOW_ALL_GROUP_DEPARTMENT, mShowAllGroupDepartment);
      }
      if (mSelectedDepartmentTabs != null) {
        bundle.putParcelableArrayList(Keys.M_SELECTED_DEPARTMENT_TABS, mSelectedDepartmentTabs);
      }
      if (mIsTreeSelectMode != null) {
        bundle.putBoolean(Keys.M_IS_TREE_SELECT_MODE, mIsTreeSelectMode);
      }
      return bundle;
    }

    /**
     * The fragment is created with its no-argument constructor, and all inputs travel only through
     * the arguments Bundle built above.
     */
    public NewSelectDepartmentFragment create() {
      NewSelectDepartmentFragment fragment = new NewSelectDepartmentFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
