/*
 * Packs and unpacks the launch arguments of ProjectHomeFragment, which takes none. Builder makes
 * an empty arguments bundle, Parser wraps any bundle but copies nothing into the fragment, and the
 * state hooks keep nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;

public class ProjectHomeFragmentBundler {
  public static final String TAG = "ProjectHomeFragmentBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ProjectHomeFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ProjectHomeFragment target, Bundle state) {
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

    /**
     * Does nothing, because Keys is empty; isNull is the only query that looks at the bundle.
     */
    public void into(ProjectHomeFragment target) {
    }
  }

  public static class Builder {
    private Builder() {
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    public ProjectHomeFragment create() {
      ProjectHomeFragment fragment = new ProjectHomeFragment();
      // The empty bundle is still attached, so getArguments on the new fragment returns a bundle
      // rather than null.
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
