/*
 * Models one attachment in an upload list: either a local or remote file, or a named link. It
 * tracks upload progress, a status flag, permissions, thumbnails and server ids on top of the
 * fields it inherits from QiNiuUploadInfo. The path constructor derives the name, extension and
 * picture flag from the path, and the name-and-link constructor builds a ".url" entry.
 * IPreviewModel getters serve preview code, and compareTo orders items by knowledge flag and then
 * upload time. handlerSelectData maps a list of items into WorkFlowSignature records. The Parcel
 * methods write the superclass fields first and then this class's fields, in one fixed order.
 */
package com.lorbedor.presentation.ui.reactnative.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.net.workflow.submit.WorkFlowSignature;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttachmentUploadInfo extends QiNiuUploadInfo implements  IPreviewModel, Parcelable, Comparable<AttachmentUploadInfo>{
    /**
     * Progress fraction, where 1.0 shows as "100%". It only grows through setPercent.
     */
    public double percent;
    public boolean canceled;// cancel action
    public int status;
    public String filename;// file name
    public String ext;// file suffix
    public boolean isPic;// is pic
    public String originalFileName; // original file name
    public String thumbnailFullPath;//an thumbnail file save path
    public String thumbnailPath;//an thumbnail file folder
    public String originalFileFullPath; // original file save path
    public boolean allowDown;// can be download
    public boolean allowView;// can be view
    public String thumbnailName; // an thumbnail file name
    public String largeThumbnailName; // large original file name
    public String largeThumbnailPath; //large original file path
    public boolean isDelete;
    public int fileType;
    public String largeThumbnailFullPath; //large original file path name
    public String originLinkUrl; // only link url
    public String shortLinkUrl;
    public boolean isKnowledge; //knowledge
    public String nodeId;// knowledge data id
    public boolean isSelected; // select state
    public String viewUrl;
    public int nodeType;
    public double duration; //video length
    public String localVideoThumbnail; // video local path
    public String reEditFilePath;// modify a upload file ,add path filed
    public boolean update = false;
    /**
     * Starts as "" rather than null, so the TextUtils.isEmpty checks in getFileId and isErrorData
     * treat a new item as having no server id.
     */
    public String fileID = "";// file server data save id
    public boolean allowEdit;// edit true ,only read false
    public boolean isEdit;
    public String uploadUUID = "";
    public long uploadTime;
    public String controlId;//控件id
    public String rowId;
    public String uploadTimesId;
    public long clickSelectTime;// click select data time,init value = 0
    public int index;// file index, 0 start numer
    public String preview_url;
    /**
     * Set to the current time whenever an instance is created. The Parcel constructor then
     * overwrites it with the sent value.
     */
    public String createTime = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss"); // init value create Time
    public int localIndex;
    public String WaterMarkInfo;

    /**
     * When a watermark is set, it wraps a non-empty preview_url through PreviewUtil, skipping URLs
     * that already contain "watermark/2" so the wrapping is not applied twice. With no
     * preview_url, it returns the original path.
     */
    public String getPreview_url() {
        if (!TextUtils.isEmpty(preview_url)){
            if (!TextUtils.isEmpty(WaterMarkInfo) && !preview_url.contains("watermark/2")){
                return PreviewUtil.getWaterInfoUrl(preview_url,WaterMarkInfo);
            }
            return preview_url;
        }
        return getOriginUrl();
    }
    public AttachmentUploadInfo() {

    }

    /**
     * For SVG files the full original is used in place of the large thumbnail path.
     */
    public String getLargeThumbnailFullPath() {
        if (FileUtil.isSvgFile(originalFileName))
            return originalFileFullPath;
        else
            return largeThumbnailFullPath;
    }

    /**
     * True only when fileID, nodeId and originalFileFullPath are all empty, so the item has
     * nothing to fetch or identify it.
     */
    public boolean isErrorData() {
        return TextUtils.isEmpty(fileID) && TextUtils.isEmpty(nodeId) && TextUtils.isEmpty(originalFileFullPath);
    }

    /**
     * new URL throws MalformedURLException for a plain path such as "/sdcard/a.jpg", which has no
     * protocol, so the catch branch handles local files the same as URLs without a query.
     */
    public AttachmentUploadInfo(String originalFileFullPath) {
        super(originalFileFullPath, FileUtil.isPicture(originalFileFullPath) ? 0 : 1);
        try {
            this.originalFileName = FileUtil.getFileName(originalFileFullPath);
            String urlQuery = new java.net.URL(originalFileFullPath).getQuery();
            if(!TextUtils.isEmpty(urlQuery)){
                // strip the query string before deriving name and extension
                String result = originalFileFullPath.replace(urlQuery,"");
                if(!TextUtils.isEmpty(result) && result.endsWith("?")){
                    result = result.substring(0,result.length() -1);
                }
                this.filename = FileUtil.getFileNameWithoutExtension(result);
                this.ext = FileUtil.getFileExtension(result);
                this.isPic = FileUtil.isPicture(result);
                // The inherited uploadType is recomputed from the query-free path in this branch
                // only.
                this.uploadType = FileUtil.isPicture(result) ? 0 : 1;
            }else {
                this.filename = FileUtil.getFileNameWithoutExtension(originalFileFullPath);
                this.ext = FileUtil.getFileExtension(originalFileFullPath);
                this.isPic = FileUtil.isPicture(originalFileFullPath);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            this.filename = FileUtil.getFileNameWithoutExtension(originalFileFullPath);
            this.ext = FileUtil.getFileExtension(originalFileFullPath);
            this.isPic = FileUtil.isPicture(originalFileFullPath);
        }
        // Status 0 marks a file entry, while the link constructor uses 1.
        this.status = 0;
        this.originalFileFullPath = originalFileFullPath;

        this.isKnowledge = false;
        this.allowView = true;
        this.allowDown = true;
        this.allowEdit = true;
    }

    /**
     * name must be non-null. "Doc" becomes "Doc.url", while "Doc.url" is kept as is, and ext is
     * fixed to "url".
     */
    public AttachmentUploadInfo(String name, String link) {
        super(link, 1);
        if (!name.endsWith(".url"))
            name += ".url";
        this.status = 1;
        this.ext = "url";
        this.filename = name;
        this.originalFileName = this.filename;
        this.originLinkUrl = link;
        this.viewUrl = link;
        this.isKnowledge = false;
        this.allowView = true;
        this.allowDown = true;
        this.allowEdit = true;
    }

    /**
     * Ignores values that are not larger than the current one, so progress never moves backwards.
     * After 0.5, a call with 0.3 leaves 0.5.
     */
    public void setPercent(double percent) {
        if (percent > this.percent)
            this.percent = percent;
    }

    /**
     * The fraction is truncated, not rounded: 0.456 gives (int)45.6, which is 45, shown as "45%".
     */
    public String getPercent() {
        return (int) (percent * 100) + "%";
    }

    @Override
    public String getOriginUrl() {
        return originalFileFullPath;
    }

    /**
     * Appends ext when the name lacks it, and the comparison ignores case. With "report" and
     * ".pdf", the leading dot is dropped and the result is "report.pdf". "report." gives
     * "report.pdf" without a double dot, and "report.PDF" with "pdf" is returned unchanged.
     */
    @Override
    public String getFileName() {
        String preTag = ".";
        if (!TextUtils.isEmpty(originalFileName) && !TextUtils.isEmpty(ext)) {
            try {
                String oldFileName = FileUtil.getFileName(originalFileName);
                String extName = ext.trim();
                if (extName.startsWith(".")) {
                    extName = extName.substring(1);
                }
                if (!TextUtils.isEmpty(extName) && !oldFileName.toLowerCase().endsWith("." + extName.toLowerCase())) {
                    return oldFileName + (oldFileName.endsWith(preTag) ? "" : preTag) + extName;
                }
            } catch (Exception e) {
                return FileUtil.getFileName(originalFileName);
            }
        }
        return FileUtil.getFileName(originalFileName);
    }

    /**
     * Checks the full file name first, then builds "x." plus ext so that an item whose name lacks
     * the extension can still match.
     */
    public boolean isVideoAttachment() {
        if (FileUtil.isVideo(getFileName())) {
            return true;
        } else {
            if (TextUtils.isEmpty(ext))
                return false;
            return FileUtil.isVideo("x." + ext.trim());
        }
    }

    @Override
    public long getFileSize() {
        return size;
    }

    @Override
    public boolean allowDownload() {
        return allowDown;
    }

    @Override
    public boolean allowPreview() {
        return allowView;
    }

    @Override
    public boolean isKnowledge() {
        return isKnowledge;
    }

    @Override
    public String getNodeId() {
        return nodeId;
    }

    /**
     * Falls back to nodeId when no server fileID is set, so knowledge items are identified by
     * their node id.
     */
    @Override
    public String getFileId() {
        if (TextUtils.isEmpty(fileID))
            return nodeId;
        else
            return fileID;
    }

    /**
     * Non-knowledge items sort before knowledge items. Within a group, an uploadTime of 0 sorts
     * first and the rest go in ascending order: times 5, 0 and 3 sort as 0, 3, 5.
     */
    @Override
    public int compareTo(AttachmentUploadInfo o) {
        if (this.isKnowledge() == o.isKnowledge()) {
            if (this.uploadTime == o.uploadTime) {
                return 0;
            } else {
                if (this.uploadTime == 0) {
                    return -1;
                } else if (o.uploadTime == 0) {
                    return 1;
                }
                return this.uploadTime > o.uploadTime ? 1 : -1;
            }
        } else {
            if (this.isKnowledge())
                return 1;
            else
                return -1;
        }
    }

    /**
     * Builds one WorkFlowSignature per item in list order, splitting the inherited key into a
     * folder part and a name part. dataList must be non-null, and both originalFileName and
     * oldOriginalFileName receive the same current name.
     */
    public static List<WorkFlowSignature> handlerSelectData(List<AttachmentUploadInfo> dataList) {
        List<WorkFlowSignature> result = new ArrayList<>();
        WorkFlowSignature temp;
        for (AttachmentUploadInfo item : dataList) {
            temp = new WorkFlowSignature();
            temp.fileID = item.fileID;
            temp.fileSize = item.getFileSize();
            temp.serverName = item.server;
            temp.filePath = handlerFoldName(FileUtil.getFolderName(item.key));
            temp.fileName = getFilePathWithOutExt(FileUtil.getFileNameWithoutExtension(item.key));
            temp.fileExt = item.ext;
            temp.originalFileName = item.originalFileName;
            temp.key = item.key;
            temp.url = item.getUrl();
            temp.oldOriginalFileName = item.originalFileName;
            temp.index = item.index;
            result.add(temp);
        }
        return result;
    }

    /**
     * Keeps the text before the last File.separator, or the whole string if there is none: "a/b"
     * gives "a".
     */
    private static String getFilePathWithOutExt(String f) {
        int separatorIndex = f.lastIndexOf(File.separator);
        return separatorIndex != -1 ? f.substring(0, separatorIndex) : f;
    }

    /**
     * Adds a trailing "/" unless one is already there: "docs" gives "docs/". For "" both sides are
     * -1, so "" is returned unchanged.
     */
    private static String handlerFoldName(String filePath) {
        return filePath.lastIndexOf("/") != filePath.length() - 1 ? filePath + "/" : filePath;
    }

    /**
     * Returns everything after the first "token=" up to the end of the URL, so "…?token=abc&x=1"
     * yields "abc&x=1". It returns "" when there is no preview_url or no token.
     */
    public String getPreviewUrlToken() {
        String token = "";
        if (!TextUtils.isEmpty(preview_url)) {
            int index = preview_url.indexOf("token=");
            if (index >= 0) {
                token = preview_url.substring(index + 6);
            }
        }
        return token;
    }

    /**
     * super.writeToParcel must come first, because the Parcel constructor calls super(in) before
     * reading these fields. Booleans go in as single bytes, and any read order that differs from
     * this write order misaligns every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.percent);
        dest.writeByte(this.canceled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeString(this.filename);
        dest.writeString(this.ext);
        dest.writeByte(this.isPic ? (byte) 1 : (byte) 0);
        dest.writeString(this.originalFileName);
        dest.writeString(this.thumbnailFullPath);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.originalFileFullPath);
        dest.writeByte(this.allowDown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowView ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnailName);
        dest.writeString(this.largeThumbnailName);
        dest.writeString(this.largeThumbnailPath);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fileType);
        dest.writeString(this.largeThumbnailFullPath);
        dest.writeString(this.originLinkUrl);
        dest.writeString(this.shortLinkUrl);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeString(this.nodeId);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.viewUrl);
        dest.writeInt(this.nodeType);
        dest.writeDouble(this.duration);
        dest.writeString(this.localVideoThumbnail);
        dest.writeString(this.reEditFilePath);
        dest.writeByte(this.update ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileID);
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeString(this.uploadUUID);
        dest.writeLong(this.uploadTime);
        dest.writeString(this.controlId);
        dest.writeString(this.rowId);
        dest.writeString(this.uploadTimesId);
        dest.writeLong(this.clickSelectTime);
        dest.writeInt(this.index);
        dest.writeString(this.preview_url);
        dest.writeString(this.createTime);
        dest.writeInt(this.localIndex);
        dest.writeString(this.WaterMarkInfo);
    }

    /**
     * Mirrors writeToParcel field for field. A byte is read back as true when it is non-zero.
     */
    protected AttachmentUploadInfo(Parcel in) {
        super(in);
        this.percent = in.readDouble();
        this.canceled = in.readByte() != 0;
        this.status = in.readInt();
        this.filename = in.readString();
        this.ext = in.readString();
        this.isPic = in.readByte() != 0;
        this.originalFileName = in.readString();
        this.thumbnailFullPath = in.readString();
        this.thumbnailPath = in.readString();
        this.originalFileFullPath = in.readString();
        this.allowDown = in.readByte() != 0;
        this.allowView = in.readByte() != 0;
        this.thumbnailName = in.readString();
        this.largeThumbnailName = in.readString();
        this.largeThumbnailPath = in.readString();
        this.isDelete = in.readByte() != 0;
        this.fileType = in.readInt();
        this.largeThumbnailFullPath = in.readString();
        this.originLinkUrl = in.readString();
        this.shortLinkUrl = in.readString();
        this.isKnowledge = in.readByte() != 0;
        this.nodeId = in.readString();
        this.isSelected = in.readByte() != 0;
        this.viewUrl = in.readString();
        this.nodeType = in.readInt();
        this.duration = in.readDouble();
        this.localVideoThumbnail = in.readString();
        this.reEditFilePath = in.readString();
        this.update = in.readByte() != 0;
        this.fileID = in.readString();
        this.allowEdit = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.uploadUUID = in.readString();
        this.uploadTime = in.readLong();
        this.controlId = in.readString();
        this.rowId = in.readString();
        this.uploadTimesId = in.readString();
        this.clickSelectTime = in.readLong();
        this.index = in.readInt();
        this.preview_url = in.readString();
        this.createTime = in.readString();
        this.localIndex = in.readInt();
        this.WaterMarkInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentUploadInfo> CREATOR = new Creator<AttachmentUploadInfo>() {
        @Override
        public AttachmentUploadInfo createFromParcel(Parcel source) {
            return new AttachmentUploadInfo(source);
        }

        @Override
        public AttachmentUploadInfo[] newArray(int size) {
            return new AttachmentUploadInfo[size];
        }
    };
}
