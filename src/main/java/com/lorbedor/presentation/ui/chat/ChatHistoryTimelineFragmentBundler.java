/*
 * Carries the two launch values of ChatHistoryTimelineFragment, a Session and a SessionMsgEntity,
 * in the fragment's arguments Bundle. build() returns a Builder that collects them. The Builder
 * either returns the Bundle or creates the fragment with that Bundle as its arguments. parse()
 * returns a Parser over a Bundle, and its into() copies each stored value onto the fragment's
 * matching field. Writing and reading match only through the key strings in Keys.
 */
package com.lorbedor.presentation.ui.chat;

import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;

/**
 * Builds the arguments of ChatHistoryTimelineFragment and reads them back (mSession, mSessionMsgEntity).
 */
@SuppressWarnings("unused")
public class ChatHistoryTimelineFragmentBundler {

    public static final String TAG = ChatHistoryTimelineFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * These strings equal the keys ChatHistoryTimelineActivityBundler uses for the same
         * values, but that class writes the activity's extras while this one writes the fragment's
         * own arguments.
         */
        String M_SESSION = "m_session";
        String M_SESSION_MSG_ENTITY = "m_session_msg_entity";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatHistoryTimelineFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Empty because saveState stores nothing.
     */
    public static void restoreState(ChatHistoryTimelineFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Both fields start null, and bundle() leaves out whichever was never set.
         */
        private Session mSession;
        private SessionMsgEntity mSessionMsgEntity;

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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSession != null) {
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }
            if (mSessionMsgEntity != null) {
                bundle.putParcelable(Keys.M_SESSION_MSG_ENTITY, mSessionMsgEntity);
            }
            return bundle;
        }

        /**
         * Each call makes a new fragment with a freshly built Bundle, so fragments created from
         * one Builder do not share arguments.
         */
        public ChatHistoryTimelineFragment create() {
            ChatHistoryTimelineFragment fragment = new ChatHistoryTimelineFragment();
            fragment.setArguments(bundle());
            return fragment;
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

        /**
         * A null bundle gives false, so into() then assigns nothing.
         */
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
            // Returns null either when the bundle is missing or when the key is absent.
            return isNull() ? null : (SessionMsgEntity) bundle.getParcelable(Keys.M_SESSION_MSG_ENTITY);
        }

        /**
         * Each value is copied on its own: a bundle holding only the session leaves
         * mSessionMsgEntity as it was.
         */
        public void into(ChatHistoryTimelineFragment target) {
            if (hasMSession()) {
                target.mSession = mSession();
            }
            if (hasMSessionMsgEntity()) {
                target.mSessionMsgEntity = mSessionMsgEntity();
            }
        }
    }

    public static ChatHistoryTimelineFragmentBundler.Builder build() {
        return new ChatHistoryTimelineFragmentBundler.Builder();
    }

    public static ChatHistoryTimelineFragmentBundler.Parser parse(Bundle bundle) {
        return new ChatHistoryTimelineFragmentBundler.Parser(bundle);
    }
}
