/*
 * Passes the filter type and WorkFlowFilter to WorkFlowCompleteFilterFirstFragment as its
 * arguments. Builder holds the two values, bundle() puts each one only if it was set, and create
 * attaches that Bundle to a fresh fragment. Parser reads them back, and into assigns a field only
 * when its key is present. The key strings are the same as those used for the container fragment,
 * so one name carries the same value on both pages.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkFlowFilter;

public class WorkFlowCompleteFilterFirstFragmentBundler {

    public static final String TAG = "WorkFlowCompleteFilterFirstFragmentBundler";

    /**
     * No extra state is saved; a null state becomes an empty Bundle so the caller always gets a
     * non-null result.
     */
    public static Bundle saveState(WorkFlowCompleteFilterFirstFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(WorkFlowCompleteFilterFirstFragment target, Bundle state) {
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
         * An Integer rather than int, so bundle() can tell a value never set apart from 0.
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
            if (mFilterType != null) {
                bundle.putInt("m_filter_type", mFilterType);
            }

            if (mWorkFlowFilter != null) {
                bundle.putParcelable("m_work_flow_filter", mWorkFlowFilter);
            }

            return bundle;
        }

        public WorkFlowCompleteFilterFirstFragment create() {
            WorkFlowCompleteFilterFirstFragment fragment = new WorkFlowCompleteFilterFirstFragment();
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
         * Example: with no m_filter_type key, mFilterType(3) returns 3; with the key set to 1 it
         * returns 1.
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

            // Gives null when the key is missing; the cast expects the stored Parcelable to be a
            // WorkFlowFilter.
            return (WorkFlowFilter) bundle.getParcelable("m_work_flow_filter");
        }

        public void into(WorkFlowCompleteFilterFirstFragment fragment) {
            if (hasMFilterType()) {
                fragment.mFilterType = mFilterType(fragment.mFilterType);
            }
            if (hasMWorkFlowFilter()) {
                fragment.mWorkFlowFilter = mWorkFlowFilter();
            }
        }
    }

}
