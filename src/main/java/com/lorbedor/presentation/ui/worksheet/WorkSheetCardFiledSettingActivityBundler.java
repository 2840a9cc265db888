/*
 * Carries the launch arguments of WorkSheetCardFiledSettingActivity through an Intent and reads
 * them back. Builder collects an event bus id, a WorkSheetView and a list of hidden control ids,
 * along with intent flags, optional start options and transition animations. bundle() stores only
 * the values that are non-null, intent() aims that bundle at the activity, and start() launches
 * it. On the receiving side, Parser wraps a Bundle that may be null, and into() copies only the
 * keys that are present onto the activity's fields, so fields with no matching key keep their
 * current values.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

public class WorkSheetCardFiledSettingActivityBundler {

  public static final String TAG = "WorkSheetCardFiledSettingActivityBundler";

  public static class Builder {
    private String mEventBusId;

    private WorkSheetView mWorkSheetView;

    private ArrayList<String> mHideControlIds;

    /**
     * -1 means "not set". start() skips overridePendingTransition only when both ids are still -1;
     * otherwise it passes whatever value each one holds, -1 included.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * addFlag builds this up with a bitwise OR, so adding 4 and then 1 leaves 5, and adding the
     * same flag twice changes nothing.
     */
    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder mEventBusId(String val) {
      mEventBusId = val;
      return this;
    }

    public Builder mWorkSheetView(WorkSheetView val) {
      mWorkSheetView = val;
      return this;
    }

    public Builder mHideControlIds(ArrayList<String> val) {
      mHideControlIds = val;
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
      // Null values are left out rather than stored, so for a bundle built here a Parser has*
      // check is true only when the value is non-null.
      if (mEventBusId != null) {
        bundle.putString(WorkSheetCardFiledSettingActivityBundler.Keys.M_EVENT_BUS_ID, mEventBusId);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable(WorkSheetCardFiledSettingActivityBundler.Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      if (mHideControlIds != null) {
        bundle.putStringArrayList(WorkSheetCardFiledSettingActivityBundler.Keys.M_HIDE_CONTROL_IDS, mHideControlIds);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      final Intent intent = new Intent(context, WorkSheetCardFiledSettingActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags already on the intent with the OR of everything passed to
      // addFlag.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      // The transition is applied right after startActivity so that it affects this launch. With a
      // context that is not an Activity, no animation override happens.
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
    // A null intent yields a Parser whose isNull() is true, so every getter returns null and
    // into() leaves the target untouched.
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public interface Keys {

    public static final String M_EVENT_BUS_ID = "m_event_bus_id";

    public static final String M_WORK_SHEET_VIEW = "m_work_sheet_view";

    public static final String M_HIDE_CONTROL_IDS = "m_hide_control_ids";
  }

  /**
   * Keeps no state of its own. It returns the given bundle unchanged, or a new empty one when the
   * bundle is null, so the result is never null.
   */
  public static Bundle saveState(WorkSheetCardFiledSettingActivity target, Bundle bundle) {
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(WorkSheetCardFiledSettingActivity target, Bundle bundle) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey(WorkSheetCardFiledSettingActivityBundler.Keys.M_EVENT_BUS_ID);
    }

    public String mEventBusId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(WorkSheetCardFiledSettingActivityBundler.Keys.M_EVENT_BUS_ID);
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(WorkSheetCardFiledSettingActivityBundler.Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(WorkSheetCardFiledSettingActivityBundler.Keys.M_WORK_SHEET_VIEW);
    }

    public boolean hasMHideControlIds() {
      return !isNull() && bundle.containsKey(WorkSheetCardFiledSettingActivityBundler.Keys.M_HIDE_CONTROL_IDS);
    }

    public ArrayList<String> mHideControlIds() {
      if (isNull()) {
        return null;
      }
      return bundle.getStringArrayList(WorkSheetCardFiledSettingActivityBundler.Keys.M_HIDE_CONTROL_IDS);
    }

    /**
     * Each field is written only when its key exists, so an absent key never overwrites a value
     * the activity already has with null.
     */
    public void into(WorkSheetCardFiledSettingActivity target) {
      if (hasMEventBusId()) {
        target.mEventBusId = mEventBusId();
      }
      if (hasMWorkSheetView()) {
        target.mWorkSheetView = mWorkSheetView();
      }
      if (hasMHideControlIds()) {
        target.mHideControlIds = mHideControlIds();
      }
    }
  }
}
