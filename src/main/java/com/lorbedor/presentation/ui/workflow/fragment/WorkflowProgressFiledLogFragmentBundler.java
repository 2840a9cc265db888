/*
 * Carries the changed-fields page's arguments, an account name and a list of
 * WorkflowFiledLogEntity, through an Android Bundle. Builder gathers optional values, bundle()
 * writes only the non-null ones, and create() puts them on a new WorkflowProgressFiledLogFragment
 * as its arguments. Parser reads a possibly null Bundle, and into() copies each key present onto
 * the fragment's fields. The string keys in Keys must match on both sides for values to
 * round-trip.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkflowFiledLogEntity;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of the changed-fields page of a step: who made the changes and the changes.
 */
public class WorkflowProgressFiledLogFragmentBundler {

    public static final String TAG = "WorkflowProgressFiledLogFragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        String M_ACCOUNT_NAME = "m_account_name";
        String M_WORKFLOW_FILED_LOG_ENTITIES = "m_workflow_filed_log_entities";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkflowProgressFiledLogFragment injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        // Adds nothing to the state: it returns the given bundle, or a new empty one when that is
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

    public static void restoreState(WorkflowProgressFiledLogFragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {


        // <editor-fold desc="field setters">

        private String mAccountName;

        public Builder mAccountName(String mAccountName) {
            this.mAccountName = mAccountName;
            return this;
        }

        private ArrayList<WorkflowFiledLogEntity> mWorkflowFiledLogEntities;

        public Builder mWorkflowFiledLogEntities(ArrayList<WorkflowFiledLogEntity> mWorkflowFiledLogEntities) {
            this.mWorkflowFiledLogEntities = mWorkflowFiledLogEntities;
            return this;
        }

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            // Null values are skipped rather than stored, so hasMAccountName() on the result means
            // a name was actually given.
            if (mAccountName != null) {
                bundle.putString(Keys.M_ACCOUNT_NAME, mAccountName);
            }
            if (mWorkflowFiledLogEntities != null) {
                // putParcelableArrayList takes an ArrayList of Parcelables, which is why the
                // builder field is an ArrayList and not a List.
                bundle.putParcelableArrayList(Keys.M_WORKFLOW_FILED_LOG_ENTITIES, mWorkflowFiledLogEntities);
            }
            return bundle;
        }

        public WorkflowProgressFiledLogFragment create() {
            WorkflowProgressFiledLogFragment fragment = new WorkflowProgressFiledLogFragment();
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

        public boolean hasMAccountName() {
            // True only when the bundle exists and holds the key; a null bundle counts as holding
            // nothing.
            return !isNull() && bundle.containsKey(Keys.M_ACCOUNT_NAME);
        }

        public String mAccountName() {
            if (isNull()) {
                return null;
            }
            // getString yields null for a missing key, matching the null-bundle branch above.
            return bundle.getString(Keys.M_ACCOUNT_NAME);
        }

        public boolean hasMWorkflowFiledLogEntities() {
            return !isNull() && bundle.containsKey(Keys.M_WORKFLOW_FILED_LOG_ENTITIES);
        }

        public ArrayList<WorkflowFiledLogEntity> mWorkflowFiledLogEntities() {
            if (isNull()) {
                return null;
            }
            // The list comes back rebuilt from parcels, so edits to it do not reach the list that
            // was passed to the builder.
            return bundle.getParcelableArrayList(Keys.M_WORKFLOW_FILED_LOG_ENTITIES);
        }

        // </editor-fold desc="field checker">

        public void into(WorkflowProgressFiledLogFragment injectionTarget) {
            // Only keys that are present overwrite fields; absent ones leave the fragment's
            // current values in place.
            if (hasMAccountName()) {
                injectionTarget.mAccountName = mAccountName();
            }
            if (hasMWorkflowFiledLogEntities()) {
                injectionTarget.mWorkflowFiledLogEntities = mWorkflowFiledLogEntities();
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
