/*
 * Builds and reads the extras used to start SelectQuickInputStyleActivity, which carry two
 * optional values: a Class under "m_class" and a String under "m_id". Builder collects those
 * values plus flags, launch options and transition animations, and bundle, intent or start produce
 * the launch. Parser reads a Bundle or an Intent's extras, and its into method copies the values
 * that are present onto the activity's fields. restoreState and saveState carry neither value, so
 * the two fields are not kept in saved instance state.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import in.workarounds.bundler.annotations.Utils;

/**
 * Bundler for com.lorbedor.presentation.ui.worksheet.util.SelectQuickInputStyleActivity
 */

public class SelectQuickInputStyleActivityBundler {
    public static final String TAG = "SelectQuickInputStyleActivityBundler";

    /**
     * Restores nothing; mClass and mId come only from launch extras.
     */
    public static void restoreState(SelectQuickInputStyleActivity target, Bundle state) {
    }

    /**
     * Returns the given bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(SelectQuickInputStyleActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle state) {
        return new Parser(state);
    }

    /**
     * A null intent gives a Parser over null, on which every has method returns false and every
     * getter returns null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }


    /**
     * Shared by Builder.bundle and Parser, so renaming a key stops intents built with the old name
     * from being read.
     */
    public interface Keys {
        String M_CLASS = "m_class";
        String M_ID = "m_id";
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Returns null when the bundle is null or the key is absent.
         */
        public Class mClass() {
            if (!hasMClass()) {
                return null;
            }
            return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        /**
         * Checks only for a null bundle, since Bundle.getString already returns null for a missing
         * key.
         */
        public String mId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_ID);
        }

        /**
         * Overwrites only fields whose key is present, so a target field keeps its current value
         * when its extra is absent.
         */
        public void into(@NonNull SelectQuickInputStyleActivity target) {
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
        }
    }

    public static class Builder {
        private Bundle options;
        private int flags;
        private Class mClass;
        private String mId;
        /**
         * -1 marks an animation as unset; start overrides the transition only when at least one of
         * the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private  Builder(){
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        /**
         * Flags accumulate by OR; intent() then applies them with setFlags, replacing any flags
         * the Intent already had.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        /**
         * A resource ID of an animation resource to use for the incoming activity
         */
        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        /**
         * A resource ID of an animation resource to use for the outgoing activity
         */
        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Null values are left out of the bundle, so Parser's has methods can tell an unset value
         * from a set one.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, this.mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, this.mId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectQuickInputStyleActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The options Bundle is passed to startActivity only when given. A transition override
         * needs an Activity context, so with a plain Context the animations are dropped. For
         * example, setting only enterAnimRes still triggers overridePendingTransition.
         */
        public void start(Context context) {
            final Intent intent = intent(context);
            if (options == null) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent, options);
            }
            if (context instanceof Activity
                    && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
