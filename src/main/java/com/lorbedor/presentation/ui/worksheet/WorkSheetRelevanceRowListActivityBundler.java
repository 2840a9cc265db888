/*
 * Maps each launch field of the list activity to a string in Keys and carries it through an Intent
 * bundle. Builder holds boxed values so that an unset field differs from false or zero, and
 * bundle() writes only the set ones; intent() and start() wrap that bundle with flags, options and
 * a transition. Parser wraps whatever bundle arrives, null included, and into() copies each
 * present key onto the activity, so the activity's initial values act as defaults. For example,
 * build().mCurrentItem(2).mHasPermission(false) yields a bundle with just those two keys; into()
 * then sets mCurrentItem to 2 and mHasPermission to false, while mNeedLoadFromNet keeps its
 * initial true.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;

/**
 * Carries the launch extras of WorkSheetRelevanceRowListActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class WorkSheetRelevanceRowListActivityBundler {
    public static final String TAG = "WorkSheetRelevanceRowListActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        /**
         * The parsed extras; may be null, which every accessor checks first through isNull().
         */
        private Bundle bundle;

        /**
         * Private, so a Parser comes only from the static parse methods.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMWorkSheetId() {
            if (isNull()) return false;
            // containsKey is true even when the stored value is null, so such a key still
            // overwrites its field in into().
            return bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) return null;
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

        public boolean hasMRelevanceControls() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_RELEVANCE_CONTROLS);
        }

        public ArrayList<WorksheetTemplateControl> mRelevanceControls() {
            if (isNull()) return null;
            // Bundle returns null here both when the key is absent and when it holds a value of
            // another type.
            return bundle.getParcelableArrayList(Keys.M_RELEVANCE_CONTROLS);
        }

        public boolean hasMHasPermission() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_HAS_PERMISSION);
        }

        /**
         * Bundle.getBoolean falls back to defaultValue when the key is absent or holds another
         * type, so the default still matters when hasMHasPermission() is true.
         */
        public boolean mHasPermission(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_HAS_PERMISSION, defaultValue);
        }

        public boolean hasMProjectId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMCurrentItem() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CURRENT_ITEM);
        }

        /**
         * Same fallback rule as the boolean getters, with an int default.
         */
        public int mCurrentItem(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_CURRENT_ITEM, defaultValue);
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

        public boolean hasMInstanceId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_INSTANCE_ID);
        }

        public String mInstanceId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_INSTANCE_ID);
        }

        public boolean hasMWorkId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_ID);
        }

        public String mWorkId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_ID);
        }

        public boolean hasMNeedLoadFromNet() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_NEED_LOAD_FROM_NET);
        }

        public boolean mNeedLoadFromNet(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_NEED_LOAD_FROM_NET, defaultValue);
        }

        public boolean hasMNeedUploadData() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_NEED_UPLOAD_DATA);
        }

        public boolean mNeedUploadData(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_NEED_UPLOAD_DATA, defaultValue);
        }

        public boolean hasMIsDropDown() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_IS_DROP_DOWN);
        }

        public boolean mIsDropDown(boolean defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getBoolean(Keys.M_IS_DROP_DOWN, defaultValue);
        }

        /**
         * A field is overwritten only when its key is present, so an absent extra leaves the
         * activity's own value in place.
         */
        public void into(WorkSheetRelevanceRowListActivity target) {
            // Each assignment sits behind its has-check; without it, String fields would be set to
            // null for extras that were never sent.
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasMRelevanceControls()) {
                target.mRelevanceControls = mRelevanceControls();
            }
            if (hasMHasPermission()) {
                // The field's current value is the fallback, so a present key holding a
                // non-boolean leaves the field as it was.
                target.mHasPermission = mHasPermission(target.mHasPermission);
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMCurrentItem()) {
                target.mCurrentItem = mCurrentItem(target.mCurrentItem);
            }
            if (hasMAppId()) {
                target.mAppId = mAppId();
            }
            if (hasMViewId()) {
                target.mViewId = mViewId();
            }
            if (hasMInstanceId()) {
                target.mInstanceId = mInstanceId();
            }
            if (hasMWorkId()) {
                target.mWorkId = mWorkId();
            }
            if (hasMNeedLoadFromNet()) {
                target.mNeedLoadFromNet = mNeedLoadFromNet(target.mNeedLoadFromNet);
            }
            if (hasMNeedUploadData()) {
                target.mNeedUploadData = mNeedUploadData(target.mNeedUploadData);
            }
            if (hasMIsDropDown()) {
                target.mIsDropDown = mIsDropDown(target.mIsDropDown);
            }
        }
    }

    public static class Builder {
        private String mWorkSheetId;

        private String mRowId;

        private ArrayList<WorksheetTemplateControl> mRelevanceControls;

        /**
         * Boxed so that an unset permission differs from false: only a value that was set, false
         * included, reaches the bundle.
         */
        private Boolean mHasPermission;

        private String mProjectId;

        /**
         * Boxed for the same reason; an explicit 0 is written, while an unset index leaves the
         * activity's own initial value in place.
         */
        private Integer mCurrentItem;

        private String mAppId;

        private String mViewId;

        private String mInstanceId;

        private String mWorkId;

        private Boolean mNeedLoadFromNet;

        private Boolean mNeedUploadData;

        private Boolean mIsDropDown;

        /**
         * Intent flags accumulated by addFlag; 0 means none.
         */
        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        /**
         * Activity options for startActivity; when null, start() uses the overload without
         * options.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mWorkSheetId(String value) {
            mWorkSheetId = value;
            return this;
        }

        public Builder mRowId(String value) {
            mRowId = value;
            return this;
        }

        /**
         * Keeps the list reference, so edits made to the list before bundle() runs are what get
         * sent.
         */
        public Builder mRelevanceControls(ArrayList<WorksheetTemplateControl> value) {
            mRelevanceControls = value;
            return this;
        }

        public Builder mHasPermission(boolean value) {
            mHasPermission = value;
            return this;
        }

        public Builder mProjectId(String value) {
            mProjectId = value;
            return this;
        }

        public Builder mCurrentItem(int value) {
            mCurrentItem = value;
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

        public Builder mInstanceId(String value) {
            mInstanceId = value;
            return this;
        }

        public Builder mWorkId(String value) {
            mWorkId = value;
            return this;
        }

        public Builder mNeedLoadFromNet(boolean value) {
            mNeedLoadFromNet = value;
            return this;
        }

        public Builder mNeedUploadData(boolean value) {
            mNeedUploadData = value;
            return this;
        }

        public Builder mIsDropDown(boolean value) {
            mIsDropDown = value;
            return this;
        }

        public Builder addFlag(int flag) {
            // Bitwise OR, so repeated calls combine; for example addFlag(0x1).addFlag(0x4) leaves
            // 0x5.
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
            // A new Bundle on each call, so intent() and repeated bundle() calls never share one
            // instance.
            Bundle bundle = new Bundle();
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mRelevanceControls != null) {
                bundle.putParcelableArrayList(Keys.M_RELEVANCE_CONTROLS, mRelevanceControls);
            }
            if (mHasPermission != null) {
                bundle.putBoolean(Keys.M_HAS_PERMISSION, mHasPermission);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mCurrentItem != null) {
                bundle.putInt(Keys.M_CURRENT_ITEM, mCurrentItem);
            }
            if (mAppId != null) {
                bundle.putString(Keys.M_APP_ID, mAppId);
            }
            if (mViewId != null) {
                bundle.putString(Keys.M_VIEW_ID, mViewId);
            }
            if (mInstanceId != null) {
                bundle.putString(Keys.M_INSTANCE_ID, mInstanceId);
            }
            if (mWorkId != null) {
                bundle.putString(Keys.M_WORK_ID, mWorkId);
            }
            if (mNeedLoadFromNet != null) {
                bundle.putBoolean(Keys.M_NEED_LOAD_FROM_NET, mNeedLoadFromNet);
            }
            if (mNeedUploadData != null) {
                bundle.putBoolean(Keys.M_NEED_UPLOAD_DATA, mNeedUploadData);
            }
            if (mIsDropDown != null) {
                bundle.putBoolean(Keys.M_IS_DROP_DOWN, mIsDropDown);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // An explicit intent aimed at the list activity; its extras are exactly the fields
            // that were set.
            Intent intent = new Intent(context, WorkSheetRelevanceRowListActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces rather than adds, which on a fresh Intent simply applies the
            // accumulated flags.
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
            // Uses neither options nor the transition resources; only extras and flags are applied
            // on this path.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    /**
     * Key names shared by Builder and Parser; a key renamed on only one side makes that value
     * vanish on arrival.
     */
    public interface Keys {
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_ROW_ID = "m_row_id";
        String M_RELEVANCE_CONTROLS = "m_relevance_controls";
        String M_HAS_PERMISSION = "m_has_permission";
        String M_PROJECT_ID = "m_project_id";
        String M_CURRENT_ITEM = "m_current_item";
        String M_APP_ID = "m_app_id";
        String M_VIEW_ID = "m_view_id";
        String M_INSTANCE_ID = "m_instance_id";
        String M_WORK_ID = "m_work_id";
        String M_NEED_LOAD_FROM_NET = "m_need_load_from_net";
        String M_NEED_UPLOAD_DATA = "m_need_upload_data";
        String M_IS_DROP_DOWN = "m_is_drop_down";
    }

    /**
     * Leaves the target untouched; this class restores no field from saved state.
     */
    public static void restoreState(WorkSheetRelevanceRowListActivity target, Bundle state) {
    }

    /**
     * Nothing is saved; this only guarantees that a non-null bundle is returned.
     */
    public static Bundle saveState(WorkSheetRelevanceRowListActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    /**
     * Each call starts an empty Builder; the private constructor makes this the way to get one.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null bundle is accepted and gives a Parser whose reads all fall back.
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
