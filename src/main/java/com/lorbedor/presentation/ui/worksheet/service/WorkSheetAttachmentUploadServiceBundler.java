/*
 * Carries the upload service's start arguments through an Intent. Builder collects optional
 * values, writes only the ones that were set into a Bundle under fixed string keys, and starts the
 * service with it. Parser reads the same keys back, and into copies onto the service's fields only
 * the keys that are present, so an absent key leaves a field as it was. saveState and restoreState
 * store and restore nothing.
 */
package com.lorbedor.presentation.ui.worksheet.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

public class WorkSheetAttachmentUploadServiceBundler {
    public static final String TAG = "WorkSheetAttachmentUploadServiceBundler";
    /**
     * Writes nothing: returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(WorkSheetAttachmentUploadService object, Bundle savedState) {
        if(savedState == null) savedState = new Bundle();
        
        return savedState;
    }

    /**
     * Restores no field.
     */
    public static void restoreState(WorkSheetAttachmentUploadService object, Bundle savedState) {
        if(savedState == null) return;
        
    }

    public static WorkSheetAttachmentUploadServiceBundler.Builder build() {
        return new WorkSheetAttachmentUploadServiceBundler.Builder();
    }

    public static WorkSheetAttachmentUploadServiceBundler.Parser parse(Bundle extras) {
        return new WorkSheetAttachmentUploadServiceBundler.Parser(extras);
    }

    /**
     * A null intent yields a parser over a null bundle, whose has methods all return false and
     * whose getters return null or the given default.
     */
    public static WorkSheetAttachmentUploadServiceBundler.Parser parse(Intent intent) {
        if(intent == null) return new WorkSheetAttachmentUploadServiceBundler.Parser(null);
        return parse(intent.getExtras());
    }

    /**
     * Values match the string literals used in Builder.bundle and in Parser, which use the
     * literals rather than these constants, so a key must be changed in every place.
     */
    public interface Keys {
        String M_UPLOAD_INFOS = "m_upload_infos";
        String M_PAUSE_ALL = "m_pause_all";
        String M_ROW_ID = "m_row_id";
        String M_CONTROL_ID = "m_control_id";
        String IS_RE_UPLOAD = "is_re_upload";
        String RE_UPLOAD_INFO = "re_upload_info";
        String FILE_UPLOAD_GROUP_PARAM = "file_upload_group_param";
    }

    public static class Builder {
        private ArrayList<AttachmentUploadInfo> mUploadInfos;
        /**
         * Flags are boxed so an unset flag (null) can be told apart from false. bundle skips unset
         * values, and the service then keeps its previous field value.
         */
        private Boolean mPauseAll;
        private String mRowId;
        private String mControlId;
        private Boolean isReUpload;
        private AttachmentUploadInfo reUploadInfo;
        private FileUploadGroupParam fileUploadGroupParam;
        private Builder() {
        }

        public WorkSheetAttachmentUploadServiceBundler.Builder mUploadInfos(ArrayList<AttachmentUploadInfo> mUploadInfos) {
            this.mUploadInfos = mUploadInfos;
            return this;
        }

        public WorkSheetAttachmentUploadServiceBundler.Builder mPauseAll(boolean mPauseAll) {
            this.mPauseAll = mPauseAll;
            return this;
        }

        public WorkSheetAttachmentUploadServiceBundler.Builder mRowId(String mRowId) {
            this.mRowId = mRowId;
            return this;
        }

        public WorkSheetAttachmentUploadServiceBundler.Builder mControlId(String mControlId) {
            this.mControlId = mControlId;
            return this;
        }

        public WorkSheetAttachmentUploadServiceBundler.Builder isReUpload(boolean isReUpload) {
            this.isReUpload = isReUpload;
            return this;
        }

        public WorkSheetAttachmentUploadServiceBundler.Builder reUploadInfo(AttachmentUploadInfo reUploadInfo) {
            this.reUploadInfo = reUploadInfo;
            return this;
        }

        public WorkSheetAttachmentUploadServiceBundler.Builder fileUploadGroupParam(FileUploadGroupParam fileUploadGroupParam) {
            this.fileUploadGroupParam = fileUploadGroupParam;
            return this;
        }

