/*
 * Carries the launch extras of SelectApprovalBackNodeActivity through an Intent. Builder collects
 * the node list and the selected id, writes only the values that were set, and starts the activity
 * with optional flags, options and transition animations. parse wraps the extras in a Parser, and
 * its into method copies each key that is present onto the activity's fields. Keys are the names
 * both sides must share.
 */
package com.lorbedor.presentation.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

/**
 * Extras of the return-to-node picker: the nodes a refusal can go back to and the id of the one chosen so far.
 */
public class SelectApprovalBackNodeActivityBundler {

    public static final String TAG = "SelectApprovalBackNodeActivityBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * Builder.bundle writes under these names and the Parser reads under them.
         */
        String M_FLOW_NODE_ENTITIES = "m_flow_node_entities";
        String M_SELECTED_ID = "m_selected_id";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(SelectApprovalBackNodeActivity injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        // The caller always receives a non-null Bundle; nothing is added to it.
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(SelectApprovalBackNodeActivity injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Flags accumulate through addFlag and are applied to the intent with setFlags.
         */
        private int flags;

        private Bundle options;

        /**
         * The value -1 means "no animation given"; start overrides the transition only if either
         * value was changed.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;


        // <editor-fold desc="field setters">

        private ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities;

        /**
         * The list reference itself is kept. Because putParcelableArrayList accepts it, each
         * WorkflowFlowNodeEntity must be Parcelable.
         */
        public Builder mFlowNodeEntities(ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities) {
            this.mFlowNodeEntities = mFlowNodeEntities;
            return this;
        }

        private String mSelectedId;

        public Builder mSelectedId(String mSelectedId) {
            this.mSelectedId = mSelectedId;
            return this;
        }

        // </editor-fold desc="field setters">

        // <editor-fold desc="starter methods">

        public Builder addFlag(int flag) {
            // Flags combine by OR: addFlag(2).addFlag(8) gives 10, and a repeated flag adds
            // nothing.
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes){
            this.enterAnimRes = enterAnimRes;
            return this;
        }
        public Builder exitAnimRes(int exitAnimRes){
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        // </editor-fold desc="starter methods">

        public Bundle bundle() {
            Bundle bundle = new Bundle();

            // Keys are written only for non-null values, so the Parser's has checks tell which
            // ones the caller supplied.
            if (mFlowNodeEntities != null) {
                bundle.putParcelableArrayList(Keys.M_FLOW_NODE_ENTITIES, mFlowNodeEntities);
            }
            if (mSelectedId != null) {
                bundle.putString(Keys.M_SELECTED_ID, mSelectedId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectApprovalBackNodeActivity.class);
            intent.putExtras(bundle());
            // Any flags already on the new intent are replaced by the accumulated value, which is
            // 0 when addFlag was never called.
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                // A null options bundle uses the one-argument startActivity overload.
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // Only an Activity can override its pending transition, and only right after
            // startActivity. With only one animation set, the other is passed as -1.
            if (context instanceof  android.app.Activity) {
                //noinspection ResourceType
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((android.app.Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

    }

    // </editor-fold desc="Builder">

    // <editor-fold desc="Parser">

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }


    public static Parser parse(Intent intent) {
        Parser parser;
        // A null intent yields a Parser over null, for which every has check is false and into
        // does nothing.
        if (intent == null) {
            parser = new Parser(null);
        } else {
            // getExtras returns null for an intent without extras, which again gives a Parser
            // whose isNull is true.
            Bundle bundle = intent.getExtras();
            parser = parse(bundle);
        }
        return parser;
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

        public boolean hasMFlowNodeEntities() {
            return !isNull() && bundle.containsKey(Keys.M_FLOW_NODE_ENTITIES);
        }

        public ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities() {
            if (isNull()) {
                return null;
            }
            // This returns null when the key is absent, just as when there is no bundle.
            return bundle.getParcelableArrayList(Keys.M_FLOW_NODE_ENTITIES);
        }

        public boolean hasMSelectedId() {
            return !isNull() && bundle.containsKey(Keys.M_SELECTED_ID);
        }

        public String mSelectedId() {
            if (isNull()) {
                return null;
            }
            // The value is null when the key is absent.
            return bundle.getString(Keys.M_SELECTED_ID);
        }

        // </editor-fold desc="field checker">

        public void into(SelectApprovalBackNodeActivity injectionTarget) {
            // A field is overwritten only when its key is present, so the activity's own values
            // stay otherwise.
            if (hasMFlowNodeEntities()) {
                injectionTarget.mFlowNodeEntities = mFlowNodeEntities();
            }
            if (hasMSelectedId()) {
                injectionTarget.mSelectedId = mSelectedId();
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
