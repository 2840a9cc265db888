/*
 * Packs ChatHistoryPagerFragment's argument mSession into a Bundle and reads it back.
 * build().mSession(s).create() makes a fragment whose arguments hold the session as a Parcelable
 * under Keys.M_SESSION. parse(bundle).into(fragment) copies it back, through the fragment's
 * Bundler.inject call.
 */
package com.lorbedor.presentation.ui.chat;

import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;

/**
 * Builds the arguments of ChatHistoryPagerFragment and reads them back (mSession).
 */
@SuppressWarnings("unused")
public class ChatHistoryPagerFragmentBundler {

    public static final String TAG = ChatHistoryPagerFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * The Builder writes this key and the Parser reads it, so both must use the same value.
         */
        String M_SESSION = "m_session";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatHistoryPagerFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Left empty because saveState stores nothing.
     */
    public static void restoreState(ChatHistoryPagerFragment target, Bundle state) {
    }

    public static class Builder {

        private Session mSession;

        private Builder() {
        }

        public Builder mSession(Session mSession) {
            this.mSession = mSession;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSession != null) {
                // Stored as a Parcelable, so the fragment receives a copy of the session rather
                // than the caller's object.
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }
            return bundle;
        }

        /**
         * setArguments lets the framework recreate the fragment with the same session.
         */
        public ChatHistoryPagerFragment create() {
            ChatHistoryPagerFragment fragment = new ChatHistoryPagerFragment();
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
         * Returns false for a null bundle or an absent key. bundle() never stores null, so false
         * means no session was given.
         */
        public boolean hasMSession() {
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION);
        }

        public Session mSession() {
            return isNull() ? null : (Session) bundle.getParcelable(Keys.M_SESSION);
        }

        /**
         * Leaves target.mSession unchanged when the key is absent.
         */
        public void into(ChatHistoryPagerFragment target) {
            if (hasMSession()) {
                target.mSession = mSession();
            }
        }
    }

    public static ChatHistoryPagerFragmentBundler.Builder build() {
        return new ChatHistoryPagerFragmentBundler.Builder();
    }

    public static ChatHistoryPagerFragmentBundler.Parser parse(Bundle bundle) {
        return new ChatHistoryPagerFragmentBundler.Parser(bundle);
    }
}
