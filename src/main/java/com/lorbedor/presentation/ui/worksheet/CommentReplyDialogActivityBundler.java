/*
 * Moves the seven launch values of CommentReplyDialogActivity through an Intent's extras under the
 * Keys names. Builder holds the values and flags, and bundle() writes only the non-null ones:
 * strings with putString, the two ints with putInt, and mClass as a Serializable. Parser, from
 * parse, reads each key back, and into copies only the present ones onto the activity. Launches go
 * through start or startForResult, and restoreState and saveState keep no state.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of CommentReplyDialogActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class CommentReplyDialogActivityBundler {
    public static final String TAG = "CommentReplyDialogActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when parsed from a null intent or one without extras, which is why each getter
         * checks isNull() first.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMReplyMessageId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_REPLY_MESSAGE_ID);
        }

        public String mReplyMessageId() {
            if (isNull()) return null;
            // Null also when the key is absent.
            return bundle.getString(Keys.M_REPLY_MESSAGE_ID);
        }

        public boolean hasMSourceType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SOURCE_TYPE);
        }

        public int mSourceType(int defaultValue) {
            if (isNull()) return defaultValue;
            // Gives defaultValue both when there is no bundle and when the key is missing.
            return bundle.getInt(Keys.M_SOURCE_TYPE, defaultValue);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // A Class object is Serializable, so it travels through putSerializable and comes back
            // through this cast. It is null when the key is missing.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMEventBusId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasMImgTypeFrom() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IMG_TYPE_FROM);
        }

        public int mImgTypeFrom(int defaultValue) {
            if (isNull()) return defaultValue;
            // Same rule as mSourceType: no bundle or no key returns defaultValue.
            return bundle.getInt(Keys.M_IMG_TYPE_FROM, defaultValue);
        }

        public boolean hasMSourceId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SOURCE_ID);
        }

        public String mSourceId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SOURCE_ID);
        }

        public boolean hasMSourceName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_SOURCE_NAME);
        }

        public String mSourceName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_SOURCE_NAME);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(CommentReplyDialogActivity target) {
            if (hasMReplyMessageId()) {
                target.mReplyMessageId = mReplyMessageId();
            }
            if (hasMSourceType()) {
                // The field's current value is the fallback. A field still at 0 stays 0 if the
                // stored value cannot be read as an int.
                target.mSourceType = mSourceType(target.mSourceType);
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasMImgTypeFrom()) {
                target.mImgTypeFrom = mImgTypeFrom(target.mImgTypeFrom);
            }
            if (hasMSourceId()) {
                target.mSourceId = mSourceId();
            }
            if (hasMSourceName()) {
                target.mSourceName = mSourceName();
            }
        }
    }

    public static class Builder {
        private String mReplyMessageId;

        /**
         * Boxed, like mImgTypeFrom, so an unset value (null) is left out rather than written as 0.
         */
        private Integer mSourceType;

        /**
         * Raw Class, matching the activity field. Any class can be passed.
         */
        private Class mClass;

        private String mEventBusId;

        private Integer mImgTypeFrom;

        private String mSourceId;

        private String mSourceName;

        /**
         * addFlag ORs flags into this, and intent() sets the result, replacing the Intent's own
         * flags. 0 adds none.
         */
        private int flags = 0;

        /**
         * -1 means no animation was chosen, for this and exitAnimRes.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Non-null options are used only by start(), not by startForResult().
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mReplyMessageId(String value) {
            mReplyMessageId = value;
            return this;
        }

        public Builder mSourceType(int value) {
            mSourceType = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mEventBusId(String value) {
            mEventBusId = value;
            return this;
        }

        public Builder mImgTypeFrom(int value) {
            mImgTypeFrom = value;
            return this;
        }

        public Builder mSourceId(String value) {
            mSourceId = value;
            return this;
        }

        public Builder mSourceName(String value) {
            mSourceName = value;
            return this;
        }

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            // A new Bundle on every call, so the same Builder can produce several Intents.
            Bundle bundle = new Bundle();
            if (mReplyMessageId != null) {
                bundle.putString(Keys.M_REPLY_MESSAGE_ID, mReplyMessageId);
            }
            if (mSourceType != null) {
                bundle.putInt(Keys.M_SOURCE_TYPE, mSourceType);
            }
            if (mClass != null) {
                // Only a Serializable Class can go into a Bundle this way, and Parser.mClass()
                // reverses it.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (mImgTypeFrom != null) {
                bundle.putInt(Keys.M_IMG_TYPE_FROM, mImgTypeFrom);
            }
            if (mSourceId != null) {
                bundle.putString(Keys.M_SOURCE_ID, mSourceId);
            }
            if (mSourceName != null) {
                bundle.putString(Keys.M_SOURCE_NAME, mSourceName);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, CommentReplyDialogActivity.class);
            // These extras are what Parser reads back through parse(intent).
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // No options and no transition here, only the extras and flags from intent().
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * The names Builder writes and Parser reads. A change on one side alone makes the values
     * appear missing.
     */
    public interface Keys {
        String M_REPLY_MESSAGE_ID = "m_reply_message_id";
        String M_SOURCE_TYPE = "m_source_type";
        String M_CLASS = "m_class";
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String M_IMG_TYPE_FROM = "m_img_type_from";
        String M_SOURCE_ID = "m_source_id";
        String M_SOURCE_NAME = "m_source_name";
    }

    /**
     * Empty: nothing is restored onto the activity.
     */
    public static void restoreState(CommentReplyDialogActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(CommentReplyDialogActivity target, Bundle state) {
        // Nothing is added, and a null state only becomes an empty Bundle.
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        // getExtras() is null when the intent carries no extras, so that case also yields a
        // null-bundle Parser.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
