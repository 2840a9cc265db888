/*
 * Writes WorkSheetFilterDialogFragment's launch values into a Bundle and reads them back into the
 * fragment's @Arg fields. Builder collects values through chained setters; bundle() stores only
 * the non-null ones, and create() attaches that Bundle as the new fragment's arguments. On the
 * other side, parse wraps the arguments, and Parser.into copies each value whose key exists.
 * Because every getter checks for a null Bundle first, parsing missing arguments yields nulls and
 * defaults rather than an exception. The state hooks neither save nor restore anything.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Moves the launch values of WorkSheetFilterDialogFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetFilterDialogFragmentBundler {
  /**
   * Passed to Utils.silentCast when the class value is read.
   */
  public static final String TAG = "WorkSheetFilterDialogFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
    String M_FILTERS = "m_filters";
    String M_IS_UNREAD = "m_is_unread";
    String M_IS_MY = "m_is_my";
    String M_FILTER_ID = "m_filter_id";
    String M_CLASS = "m_class";
    String M_CURRENT_USER_ID = "m_current_user_id";
    String M_CUSTOM_FILTER_ITEMS = "m_custom_filter_items";
    String M_APP_ID = "m_app_id";
    String M_PROJECT_ID = "m_project_id";
    String M_PERMISSION_TYPE = "m_permission_type";
  }

  /**
   * Starting point for chained setters that end in bundle() or create().
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * The Bundle may be null; every Parser method allows for that.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorkSheetFilterDialogFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetFilterDialogFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    /**
     * Private, so a Parser is only made through parse.
     */
    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      // Checked first by every getter, so a null Bundle gives null or the caller's default instead
      // of throwing.
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      // Each has check is false for a null Bundle and for a key the Builder left out because its
      // value was null.
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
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

    public boolean hasMFilters() {
      return !isNull() && bundle.containsKey(Keys.M_FILTERS);
    }

    public ArrayList<WorkSheetFilterList> mFilters() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_FILTERS);
    }

    public boolean hasMIsUnread() {
      return !isNull() && bundle.containsKey(Keys.M_IS_UNREAD);
    }

    /**
     * Bundle.getBoolean returns defaultValue when the key is absent. For example, mIsUnread(true)
     * on a Bundle without the key gives true.
     */
    public boolean mIsUnread(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_UNREAD, defaultValue);
    }

    public boolean hasMIsMy() {
      return !isNull() && bundle.containsKey(Keys.M_IS_MY);
    }

    public boolean mIsMy(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_IS_MY, defaultValue);
    }

    public boolean hasMFilterId() {
      return !isNull() && bundle.containsKey(Keys.M_FILTER_ID);
    }

    public String mFilterId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_FILTER_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      if (hasMClass()) {
        // Reads the Serializable and hands it to Utils.silentCast with the field name, the
        // expected type name and a null fallback. An absent key returns null without a read.
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      }
      return null;
    }

    public boolean hasMCurrentUserId() {
      return !isNull() && bundle.containsKey(Keys.M_CURRENT_USER_ID);
    }

    public String mCurrentUserId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_CURRENT_USER_ID);
    }

    public boolean hasMCustomFilterItems() {
      return !isNull() && bundle.containsKey(Keys.M_CUSTOM_FILTER_ITEMS);
    }

    public ArrayList<WorkSheetFilterItem> mCustomFilterItems() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_CUSTOM_FILTER_ITEMS);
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

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMPermissionType() {
      return !isNull() && bundle.containsKey(Keys.M_PERMISSION_TYPE);
    }

    /**
     * Same pattern as the boolean getters: an absent key returns defaultValue.
     */
    public int mPermissionType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_PERMISSION_TYPE, defaultValue);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetFilterDialogFragment target) {
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMWorksheetTemplateEntity()) {
        target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
      }
      if (hasMFilters()) {
        target.mFilters = mFilters();
      }
      if (hasMIsUnread()) {
        // The field's current value is passed as the default. It is only used if the key is
        // missing, which the has check has already ruled out.
        target.mIsUnread = mIsUnread(target.mIsUnread);
      }
      if (hasMIsMy()) {
        target.mIsMy = mIsMy(target.mIsMy);
      }
      if (hasMFilterId()) {
        target.mFilterId = mFilterId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMCurrentUserId()) {
        target.mCurrentUserId = mCurrentUserId();
      }
      if (hasMCustomFilterItems()) {
        target.mCustomFilterItems = mCustomFilterItems();
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMPermissionType()) {
        // If the Builder never set a permission type, the key is absent and the field keeps its
        // int default of 0.
        target.mPermissionType = mPermissionType(target.mPermissionType);
      }
    }
  }

  public static class Builder {
    private String mWorkSheetId;

    private WorksheetTemplateEntity mWorksheetTemplateEntity;

    private ArrayList<WorkSheetFilterList> mFilters;

    /**
     * Boxed so that a flag never set stays null and bundle() can leave its key out, unlike false.
     */
    private Boolean mIsUnread;

    private Boolean mIsMy;

    private String mFilterId;

    private Class mClass;

    private String mCurrentUserId;

    private ArrayList<WorkSheetFilterItem> mCustomFilterItems;

    private String mAppId;

    private String mProjectId;

    /**
     * Boxed for the same reason as the flags: an unset value is null, not 0.
     */
    private Integer mPermissionType;

    private Builder() {
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity mWorksheetTemplateEntity) {
      this.mWorksheetTemplateEntity = mWorksheetTemplateEntity;
      return this;
    }

    public Builder mFilters(ArrayList<WorkSheetFilterList> mFilters) {
      this.mFilters = mFilters;
      return this;
    }

    /**
     * Takes a primitive, so once this is called the key is always written, even for false.
     */
    public Builder mIsUnread(boolean mIsUnread) {
      this.mIsUnread = mIsUnread;
      return this;
    }

    public Builder mIsMy(boolean mIsMy) {
      this.mIsMy = mIsMy;
      return this;
    }

    public Builder mFilterId(String mFilterId) {
      this.mFilterId = mFilterId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mCurrentUserId(String mCurrentUserId) {
      this.mCurrentUserId = mCurrentUserId;
      return this;
    }

    public Builder mCustomFilterItems(ArrayList<WorkSheetFilterItem> mCustomFilterItems) {
      this.mCustomFilterItems = mCustomFilterItems;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mPermissionType(int mPermissionType) {
      this.mPermissionType = mPermissionType;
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
      if (mWorksheetTemplateEntity != null) {
        bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
      }
      if (mFilters != null) {
        bundle.putParcelableArrayList(Keys.M_FILTERS, mFilters);
      }
      if (mIsUnread != null) {
        bundle.putBoolean(Keys.M_IS_UNREAD, mIsUnread);
      }
      if (mIsMy != null) {
        bundle.putBoolean(Keys.M_IS_MY, mIsMy);
      }
      if (mFilterId != null) {
        bundle.putString(Keys.M_FILTER_ID, mFilterId);
      }
      if (mClass != null) {
        // Class implements Serializable, so the screen class can be stored by value and read back
        // with getSerializable.
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mCurrentUserId != null) {
        bundle.putString(Keys.M_CURRENT_USER_ID, mCurrentUserId);
      }
      if (mCustomFilterItems != null) {
        bundle.putParcelableArrayList(Keys.M_CUSTOM_FILTER_ITEMS, mCustomFilterItems);
      }
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mPermissionType != null) {
        bundle.putInt(Keys.M_PERMISSION_TYPE, mPermissionType);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetFilterDialogFragment create() {
      WorkSheetFilterDialogFragment fragment = new WorkSheetFilterDialogFragment();
      // The arguments are set before the fragment is returned, so the fragment's injection finds
      // them.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
