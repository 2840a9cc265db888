/*
 * Moves the selected HomeApp between a fragment argument Bundle and
 * SelectWorkFlowProcessTypeFragment. Builder.create puts the app under m_selected_app when one was
 * given and sets that Bundle as the new fragment's arguments. Parser.into later copies it back
 * into mSelectedApp only when the key is present and otherwise leaves the field alone; saveState
 * and restoreState keep no extra state.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;

public class SelectWorkFlowProcessTypeFragmentBundler {

  public static final String TAG = "SelectWorkFlowProcessTypeFragmentBundler";

  /**
   * Returns the given Bundle, or a new empty one when state is null; nothing is written into it.
   */
  public static Bundle saveState(SelectWorkFlowProcessTypeFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(SelectWorkFlowProcessTypeFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static interface Keys {
    String M_SELECTED_APP = "m_selected_app";
  }

  public static class Builder {

    private HomeApp mSelectedApp;

    private Builder() { }

    public Builder mSelectedApp(HomeApp mSelectedApp) {
      this.mSelectedApp = mSelectedApp;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSelectedApp != null) {
        bundle.putParcelable("m_selected_app", mSelectedApp);
      }

      return bundle;
    }

    public SelectWorkFlowProcessTypeFragment create() {
      SelectWorkFlowProcessTypeFragment fragment = new SelectWorkFlowProcessTypeFragment();
      fragment.setArguments(bundle());

      return fragment;
    }
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSelectedApp() {
      return !isNull() && bundle.containsKey("m_selected_app");
    }

    public HomeApp mSelectedApp() {
      if (isNull()) {
        return null;
      }

      // Gives null when the key is absent, because getParcelable finds nothing there.
      return (HomeApp) bundle.getParcelable("m_selected_app");
    }

    public void into(SelectWorkFlowProcessTypeFragment fragment) {
      if (hasMSelectedApp()) {
        fragment.mSelectedApp = mSelectedApp();
      }
    }
  }

}
