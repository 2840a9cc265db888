/*
 * Packs and reads the two arguments of WorkFlowToDoFilterContainerFragment: an int filter type and
 * a WorkFlowFilter. Builder.bundle() writes only the values given, and create() attaches them to a
 * new fragment. Parser, obtained from parse, looks up the same Keys, and into() assigns each one
 * it finds, so a missing key leaves the fragment's field untouched.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkFlowFilter;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of the to-do filter panel: the filter type (WorkFlowFilter.FilterType) and the filter it edits.
 */
public class WorkFlowToDoFilterContainerFragmentBundler {

    public static final String TAG = "WorkFlowToDoFilterContainerFragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * Builder and Parser must use matching keys; after a rename, arguments written under the
         * old key are not found.
         */
        String M_FILTER_TYPE = "m_filter_type";
        String M_WORK_FLOW_FILTER = "m_work_flow_filter";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkFlowToDoFilterContainerFragment injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        // A null bundle gives a fresh Bundle; otherwise the caller's own bundle comes back.
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(WorkFlowToDoFilterContainerFragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        private Integer mFilterType;

        /**
         * Stores into a boxed Integer, so a type that is never set stays null and bundle() writes
         * no key for it, unlike a real 0.
         */
        public Builder mFilterType(int mFilterType) {
            this.mFilterType = mFilterType;
            return this;
        }

        private WorkFlowFilter mWorkFlowFilter;

        public Builder mWorkFlowFilter(WorkFlowFilter mWorkFlowFilter) {
            this.mWorkFlowFilter = mWorkFlowFilter;
            return this;
        }

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            if (mFilterType != null) {
                bundle.putInt(Keys.M_FILTER_TYPE, mFilterType);
            }
            // A null filter adds no key; the container then builds an empty WorkFlowFilter itself
            // in setView.
            if (mWorkFlowFilter != null) {
                bundle.putParcelable(Keys.M_WORK_FLOW_FILTER, mWorkFlowFilter);
            }
            return bundle;
        }

        public WorkFlowToDoFilterContainerFragment create() {
            WorkFlowToDoFilterContainerFragment fragment = new WorkFlowToDoFilterContainerFragment();
            fragment.setArguments(bundle());
            return fragment;
        }

    }

    // </editor-fold desc="Builder">

    // <editor-fold desc="Parser">

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }


    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * With a null bundle every has-check is false, and into changes nothing.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasMFilterType() {
            return !isNull() && bundle.containsKey(Keys.M_FILTER_TYPE);
        }

        /**
         * Returns defValue when there is no bundle or no such key; e.g. mFilterType(2) on an empty
         * bundle gives 2.
         */
        public int mFilterType(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.M_FILTER_TYPE, defValue);
        }

        public boolean hasMWorkFlowFilter() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_FLOW_FILTER);
        }

        public WorkFlowFilter mWorkFlowFilter() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_WORK_FLOW_FILTER);
        }

        // </editor-fold desc="field checker">

        public void into(WorkFlowToDoFilterContainerFragment injectionTarget) {
            if (hasMFilterType()) {
                // The current field is passed as the default, so it survives when the stored value
                // is not an int.
                injectionTarget.mFilterType = mFilterType(injectionTarget.mFilterType);
            }
            if (hasMWorkFlowFilter()) {
                // Set only when the key exists; a missing filter leaves the field as it was, which
                // is null for a new fragment.
                injectionTarget.mWorkFlowFilter = mWorkFlowFilter();
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
