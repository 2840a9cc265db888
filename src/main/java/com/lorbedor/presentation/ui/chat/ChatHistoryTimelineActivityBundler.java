/*
 * Carries the launch values of ChatHistoryTimelineActivity in an Intent's extras: a Session, a
 * SessionMsgEntity and a from-search flag. build() returns a Builder that collects these values
 * along with intent flags, enter and exit animations and start options. The Builder then makes the
 * Intent or starts the activity. parse() returns a Parser over a Bundle or an Intent's extras, and
 * into() copies every value present onto the activity's fields. Writer and reader match only
 * through the key strings in Keys.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * Moves the launch values of ChatHistoryTimelineActivity into and out of a Bundle under the keys below.
 */
@SuppressWarnings("unused")
public class ChatHistoryTimelineActivityBundler {

    public static final String TAG = ChatHistoryTimelineActivityBundler.class.getSimpleName();

    public interface Keys {
        String M_SESSION = "m_session";
        String M_SESSION_MSG_ENTITY = "m_session_msg_entity";
        String M_IS_FROM_SEARCH = "m_is_from_search";
    }

    /**
     * Writes nothing into the state; returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatHistoryTimelineActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Empty because saveState stores nothing to restore.
     */
    public static void restoreState(ChatHistoryTimelineActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means "not set"; start() only overrides the window transition when at least one of
         * the two was set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Starts at 0 and collects bits through addFlag; intent() applies the result with
         * setFlags, so it replaces any flags already on the Intent.
         */
        private int flags;
        private Bundle options;
        private Session mSession;
        private SessionMsgEntity mSessionMsgEntity;
        /**
         * Boxed so that null means the flag was never given. In that case bundle() leaves the key
         * out and into() keeps the activity's default. Example:
         * build().mSession(s).mSessionMsgEntity(m).intent(ctx) writes no m_is_from_search, so
         * mIsFromSearch stays false.
         */
        private Boolean mIsFromSearch;

        private Builder() {
        }

        public Builder mSession(Session mSession) {
            this.mSession = mSession;
            return this;
        }

        public Builder mSessionMsgEntity(SessionMsgEntity mSessionMsgEntity) {
            this.mSessionMsgEntity = mSessionMsgEntity;
            return this;
        }

        public Builder mIsFromSearch(boolean mIsFromSearch) {
            this.mIsFromSearch = mIsFromSearch;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bits are combined with OR, so addFlag(0x1) followed by addFlag(0x4) gives flags 0x5;
            // nothing can clear a bit once added.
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
            // Null values are left out, so the matching has method of the Parser returns false for
            // them.
            if (mSession != null) {
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }
            if (mSessionMsgEntity != null) {
                bundle.putParcelable(Keys.M_SESSION_MSG_ENTITY, mSessionMsgEntity);
            }
            if (mIsFromSearch != null) {
                bundle.putBoolean(Keys.M_IS_FROM_SEARCH, mIsFromSearch);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit Intent for this activity class, carrying the extras from bundle() and
            // the collected flags.
            Intent intent = new Intent(context, ChatHistoryTimelineActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                // Options are passed only when given, using the two-argument startActivity
                // overload.
                context.startActivity(intent(context), options);
            }
            // The transition can only be overridden on an Activity, and only after startActivity
            // has been called; with any other Context the animations are ignored.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses only the extras and flags from intent(); options and animations set on the Builder
         * do not apply here.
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

        public boolean hasMSession() {
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION);
        }

        public Session mSession() {
            return isNull() ? null : (Session) bundle.getParcelable(Keys.M_SESSION);
        }

        public boolean hasMSessionMsgEntity() {
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION_MSG_ENTITY);
        }

        public SessionMsgEntity mSessionMsgEntity() {
            return isNull() ? null : (SessionMsgEntity) bundle.getParcelable(Keys.M_SESSION_MSG_ENTITY);
        }

        public boolean hasMIsFromSearch() {
            return isNull() ? false : bundle.containsKey(Keys.M_IS_FROM_SEARCH);
        }

        public boolean mIsFromSearch(boolean defaultValue) {
            // getBoolean falls back to defaultValue both when the key is missing and when no
            // bundle is held.
            return isNull() ? defaultValue : bundle.getBoolean(Keys.M_IS_FROM_SEARCH, defaultValue);
        }

        public void into(ChatHistoryTimelineActivity target) {
            if (hasMSession()) {
                target.mSession = mSession();
            }
            if (hasMSessionMsgEntity()) {
                target.mSessionMsgEntity = mSessionMsgEntity();
            }
            if (hasMIsFromSearch()) {
                // The field's current value is the fallback, so if the key holds a non-boolean
                // value the field keeps what it had.
                target.mIsFromSearch = mIsFromSearch(target.mIsFromSearch);
            }
        }
    }

    public static ChatHistoryTimelineActivityBundler.Builder build() {
        return new ChatHistoryTimelineActivityBundler.Builder();
    }

    public static ChatHistoryTimelineActivityBundler.Parser parse(Bundle bundle) {
        return new ChatHistoryTimelineActivityBundler.Parser(bundle);
    }

    public static ChatHistoryTimelineActivityBundler.Parser parse(Intent intent) {
        // A null Intent, or one without extras, gives a Parser over null: its has methods return
        // false and into() changes nothing.
        return intent == null ? new ChatHistoryTimelineActivityBundler.Parser(null) : ChatHistoryTimelineActivityBundler.parse(intent.getExtras());
    }
}
