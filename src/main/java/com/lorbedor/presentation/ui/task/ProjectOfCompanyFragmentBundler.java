/*
 * Builds ProjectOfCompanyFragment instances through create(), which attaches an argument bundle.
 * That bundle stays empty because Keys declares no keys, and Parser.into copies nothing. The
 * company id and create flag reach the fragment through setCompanyId instead.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectOfCompanyFragmentBundler {
  public static final String TAG = "ProjectOfCompanyFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectOfCompanyFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectOfCompanyFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {

  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public void into(ProjectOfCompanyFragment target) {
    }
  }

  public static class Builder {
    private Builder() {
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    /**
     * Arguments are set even though they are empty, so getArguments() on the fragment returns an
     * empty Bundle rather than null.
     */
    public ProjectOfCompanyFragment create() {
      ProjectOfCompanyFragment fragment = new ProjectOfCompanyFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
