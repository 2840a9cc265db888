/*
 * Carries the single launch value of ChatHistorySearchFragment, a Session, in the fragment's
 * arguments Bundle. build() returns a Builder that collects the value. The Builder either returns
 * the Bundle or creates the fragment with that Bundle set as its arguments. parse() wraps a Bundle
 * in a Parser, whose into() copies the value back onto the fragment's field. Writing and reading
 * match only through the key string in Keys, so both sides must keep using the same one.
 */
package com.lorbedor.presentation.ui.chat;

import android.os.Bundle;
import com.lorbedor.data.model.local.chat.Session;

/**
 * Builds the arguments of ChatHistorySearchFragment and reads them back (mSession).
 */
@SuppressWarnings("unused")
public class ChatHistorySearchFragmentBundler {

    public static final String TAG = ChatHistorySearchFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Used both by Builder.bundle to write and by the Parser to look up the value.
         */
        String M_SESSION = "m_session";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ChatHistorySearchFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Empty because saveState writes nothing that could be read back.
     */
    public static void restoreState(ChatHistorySearchFragment target, Bundle state) {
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
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }
            return bundle;
        }

        public ChatHistorySearchFragment create() {
            ChatHistorySearchFragment fragment = new ChatHistorySearchFragment();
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

        public boolean hasMSession() {
            // A null bundle gives false instead of throwing, so into() on a fragment without
            // arguments leaves mSession as it was.
            return isNull() ? false : bundle.containsKey(Keys.M_SESSION);
        }

        public Session mSession() {
            // getParcelable returns null when the key is absent, so a null here can mean either no
            // bundle or no value.
            return isNull() ? null : (Session) bundle.getParcelable(Keys.M_SESSION);
        }

        public void into(ChatHistorySearchFragment target) {
            // Only a stored value overwrites the field, which keeps whatever the fragment already
            // held when the key is missing.
            if (hasMSession()) {
                target.mSession = mSession();
            }
        }
    }

    public static ChatHistorySearchFragmentBundler.Builder build() {
        return new ChatHistorySearchFragmentBundler.Builder();
    }

    public static ChatHistorySearchFragmentBundler.Parser parse(Bundle bundle) {
        return new ChatHistorySearchFragmentBundler.Parser(bundle);
    }
}
