/*
 * Carries WorkSheetCommentActivity's launch arguments through an Intent and back: a
 * WorkSheetDetail, an extends id, a project id and an app id. Builder also gathers intent flags,
 * start options and enter and exit animations. bundle() writes only the non-null values, intent()
 * points the bundle at the activity, and start() launches it. Parser wraps a Bundle that may be
 * null, and into() copies the keys that are present onto the activity's fields of the same names,
 * leaving the others as they were.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;

public class WorkSheetCommentActivityBundler {

  public static final String TAG = "WorkSheetCommentActivityBundler";

  public static class Builder {
    private WorkSheetDetail mWorkSheetDetail;

    /**
     * Passed as a raw string. The activity parses it as JSON into WorkSheetModularIds when no
     * detail is given.
     */
    private String mExtendsId;

    private String mProjectId;

    private String mAppId;

    /**
     * -1 means "not set". start() overrides the transition when either id differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * addFlag ORs values together here, so adding 2 and then 8 yields 10. intent() sets this as
     * the intent's whole flag value.
     */
    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder mWorkSheetDetail(WorkSheetDetail val) {
      mWorkSheetDetail = val;
      return this;
    }

    public Builder mExtendsId(String val) {
      mExtendsId = val;
      return this;
    }

    public Builder mProjectId(String val) {
      mProjectId = val;
      return this;
    }

    public Builder mAppId(String val) {
      mAppId = val;
      return this;
    }

    public Builder addFlag(int val) {
      flags |= val;
      return this;
    }

    public Builder enterAnimRes(int resId) {
      enterAnimRes = resId;
      return this;
    }

    public Builder exitAnimRes(int resId) {
      exitAnimRes = resId;
      return this;
    }

    public Builder options(Bundle option) {
      options = option;
      return this;
    }

    public Bundle bundle() {
      final Bundle bundle = new Bundle();
      // A null detail is left out. That is the case the activity handles by fetching the detail
      // using the sheet id in mExtendsId.
      if (mWorkSheetDetail != null) {
        bundle.putParcelable(WorkSheetCommentActivityBundler.Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
      }
      if (mExtendsId != null) {
        bundle.putString(WorkSheetCommentActivityBundler.Keys.M_EXTENDS_ID, mExtendsId);
      }
      if (mProjectId != null) {
        bundle.putString(WorkSheetCommentActivityBundler.Keys.M_PROJECT_ID, mProjectId);
      }
      if (mAppId != null) {
        bundle.putString(WorkSheetCommentActivityBundler.Keys.M_APP_ID, mAppId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      final Intent intent = new Intent(context, WorkSheetCommentActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        // When options are given they go to the two-argument startActivity; without them the
        // one-argument form is used.
        context.startActivity(intent(context), options);
      }
      // Animations apply only when the context is an Activity, and right after the launch they
      // belong to.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser whose isNull() is true, so every getter returns null and into()
    // assigns nothing.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public interface Keys {

    public static final String M_WORK_SHEET_DETAIL = "m_work_sheet_detail";

    public static final String M_EXTENDS_ID = "m_extends_id";

    public static final String M_PROJECT_ID = "m_project_id";

    public static final String M_APP_ID = "m_app_id";
  }

  /**
   * Saves no state. It hands back the given bundle, or a new empty one when the bundle is null.
   */
  public static Bundle saveState(WorkSheetCommentActivity target, Bundle bundle) {
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(WorkSheetCommentActivity target, Bundle bundle) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetDetail() {
      return !isNull() && bundle.containsKey(WorkSheetCommentActivityBundler.Keys.M_WORK_SHEET_DETAIL);
    }

    public WorkSheetDetail mWorkSheetDetail() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(WorkSheetCommentActivityBundler.Keys.M_WORK_SHEET_DETAIL);
    }

    public boolean hasMExtendsId() {
      return !isNull() && bundle.containsKey(WorkSheetCommentActivityBundler.Keys.M_EXTENDS_ID);
    }

    public String mExtendsId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetCommentActivityBundler.Keys.M_EXTENDS_ID);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(WorkSheetCommentActivityBundler.Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetCommentActivityBundler.Keys.M_PROJECT_ID);
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(WorkSheetCommentActivityBundler.Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetCommentActivityBundler.Keys.M_APP_ID);
    }

    /**
     * Copies only the keys that are present, so a missing key leaves the field's current value.
     * For bundles from the Builder above, a present key always holds a non-null value.
     */
    public void into(WorkSheetCommentActivity target) {
      if (hasMWorkSheetDetail()) {
        target.mWorkSheetDetail = mWorkSheetDetail();
      }
      if (hasMExtendsId()) {
        target.mExtendsId = mExtendsId();
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
    }
  }
}
