/*
 * Carries the launch arguments of AttachmentUploadActivity from the caller to the activity. A
 * caller starts with build(), sets the values it needs on the Builder, and then calls intent() or
 * start(). bundle() writes only the values that were set, under the names in Keys. On the activity
 * side, parse() wraps the extras in a Parser; its has checks and getters read the same names, and
 * into() copies each key that is present onto the activity's fields. The activity's saved state
 * gets nothing from this class, so a recreated activity relies on its launch extras alone.
 */
package com.lorbedor.presentation.ui.reactnative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.SortAttachmentParam;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import in.workarounds.bundler.annotations.Utils;
import java.util.ArrayList;

/**
 * Moves the extras of AttachmentUploadActivity in and out of Bundles under the names in Keys. The Builder and the
 * Parser must use the same constants.
 */
@SuppressWarnings("unused")
public class AttachmentUploadActivityBundler {
    /**
     * Passed to Utils.silentCast when mClass is read. Nothing else in this class uses it.
     */
    public final static String TAG = "AttachmentUploadActivityBundler";

    /**
     * No field is kept across recreation: the launch extras are read again. It returns the given
     * Bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(AttachmentUploadActivity target, Bundle input) {
        // A null Bundle is replaced so callers always get a non-null Bundle back.
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Empty to match saveState, which writes nothing. A field that has to survive recreation would
     * need code here and in saveState.
     */
    public static void restoreState(AttachmentUploadActivity target, Bundle input) {
    }

    /**
     * Each setter returns the Builder so calls can be chained. Nothing happens until bundle(),
     * intent() or start() is called.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        /**
         * The value fields are boxed or object types, and null means "not set", so bundle() leaves
         * that key out. The setters take primitives, so a value once set cannot be set back to
         * null. For example, mType(0) writes m_type=0, while never calling mType writes no key,
         * and the Parser's default then applies.
         */
        private Boolean forUpload;
        private Boolean mIsTaskUpload;
        /**
         * The list is held as given until bundle() runs, so changes the caller makes to it before
         * then are carried along.
         */
        private ArrayList<AttachmentUploadInfo> mUploadedList;
        private String mControlId;
        private Integer mType;
        /**
         * A raw Class. bundle() stores it with putSerializable, which java.lang.Class supports
         * because it implements Serializable.
         */
        private Class mClass;
        private String mTaskId;
        private Boolean mCanDownload;
        private String mProjectId;
        private Boolean mHasDeleteControlPermission;
        private EditFileNameParam editFileNameParam;
        private Boolean needSubmintDragApi;
        private SortAttachmentParam sortAttachmentParam;
        private FileUploadGroupParam fileUploadGroupParam;
        private String mWorkSheetId;
        private String mRowId;
        private Boolean mCanEdit;
        private ArrayList<ImageFile> selectImageFiles;
        private ArrayList<Node> selectNodeList;
        private String localPath;
        private String linkFileTitle;
        private String linkFileLinkUrl;
        private Boolean mNeedClose;
        private String newFileName;

        /**
         * Starts at 0, and addFlag only ORs bits in, so flags can be added but never removed.
         * intent() applies the total with setFlags.
         */
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        /**
         * When null, start() uses the startActivity overload without options.
         */
        private Bundle options;

        private Builder() {
            // -1 means "no animation chosen". start() only overrides the transition when at least
            // one has been set.
            enterAnimRes = -1;
            // Both animations start at -1. Setting either one makes start() call
            // overridePendingTransition.
            exitAnimRes = -1;
        }

        /**
         * Each setter overwrites the previous value, so the last call for a field wins.
         */
        public Builder forUpload(boolean forUpload) {
            this.forUpload = forUpload;
            return this;
        }

        public Builder mIsTaskUpload(boolean mIsTaskUpload) {
            this.mIsTaskUpload = mIsTaskUpload;
            return this;
        }

        public Builder mUploadedList(ArrayList<AttachmentUploadInfo> mUploadedList) {
            this.mUploadedList = mUploadedList;
            return this;
        }

        public Builder mControlId(String mControlId) {
            this.mControlId = mControlId;
            return this;
        }

        public Builder mType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mTaskId(String mTaskId) {
            this.mTaskId = mTaskId;
            return this;
        }

        public Builder mCanDownload(boolean mCanDownload) {
            this.mCanDownload = mCanDownload;
            return this;
        }

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        public Builder mHasDeleteControlPermission(boolean mHasDeleteControlPermission) {
            this.mHasDeleteControlPermission = mHasDeleteControlPermission;
            return this;
        }

