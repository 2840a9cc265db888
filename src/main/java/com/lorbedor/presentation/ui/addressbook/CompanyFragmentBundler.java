/*
 * Moves CompanyFragment's select mode and company through a Bundle. Builder collects the values
 * and bundle() writes only those that were set, the company as a Parcelable. create() attaches
 * that bundle to a new fragment, and Parser copies the present keys back into the fields. Nothing
 * is kept across state saves.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;
import com.lorbedor.data.model.local.Company;

/**
 * Builds the arguments of CompanyFragment and reads them back (mSelectMode, mCompany).
 */
@SuppressWarnings("unused")
public class CompanyFragmentBundler {

    public static final String TAG = CompanyFragmentBundler.class.getSimpleName();

    public interface Keys {
        /**
         * Builder writes and Parser reads under these shared strings, so both must stay the same.
         */
        String M_SELECT_MODE = "m_select_mode";
        String M_COMPANY = "m_company";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(CompanyFragment target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(CompanyFragment target, Bundle state) {
    }

    public static class Builder {

        /**
         * Boxed so that an unset mode is skipped, while an explicit 0 is still put in the bundle.
         */
        private Integer mSelectMode;
        private Company mCompany;

        private Builder() {
        }

        public Builder mSelectMode(int mSelectMode) {
            this.mSelectMode = mSelectMode;
            return this;
        }

        public Builder mCompany(Company mCompany) {
            this.mCompany = mCompany;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mSelectMode != null) {
                bundle.putInt(Keys.M_SELECT_MODE, mSelectMode);
            }
            if (mCompany != null) {
                // The company is stored through the Parcelable interface, so Company must
                // implement it.
                bundle.putParcelable(Keys.M_COMPANY, mCompany);
            }
            return bundle;
        }

        public CompanyFragment create() {
            CompanyFragment fragment = new CompanyFragment();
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
            // Every accessor below checks this first, so a null bundle yields false, null or the
            // default instead of an exception.
            return bundle == null;
        }

        public boolean hasMSelectMode() {
            return isNull() ? false : bundle.containsKey(Keys.M_SELECT_MODE);
        }

        public int mSelectMode(int defaultValue) {
            // Gives defaultValue when the bundle is null or has no mode; mSelectMode(2) on an
            // empty bundle returns 2.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_SELECT_MODE, defaultValue);
        }

        public boolean hasMCompany() {
            return isNull() ? false : bundle.containsKey(Keys.M_COMPANY);
        }

        public Company mCompany() {
            // Returns null for a null bundle or a missing key.
            return isNull() ? null : (Company) bundle.getParcelable(Keys.M_COMPANY);
        }

        /**
         * Writes only the fields whose keys exist. An absent mode keeps the target's current
         * value, which also serves as the default.
         */
        public void into(CompanyFragment target) {
            if (hasMSelectMode()) {
                target.mSelectMode = mSelectMode(target.mSelectMode);
            }
            if (hasMCompany()) {
                target.mCompany = mCompany();
            }
        }
    }

    public static CompanyFragmentBundler.Builder build() {
        return new CompanyFragmentBundler.Builder();
    }

    /**
     * Accepts a null bundle.
     */
    public static CompanyFragmentBundler.Parser parse(Bundle bundle) {
        return new CompanyFragmentBundler.Parser(bundle);
    }
}
