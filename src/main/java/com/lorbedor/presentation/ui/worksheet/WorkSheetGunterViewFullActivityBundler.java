/*
 * Packs the launch arguments for WorkSheetGunterViewFullActivity into a Bundle and reads them back
 * out. Builder collects values in nullable fields, writes only the non-null ones under the Keys
 * strings, wraps that Bundle in an Intent aimed at the activity and can start it with flags,
 * options and transition animations. Parser wraps the received Bundle, which may be null, and into
 * copies each present key onto the activity's fields, so absent keys leave the activity's own
 * initial values in place. Both sides must use the same key strings, which is why both read them
 * from Keys.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;

import java.util.ArrayList;

public class WorkSheetGunterViewFullActivityBundler {
  public static final String TAG = "WorkSheetGunterViewFullActivityBundler";

  /**
   * Keys shared by Builder.bundle and Parser; renaming one string means extras written under the
   * old name are no longer found.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";

    String M_WORK_SHEET_ID = "m_work_sheet_id";

    String M_VIEW_ID = "m_view_id";

    String M_CONTROL_PERMISSIONS = "m_control_permissions";

    String M_SHOW_ADD_RECORD = "m_show_add_record";

    String M_GROUP_ID = "m_group_id";

    String M_PAGE_TYPE = "m_page_type";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null Intent, or one whose getExtras gives null, yields a Parser over null, whose getters
   * return null or their fallback instead of throwing.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  /**
   * Returns the given state, or a new empty Bundle when it is null, without writing any of the
   * target's fields.
   */
  public static Bundle saveState(WorkSheetGunterViewFullActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetGunterViewFullActivity target, Bundle state) {
  }

  /**
   * While the Bundle is null, every has method is false and every getter returns null or the
   * fallback it was passed.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMWorkSheetId() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_WORK_SHEET_ID);
    }

    public boolean hasMViewId() {
      return !isNull() && bundle.containsKey(Keys.M_VIEW_ID);
    }

    public String mViewId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_VIEW_ID);
    }

    public boolean hasMControlPermissions() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
    }

    /**
     * Null here means either no Bundle or no entry under the key; the Builder never writes a null
     * list, so hasMControlPermissions tells the two apart.
     */
    public ArrayList<WorkSheetControlPermission> mControlPermissions() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
    }

    public boolean hasMShowAddRecord() {
      return !isNull() && bundle.containsKey(Keys.M_SHOW_ADD_RECORD);
    }

    /**
     * The fallback comes back both when the Bundle is null and when the key is missing; for
     * example mShowAddRecord(true) on an empty Bundle gives true.
     */
    public boolean mShowAddRecord(boolean fallback) {
      if (isNull()) {
        return fallback;
      }
      return bundle.getBoolean(Keys.M_SHOW_ADD_RECORD, fallback);
    }

    public boolean hasMGroupId() {
      return !isNull() && bundle.containsKey(Keys.M_GROUP_ID);
    }

    public String mGroupId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_GROUP_ID);
    }

    public boolean hasMPageType() {
      return !isNull() && bundle.containsKey(Keys.M_PAGE_TYPE);
    }

    /**
     * As with mShowAddRecord, a missing key returns the fallback: mPageType(0) on a Bundle without
     * the key gives 0.
     */
    public int mPageType(int fallback) {
      if (isNull()) {
        return fallback;
      }
      return bundle.getInt(Keys.M_PAGE_TYPE, fallback);
    }

    /**
     * Each field is assigned only when its key exists, so a missing key never replaces the
     * activity's value with null; the primitive fields pass their current value as the fallback,
     * so they keep it if the getter cannot produce a stored value.
     */
    public void into(WorkSheetGunterViewFullActivity target) {
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMViewId()) {
        target.mViewId = mViewId();
      }
      if (hasMControlPermissions()) {
        target.mControlPermissions = mControlPermissions();
      }
      if (hasMShowAddRecord()) {
        target.mShowAddRecord = mShowAddRecord(target.mShowAddRecord);
      }
      if (hasMGroupId()) {
        target.mGroupId = mGroupId();
      }
      if (hasMPageType()) {
        target.mPageType = mPageType(target.mPageType);
      }
    }
  }

  /**
   * The boxed Boolean and Integer fields stay null until their setters run, which lets bundle tell
   * "not set" apart from false or 0 and leave that key out.
   */
  public static class Builder {
    private String mAppId;

    private String mWorkSheetId;

    private String mViewId;

    private ArrayList<WorkSheetControlPermission> mControlPermissions;

    private Boolean mShowAddRecord;

    private String mGroupId;

    private Integer mPageType;

    /**
     * Accumulated by addFlag and applied by intent through setFlags, which replaces any flags
     * already on the Intent.
     */
    private int flags;

    /**
     * -1 marks "no animation chosen"; start overrides the transition only when at least one of the
     * two ids differs from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Bundle options;

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Builder mViewId(String mViewId) {
      this.mViewId = mViewId;
      return this;
    }

    public Builder mControlPermissions(ArrayList<WorkSheetControlPermission> mControlPermissions) {
      this.mControlPermissions = mControlPermissions;
      return this;
    }

    public Builder mShowAddRecord(boolean mShowAddRecord) {
      this.mShowAddRecord = mShowAddRecord;
      return this;
    }

    public Builder mGroupId(String mGroupId) {
      this.mGroupId = mGroupId;
      return this;
    }

    public Builder mPageType(int mPageType) {
      this.mPageType = mPageType;
      return this;
    }

    /**
     * OR-ing means repeated calls only add bits and none can be removed; for example 0x10000000
     * then 0x04000000 gives 0x14000000.
     */
    public Builder addFlag(int flag) {
      flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Builds a fresh Bundle on each call and skips null fields, so an untouched builder yields an
     * empty Bundle, for which the Parser reports every has method as false.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      if (mViewId != null) {
        bundle.putString(Keys.M_VIEW_ID, mViewId);
      }
      if (mControlPermissions != null) {
        bundle.putParcelableArrayList(Keys.M_CONTROL_PERMISSIONS, mControlPermissions);
      }
      if (mShowAddRecord != null) {
        bundle.putBoolean(Keys.M_SHOW_ADD_RECORD, mShowAddRecord);
      }
      if (mGroupId != null) {
        bundle.putString(Keys.M_GROUP_ID, mGroupId);
      }
      if (mPageType != null) {
        bundle.putInt(Keys.M_PAGE_TYPE, mPageType);
      }
      return bundle;
    }

    /**
     * Explicit Intent for the activity class, carrying the bundle extras and the accumulated
     * flags.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetGunterViewFullActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * When options were set they are passed to startActivity as its options Bundle; otherwise the
     * one-argument call is used.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition override applies only when the caller is an Activity and runs right after
      // startActivity; with any other Context the animation ids are ignored. If only one id was
      // set, the other is passed as -1 unchanged.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }
}
