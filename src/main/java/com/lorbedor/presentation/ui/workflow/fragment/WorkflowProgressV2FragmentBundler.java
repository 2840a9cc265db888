/*
 * Packs the progress timeline's six arguments into a Bundle and reads them back into a
 * WorkflowProgressV2Fragment. Builder collects values in nullable fields, bundle() writes only
 * those that were set, and create() attaches that bundle to a new fragment. Later, Parser wraps
 * the fragment's bundle, and into() copies each present key onto the fragment's fields, leaving
 * the others at their defaults. Keys holds the key strings for both directions, so renaming a key
 * there changes writing and reading together.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

/**
 * Arguments of the progress timeline: the steps, the instance, whether to load it from the server, whether the user administers the app, whether it is shown from a record, and which of the record's workflows was tapped.
 */
public class WorkflowProgressV2FragmentBundler {

    public static final String TAG = "WorkflowProgressV2FragmentBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * These six strings equal the container bundler's keys for the same values, so one bundle
         * layout fits both classes.
         */
        String M_WORKFLOW_BEANS = "m_workflow_beans";
        String M_ENTITY = "m_entity";
        String NEED_LOAD_FROM_NET = "need_load_from_net";
        String M_IS_APP_ADMIN = "m_is_app_admin";
        String M_IS_FROM_ROW = "m_is_from_row";
        String M_INNER_CLICK_POS = "m_inner_click_pos";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkflowProgressV2Fragment injectionTarget, Bundle bundle) {
        // Hands back the caller's bundle, or a new empty one when given null, and adds no entry
        // either way.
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

    public static void restoreState(WorkflowProgressV2Fragment injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    /**
     * The fields are boxed so that null means the value was never set. The setters take
     * primitives, so a value once set cannot be reset to null on the same builder.
     */
    public static class Builder {


        // <editor-fold desc="field setters">

        private ArrayList<WorkflowBean> mWorkflowBeans;

        /**
         * Stored as given; if it is left null, the list key is omitted from the bundle.
         */
        public Builder mWorkflowBeans(ArrayList<WorkflowBean> mWorkflowBeans) {
            this.mWorkflowBeans = mWorkflowBeans;
            return this;
        }

        private NewWorkflowDetailInfoEntity mEntity;

        public Builder mEntity(NewWorkflowDetailInfoEntity mEntity) {
            this.mEntity = mEntity;
            return this;
        }

        private Boolean needLoadFromNet;

        public Builder needLoadFromNet(boolean needLoadFromNet) {
            this.needLoadFromNet = needLoadFromNet;
            return this;
        }

        private Boolean mIsAppAdmin;

        public Builder mIsAppAdmin(boolean mIsAppAdmin) {
            this.mIsAppAdmin = mIsAppAdmin;
            return this;
        }

        private Boolean mIsFromRow;

        public Builder mIsFromRow(boolean mIsFromRow) {
            this.mIsFromRow = mIsFromRow;
            return this;
        }

        private Integer mInnerClickPos;

        public Builder mInnerClickPos(int mInnerClickPos) {
            this.mInnerClickPos = mInnerClickPos;
            return this;
        }

        // </editor-fold desc="field setters">

        public Bundle bundle() {
            // A key goes in only when its field is non-null, so an unset value stays absent
            // instead of becoming false or 0. Example: build().needLoadFromNet(false).bundle()
            // holds one entry, NEED_LOAD_FROM_NET = false, and hasNeedLoadFromNet() then returns
            // true.
            Bundle bundle = new Bundle();

            if (mWorkflowBeans != null) {
                bundle.putParcelableArrayList(Keys.M_WORKFLOW_BEANS, mWorkflowBeans);
            }
            if (mEntity != null) {
                bundle.putParcelable(Keys.M_ENTITY, mEntity);
            }
            if (needLoadFromNet != null) {
                // Unboxing here cannot throw, because the null case was just excluded.
                bundle.putBoolean(Keys.NEED_LOAD_FROM_NET, needLoadFromNet);
            }
            if (mIsAppAdmin != null) {
                bundle.putBoolean(Keys.M_IS_APP_ADMIN, mIsAppAdmin);
            }
            if (mIsFromRow != null) {
                bundle.putBoolean(Keys.M_IS_FROM_ROW, mIsFromRow);
            }
            if (mInnerClickPos != null) {
                bundle.putInt(Keys.M_INNER_CLICK_POS, mInnerClickPos);
            }
            return bundle;
        }

        public WorkflowProgressV2Fragment create() {
            // The arguments are attached while the fragment is new and not yet added, which is
            // when setArguments is allowed.
            WorkflowProgressV2Fragment fragment = new WorkflowProgressV2Fragment();
            fragment.setArguments(bundle());
            return fragment;
        }

    }

    // </editor-fold desc="Builder">

    // <editor-fold desc="Parser">

    public static Parser parse(Bundle bundle) {
        // A null bundle is accepted; every getter below then returns null or the given default
        // instead of throwing.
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

        public boolean hasMWorkflowBeans() {
            // Returns true only for a key that was actually written, which the builder does only
            // for non-null values.
            return !isNull() && bundle.containsKey(Keys.M_WORKFLOW_BEANS);
        }

        public ArrayList<WorkflowBean> mWorkflowBeans() {
            if (isNull()) {
                return null;
            }
            // Returns null when the key is absent, just as when the bundle is null.
            return bundle.getParcelableArrayList(Keys.M_WORKFLOW_BEANS);
        }

        public boolean hasMEntity() {
            return !isNull() && bundle.containsKey(Keys.M_ENTITY);
        }

        public NewWorkflowDetailInfoEntity mEntity() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_ENTITY);
        }

        public boolean hasNeedLoadFromNet() {
            return !isNull() && bundle.containsKey(Keys.NEED_LOAD_FROM_NET);
        }

        /**
         * Falls back to defValue when the bundle is null or lacks the key; Bundle also returns the
         * default when the stored value is not a boolean.
         */
        public boolean needLoadFromNet(boolean defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getBoolean(Keys.NEED_LOAD_FROM_NET, defValue);
        }

        public boolean hasMIsAppAdmin() {
            return !isNull() && bundle.containsKey(Keys.M_IS_APP_ADMIN);
        }

        public boolean mIsAppAdmin(boolean defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getBoolean(Keys.M_IS_APP_ADMIN, defValue);
        }

        public boolean hasMIsFromRow() {
            return !isNull() && bundle.containsKey(Keys.M_IS_FROM_ROW);
        }

        public boolean mIsFromRow(boolean defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getBoolean(Keys.M_IS_FROM_ROW, defValue);
        }

        public boolean hasMInnerClickPos() {
            return !isNull() && bundle.containsKey(Keys.M_INNER_CLICK_POS);
        }

        /**
         * Example: with M_INNER_CLICK_POS = 3 stored, mInnerClickPos(-1) returns 3; with no such
         * key it returns -1.
         */
        public int mInnerClickPos(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.M_INNER_CLICK_POS, defValue);
        }

        // </editor-fold desc="field checker">

        public void into(WorkflowProgressV2Fragment injectionTarget) {
            // Each field is assigned only when its key exists, so absent arguments keep whatever
            // the fragment already holds. The primitive getters receive the field's current value
            // as their default, which matters only if the stored type is wrong. The writes go
            // straight to the fragment's fields, so those fields must stay visible to this class.
            if (hasMWorkflowBeans()) {
                injectionTarget.mWorkflowBeans = mWorkflowBeans();
            }
            if (hasMEntity()) {
                injectionTarget.mEntity = mEntity();
            }
            if (hasNeedLoadFromNet()) {
                injectionTarget.needLoadFromNet = needLoadFromNet(injectionTarget.needLoadFromNet);
            }
            if (hasMIsAppAdmin()) {
                injectionTarget.mIsAppAdmin = mIsAppAdmin(injectionTarget.mIsAppAdmin);
            }
            if (hasMIsFromRow()) {
                injectionTarget.mIsFromRow = mIsFromRow(injectionTarget.mIsFromRow);
            }
            if (hasMInnerClickPos()) {
                injectionTarget.mInnerClickPos = mInnerClickPos(injectionTarget.mInnerClickPos);
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
