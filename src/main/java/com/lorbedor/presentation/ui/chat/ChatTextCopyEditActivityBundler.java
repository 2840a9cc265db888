/*
 * Carries ChatTextCopyEditActivity's three arguments through an Intent. Builder holds them along
 * with launch flags, options and transition animations, and bundle writes only the non-null ones.
 * Parser reads the extras back, and into copies each key that is present onto the activity's
 * fields. Fields whose key is missing keep their current value, so copyText stays null and the
 * text box is empty if the text was never set.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of ChatTextCopyEditActivity and reads them back (mClass, mId, copyText).
 */
@SuppressWarnings("unused")
public class ChatTextCopyEditActivityBundler {

    public static final String TAG = ChatTextCopyEditActivityBundler.class.getSimpleName();

    /**
     * Extra names shared by Builder.bundle and Parser. Some names match
     * ChatSelectActivityBundler's, but each set is read only by its own Parser.
     */
    public interface Keys {
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String COPY_TEXT = "copy_text";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatTextCopyEditActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ChatTextCopyEditActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks "no animation"; start overrides the transition only when one of the two differs
         * from it.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * All three values are references, so null already means "not set" and no boxing is
         * needed.
         */
        private Class mClass;
        private String mId;
        private String copyText;

        private Builder() {
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder copyText(String copyText) {
            this.copyText = copyText;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags combine by OR: 0x10000000 and 0x00008000 give 0x10008000, which intent then
            // sets, replacing the Intent's own flags.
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
            if (mClass != null) {
                // A Class goes in as a serializable extra and is cast back in Parser.mClass.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (copyText != null) {
                // An empty string is not null, so it is still written, and into then copies the
                // empty text.
                bundle.putString(Keys.COPY_TEXT, copyText);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ChatTextCopyEditActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * With options, they are passed to startActivity. The animation override needs an Activity
         * context and at least one animation set; the other is passed as -1.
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
         * Ignores the options and both animation values.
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

        public boolean hasMClass() {
            return isNull() ? false : bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            return isNull() ? false : bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_ID);
        }

        public boolean hasCopyText() {
            return isNull() ? false : bundle.containsKey(Keys.COPY_TEXT);
        }

        /**
         * null when the bundle is null, the key is absent or the stored text is null.
         */
        public String copyText() {
            return isNull() ? null : (String) bundle.getString(Keys.COPY_TEXT);
        }

        /**
         * Copies only keys that are present. With a null bundle every has method is false and the
         * target is left unchanged.
         */
        public void into(ChatTextCopyEditActivity target) {
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasCopyText()) {
                target.copyText = copyText();
            }
        }
    }

    public static ChatTextCopyEditActivityBundler.Builder build() {
        return new ChatTextCopyEditActivityBundler.Builder();
    }

    public static ChatTextCopyEditActivityBundler.Parser parse(Bundle bundle) {
        return new ChatTextCopyEditActivityBundler.Parser(bundle);
    }

    public static ChatTextCopyEditActivityBundler.Parser parse(Intent intent) {
        // A null intent and an intent without extras both end up as a Parser over null.
        return intent == null ? new ChatTextCopyEditActivityBundler.Parser(null) : ChatTextCopyEditActivityBundler.parse(intent.getExtras());
    }
}
