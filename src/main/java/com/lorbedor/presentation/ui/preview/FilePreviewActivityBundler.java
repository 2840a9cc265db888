/*
 * Moves the launch arguments of FilePreviewActivity through Android Bundles in three ways. Builder
 * collects optional values, writes the ones that were set into a fresh extras Bundle, and starts
 * the activity. Parser reads those extras back, and into copies each present value onto the
 * activity's fields. saveState and restoreState carry only mPreviewFile and mFrom across
 * instance-state saves. Builder and Parser share the Keys constants, so a key written by bundle()
 * is found by the matching has* check and getter. saveState and restoreState use their own literal
 * keys ("mPreviewFile", "mFrom"), so saved state never shares a key with the extras.
 */
package com.lorbedor.presentation.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;

/**
 * Holds only static entry points and the nested Builder and Parser; nothing here keeps
 * per-instance state.
 */
@SuppressWarnings({
        "unused",
        "WeakerAccess"
})
public class FilePreviewActivityBundler {

    public static final String TAG = "FilePreviewActivityBundler";

    // Extra keys shared by Builder.bundle and Parser; each javadoc names the activity field the
    // key feeds. M_FROM, M_EVENT_BUS_ID, M_DELETE_POSITION and M_HAS_DELETE_WORK_SHEET_PERMISSION
    // have the same string values as in H5FilePreviewActivityBundler.Keys, so either parser reads
    // those four values from the same extras.
    public interface Keys {
        /**
         * mPreviewFile
         */
        public static final String M_PREVIEW_FILE = "m_preview_file";

        /**
         * mFrom
         */
        public static final String M_FROM = "m_from";

        /**
         * mEventBusId
         */
        public static final String M_EVENT_BUS_ID = "m_event_bus_id";

        /**
         * mDeletePosition
         */
        public static final String M_DELETE_POSITION = "m_delete_position";

        /**
         * mHasDeleteWorkSheetPermission
         */
        public static final String M_HAS_DELETE_WORK_SHEET_PERMISSION = "m_has_delete_work_sheet_permission";

        /**
         * mCanNotDownload
         */
        public static final String M_CAN_NOT_DOWNLOAD = "m_can_not_download";

        /**
         * editFileNameParam
         */
        public static final String EDIT_FILE_NAME_PARAM = "edit_file_name_param";

        /**
         * mProjectId
         */
        public static final String M_PROJECT_ID = "m_project_id";

        /**
         * mRowId
         */
        public static final String M_ROW_ID = "m_row_id";

        /**
         * mWorkSheetId
         */
        public static final String M_WORK_SHEET_ID = "m_work_sheet_id";

        /**
         * mOnlineEditing
         */
        public static final String M_ONLINE_EDITING = "m_online_editing";

        /**
         * isH5JsPreview
         */
        public static final String IS_H5_JS_PREVIEW = "is_h5_js_preview";
    }

    // Writes into the given bundle, or into a new one when state is null, and returns whichever
    // bundle was used so the caller can keep it.
    public static Bundle saveState(final FilePreviewActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        // this.mPreviewFile
        if (target.mPreviewFile != null) {
            // Skipped when the field is null, so the key is absent and restoreState's containsKey
            // check leaves the field untouched.
            state.putParcelable("mPreviewFile", target.mPreviewFile);
        }
        // this.mFrom
        state.putInt("mFrom", target.mFrom);
        // Returns the same object that was passed in when it was non-null.
        return state;
    }

    // A null bundle (first creation, with no saved state) changes nothing. For mFrom, the field's
    // current value is the getInt default, so a bundle without "mFrom" leaves it as it was.
    public static void restoreState(final FilePreviewActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        // this.mPreviewFile
        if (state.containsKey("mPreviewFile")) {
            // Reached only when the key exists, so a saved null is never copied over a value.
            target.mPreviewFile = state.getParcelable("mPreviewFile");
        }
        // this.mFrom
        target.mFrom = state.getInt("mFrom", target.mFrom);
    }

    // Entry point for a launch: chain setters on the returned Builder, then call bundle(),
    // intent() or start().
    public static Builder build() {
        return new Builder();
    }

