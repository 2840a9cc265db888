/*
 * Packs the arguments of a NewWorkFlowToDoListFragment into a Bundle and reads them back. The
 * Builder collects optional values, writes only the ones that were set, and hands the result to a
 * new fragment as its arguments. The Parser wraps a Bundle that may be null and copies onto the
 * fragment only the keys it finds, so a fragment field keeps its own default when its key is
 * absent. Both sides agree only through the Keys strings.
 */
package com.lorbedor.presentation.ui.workflow;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of one to-do list: its to-do type (the "type" of the list request), whether it lists finished items, and the counts known so far.
 */
public class NewWorkFlowToDoListFragmentBundler {

    public static final String TAG = "NewWorkFlowToDoListFragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * Builder.bundle() writes these keys and Parser reads them; if one side's string changes,
         * that argument silently reads as absent.
         */
        String M_TO_DO_TYPE = "m_to_do_type";
        String M_IS_FINISHED = "m_is_finished";
        String M_WORK_FLOW_UNREAD_COUNT = "m_work_flow_unread_count";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(NewWorkFlowToDoListFragment injectionTarget, Bundle bundle) {
        // Returns the given bundle, or a new empty one when it is null; no field of the fragment
        // is written into it.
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

    public static void restoreState(NewWorkFlowToDoListFragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        private Integer mToDoType;

        public Builder mToDoType(int mToDoType) {
            this.mToDoType = mToDoType;
            return this;
        }

        private Boolean mIsFinished;

        public Builder mIsFinished(boolean mIsFinished) {
            this.mIsFinished = mIsFinished;
            return this;
        }

        private WorkFlowUnreadCount mWorkFlowUnreadCount;

        public Builder mWorkFlowUnreadCount(WorkFlowUnreadCount mWorkFlowUnreadCount) {
            this.mWorkFlowUnreadCount = mWorkFlowUnreadCount;
            return this;
        }

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            // Example: build().mIsFinished(true).bundle() holds only M_IS_FINISHED, so a Parser on
            // it answers hasMToDoType() false and into() leaves the fragment's mToDoType as it
            // was.
            if (mToDoType != null) {
                bundle.putInt(Keys.M_TO_DO_TYPE, mToDoType);
            }
            if (mIsFinished != null) {
                bundle.putBoolean(Keys.M_IS_FINISHED, mIsFinished);
            }
            if (mWorkFlowUnreadCount != null) {
                bundle.putParcelable(Keys.M_WORK_FLOW_UNREAD_COUNT, mWorkFlowUnreadCount);
            }
            return bundle;
        }

        /**
         * Each call builds a new fragment and a new Bundle from the builder's current values.
         */
        public NewWorkFlowToDoListFragment create() {
            NewWorkFlowToDoListFragment fragment = new NewWorkFlowToDoListFragment();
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
         * With a null bundle every has* check is false and every getter returns its default or
         * null, so callers need no null test of their own.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasMToDoType() {
            return !isNull() && bundle.containsKey(Keys.M_TO_DO_TYPE);
        }

        /**
         * defValue is returned both when there is no bundle and when the key is missing.
         */
        public int mToDoType(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.M_TO_DO_TYPE, defValue);
        }

        public boolean hasMIsFinished() {
            return !isNull() && bundle.containsKey(Keys.M_IS_FINISHED);
        }

        public boolean mIsFinished(boolean defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getBoolean(Keys.M_IS_FINISHED, defValue);
        }

        public boolean hasMWorkFlowUnreadCount() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_FLOW_UNREAD_COUNT);
        }

        /**
         * Null when there is no bundle or the key is absent.
         */
        public WorkFlowUnreadCount mWorkFlowUnreadCount() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_WORK_FLOW_UNREAD_COUNT);
        }

        // </editor-fold desc="field checker">

        public void into(NewWorkFlowToDoListFragment injectionTarget) {
            // Each field is overwritten only when its key is present; the fragment's current value
            // serves as the default, so a present key always wins.
            if (hasMToDoType()) {
                injectionTarget.mToDoType = mToDoType(injectionTarget.mToDoType);
            }
            if (hasMIsFinished()) {
                injectionTarget.mIsFinished = mIsFinished(injectionTarget.mIsFinished);
            }
            if (hasMWorkFlowUnreadCount()) {
                injectionTarget.mWorkFlowUnreadCount = mWorkFlowUnreadCount();
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
