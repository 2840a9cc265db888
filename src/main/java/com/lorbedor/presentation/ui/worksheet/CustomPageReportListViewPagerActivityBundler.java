package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Carries the launch extras of CustomPageReportListViewPagerActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class CustomPageReportListViewPagerActivityBundler {
    public static final String TAG = "CustomPageReportListViewPagerActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMCurrentIndex() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CURRENT_INDEX);
        }

        public int mCurrentIndex(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_CURRENT_INDEX, defaultValue);
        }

        public boolean hasMIsAdminOrOwner() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_ADMIN_OR_OWNER);
        }

        public boolean mIsAdminOrOwner(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_ADMIN_OR_OWNER, defaultValue);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(CustomPageReportListViewPagerActivity target) {
            if (hasMCurrentIndex()) {
                target.mCurrentIndex = mCurrentIndex(target.mCurrentIndex);
            }
            if (hasMIsAdminOrOwner()) {
                target.mIsAdminOrOwner = mIsAdminOrOwner(target.mIsAdminOrOwner);
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
        }
    }

    public static class Builder {
        private Integer mCurrentIndex;

        private Boolean mIsAdminOrOwner;

        private String mAppId;

        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mCurrentIndex(int value) {
            mCurrentIndex = value;
            return this;
        }

        public Builder mIsAdminOrOwner(boolean value) {
            mIsAdminOrOwner = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are left out rather than stored, so on the receiving side hasX() is false
         * and the field keeps its default.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCurrentIndex != null) {
                bundle.putInt(Keys.M_CURRENT_INDEX, mCurrentIndex);
            }
            if (mIsAdminOrOwner != null) {
                bundle.putBoolean(Keys.M_IS_ADMIN_OR_OWNER, mIsAdminOrOwner);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, CustomPageReportListViewPagerActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        String M_CURRENT_INDEX = "m_current_index";
        String M_IS_ADMIN_OR_OWNER = "m_is_admin_or_owner";
        String M_APP_ID = "m_app_id";
    }

    public static void restoreState(CustomPageReportListViewPagerActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(CustomPageReportListViewPagerActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
