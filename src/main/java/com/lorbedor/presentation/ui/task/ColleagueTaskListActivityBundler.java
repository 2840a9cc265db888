/*
 * Carries ColleagueTaskListActivity's launch arguments, a Company, a colleague Contact and the
 * isSubordinate flag, through an Intent's extras. Builder writes the set values into a new Bundle,
 * with the objects as Parcelables and the flag as a boolean, and intent and start address that
 * bundle to the activity. parse wraps incoming extras in a Parser, whose into copies only the keys
 * that are present onto the activity's fields.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;

public class ColleagueTaskListActivityBundler {
  public static final String TAG = "ColleagueTaskListActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ColleagueTaskListActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ColleagueTaskListActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null Intent gives a Parser over a null bundle, whose getters return null or false and
    // whose into assigns nothing.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_COMPANY = "m_company";

    String M_COLLEAGUE = "m_colleague";

    String IS_SUBORDINATE = "is_subordinate";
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
      // Read back with getParcelable, matching the putParcelable in Builder.bundle.
      return isNull() ? null : bundle.<Company>getParcelable(Keys.M_COMPANY);
    }

    public boolean hasMColleague() {
      return !isNull() && bundle.containsKey(Keys.M_COLLEAGUE);
    }

    public Contact mColleague() {
      return isNull() ? null : bundle.<Contact>getParcelable(Keys.M_COLLEAGUE);
    }

    public boolean hasIsSubordinate() {
      return !isNull() && bundle.containsKey(Keys.IS_SUBORDINATE);
    }

    public boolean isSubordinate() {
      // A missing bundle or key both read as false, so hasIsSubordinate is what tells a passed
      // false from no value.
      return isNull() ? false : bundle.getBoolean(Keys.IS_SUBORDINATE);
    }

    public void into(ColleagueTaskListActivity target) {
      if (hasMCompany()) {
        target.mCompany = mCompany();
      }
      if (hasMColleague()) {
        target.mColleague = mColleague();
      }
      // isSubordinate is optional; when the key is absent, the field keeps its Java default of
      // false.
      if (hasIsSubordinate()) {
        target.isSubordinate = isSubordinate();
      }
    }
  }

  public static class Builder {
    private Company mCompany;

    private Contact mColleague;

    /**
     * Kept boxed so that null means "not set": only a flag that was set is written, e.g.
     * build().mColleague(c) gives a bundle without IS_SUBORDINATE.
     */
    private Boolean isSubordinate;

    private Builder() {
    }

    public Builder mCompany(Company mCompany) {
      this.mCompany = mCompany;
      return this;
    }

    public Builder mColleague(Contact mColleague) {
      this.mColleague = mColleague;
      return this;
    }

    public Builder isSubordinate(boolean isSubordinate) {
      this.isSubordinate = isSubordinate;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mCompany != null) {
        // Null objects are skipped, so a missing company shows up on the receiving side as an
        // absent key.
        bundle.putParcelable(Keys.M_COMPANY, mCompany);
      }
      if (mColleague != null) {
        bundle.putParcelable(Keys.M_COLLEAGUE, mColleague);
      }
      if (isSubordinate != null) {
        bundle.putBoolean(Keys.IS_SUBORDINATE, isSubordinate);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ColleagueTaskListActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
