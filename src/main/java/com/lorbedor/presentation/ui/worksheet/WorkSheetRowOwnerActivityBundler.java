/*
 * Moves the launch values of WorkSheetRowOwnerActivity through Intent extras: the caller starts
 * with build(), chains setters on Builder, then calls bundle(), intent() or start(). The receiving
 * side calls parse(intent) and then Parser.into(activity), which copies the values back into the
 * activity's fields. Builder and Parser agree only through the names in Keys. Builder stores only
 * values that were set and non-null, and Parser copies only keys that are present. So "present in
 * the bundle" means "set by the caller", and anything else keeps the activity's own default.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;

/**
 * Carries the launch extras of WorkSheetRowOwnerActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetRowOwnerActivityBundler {
    public static final String TAG = "WorkSheetRowOwnerActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when parse was given a null bundle or an Intent without extras; every accessor
         * checks it through isNull before touching it.
         */
        private Bundle bundle;

        /**
         * Private, so a Parser is obtained only through the static parse methods.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMOwnAccount() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_OWN_ACCOUNT);
        }

        /**
         * getParcelable gives null for an absent key; the cast relies on this key holding a
         * Contact, which is what Builder.bundle() puts there.
         */
        public Contact mOwnAccount() {
            if (isNull()) return null;
            return (Contact) bundle.getParcelable(Keys.M_OWN_ACCOUNT);
        }

        public boolean hasMWorkSheetDetail() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_DETAIL);
        }

        public WorkSheetDetail mWorkSheetDetail() {
            if (isNull()) return null;
            return (WorkSheetDetail) bundle.getParcelable(Keys.M_WORK_SHEET_DETAIL);
        }

        public boolean hasMRowId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasMActionUser() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ACTION_USER);
        }

        public Contact mActionUser() {
            if (isNull()) return null;
            return (Contact) bundle.getParcelable(Keys.M_ACTION_USER);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMViewId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_VIEW_ID);
        }

        public String mViewId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_VIEW_ID);
        }

        public boolean hasMFromBin() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_FROM_BIN);
        }

        /**
         * The default comes back both when there is no bundle and when the key is missing;
         * Bundle.getBoolean also returns it when the key holds a value of another type.
         */
        public boolean mFromBin(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_FROM_BIN, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetRowOwnerActivity target) {
            // Example: a bundle holding only m_row_id = "r1" sets target.mRowId to "r1" and leaves
            // the other six fields untouched.
            if (hasMOwnAccount()) {
                target.mOwnAccount = mOwnAccount();
            }
            if (hasMWorkSheetDetail()) {
                target.mWorkSheetDetail = mWorkSheetDetail();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasMActionUser()) {
                target.mActionUser = mActionUser();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
            // hasMFromBin has already confirmed the key, so passing the current field as default
            // only matters if the stored value is not a boolean.
            if (hasMFromBin()) {
                target.mFromBin = mFromBin(target.mFromBin);
            }
        }
    }

    /**
     * Chained setters collect the launch values; each returns this, and calling one twice keeps
     * only the last value.
     */
    public static class Builder {
        private Contact mOwnAccount;

        private WorkSheetDetail mWorkSheetDetail;

        private String mRowId;

        private Contact mActionUser;

        private String mAppId;

        private String mViewId;

        /**
         * Boxed so that "never set" (null) differs from false; only a value set through
         * mFromBin(boolean) reaches the bundle.
         */
        private Boolean mFromBin;

        /**
         * Intent flags accumulated by addFlag; 0 means the Intent carries no flags.
         */
        private int flags = 0;

        /**
         * -1 is the "not chosen" marker that start compares against, the same as for exitAnimRes.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Launch options for startActivity; when null, start uses the overload without options.
         */
        private Bundle options;

        /**
         * Private, so a Builder comes only from the outer build().
         */
        private Builder() {
        }

        public Builder mOwnAccount(Contact value) {
            mOwnAccount = value;
            return this;
        }

        public Builder mWorkSheetDetail(WorkSheetDetail value) {
            mWorkSheetDetail = value;
            return this;
        }

        public Builder mRowId(String value) {
            mRowId = value;
            return this;
        }

        public Builder mActionUser(Contact value) {
            mActionUser = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mViewId(String value) {
            mViewId = value;
            return this;
        }

        public Builder mFromBin(boolean value) {
            mFromBin = value;
            return this;
        }

        /**
         * Flags only accumulate: addFlag(1) then addFlag(4) leaves flags at 5, and there is no way
         * to clear one.
         */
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
            // A new Bundle is built on every call, and only the non-null fields are put into it.
            Bundle bundle = new Bundle();
            if (mOwnAccount != null) {
                bundle.putParcelable(Keys.M_OWN_ACCOUNT, mOwnAccount);
            }
            if (mWorkSheetDetail != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_DETAIL, mWorkSheetDetail);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mActionUser != null) {
                bundle.putParcelable(Keys.M_ACTION_USER, mActionUser);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mViewId != null) {
                bundle.putString(Keys.M_VIEW_ID, mViewId);
            }
            // Auto-unboxes mFromBin; the null check is what keeps an unset flag from throwing
            // here.
            if (mFromBin != null) {
                bundle.putBoolean(Keys.M_FROM_BIN, mFromBin);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit Intent aimed at WorkSheetRowOwnerActivity, carrying the extras from
            // bundle().
            Intent intent = new Intent(context, WorkSheetRowOwnerActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the Intent with the accumulated value instead of
            // adding to them.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options are handed to startActivity only when one was set.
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

        /**
         * Uses the same extras and flags as intent(), but neither options nor the enter/exit
         * animations are applied; the result returns to activity under requestCode.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * The extra names shared by Builder and Parser, so each value is written and read under the
     * same key.
     */
    public interface Keys {
        String M_OWN_ACCOUNT = "m_own_account";
        String M_WORK_SHEET_DETAIL = "m_work_sheet_detail";
        String M_ROW_ID = "m_row_id";
        String M_ACTION_USER = "m_action_user";
        String M_APP_ID = "m_app_id";
        String M_VIEW_ID = "m_view_id";
        String M_FROM_BIN = "m_from_bin";
    }

    public static void restoreState(WorkSheetRowOwnerActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetRowOwnerActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Returns a Builder with nothing set, flags at 0 and both animations at -1.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Wraps the bundle as it is; a null bundle gives a Parser whose reads all fall back.
     */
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
