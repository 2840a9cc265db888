/*
 * Moves seven launch values for the owner-change screen between the opener and
 * SelectWorkSheetRowOwnerActivity. Builder collects them, bundle() writes each non-null one under
 * its key in Keys, and intent() wraps that bundle for the activity. On the other side, Parser
 * checks each key with a has method and into copies only the present values onto the activity's
 * package-private fields. Contact travels as a Parcelable, Class as a Serializable, and the rest
 * as strings and a boolean.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;

/**
 * Carries the launch extras of SelectWorkSheetRowOwnerActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class SelectWorkSheetRowOwnerActivityBundler {
    /**
     * Fixed tag string naming this class.
     */
    public static final String TAG = "SelectWorkSheetRowOwnerActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null when parsing an intent without extras.
         */
        private Bundle bundle;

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

        public Contact mOwnAccount() {
            if (isNull()) return null;
            // The stored object is cast back to Contact.
            return (Contact) bundle.getParcelable(Keys.M_OWN_ACCOUNT);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            // Bundle.getString gives null when the key is absent.
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMRowId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasMAssociateAll() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ASSOCIATE_ALL);
        }

        /**
         * defaultValue is returned both for a missing bundle and for an absent key.
         */
        public boolean mAssociateAll(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_ASSOCIATE_ALL, defaultValue);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // The Class was stored with putSerializable by the Builder.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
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

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(SelectWorkSheetRowOwnerActivity target) {
            if (hasMOwnAccount()) {
                target.mOwnAccount = mOwnAccount();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasMAssociateAll()) {
                // The current field is passed as the default, so a present key is the only way
                // this value changes.
                target.mAssociateAll = mAssociateAll(target.mAssociateAll);
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
        }
    }

    public static class Builder {
        private Contact mOwnAccount;

        private String mWorkSheetId;

        private String mRowId;

        /**
         * Boxed so that an unset flag stays null and is left out of the bundle, unlike a primitive
         * that would always be written as false.
         */
        private Boolean mAssociateAll;

        private Class mClass;

        private String mAppId;

        private String mViewId;

        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mOwnAccount(Contact value) {
            mOwnAccount = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mRowId(String value) {
            mRowId = value;
            return this;
        }

        public Builder mAssociateAll(boolean value) {
            // The boolean argument is autoboxed, which marks the flag as set.
            mAssociateAll = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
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

        public Builder addFlag(int flag) {
            // Flags accumulate by bitwise OR; for example, adding 0x10 and then 0x20 leaves 0x30.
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
            if (mOwnAccount != null) {
                // Contact is stored as a Parcelable and read back with getParcelable.
                bundle.putParcelable(Keys.M_OWN_ACCOUNT, mOwnAccount);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mAssociateAll != null) {
                bundle.putBoolean(Keys.M_ASSOCIATE_ALL, mAssociateAll);
            }
            if (mClass != null) {
                // The Class object goes in as a Serializable.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mViewId != null) {
                bundle.putString(Keys.M_VIEW_ID, mViewId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectWorkSheetRowOwnerActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the intent's flags with the accumulated value, which is 0 when
            // addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                // Options are passed to startActivity only when set.
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                // Either animation being set triggers the override, and the other side is passed
                // as -1.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // This path ignores options and animation resources; only the flags and extras apply.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * The same keys are used by Builder and Parser, so both sides must agree on these strings.
     */
    public interface Keys {
        String M_OWN_ACCOUNT = "m_own_account";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_ROW_ID = "m_row_id";
        String M_ASSOCIATE_ALL = "m_associate_all";
        String M_CLASS = "m_class";
        String M_APP_ID = "m_app_id";
        String M_VIEW_ID = "m_view_id";
    }

    /**
     * Nothing to restore, because saveState stores nothing.
     */
    public static void restoreState(SelectWorkSheetRowOwnerActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(SelectWorkSheetRowOwnerActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        // The incoming bundle is returned as is when one was given.
        return state;
    }

    /**
     * Each call returns a fresh Builder with no values and no flags.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null bundle is allowed; every read then returns its empty value.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Parser whose isNull() is true.
     */
    public static Parser parse(Intent intent) {
        // getExtras may return null, which gives the same empty Parser as a null intent.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