    // Uses boxed fields so that null means "not set". Only set values reach the extras, and
    // Parser.into then leaves every unset field on the activity at its own default. Setting a
    // Boolean to false still writes the key, which differs from leaving it unset.
    public static class Builder {
        private Integer mFrom;
        private String mEventBusId;
        private Integer mDeletePosition;
        private Boolean mHasDeleteWorkSheetPermission;
        private Boolean mCanNotDownload;
        private EditFileNameParam editFileNameParam;
        private String mProjectId;
        private String mRowId;
        private String mWorkSheetId;
        private Boolean mOnlineEditing;
        private Boolean isH5JsPreview;
        private PreviewFile mPreviewFile;

        /**
         * Accumulated with bitwise OR by addFlag and applied in one setFlags call.
         */
        private int flags;
        /**
         * -1 marks "no animation chosen"; start compares both animation fields against it before
         * overriding the transition.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        /**
         * Passed as the second argument to startActivity when non-null; otherwise the one-argument
         * overload is used.
         */
        private Bundle options;

        private Builder() {
        }

        public Builder mPreviewFile(final PreviewFile mPreviewFile) {
            this.mPreviewFile = mPreviewFile;
            return this;
        }

        /**
         * Autoboxed into the Integer field, so calling this with 0 still puts M_FROM into the
         * extras.
         */
        public Builder mFrom(final int mFrom) {
            this.mFrom = mFrom;
            return this;
        }

        public Builder mEventBusId(final String mEventBusId) {
            this.mEventBusId = mEventBusId;
            return this;
        }

        public Builder mDeletePosition(final int mDeletePosition) {
            this.mDeletePosition = mDeletePosition;
            return this;
        }

        public Builder mHasDeleteWorkSheetPermission(final boolean mHasDeleteWorkSheetPermission) {
            this.mHasDeleteWorkSheetPermission = mHasDeleteWorkSheetPermission;
            return this;
        }

        public Builder mCanNotDownload(final boolean mCanNotDownload) {
            this.mCanNotDownload = mCanNotDownload;
            return this;
        }

        public Builder editFileNameParam(final EditFileNameParam editFileNameParam) {
            this.editFileNameParam = editFileNameParam;
            return this;
        }

