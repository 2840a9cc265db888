/*
 * Carries the optional HomeApp argument of SelectWorkFlowFilterAppFragment through a Bundle.
 * Builder writes it only when non-null, create() sets the Bundle as a new fragment's arguments,
 * and Parser.into() copies it back onto mSelectApp when the key exists. Because a null app is
 * never written, an absent key leaves the field null, which the fragment reads as "all apps".
 * saveState and restoreState store and read nothing.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lorbedor.data.model.net.apk.HomeApp;

/**
 * Auto generated Fragment Bundler.
 */
public class SelectWorkFlowFilterAppFragmentBundler {

  public static final String TAG = "SelectWorkFlowFilterAppFragmentBundler";

  public interface Keys {
    String M_SELECT_APP = "m_select_app";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle b) {
    return new Parser(b);
  }

  public static Bundle saveState(SelectWorkFlowFilterAppFragment target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }

    return state;
  }

  public static void restoreState(SelectWorkFlowFilterAppFragment target, Bundle state) {
    if(state == null) {
      return;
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

    public boolean hasMSelectApp() {
      return isNull() ? false : bundle.containsKey(Keys.M_SELECT_APP);
    }

    public HomeApp mSelectApp() {
      // Null when the Bundle is null or has no m_select_app entry.
      return isNull()?null:(HomeApp)bundle.getParcelable(Keys.M_SELECT_APP);
    }

    public void into(SelectWorkFlowFilterAppFragment target) {
      // Skipped when the key is absent, so mSelectApp keeps its prior value.
      if(hasMSelectApp()) {
        target.mSelectApp = mSelectApp();
      }
    }
  }

  public static class Builder {
    private HomeApp mSelectApp;

    private Builder() {
    }

    public Builder mSelectApp(HomeApp mSelectApp) {
      this.mSelectApp = mSelectApp;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // A null app leaves the Bundle empty rather than storing a null entry.
      if(mSelectApp != null) {
        bundle.putParcelable(Keys.M_SELECT_APP, mSelectApp);
      }
      return bundle;
    }

    @NonNull
    public SelectWorkFlowFilterAppFragment create() {
      SelectWorkFlowFilterAppFragment fragment = new SelectWorkFlowFilterAppFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
