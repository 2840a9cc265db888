/*
 * Moves CompanyColleagueFragment's two arguments through a Bundle. Builder collects the values,
 * bundle() writes only those that were set, and create() attaches the result to a new fragment.
 * Parser later copies back only the keys that are present. Instance state is neither saved nor
 * restored.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

/**
 * Builds the arguments of CompanyColleagueFragment and reads them back (mCompanyId, mSelectMode).
 */
@SuppressWarnings("unused")
public class CompanyColleagueFragmentBundler {

    public static final String TAG = CompanyColleagueFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Builder writes under these keys and Parser reads under them, so both sides must keep the
         * same strings.
         */
        String M_COMPANY_ID = "m_company_id";
        String M_SELECT_MODE = "m_select_mode";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(CompanyColleagueFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(CompanyColleagueFragment target, Bundle state) {
    }

    public static class Builder {

        private String mCompanyId;
        /**
         * Boxed so that an unset mode stays null and is left out of the bundle, while an explicit
         * 0 is still written.
         */
        private Integer mSelectMode;

        /**
         * Instances come only from build().
         */
        private Builder() {
        }

        public Builder mCompanyId(String mCompanyId) {
            this.mCompanyId = mCompanyId;
            return this;
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mCompanyId != null) {
                bundle.putString(Keys.M_COMPANY_ID, mCompanyId);
            }
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            return bundle;
        }

        public CompanyColleagueFragment create() {
            CompanyColleagueFragment fragment = new CompanyColleagueFragment();
            // The arguments are attached before the fragment is returned, so they are in place
            // when it reads them.
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    public static class Parser {

        private Bundle bundle;

        /**
         * A null bundle is accepted. Every accessor checks isNull first and returns false, null or
         * the caller's default.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMCompanyId() {
            return isNull() ? false : bundle.containsKey(Keys.M_COMPANY_ID);
        }

        public String mCompanyId() {
            // Returns null both for a null bundle and for a missing key.
            return isNull() ? null : (String) bundle.getString(Keys.M_COMPANY_ID);
        }

        public boolean hasMSelectMode() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        public int mSelectMode(int defaultValue) {
            // Falls back to defaultValue when the bundle is null or the key is missing;
            // mSelectMode(0) on an empty bundle gives 0.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        /**
         * Overwrites only fields whose key is present, so a missing key leaves the target's value
         * alone. The current mSelectMode serves as the default.
         */
        public void into(CompanyColleagueFragment target) {
            if (hasMCompanyId()) {
                target.mCompanyId = mCompanyId();
            }
            if (hasMSelectMode()) {
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
        }
    }

    public static CompanyColleagueFragmentBundler.Builder build() {
        return new CompanyColleagueFragmentBundler.Builder();
    }

    /**
     * The bundle may be null; the Parser handles that case.
     */
    public static CompanyColleagueFragmentBundler.Parser parse(Bundle bundle) {
        return new CompanyColleagueFragmentBundler.Parser(bundle);
    }
}
