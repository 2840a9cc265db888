/*
 * Gives ChatListFragment an empty argument Bundle through build().create(), and returns
 * parse(bundle).into(fragment) and the state helpers in the same shape as other screens, though no
 * step reads or writes a value. The builder's bundle and the saved state carry nothing.
 */
package com.lorbedor.presentation.ui.chat;

import android.os.Bundle;

/**
 * Builds the arguments of ChatListFragment and reads them back (no extras).
 */
@SuppressWarnings("unused")
public class ChatListFragmentBundler {

    public static final String TAG = ChatListFragmentBundler.class.getSimpleName();

    public interface Keys {
    }

    /**
     * Returns the caller's state unchanged when given, otherwise a fresh empty Bundle, so the
     * result is never null.
     */
    public static Bundle saveState(ChatListFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(ChatListFragment target, Bundle state) {
    }

    public static class Builder {


        private Builder() {
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        /**
         * The fragment always gets a non-null, empty arguments Bundle.
         */
        public ChatListFragment create() {
            ChatListFragment fragment = new ChatListFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * True only when parse was given null; into writes nothing in either case.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public void into(ChatListFragment target) {
        }
    }

    public static ChatListFragmentBundler.Builder build() {
        return new ChatListFragmentBundler.Builder();
    }

    public static ChatListFragmentBundler.Parser parse(Bundle bundle) {
        return new ChatListFragmentBundler.Parser(bundle);
    }
}