        public Builder editFileNameParam(EditFileNameParam editFileNameParam) {
            this.editFileNameParam = editFileNameParam;
            return this;
        }

        public Builder needSubmintDragApi(boolean needSubmintDragApi) {
            this.needSubmintDragApi = needSubmintDragApi;
            return this;
        }

        public Builder sortAttachmentParam(SortAttachmentParam sortAttachmentParam) {
            this.sortAttachmentParam = sortAttachmentParam;
            return this;
        }

        public Builder fileUploadGroupParam(FileUploadGroupParam fileUploadGroupParam) {
            this.fileUploadGroupParam = fileUploadGroupParam;
            return this;
        }

        public Builder mWorkSheetId(String mWorkSheetId) {
            this.mWorkSheetId = mWorkSheetId;
            return this;
        }

        public Builder mRowId(String mRowId) {
            this.mRowId = mRowId;
            return this;
        }

        public Builder mCanEdit(boolean mCanEdit) {
            this.mCanEdit = mCanEdit;
            return this;
        }

        public Builder selectImageFiles(ArrayList<ImageFile> selectImageFiles) {
            this.selectImageFiles = selectImageFiles;
            return this;
        }

        public Builder selectNodeList(ArrayList<Node> selectNodeList) {
            this.selectNodeList = selectNodeList;
            return this;
        }

        public Builder localPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder linkFileTitle(String linkFileTitle) {
            this.linkFileTitle = linkFileTitle;
            return this;
        }

        public Builder linkFileLinkUrl(String linkFileLinkUrl) {
            this.linkFileLinkUrl = linkFileLinkUrl;
            return this;
        }

        public Builder mNeedClose(boolean mNeedClose) {
            this.mNeedClose = mNeedClose;
            return this;
        }

        public Builder newFileName(String newFileName) {
            this.newFileName = newFileName;
            return this;
        }