        /**
         * Only values that were set are written. putParcelable and putParcelableArrayList require
         * AttachmentUploadInfo and FileUploadGroupParam to be Parcelable.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if(mUploadInfos != null) bundle.putParcelableArrayList("m_upload_infos", mUploadInfos);
            if(mPauseAll != null) bundle.putBoolean("m_pause_all", mPauseAll);
            if(mRowId != null) bundle.putString("m_row_id", mRowId);
            if(mControlId != null) bundle.putString("m_control_id", mControlId);
            if(isReUpload != null) bundle.putBoolean("is_re_upload", isReUpload);
            if(reUploadInfo != null) bundle.putParcelable("re_upload_info", reUploadInfo);
            if(fileUploadGroupParam != null) bundle.putParcelable("file_upload_group_param", fileUploadGroupParam);
            return bundle;
        }

        public Intent intent(Context context) {
            // Explicit intent aimed at WorkSheetAttachmentUploadService, whose onStartCommand
            // receives these extras.
            return new Intent(context, WorkSheetAttachmentUploadService.class)
                .putExtras(bundle());
        }

        public void start(Context context) {
            context.startService(intent(context));
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * True for a parser made from a null intent or null extras; every getter checks it first.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMUploadInfos() {
            return !isNull() && bundle.containsKey("m_upload_infos");
        }

        public ArrayList<AttachmentUploadInfo> mUploadInfos() {
            if(isNull()) return null;
            return bundle.getParcelableArrayList("m_upload_infos");
        }

        public boolean hasMPauseAll() {
            return !isNull() && bundle.containsKey("m_pause_all");
        }

        /**
         * defaultValue is returned when there is no bundle or the key is missing; into passes the
         * field's current value as the default.
         */
        public boolean mPauseAll(boolean defaultValue) {
            if(isNull()) return defaultValue;
            return bundle.getBoolean("m_pause_all", defaultValue);
        }

        public boolean hasMRowId() {
            return !isNull() && bundle.containsKey("m_row_id");
        }

        public String mRowId() {
            if(isNull()) return null;
            return bundle.getString("m_row_id");
        }

        public boolean hasMControlId() {
            return !isNull() && bundle.containsKey("m_control_id");
        }

        public String mControlId() {
            if(isNull()) return null;
            return bundle.getString("m_control_id");
        }

        public boolean hasIsReUpload() {
            return !isNull() && bundle.containsKey("is_re_upload");
        }

        public boolean isReUpload(boolean defaultValue) {
            if(isNull()) return defaultValue;
            return bundle.getBoolean("is_re_upload", defaultValue);
        }

        public boolean hasReUploadInfo() {
            return !isNull() && bundle.containsKey("re_upload_info");
        }

        public AttachmentUploadInfo reUploadInfo() {
            if(isNull()) return null;
            return bundle.getParcelable("re_upload_info");
        }

        public boolean hasFileUploadGroupParam() {
            return !isNull() && bundle.containsKey("file_upload_group_param");
        }

        public FileUploadGroupParam fileUploadGroupParam() {
            if(isNull()) return null;
            return bundle.getParcelable("file_upload_group_param");
        }

        /**
         * Each field is assigned only when its key is present. mUploadInfos is replaced wholesale,
         * not merged; merging into the master list happens in the service. For example, an intent
         * holding only is_re_upload and re_upload_info leaves mUploadInfos, mRowId, mControlId and
         * mPauseAll as the previous start set them.
         */
        public void into(WorkSheetAttachmentUploadService object) {
            if(hasMUploadInfos()) {
                object.mUploadInfos = mUploadInfos();
            }
            if(hasMPauseAll()) {
                object.mPauseAll = mPauseAll(object.mPauseAll);
            }
            if(hasMRowId()) {
                object.mRowId = mRowId();
            }
            if(hasMControlId()) {
                object.mControlId = mControlId();
            }
            if(hasIsReUpload()) {
                object.isReUpload = isReUpload(object.isReUpload);
            }
            if(hasReUploadInfo()) {
                object.reUploadInfo = reUploadInfo();
            }
            if(hasFileUploadGroupParam()) {
                object.fileUploadGroupParam = fileUploadGroupParam();
            }
        }
    }
}
