/*
 * Builds the intent that starts the description editor and reads its two arguments back into the
 * activity. Builder collects the app data, the submit flag, intent flags, transition animations
 * and launch options; bundle() writes only the arguments that were set, and start() launches with
 * or without options. Parser wraps an extras bundle that may be null, and into() copies each
 * argument onto the target only when its key is present, so absent ones keep the field's current
 * value. State saving adds nothing to the bundle.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppDetailData;

public class EditAppDescriptionActivityBundler {
  public static final String TAG = "EditAppDescriptionActivityBundler";

  public static void restoreState(EditAppDescriptionActivity target, Bundle savedState) {
  }

  public static Bundle saveState(EditAppDescriptionActivity target, Bundle state) {
    // A null state gives a fresh empty bundle; no activity field is written into either one.
    Bundle stateBundle = state == null ? new Bundle() : state;
    return stateBundle;
  }

  public static interface Keys {
    String M_APP_DETAIL_DATA = "m_app_detail_data";

    String M_NEED_SUBMIT_API = "m_need_submit_api";
  }

  public static EditAppDescriptionActivityBundler.Builder build() {
    return new EditAppDescriptionActivityBundler.Builder();
  }

  public static EditAppDescriptionActivityBundler.Parser parse(Intent intent) {
    if (intent == null) {
        // A null intent still yields a Parser; its isNull is true and its getters return null or
        // the given default.
        return new EditAppDescriptionActivityBundler.Parser(null);
    }
    Bundle extras = intent.getExtras();
    return parse(extras);
  }

  public static EditAppDescriptionActivityBundler.Parser parse(Bundle bundle) {
    return new EditAppDescriptionActivityBundler.Parser(bundle);
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMAppDetailData() {
      return !isNull() && bundle.containsKey(Keys.M_APP_DETAIL_DATA);
    }

    public AppDetailData mAppDetailData() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_APP_DETAIL_DATA);
    }

    public boolean hasMNeedSubmitApi() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_SUBMIT_API);
    }

    public boolean mNeedSubmitApi(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.M_NEED_SUBMIT_API, defaultValue);
    }

    public void into(EditAppDescriptionActivity target) {
      if (hasMAppDetailData()) {
        target.mAppDetailData = mAppDetailData();
      }
      if (hasMNeedSubmitApi()) {
        // The target's current value serves as the default, which getBoolean returns if the stored
        // entry is not a boolean.
        target.mNeedSubmitApi = mNeedSubmitApi(target.mNeedSubmitApi);
      }
    }
  }

  public static class Builder {
    private AppDetailData mAppDetailData;

    /**
     * Boxed so that an unset flag differs from false; bundle() leaves the key out while it is
     * null.
     */
    private Boolean mNeedSubmitApi;

    private int flags;

    /**
     * -1 marks an animation as unset; start overrides the transition when either one is set,
     * passing both values as they stand.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private Builder() {
    }

    public EditAppDescriptionActivityBundler.Builder mAppDetailData(AppDetailData mAppDetailData) {
      this.mAppDetailData = mAppDetailData;
      return this;
    }

    public EditAppDescriptionActivityBundler.Builder mNeedSubmitApi(boolean mNeedSubmitApi) {
      this.mNeedSubmitApi = mNeedSubmitApi;
      return this;
    }

    /**
     * Flags accumulate with bitwise OR, and intent() sets the result as the intent's whole flag
     * set.
     */
    public EditAppDescriptionActivityBundler.Builder addFlag(int flag) {
      flags |= flag;
      return this;
    }

    public EditAppDescriptionActivityBundler.Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public EditAppDescriptionActivityBundler.Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public EditAppDescriptionActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      if(context instanceof Activity) {
        // The transition is applied only when the context is an Activity.
        if(enterAnimRes!=-1 || exitAnimRes!=-1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, EditAppDescriptionActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public Bundle bundle() {
      Bundle extras = new Bundle();
      if (mAppDetailData != null) {
        extras.putParcelable(Keys.M_APP_DETAIL_DATA, mAppDetailData);
      }

      if (mNeedSubmitApi != null) {
        extras.putBoolean(Keys.M_NEED_SUBMIT_API, mNeedSubmitApi);
      }
      return extras;
    }
  }
}
