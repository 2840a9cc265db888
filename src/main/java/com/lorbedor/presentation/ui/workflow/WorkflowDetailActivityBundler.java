/*
 * Moves the launch arguments of WorkflowDetailActivity through an Intent's extras. Callers chain
 * Builder setters, then call bundle(), intent() or start(). On the receiving side, parse() returns
 * a Parser, and Parser.into() copies each key it finds back onto the activity's fields of the same
 * name. Builder.bundle() writes a key only for a value that was set, and into() assigns a field
 * only when its key exists, so arguments left out keep the activity's own values. Keys is the one
 * list of extra names both sides use. saveState and restoreState carry none of these fields.
 */
package com.lorbedor.presentation.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

/**
 * Extras of the workflow item screen: instance id, work id, instance status, the current nodes, the list entity it was opened from (if any), the node type and whether the item is finished or started by the user.
 */
public class WorkflowDetailActivityBundler {

    public static final String TAG = "WorkflowDetailActivityBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        String M_ID = "m_id";
        String M_WORK_ID = "m_work_id";
        String STATUS = "status";
        String CURRENT_WORK_FLOW_NODES = "current_work_flow_nodes";
        String M_DETAIL_INFO_ENTITY = "m_detail_info_entity";
        String M_NODE_TYPE = "m_node_type";
        String M_IS_FINISHED = "m_is_finished";
        String M_IS_MY_CREATED = "m_is_my_created";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkflowDetailActivity injectionTarget, Bundle bundle) {
        // Stores nothing. It only returns a non-null Bundle: the caller's own, or a new one when
        // null is passed.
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

    public static void restoreState(WorkflowDetailActivity injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        // A fresh Builder per launch, so no flags, options or arguments carry over from an earlier
        // one.
        return new Builder();
    }

    public static class Builder {

        private int flags;

        private Bundle options;

        /**
         * -1 means no animation was chosen. start() overrides the transition only if at least one
         * of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;


        // <editor-fold desc="field setters">

        private String mId;

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        private String mWorkId;

        public Builder mWorkId(String mWorkId) {
            this.mWorkId = mWorkId;
            return this;
        }

        /**
         * status, mNodeType, mIsFinished and mIsMyCreated are boxed so that null means "not set"
         * and bundle() can skip them. Their setters take primitives, so a set value cannot be
         * cleared back to null.
         */
        private Integer status;

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        /**
         * ArrayList rather than List, because Bundle.putParcelableArrayList requires an ArrayList
         * whose elements are Parcelable.
         */
        private ArrayList<WorkflowFlowNodeEntity> currentWorkFlowNodes;

        public Builder currentWorkFlowNodes(ArrayList<WorkflowFlowNodeEntity> currentWorkFlowNodes) {
            this.currentWorkFlowNodes = currentWorkFlowNodes;
            return this;
        }

        /**
         * Optional. When it is not set, no m_detail_info_entity key is written and the activity's
         * mDetailInfoEntity keeps its own value.
         */
        private NewWorkflowDetailInfoEntity mDetailInfoEntity;

        public Builder mDetailInfoEntity(NewWorkflowDetailInfoEntity mDetailInfoEntity) {
            this.mDetailInfoEntity = mDetailInfoEntity;
            return this;
        }

        private Integer mNodeType;

        public Builder mNodeType(int mNodeType) {
            this.mNodeType = mNodeType;
            return this;
        }

        private Boolean mIsFinished;

        public Builder mIsFinished(boolean mIsFinished) {
            this.mIsFinished = mIsFinished;
            return this;
        }

        private Boolean mIsMyCreated;

        public Builder mIsMyCreated(boolean mIsMyCreated) {
            this.mIsMyCreated = mIsMyCreated;
            return this;
        }

        // </editor-fold desc="field setters">

        // <editor-fold desc="starter methods">

        public Builder addFlag(int flag) {
            // OR-ed into one int, so several addFlag calls combine. intent() applies the total
            // with setFlags, replacing any flags the Intent had.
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

            // For example, build().mId("a").status(2).bundle() gives a Bundle with exactly two
            // keys, m_id and status; the other six keys are absent.
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mWorkId != null) {
                bundle.putString(Keys.M_WORK_ID, mWorkId);
            }
            if (status != null) {
                bundle.putInt(Keys.STATUS, status);
            }
            if (currentWorkFlowNodes != null) {
                // Both entity types travel as Parcelables, through putParcelableArrayList and
                // putParcelable.
                bundle.putParcelableArrayList(Keys.CURRENT_WORK_FLOW_NODES, currentWorkFlowNodes);
            }
            if (mDetailInfoEntity != null) {
                bundle.putParcelable(Keys.M_DETAIL_INFO_ENTITY, mDetailInfoEntity);
            }
            if (mNodeType != null) {
                bundle.putInt(Keys.M_NODE_TYPE, mNodeType);
            }
            if (mIsFinished != null) {
                bundle.putBoolean(Keys.M_IS_FINISHED, mIsFinished);
            }
            if (mIsMyCreated != null) {
                bundle.putBoolean(Keys.M_IS_MY_CREATED, mIsMyCreated);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit Intent to WorkflowDetailActivity carrying this Builder's extras and
            // accumulated flags.
            Intent intent = new Intent(context, WorkflowDetailActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            // Chooses the one-argument startActivity when no options were given, otherwise the
            // overload that takes the options Bundle.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // Only an Activity has overridePendingTransition, so starting from any other Context
            // skips the animation.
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
        // A null Intent gives a Parser whose has* methods all return false, so into() leaves every
        // field untouched.
        if (intent == null) {
            parser = new Parser(null);
        } else {
            Bundle bundle = intent.getExtras();
            // getExtras() returns null for an Intent without extras. parse(Bundle) accepts that,
            // and the Parser then reports isNull().
            parser = parse(bundle);
        }
        return parser;
    }


    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Checked first by every has* method and getter, so callers need not test the bundle
         * themselves.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasMId() {
            // Presence only. A key exists here only if the Builder had a non-null value for it.
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMWorkId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_ID);
        }

        public String mWorkId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORK_ID);
        }

        public boolean hasStatus() {
            return !isNull() && bundle.containsKey(Keys.STATUS);
        }

        /**
         * Falls back to defValue when there is no bundle or no int under the key. For example,
         * with no status key status(5) returns 5; with status 2 stored it returns 2.
         */
        public int status(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.STATUS, defValue);
        }

        public boolean hasCurrentWorkFlowNodes() {
            return !isNull() && bundle.containsKey(Keys.CURRENT_WORK_FLOW_NODES);
        }

        public ArrayList<WorkflowFlowNodeEntity> currentWorkFlowNodes() {
            if (isNull()) {
                return null;
            }
            // Returns null when the key is missing, whereas the int and boolean getters fall back
            // to the defValue supplied.
            return bundle.getParcelableArrayList(Keys.CURRENT_WORK_FLOW_NODES);
        }

        public boolean hasMDetailInfoEntity() {
            return !isNull() && bundle.containsKey(Keys.M_DETAIL_INFO_ENTITY);
        }

        public NewWorkflowDetailInfoEntity mDetailInfoEntity() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_DETAIL_INFO_ENTITY);
        }

        public boolean hasMNodeType() {
            return !isNull() && bundle.containsKey(Keys.M_NODE_TYPE);
        }

        public int mNodeType(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.M_NODE_TYPE, defValue);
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

        public boolean hasMIsMyCreated() {
            return !isNull() && bundle.containsKey(Keys.M_IS_MY_CREATED);
        }

        public boolean mIsMyCreated(boolean defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getBoolean(Keys.M_IS_MY_CREATED, defValue);
        }

        // </editor-fold desc="field checker">

        public void into(WorkflowDetailActivity injectionTarget) {
            // Each field is handled on its own and only when its key exists, so the order of these
            // blocks does not affect the result.
            if (hasMId()) {
                injectionTarget.mId = mId();
            }
            if (hasMWorkId()) {
                injectionTarget.mWorkId = mWorkId();
            }
            if (hasStatus()) {
                // The field's current value is the default. For example, a field holding 0 with 3
                // stored becomes 3; if the stored value is not an int, the field stays 0.
                injectionTarget.status = status(injectionTarget.status);
            }
            if (hasCurrentWorkFlowNodes()) {
                injectionTarget.currentWorkFlowNodes = currentWorkFlowNodes();
            }
            if (hasMDetailInfoEntity()) {
                injectionTarget.mDetailInfoEntity = mDetailInfoEntity();
            }
            if (hasMNodeType()) {
                injectionTarget.mNodeType = mNodeType(injectionTarget.mNodeType);
            }
            if (hasMIsFinished()) {
                injectionTarget.mIsFinished = mIsFinished(injectionTarget.mIsFinished);
            }
            if (hasMIsMyCreated()) {
                injectionTarget.mIsMyCreated = mIsMyCreated(injectionTarget.mIsMyCreated);
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
