/*
 * Carries the two launch arguments of OfflineRecordListActivity, the worksheet id and title,
 * between callers and the activity under the string keys listed in Keys. Builder collects those
 * values plus intent flags, start options and transition animations, and turns them into a Bundle,
 * an Intent or a started activity. Parser reads a Bundle or an Intent's extras, and into copies
 * whichever values are present onto the activity's fields. saveState and restoreState handle no
 * fields: saveState only guarantees a non-null Bundle.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class OfflineRecordListActivityBundler {
  public static final String TAG = "OfflineRecordListActivityBundler";

  public static Bundle saveState(OfflineRecordListActivity source, Bundle inState) {
    // A null inState yields a new empty Bundle; otherwise the caller's bundle is returned
    // unchanged.
    Bundle outState = inState;
    if (inState == null) {
      outState = new Bundle();
    }
    return outState;
  }

  /**
   * Nothing is restored here; the id and title come only from the launching intent.
   */
  public static void restoreState(OfflineRecordListActivity target, Bundle source) {
  }

  public static OfflineRecordListActivityBundler.Builder build() {
    return new OfflineRecordListActivityBundler.Builder();
  }

  public static OfflineRecordListActivityBundler.Parser parse(Bundle source) {
    return new OfflineRecordListActivityBundler.Parser(source);
  }

  public static OfflineRecordListActivityBundler.Parser parse(Intent source) {
    // A null intent gives a Parser over null, whose getters return null and whose has checks
    // return false, instead of throwing.
    if (source == null) {
      return new OfflineRecordListActivityBundler.Parser(null);
    }
    return OfflineRecordListActivityBundler.parse(source.getExtras());
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMWorkSheetId() {
      // Checks the key, not the value, so a key stored with a null string still counts as present.
      return !isNull() && bundle.containsKey("m_work_sheet_id");
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString("m_work_sheet_id");
    }

    public boolean hasMWorkSheetTitle() {
      return !isNull() && bundle.containsKey("m_work_sheet_title");
    }

    public String mWorkSheetTitle() {
      if (isNull()) {
        return null;
      }
      return bundle.getString("m_work_sheet_title");
    }

    /**
     * Only keys present in the bundle overwrite the fields, so absent extras leave the current
     * values in place.
     */
    public void into(OfflineRecordListActivity target) {
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
      if (hasMWorkSheetTitle()) {
        target.mWorkSheetTitle = mWorkSheetTitle();
      }
    }
  }

  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";

    String M_WORK_SHEET_TITLE = "m_work_sheet_title";
  }

  public static class Builder {
    private String mWorkSheetId;

    private String mWorkSheetTitle;

    /**
     * Starts at zero, so an intent built without addFlag carries no flags.
     */
    private int flags;

    private Bundle options;

    /**
     * -1 marks an animation as unset; start overrides the transition only when at least one of the
     * two is set.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Builder() {
    }

    public OfflineRecordListActivityBundler.Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public OfflineRecordListActivityBundler.Builder mWorkSheetTitle(String mWorkSheetTitle) {
      this.mWorkSheetTitle = mWorkSheetTitle;
      return this;
    }

    public OfflineRecordListActivityBundler.Builder addFlag(int flag) {
      // Flags are ORed together, so calls add up: adding 0x1 and then 0x4 gives 0x5.
      this.flags |= flag;
      return this;
    }

    public OfflineRecordListActivityBundler.Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public OfflineRecordListActivityBundler.Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public OfflineRecordListActivityBundler.Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Null values are left out entirely, which lets the Parser's has checks tell an unset value
      // from a set one.
      if (mWorkSheetId != null) {
        bundle.putString("m_work_sheet_id", mWorkSheetId);
      }
      if (mWorkSheetTitle != null) {
        bundle.putString("m_work_sheet_title", mWorkSheetTitle);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, OfflineRecordListActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags already on the intent with the accumulated value.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      // overridePendingTransition needs an Activity, so a plain Context starts the screen with the
      // default transition; if only one resource was set, the other is passed as -1.
      if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
        Activity activity = (Activity) context;
        activity.overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
