package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;

/**
 * Moves the launch values of WorkSheetReportDetailFragment into and out of a Bundle under the keys below.
 */
public class WorkSheetReportDetailFragmentBundler {
  public static final String TAG = "WorkSheetReportDetailFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String WORK_SHEET_REPORT = "work_sheet_report";
    String M_WORK_SHEET_ID = "m_work_sheet_id";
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
  public static Bundle saveState(WorkSheetReportDetailFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(WorkSheetReportDetailFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasWorkSheetReport() {
      return !isNull() && bundle.containsKey(Keys.WORK_SHEET_REPORT);
    }

    public WorkSheetReport workSheetReport() {
      if (hasWorkSheetReport()) {
        return new Gson().fromJson(bundle.getString(Keys.WORK_SHEET_REPORT), WorkSheetReport.class);
      }
      return null;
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

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(WorkSheetReportDetailFragment target) {
      if (hasWorkSheetReport()) {
        target.workSheetReport = workSheetReport();
      }
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
    }
  }

  public static class Builder {
    private WorkSheetReport workSheetReport;

    private String mWorkSheetId;

    private Builder() {
    }

    public Builder workSheetReport(WorkSheetReport workSheetReport) {
      this.workSheetReport = workSheetReport;
      return this;
    }

    public Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (workSheetReport != null) {
        bundle.putString(Keys.WORK_SHEET_REPORT, new Gson().toJson(workSheetReport));
      }
      if (mWorkSheetId != null) {
        bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public WorkSheetReportDetailFragment create() {
      WorkSheetReportDetailFragment fragment = new WorkSheetReportDetailFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
