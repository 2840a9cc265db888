/*
 * Builds the model a preview uses for one image or video. The from() methods turn one of several
 * source entity types, a knowledge node or a camera ImageFile into a PreviewImage, and each source
 * type decides which URLs, cover, duration and download rights apply. setOrigin decides whether
 * the origin is a local file and keeps filePath and mIsLocalFile in step with it. While the full
 * image loads, mStatus moves from Loading to Success or Failed through loadSuccess and loadFailed,
 * and canOpen reads it. The object is passed as a Parcelable, with its own fields written after
 * those of PreviewModel.
 */
package com.lorbedor.presentation.ui.preview.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.message.MessageAttachment;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.presentation.reactnative.model.ApprovalPreviewImagesModel;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.dalteza.utils.FileUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PreviewImage extends PreviewModel {

    /**
     * Holds the three values mStatus takes. It is an annotation type with constants only, so
     * nothing checks that an int is one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int Loading = 0;
        int Success = 1;
        int Failed = -1;
    }

    /**
     * Copied from ImageFile.isOriginFile in from(ImageFile) and carried through the Parcel; no
     * other code here reads it.
     */
    public boolean isOriginFileSelected;

    public boolean isSelected; //当前是否选中  用于ui显示
    public boolean isVideo;

    /**
     * The from() methods bring each source into milliseconds, mostly by treating values below 1000
     * as seconds.
     */
    public long duration; //毫秒
    public int videoWidth;
    public int videoHeight;
    public String video_pic; //视频封面图
    /**
     * Set only by setOrigin when the origin path exists on disk, and nothing here resets it to
     * false. canDownloadReally refuses download while it is true.
     */
    public boolean mIsLocalFile; //是否是本地图片
    public boolean hasDownload; //是否从网络下载
    protected String mLoadingUrl; //正在加载的链接
    protected String filePath; //本地文件路径
    /**
     * Only stored and parcelled in this class.
     */
    public String editedPath; //截图缓存的路径
    /**
     * Starts at Status.Loading (0). Only loadSuccess, loadFailed and the Parcel constructor change
     * it.
     */
    protected int mStatus = 0; //原图加载状态

    /**
     * When true, getPreview_url adds the watermark from getWaterMarkInfo to the preview URL.
     */
    private boolean mShowWater;

    public PreviewImage() {
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public boolean isLocalFile() {
        return mIsLocalFile;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    public boolean isDownload() {
        return hasDownload;
    }

    @Override
    public void setOrigin(String origin) {
        if (FileUtil.isFileExist(origin)) {
            mIsLocalFile = true;
            filePath = origin;
            mOrigin = "file://" + origin;
        } else {
            mOrigin = origin;
        }
    }

    /**
     * Debug text that leaves out several fields, among them editedPath, hasDownload, preview_url
     * and the watermark fields.
     */
    @Override
    public String toString() {
        return "PreviewImage{" +
                "mOrigin='" + mOrigin + '\'' +
                ", mName='" + mName + '\'' +
                ", mSize=" + mSize +
                ", mAllowDownload=" + mAllowDownload +
                ", mAllowPreview=" + mAllowPreview +
                ", mPreviewType=" + mPreviewType +
                ", mNodeId='" + mNodeId + '\'' +
                ", isKnowledge=" + isKnowledge +
                ", mNode=" + mNode +
                ", mMsgFileEntity=" + mMsgFileEntity +
                ", isOriginFileSelected=" + isOriginFileSelected +
                ", isSelected=" + isSelected +
                ", isVideo=" + isVideo +
                ", duration=" + duration +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", video_pic='" + video_pic + '\'' +
                ", mLoadingUrl='" + mLoadingUrl + '\'' +
                ", mIsLocalFile=" + mIsLocalFile +
                ", filePath='" + filePath + '\'' +
                ", mStatus=" + mStatus +
                '}';
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * True only after loadSuccess, so an image that is still loading or whose load failed cannot
     * be opened even when preview is allowed.
     */
    public boolean canOpen() {
        return allowPreview() && mStatus == Status.Success;
    }

    public void loadSuccess() {
        mStatus = Status.Success;
    }

    public void loadFailed() {
        mStatus = Status.Failed;
    }

    /**
     * Copies the common IPreviewModel fields first, then refines them by the runtime type of
     * object. Only the first matching instanceof branch runs, and a type with no branch keeps just
     * the common fields. Finally it strips "_cache" from the name and clears the origin when
     * preview is not allowed.
     */
    public static PreviewImage from(IPreviewModel object, int previewType) {
        PreviewImage image = new PreviewImage();
        image.setName(object.getFileName());
        image.setSize(object.getFileSize());
        image.setPreview_url(object.getPreview_url());
        image.setOrigin(object.getOriginUrl());
        image.setAllowDownload(object.allowDownload());
        image.setAllowPreview(object.allowPreview());
        image.setPreviewType(previewType);

        image.setKnowledge(object.isKnowledge());
        image.setNodeId(object.getNodeId());
        image.setFileId(object.getFileId());
        if (object instanceof MsgFileEntity) {
            MsgFileEntity msgFileEntity = (MsgFileEntity) object;
            image.setMsgFileEntity(msgFileEntity);
            // Either a non-zero dimension or a video-like file name marks the message file as a
            // video.
            if (msgFileEntity.videoHeight != 0 || msgFileEntity.videoWidth != 0 || FileUtil.isVideo(msgFileEntity.getFileName())) {
                image.setVideo(true);
                // Send status -1 or -3 switches the preview type to 4; in every other case the
                // caller's previewType is kept.
                if (msgFileEntity.sendStatus == -1 || msgFileEntity.sendStatus == -3) {
                    image.setPreviewType(4);
                }
                try {
                    // String.valueOf lets the field be parsed whatever its type. Values under 1000
                    // are read as seconds, so 12 becomes 12000 ms while 45000 stays as it is, and
                    // an unparsable value gives 0.
                    double duration = Double.parseDouble(String.valueOf(msgFileEntity.videoDuration));
                    duration = duration < 1000 ? (duration * 1000) : duration;
                    image.setDuration((int) duration);//视频时长
                } catch (Exception e) {
                    e.printStackTrace();
                    image.setDuration(0);//视频时长
                }
                image.setVideoWidth(msgFileEntity.videoWidth);
                image.setVideoHeight(msgFileEntity.videoHeight);
                image.setVideo_pic(msgFileEntity.video_pic);
            }
        } else if (object instanceof PostUploadPicInfo) {
            PostUploadPicInfo postPicInfo = (PostUploadPicInfo) object;
            // The plain URL is the default origin; the branches below may replace it with a local
            // path.
            image.setOrigin(postPicInfo.getUrl());
            // Knowledge items are split by file name. Pictures use the local filePath as origin.
            // Videos also take cover, path and duration unconverted, with download turned off.
            if (postPicInfo.isKnowledge()) {
                if (FileUtil.isPicture(postPicInfo.fileName)) {
                    image.setOrigin(postPicInfo.filePath);
                } else if (FileUtil.isVideo(postPicInfo.fileName)) {
                    image.setVideo(true);
                    image.setVideo_pic(postPicInfo.videoThumb);
                    image.setFilePath(postPicInfo.filePath);
                    image.setOrigin(postPicInfo.filePath);
                    image.setDuration(postPicInfo.mDuration);
                    image.setAllowDownload(false);
                }
            } else if (postPicInfo.isVideo) { //如果是视频
                image.setVideo(true);
                // With no thumbnail, the local filePath serves as the cover.
                image.setVideo_pic(TextUtils.isEmpty(postPicInfo.videoThumb) ? postPicInfo.filePath : postPicInfo.videoThumb);
                image.setFilePath(postPicInfo.getOriginUrl());
                image.setOrigin(postPicInfo.getOriginUrl());
                // Only values above 1000 count as milliseconds here; 1000 or less is multiplied,
                // e.g. 8 becomes 8000.
                image.setDuration(postPicInfo.mDuration > 1000 ? postPicInfo.mDuration : postPicInfo.mDuration * 1000);//视频时长
                image.setAllowDownload(false); //关闭视频下载功能
            }

        } else if (object instanceof PostAttachment) {
            PostAttachment postAttachment = (PostAttachment) object;
            // Either name may carry the video extension.
            if (FileUtil.isVideo(postAttachment.fileName) || FileUtil.isVideo(postAttachment.originalFileName)) {
                image.setVideo(true);
                // Same seconds rule as above: a value under 1000 is multiplied by 1000, e.g. 30
                // becomes 30000.
                double duration = postAttachment.duration < 1000 ? (postAttachment.duration * 1000) : postAttachment.duration;
                image.setDuration((int) duration);//视频时长
                image.setVideoWidth(postAttachment.width);
                image.setVideoHeight(postAttachment.height);
                image.setVideo_pic(postAttachment.thumbnailPic);
                image.setOrigin(postAttachment.getOriginUrl());
            }
        } else if (object instanceof AttachmentUploadInfo) {
            AttachmentUploadInfo attachmentUploadInfo = (AttachmentUploadInfo) object;
            image.setName(attachmentUploadInfo.getFileName());
            image.setFilePath(attachmentUploadInfo.filePath);
            // Falls back to uploadUUID when getFileId() is empty, so the item still gets an id.
            String fileId = !TextUtils.isEmpty(attachmentUploadInfo.getFileId()) ? attachmentUploadInfo.getFileId() : attachmentUploadInfo.uploadUUID;
            image.setFileId(fileId);
            if (FileUtil.isVideo(attachmentUploadInfo.getFileName())) { //如果是视频
                image.setVideo(true);
                image.setDuration((int) (attachmentUploadInfo.duration > 1000 ? attachmentUploadInfo.duration : attachmentUploadInfo.duration * 1000));//视频时长
                image.setVideo_pic(attachmentUploadInfo.thumbnailPath);
                image.setOrigin(attachmentUploadInfo.getOriginUrl());
            } else if (attachmentUploadInfo.isKnowledge()) {
                // A knowledge file that is not a video uses its origin URL, or viewUrl when that
                // is empty.
                image.setOrigin(TextUtils.isEmpty(attachmentUploadInfo.getOriginUrl()) ? attachmentUploadInfo.viewUrl : attachmentUploadInfo.getOriginUrl());
            }
            // Only the watermark text is stored. This branch does not call setShowWater, so
            // getPreview_url adds no watermark unless that flag is set later.
            if (!TextUtils.isEmpty(attachmentUploadInfo.WaterMarkInfo)) {
                image.setWaterMarkInfo(attachmentUploadInfo.WaterMarkInfo);
            }
        } else if (object instanceof ApprovalPreviewImagesModel) {
            ApprovalPreviewImagesModel approvalPreViewImageModel = (ApprovalPreviewImagesModel) object;
            // Assigned before setOrigin. If the origin URL is an existing file, setOrigin
            // overwrites filePath with it.
            image.filePath = approvalPreViewImageModel.file_localPath;
            image.setOrigin(approvalPreViewImageModel.getOriginUrl());
            if (FileUtil.isVideo(approvalPreViewImageModel.originalFilename)) {
                image.setVideo(true);
                double duration = approvalPreViewImageModel.video_duration < 1000 ? (approvalPreViewImageModel.video_duration * 1000) : approvalPreViewImageModel.video_duration;
                image.setDuration((int) duration);//视频时长
                image.setAllowDownload(true);//允许下载
                // The cover is the thumbnail if present, then the local preview path, and
                // otherwise the empty thumbnail.
                if (!TextUtils.isEmpty(approvalPreViewImageModel.thumbnail)) {
                    image.setVideo_pic(approvalPreViewImageModel.thumbnail);
                } else {
                    image.setVideo_pic((!TextUtils.isEmpty(approvalPreViewImageModel.video_previewLocalPath)) ?
                            approvalPreViewImageModel.video_previewLocalPath : approvalPreViewImageModel.thumbnail);//视频封面
                }
                image.setOrigin(approvalPreViewImageModel.getOriginUrl());
            }
        } else if (object instanceof ChatFileEntity) {
            ChatFileEntity chatFileEntity = (ChatFileEntity) object;
            // Only a chat file that carries a video object is treated as a video; other chat files
            // keep the common fields.
            if (chatFileEntity.video != null) {
                image.setVideo(true);
                // Always multiplied by 1000, so this duration is taken as seconds.
                // A null or non-numeric value falls back to 0.
                double duration = 0;
                try {
                    duration = Double.parseDouble(chatFileEntity.video.duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                duration = (duration * 1000);
                image.setDuration((int) duration);//视频时长
                image.setAllowDownload(true);//允许下载
                image.setVideo_pic(chatFileEntity.video.thumbnail);
            }
        } else if (object instanceof MessageAttachment) {
            // Video detection goes by file name only, and the cast happens inside the branch.
            boolean video = FileUtil.isVideo(object.getFileName());
            if (video) {
                MessageAttachment messageAttachment = (MessageAttachment) object;
                double duration = messageAttachment.duration < 1000 ? (messageAttachment.duration * 1000) : messageAttachment.duration;
                image.setDuration((int) duration);//视频时长
                image.setVideo_pic(messageAttachment.thumbnail_path);//视频封面
                image.setVideo(true);
            }
        } else if (object instanceof WorkFlowItemFileEntity) {
            boolean video = FileUtil.isVideo(object.getFileName());
            if (video) {
                image.setVideo(true);
                WorkFlowItemFileEntity workFlowItemFileEntity = (WorkFlowItemFileEntity) object;
                // Videos play from privateDownloadUrl and show the source preview URL as their
                // cover.
                image.setOrigin(workFlowItemFileEntity.privateDownloadUrl);
                image.setAllowDownload(true);
                image.setVideo_pic(workFlowItemFileEntity.getPreview_url());
            }
            // Watermark handling applies to every workflow file, video or not, and it turns on
            // mShowWater.
            WorkFlowItemFileEntity workFlowItemFileEntity = (WorkFlowItemFileEntity) object;
            if (!TextUtils.isEmpty(workFlowItemFileEntity.waterMarkInfo)) {
                image.setWaterMarkInfo(workFlowItemFileEntity.waterMarkInfo);
                image.setShowWater(true);
            }
        } else if (object instanceof H5AttachmentInfo) {
            // h5
            try {
                // The name and the extension are joined before the video check.
                boolean video = FileUtil.isVideo(((H5AttachmentInfo) object).getFileName() + (((H5AttachmentInfo) object).getFileExt()));
                if (video) {
                    image.setVideo(true);
                    // For videos, the source preview becomes the cover and the origin URL also
                    // serves as preview_url.
                    image.setOrigin(object.getOriginUrl());
                    image.setVideo_pic(object.getPreview_url());
                    image.setPreview_url(object.getOriginUrl());
                }
                // Cuts the source preview URL at "&imageView2", e.g. x?a=1&imageView2/2/w/200
                // becomes x?a=1. For a video, this replaces the origin URL set just above.
                if (!TextUtils.isEmpty(object.getPreview_url()) && object.getPreview_url().contains("&imageView2")) {
                    image.setPreview_url(object.getPreview_url().substring(0, object.getPreview_url().indexOf("&imageView2")));
                }
                image.setName(((H5AttachmentInfo) object).getOriginalFileNameWithExt());
                if (!TextUtils.isEmpty(((H5AttachmentInfo) object).WaterMarkInfo)) {
                    image.setWaterMarkInfo(((H5AttachmentInfo) object).WaterMarkInfo);
                    image.setShowWater(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removes every occurrence, e.g. a_cache.jpg becomes a.jpg.
        if (image.getName().contains("_cache")) {
            image.setName(image.getName().replace("_cache", ""));
        }
        // Clears the origin for files that may not be previewed.
        if (!image.allowPreview()) {
            image.setOrigin("");
        }
        return image;
    }

    /**
     * For a knowledge node, setNode makes isKnowledge() true and lets getNodeId fall back to the
     * node's id. Preview is always allowed.
     */
    public static PreviewImage from(Node node, int previewType) {
        PreviewImage image = new PreviewImage();
        image.setName(node.node_name);
        image.setSize(node.size);
        image.setOrigin(node.file_path);
        image.setAllowDownload(node.can_download);//允许下载
        image.setAllowPreview(true);
        image.setNode(node);
        image.setPreview_url(node.preview_url);
        image.setPreviewType(previewType);
        return image;
    }

    /**
     * 拍照
     *
     * @param imageFile
     */
    public static PreviewImage from(ImageFile imageFile) {
        // The item is local only, so download is off and the preview type is fixed at 5. The video
        // flag, duration and origin-file choice are copied straight into the fields.
        PreviewImage image = new PreviewImage();
        image.setName(imageFile.name);
        image.setSize(imageFile.size);
        image.setOrigin(imageFile.path);
        image.setAllowDownload(false);//不允许下载
        image.setAllowPreview(true);
        image.setPreviewType(5);

        image.isVideo = imageFile.isVideo;
        image.duration = imageFile.duration;
        image.isOriginFileSelected = imageFile.isOriginFile;
        return image;
    }

    public String getLoadingUrl() {
        return mLoadingUrl;
    }

    public void setLoadingUrl(String loadingUrl) {
        this.mLoadingUrl = loadingUrl;
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Long press follows the same rule as download.
     */
    public boolean canLongPress() {
        return canDownloadReally();
    }

    /**
     * Local files are never offered for download, whatever the flags say.
     */
    @Override
    public boolean canDownloadReally() {
        return !isLocalFile() && super.canDownloadReally();
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads the base fields first.
     */
    public static final Parcelable.Creator<PreviewImage> CREATOR = new Parcelable.Creator<PreviewImage>() {
        @Override
        public PreviewImage createFromParcel(Parcel source) {
            return new PreviewImage(source);
        }

        @Override
        public PreviewImage[] newArray(int size) {
            return new PreviewImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and the order below must match the Parcel
        // constructor field for field. preview_url is written by the base class too, and this
        // second copy is read back into the same field.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isOriginFileSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeString(this.video_pic);
        dest.writeByte(this.mIsLocalFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDownload ? (byte) 1 : (byte) 0);
        dest.writeString(this.mLoadingUrl);
        dest.writeString(this.filePath);
        dest.writeString(this.editedPath);
        dest.writeInt(this.mStatus);
        dest.writeString(this.preview_url);
        dest.writeByte(this.mShowWater ? (byte) 1 : (byte) 0);
    }

    protected PreviewImage(Parcel in) {
        // super(in) must run first because the base fields lead the Parcel.
        super(in);
        this.isOriginFileSelected = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.duration = in.readLong();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.video_pic = in.readString();
        this.mIsLocalFile = in.readByte() != 0;
        this.hasDownload = in.readByte() != 0;
        this.mLoadingUrl = in.readString();
        this.filePath = in.readString();
        this.editedPath = in.readString();
        this.mStatus = in.readInt();
        this.preview_url = in.readString();
        this.mShowWater = in.readByte() != 0;
    }

    /**
     * 避免水印链接重复添加水印
     *
     * @return
     */
    @Override
    public String getPreview_url() {
        // Builds the watermarked URL on each call without storing it. With no preview_url, it
        // returns the origin without a watermark.
        if (!TextUtils.isEmpty(preview_url)) {
            if (mShowWater && !TextUtils.isEmpty(getWaterMarkInfo())) {
                if (!preview_url.contains("watermark/2")) {  //之前已经添加过水印，无需再次添加
                    return PreviewUtil.getWaterInfoUrl(preview_url, getWaterMarkInfo());
                }
            }
            return preview_url;
        } else {
            return getOrigin();
        }
    }

    public void setShowWater(boolean showWater) {
        mShowWater = showWater;
    }

    public boolean isShowWater() {
        return mShowWater;
    }
}
