/*
 * Carries the arguments of ProjectCommentsFragment: a Contact list, a company id and a folder id.
 * Builder.create makes the fragment and sets a bundle holding only the non-null values. Parser
 * reads an arguments bundle back, and into copies each key that is present onto the fragment's
 * fields. Only a Bundle overload of parse exists, because fragment arguments arrive as a Bundle
 * and not as an Intent.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import java.util.ArrayList;

public class ProjectCommentsFragmentBundler {
  public static final String TAG = "ProjectCommentsFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectCommentsFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectCommentsFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    /**
     * Builder and Parser share these constants.
     */
    String M_MEMBERS = "m_members";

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

    public boolean hasMMembers() {
      return !isNull() && bundle.containsKey(Keys.M_MEMBERS);
    }

    public ArrayList<Contact> mMembers() {
      // Read as a typed ArrayList of the parcelable Contact; this is null when the key is absent.
      return isNull() ? null : bundle.<Contact>getParcelableArrayList(Keys.M_MEMBERS);
    }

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
     * Keys that are absent are skipped. A fragment built without a folder id therefore has no
     * folder_id key, and folderId stays null here.
     */
    public void into(ProjectCommentsFragment target) {
      if (hasMMembers()) {
        target.mMembers = mMembers();
      }
      if (hasCompanyId()) {
        target.companyId = companyId();
      }
      if (hasFolderId()) {
        target.folderId = folderId();
      }
    }
  }

  public static class Builder {
    /**
     * Each field stays null until its setter is called, and null fields are left out of the
     * bundle.
     */
    private ArrayList<Contact> mMembers;

    private String companyId;

    private String folderId;

    private Builder() {
    }

    public Builder mMembers(ArrayList<Contact> mMembers) {
      this.mMembers = mMembers;
      return this;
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
      if (mMembers != null) {
        // The list is stored as parcelables, so every element must be a Contact that can be
        // parceled.
        bundle.putParcelableArrayList(Keys.M_MEMBERS, mMembers);
      }
      if (companyId != null) {
        bundle.putString(Keys.COMPANY_ID, companyId);
      }
      if (folderId != null) {
        bundle.putString(Keys.FOLDER_ID, folderId);
      }
      return bundle;
    }

    /**
     * The arguments are set on the brand-new instance; the platform refuses setArguments on a
     * fragment whose state is already saved.
     */
    public ProjectCommentsFragment create() {
      ProjectCommentsFragment fragment = new ProjectCommentsFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
