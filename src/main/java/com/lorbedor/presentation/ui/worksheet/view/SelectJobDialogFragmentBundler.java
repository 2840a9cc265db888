/*
 * Carries the launch arguments of SelectJobDialogFragment through a Bundle: a project id, a Class,
 * a row id and a list of CompanyJob. Builder collects the values, writes only those that are not
 * null, and create() sets them as a new fragment's arguments. parse() wraps an incoming Bundle,
 * and Parser.into copies each present value into the fragment's fields. The Keys strings are the
 * only link between the writing side and the reading side.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;

import com.lorbedor.data.model.local.CompanyJob;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class SelectJobDialogFragmentBundler {
  public static final String TAG = SelectJobDialogFragmentBundler.class.getSimpleName();

  public interface Keys {
    String M_PROJECT_ID = "m_project_id";
    String M_CLASS = "m_class";
    String M_ROW_ID = "m_row_id";
    String M_SELECT_JOBS = "m_select_jobs";
  }

  public static void restoreState(com.lorbedor.presentation.ui.worksheet.view.SelectJobDialogFragment target, Bundle state) {
  }

  /**
   * Returns state, or a new empty Bundle when state is null; nothing from target is written into
   * it.
   */
  public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.view.SelectJobDialogFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static class Builder {
    private String mProjectId;

    private Class mClass;

    private String mRowId;

    private ArrayList<CompanyJob> mSelectJobs;

    private Builder() {
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mRowId(String mRowId) {
      this.mRowId = mRowId;
      return this;
    }

    public Builder mSelectJobs(ArrayList<CompanyJob> mSelectJobs) {
      this.mSelectJobs = mSelectJobs;
      return this;
    }

    /**
     * A null list gets no key. An empty list is written and later reads back as present, so into
     * sets the field to an empty list.
     */
    public Bundle bundle() {
      Bundle bundle_ = new Bundle();
      if (mProjectId != null) {
        bundle_.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mClass != null) {
        bundle_.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mRowId != null) {
        bundle_.putString(Keys.M_ROW_ID, mRowId);
      }
      if (mSelectJobs != null) {
        bundle_.putParcelableArrayList(Keys.M_SELECT_JOBS, mSelectJobs);
      }
      return bundle_;
    }

    public SelectJobDialogFragment create() {
      SelectJobDialogFragment fragment = new SelectJobDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_PROJECT_ID);
      return value;
    }

    @SuppressWarnings("unchecked")
    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    @SuppressWarnings("unchecked")
    public Class mClass() {
      // Checks that the key exists before reading. The Serializable goes through Utils.silentCast,
      // with the expected type name and a null default, before it is cast.
      if (!hasMClass()) return null;
      Class value = (Class) Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
      return value;
    }

    public boolean hasMRowId() {
      return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
    }

    public String mRowId() {
      if (isNull()) return null;
      String value = bundle.getString(Keys.M_ROW_ID);
      return value;
    }

    public boolean hasMSelectJobs() {
      return !isNull() && bundle.containsKey(Keys.M_SELECT_JOBS);
    }

    /**
     * Null when the bundle is null or M_SELECT_JOBS is absent.
     */
    public ArrayList<CompanyJob> mSelectJobs() {
      if (isNull()) return null;
      ArrayList<CompanyJob> value = bundle.getParcelableArrayList(Keys.M_SELECT_JOBS);
      return value;
    }

    /**
     * Assigns only the fields whose keys exist. Example: a bundle without M_SELECT_JOBS leaves
     * target.mSelectJobs unchanged.
     */
    public void into(com.lorbedor.presentation.ui.worksheet.view.SelectJobDialogFragment target) {
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMRowId()) {
        target.mRowId = mRowId();
      }
      if (hasMSelectJobs()) {
        target.mSelectJobs = mSelectJobs();
      }
    }
  }
}
