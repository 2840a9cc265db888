/*
 * Converts the two arguments of InviteContactsFragment to and from a Bundle. Builder holds
 * optional values and writes only the ones that were set, and create attaches them as the
 * fragment's arguments. Parser reads a possibly null bundle and copies into a fragment only the
 * keys that are present. saveState and restoreState keep no state.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of InviteContactsFragment and reads them back (inviteType, sourceId).
 */
@SuppressWarnings("unused")
public class InviteContactsFragmentBundler {

    public static final String TAG = InviteContactsFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Builder and Parser both use these keys, so a key must stay the same on both sides for
         * arguments to be read back.
         */
        String INVITE_TYPE = "invite_type";
        String SOURCE_ID = "source_id";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(InviteContactsFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(InviteContactsFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed so that "not set" (null) differs from 0 and is left out of the bundle.
         */
        private Integer inviteType;
        private String sourceId;

        private Builder() {
        }

        public Builder inviteType(int inviteType) {
            this.inviteType = inviteType;
            return this;
        }

        public Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (inviteType != null) {
                bundle.putInt(Keys.INVITE_TYPE, inviteType);
            }
            if (sourceId != null) {
                bundle.putString(Keys.SOURCE_ID, sourceId);
            }
            return bundle;
        }

        public InviteContactsFragment create() {
            InviteContactsFragment fragment = new InviteContactsFragment();
            // The arguments are attached before the fragment is returned, so they are present when
            // the fragment later injects them.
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
         * With a null bundle every has method returns false and every getter returns its default
         * or null.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasInviteType() {
            return isNull() ? false : bundle.containsKey(Keys.INVITE_TYPE);
        }

        /**
         * Returns the default both when the bundle is null and when the key is missing.
         */
        public int inviteType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.INVITE_TYPE, defaultValue);
        }

        public boolean hasSourceId() {
            return isNull() ? false : bundle.containsKey(Keys.SOURCE_ID);
        }

        public String sourceId() {
            return isNull() ? null : (String) bundle.getString(Keys.SOURCE_ID);
        }

        public void into(InviteContactsFragment target) {
            // A field changes only when its key is present. Example: a bundle holding only
            // SOURCE_ID leaves inviteType at its current value.
            if (hasInviteType()) {
                target.inviteType = inviteType(target.inviteType);
            }
            if (hasSourceId()) {
                target.sourceId = sourceId();
            }
        }
    }

    public static InviteContactsFragmentBundler.Builder build() {
        return new InviteContactsFragmentBundler.Builder();
    }

    public static InviteContactsFragmentBundler.Parser parse(Bundle bundle) {
        return new InviteContactsFragmentBundler.Parser(bundle);
    }
}
