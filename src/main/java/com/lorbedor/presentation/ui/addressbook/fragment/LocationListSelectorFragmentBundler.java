/*
 * Packs the arguments of a LocationListSelectorFragment into a Bundle and reads them back onto the
 * fragment's fields. Builder collects optional values and writes only the ones that were set,
 * under the names in Keys; create() then attaches that Bundle as the new fragment's arguments.
 * Parser wraps a Bundle that may be null and offers a presence check and a getter for each key.
 * into() copies only the keys that are present onto the target, so fields whose key is absent keep
 * their current values.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import in.workarounds.bundler.annotations.Utils;

public class LocationListSelectorFragmentBundler {

  public static final String TAG = "LocationListSelectorFragmentBundler";

  /**
   * Bundle key names used by both Builder.bundle() and Parser; a value round-trips only if both
   * sides use the same string.
   */
  public interface Keys {
    String UNIQUE_ID = "unique_id";
    String M_TYPE = "m_type";
    String M_LOCATION_LIMIT = "m_location_limit";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_LOCATION_CONTROL = "m_location_control";
  }

  /**
   * Writes no fields; it only guarantees a non-null result, either the given Bundle unchanged or a
   * new empty one.
   */
  public static Bundle saveState(LocationListSelectorFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(LocationListSelectorFragment target, Bundle state) {
  }


  /**
   * Numbers are held as boxed Integer so that null means never set, and bundle() then leaves that
   * key out instead of writing 0. Example: build().mType(2).create() gives arguments holding only
   * m_type=2.
   */
  public static class Builder {

    private String uniqueId;

    private Integer mType;

    private Integer mLocationLimit;

    private Class mClass;

    private String mId;

    private WorksheetTemplateControl mLocationControl;

    private Builder() {
    }

    /**
     * Set uniqueId
     */
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mLocationLimit(int mLocationLimit) {
      this.mLocationLimit = mLocationLimit;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    /**
     * Set mId
     */
    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mLocationControl(WorksheetTemplateControl mLocationControl) {
      this.mLocationControl = mLocationControl;
      return this;
    }

    /**
     * Each key is written only when its field is non-null, so an untouched Builder yields an empty
     * Bundle and every Parser has...() check reports false for it.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.uniqueId != null) {
        bundle.putString(Keys.UNIQUE_ID, uniqueId);
      }
      if (this.mType != null) {
        bundle.putInt(Keys.M_TYPE, mType);
      }
      if (this.mLocationLimit != null) {
        bundle.putInt(Keys.M_LOCATION_LIMIT, mLocationLimit);
      }
      if (this.mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (this.mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (this.mLocationControl != null) {
        bundle.putParcelable(Keys.M_LOCATION_CONTROL, mLocationControl);
      }
      return bundle;
    }

    public LocationListSelectorFragment create() {
      LocationListSelectorFragment fragment = new LocationListSelectorFragment();
      fragment.setArguments(bundle());
      return fragment;
    }

  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * Every getter accepts a null Bundle: strings and objects come back null, and numbers come back
   * as the caller's default.
   */
  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasUniqueId() {
      return !isNull() && bundle.containsKey(Keys.UNIQUE_ID);
    }

    public String uniqueId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.UNIQUE_ID);
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    /**
     * The default is returned when the Bundle is null or the key is missing, and Bundle.getInt
     * also returns it when the stored value is not an int.
     */
    public int mType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_TYPE, defaultValue);
    }

    public boolean hasMLocationLimit() {
      return !isNull() && bundle.containsKey(Keys.M_LOCATION_LIMIT);
    }

    public int mLocationLimit(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_LOCATION_LIMIT, defaultValue);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Unlike the other getters, this one checks key presence rather than only a null Bundle. It
     * then passes the stored value through Utils.silentCast with java.lang.Class as the expected
     * type name.
     */
    public Class mClass() {
      if (!hasMClass()) {
        return null;
      }
      Object object = bundle.getSerializable(Keys.M_CLASS);
      return Utils.silentCast("mClass", object, "java.lang.Class", null, TAG);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMLocationControl() {
      return !isNull() && bundle.containsKey(Keys.M_LOCATION_CONTROL);
    }

    public WorksheetTemplateControl mLocationControl() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_LOCATION_CONTROL);
    }

    /**
     * This will inject extras
     */
    public void into(LocationListSelectorFragment target) {
      if (hasUniqueId()) {
        target.uniqueId = uniqueId();
      }
      if (hasMType()) {
        target.mType = mType(target.mType);
      }
      if (hasMLocationLimit()) {
        target.mLocationLimit = mLocationLimit(target.mLocationLimit);
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMLocationControl()) {
        target.mLocationControl = mLocationControl();
      }
    }
  }

  /**
   * The Bundle may be null; the Parser then reports every key as absent.
   */
  public static LocationListSelectorFragmentBundler.Parser parse(Bundle bundle) {
    return new LocationListSelectorFragmentBundler.Parser(bundle);
  }
}
