/*
 * Passes the area-picker fragment's settings through its arguments Bundle. Builder gathers the
 * values and create() returns a fragment that already carries them. Parser reads them back, and
 * into() copies only the keys that are present, so any missing key leaves the fragment field at
 * its Java default. saveState and restoreState save and restore no fields.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

import com.lorbedor.data.model.net.task.ProvinceCity;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class NewSelectAreaOutFragmentBundler {

  public static final String TAG = "NewSelectAreaOutFragmentBundler";

  /**
   * Key strings shared by Builder and Parser. Renaming one makes Parser miss values stored under
   * the old name.
   */
  public interface Keys {

    String M_ROW_ID = "m_row_id";

    String M_CLASS = "m_class";

    String M_MUST_LAST_LEVEL = "m_must_last_level";

    String PROJECT_ID = "project_id";

    String CHOOSE_RANGE = "choose_range";

    String MAX_LAYER = "max_layer";

    String HIDE_REMOVE = "hide_remove";

    String M_COMMON_COUNTRIES = "m_common_countries";

  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle arg) {
    return new Parser(arg);
  }

  /**
   * Saves nothing: it returns the given bundle unchanged, or a new empty one when state is null.
   */
  public static Bundle saveState(NewSelectAreaOutFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }

    return bundle;
  }

  public static void restoreState(NewSelectAreaOutFragment target, Bundle state) {
    if (state == null) {
      return;
    }

  }

  /**
   * Fields are boxed so that a value never set stays null and is left out of the bundle. For
   * example, if maxLayer is never called there is no MAX_LAYER key, and the fragment keeps
   * maxLayer at 0, which means no level limit.
   */
  @SuppressWarnings("all")
  public static class Builder {

    private java.lang.String mRowId;

    private java.lang.Class mClass;

    private java.lang.Boolean mMustLastLevel;

    private java.lang.String projectId;

    private java.lang.String chooseRange;

    private java.lang.Integer maxLayer;

    private java.lang.Boolean hideRemove;

    private java.util.ArrayList<com.lorbedor.data.model.net.task.ProvinceCity> mCommonCountries;

    private Builder() {
    }

    public Builder mRowId(java.lang.String value) {
      this.mRowId = value;
      return this;
    }

    public Builder mClass(java.lang.Class value) {
      this.mClass = value;
      return this;
    }

    public Builder mMustLastLevel(boolean value) {
      this.mMustLastLevel = value;
      return this;
    }

    public Builder projectId(java.lang.String value) {
      this.projectId = value;
      return this;
    }

    public Builder chooseRange(java.lang.String value) {
      this.chooseRange = value;
      return this;
    }

    public Builder maxLayer(int value) {
      this.maxLayer = value;
      return this;
    }

    public Builder hideRemove(boolean value) {
      this.hideRemove = value;
      return this;
    }

    public Builder mCommonCountries(java.util.ArrayList<com.lorbedor.data.model.net.task.ProvinceCity> value) {
      this.mCommonCountries = value;
      return this;
    }

    /**
     * Adds only the values that were set. The Class is stored as a Serializable, and the country
     * list as a parcelable list.
     */
    public Bundle bundle() {
      Bundle args = new Bundle();
      if (mRowId != null) {
        args.putString(Keys.M_ROW_ID, mRowId);
      }
      if (mClass != null) {
        args.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mMustLastLevel != null) {
        args.putBoolean(Keys.M_MUST_LAST_LEVEL, mMustLastLevel);
      }
      if (projectId != null) {
        args.putString(Keys.PROJECT_ID, projectId);
      }
      if (chooseRange != null) {
        args.putString(Keys.CHOOSE_RANGE, chooseRange);
      }
      if (maxLayer != null) {
        args.putInt(Keys.MAX_LAYER, maxLayer);
      }
      if (hideRemove != null) {
        args.putBoolean(Keys.HIDE_REMOVE, hideRemove);
      }
      if (mCommonCountries != null) {
        args.putParcelableArrayList(Keys.M_COMMON_COUNTRIES, mCommonCountries);
      }
      return args;
    }

    public NewSelectAreaOutFragment create() {
      NewSelectAreaOutFragment fragment = new NewSelectAreaOutFragment();
      // Arguments are attached before the fragment is returned, so they are in place before it can
      // be added.
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  /**
   * Tolerates a null bundle: each getter then returns null or the caller's default, and each
   * has-check returns false.
   */
  @SuppressWarnings("all")
  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public java.lang.String mRowId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ROW_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Reads the object only when the key exists, and returns null otherwise.
     */
    public java.lang.Class mClass() {
      if (hasMClass()) {
        Object obj = bundle.getSerializable(Keys.M_CLASS);
        return Utils.silentCast("mClass", obj, "java.lang.Class", null, "NewSelectAreaOutFragmentBundler");
      }
      return null;
    }

    public boolean hasMMustLastLevel() {
      return !isNull() && bundle.containsKey(Keys.M_MUST_LAST_LEVEL);
    }

    /**
     * The default is returned when the bundle is null or the key is missing.
     */
    public boolean mMustLastLevel(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_MUST_LAST_LEVEL, defaultValue);
    }

    public boolean hasProjectId() {
      return !isNull() && bundle.containsKey(Keys.PROJECT_ID);
    }

    public java.lang.String projectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.PROJECT_ID);
    }

    public boolean hasChooseRange() {
      return !isNull() && bundle.containsKey(Keys.CHOOSE_RANGE);
    }

    public java.lang.String chooseRange() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.CHOOSE_RANGE);
    }

    public boolean hasMaxLayer() {
      return !isNull() && bundle.containsKey(Keys.MAX_LAYER);
    }

    public int maxLayer(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.MAX_LAYER, defaultValue);
    }

    public boolean hasHideRemove() {
      return !isNull() && bundle.containsKey(Keys.HIDE_REMOVE);
    }

    public boolean hideRemove(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.HIDE_REMOVE, defaultValue);
    }

    public boolean hasMCommonCountries() {
      return !isNull() && bundle.containsKey(Keys.M_COMMON_COUNTRIES);
    }

    public java.util.ArrayList<com.lorbedor.data.model.net.task.ProvinceCity> mCommonCountries() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_COMMON_COUNTRIES);
    }

    /**
     * Each field is overwritten only when its key is present. The fragment's current value is
     * passed as the default for primitives, so a missing key leaves the field unchanged.
     */
    public void into(NewSelectAreaOutFragment target) {
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMMustLastLevel()) {
        target.mMustLastLevel = mMustLastLevel(target.mMustLastLevel);
      }
      if (hasProjectId()) {
        target.projectId = projectId();
      }
      if (hasChooseRange()) {
        target.chooseRange = chooseRange();
      }
      if (hasMaxLayer()) {
        target.maxLayer = maxLayer(target.maxLayer);
      }
      if (hasHideRemove()) {
        target.hideRemove = hideRemove(target.hideRemove);
      }
      if (hasMCommonCountries()) {
        target.mCommonCountries = mCommonCountries();
      }

    }
  }
}
