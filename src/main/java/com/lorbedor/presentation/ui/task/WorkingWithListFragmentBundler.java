/*
 * Carries the three arguments of a WorkingWithListFragment in a Bundle. Builder collects them and
 * writes each non-null one under its Keys name, either into a bare bundle or straight into a new
 * fragment's arguments. Parser reads them back, and its into method copies onto the fragment only
 * the keys the bundle holds. saveState and restoreState add nothing to a bundle and take nothing
 * from it.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;

public class WorkingWithListFragmentBundler {
  public static final String TAG = "WorkingWithListFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(WorkingWithListFragment target, Bundle state) {
    // A null state gives a fresh empty bundle, so callers never get null back.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkingWithListFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Builder writes these names and Parser reads them. Renaming one means bundles written under the
   * old name no longer yield that argument.
   */
  public interface Keys {
    String M_COMPANY = "m_company";

    String M_TASK_WORKING_MEMBERS = "m_task_working_members";

    String M_FROM_CLASS = "m_from_class";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * With a null bundle every has method returns false and every getter returns null, so
     * parse(null).into(fragment) changes nothing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMCompany() {
      return !isNull() && bundle.containsKey(Keys.M_COMPANY);
    }

    public Company mCompany() {
      return isNull() ? null : bundle.<Company>getParcelable(Keys.M_COMPANY);
    }

    public boolean hasMTaskWorkingMembers() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_WORKING_MEMBERS);
    }

    public TeamWorkMemberCollection mTaskWorkingMembers() {
      return isNull() ? null : bundle.<TeamWorkMemberCollection>getParcelable(Keys.M_TASK_WORKING_MEMBERS);
    }

    public boolean hasMFromClass() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
    }

    public Class mFromClass() {
      // The cast throws ClassCastException if something other than a Class was stored under this
      // key.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_FROM_CLASS);
    }

    /**
     * Only keys that are present are copied, so a field the fragment already set keeps its value
     * when the bundle lacks that argument.
     */
    public void into(WorkingWithListFragment target) {
      if (hasMCompany()) {
        target.mCompany = mCompany();
      }
      if (hasMTaskWorkingMembers()) {
        target.mTaskWorkingMembers = mTaskWorkingMembers();
      }
      if (hasMFromClass()) {
        target.mFromClass = mFromClass();
      }
    }
  }

  public static class Builder {
    private Company mCompany;

    private TeamWorkMemberCollection mTaskWorkingMembers;

    private Class mFromClass;

    private Builder() {
    }

    public Builder mCompany(Company mCompany) {
      this.mCompany = mCompany;
      return this;
    }

    public Builder mTaskWorkingMembers(TeamWorkMemberCollection mTaskWorkingMembers) {
      this.mTaskWorkingMembers = mTaskWorkingMembers;
      return this;
    }

    public Builder mFromClass(Class mFromClass) {
      this.mFromClass = mFromClass;
      return this;
    }

    /**
     * Null fields are left out of the bundle, so Parser reports them as absent rather than as
     * stored nulls.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mCompany != null) {
        bundle.putParcelable(Keys.M_COMPANY, mCompany);
      }
      if (mTaskWorkingMembers != null) {
        bundle.putParcelable(Keys.M_TASK_WORKING_MEMBERS, mTaskWorkingMembers);
      }
      if (mFromClass != null) {
        bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
      }
      return bundle;
    }

    /**
     * Each call makes a new fragment with a new bundle built from the builder's current fields.
     */
    public WorkingWithListFragment create() {
      WorkingWithListFragment fragment = new WorkingWithListFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
