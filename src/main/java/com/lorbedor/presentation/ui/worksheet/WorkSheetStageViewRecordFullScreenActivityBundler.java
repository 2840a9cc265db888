/*
 * Packs and unpacks the ten launch arguments of WorkSheetStageViewRecordFullScreenActivity:
 * strings, Parcelable worksheet models, a Parcelable list, an int and three booleans. Builder
 * collects the values and writes only those that were set into a Bundle. It can wrap that bundle
 * in an Intent or start the activity directly, with optional flags, options and transition
 * animations. On the receiving side, Parser reads the same keys from the extras and into() assigns
 * each present value to the matching activity field. Nothing is kept in saved instance state.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

public class WorkSheetStageViewRecordFullScreenActivityBundler {

  public static final String TAG = "WorkSheetStageViewRecordFullScreenActivityBundler";

  /**
   * Adds nothing to the state bundle; it only guarantees a non-null result, and restoreState is
   * empty.
   */
  public static Bundle saveState(WorkSheetStageViewRecordFullScreenActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(WorkSheetStageViewRecordFullScreenActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * A null intent gives a Parser whose isNull() is true, so into() changes no field.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static class Builder {
    private String mAppId;
    private AppWorkSheet mAppWorkSheet;
    private WorkSheetView mWorkSheetView;
    private ArrayList<WorkSheetControlPermission> mControlPermissions;
    /**
     * Integer and Boolean wrappers let bundle() tell "unset" (null) from a real 0 or false, which
     * is still written.
     */
    private Integer mGetType;
    private Boolean mHasOneMoreView;
    private WorksheetTemplateControl mViewGroupControl;
    private Boolean mIsAppLock;
    private Boolean mIsExpire;
    private String mChartId;
    /**
     * -1 marks an animation as unset; start() checks both values against -1.
     */
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;
    private Bundle options;
    private int flags;

    private Builder() {
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mAppWorkSheet(AppWorkSheet mAppWorkSheet) {
      this.mAppWorkSheet = mAppWorkSheet;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView mWorkSheetView) {
      this.mWorkSheetView = mWorkSheetView;
      return this;
    }

    /**
     * Takes an ArrayList rather than a List because Bundle.putParcelableArrayList needs that
     * concrete type.
     */
    public Builder mControlPermissions(ArrayList<WorkSheetControlPermission> mControlPermissions) {
      this.mControlPermissions = mControlPermissions;
      return this;
    }

    public Builder mGetType(int mGetType) {
      this.mGetType = mGetType;
      return this;
    }

    public Builder mHasOneMoreView(boolean mHasOneMoreView) {
      this.mHasOneMoreView = mHasOneMoreView;
      return this;
    }

    public Builder mViewGroupControl(WorksheetTemplateControl mViewGroupControl) {
      this.mViewGroupControl = mViewGroupControl;
      return this;
    }

    public Builder mIsAppLock(boolean mIsAppLock) {
      this.mIsAppLock = mIsAppLock;
      return this;
    }

    public Builder mIsExpire(boolean mIsExpire) {
      this.mIsExpire = mIsExpire;
      return this;
    }

    public Builder mChartId(String mChartId) {
      this.mChartId = mChartId;
      return this;
    }

    /**
     * OR-combines with earlier flags, e.g. 0x1 then 0x2 gives 0x3.
     */
    public Builder addFlag(int flag) {
      this.flags = this.flags | flag;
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
     * Each key is written only when its field is non-null, so a Builder with no setters called
     * gives an empty bundle.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mAppId != null) {
        bundle.putString("m_app_id", mAppId);
      }
      if (mAppWorkSheet != null) {
        bundle.putParcelable("m_app_work_sheet", mAppWorkSheet);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable("m_work_sheet_view", mWorkSheetView);
      }
      if (mControlPermissions != null) {
        // Every element must be Parcelable for the bundle to travel in an Intent; the list type
        // enforces this at compile time.
        bundle.putParcelableArrayList("m_control_permissions", mControlPermissions);
      }
      if (mGetType != null) {
        bundle.putInt("m_get_type", mGetType);
      }
      if (mHasOneMoreView != null) {
        bundle.putBoolean("m_has_one_more_view", mHasOneMoreView);
      }
      if (mViewGroupControl != null) {
        bundle.putParcelable("m_view_group_control", mViewGroupControl);
      }
      if (mIsAppLock != null) {
        bundle.putBoolean("m_is_app_lock", mIsAppLock);
      }
      if (mIsExpire != null) {
        bundle.putBoolean("m_is_expire", mIsExpire);
      }
      if (mChartId != null) {
        bundle.putString("m_chart_id", mChartId);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, WorkSheetStageViewRecordFullScreenActivity.class);
      intent.putExtras(bundle());
      // Sets, not adds, flags, so this intent carries exactly the accumulated flags field.
      intent.setFlags(flags);
      return intent;
    }

    /**
     * The options bundle, when present, goes to the two-argument startActivity; the extras always
     * come from intent(context).
     */
    public void start(Context context) {
      if (this.options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), this.options);
      }

      // overridePendingTransition exists only on Activity, so other contexts launch with the
      // default transition.
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public static class Parser {
    private Bundle bundle;
    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return null == bundle;
    }

    public boolean hasMAppId() {
      return !isNull() && bundle.containsKey("m_app_id");
    }

    public String mAppId() {
      if (isNull()) return null;
      return bundle.getString("m_app_id");
    }

    public boolean hasMAppWorkSheet() {
      return !isNull() && bundle.containsKey("m_app_work_sheet");
    }

    public AppWorkSheet mAppWorkSheet() {
      if (isNull()) return null;
      // The stored object comes back typed by the assignment; if a different Parcelable type were
      // stored under this key, the cast would fail at the call site.
      return bundle.getParcelable("m_app_work_sheet");
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey("m_work_sheet_view");
    }

    public WorkSheetView mWorkSheetView() {
      if (isNull()) return null;
      return bundle.getParcelable("m_work_sheet_view");
    }

    public boolean hasMControlPermissions() {
      return !isNull() && bundle.containsKey("m_control_permissions");
    }

    public ArrayList<WorkSheetControlPermission> mControlPermissions() {
      if (isNull()) return null;
      return bundle.getParcelableArrayList("m_control_permissions");
    }

    public boolean hasMGetType() {
      return !isNull() && bundle.containsKey("m_get_type");
    }

    /**
     * Returns defVal when there is no bundle or no "m_get_type" key, e.g. mGetType(3) on an empty
     * bundle gives 3.
     */
    public int mGetType(int defVal) {
      if (isNull()) return defVal;
      return bundle.getInt("m_get_type", defVal);
    }

    public boolean hasMHasOneMoreView() {
      return !isNull() && bundle.containsKey("m_has_one_more_view");
    }

    public boolean mHasOneMoreView(boolean defVal) {
      if (isNull()) return defVal;
      return bundle.getBoolean("m_has_one_more_view", defVal);
    }

    public boolean hasMViewGroupControl() {
      return !isNull() && bundle.containsKey("m_view_group_control");
    }

    public WorksheetTemplateControl mViewGroupControl() {
      if (isNull()) return null;
      return bundle.getParcelable("m_view_group_control");
    }

    public boolean hasMIsAppLock() {
      return !isNull() && bundle.containsKey("m_is_app_lock");
    }

    public boolean mIsAppLock(boolean defVal) {
      if (isNull()) return defVal;
      return bundle.getBoolean("m_is_app_lock", defVal);
    }

    public boolean hasMIsExpire() {
      return !isNull() && bundle.containsKey("m_is_expire");
    }

    public boolean mIsExpire(boolean defVal) {
      if (isNull()) return defVal;
      return bundle.getBoolean("m_is_expire", defVal);
    }

    public boolean hasMChartId() {
      return !isNull() && bundle.containsKey("m_chart_id");
    }

    public String mChartId() {
      if (isNull()) return null;
      return bundle.getString("m_chart_id");
    }

    /**
     * Each assignment is guarded by its has* check, so keys that were never sent leave the
     * activity's field unchanged.
     */
    public void into(WorkSheetStageViewRecordFullScreenActivity target) {
      if (hasMAppId()) target.mAppId = mAppId();
      if (hasMAppWorkSheet()) target.mAppWorkSheet = mAppWorkSheet();
      if (hasMWorkSheetView()) target.mWorkSheetView = mWorkSheetView();
      if (hasMControlPermissions()) target.mControlPermissions = mControlPermissions();
      // The field's current value is only the fallback; because the key is known to be present,
      // the stored int is what gets assigned.
      if (hasMGetType()) target.mGetType = mGetType(target.mGetType);
      if (hasMHasOneMoreView()) target.mHasOneMoreView = mHasOneMoreView(target.mHasOneMoreView);
      if (hasMViewGroupControl()) target.mViewGroupControl = mViewGroupControl();
      if (hasMIsAppLock()) target.mIsAppLock = mIsAppLock(target.mIsAppLock);
      if (hasMIsExpire()) target.mIsExpire = mIsExpire(target.mIsExpire);
      if (hasMChartId()) target.mChartId = mChartId();
    }
  }

  /**
   * Lists the strings used as literals by Builder and Parser; those classes do not read these
   * constants, so editing one side alone breaks the pairing.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_APP_WORK_SHEET = "m_app_work_sheet";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String M_CONTROL_PERMISSIONS = "m_control_permissions";
    String M_GET_TYPE = "m_get_type";
    String M_HAS_ONE_MORE_VIEW = "m_has_one_more_view";
    String M_VIEW_GROUP_CONTROL = "m_view_group_control";
    String M_IS_APP_LOCK = "m_is_app_lock";
    String M_IS_EXPIRE = "m_is_expire";
    String M_CHART_ID = "m_chart_id";
  }
}
