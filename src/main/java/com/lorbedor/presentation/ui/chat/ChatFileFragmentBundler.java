/*
 * Packs ChatFileFragment's argument mSessionId into a Bundle and reads it back.
 * build().mSessionId(id).create() makes a fragment whose arguments hold the value under
 * Keys.M_SESSION_ID. parse(bundle).into(fragment) copies it back, through the Bundler.inject call
 * in the fragment. Both sides depend on the same key string.
 */
package com.lorbedor.presentation.ui.chat;

import android.os.Bundle;

/**
 * Builds the arguments of ChatFileFragment and reads them back (mSessionId).
 */
@SuppressWarnings("unused")
public class ChatFileFragmentBundler {

    public static final String TAG = ChatFileFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * The Builder writes this key and the Parser reads it. Changing it means arguments written
         * with the old key are no longer found.
         */
        String M_SESSION_ID = "m_session_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatFileFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Left empty because saveState stores nothing.
     */
    public static void restoreState(ChatFileFragment target, Bundle state) {
    }

    public static class Builder {

        private String mSessionId;

        private Builder() {
        }

        /**
         * Setter chained with the other calls; e.g. build().mSessionId(id).create().
         */
        public Builder mSessionId(String mSessionId) {
            this.mSessionId = mSessionId;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSessionId != null) {
                bundle.putString(Keys.M_SESSION_ID, mSessionId);
            }
            return bundle;
        }

        /**
         * setArguments lets the framework rebuild the fragment with the same session id after it
         * is recreated.
         */
        public ChatFileFragment create() {
            ChatFileFragment fragment = new ChatFileFragment();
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
         * Returns false for a null bundle or an absent key. Since bundle() never puts null, false
         * means no session id was given.
         */
        public boolean hasMSessionId() {
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION_ID);
        }

        public String mSessionId() {
            // Returns null both for a null bundle and for a missing key; hasMSessionId tells these
            // apart from a present value.
            return isNull() ? null : (String) bundle.getString(Keys.M_SESSION_ID);
        }

        /**
         * Leaves target.mSessionId untouched when the key is absent, so a new fragment keeps null.
         */
        public void into(ChatFileFragment target) {
            if (hasMSessionId()) {
                target.mSessionId = mSessionId();
            }
        }
    }

    public static ChatFileFragmentBundler.Builder build() {
        return new ChatFileFragmentBundler.Builder();
    }

    public static ChatFileFragmentBundler.Parser parse(Bundle bundle) {
        return new ChatFileFragmentBundler.Parser(bundle);
    }
}
