/*
 * Carries a GoogleAddressDetailInfoFragment's arguments in a Bundle under the string keys in Keys.
 * Builder collects the latitude, longitude, title, address and coordinate, and writes only the
 * values that were set. create() attaches that bundle as the new fragment's arguments. Parser
 * wraps a received bundle, which may be null, and into() copies each key that is present onto the
 * fragment's fields, leaving the others as they were. saveState and restoreState write and read no
 * fields.
 */
package com.lorbedor.presentation.ui.other;

import android.os.Bundle;

public class GoogleAddressDetailInfoFragmentBundler {
  public static final String TAG = "GoogleAddressDetailInfoFragmentBundler";

  /**
   * Returns outState as given, or a new empty Bundle when it is null, so the caller always gets a
   * non-null bundle back.
   */
  public static Bundle saveState(GoogleAddressDetailInfoFragment object, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }
    return outState;
  }

  public static void restoreState(GoogleAddressDetailInfoFragment object, Bundle savedState) {
    if (savedState == null) {
      return;
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    public static final String M_LAT = "m_lat";
    public static final String M_LNG = "m_lng";
    public static final String M_TITLE = "m_title";
    public static final String M_ADDRESS = "m_address";
    public static final String M_COORDINATE = "m_coordinate";
  }

  public static class Builder {
    /**
     * Boxed types let null mean "not set", so bundle() can leave the key out instead of writing
     * 0.0.
     */
    private Double mLat;

    private Double mLng;

    private String mTitle;

    private String mAddress;

    private String mCoordinate;

    private Builder() {
    }

    public Builder mLat(double mLat) {
      this.mLat = mLat;
      return this;
    }

    public Builder mLng(double mLng) {
      this.mLng = mLng;
      return this;
    }

    public Builder mTitle(String mTitle) {
      this.mTitle = mTitle;
      return this;
    }

    public Builder mAddress(String mAddress) {
      this.mAddress = mAddress;
      return this;
    }

    public Builder mCoordinate(String mCoordinate) {
      this.mCoordinate = mCoordinate;
      return this;
    }

    /**
     * Each null field is skipped, so an empty builder gives an empty bundle and the Parser's has*
     * methods later report false for those keys.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mLat != null) {
        bundle.putDouble(Keys.M_LAT, mLat);
      }
      if (mLng != null) {
        bundle.putDouble(Keys.M_LNG, mLng);
      }
      if (mTitle != null) {
        bundle.putString(Keys.M_TITLE, mTitle);
      }
      if (mAddress != null) {
        bundle.putString(Keys.M_ADDRESS, mAddress);
      }
      if (mCoordinate != null) {
        bundle.putString(Keys.M_COORDINATE, mCoordinate);
      }
      return bundle;
    }

    /**
     * Values reach the fragment as its arguments bundle; Parser.into() is the code here that
     * copies them onto the fragment's fields.
     */
    public GoogleAddressDetailInfoFragment create() {
      GoogleAddressDetailInfoFragment detailInfoFragment = new GoogleAddressDetailInfoFragment();
      detailInfoFragment.setArguments(bundle());
      return detailInfoFragment;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle is allowed: every has* method then returns false, and each getter returns its
     * default or null.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMLat() {
      return !isNull() && bundle.containsKey(Keys.M_LAT);
    }

    /**
     * Bundle.getDouble returns defaultValue both when the key is missing and when the key maps to
     * a value that is not a double.
     */
    public double mLat(double defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getDouble(Keys.M_LAT, defaultValue);
    }

    public boolean hasMLng() {
      return !isNull() && bundle.containsKey(Keys.M_LNG);
    }

    public double mLng(double defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getDouble(Keys.M_LNG, defaultValue);
    }

    public boolean hasMTitle() {
      return !isNull() && bundle.containsKey(Keys.M_TITLE);
    }

    public String mTitle() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_TITLE);
    }

    public boolean hasMAddress() {
      return !isNull() && bundle.containsKey(Keys.M_ADDRESS);
    }

    public String mAddress() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ADDRESS);
    }

    public boolean hasMCoordinate() {
      return !isNull() && bundle.containsKey(Keys.M_COORDINATE);
    }

    public String mCoordinate() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_COORDINATE);
    }

    /**
     * Only keys present in the bundle overwrite fields, and the doubles use the current field
     * value as their fallback. A bundle with m_lat=12.5 and no m_lng sets mLat to 12.5 and leaves
     * mLng untouched. A string key mapped to null sets its field to null.
     */
    public void into(GoogleAddressDetailInfoFragment object) {
      if (hasMLat()) {
        object.mLat = mLat(object.mLat);
      }
      if (hasMLng()) {
        object.mLng = mLng(object.mLng);
      }
      if (hasMTitle()) {
        object.mTitle = mTitle();
      }
      if (hasMAddress()) {
        object.mAddress = mAddress();
      }
      if (hasMCoordinate()) {
        object.mCoordinate = mCoordinate();
      }
    }
  }
}
