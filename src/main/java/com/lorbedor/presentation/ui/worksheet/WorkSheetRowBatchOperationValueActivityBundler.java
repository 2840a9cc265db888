/*
 * Moves the batch value screen's eight launch values into and out of an Intent. Builder collects
 * the values along with intent flags, transition animations and start options. bundle() writes the
 * non-null values under the Keys names, intent() attaches them to an Intent for the activity, and
 * start or startForResult launches it. On the receiving side, parse turns an Intent or Bundle into
 * a Parser, whose into() copies each present value onto the activity's package-private fields.
 * Builder and Parser agree only through Keys, the one place where the names are defined.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorkSheetRowBatchOperationValueActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetRowBatchOperationValueActivityBundler {
    public static final String TAG = "WorkSheetRowBatchOperationValueActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null; each accessor checks isNull first instead of failing.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMViewId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_VIEW_ID);
        }

        public String mViewId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_VIEW_ID);
        }

        public boolean hasMHideControlIds() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_HIDE_CONTROL_IDS);
        }

        /**
         * Null comes back both for a missing bundle and for a missing key, so hasMHideControlIds
         * is what tells them apart.
         */
        public ArrayList<String> mHideControlIds() {
            if (isNull()) return null;
            return bundle.getStringArrayList(Keys.M_HIDE_CONTROL_IDS);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mTemplateEntity() {
            if (isNull()) return null;
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_TEMPLATE_ENTITY);
        }

        public boolean hasMControlPermissions() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
        }

        public ArrayList<WorkSheetControlPermission> mControlPermissions() {
            if (isNull()) return null;
            return bundle.getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMRowIds() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ROW_IDS);
        }

        public ArrayList<String> mRowIds() {
            if (isNull()) return null;
            return bundle.getStringArrayList(Keys.M_ROW_IDS);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetRowBatchOperationValueActivity target) {
            // containsKey is true even for a key stored with a null value, and into() then assigns
            // that null.
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
            if (hasMHideControlIds()) {
                target.mHideControlIds = mHideControlIds();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMTemplateEntity()) {
                target.mTemplateEntity = mTemplateEntity();
            }
            if (hasMControlPermissions()) {
                target.mControlPermissions = mControlPermissions();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMRowIds()) {
                target.mRowIds = mRowIds();
            }
        }
    }

    public static class Builder {
        private String mWorkSheetId;

        private String mViewId;

        private ArrayList<String> mHideControlIds;

        private String mAppId;

        private WorksheetTemplateEntity mTemplateEntity;

        private ArrayList<WorkSheetControlPermission> mControlPermissions;

        private String mProjectId;

        private ArrayList<String> mRowIds;

        /**
         * Bits gathered by addFlag; intent() sets exactly these on the Intent.
         */
        private int flags = 0;

        /**
         * -1 until a value is chosen; start reads both.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Passed to startActivity by start when set; startForResult does not use it.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mViewId(String value) {
            mViewId = value;
            return this;
        }

        public Builder mHideControlIds(ArrayList<String> value) {
            mHideControlIds = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mTemplateEntity(WorksheetTemplateEntity value) {
            mTemplateEntity = value;
            return this;
        }

        public Builder mControlPermissions(ArrayList<WorkSheetControlPermission> value) {
            mControlPermissions = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder mRowIds(ArrayList<String> value) {
            mRowIds = value;
            return this;
        }

        /**
         * Flags accumulate, so adding A and then B gives A | B, and none can be removed once
         * added.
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
            Bundle bundle = new Bundle();
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mViewId != null) {
                bundle.putString(Keys.M_VIEW_ID, mViewId);
            }
            // An empty list is still stored, so the activity gets an empty list rather than null.
            if (mHideControlIds != null) {
                bundle.putStringArrayList(Keys.M_HIDE_CONTROL_IDS, mHideControlIds);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mTemplateEntity != null) {
                bundle.putParcelable(Keys.M_TEMPLATE_ENTITY, mTemplateEntity);
            }
            if (mControlPermissions != null) {
                bundle.putParcelableArrayList(Keys.M_CONTROL_PERMISSIONS, mControlPermissions);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mRowIds != null) {
                bundle.putStringArrayList(Keys.M_ROW_IDS, mRowIds);
            }
            return bundle;
        }

        /**
         * A fresh bundle is built on each call, so values changed on the Builder after one launch
         * show up in the next intent.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, WorkSheetRowBatchOperationValueActivity.class);
            intent.putExtras(bundle());
            // setFlags overwrites, so the Intent carries only the flags gathered by addFlag.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // With no options the plain overload is used.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                // Either value alone is enough to apply the transition, and a non-Activity context
                // skips this step entirely.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Only the extras and flags reach this launch; options and animations set on the Builder
         * are not applied.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Key names shared by Builder and Parser; M_WORK_SHEET_ID and M_APP_ID use the same strings as
     * the report list fragment's keys.
     */
    public interface Keys {
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_VIEW_ID = "m_view_id";
        String M_HIDE_CONTROL_IDS = "m_hide_control_ids";
        String M_APP_ID = "m_app_id";
        String M_TEMPLATE_ENTITY = "m_template_entity";
        String M_CONTROL_PERMISSIONS = "m_control_permissions";
        String M_PROJECT_ID = "m_project_id";
        String M_ROW_IDS = "m_row_ids";
    }

    /**
     * Empty, matching saveState: nothing is kept in instance state, so values come back only from
     * the launch extras.
     */
    public static void restoreState(WorkSheetRowBatchOperationValueActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetRowBatchOperationValueActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * Accepts null, and the Parser then reports no values.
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
