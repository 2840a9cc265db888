/*
 * Carries the six launch values of the calendar container page through a Bundle. Builder collects
 * them, bundle() writes each one that is not null, and create() gives a new page with that Bundle
 * as its arguments. On the reading side, parse wraps an arguments Bundle and Parser.into copies
 * each present value onto the page's fields. A key that either side spells differently is simply
 * never read back.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Moves the launch values of WorkSheetCalendarViewContainerFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetCalendarViewContainerFragmentBundler {
  public static final String TAG = "WorkSheetCalendarViewContainerFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_APP_ID = "m_app_id";
    String M_APP_WORK_SHEET = "m_app_work_sheet";
    String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    String IS_ADMIN_OR_OWNER = "is_admin_or_owner";
    String M_PROJECT_ID = "m_project_id";
    /**
     * This is the one value the error page's bundler has no key for; the container's other five
     * keys use the same strings there.
     */
    String M_CHART_ID = "m_chart_id";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(WorkSheetCalendarViewContainerFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetCalendarViewContainerFragment target, Bundle state) {
  }

  /**
   * Holds one Bundle, which may be null. Every getter then returns null or the given default
   * without touching it, and every has check returns false.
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
      // getString returns null both for a missing key and for a key mapped to null, so hasMAppId
      // is what tells those two cases apart.
      return bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMAppWorkSheet() {
      return !isNull() && bundle.containsKey(Keys.M_APP_WORK_SHEET);
    }

    public AppWorkSheet mAppWorkSheet() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_APP_WORK_SHEET);
    }

    public boolean hasMWorkSheetView() {
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
    }

    public WorkSheetView mWorkSheetView() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
    }

    public boolean hasIsAdminOrOwner() {
      return !isNull() && bundle.containsKey(Keys.IS_ADMIN_OR_OWNER);
    }

    /**
     * The default comes back when the Bundle is null, the key is missing or its value is not a
     * boolean. into passes the field's current value, so in any of those cases the flag stays as
     * it was.
     */
    public boolean isAdminOrOwner(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }
      return bundle.getBoolean(Keys.IS_ADMIN_OR_OWNER, defaultValue);
    }

    public boolean hasMProjectId() {
      return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
    }

    public String mProjectId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMChartId() {
      return !isNull() && bundle.containsKey(Keys.M_CHART_ID);
    }

    public String mChartId() {
      if (isNull()) {
        return null;
      }
      // Returns null, not the field's "", when the Bundle is null or the key is missing. into
      // calls this only after hasMChartId, so a missing key keeps "".
      return bundle.getString(Keys.M_CHART_ID);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetCalendarViewContainerFragment target) {
      // Each field is set on its own, so the order of these checks does not matter. A key present
      // with a null value would set the field to null, but bundle() never writes one.
      if (hasMAppId()) {
        target.mAppId = mAppId();
      }
      if (hasMAppWorkSheet()) {
        target.mAppWorkSheet = mAppWorkSheet();
      }
      if (hasMWorkSheetView()) {
        target.mWorkSheetView = mWorkSheetView();
      }
      if (hasIsAdminOrOwner()) {
        target.isAdminOrOwner = isAdminOrOwner(target.isAdminOrOwner);
      }
      if (hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if (hasMChartId()) {
        target.mChartId = mChartId();
      }
    }
  }

  /**
   * Each setter stores its value and returns this for chaining. Any value never set stays null and
   * is left out of the Bundle.
   */
  public static class Builder {
    private String mAppId;

    private AppWorkSheet mAppWorkSheet;

    private WorkSheetView mWorkSheetView;

    /**
     * Boxed so that a flag never set, which is null and so left out, can be told apart from an
     * explicit false.
     */
    private Boolean isAdminOrOwner;

    private String mProjectId;

    private String mChartId;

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
     * After this call the key is always written, even for false.
     */
    public Builder isAdminOrOwner(boolean isAdminOrOwner) {
      this.isAdminOrOwner = isAdminOrOwner;
      return this;
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mChartId(String mChartId) {
      this.mChartId = mChartId;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      // A new Bundle on every call, so two calls give two separate Bundles with the same entries.
      Bundle bundle = new Bundle();
      if (mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if (mAppWorkSheet != null) {
        bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
      }
      if (mWorkSheetView != null) {
        bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
      }
      if (isAdminOrOwner != null) {
        // putBoolean unboxes here; the null check above keeps an unset flag from throwing.
        bundle.putBoolean(Keys.IS_ADMIN_OR_OWNER, isAdminOrOwner);
      }
      if (mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if (mChartId != null) {
        bundle.putString(Keys.M_CHART_ID, mChartId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetCalendarViewContainerFragment create() {
      WorkSheetCalendarViewContainerFragment fragment = new WorkSheetCalendarViewContainerFragment();
      // setArguments has to run before the fragment is added to a manager. Here it runs on a
      // fragment that nothing has added yet.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
