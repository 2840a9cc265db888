/*
 * Carries the launch extras of NewWorkFlowToDoPagerActivity through an Intent. Builder collects
 * the unread counts and the two page indexes, writes only the values that were set into a Bundle,
 * and starts the activity with optional flags, options and transition animations. On the receiving
 * side, parse wraps the intent's extras in a Parser, and its into method copies each key that is
 * present onto the activity's fields, leaving the other fields at their current values. The
 * strings in Keys are the only link between writer and reader, so both must use the same ones.
 */
package com.lorbedor.presentation.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;

// <editor-fold desc="Bundler definitions">

/**
 * Extras of the workflow screen: the counts known so far, the page to open (0 to-do, 1 sent by me, 2 finished) and the to-do tab (0 approve, 1 fill in, 2 cc).
 */
public class NewWorkFlowToDoPagerActivityBundler {

    public static final String TAG = "NewWorkFlowToDoPagerActivityBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * Both Builder.bundle and the Parser getters use these names, so changing one here changes
         * both sides together.
         */
        String M_WORK_FLOW_UNREAD_COUNT = "m_work_flow_unread_count";
        String PARENT_INDEX = "parent_index";
        String CHILD_INDEX = "child_index";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(NewWorkFlowToDoPagerActivity injectionTarget, Bundle bundle) {
        android.os.Bundle state;
        // A null argument gets a fresh Bundle, so callers always receive a non-null one; nothing
        // is written into it.
        if (bundle == null) {
            state = new android.os.Bundle();
        } else {
            state = bundle;
        }
        return state;
    }

    // </editor-fold desc="Save state">

    // <editor-fold desc="Restore state">

    public static void restoreState(NewWorkFlowToDoPagerActivity injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Flags are ORed together by addFlag and then applied with setFlags in intent().
         */
        private int flags;

        /**
         * When this is null, start uses the one-argument startActivity.
         */
        private Bundle options;

        /**
         * The value -1 means "not set"; start overrides the transition only when at least one of
         * the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;


        // <editor-fold desc="field setters">

        private WorkFlowUnreadCount mWorkFlowUnreadCount;

        public Builder mWorkFlowUnreadCount(WorkFlowUnreadCount mWorkFlowUnreadCount) {
            this.mWorkFlowUnreadCount = mWorkFlowUnreadCount;
            return this;
        }

        /**
         * The field is a boxed Integer so that null can mean never set, which lets bundle() omit
         * the key instead of writing 0; the same holds for childIndex.
         */
        private Integer parentIndex;

        public Builder parentIndex(int parentIndex) {
            this.parentIndex = parentIndex;
            return this;
        }

        private Integer childIndex;

        public Builder childIndex(int childIndex) {
            this.childIndex = childIndex;
            return this;
        }

        // </editor-fold desc="field setters">

        // <editor-fold desc="starter methods">

        public Builder addFlag(int flag) {
            // The bitwise OR accumulates: addFlag(1).addFlag(4) gives 5, and adding 4 again still
            // gives 5. A flag cannot be removed once added.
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

            // Only the values that were set are written, so an unset field leaves no key and the
            // matching has check in Parser returns false.
            if (mWorkFlowUnreadCount != null) {
                bundle.putParcelable(Keys.M_WORK_FLOW_UNREAD_COUNT, mWorkFlowUnreadCount);
            }
            if (parentIndex != null) {
                bundle.putInt(Keys.PARENT_INDEX, parentIndex);
            }
            if (childIndex != null) {
                bundle.putInt(Keys.CHILD_INDEX, childIndex);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, NewWorkFlowToDoPagerActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the intent's flags rather than adding to them; with no addFlag
            // call the flags are set to 0.
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // The transition can only be overridden on an Activity, right after startActivity.
            // Other contexts skip this step. If only one animation was set, the other is passed as
            // -1.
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
        // A null intent gives a Parser over null, whose getters return null or the default and
        // whose into changes nothing.
        if (intent == null) {
            parser = new Parser(null);
        } else {
            // getExtras can be null when the intent carries no extras; the Parser treats that the
            // same way as a null intent.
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

        public boolean hasMWorkFlowUnreadCount() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_FLOW_UNREAD_COUNT);
        }

        public WorkFlowUnreadCount mWorkFlowUnreadCount() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_WORK_FLOW_UNREAD_COUNT);
        }

        public boolean hasParentIndex() {
            return !isNull() && bundle.containsKey(Keys.PARENT_INDEX);
        }

        /**
         * defValue comes back both when there is no bundle and when the key is absent.
         */
        public int parentIndex(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.PARENT_INDEX, defValue);
        }

        public boolean hasChildIndex() {
            return !isNull() && bundle.containsKey(Keys.CHILD_INDEX);
        }

        public int childIndex(int defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getInt(Keys.CHILD_INDEX, defValue);
        }

        // </editor-fold desc="field checker">

        public void into(NewWorkFlowToDoPagerActivity injectionTarget) {
            // Each field is assigned only when its key exists, so values already set on the
            // activity survive. The index getters receive the current field as the fallback, but
            // the has check has already ensured the key is present.
            if (hasMWorkFlowUnreadCount()) {
                injectionTarget.mWorkFlowUnreadCount = mWorkFlowUnreadCount();
            }
            if (hasParentIndex()) {
                injectionTarget.parentIndex = parentIndex(injectionTarget.parentIndex);
            }
            if (hasChildIndex()) {
                injectionTarget.childIndex = childIndex(injectionTarget.childIndex);
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
