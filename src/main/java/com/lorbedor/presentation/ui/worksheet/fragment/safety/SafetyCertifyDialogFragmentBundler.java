package com.lorbedor.presentation.ui.worksheet.fragment.safety;

import android.os.Bundle;

/**
 * Moves the launch values of SafetyCertifyDialogFragment into and out of a Bundle under the keys below.
 */
public class SafetyCertifyDialogFragmentBundler {
  public static final String TAG = "SafetyCertifyDialogFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_PAGE_TYPE = "m_page_type";
    String M_PROJECT_ID = "m_project_id";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(SafetyCertifyDialogFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SafetyCertifyDialogFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMPageType() {
      return !isNull() && bundle.containsKey(Keys.M_PAGE_TYPE);
    }

    public int mPageType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getInt(Keys.M_PAGE_TYPE, defaultValue);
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

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(SafetyCertifyDialogFragment target) {
      if (hasMPageType()) {
        target.mPageType = mPageType(target.mPageType);
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
    }
  }

  public static class Builder {
    private Integer mPageType;

    private String mProjectId;

    private Builder() {
    }

    public Builder mPageType(int mPageType) {
      this.mPageType = mPageType;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mPageType != null) {
        bundle.putInt(Keys.M_PAGE_TYPE, mPageType);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SafetyCertifyDialogFragment create() {
      SafetyCertifyDialogFragment fragment = new SafetyCertifyDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
