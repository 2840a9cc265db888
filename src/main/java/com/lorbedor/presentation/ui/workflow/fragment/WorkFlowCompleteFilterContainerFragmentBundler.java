/*
 * Carries the filter type and the WorkFlowFilter into WorkFlowCompleteFilterContainerFragment
 * through its arguments Bundle. Builder collects the values, bundle() writes only those that were
 * set, and create attaches the Bundle to a new fragment. Parser reads the same keys back, and into
 * copies each value only when its key exists, so unset fields keep their defaults; saveState and
 * restoreState add nothing.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkFlowFilter;

public class WorkFlowCompleteFilterContainerFragmentBundler {

  public static final String TAG = "WorkFlowCompleteFilterContainerFragmentBundler";

  public static Bundle saveState(WorkFlowCompleteFilterContainerFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  public static void restoreState(WorkFlowCompleteFilterContainerFragment target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static interface Keys {
    String M_FILTER_TYPE = "m_filter_type";

    String M_WORK_FLOW_FILTER = "m_work_flow_filter";
  }

  public static class Builder {

    /**
     * Boxed so that a type never set stays null and is left out of the Bundle instead of being
     * written as 0.
     */
    private Integer mFilterType;

    private WorkFlowFilter mWorkFlowFilter;

    private Builder() { }

    public Builder mFilterType(int mFilterType) {
      this.mFilterType = mFilterType;
      return this;
    }

    public Builder mWorkFlowFilter(WorkFlowFilter mWorkFlowFilter) {
      this.mWorkFlowFilter = mWorkFlowFilter;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // These literal keys must match the Parser's keys and the Keys constants; changing one side
      // alone makes into skip the value without any error.
      if (mFilterType != null) {
        bundle.putInt("m_filter_type", mFilterType);
      }

      if (mWorkFlowFilter != null) {
        bundle.putParcelable("m_work_flow_filter", mWorkFlowFilter);
      }

      return bundle;
    }

    public WorkFlowCompleteFilterContainerFragment create() {
      WorkFlowCompleteFilterContainerFragment fragment = new WorkFlowCompleteFilterContainerFragment();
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

    public boolean hasMFilterType() {
      return !isNull() && bundle.containsKey("m_filter_type");
    }

    /**
     * Falls back to _default when there is no Bundle or no key; into passes the field's current
     * value, so a missing key leaves it unchanged.
     */
    public int mFilterType(int _default) {
      if (isNull()) {
        return _default;
      }

      return bundle.getInt("m_filter_type", _default);
    }

    public boolean hasMWorkFlowFilter() {
      return !isNull() && bundle.containsKey("m_work_flow_filter");
    }

    public WorkFlowFilter mWorkFlowFilter() {
      if (isNull()) {
        return null;
      }

      return (WorkFlowFilter) bundle.getParcelable("m_work_flow_filter");
    }

    public void into(WorkFlowCompleteFilterContainerFragment fragment) {
      if (hasMFilterType()) {
        fragment.mFilterType = mFilterType(fragment.mFilterType);
      }
      if (hasMWorkFlowFilter()) {
        fragment.mWorkFlowFilter = mWorkFlowFilter();
      }
    }
  }

}
