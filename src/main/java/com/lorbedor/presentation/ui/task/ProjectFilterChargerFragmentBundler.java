/*
 * Moves the two arguments of ProjectFilterChargerFragment (the folder id and the optional
 * comma-separated charge ids) between a Builder, a Bundle and the fragment's fields. Each value
 * has its own key in Keys and its own has/get pair in Parser, and each is written or copied
 * independently of the other.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectFilterChargerFragmentBundler {
  public static final String TAG = "ProjectFilterChargerFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectFilterChargerFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectFilterChargerFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String M_FOLDER_ID = "m_folder_id";

    String M_CHARGE_IDS = "m_charge_ids";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFolderId() {
      return !isNull() && bundle.containsKey(Keys.M_FOLDER_ID);
    }

    public String mFolderId() {
      return isNull() ? null : bundle.getString(Keys.M_FOLDER_ID);
    }

    /**
     * Lets a caller tell an absent charge list from one stored as an empty string; the fragment
     * itself treats both as nothing ticked.
     */
    public boolean hasMChargeIds() {
      return !isNull() && bundle.containsKey(Keys.M_CHARGE_IDS);
    }

    public String mChargeIds() {
      return isNull() ? null : bundle.getString(Keys.M_CHARGE_IDS);
    }

    /**
     * Each field is copied only when its key exists, so a bundle with the folder id but no charge
     * ids leaves mChargeIds as it was.
     */
    public void into(ProjectFilterChargerFragment target) {
      if (hasMFolderId()) {
        target.mFolderId = mFolderId();
      }
      if (hasMChargeIds()) {
        target.mChargeIds = mChargeIds();
      }
    }
  }

  public static class Builder {
    private String mFolderId;

    private String mChargeIds;

    private Builder() {
    }

    public Builder mFolderId(String mFolderId) {
      this.mFolderId = mFolderId;
      return this;
    }

    public Builder mChargeIds(String mChargeIds) {
      this.mChargeIds = mChargeIds;
      return this;
    }

    /**
     * Null values are left out. For example, Builder.mFolderId("f").bundle() holds only
     * M_FOLDER_ID, and the fragment starts with no one ticked.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mFolderId != null) {
        bundle.putString(Keys.M_FOLDER_ID, mFolderId);
      }
      if (mChargeIds != null) {
        bundle.putString(Keys.M_CHARGE_IDS, mChargeIds);
      }
      return bundle;
    }

    /**
     * The arguments are attached before the fragment is returned, so it finds them when it injects
     * its fields.
     */
    public ProjectFilterChargerFragment create() {
      ProjectFilterChargerFragment fragment = new ProjectFilterChargerFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
