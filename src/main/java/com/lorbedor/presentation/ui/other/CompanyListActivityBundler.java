/*
 * Packs and unpacks the launch arguments of CompanyListActivity: the caller's class, an entity id,
 * a title, the user's own company name and whether to show that company. Builder writes only the
 * values that were set into a Bundle under the Keys names and starts the activity with an Intent
 * that carries them. Parser reads them back from a Bundle or Intent, even when either is null, and
 * into copies only the keys present onto the activity, so field initial values such as
 * mShowMyCompany = true survive when their key is missing. restoreState and saveState do no field
 * work.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

import java.io.Serializable;

public class CompanyListActivityBundler {
    public static final String TAG = "CompanyListActivityBundler";

    /**
     * Leaves the target untouched; no field is restored from saved state.
     */
    public static void restoreState(CompanyListActivity target, Bundle bundle) {

    }

    /**
     * Hands back the given bundle, or a new empty one when it is null; nothing is written from the
     * target.
     */
    public static Bundle saveState(CompanyListActivity target, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one without extras, gives a Parser whose has-methods all answer false.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Key strings shared by Builder.bundle and Parser.
     */
    public interface Keys {
        String M_FROM_CLASS = "m_from_class";
        String M_FROM_ENTITY_ID = "m_from_entity_id";
        String M_TITLE = "m_title";
        String M_MY_COMPANY_NAME = "m_my_company_name";
        String M_SHOW_MY_COMPANY = "m_show_my_company";
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMFromClass() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
        }

        /**
         * Unlike the other getters, this checks for the key itself, so a missing key returns null
         * at once. The stored value is read back as a Serializable and passed to Utils.silentCast
         * with the field name, the expected type java.lang.Class, a null fallback and this class's
         * name.
         */
        public Class mFromClass() {
            if (hasMFromClass()) {
                Serializable obj = bundle.getSerializable(Keys.M_FROM_CLASS);
                return Utils.silentCast(
                        "mFromClass",
                        obj,
                        "java.lang.Class",
                        null,
                        "CompanyListActivityBundler"
                );
            } else {
                return null;
            }
        }

        public boolean hasMFromEntityId() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_ENTITY_ID);
        }

        /**
         * A null result can mean no bundle, no key, or a null stored under the key.
         */
        public String mFromEntityId() {
            if (isNull()) {
                return null;
            }

            return bundle.getString(Keys.M_FROM_ENTITY_ID);
        }

        public boolean hasMTitle() {
            return !isNull() && bundle.containsKey(Keys.M_TITLE);
        }

        public String mTitle() {
            if (isNull()) {
                return null;
            }

            return bundle.getString(Keys.M_TITLE);
        }

        public boolean hasMMyCompanyName() {
            return !isNull() && bundle.containsKey(Keys.M_MY_COMPANY_NAME);
        }

        public String mMyCompanyName() {
            if (isNull()) {
                return null;
            }

            return bundle.getString(Keys.M_MY_COMPANY_NAME);
        }

        public boolean hasMShowMyCompany() {
            return !isNull() && bundle.containsKey(Keys.M_SHOW_MY_COMPANY);
        }

        /**
         * The default is used both for a null bundle and for a missing key; into passes the
         * field's current value, true by default, as that fallback.
         */
        public boolean mShowMyCompany(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }

            return bundle.getBoolean(Keys.M_SHOW_MY_COMPANY, defaultValue);
        }

        /**
         * Each field is written only when its key is present, so an intent built with just mTitle
         * leaves mShowMyCompany at true and mFromClass at null.
         */
        public void into(CompanyListActivity target) {
            if (hasMFromClass()) {
                target.mFromClass = mFromClass();
            }
            if (hasMFromEntityId()) {
                target.mFromEntityId = mFromEntityId();
            }
            if (hasMTitle()) {
                target.mTitle = mTitle();
            }
            if (hasMMyCompanyName()) {
                target.mMyCompanyName = mMyCompanyName();
            }
            if (hasMShowMyCompany()) {
                target.mShowMyCompany = mShowMyCompany(target.mShowMyCompany);
            }
        }
    }

    /**
     * Boxed Boolean so that an explicit false is still written while "never set" writes nothing
     * and lets the activity keep its own default.
     */
    public static class Builder {
        private Class mFromClass;
        private String mFromEntityId;
        private String mTitle;
        private String mMyCompanyName;
        private Boolean mShowMyCompany;

        private int flags;
        /**
         * -1 means no animation was chosen; start compares both values against it.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder mFromClass(Class mFromClass) {
            this.mFromClass = mFromClass;
            return this;
        }

        public Builder mFromEntityId(String mFromEntityId) {
            this.mFromEntityId = mFromEntityId;
            return this;
        }

        public Builder mTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public Builder mMyCompanyName(String mMyCompanyName) {
            this.mMyCompanyName = mMyCompanyName;
            return this;
        }

        public Builder mShowMyCompany(boolean mShowMyCompany) {
            this.mShowMyCompany = mShowMyCompany;
            return this;
        }

        /**
         * Flags are ORed together, so repeated calls add up.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Builds a new Bundle each call. The Class value goes in with putSerializable, since Class
         * implements Serializable; unset values are skipped.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();

            if (mFromClass != null) {
                bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
            }
            if (mFromEntityId != null) {
                bundle.putString(Keys.M_FROM_ENTITY_ID, mFromEntityId);
            }
            if (mTitle != null) {
                bundle.putString(Keys.M_TITLE, mTitle);
            }
            if (mMyCompanyName != null) {
                bundle.putString(Keys.M_MY_COMPANY_NAME, mMyCompanyName);
            }
            if (mShowMyCompany != null) {
                bundle.putBoolean(Keys.M_SHOW_MY_COMPANY, mShowMyCompany);
            }

            return bundle;
        }

        /**
         * setFlags replaces the new Intent's flags with the combined addFlag value.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, CompanyListActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The options bundle is passed only when set.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition override needs an Activity context and at least one animation other
            // than -1; an unset side is passed on as -1.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
