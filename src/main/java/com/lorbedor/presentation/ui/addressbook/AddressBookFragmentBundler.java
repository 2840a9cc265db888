/*
 * Packs the three optional arguments of AddressBookFragment into a Bundle and copies them back
 * onto a fragment instance. build() returns a Builder whose setters fill boxed fields, so an
 * argument never set stays null and bundle() leaves its key out. create() attaches that Bundle as
 * the new fragment's arguments. parse() wraps any Bundle, even null, in a Parser whose into()
 * writes only the keys that are present and leaves the fragment's other fields as they were. The
 * strings in Keys are the contract between writing and reading, so both sides must use the same
 * one.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of AddressBookFragment and reads them back (mSelectMode, mSelectType, mHideProjectProfession).
 */
@SuppressWarnings("unused")
public class AddressBookFragmentBundler {

    public static final String TAG = AddressBookFragmentBundler.class.getSimpleName();

    /**
     * The same strings are written by Builder.bundle() and read by Parser. M_SELECT_TYPE has the
     * same value as the key in AddressBookSearchFragmentBundler.
     */
    public interface Keys {
        String M_SELECT_MODE = "m_select_mode";
        String M_SELECT_TYPE = "m_select_type";
        String M_HIDE_PROJECT_PROFESSION = "m_hide_project_profession";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AddressBookFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Leaves target unchanged, so this class carries no fragment field through saved state.
     */
    public static void restoreState(AddressBookFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed so that null can mean "not set"; a primitive could not tell an unset 0 or false
         * from a real one.
         */
        private Integer mSelectMode;
        private Integer mSelectType;
        private Boolean mHideProjectProfession;

        /**
         * Private, so instances come only from build().
         */
        private Builder() {
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Builder mSelectType(int mSelectType) {
            this.mSelectType = mSelectType;
            return this;
        }

        public Builder mHideProjectProfession(boolean mHideProjectProfession) {
            this.mHideProjectProfession = mHideProjectProfession;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            if (mSelectType != null) {
                bundle.putInt(Keys.M_SELECT_TYPE, mSelectType);
            }
            if (mHideProjectProfession != null) {
                bundle.putBoolean(Keys.M_HIDE_PROJECT_PROFESSION, mHideProjectProfession);
            }
            return bundle;
        }

        /**
         * The Bundle is built here at call time, so setters called after create() do not reach
         * this fragment.
         */
        public AddressBookFragment create() {
            AddressBookFragment fragment = new AddressBookFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {

        /**
         * May be null; each accessor checks isNull() first and falls back to false or to the
         * caller's default.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMSelectMode() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        /**
         * The default comes back both for a null bundle and for a missing key; e.g. mSelectMode(1)
         * on an empty bundle gives 1.
         */
        public int mSelectMode(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        public boolean hasMSelectType() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_TYPE);
        }

        public int mSelectType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_TYPE, defaultValue);
        }

        public boolean hasMHideProjectProfession() {
            return isNull() ? false : bundle.containsKey(Keys.M_HIDE_PROJECT_PROFESSION);
        }

        public boolean mHideProjectProfession(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.M_HIDE_PROJECT_PROFESSION, defaultValue);
        }

        /**
         * Each field's current value is passed as the default, and the has checks skip missing
         * keys. E.g. a bundle holding only m_select_type=10 changes target.mSelectType to 10 and
         * leaves the other two fields alone.
         */
        public void into(AddressBookFragment target) {
            if (hasMSelectMode()) {
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
            if (hasMSelectType()) {
                target.mSelectType = mSelectType(target.mSelectType);
            }
            if (hasMHideProjectProfession()) {
                target.mHideProjectProfession = mHideProjectProfession(target.mHideProjectProfession);
            }
        }
    }

    public static AddressBookFragmentBundler.Builder build() {
        return new AddressBookFragmentBundler.Builder();
    }

    public static AddressBookFragmentBundler.Parser parse(Bundle bundle) {
        return new AddressBookFragmentBundler.Parser(bundle);
    }
}
