/*
 * Moves the two string arguments of ProjectLogsFragment through a Bundle. Builder puts companyId
 * and folderId under the Keys names and attaches them to a new fragment, and Parser reads them
 * back and copies them into the fragment's fields. The saved-state hooks carry nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectLogsFragmentBundler {
  public static final String TAG = "ProjectLogsFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectLogsFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectLogsFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String COMPANY_ID = "company_id";

    String FOLDER_ID = "folder_id";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    /**
     * True only for a non-null bundle that holds the key, even if the stored value is null.
     */
    public boolean hasCompanyId() {
      return !isNull() && bundle.containsKey(Keys.COMPANY_ID);
    }

    public String companyId() {
      return isNull() ? null : bundle.getString(Keys.COMPANY_ID);
    }

    public boolean hasFolderId() {
      return !isNull() && bundle.containsKey(Keys.FOLDER_ID);
    }

    public String folderId() {
      return isNull() ? null : bundle.getString(Keys.FOLDER_ID);
    }

    /**
     * Only keys present in the bundle are copied; an absent key leaves the target's field as it
     * was.
     */
    public void into(ProjectLogsFragment target) {
      if (hasCompanyId()) {
        target.companyId = companyId();
      }
      if (hasFolderId()) {
        target.folderId = folderId();
      }
    }
  }

  public static class Builder {
    private String companyId;

    private String folderId;

    private Builder() {
    }

    public Builder companyId(String companyId) {
      this.companyId = companyId;
      return this;
    }

    public Builder folderId(String folderId) {
      this.folderId = folderId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null values are left out rather than stored, so hasCompanyId and hasFolderId report false
      // for them and into skips them. companyId is optional here, while the fragment's annotations
      // mark folderId as required.
      if (companyId != null) {
        bundle.putString(Keys.COMPANY_ID, companyId);
      }
      if (folderId != null) {
        bundle.putString(Keys.FOLDER_ID, folderId);
      }
      return bundle;
    }

    public ProjectLogsFragment create() {
      ProjectLogsFragment fragment = new ProjectLogsFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
