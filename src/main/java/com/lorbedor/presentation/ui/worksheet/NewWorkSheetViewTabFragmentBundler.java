/*
 * Carries a tab fragment's launch values (app id, worksheet, section id, admin-or-owner flag and
 * colour) through its arguments Bundle. Builder collects the values and writes only the non-null
 * ones, and create attaches that Bundle to a new fragment. Parser wraps a Bundle that may be null,
 * and its into method copies each key that is present onto the matching fragment field. saveState
 * and restoreState carry none of these values.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;

/**
 * Moves the launch values of NewWorkSheetViewTabFragment into and out of a Bundle under the keys below.
 */
public class NewWorkSheetViewTabFragmentBundler {
  public static final String TAG = "NewWorkSheetViewTabFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    /**
     * Parser reads by these same strings. Changing one changes both sides, but a Bundle already
     * written under the old string would no longer be found.
     */
    String M_APP_ID = "m_app_id";
    String M_APP_WORK_SHEET = "m_app_work_sheet";
    String M_APP_SECTION_ID = "m_app_section_id";
    String M_IS_APP_ADMIN_OR_OWNER = "m_is_app_admin_or_owner";
    String M_APP_COLOR = "m_app_color";
  }

  public static Builder build() {
    return new Builder();
  }

  /**
   * bundle may be null, for example a fragment with no arguments. Every has check then returns
   * false, and every getter returns null or the default it is given.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(NewWorkSheetViewTabFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(NewWorkSheetViewTabFragment target, Bundle state) {
  }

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

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMAppWorkSheet() {
      return !isNull() && bundle.containsKey(Keys.M_APP_WORK_SHEET);
    }

    public AppWorkSheet mAppWorkSheet() {
      if (isNull()) {
        return null;
      }
      // getParcelable returns null for a missing key, so only the has check tells an absent
      // worksheet apart from a stored one.
      return bundle.getParcelable(Keys.M_APP_WORK_SHEET);
    }

    public boolean hasMAppSectionId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_SECTION_ID);
    }

    public String mAppSectionId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_SECTION_ID);
    }

    public boolean hasMIsAppAdminOrOwner() {
      return !isNull() && bundle.containsKey(Keys.M_IS_APP_ADMIN_OR_OWNER);
    }

    public boolean mIsAppAdminOrOwner(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      // getBoolean also falls back to defaultValue when the key is missing, so the default comes
      // back both for a null Bundle and for an absent key.
      return bundle.getBoolean(Keys.M_IS_APP_ADMIN_OR_OWNER, defaultValue);
    }

    public boolean hasMAppColor() {
      return !isNull() && bundle.containsKey(Keys.M_APP_COLOR);
    }

    public String mAppColor() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_COLOR);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(NewWorkSheetViewTabFragment target) {
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMAppWorkSheet()) {
        target.mAppWorkSheet = mAppWorkSheet();
      }
      if (hasMAppSectionId()) {
        target.mAppSectionId = mAppSectionId();
      }
      if (hasMIsAppAdminOrOwner()) {
        // The field's current value is passed as the default. Under the has guard the stored value
        // is returned, so the default only matters if the key holds something other than a
        // boolean.
        target.mIsAppAdminOrOwner = mIsAppAdminOrOwner(target.mIsAppAdminOrOwner);
      }
      if (hasMAppColor()) {
        target.mAppColor = mAppColor();
      }
    }
  }

  public static class Builder {
    private String mAppId;

    private AppWorkSheet mAppWorkSheet;

    private String mAppSectionId;

    /**
     * A boxed Boolean, so an unset flag (null) can be told apart from false, and only a flag that
     * was set gets written.
     */
    private Boolean mIsAppAdminOrOwner;

    private String mAppColor;

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mAppWorkSheet(AppWorkSheet mAppWorkSheet) {
      this.mAppWorkSheet = mAppWorkSheet;
      return this;
    }

    public Builder mAppSectionId(String mAppSectionId) {
      this.mAppSectionId = mAppSectionId;
      return this;
    }

    public Builder mIsAppAdminOrOwner(boolean mIsAppAdminOrOwner) {
      this.mIsAppAdminOrOwner = mIsAppAdminOrOwner;
      return this;
    }

    public Builder mAppColor(String mAppColor) {
      this.mAppColor = mAppColor;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      // Example: build().mAppId("a").mIsAppAdminOrOwner(false).bundle() holds exactly the keys
      // m_app_id and m_is_app_admin_or_owner. into then sets mAppId to "a" and the flag to false
      // and leaves the other three fields unchanged.
      Bundle bundle = new Bundle();
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mAppWorkSheet != null) {
        bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
      }
      if (mAppSectionId != null) {
        bundle.putString(Keys.M_APP_SECTION_ID, mAppSectionId);
      }
      if (mIsAppAdminOrOwner != null) {
        bundle.putBoolean(Keys.M_IS_APP_ADMIN_OR_OWNER, mIsAppAdminOrOwner);
      }
      if (mAppColor != null) {
        bundle.putString(Keys.M_APP_COLOR, mAppColor);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public NewWorkSheetViewTabFragment create() {
      NewWorkSheetViewTabFragment fragment = new NewWorkSheetViewTabFragment();
      // Each call builds a fresh Bundle, so two fragments created from one Builder do not share an
      // arguments object.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
