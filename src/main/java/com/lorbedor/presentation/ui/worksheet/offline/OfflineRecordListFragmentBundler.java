/*
 * Carries the worksheet id into OfflineRecordListFragment as fragment arguments under the
 * m_work_sheet_id key. Builder puts the id into a Bundle, and create attaches that Bundle to a new
 * fragment with setArguments. Parser reads the Bundle back, and into copies the id onto the
 * fragment only when the key is present. saveState just returns the given Bundle, or a new one for
 * null, and restoreState does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.os.Bundle;

public class OfflineRecordListFragmentBundler {
  public static final String TAG = "OfflineRecordListFragmentBundler";

  public static Bundle saveState(OfflineRecordListFragment source, Bundle inState) {
    Bundle outState = inState;
    if (inState == null) {
      outState = new Bundle();
    }
    return outState;
  }

  public static void restoreState(OfflineRecordListFragment target, Bundle source) {
  }

  public static OfflineRecordListFragmentBundler.Builder build() {
    return new OfflineRecordListFragmentBundler.Builder();
  }

  public static OfflineRecordListFragmentBundler.Parser parse(Bundle source) {
    return new OfflineRecordListFragmentBundler.Parser(source);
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
      return !isNull() && bundle.containsKey("m_work_sheet_id");
    }

    public String mWorkSheetId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString("m_work_sheet_id");
    }

    public void into(OfflineRecordListFragment target) {
      if (hasMWorkSheetId()) {
        target.mWorkSheetId = mWorkSheetId();
      }
    }
  }

  public interface Keys {
    String M_WORK_SHEET_ID = "m_work_sheet_id";
  }

  public static class Builder {
    private String mWorkSheetId;

    private Builder() {
    }

    public OfflineRecordListFragmentBundler.Builder mWorkSheetId(String mWorkSheetId) {
      this.mWorkSheetId = mWorkSheetId;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null id is left out, so hasMWorkSheetId reports false and into leaves the field
      // untouched.
      if (mWorkSheetId != null) {
        bundle.putString("m_work_sheet_id", mWorkSheetId);
      }
      return bundle;
    }

    public com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment create() {
      OfflineRecordListFragment fragment = new OfflineRecordListFragment();
      // The arguments are attached before the fragment is returned, so they are in place before
      // any transaction adds it.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
