/*
 * Writes the search keywords of ContactSearchFragment into an arguments bundle and reads them
 * back. build() returns a Builder: bundle() produces the arguments bundle, and create() returns a
 * fragment that already holds it. parse(Bundle) wraps a bundle in a Parser, whose into() copies
 * the keywords onto the fragment's mKeyWords field. The Builder and the Parser agree with each
 * other only through the key in Keys.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of ContactSearchFragment and reads them back (mKeyWords).
 */
@SuppressWarnings("unused")
public class ContactSearchFragmentBundler {

    public static final String TAG = ContactSearchFragmentBundler.class.getSimpleName();

    /**
     * Keys shared by Builder and Parser, so changing a key here changes both the key that is
     * written and the key that is read.
     */
    public interface Keys {
        String M_KEY_WORDS = "m_key_words";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(ContactSearchFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Reads nothing back, matching saveState, which stores nothing.
     */
    public static void restoreState(ContactSearchFragment target, Bundle state) {
    }

    public static class Builder {

        private String mKeyWords;

        private Builder() {
        }

        public Builder mKeyWords(String mKeyWords) {
            this.mKeyWords = mKeyWords;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mKeyWords != null) {
                bundle.putString(Keys.M_KEY_WORDS, mKeyWords);
            }
            return bundle;
        }

        public ContactSearchFragment create() {
            ContactSearchFragment fragment = new ContactSearchFragment();
            // Each create() call builds a fresh bundle, so later calls on the Builder don't alter
            // a fragment that was already made.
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

        public boolean hasMKeyWords() {
            // Returns false for a null bundle, so into() then leaves mKeyWords as it was.
            return isNull() ? false : bundle.containsKey(Keys.M_KEY_WORDS);
        }

        public String mKeyWords() {
            // getString returns null when the key is absent.
            return isNull() ? null : (String) bundle.getString(Keys.M_KEY_WORDS);
        }

        public void into(ContactSearchFragment target) {
            // Only a present key overwrites the field; with an empty bundle the fragment keeps its
            // own initial value.
            if (hasMKeyWords()) {
                target.mKeyWords = mKeyWords();
            }
        }
    }

    public static ContactSearchFragmentBundler.Builder build() {
        return new ContactSearchFragmentBundler.Builder();
    }

    public static ContactSearchFragmentBundler.Parser parse(Bundle bundle) {
        return new ContactSearchFragmentBundler.Parser(bundle);
    }
}
