/*
 * Passes the launch values of WorkSheetTableViewFullActivity through Intent extras. Builder holds
 * each value in a nullable field, writes only the non-null ones in bundle(), and intent(), start()
 * and startForResult() wrap that Bundle in an explicit Intent. On arrival, parse() wraps the
 * extras, and Parser.into() copies each key that is present onto the activity's fields. The two
 * sides agree only through the Keys constants and matching put/get types: String, Parcelable and
 * boolean.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

/**
 * Carries the launch extras of WorkSheetTableViewFullActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetTableViewFullActivityBundler {
    public static final String TAG = "WorkSheetTableViewFullActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Not copied, so reads see the Bundle as it is when each getter runs.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMAppWorkSheet() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) return null;
            // The activity's load() does nothing while mAppWorkSheet is null, so a launch without
            // this key lists no rows.
            return (AppWorkSheet) bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMWorkSheetView() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) return null;
            return (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        public boolean hasMCanAddRecord() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CAN_ADD_RECORD);
        }

        public boolean mCanAddRecord(boolean defaultValue) {
            if (isNull()) return defaultValue;
            // A stored value wins over defaultValue. For example, m_can_add_record stored as true
            // returns true even for mCanAddRecord(false).
            return bundle.getBoolean(Keys.M_CAN_ADD_RECORD, defaultValue);
        }

        public boolean hasIsAppExpire() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_APP_EXPIRE);
        }

        public boolean isAppExpire(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_APP_EXPIRE, defaultValue);
        }

        public boolean hasMNavWorkSheetFilterItem() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_NAV_WORK_SHEET_FILTER_ITEM);
        }

        public WorkSheetFilterItem mNavWorkSheetFilterItem() {
            if (isNull()) return null;
            // Read as a Parcelable; the activity turns it into a one-item JSON list for each row
            // query.
            return (WorkSheetFilterItem) bundle.getParcelable(Keys.M_NAV_WORK_SHEET_FILTER_ITEM);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetTableViewFullActivity target) {
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMAppWorkSheet()) {
                target.mAppWorkSheet = mAppWorkSheet();
            }
            if (hasMWorkSheetView()) {
                target.mWorkSheetView = mWorkSheetView();
            }
            if (hasMCanAddRecord()) {
                // The field's current value is the fallback, used only if the key holds something
                // that is not a boolean.
                target.mCanAddRecord = mCanAddRecord(target.mCanAddRecord);
            }
            if (hasIsAppExpire()) {
                target.isAppExpire = isAppExpire(target.isAppExpire);
            }
            if (hasMNavWorkSheetFilterItem()) {
                // A key present with a null value sets the field to null; this can happen only
                // with a Bundle not made by bundle().
                target.mNavWorkSheetFilterItem = mNavWorkSheetFilterItem();
            }
        }
    }

    public static class Builder {
        private String mAppId;

        private AppWorkSheet mAppWorkSheet;

        private WorkSheetView mWorkSheetView;

        /**
         * Boxed so that an unset flag stays out of the Bundle and the activity keeps false, while
         * mCanAddRecord(false) still writes an explicit false; isAppExpire works the same way.
         */
        private Boolean mCanAddRecord;

        private Boolean isAppExpire;

        private WorkSheetFilterItem mNavWorkSheetFilterItem;

        /**
         * Combined by addFlag(), so 1 then 2 gives 3, and set on the Intent in intent().
         */
        private int flags = 0;

        /**
         * -1 means not chosen; start() overrides the transition only when either animation field
         * differs from -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Options for startActivity; null selects the one-argument call.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mAppWorkSheet(AppWorkSheet value) {
            mAppWorkSheet = value;
            return this;
        }

        public Builder mWorkSheetView(WorkSheetView value) {
            mWorkSheetView = value;
            return this;
        }

        public Builder mCanAddRecord(boolean value) {
            mCanAddRecord = value;
            return this;
        }

        public Builder isAppExpire(boolean value) {
            isAppExpire = value;
            return this;
        }

        public Builder mNavWorkSheetFilterItem(WorkSheetFilterItem value) {
            mNavWorkSheetFilterItem = value;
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
            // A fresh Bundle on each call, built from the fields as they are now.
            Bundle bundle = new Bundle();
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mAppWorkSheet != null) {
                bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }
            if (mWorkSheetView != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }
            if (mCanAddRecord != null) {
                bundle.putBoolean(Keys.M_CAN_ADD_RECORD, mCanAddRecord);
            }
            if (isAppExpire != null) {
                bundle.putBoolean(Keys.IS_APP_EXPIRE, isAppExpire);
            }
            if (mNavWorkSheetFilterItem != null) {
                bundle.putParcelable(Keys.M_NAV_WORK_SHEET_FILTER_ITEM, mNavWorkSheetFilterItem);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit target class, so only WorkSheetTableViewFullActivity receives these extras.
            Intent intent = new Intent(context, WorkSheetTableViewFullActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which the caller must
         * add with addFlag(). The transition override runs only for an Activity context.
         */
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
            // Uses intent(), so flags and extras match start(), but options and animations are not
            // applied.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Names under which Builder writes and Parser reads; a value survives the round trip only
     * while both use the same constant.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
        String M_CAN_ADD_RECORD = "m_can_add_record";
        String IS_APP_EXPIRE = "is_app_expire";
        String M_NAV_WORK_SHEET_FILTER_ITEM = "m_nav_work_sheet_filter_item";
    }

    /**
     * Leaves target untouched; the screen's fields are set from launch extras through
     * Parser.into().
     */
    public static void restoreState(WorkSheetTableViewFullActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetTableViewFullActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call returns a new, empty Builder.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Needs no null check: a null bundle gives a Parser whose isNull() is true.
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
