/*
 * Moves the fragment's five arguments through a Bundle. Builder collects the values, and create()
 * attaches them as a new fragment's arguments. Parser reads them back, and into() copies them onto
 * a fragment. Keys holds the key names that both sides share. saveState and restoreState carry no
 * fields.
 */
package com.lorbedor.presentation.ui.other;

import android.os.Bundle;

public class AMapAddressDetailInfoFragmentBundler {
  public static final String TAG = "AMapAddressDetailInfoFragmentBundler";

  public static AMapAddressDetailInfoFragmentBundler.Builder build() {
    return new AMapAddressDetailInfoFragmentBundler.Builder();
  }

  public static void restoreState(AMapAddressDetailInfoFragment target, Bundle state) {
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Returns the given Bundle, or a new empty one when it is null. Nothing is written into it.
   */
  public static Bundle saveState(AMapAddressDetailInfoFragment target, Bundle state) {
    if (state == null){
      state = new Bundle();
    }

    return state;
  }

  public interface Keys {
    String M_LAT = "m_lat";
    String M_LNG = "m_lng";
    String M_TITLE = "m_title";
    String M_ADDRESS = "m_address";
    String M_COORDINATE = "m_coordinate";
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A Parser may wrap a null bundle. In that case every accessor returns its default value or
     * null instead of failing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMLat() {
      return !isNull() && bundle.containsKey(Keys.M_LAT);
    }

    public double mLat(double defaultValue) {
      return isNull() ? defaultValue : bundle.getDouble(Keys.M_LAT, defaultValue);
    }

    public boolean hasMLng() {
      return !isNull() && bundle.containsKey(Keys.M_LNG);
    }

    public double mLng(double defaultValue) {
      return isNull() ? defaultValue : bundle.getDouble(Keys.M_LNG, defaultValue);
    }

    public boolean hasMTitle() {
      return !isNull() && bundle.containsKey(Keys.M_TITLE);
    }

    public String mTitle() {
      return isNull() ? null : bundle.getString(Keys.M_TITLE);
    }

    public boolean hasMAddress() {
      return !isNull() && bundle.containsKey(Keys.M_ADDRESS);
    }

    public String mAddress() {
      return isNull() ? null : bundle.getString(Keys.M_ADDRESS);
    }

    public boolean hasMCoordinate() {
      return !isNull() && bundle.containsKey(Keys.M_COORDINATE);
    }

    public String mCoordinate() {
      return isNull() ? null : bundle.getString(Keys.M_COORDINATE);
    }

    /**
     * Only fields whose keys are present are overwritten. The current field value is also passed
     * as the default, so missing data leaves the fragment unchanged, for example mLat staying 0.0.
     */
    public void into(AMapAddressDetailInfoFragment target) {
      if (hasMLat()) target.mLat = mLat(target.mLat);
      if (hasMLng()) target.mLng = mLng(target.mLng);
      if (hasMTitle()) target.mTitle = mTitle();
      if (hasMAddress()) target.mAddress = mAddress();
      if (hasMCoordinate()) target.mCoordinate = mCoordinate();
    }
  }

  public static class Builder {
    /**
     * Boxed types let "never set" be null, so that key is left out of the bundle. A primitive
     * could not tell unset from 0.0.
     */
    private Double mLat;
    private Double mLng;
    private String mTitle;
    private String mAddress;
    private String mCoordinate;

    private Builder() {
    }

    public AMapAddressDetailInfoFragmentBundler.Builder mLat(double value) {
      mLat = value;
      return this;
    }

    public AMapAddressDetailInfoFragmentBundler.Builder mLng(double value) {
      mLng = value;
      return this;
    }

    public AMapAddressDetailInfoFragmentBundler.Builder mTitle(String value) {
      mTitle = value;
      return this;
    }

    public AMapAddressDetailInfoFragmentBundler.Builder mAddress(String value) {
      mAddress = value;
      return this;
    }

    public AMapAddressDetailInfoFragmentBundler.Builder mCoordinate(String value) {
      mCoordinate = value;
      return this;
    }

    /**
     * Each call returns a new fragment with a new arguments Bundle.
     */
    public AMapAddressDetailInfoFragment create() {
      AMapAddressDetailInfoFragment fragment = new AMapAddressDetailInfoFragment();
      fragment.setArguments(bundle());
      return fragment;
    }

    /**
     * Null values are skipped, so Parser.has... reports false for them later.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mLat != null) bundle.putDouble(Keys.M_LAT, mLat);
      if (mLng != null) bundle.putDouble(Keys.M_LNG, mLng);
      if (mTitle != null) bundle.putString(Keys.M_TITLE, mTitle);
      if (mAddress != null) bundle.putString(Keys.M_ADDRESS, mAddress);
      if (mCoordinate != null) bundle.putString(Keys.M_COORDINATE, mCoordinate);
      return bundle;
    }
  }
}
