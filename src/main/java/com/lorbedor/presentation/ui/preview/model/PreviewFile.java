/*
 * Extends PreviewModel with download status, a local file path, video length and cover, and an
 * edit flag. Two factories build instances: one from any IPreviewModel, and one from a
 * knowledge-base Node. The IPreviewModel factory first copies the shared fields, then overwrites
 * or adds fields for each concrete model type it recognises, and finally sets an HTML view URL.
 * setStatus pushes every status change to one optional listener. Parcelling appends this class's
 * fields after the superclass's, in a fixed order that the Parcel constructor repeats.
 */
package com.lorbedor.presentation.ui.preview.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.IPreviewVideoModel;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.data.model.net.task.ProjectFile;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.dalteza.utils.FileUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PreviewFile extends PreviewModel {

    /**
     * When set, getFilePath returns this record's path instead of mFilePath.
     */
    private DownloadRecord mRecord;
    private int mStatus = Status.Idle;
    /**
     * There is only one listener, and setting a new one replaces the previous one.
     */
    private OnStatusChangedListener mListener;
    private String mFilePath;
    /**
     * Filled only when the source model is an IPreviewVideoModel; otherwise it stays 0 and
     * videoPic stays null.
     */
    private long duration;//时长
    private String videoPic;//视频封面
    private boolean mAllowEdit;


    /**
     * Source-only marker for the int codes stored in mStatus: 0, 2, 3 and 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int Idle = 0;
        int Downloading = 2;
        int Success = 3;
        int Failed = 4;
    }


    public PreviewFile() {
    }

    public boolean isAllowEdit() {
        return mAllowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        mAllowEdit = allowEdit;
    }

    public long getDuration() {
        return duration;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        mListener = listener;
    }

    /**
     * The type checks are separate ifs, not an else-if chain, so a model that matches several
     * types has each block applied in order, and later blocks win on shared fields.
     */
    public static PreviewFile from(IPreviewModel model) {
        PreviewFile file = new PreviewFile();
        // Starts as the origin URL. A MsgFileEntity then replaces it with its own url.
        file.setFilePath(model.getOriginUrl());
        file.setName(model.getFileName());
        file.setSize(model.getFileSize());
        file.setOrigin(model.getOriginUrl());
        file.setAllowDownload(model.allowDownload());
        file.setAllowPreview(model.allowPreview());
        file.setKnowledge(model.isKnowledge());
        file.setNodeId(model.getNodeId());
        file.setFileId(model.getFileId());
        if (model instanceof IPreviewVideoModel) {
            IPreviewVideoModel videoModel = (IPreviewVideoModel) model;
            file.videoPic = videoModel.getVideoPic();
            file.duration = videoModel.getDuration();
        }
        if (model instanceof MsgFileEntity) {
            MsgFileEntity msgFileEntity = (MsgFileEntity) model;
            file.setFilePath(msgFileEntity.url);
            file.setMsgFileEntity(msgFileEntity);
        }
        // Each type below can turn editing on. For any other model, the flag stays false.
        if (model instanceof TaskpreviewImagesModel) {
            file.setAllowEdit(((TaskpreviewImagesModel) model).allow_edit);
        }

        if (model instanceof PostAttachment) {
            file.setAllowEdit(((PostAttachment) model).allowEdit);
        }

        if (model instanceof PostUploadDocInfo) {
            file.setAllowEdit(((PostUploadDocInfo) model).allowEdit);
        }

        if (model instanceof ProjectFile) {
            file.setAllowEdit(((ProjectFile) model).allowEdit);
        }

        if (model instanceof WorkFlowItemFileEntity) {
            WorkFlowItemFileEntity entity = (WorkFlowItemFileEntity) model;
            // Only for names FileUtil treats as video; the origin then becomes the private
            // download URL, while the file path keeps the original URL.
            if (FileUtil.isVideo(model.getFileName())) {
                file.setOrigin(entity.privateDownloadUrl);
            }
            file.setWaterMarkInfo(entity.waterMarkInfo);
        }
        // This runs last, so its view URL is never overwritten inside this method.
        applyHtmlViewUrl(file, model);
        return file;
    }

    // For HTML files, takes the view URL from the model type that carries one
    private static void applyHtmlViewUrl(PreviewFile file, IPreviewModel model) {
        // Files that are not HTML return here with no view URL set.
        if (!FileUtil.isHtmlFile(model.getFileName())) {
            return;
        }
        String viewUrl = null;
        // The first matching type supplies the URL. A PostAttachment uses its downloadUrl, and a
        // MsgFileEntity its url.
        if (model instanceof WorkFlowItemFileEntity) {
            viewUrl = ((WorkFlowItemFileEntity) model).viewUrl;
        } else if (model instanceof PostAttachment) {
            viewUrl = ((PostAttachment) model).downloadUrl;
        } else if (model instanceof H5AttachmentInfo) {
            viewUrl = ((H5AttachmentInfo) model).getViewUrl();
        } else if (model instanceof AttachmentUploadInfo) {
            viewUrl = ((AttachmentUploadInfo) model).viewUrl;
        } else if (model instanceof MsgFileEntity) {
            viewUrl = ((MsgFileEntity) model).url;
        }
        // A null or empty URL leaves any existing view URL in place.
        if (!TextUtils.isEmpty(viewUrl)) {
            file.setViewUrl(viewUrl);
        }
    }

    /**
     * Node files always allow preview and are marked as knowledge files. Link nodes take their
     * origin from origin_link_url, and other nodes from file_path. No file path is set, so
     * getFilePath returns null until a download record is attached.
     */
    public static PreviewFile from(Node node) {
        PreviewFile file = new PreviewFile();
        file.setName(node.node_name);
        file.setSize(node.size);
        if (node.isLink()) {
            file.setOrigin(node.origin_link_url);
        } else {
            file.setOrigin(node.file_path);
        }
        file.setAllowDownload(node.can_download);
        file.setAllowPreview(true);
        file.setNode(node);
        file.setKnowledge(true);
        file.setPreview_url(node.preview_url);
        return file;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * The listener is called on the caller's thread on every call, even when the status has not
     * changed.
     */
    public void setStatus(int status) {
        mStatus = status;
        if (mListener != null) {
            mListener.onStatusChanged(status);
        }
    }

    public void setDownloadRecord(DownloadRecord record) {
        mRecord = record;
    }

    /**
     * For example, with a record present, its mFilePath is returned even if setFilePath was given
     * a different value.
     */
    public String getFilePath() {
        return mRecord == null ? mFilePath : mRecord.mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    /**
     * Decided from the display name alone, not from the origin or the path.
     */
    public boolean isLinkFile() {
        return FileUtil.isLinkFile(getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the constructor calls super(in) first, so the two stay
        // aligned.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mStatus);
        dest.writeString(this.mFilePath);
        dest.writeParcelable(this.mRecord, flags);
        dest.writeLong(this.duration);
        dest.writeString(this.videoPic);
        // The boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.mAllowEdit ? (byte) 1 : (byte) 0);
    }

    protected PreviewFile(Parcel in) {
        super(in);
        this.mStatus = in.readInt();
        this.mFilePath = in.readString();
        // DownloadRecord's class loader lets the nested Parcelable be recreated.
        this.mRecord = in.readParcelable(DownloadRecord.class.getClassLoader());
        this.duration = in.readLong();
        this.videoPic = in.readString();
        this.mAllowEdit = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PreviewFile> CREATOR = new Parcelable.Creator<PreviewFile>() {
        @Override
        public PreviewFile createFromParcel(Parcel source) {
            return new PreviewFile(source);
        }

        @Override
        public PreviewFile[] newArray(int size) {
            return new PreviewFile[size];
        }
    };

    /**
     * Receives each status code passed to setStatus.
     */
    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }
}
