/*
 * Carries the launch arguments of SearchActivity through an Intent's extras. Builder collects
 * optional values, writes only the ones that were set into a Bundle under the names in Keys, then
 * builds the Intent or starts the activity with optional flags, options and transition animations.
 * Parser wraps a possibly null Bundle from an Intent and copies only the keys present into a
 * SearchActivity's fields. As a result, fields that were never passed keep the activity's own
 * defaults.
 */
package com.lorbedor.presentation.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SearchActivityBundler {
    public static final String TAG = "SearchActivityBundler";

    /**
     * Only reachable through build(); each setter returns the same Builder so calls chain.
     */
    public static class Builder {
        private String appId;
        /**
         * Boxed types with null meaning unset: bundle() writes a key only for values actually
         * given, which lets Parser's has* checks tell an absent value from a default one.
         */
        private Integer mType;
        private String mSelectedCompanyId = null;
        private String mKeywords = null;
        private Boolean mShowTaskInitView = null;
        private Boolean mSyncFirst = null;
        private Boolean mUserRelateTaskApi = null;
        /**
         * -1 means no animation given; start overrides the transition only when at least one of
         * the pair is not -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options = null;
        /**
         * Accumulated by OR in addFlag, e.g. addFlag(0x1) then addFlag(0x4) leaves 0x5.
         */
        private int flags = 0;

        private Builder() {
        }

        public Builder mType(int val) {
            this.mType = Integer.valueOf(val);
            return this;
        }

        public Builder mSelectedCompanyId(String val) {
            this.mSelectedCompanyId = val;
            return this;
        }

        public Builder mKeywords(String val) {
            this.mKeywords = val;
            return this;
        }

        public Builder mShowTaskInitView(boolean val) {
            this.mShowTaskInitView = Boolean.valueOf(val);
            return this;
        }

        public Builder mSyncFirst(boolean val) {
            this.mSyncFirst = Boolean.valueOf(val);
            return this;
        }

        public Builder mUserRelateTaskApi(boolean val) {
            this.mUserRelateTaskApi = Boolean.valueOf(val);
            return this;
        }

        public Builder appId(String val) {
            this.appId = val;
            return this;
        }

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int res) {
            this.enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res) {
            this.exitAnimRes = res;
            return this;
        }

        public Builder options(Bundle bundle) {
            this.options = bundle;
            return this;
        }

        /**
         * Builds a fresh Bundle on every call, so later setter calls affect only bundles built
         * afterwards.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            Integer num = this.mType;
            if (num != null) {
                bundle.putInt(Keys.M_TYPE, num.intValue());
            }
            String str = this.mSelectedCompanyId;
            if (str != null) {
                bundle.putString(Keys.M_SELECTED_COMPANY_ID, str);
            }
            String str2 = this.mKeywords;
            if (str2 != null) {
                bundle.putString(Keys.M_KEYWORDS, str2);
            }
            Boolean bool = this.mShowTaskInitView;
            if (bool != null) {
                bundle.putBoolean(Keys.M_SHOW_TASK_INIT_VIEW, bool.booleanValue());
            }
            Boolean bool2 = this.mSyncFirst;
            if (bool2 != null) {
                bundle.putBoolean(Keys.M_SYNC_FIRST, bool2.booleanValue());
            }
            Boolean bool3 = this.mUserRelateTaskApi;
            if (bool3 != null) {
                bundle.putBoolean(Keys.M_USER_RELATE_TASK_API, bool3.booleanValue());
            }
            String str3 = this.appId;
            if (str3 != null) {
                bundle.putString(Keys.APP_ID, str3);
            }
            return bundle;
        }

        public Intent intent(Context ctx) {
            Intent intent = new Intent(ctx, SearchActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the new Intent with the accumulated value rather than
            // adding to them.
            intent.setFlags(this.flags);
            return intent;
        }

        /**
         * The options bundle, when set, is handed to startActivity as activity options, not merged
         * into the extras.
         */
        public void start(Context ctx) {
            Bundle bundle = this.options;
            if (bundle == null) {
                ctx.startActivity(intent(ctx));
            } else {
                ctx.startActivity(intent(ctx), bundle);
            }
            // Transition overrides only apply to an Activity context, so starting from any other
            // Context silently skips the animations.
            if ((ctx instanceof Activity) && (this.enterAnimRes != -1 || this.exitAnimRes != -1)) {
                ((Activity) ctx).overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
            }
        }
    }

    public static class Parser {
        /**
         * Null when parsed from a null Intent or one without extras; every accessor checks isNull
         * first, so has* then returns false and getters return their default or null.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public boolean hasMType() {
            return !isNull() && this.bundle.containsKey(Keys.M_TYPE);
        }

        /**
         * Returns def when there is no bundle or no key, e.g. mType(3) on an empty bundle gives 3.
         */
        public int mType(int def) {
            return isNull() ? def : this.bundle.getInt(Keys.M_TYPE, def);
        }

        public boolean hasMSelectedCompanyId() {
            return !isNull() && this.bundle.containsKey(Keys.M_SELECTED_COMPANY_ID);
        }

        /**
         * Gives null both with no bundle and with the key absent, so hasMSelectedCompanyId is
         * needed to tell a missing value from a null one.
         */
        public String mSelectedCompanyId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.M_SELECTED_COMPANY_ID);
        }

        public boolean hasMKeywords() {
            return !isNull() && this.bundle.containsKey(Keys.M_KEYWORDS);
        }

        public String mKeywords() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.M_KEYWORDS);
        }

        public boolean hasMShowTaskInitView() {
            return !isNull() && this.bundle.containsKey(Keys.M_SHOW_TASK_INIT_VIEW);
        }

        public boolean mShowTaskInitView(boolean def) {
            return isNull() ? def : this.bundle.getBoolean(Keys.M_SHOW_TASK_INIT_VIEW, def);
        }

        public boolean hasMSyncFirst() {
            return !isNull() && this.bundle.containsKey(Keys.M_SYNC_FIRST);
        }

        public boolean mSyncFirst(boolean def) {
            return isNull() ? def : this.bundle.getBoolean(Keys.M_SYNC_FIRST, def);
        }

        public boolean hasMUserRelateTaskApi() {
            return !isNull() && this.bundle.containsKey(Keys.M_USER_RELATE_TASK_API);
        }

        public boolean mUserRelateTaskApi(boolean def) {
            return isNull() ? def : this.bundle.getBoolean(Keys.M_USER_RELATE_TASK_API, def);
        }

        public boolean hasAppId() {
            return !isNull() && this.bundle.containsKey(Keys.APP_ID);
        }

        public String appId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.APP_ID);
        }

        /**
         * Each field is overwritten only when its key is present, so fields not passed keep
         * whatever value the target already holds.
         */
        public void into(SearchActivity target) {
            if (hasMType()) {
                // The target's current value serves as the default, but since the key is known to
                // be present the stored value is what comes back.
                target.mType = mType(target.mType);
            }
            if (hasMSelectedCompanyId()) {
                target.mSelectedCompanyId = mSelectedCompanyId();
            }
            if (hasMKeywords()) {
                target.mKeywords = mKeywords();
            }
            if (hasMShowTaskInitView()) {
                target.mShowTaskInitView = mShowTaskInitView(target.mShowTaskInitView);
            }
            if (hasMSyncFirst()) {
                target.mSyncFirst = mSyncFirst(target.mSyncFirst);
            }
            if (hasMUserRelateTaskApi()) {
                target.mUserRelateTaskApi = mUserRelateTaskApi(target.mUserRelateTaskApi);
            }
            if (hasAppId()) {
                target.appId = appId();
            }
        }
    }

    /**
     * Reads nothing from state, so no target fields are restored here.
     */
    public static void restoreState(SearchActivity target, Bundle state) {
    }

    /**
     * Returns the given state, or a new empty Bundle when state is null, without writing any
     * target fields into it.
     */
    public static Bundle saveState(SearchActivity target, Bundle state) {
        Bundle bundle = state != null ? state : new Bundle();
        return bundle;
    }

    /**
     * Extra names shared by Builder.bundle and Parser; changing one breaks reading intents built
     * with the old name.
     */
    public interface Keys {
        public static final String APP_ID = "app_id";
        public static final String M_KEYWORDS = "m_keywords";
        public static final String M_SELECTED_COMPANY_ID = "m_selected_company_id";
        public static final String M_SHOW_TASK_INIT_VIEW = "m_show_task_init_view";
        public static final String M_SYNC_FIRST = "m_sync_first";
        public static final String M_TYPE = "m_type";
        public static final String M_USER_RELATE_TASK_API = "m_user_relate_task_api";
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * A null Intent yields a Parser over a null Bundle instead of null, so callers can always call
     * its methods.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }
}
