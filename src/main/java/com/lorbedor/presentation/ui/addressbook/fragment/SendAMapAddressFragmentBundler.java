/*
 * Carries the arguments of a SendAMapAddressFragment through a Bundle: an address Location, a
 * selected WorkSheetLocation, a location control, a limit and a custom-address flag, among others.
 * Builder keeps each value nullable, bundle() writes only the ones that were set under the names
 * in Keys, and create() installs the result as the new fragment's arguments. Parser wraps a Bundle
 * that may be null. into() copies only the keys that are present onto the target, passing the
 * target's current value as the default for int and boolean fields.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;

import in.workarounds.bundler.annotations.Utils;

public class SendAMapAddressFragmentBundler {

  public static final String TAG = "SendAMapAddressFragmentBundler";

  /**
   * Several names match those in LocationListSelectorFragmentBundler.Keys, so either Parser can
   * read those shared keys from the same Bundle.
   */
  public interface Keys {
    String UNIQUE_ID = "unique_id";
    String ADDRESS_MODEL = "address_model";
    String M_TYPE = "m_type";
    String M_CLASS = "m_class";
    String M_ID = "m_id";
    String M_LOCATION_CONTROL = "m_location_control";
    String M_SELECTED_LOCATION = "m_selected_location";
    String M_LOCATION_LIMIT = "m_location_limit";
    String M_ALLOW_CUSTOM = "m_allow_custom";
  }

  /**
   * Returns the given Bundle unchanged, or a new empty one when it is null; no field is written.
   */
  public static Bundle saveState(SendAMapAddressFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(SendAMapAddressFragment target, Bundle state) {
  }


  /**
   * The wrapper types Integer and Boolean let bundle() tell an unset value from 0 or false.
   * Example: build().mAllowCustom(false).bundle() holds m_allow_custom=false, while a Builder that
   * never called mAllowCustom produces no such key.
   */
  public static class Builder {

    private String uniqueId;

    private Location addressModel;

    private Integer mType;

    private Class mClass;

    private String mId;

    private WorksheetTemplateControl mLocationControl;

    private WorkSheetLocation mSelectedLocation;

    private Integer mLocationLimit;

    private Boolean mAllowCustom;

    private Builder() {
    }

    /**
     * Set uniqueId
     */
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder addressModel(Location addressModel) {
      this.addressModel = addressModel;
      return this;
    }

    public Builder mType(int mType) {
      this.mType = mType;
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

    public Builder mSelectedLocation(WorkSheetLocation mSelectedLocation) {
      this.mSelectedLocation = mSelectedLocation;
      return this;
    }

    public Builder mLocationLimit(int mLocationLimit) {
      this.mLocationLimit = mLocationLimit;
      return this;
    }

    public Builder mAllowCustom(boolean mAllowCustom) {
      this.mAllowCustom = mAllowCustom;
      return this;
    }

    /**
     * Each key is checked on its own and appears only when its field is non-null, so the order of
     * the writes has no effect on the result.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.uniqueId != null) {
        bundle.putString(Keys.UNIQUE_ID, uniqueId);
      }
      if (this.addressModel != null) {
        bundle.putParcelable(Keys.ADDRESS_MODEL, addressModel);
      }
      if (this.mType != null) {
        bundle.putInt(Keys.M_TYPE, mType);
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
      if (this.mSelectedLocation != null) {
        bundle.putParcelable(Keys.M_SELECTED_LOCATION, mSelectedLocation);
      }
      if (this.mLocationLimit != null) {
        bundle.putInt(Keys.M_LOCATION_LIMIT, mLocationLimit);
      }
      if (this.mAllowCustom != null) {
        bundle.putBoolean(Keys.M_ALLOW_CUSTOM, mAllowCustom);
      }
      return bundle;
    }

    public SendAMapAddressFragment create() {
      SendAMapAddressFragment fragment = new SendAMapAddressFragment();
      fragment.setArguments(bundle());
      return fragment;
    }

  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * For a null Bundle, getters return null for objects and the supplied default for int and
   * boolean values.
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

    public boolean hasAddressModel() {
      return !isNull() && bundle.containsKey(Keys.ADDRESS_MODEL);
    }

    public Location addressModel() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.ADDRESS_MODEL);
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(Keys.M_TYPE);
    }

    public int mType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_TYPE, defaultValue);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Checks key presence rather than only a null Bundle, then passes the stored value through
     * Utils.silentCast with java.lang.Class as the expected type name.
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

    public boolean hasMSelectedLocation() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_LOCATION);
    }

    public WorkSheetLocation mSelectedLocation() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_SELECTED_LOCATION);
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

    public boolean hasMAllowCustom() {
      return !isNull() && bundle.containsKey(Keys.M_ALLOW_CUSTOM);
    }

    /**
     * Bundle.getBoolean returns the default when the key is missing or holds a non-boolean value.
     */
    public boolean mAllowCustom(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_ALLOW_CUSTOM, defaultValue);
    }

    /**
     * This will inject extras
     */
    public void into(SendAMapAddressFragment target) {
      if (hasUniqueId()) {
        target.uniqueId = uniqueId();
      }
      if (hasAddressModel()) {
        target.addressModel = addressModel();
      }
      if (hasMType()) {
        target.mType = mType(target.mType);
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
      if (hasMSelectedLocation()) {
        target.mSelectedLocation = mSelectedLocation();
      }
      if (hasMLocationLimit()) {
        target.mLocationLimit = mLocationLimit(target.mLocationLimit);
      }
      if (hasMAllowCustom()) {
        target.mAllowCustom = mAllowCustom(target.mAllowCustom);
      }
    }
  }

  /**
   * Accepts null; the Parser then treats every key as absent.
   */
  public static SendAMapAddressFragmentBundler.Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }
}
