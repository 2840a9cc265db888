/*
 * Carries the two optional launch arguments of CreateEmptyTemplateProjectActivity, companyId and
 * canChange, through an Intent's extras; both land on fields the activity inherits from
 * CreateProjectActivity. Builder writes only the values that were set into a new Bundle, and
 * intent and start address it to the activity. parse wraps incoming extras in a Parser, whose into
 * copies only the keys that are present.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CreateEmptyTemplateProjectActivityBundler {
  public static final String TAG = "CreateEmptyTemplateProjectActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(CreateEmptyTemplateProjectActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(CreateEmptyTemplateProjectActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String COMPANY_ID = "company_id";

    String CAN_CHANGE = "can_change";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasCompanyId() {
      return !isNull() && bundle.containsKey(Keys.COMPANY_ID);
    }

    public String companyId() {
      return isNull() ? null : bundle.getString(Keys.COMPANY_ID);
    }

    public boolean hasCanChange() {
      return !isNull() && bundle.containsKey(Keys.CAN_CHANGE);
    }

    public boolean canChange() {
      // getBoolean returns false for a missing bundle or key, but into assigns only when
      // hasCanChange is true, so a launch without CAN_CHANGE keeps the activity's field
      // initializer value of true.
      return isNull() ? false : bundle.getBoolean(Keys.CAN_CHANGE);
    }

    public void into(CreateEmptyTemplateProjectActivity target) {
      if (hasCompanyId()) {
        target.companyId = companyId();
      }
      if (hasCanChange()) {
        target.canChange = canChange();
      }
    }
  }

  public static class Builder {
    private String companyId;

    /**
     * Kept boxed so that null means "not set"; canChange(false) is written, while an untouched
     * builder writes nothing.
     */
    private Boolean canChange;

    private Builder() {
    }

    public Builder companyId(String companyId) {
      this.companyId = companyId;
      return this;
    }

    public Builder canChange(boolean canChange) {
      this.canChange = canChange;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Without a companyId, the form falls back to the first organisation in its list.
      if (companyId != null) {
        bundle.putString(Keys.COMPANY_ID, companyId);
      }
      if (canChange != null) {
        bundle.putBoolean(Keys.CAN_CHANGE, canChange);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, CreateEmptyTemplateProjectActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
