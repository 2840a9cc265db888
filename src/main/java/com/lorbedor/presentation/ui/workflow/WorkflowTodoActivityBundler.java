/*
 * Passes a single int, the to-do count, to WorkflowTodoActivity through Intent extras. Builder
 * collects that value together with launch flags, start options and transition animations, and
 * bundle(), intent() or start() turn them into an Intent. On arrival, parse() wraps the extras in
 * a Parser, and into() writes the count onto the activity's mTodoCount only when the key exists.
 * saveState and restoreState keep no fields.
 */
package com.lorbedor.presentation.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

// <editor-fold desc="Bundler definitions">

/**
 * Extras of the to-do list screen: the number of to-dos known when it is opened.
 */
public class WorkflowTodoActivityBundler {

    public static final String TAG = "WorkflowTodoActivityBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        /**
         * Both Builder.bundle() and Parser use this one constant, so the written key and the read
         * key always match.
         */
        String M_TODO_COUNT = "m_todo_count";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkflowTodoActivity injectionTarget, Bundle bundle) {
        // Adds nothing to the state. It only ensures a non-null Bundle is returned.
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

    public static void restoreState(WorkflowTodoActivity injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        // A new Builder each time, so flags and animations from a previous launch are not reused.
        return new Builder();
    }

    public static class Builder {

        private int flags;

        private Bundle options;

        /**
         * -1 marks an animation as not chosen. The transition is overridden only when at least one
         * of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;


        // <editor-fold desc="field setters">

        private Integer mTodoCount;

        /**
         * Stored boxed, so bundle() can tell whether this setter was ever called.
         */
        public Builder mTodoCount(int mTodoCount) {
            this.mTodoCount = mTodoCount;
            return this;
        }

        // </editor-fold desc="field setters">

        // <editor-fold desc="starter methods">

        public Builder addFlag(int flag) {
            // Bitwise OR keeps every flag added; intent() applies the combined value.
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

            // Without a call to mTodoCount(...) the key is absent, so the activity keeps its own
            // mTodoCount (0 unless set elsewhere) and shows the plain title.
            if (mTodoCount != null) {
                bundle.putInt(Keys.M_TODO_COUNT, mTodoCount);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit Intent to WorkflowTodoActivity. setFlags replaces the Intent's flags with
            // the accumulated value.
            Intent intent = new Intent(context, WorkflowTodoActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            // No options: the one-argument startActivity. Otherwise the options Bundle goes to the
            // two-argument overload.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // Only an Activity can override the pending transition, so another Context skips the
            // animation.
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
        // A null Intent gives a Parser on which hasMTodoCount() is false, so into() leaves the
        // field alone.
        if (intent == null) {
            parser = new Parser(null);
        } else {
            // Null when the Intent has no extras. The resulting Parser then reports isNull().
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

        /**
         * Checked first by hasMTodoCount and mTodoCount, so the caller can query a Parser built on
         * missing extras.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasMTodoCount() {
            // True only if the Builder's mTodoCount setter was called before the Intent was built.
            return !isNull() && bundle.containsKey(Keys.M_TODO_COUNT);
        }

        public int mTodoCount(int defValue) {
            if (isNull()) {
                return defValue;
            }
            // Returns defValue when there is no bundle or no int under the key. For example,
            // mTodoCount(0) on an empty bundle is 0, and with 7 stored it is 7.
            return bundle.getInt(Keys.M_TODO_COUNT, defValue);
        }

        // </editor-fold desc="field checker">

        public void into(WorkflowTodoActivity injectionTarget) {
            if (hasMTodoCount()) {
                // The field's current value is the default, so a value under the key that is not
                // an int leaves mTodoCount unchanged.
                injectionTarget.mTodoCount = mTodoCount(injectionTarget.mTodoCount);
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