        public Builder mProjectId(final String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public Builder mRowId(final String mRowId) {
            this.mRowId = mRowId;
            return this;
        }

        public Builder mWorkSheetId(final String mWorkSheetId) {
            this.mWorkSheetId = mWorkSheetId;
            return this;
        }

        public Builder mOnlineEditing(final boolean mOnlineEditing) {
            this.mOnlineEditing = mOnlineEditing;
            return this;
        }

        public Builder isH5JsPreview(final boolean isH5JsPreview) {
            this.isH5JsPreview = isH5JsPreview;
            return this;
        }

        /**
         * Flags combine rather than replace. For example, addFlag(1).addFlag(4) leaves flags at 5,
         * and calling addFlag(1) twice still leaves 1.
         */
        public Builder addFlag(final int flag) {
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Builds a new Bundle on each call, with one entry for each field that is non-null. For
         * example, build().mFrom(9).mEventBusId("e").bundle() holds exactly "m_from"=9 and
         * "m_event_bus_id"="e". PreviewFile and EditFileNameParam go in with putParcelable, so
         * both types must be Parcelable.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // mPreviewFile
            if (this.mPreviewFile != null) {
                bundle.putParcelable(Keys.M_PREVIEW_FILE, mPreviewFile);
            }
            // mFrom
            if (this.mFrom != null) {
                bundle.putInt(Keys.M_FROM, mFrom);
            }
            // mEventBusId
            if (this.mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            // mDeletePosition
            if (this.mDeletePosition != null) {
                bundle.putInt(Keys.M_DELETE_POSITION, mDeletePosition);
            }
            // mHasDeleteWorkSheetPermission
            if (this.mHasDeleteWorkSheetPermission != null) {
                bundle.putBoolean(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION, mHasDeleteWorkSheetPermission);
            }
            // mCanNotDownload
            if (this.mCanNotDownload != null) {
                bundle.putBoolean(Keys.M_CAN_NOT_DOWNLOAD, mCanNotDownload);
            }
            // editFileNameParam
            if (this.editFileNameParam != null) {
                bundle.putParcelable(Keys.EDIT_FILE_NAME_PARAM, editFileNameParam);
            }
            // mProjectId
            if (this.mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            // mRowId
            if (this.mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            // mWorkSheetId
            if (this.mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            // mOnlineEditing
            if (this.mOnlineEditing != null) {
                bundle.putBoolean(Keys.M_ONLINE_EDITING, mOnlineEditing);
            }
            // isH5JsPreview
            if (this.isH5JsPreview != null) {
                bundle.putBoolean(Keys.IS_H5_JS_PREVIEW, isH5JsPreview);
            }
            return bundle;
        }

        /**
         * Targets FilePreviewActivity explicitly. setFlags replaces any flags on the new intent
         * with the accumulated value, and each call gets its own bundle() snapshot of the current
         * fields.
         */
        public Intent intent(final Context context) {
            Intent intent = new Intent(context, FilePreviewActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Launches first and then overrides the transition; the override only applies when the
         * context is an Activity, since other contexts have no pending transition to change.
         */
        public void start(final Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                // Runs when either animation was set; an unset one is passed through as -1.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    // The bundle may be null; Parser treats that as "nothing was put" instead of failing.
    public static Parser parse(final Bundle savedState) {
        return new Parser(savedState);
    }

    // Read-only view over one Bundle. Each field has a has* check and a getter, and into applies
    // all of them to an activity.
    @SuppressWarnings("WeakerAccess")
    public static class Parser {
        private Bundle bundle;

        private Parser(final Bundle savedState) {
            this.bundle = savedState;
        }

        /**
         * Every other method checks this first, so no method dereferences a null bundle.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // this.mPreviewFile :: M_PREVIEW_FILE

        public boolean hasMPreviewFile() {
            // True only for a non-null bundle that contains the key. An explicit null stored under
            // the key still counts as present.
            return !isNull() && bundle.containsKey(Keys.M_PREVIEW_FILE);
        }

        /**
         * @return null if never put
         */
        public PreviewFile mPreviewFile() {
            // Returns null both for a null bundle and for a missing key, so callers use
            // hasMPreviewFile to tell "absent" from "put as null".
            if (isNull()) return null;
            return bundle.getParcelable(Keys.M_PREVIEW_FILE);
        }

        // this.mFrom :: M_FROM

        public boolean hasMFrom() {
            return !isNull() && bundle.containsKey(Keys.M_FROM);
        }

        /**
         * @return original value if never put
         */
        public int mFrom(final int original) {
            // The caller supplies the fallback. With "m_from"=9 in the bundle, mFrom(0) returns 9;
            // without the key, or with a null bundle, it returns 0.
            if (isNull()) return original;
            return bundle.getInt(Keys.M_FROM, original);
        }

        // this.mEventBusId :: M_EVENT_BUS_ID

        public boolean hasMEventBusId() {
            return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        /**
         * @return null if never put
         */
        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        // this.mDeletePosition :: M_DELETE_POSITION

        public boolean hasMDeletePosition() {
            return !isNull() && bundle.containsKey(Keys.M_DELETE_POSITION);
        }

        /**
         * @return original value if never put
         */
        public int mDeletePosition(final int original) {
            if (isNull()) return original;
            return bundle.getInt(Keys.M_DELETE_POSITION, original);
        }

        // this.mHasDeleteWorkSheetPermission :: M_HAS_DELETE_WORK_SHEET_PERMISSION

        public boolean hasMHasDeleteWorkSheetPermission() {
            return !isNull() && bundle.containsKey(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION);
        }

        /**
         * @return original value if never put
         */
        public boolean mHasDeleteWorkSheetPermission(final boolean original) {
            if (isNull()) return original;
            return bundle.getBoolean(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION, original);
        }

        // this.mCanNotDownload :: M_CAN_NOT_DOWNLOAD

        public boolean hasMCanNotDownload() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_NOT_DOWNLOAD);
        }

        /**
         * @return original value if never put
         */
        public boolean mCanNotDownload(final boolean original) {
            if (isNull()) return original;
            return bundle.getBoolean(Keys.M_CAN_NOT_DOWNLOAD, original);
        }

        // this.editFileNameParam :: EDIT_FILE_NAME_PARAM

        public boolean hasEditFileNameParam() {
            return !isNull() && bundle.containsKey(Keys.EDIT_FILE_NAME_PARAM);
        }

        /**
         * @return null if never put
         */
        public EditFileNameParam editFileNameParam() {
            if (isNull()) return null;
            return bundle.getParcelable(Keys.EDIT_FILE_NAME_PARAM);
        }

        // this.mProjectId :: M_PROJECT_ID

        public boolean hasMProjectId() {
            return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
        }

        /**
         * @return null if never put
         */
        public String mProjectId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        // this.mRowId :: M_ROW_ID

        public boolean hasMRowId() {
            return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
        }

        /**
         * @return null if never put
         */
        public String mRowId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_ROW_ID);
        }

        // this.mWorkSheetId :: M_WORK_SHEET_ID

        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        /**
         * @return null if never put
         */
        public String mWorkSheetId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        // this.mOnlineEditing :: M_ONLINE_EDITING

        public boolean hasMOnlineEditing() {
            return !isNull() && bundle.containsKey(Keys.M_ONLINE_EDITING);
        }

        /**
         * @return original value if never put
         */
        public boolean mOnlineEditing(final boolean original) {
            if (isNull()) return original;
            return bundle.getBoolean(Keys.M_ONLINE_EDITING, original);
        }

        // this.isH5JsPreview :: IS_H5_JS_PREVIEW

        public boolean hasIsH5JsPreview() {
            return !isNull() && bundle.containsKey(Keys.IS_H5_JS_PREVIEW);
        }

        /**
         * @return original value if never put
         */
        public boolean isH5JsPreview(final boolean original) {
            if (isNull()) return original;
            return bundle.getBoolean(Keys.IS_H5_JS_PREVIEW, original);
        }

        /**
         * Copies only keys that are present and never clears a field. Reference fields take the
         * stored value as is; primitive fields pass their current value as the default, so a key
         * holding a different type falls back to what the field already had.
         */
        public void into(final FilePreviewActivity target) {
            // this.mPreviewFile
            if (hasMPreviewFile()) {
                target.mPreviewFile = mPreviewFile();
            }
            // this.mFrom
            if (hasMFrom()) {
                // For example, if target.mFrom is 0 and the extras hold "m_from"=2, the field
                // becomes 2; without the key this line is skipped entirely.
                target.mFrom = mFrom(target.mFrom);
            }
            // this.mEventBusId
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            // this.mDeletePosition
            if (hasMDeletePosition()) {
                target.mDeletePosition = mDeletePosition(target.mDeletePosition);
            }
            // this.mHasDeleteWorkSheetPermission
            if (hasMHasDeleteWorkSheetPermission()) {
                target.mHasDeleteWorkSheetPermission = mHasDeleteWorkSheetPermission(target.mHasDeleteWorkSheetPermission);
            }
            // this.mCanNotDownload
            if (hasMCanNotDownload()) {
                // Because the builder writes an explicit false, a launch with
                // mCanNotDownload(false) overwrites a true already on the target.
                target.mCanNotDownload = mCanNotDownload(target.mCanNotDownload);
            }
            // this.editFileNameParam
            if (hasEditFileNameParam()) {
                target.editFileNameParam = editFileNameParam();
            }
            // this.mProjectId
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            // this.mRowId
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            // this.mWorkSheetId
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            // this.mOnlineEditing
            if (hasMOnlineEditing()) {
                target.mOnlineEditing = mOnlineEditing(target.mOnlineEditing);
            }
            // this.isH5JsPreview
            if (hasIsH5JsPreview()) {
                target.isH5JsPreview = isH5JsPreview(target.isH5JsPreview);
            }
        }
    }

    public static FilePreviewActivityBundler.Parser parse(final Intent intent) {
        // Both a null intent and an intent without extras yield a parser whose isNull() is true.
        return intent == null ? parse((Bundle) null) : parse(intent.getExtras());
    }
}
