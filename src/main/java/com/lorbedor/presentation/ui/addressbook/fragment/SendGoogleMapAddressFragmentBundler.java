/*
 * Carries the launch arguments of SendGoogleMapAddressFragment through an Android Bundle under the
 * string names in Keys. A caller starts with build(), sets any of nine optional values on the
 * Builder, and calls create() to get a fragment whose arguments hold only the values that were
 * set. On the receiving side, parse(bundle) wraps the arguments in a Parser, and into() copies
 * each key that is present into the matching fragment field. The two sides must use the same key
 * constants. saveState and restoreState keep no fragment fields.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;

import in.workarounds.bundler.annotations.Utils;

public class SendGoogleMapAddressFragmentBundler {
  /**
   * Each constant is the bundle key for one argument, and both Builder.bundle() and the Parser
   * read these same names.
   */
  public interface Keys {
    String UNIQUE_ID = "unique_id";

    String ADDRESS_MODEL = "address_model";

    String M_SELECTED_LOCATION = "m_selected_location";

    String M_ALLOW_CUSTOM = "m_allow_custom";

    String M_TYPE = "m_type";

    String M_CLASS = "m_class";

    String M_ID = "m_id";

    String M_LOCATION_CONTROL = "m_location_control";

    String M_LOCATION_LIMIT = "m_location_limit";
  }

  public static final String TAG = "SendGoogleMapAddressFragmentBundler";

  /**
   * Adds no fragment state to the bundle; it only ensures a non-null Bundle comes back, making a
   * new one when state is null.
   */
  public static Bundle saveState(SendGoogleMapAddressFragment injectionTarget, Bundle state) {
    Bundle bundle = state;
    if(null == bundle) {
      bundle =  new Bundle();
    }
    return bundle;
  }

  /**
   * A null state returns early, and a non-null state copies nothing into the fragment.
   */
  public static void restoreState(SendGoogleMapAddressFragment injectionTarget, Bundle state) {
    if(null == state) {
      return;
    }
  }

  /**
   * Every field uses a boxed or reference type, so null means "never set" and such values are left
   * out of the bundle. For example, build().uniqueId("a").mType(2).create() yields arguments with
   * exactly the two keys unique_id and m_type.
   */
  public static class Builder {
    private String uniqueId;

    private Location addressModel;

    private WorkSheetLocation mSelectedLocation;

    private Boolean mAllowCustom;

    private Integer mType;

    private Class mClass;

    private String mId;

    private WorksheetTemplateControl mLocationControl;

    private Integer mLocationLimit;

    /**
     * The constructor is private, so a Builder is obtained only through build().
     */
    private Builder() {
    }

    public Builder uniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder addressModel(Location addressModel) {
      this.addressModel = addressModel;
      return this;
    }

    public Builder mSelectedLocation(WorkSheetLocation mSelectedLocation) {
      this.mSelectedLocation = mSelectedLocation;
      return this;
    }

    /**
     * The primitive argument is autoboxed, so after this call the field is non-null and bundle()
     * writes m_allow_custom even when the value is false.
     */
    public Builder mAllowCustom(boolean mAllowCustom) {
      this.mAllowCustom = mAllowCustom;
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

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mLocationControl(WorksheetTemplateControl mLocationControl) {
      this.mLocationControl = mLocationControl;
      return this;
    }

    public Builder mLocationLimit(int mLocationLimit) {
      this.mLocationLimit = mLocationLimit;
      return this;
    }

    /**
     * Writes each non-null field under its key. Strings, parcelables and primitives use the
     * matching typed put method, and mClass is stored as a Serializable. A fresh Bundle is made on
     * each call.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if(uniqueId != null) {
        bundle.putString(SendGoogleMapAddressFragmentBundler.Keys.UNIQUE_ID, uniqueId);
      }
      if(addressModel != null) {
        bundle.putParcelable(SendGoogleMapAddressFragmentBundler.Keys.ADDRESS_MODEL, addressModel);
      }
      if(mSelectedLocation != null) {
        bundle.putParcelable(SendGoogleMapAddressFragmentBundler.Keys.M_SELECTED_LOCATION, mSelectedLocation);
      }
      if(mAllowCustom != null) {
        bundle.putBoolean(SendGoogleMapAddressFragmentBundler.Keys.M_ALLOW_CUSTOM, mAllowCustom);
      }
      if(mType != null) {
        bundle.putInt(SendGoogleMapAddressFragmentBundler.Keys.M_TYPE, mType);
      }
      if(mClass != null) {
        bundle.putSerializable(SendGoogleMapAddressFragmentBundler.Keys.M_CLASS, mClass);
      }
      if(mId != null) {
        bundle.putString(SendGoogleMapAddressFragmentBundler.Keys.M_ID, mId);
      }
      if(mLocationControl != null) {
        bundle.putParcelable(SendGoogleMapAddressFragmentBundler.Keys.M_LOCATION_CONTROL, mLocationControl);
      }
      if(mLocationLimit != null) {
        bundle.putInt(SendGoogleMapAddressFragmentBundler.Keys.M_LOCATION_LIMIT, mLocationLimit);
      }
      return bundle;
    }

    /**
     * Attaches the arguments with setArguments before the fragment is returned, so a later
     * parse(getArguments()) can read them.
     */
    public SendGoogleMapAddressFragment create() {
      SendGoogleMapAddressFragment fragment = new SendGoogleMapAddressFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static SendGoogleMapAddressFragmentBundler.Builder build() {
    return new SendGoogleMapAddressFragmentBundler.Builder();
  }

  /**
   * Reads the arguments back. A null bundle is allowed, and every accessor checks isNull first.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * The has methods test for key presence rather than a non-null value, which lets into() tell a
     * value that was never set from one that was set.
     */
    public boolean hasUniqueId() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.UNIQUE_ID);
    }

    public String uniqueId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(SendGoogleMapAddressFragmentBundler.Keys.UNIQUE_ID);
    }

    public boolean hasAddressModel() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.ADDRESS_MODEL);
    }

    public Location addressModel() {
      if(isNull()) {
        return null;
      }
      return (Location) bundle.getParcelable(SendGoogleMapAddressFragmentBundler.Keys.ADDRESS_MODEL);
    }

    public boolean hasMSelectedLocation() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.M_SELECTED_LOCATION);
    }

    public WorkSheetLocation mSelectedLocation() {
      if(isNull()) {
        return null;
      }
      return (WorkSheetLocation) bundle.getParcelable(SendGoogleMapAddressFragmentBundler.Keys.M_SELECTED_LOCATION);
    }

    public boolean hasMAllowCustom() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.M_ALLOW_CUSTOM);
    }

    /**
     * With a null bundle or no stored key, the caller's default comes back unchanged; the int
     * getters mType and mLocationLimit behave the same way.
     */
    public boolean mAllowCustom(boolean defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(SendGoogleMapAddressFragmentBundler.Keys.M_ALLOW_CUSTOM, defaultValue);
    }

    public boolean hasMType() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.M_TYPE);
    }

    public int mType(int defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getInt(SendGoogleMapAddressFragmentBundler.Keys.M_TYPE, defaultValue);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.M_CLASS);
    }

    /**
     * Unlike the other getters, this one tests hasMClass, so it returns null when the key is
     * absent. The stored Serializable is converted to Class through Utils.silentCast rather than a
     * direct cast.
     */
    public Class mClass() {
      if(hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(SendGoogleMapAddressFragmentBundler.Keys.M_CLASS), "java.lang.Class", null, SendGoogleMapAddressFragmentBundler.TAG);
      }
      return null;
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.M_ID);
    }

    public String mId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(SendGoogleMapAddressFragmentBundler.Keys.M_ID);
    }

    public boolean hasMLocationControl() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.M_LOCATION_CONTROL);
    }

    public WorksheetTemplateControl mLocationControl() {
      if(isNull()) {
        return null;
      }
      return (WorksheetTemplateControl) bundle.getParcelable(SendGoogleMapAddressFragmentBundler.Keys.M_LOCATION_CONTROL);
    }

    public boolean hasMLocationLimit() {
      return !isNull() && bundle.containsKey(SendGoogleMapAddressFragmentBundler.Keys.M_LOCATION_LIMIT);
    }

    public int mLocationLimit(int defaultValue) {
      if(isNull()) {
        return defaultValue;
      }
      return bundle.getInt(SendGoogleMapAddressFragmentBundler.Keys.M_LOCATION_LIMIT, defaultValue);
    }

    /**
     * Overwrites only the fields whose keys are present, so fields whose keys are absent keep the
     * values the fragment already had. For primitives, the field's current value is passed as the
     * default: with m_type stored as 2, mType becomes 2; without that key, mType is left as it
     * was.
     */
    public void into(SendGoogleMapAddressFragment injectionTarget) {
      if(hasUniqueId()) {
        injectionTarget.uniqueId = uniqueId();
      }
      if(hasAddressModel()) {
        injectionTarget.addressModel = addressModel();
      }
      if(hasMSelectedLocation()) {
        injectionTarget.mSelectedLocation = mSelectedLocation();
      }
      if(hasMAllowCustom()) {
        injectionTarget.mAllowCustom = mAllowCustom(injectionTarget.mAllowCustom);
      }
      if(hasMType()) {
        injectionTarget.mType = mType(injectionTarget.mType);
      }
      if(hasMClass()) {
        injectionTarget.mClass = mClass();
      }
      if(hasMId()) {
        injectionTarget.mId = mId();
      }
      if(hasMLocationControl()) {
        injectionTarget.mLocationControl = mLocationControl();
      }
      if(hasMLocationLimit()) {
        injectionTarget.mLocationLimit = mLocationLimit(injectionTarget.mLocationLimit);
      }
    }
  }

  /**
   * The bundle may be null; the returned Parser then reports isNull() as true and into() changes
   * nothing.
   */
  public static SendGoogleMapAddressFragmentBundler.Parser parse(Bundle bundle) {
    return new SendGoogleMapAddressFragmentBundler.Parser(bundle);
  }
}
