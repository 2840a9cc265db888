/*
 * Argument helper for the list fragment, which declares no @Arg fields. Builder produces an empty
 * bundle for each new fragment, Parser.into changes nothing, and Keys is empty. The list's data
 * and host arrive through setData and setContainerView instead, so a fragment rebuilt from its
 * arguments alone holds no statuses.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import android.os.Bundle;

public class SelectPersonalStatusListFragmentBundler {

  public static final String TAG = "SelectPersonalStatusListFragmentBundler";

  public static SelectPersonalStatusListFragmentBundler.Builder build() {
    return new SelectPersonalStatusListFragmentBundler.Builder();
  }

  public static void restoreState(SelectPersonalStatusListFragment target, Bundle savedState) {
  }

  public static Bundle saveState(SelectPersonalStatusListFragment target, Bundle state) {
    // Nothing is saved; a null bundle becomes a new empty one.
    return state == null ? new Bundle() : state;
  }

  public static class Builder {

    private Builder() {
    }

    public Bundle bundle() {
      Bundle args = new Bundle();
      return args;
    }

    public SelectPersonalStatusListFragment create() {
      SelectPersonalStatusListFragment frag = new SelectPersonalStatusListFragment();
      frag.setArguments(bundle());
      return frag;
    }
  }

  public static SelectPersonalStatusListFragmentBundler.Parser parse(Bundle source) {
    return new SelectPersonalStatusListFragmentBundler.Parser(source);
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public void into(SelectPersonalStatusListFragment target) {
    }
  }

  public interface Keys {

  }
}
