package com.lorbedor.presentation.ui.workflow;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of the to-do tabs page: the counts already known, shown in the tab titles until the first count arrives.
 */
public class NewWorkFlowToDoFragmentBundler {

    public static final String TAG = "NewWorkFlowToDoFragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        String M_WORK_FLOW_UNREAD_COUNT = "m_work_flow_unread_count";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(NewWorkFlowToDoFragment injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(NewWorkFlowToDoFragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        private WorkFlowUnreadCount mWorkFlowUnreadCount;

        public Builder mWorkFlowUnreadCount(WorkFlowUnreadCount mWorkFlowUnreadCount) {
            this.mWorkFlowUnreadCount = mWorkFlowUnreadCount;
            return this;
        }

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            if (mWorkFlowUnreadCount != null) {
                bundle.putParcelable(Keys.M_WORK_FLOW_UNREAD_COUNT, mWorkFlowUnreadCount);
            }
            return bundle;
        }

        public NewWorkFlowToDoFragment create() {
            NewWorkFlowToDoFragment fragment = new NewWorkFlowToDoFragment();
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

        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasMWorkFlowUnreadCount() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_FLOW_UNREAD_COUNT);
        }

        public WorkFlowUnreadCount mWorkFlowUnreadCount() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_WORK_FLOW_UNREAD_COUNT);
        }

        // </editor-fold desc="field checker">

        public void into(NewWorkFlowToDoFragment injectionTarget) {
            if (hasMWorkFlowUnreadCount()) {
                injectionTarget.mWorkFlowUnreadCount = mWorkFlowUnreadCount();
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
