/*
 * Packs the five launch arguments of SelectWorkFlowAppProcessFragment into a Bundle and reads them
 * back onto the fragment. Builder collects optional values, bundle() writes only the ones that
 * were set under the Keys strings, and create() attaches that Bundle as a new fragment's
 * arguments. Parser wraps a Bundle that may be null, and into() copies each key that is present
 * onto the matching fragment field. saveState and restoreState store and read no fields: the first
 * returns the given Bundle, or a new empty one for null, and the second does nothing.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;

/**
 * Auto generated Fragment Bundler.
 */
public class SelectWorkFlowAppProcessFragmentBundler {

  public static final String TAG = "SelectWorkFlowAppProcessFragmentBundler";

  /**
   * Key strings shared by Builder and Parser; renaming one makes bundles written with the old key
   * unreadable by into().
   */
  public interface Keys {
    String M_PROJECT_ID = "m_project_id";

    String M_APP_ID = "m_app_id";

    String M_SELECTED_APP = "m_selected_app";

    String M_WORK_FLOW_TO_DO_FILTER_APP_PROCESS = "m_work_flow_to_do_filter_app_process";

    String M_PROCESS_TYPE = "m_process_type";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle b) {
    return new Parser(b);
  }

  public static Bundle saveState(SelectWorkFlowAppProcessFragment target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }

    return state;
  }

  public static void restoreState(SelectWorkFlowAppProcessFragment target, Bundle state) {
    if(state == null) {
      return;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Every accessor checks this first, so a Parser over a null Bundle answers false, null or the
     * default instead of throwing.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMProjectId() {
      return isNull() ? false : bundle.containsKey(Keys.M_PROJECT_ID);
    }

    @Nullable
    public String mProjectId() {
      return isNull() ? null : this.bundle.getString(Keys.M_PROJECT_ID);
    }

    public boolean hasMAppId() {
      return isNull() ? false : bundle.containsKey(Keys.M_APP_ID);
    }

    @Nullable
    public String mAppId() {
      return isNull() ? null : this.bundle.getString(Keys.M_APP_ID);
    }

    public boolean hasMSelectedApp() {
      return isNull() ? false : bundle.containsKey(Keys.M_SELECTED_APP);
    }

    public HomeApp mSelectedApp() {
      // Null when the key is absent; the cast assumes the stored Parcelable is a HomeApp.
      return isNull()?null:(HomeApp)bundle.getParcelable(Keys.M_SELECTED_APP);
    }

    public boolean hasMWorkFlowToDoFilterAppProcess() {
      return isNull() ? false : bundle.containsKey(Keys.M_WORK_FLOW_TO_DO_FILTER_APP_PROCESS);
    }

    public WorkFlowToDoFilterAppProcess mWorkFlowToDoFilterAppProcess() {
      return isNull()?null:(WorkFlowToDoFilterAppProcess)bundle.getParcelable(Keys.M_WORK_FLOW_TO_DO_FILTER_APP_PROCESS);
    }

    public boolean hasMProcessType() {
      return isNull() ? false : bundle.containsKey(Keys.M_PROCESS_TYPE);
    }

    /**
     * defValue comes back when the Bundle is null or has no m_process_type entry, e.g.
     * mProcessType(-1) on an empty Bundle gives -1.
     */
    public int mProcessType(int defValue) {
      return isNull() ? defValue : bundle.getInt(Keys.M_PROCESS_TYPE, defValue);
    }

    /**
     * Each field is assigned only when its key exists, so the fragment's own initial values
     * survive for keys the Builder never wrote.
     */
    public void into(SelectWorkFlowAppProcessFragment target) {
      if(hasMProjectId()) {
        target.mProjectId = mProjectId();
      }
      if(hasMAppId()) {
        target.mAppId = mAppId();
      }
      if(hasMSelectedApp()) {
        target.mSelectedApp = mSelectedApp();
      }
      if(hasMWorkFlowToDoFilterAppProcess()) {
        target.mWorkFlowToDoFilterAppProcess = mWorkFlowToDoFilterAppProcess();
      }
      if(hasMProcessType()) {
        // The current field value is passed as the default, so the field stays as it was if the
        // key holds no int.
        target.mProcessType = mProcessType(target.mProcessType);
      }
    }
  }

  public static class Builder {
    private String mProjectId;

    private String mAppId;

    private HomeApp mSelectedApp;

    private WorkFlowToDoFilterAppProcess mWorkFlowToDoFilterAppProcess;

    /**
     * Boxed so bundle() can tell "never set" (null) from a real 0 and leave the key out.
     */
    private Integer mProcessType;

    private Builder() {
    }

    public Builder mProjectId(String mProjectId) {
      this.mProjectId = mProjectId;
      return this;
    }

    public Builder mAppId(String mAppId) {
      this.mAppId = mAppId;
      return this;
    }

    public Builder mSelectedApp(HomeApp mSelectedApp) {
      this.mSelectedApp = mSelectedApp;
      return this;
    }

    public Builder mWorkFlowToDoFilterAppProcess(
        WorkFlowToDoFilterAppProcess mWorkFlowToDoFilterAppProcess) {
      this.mWorkFlowToDoFilterAppProcess = mWorkFlowToDoFilterAppProcess;
      return this;
    }

    public Builder mProcessType(int mProcessType) {
      this.mProcessType = mProcessType;
      return this;
    }

    /**
     * Only non-null values become entries, e.g. build().mAppId("a").bundle() holds just m_app_id,
     * and Parser.hasMProjectId() then returns false.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if(mProjectId != null) {
        bundle.putString(Keys.M_PROJECT_ID, mProjectId);
      }
      if(mAppId != null) {
        bundle.putString(Keys.M_APP_ID, mAppId);
      }
      if(mSelectedApp != null) {
        bundle.putParcelable(Keys.M_SELECTED_APP, mSelectedApp);
      }
      if(mWorkFlowToDoFilterAppProcess != null) {
        bundle.putParcelable(Keys.M_WORK_FLOW_TO_DO_FILTER_APP_PROCESS, mWorkFlowToDoFilterAppProcess);
      }
      if(mProcessType != null) {
        bundle.putInt(Keys.M_PROCESS_TYPE, mProcessType);
      }
      return bundle;
    }

    @NonNull
    public SelectWorkFlowAppProcessFragment create() {
      SelectWorkFlowAppProcessFragment fragment = new SelectWorkFlowAppProcessFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
