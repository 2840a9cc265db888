package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.CompanyJob;

import java.util.ArrayList;

/**
 * Moves the launch values of SelectJobFragment into and out of a Bundle under the keys below.
 */
public class SelectJobFragmentBundler {
  public static final String TAG = "SelectJobFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_SELECT_JOBS = "m_select_jobs";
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
  public static Bundle saveState(SelectJobFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SelectJobFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectJobs() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_JOBS);
    }

    public ArrayList<CompanyJob> mSelectJobs() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_SELECT_JOBS);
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
    public void into(SelectJobFragment target) {
      if (hasMSelectJobs()) {
        target.mSelectJobs = mSelectJobs();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
    }
  }

  public static class Builder {
    private ArrayList<CompanyJob> mSelectJobs;

    private String mProjectId;

    private Builder() {
    }

    public Builder mSelectJobs(ArrayList<CompanyJob> mSelectJobs) {
      this.mSelectJobs = mSelectJobs;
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
      if (mSelectJobs != null) {
        bundle.putParcelableArrayList(Keys.M_SELECT_JOBS, mSelectJobs);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SelectJobFragment create() {
      SelectJobFragment fragment = new SelectJobFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
