/*
 * Carries the plain progress list's arguments, a title, an ArrayList of WorkflowBean and a
 * HomeApp, through an Android Bundle. Builder collects optional values, bundle() writes only the
 * non-null ones, and create() sets them as a new WorkflowProgressFragment's arguments. Parser
 * reads a Bundle that may be null, and into() copies each key present onto the fragment. Keys are
 * shared with the writing side; because the key strings are the same as the container's, a
 * container bundle's matching entries would also read here.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkflowBean;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of the progress list: title, the steps and the app.
 */
public class WorkflowProgressFragmentBundler {

    public static final String TAG = "WorkflowProgressFragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        String M_TITLE = "m_title";
        String M_WORKFLOW_BEANS = "m_workflow_beans";
        String M_APP = "m_app";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkflowProgressFragment injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        // Writes no fields: returns the caller's bundle, or a new empty one when that is null.
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(WorkflowProgressFragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        private String mTitle;

        public Builder mTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        private ArrayList<WorkflowBean> mWorkflowBeans;

        public Builder mWorkflowBeans(ArrayList<WorkflowBean> mWorkflowBeans) {
            this.mWorkflowBeans = mWorkflowBeans;
            return this;
        }

        private HomeApp mApp;

        public Builder mApp(HomeApp mApp) {
            this.mApp = mApp;
            return this;
        }

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            // Null values never become keys, so each hasM… check on the parser tells whether the
            // caller set that value.
            if (mTitle != null) {
                bundle.putString(Keys.M_TITLE, mTitle);
            }
            if (mWorkflowBeans != null) {
                // The steps travel as parcels, so WorkflowBean must be Parcelable and the fragment
                // gets copies.
                bundle.putParcelableArrayList(Keys.M_WORKFLOW_BEANS, mWorkflowBeans);
            }
            if (mApp != null) {
                // HomeApp is stored as a Parcelable under its own key, independent of the title.
                bundle.putParcelable(Keys.M_APP, mApp);
            }
            return bundle;
        }

        public WorkflowProgressFragment create() {
            WorkflowProgressFragment fragment = new WorkflowProgressFragment();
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

        public boolean hasMTitle() {
            // A null bundle reports no keys rather than throwing.
            return !isNull() && bundle.containsKey(Keys.M_TITLE);
        }

        public String mTitle() {
            if (isNull()) {
                return null;
            }
            // Returns null both for a null bundle and for a missing key.
            return bundle.getString(Keys.M_TITLE);
        }

        public boolean hasMWorkflowBeans() {
            return !isNull() && bundle.containsKey(Keys.M_WORKFLOW_BEANS);
        }

        public ArrayList<WorkflowBean> mWorkflowBeans() {
            if (isNull()) {
                return null;
            }
            // getParcelableArrayList returns null when the key is missing, so callers must handle
            // a null list.
            return bundle.getParcelableArrayList(Keys.M_WORKFLOW_BEANS);
        }

        public boolean hasMApp() {
            return !isNull() && bundle.containsKey(Keys.M_APP);
        }

        public HomeApp mApp() {
            if (isNull()) {
                return null;
            }
            // Same null rule as the other getters: a null bundle or missing key gives null.
            return bundle.getParcelable(Keys.M_APP);
        }

        // </editor-fold desc="field checker">

        public void into(WorkflowProgressFragment injectionTarget) {
            // Each field is set only when its key is present, so values the builder skipped keep
            // the fragment's own defaults.
            if (hasMTitle()) {
                injectionTarget.mTitle = mTitle();
            }
            if (hasMWorkflowBeans()) {
                injectionTarget.mWorkflowBeans = mWorkflowBeans();
            }
            if (hasMApp()) {
                injectionTarget.mApp = mApp();
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
