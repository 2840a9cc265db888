/*
 * Moves a chat Session into and out of Bundles for ChatFragment. Builder puts the session under
 * Keys.M_SESSION and attaches it as the new fragment's arguments. Parser reads it back and copies
 * it into the fragment's mSession field. The saveState and restoreState hooks store and restore
 * nothing.
 */
package com.lorbedor.presentation.ui.chat;

import android.os.Bundle;

import com.lorbedor.data.model.local.chat.Session;

public class ChatFragmentBundler {

    public static final String TAG = ChatFragmentBundler.class.getSimpleName();

    public interface Keys {
        String M_SESSION = "m_session";
    }

    /**
     * Returns the caller's bundle unchanged, or a fresh empty one when it is null, so callers
     * always get a non-null Bundle.
     */
    public static Bundle saveState(ChatFragment target, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ChatFragment target, Bundle bundle) {
    }

    public static Builder build(){
        return new Builder();
    }

    public static Parser parse(Bundle bundle){
        return new Parser(bundle);
    }

    public static class Builder {
        private Builder(){
        }

        public Builder mSession(Session mSession){
            this.mSession = mSession;
            return this;
        }

        private Session mSession;

        public Bundle bundle(){
            Bundle bundle = new Bundle();
            // A null session leaves the key out, so hasMSession() reports false and into() keeps
            // whatever mSession the fragment already had.
            if(mSession != null){
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }
            return bundle;
        }

        public ChatFragment create(){
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(this.bundle());
            return fragment;
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle){
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMSession(){
            return !isNull() && bundle.containsKey(Keys.M_SESSION);
        }

        public Session mSession(){
            // getParcelable yields null when the key is absent, so a missing entry and a stored
            // null look the same here; use hasMSession() to tell them apart.
            return isNull() ? null : bundle.getParcelable(Keys.M_SESSION);
        }

        public void into(ChatFragment target){
            if(hasMSession()){
                target.mSession = mSession();
            }
        }
    }
}