        /**
         * Bits add up. For example, adding FLAG_ACTIVITY_NEW_TASK and then FLAG_ACTIVITY_CLEAR_TOP
         * leaves both set in the intent.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        /**
         * Only used by start(). An Intent from intent() carries no animation.
         */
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
         * Only non-null fields are written.
         */
        public Bundle bundle() {
            // A new Bundle is built on every call, so calling bundle() or intent() more than once
            // gives independent results.
            final Bundle bundle = new Bundle();
            // The null checks do two jobs. They leave out keys that were never set, and they avoid
            // unboxing null, which would throw a NullPointerException when passed to putBoolean or
            // putInt.
            if (forUpload != null) {
                bundle.putBoolean(Keys.FOR_UPLOAD, forUpload);
            }
            if (mIsTaskUpload != null) {
                bundle.putBoolean(Keys.M_IS_TASK_UPLOAD, mIsTaskUpload);
            }
            if (mUploadedList != null) {
                // Lists of Parcelables are written with putParcelableArrayList, which the Parser
                // reads back with getParcelableArrayList. Both sides must use the same typed
                // accessor.
                bundle.putParcelableArrayList(Keys.M_UPLOADED_LIST, mUploadedList);
            }
            if (mControlId != null) {
                bundle.putString(Keys.M_CONTROL_ID, mControlId);
            }
            if (mType != null) {
                bundle.putInt(Keys.M_TYPE, mType);
            }
            if (mClass != null) {
                // Written as a Serializable; the Parser reads it with getSerializable.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mTaskId != null) {
                bundle.putString(Keys.M_TASK_ID, mTaskId);
            }
            if (mCanDownload != null) {
                bundle.putBoolean(Keys.M_CAN_DOWNLOAD, mCanDownload);
            }
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }
            if (mHasDeleteControlPermission != null) {
                bundle.putBoolean(Keys.M_HAS_DELETE_CONTROL_PERMISSION, mHasDeleteControlPermission);
            }
            if (editFileNameParam != null) {
                // Stored as a single Parcelable; the Parser reads it with getParcelable under the
                // same key.
                bundle.putParcelable(Keys.EDIT_FILE_NAME_PARAM, editFileNameParam);
            }
            if (needSubmintDragApi != null) {
                bundle.putBoolean(Keys.NEED_SUBMINT_DRAG_API, needSubmintDragApi);
            }
            if (sortAttachmentParam != null) {
                bundle.putParcelable(Keys.SORT_ATTACHMENT_PARAM, sortAttachmentParam);
            }
            if (fileUploadGroupParam != null) {
                bundle.putParcelable(Keys.FILE_UPLOAD_GROUP_PARAM, fileUploadGroupParam);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mRowId != null) {
                bundle.putString(Keys.M_ROW_ID, mRowId);
            }
            if (mCanEdit != null) {
                bundle.putBoolean(Keys.M_CAN_EDIT, mCanEdit);
            }
            if (selectImageFiles != null) {
                bundle.putParcelableArrayList(Keys.SELECT_IMAGE_FILES, selectImageFiles);
            }
            if (selectNodeList != null) {
                bundle.putParcelableArrayList(Keys.SELECT_NODE_LIST, selectNodeList);
            }
            if (localPath != null) {
                bundle.putString(Keys.LOCAL_PATH, localPath);
            }
            if (linkFileTitle != null) {
                bundle.putString(Keys.LINK_FILE_TITLE, linkFileTitle);
            }
            if (linkFileLinkUrl != null) {
                bundle.putString(Keys.LINK_FILE_LINK_URL, linkFileLinkUrl);
            }
            if (mNeedClose != null) {
                bundle.putBoolean(Keys.M_NEED_CLOSE, mNeedClose);
            }
            if (newFileName != null) {
                bundle.putString(Keys.NEW_FILE_NAME, newFileName);
            }
            return bundle;
        }

        /**
         * The Intent is explicitly aimed at AttachmentUploadActivity, so no intent resolution
         * takes place.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, AttachmentUploadActivity.class);
            // The extras are rebuilt here from the Builder's current values, so setters called
            // after an earlier intent() call are included.
            intent.putExtras(bundle());
            // setFlags replaces any flags on the new Intent with the collected bits, which are 0
            // when addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Any Context can start the activity. Transition animations are applied only when the
         * Context is an Activity.
         */
        public void start(Context context) {
            // The options overload is used only when options were given.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity and must follow startActivity.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

    }

    /**
     * The constructor is private, so this is the only way to get a Builder.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null Bundle is accepted. The Parser then reports isNull() as true, and every getter
     * returns null or the default it was given.
     */
    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * Both a null intent and one without extras give a Parser whose getters return null or their
     * defaults.
     */
    public static Parser parse(Intent intent) {
        // Guards the getExtras call. A non-null intent without extras reaches the same null-bundle
        // Parser through parse(Bundle).
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * The only link between what bundle() writes and what the Parser reads. A value changed here
     * changes both sides together.
     */
    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        /**
         * Each key is the snake_case form of the matching Builder and activity field name.
         */
        String FOR_UPLOAD = "for_upload";
        String M_IS_TASK_UPLOAD = "m_is_task_upload";
        String M_UPLOADED_LIST = "m_uploaded_list";
        String M_CONTROL_ID = "m_control_id";
        String M_TYPE = "m_type";
        String M_CLASS = "m_class";
        String M_TASK_ID = "m_task_id";
        String M_CAN_DOWNLOAD = "m_can_download";
        String M_PROJECT_ID = "m_project_id";
        String M_HAS_DELETE_CONTROL_PERMISSION = "m_has_delete_control_permission";
        String EDIT_FILE_NAME_PARAM = "edit_file_name_param";
        String NEED_SUBMINT_DRAG_API = "need_submint_drag_api";
        String SORT_ATTACHMENT_PARAM = "sort_attachment_param";
        String FILE_UPLOAD_GROUP_PARAM = "file_upload_group_param";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_ROW_ID = "m_row_id";
        String M_CAN_EDIT = "m_can_edit";
        String SELECT_IMAGE_FILES = "select_image_files";
        String SELECT_NODE_LIST = "select_node_list";
        String LOCAL_PATH = "local_path";
        String LINK_FILE_TITLE = "link_file_title";
        String LINK_FILE_LINK_URL = "link_file_link_url";
        String M_NEED_CLOSE = "m_need_close";
        String NEW_FILE_NAME = "new_file_name";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        /**
         * May be null. Every accessor checks isNull() before touching it.
         */
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * True for a null Bundle, which is what parse() gives for a null intent or an intent
         * without extras.
         */
        public boolean isNull() {
            return bundle == null;
        }

        /**
         * Each has check is false for a null Bundle and otherwise asks containsKey, which is true
         * even when the stored value is null or of another type.
         */
        public boolean hasForUpload() {
            return !isNull() && bundle.containsKey(Keys.FOR_UPLOAD);
        }

        /**
         * Bundle.getBoolean returns defaultValue both when the key is missing and when it holds a
         * non-boolean value.
         */
        public boolean forUpload(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.FOR_UPLOAD, defaultValue);
        }

        public boolean hasMIsTaskUpload() {
            return !isNull() && bundle.containsKey(Keys.M_IS_TASK_UPLOAD);
        }

        public boolean mIsTaskUpload(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_IS_TASK_UPLOAD, defaultValue);
        }

        public boolean hasMUploadedList() {
            return !isNull() && bundle.containsKey(Keys.M_UPLOADED_LIST);
        }

        /**
         * Gives null when the Bundle is null or the key is absent. Callers must handle null
         * because there is no default argument.
         */
        public ArrayList<AttachmentUploadInfo> mUploadedList() {
            if (isNull()) {
                return null;
            }
            return bundle.<AttachmentUploadInfo>getParcelableArrayList(Keys.M_UPLOADED_LIST);
        }

        public boolean hasMControlId() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL_ID);
        }

        public String mControlId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_CONTROL_ID);
        }

        public boolean hasMType() {
            return !isNull() && bundle.containsKey(Keys.M_TYPE);
        }

        /**
         * Same rule as the boolean getters: defaultValue is returned for a null Bundle, a missing
         * key, or a value that is not an int.
         */
        public int mType(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_TYPE, defaultValue);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Unlike the other getters, this checks hasMClass, which also covers a null Bundle. The
         * cast goes through Utils.silentCast with the field name, the expected type name, a null
         * fallback and TAG, rather than a plain cast.
         */
        public Class mClass() {
            if (hasMClass()) {
                return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMTaskId() {
            return !isNull() && bundle.containsKey(Keys.M_TASK_ID);
        }

        public String mTaskId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_TASK_ID);
        }

        public boolean hasMCanDownload() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_DOWNLOAD);
        }

        public boolean mCanDownload(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_CAN_DOWNLOAD, defaultValue);
        }

        public boolean hasMProjectId() {
            return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_PROJECT_ID);
        }

        public boolean hasMHasDeleteControlPermission() {
            return !isNull() && bundle.containsKey(Keys.M_HAS_DELETE_CONTROL_PERMISSION);
        }

        public boolean mHasDeleteControlPermission(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_HAS_DELETE_CONTROL_PERMISSION, defaultValue);
        }

        public boolean hasEditFileNameParam() {
            return !isNull() && bundle.containsKey(Keys.EDIT_FILE_NAME_PARAM);
        }

        public EditFileNameParam editFileNameParam() {
            if (isNull()) {
                return null;
            }
            // The return type is inferred from the method's declared type. A Parcelable of another
            // class under this key would fail when it is cast to EditFileNameParam.
            return bundle.getParcelable(Keys.EDIT_FILE_NAME_PARAM);
        }

        public boolean hasNeedSubmintDragApi() {
            return !isNull() && bundle.containsKey(Keys.NEED_SUBMINT_DRAG_API);
        }

        public boolean needSubmintDragApi(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.NEED_SUBMINT_DRAG_API, defaultValue);
        }

        public boolean hasSortAttachmentParam() {
            return !isNull() && bundle.containsKey(Keys.SORT_ATTACHMENT_PARAM);
        }

        public SortAttachmentParam sortAttachmentParam() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.SORT_ATTACHMENT_PARAM);
        }

        public boolean hasFileUploadGroupParam() {
            return !isNull() && bundle.containsKey(Keys.FILE_UPLOAD_GROUP_PARAM);
        }

        public FileUploadGroupParam fileUploadGroupParam() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.FILE_UPLOAD_GROUP_PARAM);
        }

        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMRowId() {
            return !isNull() && bundle.containsKey(Keys.M_ROW_ID);
        }

        public String mRowId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_ROW_ID);
        }

        public boolean hasMCanEdit() {
            return !isNull() && bundle.containsKey(Keys.M_CAN_EDIT);
        }

        public boolean mCanEdit(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_CAN_EDIT, defaultValue);
        }

        public boolean hasSelectImageFiles() {
            return !isNull() && bundle.containsKey(Keys.SELECT_IMAGE_FILES);
        }

        public ArrayList<ImageFile> selectImageFiles() {
            // Like the other list getters, this returns null rather than an empty list when
            // nothing was passed.
            if (isNull()) {
                return null;
            }
            return bundle.<ImageFile>getParcelableArrayList(Keys.SELECT_IMAGE_FILES);
        }

        public boolean hasSelectNodeList() {
            return !isNull() && bundle.containsKey(Keys.SELECT_NODE_LIST);
        }

        public ArrayList<Node> selectNodeList() {
            if (isNull()) {
                return null;
            }
            return bundle.<Node>getParcelableArrayList(Keys.SELECT_NODE_LIST);
        }

        public boolean hasLocalPath() {
            return !isNull() && bundle.containsKey(Keys.LOCAL_PATH);
        }

        public String localPath() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.LOCAL_PATH);
        }

        public boolean hasLinkFileTitle() {
            return !isNull() && bundle.containsKey(Keys.LINK_FILE_TITLE);
        }

        public String linkFileTitle() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.LINK_FILE_TITLE);
        }

        public boolean hasLinkFileLinkUrl() {
            return !isNull() && bundle.containsKey(Keys.LINK_FILE_LINK_URL);
        }

        public String linkFileLinkUrl() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.LINK_FILE_LINK_URL);
        }

        public boolean hasMNeedClose() {
            return !isNull() && bundle.containsKey(Keys.M_NEED_CLOSE);
        }

        public boolean mNeedClose(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_NEED_CLOSE, defaultValue);
        }

        public boolean hasNewFileName() {
            return !isNull() && bundle.containsKey(Keys.NEW_FILE_NAME);
        }

        public String newFileName() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.NEW_FILE_NAME);
        }

        /**
         * Copies only the keys that are present, so fields without an extra keep the target's own
         * values.
         */
        public void into(AttachmentUploadActivity target) {
            if (hasForUpload()) {
                // The field's current value is the default. Because the has check has already
                // passed, that default is only used when the key holds a non-boolean value.
                target.forUpload = forUpload(target.forUpload);
            }
            if (hasMIsTaskUpload()) {
                target.mIsTaskUpload = mIsTaskUpload(target.mIsTaskUpload);
            }
            if (hasMUploadedList()) {
                // Object fields are assigned straight from the getter. A key present with a null
                // value therefore sets the field to null, though bundle() itself never writes
                // nulls.
                target.mUploadedList = mUploadedList();
            }
            if (hasMControlId()) {
                target.mControlId = mControlId();
            }
            if (hasMType()) {
                target.mType = mType(target.mType);
            }
            if (hasMClass()) {
                // mClass() may also give null through the silentCast fallback, which then replaces
                // the target's value.
                target.mClass = mClass();
            }
            if (hasMTaskId()) {
                target.mTaskId = mTaskId();
            }
            if (hasMCanDownload()) {
                target.mCanDownload = mCanDownload(target.mCanDownload);
            }
            if (hasMProjectId()) {
                target.mProjectId = mProjectId();
            }
            if (hasMHasDeleteControlPermission()) {
                target.mHasDeleteControlPermission = mHasDeleteControlPermission(target.mHasDeleteControlPermission);
            }
            if (hasEditFileNameParam()) {
                target.editFileNameParam = editFileNameParam();
            }
            if (hasNeedSubmintDragApi()) {
                target.needSubmintDragApi = needSubmintDragApi(target.needSubmintDragApi);
            }
            if (hasSortAttachmentParam()) {
                target.sortAttachmentParam = sortAttachmentParam();
            }
            if (hasFileUploadGroupParam()) {
                target.fileUploadGroupParam = fileUploadGroupParam();
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMRowId()) {
                target.mRowId = mRowId();
            }
            if (hasMCanEdit()) {
                target.mCanEdit = mCanEdit(target.mCanEdit);
            }
            if (hasSelectImageFiles()) {
                target.selectImageFiles = selectImageFiles();
            }
            if (hasSelectNodeList()) {
                target.selectNodeList = selectNodeList();
            }
            if (hasLocalPath()) {
                target.localPath = localPath();
            }
            if (hasLinkFileTitle()) {
                target.linkFileTitle = linkFileTitle();
            }
            if (hasLinkFileLinkUrl()) {
                target.linkFileLinkUrl = linkFileLinkUrl();
            }
            if (hasMNeedClose()) {
                target.mNeedClose = mNeedClose(target.mNeedClose);
            }
            if (hasNewFileName()) {
                // Adding a new extra needs a field, a setter and a put in Builder, a key in Keys,
                // a has check and getter in Parser, and a step here. If any one is missing, the
                // value silently fails to arrive.
                target.newFileName = newFileName();
            }
        }
    }
}
