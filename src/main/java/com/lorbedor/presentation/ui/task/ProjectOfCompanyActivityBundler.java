/*
 * Carries the three extras of ProjectOfCompanyActivity. Builder collects the name, id and flag,
 * writes each one that was set under its Keys string and wraps them in an Intent. Parser reads
 * them back from an Intent or a Bundle, and into() copies them onto the activity's fields. A key
 * is written only when set and read only when present, so any field the caller skipped keeps its
 * default.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ProjectOfCompanyActivityBundler {
  public static final String TAG = "ProjectOfCompanyActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectOfCompanyActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectOfCompanyActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null Intent gives a parser over no bundle: every has-check is false, the strings read null
    // and the flag reads false.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String COMPANY_NAME = "company_name";

    String COMPANY_ID = "company_id";

    String IS_ENABLE = "is_enable";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasCompanyName() {
      return !isNull() && bundle.containsKey(Keys.COMPANY_NAME);
    }

    public String companyName() {
      return isNull() ? null : bundle.getString(Keys.COMPANY_NAME);
    }

    public boolean hasCompanyId() {
      return !isNull() && bundle.containsKey(Keys.COMPANY_ID);
    }

    public String companyId() {
      return isNull() ? null : bundle.getString(Keys.COMPANY_ID);
    }

    public boolean hasIsEnable() {
      return !isNull() && bundle.containsKey(Keys.IS_ENABLE);
    }

    public boolean isEnable() {
      return isNull() ? false : bundle.getBoolean(Keys.IS_ENABLE);
    }

    /**
     * Each field is copied only if its key exists, so a missing is_enable leaves the activity's
     * isEnable at false.
     */
    public void into(ProjectOfCompanyActivity target) {
      if (hasCompanyName()) {
        target.companyName = companyName();
      }
      if (hasCompanyId()) {
        target.companyId = companyId();
      }
      if (hasIsEnable()) {
        target.isEnable = isEnable();
      }
    }
  }

  public static class Builder {
    private String companyName;

    private String companyId;

    /**
     * Boxed so that null means the flag was never set; is_enable is then left out of the bundle
     * instead of being written as false.
     */
    private Boolean isEnable;

    private Builder() {
    }

    public Builder companyName(String companyName) {
      this.companyName = companyName;
      return this;
    }

    public Builder companyId(String companyId) {
      this.companyId = companyId;
      return this;
    }

    public Builder isEnable(boolean isEnable) {
      this.isEnable = isEnable;
      return this;
    }

    /**
     * Example: companyName("A") and isEnable(true) with no id give a bundle that holds
     * company_name and is_enable only.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (companyName != null) {
        bundle.putString(Keys.COMPANY_NAME, companyName);
      }
      if (companyId != null) {
        bundle.putString(Keys.COMPANY_ID, companyId);
      }
      if (isEnable != null) {
        bundle.putBoolean(Keys.IS_ENABLE, isEnable);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ProjectOfCompanyActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
