/*
 * Carries the launch arguments of MultipleLevelSelectDatasFragment through an Android Bundle.
 * Callers chain the Builder setters, then call create() or bundle(). Builder writes only the
 * values that were set, each under its string from Keys. On the receiving side, parse() wraps a
 * Bundle, and Parser.into copies each value whose key is present into the matching fragment field.
 * Fields whose keys are absent keep whatever the fragment already holds. The Keys strings are the
 * only thing Builder and Parser share.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;

public class MultipleLevelSelectDatasFragmentBundler {
  public static final String TAG = MultipleLevelSelectDatasFragmentBundler.class.getSimpleName();

  /**
   * Bundle keys shared by Builder.bundle and Parser. If a value here changes, bundles written
   * under the old string are no longer found by Parser.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
    String M_CONTROL_ID = "m_control_id";
    String MORE_ENTITY = "more_entity";
    String M_SELECT_ROW_ID = "m_select_row_id";
    String M_TOP_FILTER_JSON = "m_top_filter_json";
    String M_DATA_SOURCE_FILTER_JSON = "m_data_source_filter_json";
  }

  public static void restoreState(com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment target,
      Bundle state) {
  }

  /**
   * Returns the given Bundle, or a new empty one when state is null; nothing from target is
   * written into it.
   */
  public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment target,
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

  /**
   * Each field stays null until its setter is called, and null means the key is left out of the
   * bundle.
   */
  public static class Builder {
    private String mAppId;

    private String mWorkSheetId;

    private String mControlId;

    private WorksheetRecordListEntity moreEntity;

    private String mSelectRowId;

    private String mTopFilterJson;

    private String mDataSourceFilterJson;

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Builder moreEntity(WorksheetRecordListEntity moreEntity) {
      this.moreEntity = moreEntity;
      return this;
    }

    public Builder mSelectRowId(String mSelectRowId) {
      this.mSelectRowId = mSelectRowId;
      return this;
    }

    public Builder mTopFilterJson(String mTopFilterJson) {
      this.mTopFilterJson = mTopFilterJson;
      return this;
    }

    public Builder mDataSourceFilterJson(String mDataSourceFilterJson) {
      this.mDataSourceFilterJson = mDataSourceFilterJson;
      return this;
    }

    /**
     * Builds a fresh Bundle on every call. A value that was never set, or was set to null, gets no
     * key at all, so Parser's has methods report false for it instead of finding a stored null.
     * moreEntity is written with putParcelable, so it travels as a Parcelable.
     */
    public Bundle bundle() {
      Bundle bundle_ = new Bundle();
      if (mAppId != null) {
        bundle_.putString(Keys.M_APP_ID, mAppId);
      }
      if (mWorkSheetId != null) {
        bundle_.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mControlId != null) {
        bundle_.putString(Keys.M_CONTROL_ID, mControlId);
      }
      if (moreEntity != null) {
        bundle_.putParcelable(Keys.MORE_ENTITY, moreEntity);
      }
      if (mSelectRowId != null) {
        bundle_.putString(Keys.M_SELECT_ROW_ID, mSelectRowId);
      }
      if (mTopFilterJson != null) {
        bundle_.putString(Keys.M_TOP_FILTER_JSON, mTopFilterJson);
      }
      if (mDataSourceFilterJson != null) {
        bundle_.putString(Keys.M_DATA_SOURCE_FILTER_JSON, mDataSourceFilterJson);
      }
      return bundle_;
    }

    /**
     * Every call makes a new fragment and gives it its own Bundle from bundle() as arguments.
     */
    public MultipleLevelSelectDatasFragment create() {
      MultipleLevelSelectDatasFragment fragment = new MultipleLevelSelectDatasFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  /**
   * Wraps a Bundle that may be null. Every accessor checks isNull first, so a null bundle gives
   * false from each has method and null from each getter instead of throwing.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    /**
     * Returns null both when the bundle is null and when the key is absent; call hasMAppId to tell
     * those cases apart.
     */
    public String mAppId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_APP_ID);
      return value;
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_WORK_SHEET_ID);
      return value;
    }

    public boolean hasMControlId() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_ID);
    }

    public String mControlId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_CONTROL_ID);
      return value;
    }

    public boolean hasMoreEntity() {
      return !isNull() && bundle.containsKey(Keys.MORE_ENTITY);
    }

    /**
     * Reads back the Parcelable that Builder wrote under MORE_ENTITY, or null when that key is
     * missing.
     */
    public WorksheetRecordListEntity moreEntity() {
      if (isNull()) return null;
      WorksheetRecordListEntity value = bundle.getParcelable(Keys.MORE_ENTITY);
      return value;
    }

    public boolean hasMSelectRowId() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_ROW_ID);
    }

    public String mSelectRowId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_SELECT_ROW_ID);
      return value;
    }

    public boolean hasMTopFilterJson() {
      return !isNull() && bundle.containsKey(Keys.M_TOP_FILTER_JSON);
    }

    public String mTopFilterJson() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_TOP_FILTER_JSON);
      return value;
    }

    public boolean hasMDataSourceFilterJson() {
      return !isNull() && bundle.containsKey(Keys.M_DATA_SOURCE_FILTER_JSON);
    }

    public String mDataSourceFilterJson() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_DATA_SOURCE_FILTER_JSON);
      return value;
    }

    /**
     * Copies only the values whose keys are present. Example: a bundle built with just mAppId("a")
     * sets target.mAppId to "a" and leaves the other six fields untouched. The fields are assigned
     * directly, so a null target throws as soon as any key is present.
     */
    public void into(com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment target) {
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMControlId()) {
        target.mControlId = mControlId();
      }
      if (hasMoreEntity()) {
        target.moreEntity = moreEntity();
      }
      if (hasMSelectRowId()) {
        target.mSelectRowId = mSelectRowId();
      }
      if (hasMTopFilterJson()) {
        target.mTopFilterJson = mTopFilterJson();
      }
      if (hasMDataSourceFilterJson()) {
        target.mDataSourceFilterJson = mDataSourceFilterJson();
      }
    }
  }
}
