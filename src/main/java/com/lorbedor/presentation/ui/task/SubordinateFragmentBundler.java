/*
 * Passes SubordinateFragment's two optional arguments, a Company and the opening class, through
 * the fragment's arguments Bundle. Builder writes only non-null values and create() attaches them
 * to a new fragment. Parser reads them back, and into() sets only fields whose keys are present.
 * Only a Bundle parse exists, since fragments get no intent.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import com.lorbedor.data.model.local.Company;

public class SubordinateFragmentBundler {
  public static final String TAG = "SubordinateFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(SubordinateFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SubordinateFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String M_COMPANY = "m_company";

    String M_FROM_CLASS = "m_from_class";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMCompany() {
      return !isNull() && bundle.containsKey(Keys.M_COMPANY);
    }

    public Company mCompany() {
      // Company travels as a Parcelable, matching putParcelable in Builder.
      return isNull() ? null : bundle.<Company>getParcelable(Keys.M_COMPANY);
    }

    public boolean hasMFromClass() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
    }

    public Class mFromClass() {
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_FROM_CLASS);
    }

    /**
     * A missing key leaves the field null, which the optional arguments allow.
     */
    public void into(SubordinateFragment target) {
      if (hasMCompany()) {
        target.mCompany = mCompany();
      }
      if (hasMFromClass()) {
        target.mFromClass = mFromClass();
      }
    }
  }

  public static class Builder {
    private Company mCompany;

    private Class mFromClass;

    private Builder() {
    }

    public Builder mCompany(Company mCompany) {
      this.mCompany = mCompany;
      return this;
    }

    public Builder mFromClass(Class mFromClass) {
      this.mFromClass = mFromClass;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null values are skipped, so the parser later reports the key as absent rather than holding
      // null.
      if (mCompany != null) {
        bundle.putParcelable(Keys.M_COMPANY, mCompany);
      }
      if (mFromClass != null) {
        bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
      }
      return bundle;
    }

    public SubordinateFragment create() {
      SubordinateFragment fragment = new SubordinateFragment();
      // The fragment has not been added to any manager yet, which setArguments requires.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
