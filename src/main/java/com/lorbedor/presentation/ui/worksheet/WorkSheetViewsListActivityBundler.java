/*
 * Moves the eleven launch values of WorkSheetViewsListActivity through an Intent's extras, under
 * the names in Keys. A caller gets a Builder from build(), sets values, and calls start,
 * startForResult, intent or bundle. The receiving side calls parse(...) and then into, which
 * copies each present key onto the activity's fields. Builder holds Boolean and Integer objects,
 * so an unset flag or number can be told apart from false or 0 and is left out of the bundle.
 * saveState and restoreState keep no fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorkSheetViewsListActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetViewsListActivityBundler {
    public static final String TAG = "WorkSheetViewsListActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null; every accessor checks isNull before touching it.
         */
        private Bundle bundle;

        /**
         * Private: instances come only from parse(Bundle) or parse(Intent).
         */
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

        /**
         * getString gives null both for a missing key and for a stored null, so hasMAppId is what
         * tells absence.
         */
        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMWorksheetTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        /**
         * The stored Parcelable is cast, so it must have been written as a
         * WorksheetTemplateEntity, as Builder does.
         */
        public WorksheetTemplateEntity mWorksheetTemplateEntity() {
            if (isNull()) return null;
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMIsAppLock() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_APP_LOCK);
        }

        /**
         * Returns defaultValue when the key is missing or holds a non-boolean; into passes the
         * field's current value, so such a read changes nothing.
         */
        public boolean mIsAppLock(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_APP_LOCK, defaultValue);
        }

        public boolean hasMIsAppExpire() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_APP_EXPIRE);
        }

        public boolean mIsAppExpire(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_APP_EXPIRE, defaultValue);
        }

        public boolean hasMGetType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_GET_TYPE);
        }

        /**
         * Example: with no M_GET_TYPE key, mGetType(1) returns 1, the activity's initial value.
         */
        public int mGetType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
        }

        public boolean hasMAppWorkSheet() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_WORK_SHEET);
        }

        public AppWorkSheet mAppWorkSheet() {
            if (isNull()) return null;
            return (AppWorkSheet) bundle.getParcelable(Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMMoreEntityList() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_MORE_ENTITY_LIST);
        }

        public ArrayList<TitleBottomSheetEntity> mMoreEntityList() {
            if (isNull()) return null;
            // The element type is not checked here; it is whatever Builder put under this key.
            return bundle.getParcelableArrayList(Keys.M_MORE_ENTITY_LIST);
        }

        public boolean hasMCurrentPostion() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CURRENT_POSTION);
        }

        /**
         * The default is returned both for a missing bundle and for a missing key.
         */
        public int mCurrentPostion(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_CURRENT_POSTION, defaultValue);
        }

        public boolean hasIsAdminOrOnwer() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.IS_ADMIN_OR_ONWER);
        }

        public boolean isAdminOrOnwer(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.IS_ADMIN_OR_ONWER, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetViewsListActivity target) {
            // Example: a bundle holding only M_WORK_SHEET_ID sets mWorkSheetId and leaves the
            // other ten fields as the activity had them.
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMWorksheetTemplateEntity()) {
                target.mWorksheetTemplateEntity = mWorksheetTemplateEntity();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMIsAppLock()) {
                // The current value is also passed as the default, so a wrong-typed extra leaves
                // the flag unchanged.
                target.mIsAppLock = mIsAppLock(target.mIsAppLock);
            }
            if (hasMIsAppExpire()) {
                target.mIsAppExpire = mIsAppExpire(target.mIsAppExpire);
            }
            if (hasMGetType()) {
                target.mGetType = mGetType(target.mGetType);
            }
            if (hasMAppWorkSheet()) {
                target.mAppWorkSheet = mAppWorkSheet();
            }
            if (hasMMoreEntityList()) {
                target.mMoreEntityList = mMoreEntityList();
            }
            if (hasMCurrentPostion()) {
                target.mCurrentPostion = mCurrentPostion(target.mCurrentPostion);
            }
            if (hasIsAdminOrOnwer()) {
                target.isAdminOrOnwer = isAdminOrOnwer(target.isAdminOrOnwer);
            }
        }
    }

    /**
     * Each setter returns this for chaining; nothing is validated, and a value left null is not
     * written to the bundle.
     */
    public static class Builder {
        private String mAppId;

        private String mWorkSheetId;

        private WorksheetTemplateEntity mWorksheetTemplateEntity;

        private String mProjectId;

        /**
         * Null means never set, which is distinct from false.
         */
        private Boolean mIsAppLock;

        private Boolean mIsAppExpire;

        /**
         * Null means never set, so the receiving activity keeps its own initial 1.
         */
        private Integer mGetType;

        private AppWorkSheet mAppWorkSheet;

        private ArrayList<TitleBottomSheetEntity> mMoreEntityList;

        private Integer mCurrentPostion;

        private Boolean isAdminOrOnwer;

        /**
         * Built up by addFlag with bitwise OR; 0 means no flags.
         */
        private int flags = 0;

        /**
         * -1 means no animation chosen; the same holds for exitAnimRes.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Used only by start; null picks the startActivity overload without options.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mWorksheetTemplateEntity(WorksheetTemplateEntity value) {
            mWorksheetTemplateEntity = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder mIsAppLock(boolean value) {
            mIsAppLock = value;
            return this;
        }

        public Builder mIsAppExpire(boolean value) {
            mIsAppExpire = value;
            return this;
        }

        public Builder mGetType(int value) {
            mGetType = value;
            return this;
        }

        public Builder mAppWorkSheet(AppWorkSheet value) {
            mAppWorkSheet = value;
            return this;
        }

        public Builder mMoreEntityList(ArrayList<TitleBottomSheetEntity> value) {
            mMoreEntityList = value;
            return this;
        }

        public Builder mCurrentPostion(int value) {
            mCurrentPostion = value;
            return this;
        }

        public Builder isAdminOrOnwer(boolean value) {
            isAdminOrOnwer = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate: addFlag(A).addFlag(B) gives A|B, and no method clears one.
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
            // A new Bundle on each call, built from the values set so far.
            Bundle bundle = new Bundle();
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mWorksheetTemplateEntity != null) {
                bundle.putParcelable(Keys.M_WORKSHEET_TEMPLATE_ENTITY, mWorksheetTemplateEntity);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mIsAppLock != null) {
                // The value is unboxed only after the null check, so an unset Boolean never
                // reaches putBoolean.
                bundle.putBoolean(Keys.M_IS_APP_LOCK, mIsAppLock);
            }
            if (mIsAppExpire != null) {
                bundle.putBoolean(Keys.M_IS_APP_EXPIRE, mIsAppExpire);
            }
            if (mGetType != null) {
                bundle.putInt(Keys.M_GET_TYPE, mGetType);
            }
            if (mAppWorkSheet != null) {
                bundle.putParcelable(Keys.M_APP_WORK_SHEET, mAppWorkSheet);
            }
            if (mMoreEntityList != null) {
                bundle.putParcelableArrayList(Keys.M_MORE_ENTITY_LIST, mMoreEntityList);
            }
            if (mCurrentPostion != null) {
                bundle.putInt(Keys.M_CURRENT_POSTION, mCurrentPostion);
            }
            if (isAdminOrOnwer != null) {
                bundle.putBoolean(Keys.IS_ADMIN_OR_ONWER, isAdminOrOnwer);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetViewsListActivity.class);
            // Every call builds the bundle again, so intent() reflects setters called before it.
            intent.putExtras(bundle());
            // setFlags replaces the intent's flags with exactly what addFlag collected.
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
                // Setting either animation is enough; both values are then passed, including a -1
                // for the one not set.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // Builds the same intent as start, but ignores options and the animation values.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * The extra names shared by Builder and Parser; changing a string means extras written under
     * the old name are no longer found.
     */
    public interface Keys {
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_WORKSHEET_TEMPLATE_ENTITY = "m_worksheet_template_entity";
        String M_PROJECT_ID = "m_project_id";
        String M_IS_APP_LOCK = "m_is_app_lock";
        String M_IS_APP_EXPIRE = "m_is_app_expire";
        String M_GET_TYPE = "m_get_type";
        String M_APP_WORK_SHEET = "m_app_work_sheet";
        String M_MORE_ENTITY_LIST = "m_more_entity_list";
        String M_CURRENT_POSTION = "m_current_postion";
        String IS_ADMIN_OR_ONWER = "is_admin_or_onwer";
    }

    /**
     * Restores nothing from state.
     */
    public static void restoreState(WorkSheetViewsListActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetViewsListActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call starts an empty Builder, so values never carry over between launches.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null bundle gives a Parser whose isNull() is true.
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
