/*
 * Carries the four arguments of AddressBookWithMoreInviteFragment in the fragment's arguments
 * Bundle. build() gives a Builder whose setters fill nullable fields; bundle() writes only the
 * fields that were set, and create() returns a new fragment with that bundle as its arguments.
 * parse(Bundle) wraps the arguments in a Parser, whose into(target) copies them onto the
 * fragment's fields. A value arrives only when the key strings in Keys match on both sides.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of AddressBookWithMoreInviteFragment and reads them back (mSelectType, mSourceId, mClass, mSourceName).
 */
@SuppressWarnings("unused")
public class AddressBookWithMoreInviteFragmentBundler {

    public static final String TAG = AddressBookWithMoreInviteFragmentBundler.class.getSimpleName();

    public interface Keys {
        String M_SELECT_TYPE = "m_select_type";
        String M_SOURCE_ID = "m_source_id";
        String M_CLASS = "m_class";
        String M_SOURCE_NAME = "m_source_name";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AddressBookWithMoreInviteFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AddressBookWithMoreInviteFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed, so an unset type (null) stays out of the bundle instead of being written as 0.
         */
        private Integer mSelectType;
        private String mSourceId;
        private Class mClass;
        private String mSourceName;

        private Builder() {
        }

        public Builder mSelectType(int mSelectType) {
            this.mSelectType = mSelectType;
            return this;
        }

        public Builder mSourceId(String mSourceId) {
            this.mSourceId = mSourceId;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mSourceName(String mSourceName) {
            this.mSourceName = mSourceName;
            return this;
        }

        /**
         * Builds a new Bundle on each call from the current fields, using the put method that
         * matches the Parser's getter for each key.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSelectType != null) {
                bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
            }
            if (mSourceId != null) {
                bundle.putString(Keys.M_SOURCE_ID, mSourceId);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mSourceName != null) {
                bundle.putString(Keys.M_SOURCE_NAME, mSourceName);
            }
            return bundle;
        }

        /**
         * Makes a new fragment on each call and sets its arguments before it is attached, so the
         * arguments stay with the fragment if the system recreates it.
         */
        public AddressBookWithMoreInviteFragment create() {
            AddressBookWithMoreInviteFragment fragment = new AddressBookWithMoreInviteFragment();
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

        public boolean hasMSelectType() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_TYPE);
        }

        /**
         * Returns defaultValue when the bundle is null or the key is missing.
         */
        public int mSelectType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_TYPE, defaultValue);
        }

        public boolean hasMSourceId() {
            return isNull() ? false : bundle.containsKey(Keys.M_SOURCE_ID);
        }

        public String mSourceId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_SOURCE_ID);
        }

        public boolean hasMClass() {
            return isNull() ? false : bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        /**
         * This getter has no matching has method, and into calls it without a presence check.
         */
        public String mSourceName() {
            return isNull() ? null : bundle.getString(Keys.M_SOURCE_NAME);
        }

        /**
         * mSelectType, mSourceId and mClass are copied only when their key is present. mSourceName
         * is assigned every time, so when its key is missing, or the bundle is null, the field
         * becomes null rather than keeping its current value.
         */
        public void into(AddressBookWithMoreInviteFragment target) {
            if (hasMSelectType()) {
                target.mSelectType = mSelectType(target.mSelectType);
            }
            if (hasMSourceId()) {
                target.mSourceId = mSourceId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            target.mSourceName = mSourceName();
        }
    }

    public static AddressBookWithMoreInviteFragmentBundler.Builder build() {
        return new AddressBookWithMoreInviteFragmentBundler.Builder();
    }

    /**
     * There is no Intent overload; pass the fragment's getArguments(). For a fragment created
     * without arguments this is null, which gives a Parser whose has methods all return false.
     */
    public static AddressBookWithMoreInviteFragmentBundler.Parser parse(Bundle bundle) {
        return new AddressBookWithMoreInviteFragmentBundler.Parser(bundle);
    }
}
