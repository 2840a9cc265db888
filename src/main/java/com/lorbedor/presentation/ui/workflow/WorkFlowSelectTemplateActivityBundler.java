/*
 * Carries the arguments of WorkFlowSelectTemplateActivity across an Intent. A caller chains
 * Builder setters, then bundle(), intent() or start() turns the values that were set into extras.
 * On the receiving side, parse() wraps those extras in a Parser whose into() copies each key it
 * finds onto the activity's fields. Builder and Parser share only the string constants in Keys.
 * Values never set are left out of the bundle, so into() keeps the activity's own field values for
 * them. saveState and restoreState carry none of these fields.
 */
package com.lorbedor.presentation.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.OpinionTemplate;

import java.util.ArrayList;

// <editor-fold desc="Bundler definitions">

/**
 * Extras of the opinion template picker: the templates, the screen class and id the choice is posted back to, and whether free input is allowed.
 */
public class WorkFlowSelectTemplateActivityBundler {

    public static final String TAG = "WorkFlowSelectTemplateActivityBundler";

    // <editor-fold desc="Keys">

    public interface Keys {
        String M_DATA_LIST = "m_data_list";
        String M_CLASS = "m_class";
        String M_SOURCE_ID = "m_source_id";
        String M_IS_HAND_ENABLED = "m_is_hand_enabled";
    }

    // </editor-fold desc="Keys">

    // <editor-fold desc="Save state">

    public static Bundle saveState(WorkFlowSelectTemplateActivity injectionTarget, Bundle bundle) {
        // Writes nothing. It only guarantees a non-null Bundle: it creates one when the caller
        // passes null, and otherwise returns the caller's bundle unchanged.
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

    public static void restoreState(WorkFlowSelectTemplateActivity injectionTarget, Bundle bundle) {
    }

    // </editor-fold desc="Restore state">

    // <editor-fold desc="Builder">

    public static Builder build() {
        // Each call returns a fresh Builder, so flags, options and animations from an earlier
        // launch are never carried over.
        return new Builder();
    }

    public static class Builder {

        private int flags;

        private Bundle options;

        /**
         * -1 stands for "not chosen". start() calls overridePendingTransition only when at least
         * one of the two was set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;


        // <editor-fold desc="field setters">

        private ArrayList<OpinionTemplate> mDataList;

        public Builder mDataList(ArrayList<OpinionTemplate> mDataList) {
            this.mDataList = mDataList;
            return this;
        }

        private Class mClass;

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        private String mSourceId;

        public Builder mSourceId(String mSourceId) {
            this.mSourceId = mSourceId;
            return this;
        }

        /**
         * Boxed so that bundle() can tell "never set" (null) from false. The setter takes a
         * primitive, so once set the value cannot be put back to null.
         */
        private Boolean mIsHandEnabled;

        public Builder mIsHandEnabled(boolean mIsHandEnabled) {
            this.mIsHandEnabled = mIsHandEnabled;
            return this;
        }

        // </editor-fold desc="field setters">

        // <editor-fold desc="starter methods">

        public Builder addFlag(int flag) {
            // Flags accumulate with bitwise OR, so two addFlag calls with different flags keep
            // both bits; intent() later applies this total with setFlags.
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

            // Only non-null values are written. A null list leaves the key absent, so
            // Parser.hasMDataList() is false and into() leaves the activity's field as it was.
            if (mDataList != null) {
                bundle.putParcelableArrayList(Keys.M_DATA_LIST, mDataList);
            }
            if (mClass != null) {
                // Class implements Serializable, so it travels through putSerializable and is cast
                // back in Parser.mClass().
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mSourceId != null) {
                bundle.putString(Keys.M_SOURCE_ID, mSourceId);
            }
            if (mIsHandEnabled != null) {
                bundle.putBoolean(Keys.M_IS_HAND_ENABLED, mIsHandEnabled);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit Intent aimed at WorkFlowSelectTemplateActivity. setFlags replaces the
            // Intent's flags with the accumulated value, so every flag must be added before
            // intent() or start() is called.
            Intent intent = new Intent(context, WorkFlowSelectTemplateActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(this.flags);
            return intent;
        }

        public void start(Context context) {
            // Without options the one-argument startActivity is used; otherwise the options Bundle
            // goes to the two-argument overload.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // overridePendingTransition exists only on Activity, so when start() gets a
            // non-Activity Context the animation step is skipped.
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
        if (intent == null) {
            // A null Intent gives a Parser over null. Every has* method then returns false and
            // every getter returns null or its default, so into() changes nothing.
            parser = new Parser(null);
        } else {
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
         * Each has* method and each getter checks this first, so a Parser built on missing extras
         * can still be queried without a null check by the caller.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // <editor-fold desc="field checker">

        public boolean hasMDataList() {
            // Uses key presence rather than a null value: the key exists only when the Builder had
            // a non-null value for it.
            return !isNull() && bundle.containsKey(Keys.M_DATA_LIST);
        }

        public ArrayList<OpinionTemplate> mDataList() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelableArrayList(Keys.M_DATA_LIST);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) {
                return null;
            }
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMSourceId() {
            return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
        }

        public String mSourceId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_SOURCE_ID);
        }

        public boolean hasMIsHandEnabled() {
            return !isNull() && bundle.containsKey(Keys.M_IS_HAND_ENABLED);
        }

        /**
         * defValue is returned when there is no bundle and also when Bundle.getBoolean finds the
         * key missing or holding a non-boolean value.
         */
        public boolean mIsHandEnabled(boolean defValue) {
            if (isNull()) {
                return defValue;
            }
            return bundle.getBoolean(Keys.M_IS_HAND_ENABLED, defValue);
        }

        // </editor-fold desc="field checker">

        public void into(WorkFlowSelectTemplateActivity injectionTarget) {
            // Each field is assigned only when its key is present. For example, a bundle holding
            // only m_source_id changes mSourceId and leaves mDataList, mClass and mIsHandEnabled
            // as the activity had them.
            if (hasMDataList()) {
                injectionTarget.mDataList = mDataList();
            }
            if (hasMClass()) {
                injectionTarget.mClass = mClass();
            }
            if (hasMSourceId()) {
                injectionTarget.mSourceId = mSourceId();
            }
            if (hasMIsHandEnabled()) {
                // The activity's current value is passed as the default, so if the stored value is
                // not a boolean the field keeps what it already had.
                injectionTarget.mIsHandEnabled = mIsHandEnabled(injectionTarget.mIsHandEnabled);
            }
        }
    }

    // </editor-fold desc="Parser">
}

// </editor-fold desc="Bundler definitions">
