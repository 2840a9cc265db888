/*
 * Callers launch the batch screen with build(), chained setters and then start, intent or
 * startForResult; the screen reads the values back with parse(...).into(activity), which copies
 * them onto its non-private fields. The Builder keeps every extra as an object (boxed for int and
 * boolean), so an unset value is null and is left out of the bundle. The Parser pairs a
 * containsKey check with each getter, so into touches only fields whose keys arrived. Keys holds
 * the extra names both sides use. Flags, animations and options shape the launch only and never
 * enter the bundle.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorksheetRecordBatchOperationActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorksheetRecordBatchOperationActivityBundler {
    public static final String TAG = "WorksheetRecordBatchOperationActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * May be null, for example when a launch carried no extras. Every accessor checks isNull
         * before touching it.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        /**
         * A has method reports only whether the key is present; it tells an absent extra apart
         * from one whose value equals a default.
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
            // Written with putSerializable in Builder.bundle and cast back to Class here.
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
            return (WorksheetRecordFilter) bundle.getParcelable(Keys.M_FILTER);
        }

        public boolean hasMGetType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_GET_TYPE);
        }

        /**
         * Returns defaultValue when the bundle is null or the key is absent. into passes the
         * field's current value, so with no get-type extra mGetType stays 1.
         */
        public int mGetType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_GET_TYPE, defaultValue);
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

        public boolean hasMTemplateEntity() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_TEMPLATE_ENTITY);
        }

        public WorksheetTemplateEntity mTemplateEntity() {
            if (isNull()) return null;
            return (WorksheetTemplateEntity) bundle.getParcelable(Keys.M_TEMPLATE_ENTITY);
        }

        public boolean hasMWorkSheetView() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) return null;
            return (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        public boolean hasMControlPermissions() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CONTROL_PERMISSIONS);
        }

        public ArrayList<WorkSheetControlPermission> mControlPermissions() {
            if (isNull()) return null;
            return bundle.getParcelableArrayList(Keys.M_CONTROL_PERMISSIONS);
        }

        public boolean hasMCanEdit() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CAN_EDIT);
        }

        /**
         * Same fallback rule as mGetType: no bundle or no key gives back defaultValue.
         */
        public boolean mCanEdit(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_CAN_EDIT, defaultValue);
        }

        public boolean hasMCanRemove() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CAN_REMOVE);
        }

        public boolean mCanRemove(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_CAN_REMOVE, defaultValue);
        }

        public boolean hasMEntityname() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_ENTITYNAME);
        }

        public String mEntityname() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ENTITYNAME);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorksheetRecordBatchOperationActivity target) {
            // Each field is handled on its own, so their order does not matter, and a field whose
            // key is absent keeps what the activity already holds.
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
            if (hasMGetType()) {
                // The key is known to be present here. The default matters only if the key holds a
                // non-int, in which case Bundle.getInt returns it and the field keeps its value.
                target.mGetType = mGetType(target.mGetType);
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
            if (hasMTemplateEntity()) {
                target.mTemplateEntity = mTemplateEntity();
            }
            if (hasMWorkSheetView()) {
                target.mWorkSheetView = mWorkSheetView();
            }
            if (hasMControlPermissions()) {
                target.mControlPermissions = mControlPermissions();
            }
            if (hasMCanEdit()) {
                // Passing the current value as the default keeps the field unchanged if the stored
                // value is not a boolean.
                target.mCanEdit = mCanEdit(target.mCanEdit);
            }
            if (hasMCanRemove()) {
                target.mCanRemove = mCanRemove(target.mCanRemove);
            }
            if (hasMEntityname()) {
                target.mEntityname = mEntityname();
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
        }
    }

    public static class Builder {
        /**
         * Every launch value starts as null, meaning "not set"; bundle() writes only the values
         * that are non-null.
         */
        private String mWorksheetId;

        private Class mClass;

        private String mId;

        private WorksheetRecordFilter mFilter;

        /**
         * Boxed so that "never set" (null, left out) differs from an explicit 0, which is written.
         */
        private Integer mGetType;

        private String mAppId;

        private String mViewId;

        private WorksheetTemplateEntity mTemplateEntity;

        private WorkSheetView mWorkSheetView;

        private ArrayList<WorkSheetControlPermission> mControlPermissions;

        /**
         * Boxed for the same reason: mCanEdit(false) writes an explicit false, while never calling
         * it writes nothing.
         */
        private Boolean mCanEdit;

        private Boolean mCanRemove;

        private String mEntityname;

        private String mProjectId;

        /**
         * Accumulated with OR by addFlag. intent() applies them with setFlags, which replaces any
         * flags the Intent already had.
         */
        private int flags = 0;

        /**
         * -1 marks "not chosen"; start overrides the transition only if at least one of the two is
         * set.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Used only by start; startForResult launches without options or custom animations.
         */
        private Bundle options;

        private Builder() {
        }

        /**
         * The setters overwrite, so the last call wins, and passing null to an object setter
         * removes that extra from the bundle.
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

        public Builder mGetType(int value) {
            mGetType = value;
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

        public Builder mTemplateEntity(WorksheetTemplateEntity value) {
            mTemplateEntity = value;
            return this;
        }

        public Builder mWorkSheetView(WorkSheetView value) {
            mWorkSheetView = value;
            return this;
        }

        public Builder mControlPermissions(ArrayList<WorkSheetControlPermission> value) {
            mControlPermissions = value;
            return this;
        }

        public Builder mCanEdit(boolean value) {
            mCanEdit = value;
            return this;
        }

        public Builder mCanRemove(boolean value) {
            mCanRemove = value;
            return this;
        }

        public Builder mEntityname(String value) {
            mEntityname = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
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
            // A new Bundle is built on every call, so each intent() or create-style call gets its
            // own copy of the current values.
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
            if (mGetType != null) {
                bundle.putInt(Keys.M_GET_TYPE, mGetType);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mViewId != null) {
                bundle.putString(Keys.M_VIEW_ID, mViewId);
            }
            if (mTemplateEntity != null) {
                bundle.putParcelable(Keys.M_TEMPLATE_ENTITY, mTemplateEntity);
            }
            if (mWorkSheetView != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }
            if (mControlPermissions != null) {
                bundle.putParcelableArrayList(Keys.M_CONTROL_PERMISSIONS, mControlPermissions);
            }
            if (mCanEdit != null) {
                bundle.putBoolean(Keys.M_CAN_EDIT, mCanEdit);
            }
            if (mCanRemove != null) {
                bundle.putBoolean(Keys.M_CAN_REMOVE, mCanRemove);
            }
            if (mEntityname != null) {
                bundle.putString(Keys.M_ENTITYNAME, mEntityname);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit component intent for the batch screen, carrying exactly the bundle()
            // extras and the flags collected by addFlag.
            Intent intent = new Intent(context, WorksheetRecordBatchOperationActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Without options the plain startActivity overload is used; with options the
            // two-argument overload passes them to the platform.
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
            // Builds the same intent as start, with the activity as its Context, but applies
            // neither options nor the enter and exit animations.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * The extra names written by Builder.bundle and read by Parser. Both sides use these
     * constants, so a renamed key still matches on both ends.
     */
    public interface Keys {
        String M_WORKSHEET_ID = "m_worksheet_id";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String M_FILTER = "m_filter";
        String M_GET_TYPE = "m_get_type";
        String M_APP_ID = "m_app_id";
        String M_VIEW_ID = "m_view_id";
        String M_TEMPLATE_ENTITY = "m_template_entity";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
        String M_CONTROL_PERMISSIONS = "m_control_permissions";
        String M_CAN_EDIT = "m_can_edit";
        String M_CAN_REMOVE = "m_can_remove";
        String M_ENTITYNAME = "m_entityname";
        String M_PROJECT_ID = "m_project_id";
    }

    public static void restoreState(WorksheetRecordBatchOperationActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorksheetRecordBatchOperationActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call returns an empty Builder; nothing carries over from an earlier launch.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * The bundle is wrapped as given, null included; the Parser's null checks handle the null
     * case.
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
