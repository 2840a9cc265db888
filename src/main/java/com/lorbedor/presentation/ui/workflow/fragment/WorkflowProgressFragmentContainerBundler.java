/*
 * Carries the progress panel's arguments, a Class, an id, a title, an ArrayList of WorkflowBean
 * and a HomeApp, through an Android Bundle. Builder gathers optional values, bundle() writes only
 * the non-null ones, and create() puts them on a new WorkflowProgressFragmentContainer as its
 * arguments. Parser wraps a Bundle that may be null, and into() copies each key present onto the
 * container's fields. The keys in Keys must stay the same on both sides for values to round-trip.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkflowBean;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of the progress panel: the screen class and id it belongs to, title, steps and app.
 */
public class WorkflowProgressFragmentContainerBundler {

    public static final String TAG = "WorkflowProgressFragmentContainerBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_TITLE = "m_title";
        String M_WORKFLOW_BEANS = "m_workflow_beans";
        String M_APP = "m_app";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkflowProgressFragmentContainer injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        // Adds nothing of its own: it returns the given bundle, or a new empty one when that is
        // null.
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(WorkflowProgressFragmentContainer injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        private Class mClass;

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        private String mId;

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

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

            if (mClass != null) {
                // Class implements Serializable, so it is stored with putSerializable and cast
                // back in the parser.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                // Null values are skipped for every field, so a missing key always means "not set"
                // rather than "set to null".
                bundle.putString(Keys.M_ID, mId);
            }
            if (mTitle != null) {
                bundle.putString(Keys.M_TITLE, mTitle);
            }
            if (mWorkflowBeans != null) {
                // The steps go in as parcels, so the container reads copies of WorkflowBean, not
                // the builder's list.
                bundle.putParcelableArrayList(Keys.M_WORKFLOW_BEANS, mWorkflowBeans);
            }
            if (mApp != null) {
                bundle.putParcelable(Keys.M_APP, mApp);
            }
            return bundle;
        }

        public WorkflowProgressFragmentContainer create() {
            WorkflowProgressFragmentContainer fragment = new WorkflowProgressFragmentContainer();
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

        public boolean hasMClass() {
            // A null bundle counts as having no keys.
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) {
                return null;
            }
            // getSerializable gives null for a missing key, and casting null to Class is allowed,
            // so this returns null in that case.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) {
                return null;
            }
            // getString gives null for a missing key, the same as the null-bundle branch.
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMTitle() {
            return !isNull() && bundle.containsKey(Keys.M_TITLE);
        }

        public String mTitle() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_TITLE);
        }

        public boolean hasMWorkflowBeans() {
            return !isNull() && bundle.containsKey(Keys.M_WORKFLOW_BEANS);
        }

        public ArrayList<WorkflowBean> mWorkflowBeans() {
            if (isNull()) {
                return null;
            }
            // Returns null when the list key is absent; callers must handle a null list.
            return bundle.getParcelableArrayList(Keys.M_WORKFLOW_BEANS);
        }

        public boolean hasMApp() {
            return !isNull() && bundle.containsKey(Keys.M_APP);
        }

        public HomeApp mApp() {
            if (isNull()) {
                return null;
            }
            // Same null rule: a null bundle or a missing key gives null.
            return bundle.getParcelable(Keys.M_APP);
        }

        // </editor-fold desc="field checker">

        public void into(WorkflowProgressFragmentContainer injectionTarget) {
            // Each assignment runs only when its key is present, so unset arguments leave the
            // container's fields at their defaults.
            if (hasMClass()) {
                injectionTarget.mClass = mClass();
            }
            if (hasMId()) {
                injectionTarget.mId = mId();
            }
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
