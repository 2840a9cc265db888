/*
 * Builds and reads the launch extras that carry a String id and a Class into VideoRecordActivity.
 * Builder setters collect the two values, and bundle() writes each non-null one under its Keys
 * constant. intent() and start() add launch flags, options and transition animations. parse()
 * wraps the received Bundle in a Parser whose into() copies each present key onto the activity.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

@SuppressWarnings("unused")
public class VideoRecordActivityBundler {
    public final static String TAG = "VideoRecordActivityBundler";

    /**
     * Returns input, or a new empty Bundle when input is null; target is not read and nothing is
     * saved.
     */
    public static Bundle saveState(VideoRecordActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Empty because saveState stores nothing.
     */
    public static void restoreState(VideoRecordActivity target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private String mId;
        private Class mClass;

        /**
         * Starts at zero and grows by OR in addFlag; intent() applies it with setFlags, replacing
         * any earlier flags.
         */
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;
        /**
         * -1 marks an animation as unset; start() only overrides the transition when one of the
         * two was set.
         */
        private Builder() {
            enterAnimRes = -1;
            exitAnimRes = -1;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Each call returns a new Bundle holding only the values that were set. The Class is
         * stored as a Serializable, and a null id or class leaves its key out entirely.
         */
        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, VideoRecordActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * With options the two-argument startActivity is used. The transition override applies
         * only to an Activity context and must come right after the start call.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null Intent, or an Intent with no extras, gives a Parser whose isNull() is true and whose
     * getters return null.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Both Builder and Parser read these strings, so a change must keep the two sides matching.
     */
    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_ID = "m_id";
        String M_CLASS = "m_class";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * When the key is present, the stored value goes through Utils.silentCast with the type
         * name "java.lang.Class", a null fallback and TAG. When the key is absent the result is
         * null.
         */
        public Class mClass() {
            if (hasMClass()) {
                return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS),
                        "java.lang.Class",
                        null,
                        TAG);
            }
            return null;
        }

        /**
         * Assigns only fields whose key is present, leaving the others as they are on the
         * activity; the fields are written directly and so cannot be private.
         */
        public void into(VideoRecordActivity target) {
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
        }
    }
}
