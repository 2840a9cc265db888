/*
 * Carries ChatSelectActivity's three arguments through an Intent. Builder collects them along with
 * launch flags, options and transition animations; bundle writes only the values that were set,
 * and start launches the activity. Parser reads the extras back, and into copies each present key
 * onto the activity's fields, leaving absent ones at their current values. A Parser over a null
 * bundle, as parse(Intent) gives for a null intent, makes every has method false, so into then
 * changes nothing.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ChatSelectActivity and reads them back (mFromSourceType, mId, mClass).
 */
@SuppressWarnings("unused")
public class ChatSelectActivityBundler {

    public static final String TAG = ChatSelectActivityBundler.class.getSimpleName();

    /**
     * Extra names shared by Builder.bundle and Parser. Renaming one means intents built under the
     * old name are no longer read back.
     */
    public interface Keys {
        String M_FROM_SOURCE_TYPE = "m_from_source_type";
        String M_ID = "m_id";
        String M_CLASS = "m_class";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatSelectActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ChatSelectActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation was set; start checks for it before overriding the transition.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Boxed so that "not set" (null) differs from 0, which lets bundle leave the key out.
         */
        private Integer mFromSourceType;
        private String mId;
        private Class mClass;

        private Builder() {
        }

        public Builder mFromSourceType(int mFromSourceType) {
            this.mFromSourceType = mFromSourceType;
            return this;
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
            // Flags combine by OR: addFlag(0x10000000) then addFlag(0x04000000) gives 0x14000000.
            // intent then sets this value, replacing the Intent's own flags.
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mFromSourceType != null) {
                bundle.putInt(Keys.M_FROM_SOURCE_TYPE, mFromSourceType);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mClass != null) {
                // A Class is Serializable, so it travels as a serializable extra and is cast back
                // in Parser.mClass.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ChatSelectActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Options, when given, go to startActivity. The transition is overridden only when context
         * is an Activity and at least one animation was set; the unset one is then passed as -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses neither the options nor the animation values.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMFromSourceType() {
            return isNull() ? false : bundle.containsKey(Keys.M_FROM_SOURCE_TYPE);
        }

        /**
         * Returns defaultValue when the bundle is null or lacks the key. A stored value is
         * returned as is, including 0.
         */
        public int mFromSourceType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_FROM_SOURCE_TYPE, defaultValue);
        }

        public boolean hasMId() {
            return isNull() ? false : bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_ID);
        }

        public boolean hasMClass() {
            return isNull() ? false : bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            // null when the bundle is null, the key is absent or the stored value is null.
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        /**
         * Copies only the keys that are present, so field values set in the activity survive. For
         * mFromSourceType, the field's current value serves as the fallback.
         */
        public void into(ChatSelectActivity target) {
            if (hasMFromSourceType()) {
                target.mFromSourceType = mFromSourceType(target.mFromSourceType);
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
        }
    }

    public static ChatSelectActivityBundler.Builder build() {
        return new ChatSelectActivityBundler.Builder();
    }

    public static ChatSelectActivityBundler.Parser parse(Bundle bundle) {
        return new ChatSelectActivityBundler.Parser(bundle);
    }

    public static ChatSelectActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser over null. An intent without extras does too, since
        // getExtras then returns null.
        return intent == null ? new ChatSelectActivityBundler.Parser(null) : ChatSelectActivityBundler.parse(intent.getExtras());
    }
}
