/*
 * Packs and unpacks the two launch extras of SearchAddressBookActivity, a selected company id and
 * search keywords, under fixed string keys. A caller uses build() to set either value, then
 * bundle(), intent() or start() to launch the activity. The receiving side uses parse() on its
 * intent or a bundle, then into() to copy the values that are present onto the activity's fields.
 * saveState and restoreState keep no fields: saveState only guarantees a non-null Bundle, and
 * restoreState returns without doing anything.
 */
package com.lorbedor.presentation.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SearchAddressBookActivityBundler {
    public static final String TAG = "SearchAddressBookActivityBundler";

    @NonNull
    public static Bundle saveState(@NonNull SearchAddressBookActivity SearchAddressBookActivity, @Nullable Bundle outState) {
        // A null outState is replaced with a fresh Bundle so the method can return non-null as its
        // annotation promises; nothing from the activity is written into it.
        outState = outState == null ? new Bundle() : outState;
        return outState;
    }

    public static void restoreState(@NonNull SearchAddressBookActivity SearchAddressBookActivity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(@Nullable Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(@Nullable Intent intent) {
        // A null intent yields a Parser over null, so isNull() is true and every getter returns
        // null instead of throwing.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static class Builder {

        private String mKeywords;

        private String mSelectedCompanyId;

        private Builder() {
        }

        public Builder mSelectedCompanyId(String mSelectedCompanyId) {
            this.mSelectedCompanyId = mSelectedCompanyId;
            return this;
        }

        public Builder mKeywords(String mKeywords) {
            this.mKeywords = mKeywords;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out rather than stored, so the parser's has... check is false
            // for them and into() leaves that activity field untouched.
            if (mSelectedCompanyId != null) {
                bundle.putString(SearchAddressBookActivityBundler.Keys.M_SELECTED_COMPANY_ID, mSelectedCompanyId);
            }
            if (mKeywords != null) {
                bundle.putString(SearchAddressBookActivityBundler.Keys.M_KEYWORDS, mKeywords);
            }
            return bundle;
        }

        @NonNull
        public Intent intent(@NonNull Context context) {
            Intent intent = new Intent(context, SearchAddressBookActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(@NonNull Context context) {
            context.startActivity(intent(context));
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(@Nullable Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * containsKey tells an absent key apart from a stored value; since the builder never
         * stores null, a true result means the value was set.
         */
        public boolean hasMSelectedCompanyId() {
            return !isNull() && bundle.containsKey(SearchAddressBookActivityBundler.Keys.M_SELECTED_COMPANY_ID);
        }

        public String mSelectedCompanyId() {
            return isNull() ? null : bundle.getString(SearchAddressBookActivityBundler.Keys.M_SELECTED_COMPANY_ID);
        }

        public boolean hasMKeywords() {
            return !isNull() && bundle.containsKey(SearchAddressBookActivityBundler.Keys.M_KEYWORDS);
        }

        public String mKeywords() {
            return isNull() ? null : bundle.getString(SearchAddressBookActivityBundler.Keys.M_KEYWORDS);
        }

        /**
         * Only keys present in the bundle overwrite fields; for example, an intent built with just
         * mKeywords("ab") sets mKeywords to "ab" and keeps mSelectedCompanyId's current value.
         */
        public void into(@NonNull SearchAddressBookActivity SearchAddressBookActivity) {
            if (hasMSelectedCompanyId())
                SearchAddressBookActivity.mSelectedCompanyId = mSelectedCompanyId();
            if (hasMKeywords())
                SearchAddressBookActivity.mKeywords = mKeywords();
        }
    }

    public interface Keys {
        @Keep
        String M_SELECTED_COMPANY_ID = "m_selected_company_id";
        @Keep
        String M_KEYWORDS = "m_keywords";
    }
}
