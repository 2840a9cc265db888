package com.lorbedor.presentation.ui.workflow;

import android.os.Bundle;

// <editor-fold desc="Bundler definitions">

/**
 * The finished list takes no arguments.
 */
public class WorkFlowFinishedFragmentBundler {

    public static final String TAG = "WorkFlowFinishedFragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkFlowFinishedFragment injectionTarget, Bundle bundle) {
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

    public static void restoreState(WorkFlowFinishedFragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            return bundle;
        }

        public WorkFlowFinishedFragment create() {
            WorkFlowFinishedFragment fragment = new WorkFlowFinishedFragment();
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

        // </editor-fold desc="field checker">

        public void into(WorkFlowFinishedFragment injectionTarget) {
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
