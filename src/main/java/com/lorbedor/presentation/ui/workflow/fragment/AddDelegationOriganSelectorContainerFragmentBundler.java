/*
 * Packs a list of Company objects for AddDelegationOriganSelectorContainerFragment into its
 * arguments and copies it back into the fragment's companies field. Builder.create() builds the
 * fragment with the Bundle from bundle(); parse() wraps a possibly null Bundle, and into() assigns
 * the list only when the key is present.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.Company;

import java.util.ArrayList;

public class AddDelegationOriganSelectorContainerFragmentBundler {
    public static final String TAG = "AddDelegationOriganSelectorContainerFragmentBundler";
    public interface Keys {
        String COMPANIES = "companies";
    }
    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }
    public static void restoreState(AddDelegationOriganSelectorContainerFragment classInstance, Bundle savedInstanceState) {
    }
    /**
     * Saving returns the given Bundle, or a new empty one when it is null, with nothing added;
     * restoring is a no-op.
     */
    public static Bundle saveState(AddDelegationOriganSelectorContainerFragment classInstance, Bundle outState) {
        if(outState == null) outState = new Bundle();
        return outState;
    }
    public static Builder build() {
        return new Builder();
    }
    public static class Parser {
        private Bundle bundle;
        private Parser(Bundle bundle){
            this.bundle = bundle;
        }
        public boolean isNull(){
            return bundle == null;
        }
        public boolean hasCompanies() {
            return !isNull() && bundle.containsKey(Keys.COMPANIES);
        }
        public ArrayList<Company> companies() {
            // A null Bundle means no arguments were attached, so there is nothing to read.
            if(isNull()) {
                return null;
            }
            return bundle.getParcelableArrayList(Keys.COMPANIES);
        }
        public void into(AddDelegationOriganSelectorContainerFragment classInstance) {
            // Skips the assignment when the key is absent, leaving companies untouched rather than
            // setting it to null.
            if (hasCompanies()) {
                classInstance.companies = companies();
            }
        }
    }
    public static class Builder {
        private ArrayList<Company> companies;
        private Builder () {
        }
        public Builder companies(ArrayList<Company> companies) {
            this.companies = companies;
            return this;
        }
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Omitting the key for a null list keeps hasCompanies false on the reading side.
            if (companies != null) bundle.putParcelableArrayList(Keys.COMPANIES, companies);
            return bundle;
        }
        public AddDelegationOriganSelectorContainerFragment create() {
            AddDelegationOriganSelectorContainerFragment fragment = new AddDelegationOriganSelectorContainerFragment();
            Bundle bundle = bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
