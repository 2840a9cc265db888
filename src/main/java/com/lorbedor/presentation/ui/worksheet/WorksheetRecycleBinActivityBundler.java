/*
 * Carries the recycle-bin screen's launch arguments through an Intent and back. Builder setters
 * record values, bundle() writes only the set ones under the Keys names, intent() addresses
 * WorksheetRecycleBinActivity, and start or startForResult launches it. parse then wraps the
 * received extras, and Parser.into assigns each present key directly to the activity's
 * package-private fields. The permission and get-type values are boxed in the builder, so leaving
 * them unset keeps the activity's own defaults.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;

/**
 * Carries the launch extras of WorksheetRecycleBinActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorksheetRecycleBinActivityBundler {
    public static final String TAG = "WorksheetRecycleBinActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * Null when the extras were missing; each reader tests isNull first.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Only checks for the key; a stored null still counts as present.
         */
        public boolean hasMWorksheetId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_ID);
        }

        public String mWorksheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORKSHEET_ID);
        }

        public boolean hasMClass() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (isNull()) return null;
            // Cast to Class; any other Serializable under this key throws ClassCastException.
            return (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ID);
        }

        public boolean hasMFilter() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_FILTER);
        }

        public WorksheetRecordFilter mFilter() {
            if (isNull()) return null;
            // The filter is read back as a Parcelable and cast, so a different Parcelable type
            // here throws ClassCastException.
            return (WorksheetRecordFilter) bundle.getParcelable(Keys.M_FILTER);
        }

        public boolean hasMPermissionTye() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PERMISSION_TYE);
        }

        /**
         * Returns defaultValue when the key is absent or holds something other than an int.
         */
        public int mPermissionTye(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_PERMISSION_TYE, defaultValue);
        }

        public boolean hasMGetType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_GET_TYPE);
        }

        public int mGetType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
        }

        public boolean hasMWorksheetEntityName() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORKSHEET_ENTITY_NAME);
        }

        public String mWorksheetEntityName() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORKSHEET_ENTITY_NAME);
        }

        public boolean hasMTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mTemplateEntity() {
            if (isNull()) return null;
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_TEMPLATE_ENTITY);
        }

        public boolean hasMAppId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_APP_ID);
        }

        public String mAppId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_APP_ID);
        }

        public boolean hasMWorkSheetView() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) return null;
            return (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorksheetRecycleBinActivity target) {
            if (hasMWorksheetId()) {
                target.mWorksheetId = mWorksheetId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasMFilter()) {
                target.mFilter = mFilter();
            }
            if (hasMPermissionTye()) {
                // Falls back to the activity's current value, 0, so a non-int value under this key
                // leaves the permanent-delete button hidden.
                target.mPermissionTye = mPermissionTye(target.mPermissionTye);
            }
            if (hasMGetType()) {
                // Same fallback for mGetType, which keeps the activity's default of 1.
                target.mGetType = mGetType(target.mGetType);
            }
            if (hasMWorksheetEntityName()) {
                // A present key holding null overwrites the field with null.
                target.mWorksheetEntityName = mWorksheetEntityName();
            }
            if (hasMTemplateEntity()) {
                target.mTemplateEntity = mTemplateEntity();
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMWorkSheetView()) {
                target.mWorkSheetView = mWorkSheetView();
            }
        }
    }

    public static class Builder {
        /**
         * Every builder field starts as null, meaning not set, and only set ones are written to
         * the bundle.
         */
        private String mWorksheetId;

        private Class mClass;

        private String mId;

        private WorksheetRecordFilter mFilter;

        /**
         * Boxed so that unset differs from 0. For example, mPermissionTye(2) writes 2 and the
         * activity shows the permanent-delete button, while never calling it sends nothing and the
         * activity stays at 0.
         */
        private Integer mPermissionTye;

        /**
         * Boxed the same way; leaving it unset keeps the activity's 1.
         */
        private Integer mGetType;

        private String mWorksheetEntityName;

        private WorksheetTemplateEntity mTemplateEntity;

        private String mAppId;

        private WorkSheetView mWorkSheetView;

        /**
         * OR-ed together by addFlag and applied in intent().
         */
        private int flags = 0;

        /**
         * Enter and exit animation resources used only by start, and only when its context is an
         * Activity.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * When set, start passes it as the options argument of startActivity.
         */
        private Bundle options;

        private Builder() {
        }

        /**
         * Each setter overwrites its field and returns the builder, so the last call wins.
         */
        public Builder mWorksheetId(String value) {
            mWorksheetId = value;
            return this;
        }

        public Builder mClass(Class value) {
            mClass = value;
            return this;
        }

        public Builder mId(String value) {
            mId = value;
            return this;
        }

        public Builder mFilter(WorksheetRecordFilter value) {
            mFilter = value;
            return this;
        }

        public Builder mPermissionTye(int value) {
            mPermissionTye = value;
            return this;
        }

        public Builder mGetType(int value) {
            mGetType = value;
            return this;
        }

        public Builder mWorksheetEntityName(String value) {
            mWorksheetEntityName = value;
            return this;
        }

        public Builder mTemplateEntity(WorksheetTemplateEntity value) {
            mTemplateEntity = value;
            return this;
        }

        public Builder mAppId(String value) {
            mAppId = value;
            return this;
        }

        public Builder mWorkSheetView(WorkSheetView value) {
            mWorkSheetView = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bits only accumulate; a flag added to this builder cannot be removed.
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
            // Creates a new Bundle on each call from the builder's current values.
            Bundle bundle = new Bundle();
            if (mWorksheetId != null) {
                bundle.putString(Keys.M_WORKSHEET_ID, mWorksheetId);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (mFilter != null) {
                bundle.putParcelable(Keys.M_FILTER, mFilter);
            }
            if (mPermissionTye != null) {
                // The unboxing is safe behind the null check.
                bundle.putInt(Keys.M_PERMISSION_TYE, mPermissionTye);
            }
            if (mGetType != null) {
                bundle.putInt(Keys.M_GET_TYPE, mGetType);
            }
            if (mWorksheetEntityName != null) {
                bundle.putString(Keys.M_WORKSHEET_ENTITY_NAME, mWorksheetEntityName);
            }
            if (mTemplateEntity != null) {
                bundle.putParcelable(Keys.M_TEMPLATE_ENTITY, mTemplateEntity);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mWorkSheetView != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit intent naming the activity class.
            Intent intent = new Intent(context, WorksheetRecycleBinActivity.class);
            intent.putExtras(bundle());
            // Replaces any flags on the new intent with the collected bits.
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
            // Uses only the extras and flags; options and animations are ignored on this path.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Shared key names for writing and reading, so a value changed here changes both sides at
     * once.
     */
    public interface Keys {
        String M_WORKSHEET_ID = "m_worksheet_id";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_FILTER = "m_filter";
        String M_PERMISSION_TYE = "m_permission_tye";
        String M_GET_TYPE = "m_get_type";
        String M_WORKSHEET_ENTITY_NAME = "m_worksheet_entity_name";
        String M_TEMPLATE_ENTITY = "m_template_entity";
        String M_APP_ID = "m_app_id";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    }

    /**
     * Empty: no instance state is restored through this class.
     */
    public static void restoreState(WorksheetRecycleBinActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorksheetRecycleBinActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * A fresh builder on each call.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Wraps the bundle unchanged; null is allowed and makes the readers return false, null or the
     * supplied default.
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
