/*
 * Packs the status data into fragment arguments and reads it back out. Builder.bundle stores the
 * data as a parcelable under the single key, but only when it is non-null, and create attaches
 * that bundle to a new fragment. Parser.into copies the value back only if the key is present, so
 * a bundle without it leaves the target field untouched.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.contact.MyPersonalStatusData;

public class SelectPersonalStatusFragmentBundler {

  public static final String TAG = "SelectPersonalStatusFragmentBundler";

  public static SelectPersonalStatusFragmentBundler.Builder build() {
    return new SelectPersonalStatusFragmentBundler.Builder();
  }

  public static void restoreState(SelectPersonalStatusFragment target, Bundle savedState) {
  }

  public static Bundle saveState(SelectPersonalStatusFragment target, Bundle state) {
    // Nothing beyond the arguments is kept: a given bundle comes back as is, and null yields a
    // fresh empty one.
    return state == null ? new Bundle() : state;
  }

  public static class Builder {

    private MyPersonalStatusData mMyPersonalStatusData;

    private Builder() {
    }

    public SelectPersonalStatusFragmentBundler.Builder mMyPersonalStatusData(MyPersonalStatusData mMyPersonalStatusData) {
      this.mMyPersonalStatusData = mMyPersonalStatusData;
      return this;
    }

    public Bundle bundle() {
      Bundle args = new Bundle();
      if (this.mMyPersonalStatusData != null) {
        args.putParcelable("m_my_personal_status_data", mMyPersonalStatusData);
      }
      return args;
    }

    public SelectPersonalStatusFragment create() {
      SelectPersonalStatusFragment frag = new SelectPersonalStatusFragment();
      frag.setArguments(bundle());
      return frag;
    }
  }

  public static SelectPersonalStatusFragmentBundler.Parser parse(Bundle source) {
    return new SelectPersonalStatusFragmentBundler.Parser(source);
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMMyPersonalStatusData() {
      return !isNull() && bundle.containsKey("m_my_personal_status_data");
    }

    public MyPersonalStatusData mMyPersonalStatusData() {
      // A null source bundle gives null here rather than failing.
      if (isNull()) return null;
      return bundle.getParcelable("m_my_personal_status_data");
    }

    public void into(SelectPersonalStatusFragment target) {
      if (hasMMyPersonalStatusData()) {
        target.mMyPersonalStatusData = mMyPersonalStatusData();
      }
    }
  }

  public interface Keys {

    /**
     * The same key string that the builder and parser use literally.
     */
    String M_MY_PERSONAL_STATUS_DATA = "m_my_personal_status_data";
  }
}
