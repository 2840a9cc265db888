/*
 * Attachment record read from JSON by Gson, which also accepts the alternate key spellings. It is
 * shown through IPreviewModel getters and passed between components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor all handle the fields in one fixed
 * order, which is the wire format. Some getters derive values instead of returning the raw field:
 * getAllowDown, getFileName, getViewUrl and getOriginalFileNameWithExt.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IPreviewModel;
import com.dalteza.utils.FileUtil;

public class H5AttachmentInfo implements IPreviewModel, Parcelable {
    /**
     * Public and without accessors, but still parceled first.
     */
    @SerializedName("WaterMarkInfo")
    public String WaterMarkInfo;
    @SerializedName("allowDown")
    private String allowDown;
    /**
     * Accepts either "fileExt" or "ext" in incoming JSON; when the object is written back out, the
     * key is "fileExt".
     */
    @SerializedName(value = "fileExt", alternate = {"ext"})
    private String fileExt;
    @SerializedName(value = "fileName", alternate = {"filename"})
    private String fileName;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName(value = "fileSize", alternate = {"filesize"})
    private long fileSize;
    /**
     * Kept as Integer so that a missing value stays null. It is parceled with
     * writeValue/readValue, which preserves null.
     */
    @SerializedName("isSelect")
    private Integer isSelect;
    @SerializedName("key")
    private String key;
    @SerializedName(value = "originalFileName", alternate = {"originalFilename"})
    private String originalFileName;
    @SerializedName("server")
    private String server;
    @SerializedName("serverName")
    private String serverName;
    @SerializedName("token")
    private String token;
    @SerializedName("url")
    private String url;
    @SerializedName("localIndex")
    private int localIndex;
    @SerializedName("fileID")
    private String fileID;
    @SerializedName("viewUrl")
    private String viewUrl;
    // 知识库预览链接
    @SerializedName("previewUrl")
    private String previewUrl;
    // 知识库是否开启云文档
    @SerializedName("isKnow")
    private boolean isKnow;
    // 云文档nodeId
    @SerializedName("refId")
    private String refId;

    public boolean isKnow() {
        return isKnow;
    }

    public void setKnow(boolean know) {
        isKnow = know;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }

    /**
     * True only for "ok" in any letter case. For example, "OK" gives true, while "yes", empty or
     * null give false.
     */
    public boolean getAllowDown() {
        if (!TextUtils.isEmpty(allowDown) && "ok".equalsIgnoreCase(allowDown)) {
            return true;
        }
        return false;
    }

    public void setAllowDown(String allowDown) {
        this.allowDown = allowDown;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    /**
     * Derived from originalFileName through FileUtil.getFileName, not from the fileName field.
     */
    @Override
    public String getFileName() {
        return FileUtil.getFileName(originalFileName);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Returns viewUrl as stored, without the fallback to url that getViewUrl applies.
     */
    @Override
    public String getOriginUrl() {
        return viewUrl;
    }

    /**
     * Preview is allowed for every attachment; only download depends on allowDown.
     */
    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public boolean allowDownload() {
        return getAllowDown();
    }

    @Override
    public boolean isKnowledge() {
        return isKnow;
    }

    @Override
    public String getNodeId() {
        return refId;
    }

    @Override
    public String getFileId() {
        return fileID;
    }

    @Override
    public String getPreview_url() {
        return previewUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }


    public Integer getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Integer isSelect) {
        this.isSelect = isSelect;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    /**
     * Drops one leading dot from the extension, then appends it unless the name already ends with
     * it. For example, ext ".pdf" with "report" gives "report.pdf", and with "report.pdf" the name
     * is unchanged. fileExt must be non-null. originalFileName must be non-null when the extension
     * is non-empty.
     */
    public String getOriginalFileNameWithExt() {
        String fileExt = getFileExt();
        fileExt = fileExt.startsWith(".") ? fileExt.substring(1, fileExt.length()) : fileExt;
        if (!TextUtils.isEmpty(fileExt) && !originalFileName.endsWith("." + fileExt)) {
            return originalFileName + "." + fileExt;
        }
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    /**
     * Falls back to url when viewUrl is null or empty.
     */
    public String getViewUrl() {
        return !TextUtils.isEmpty(viewUrl) ? viewUrl : url;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    /**
     * Refills this instance in place and must read in exactly the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        WaterMarkInfo = in.readString();
        allowDown = in.readString();
        fileExt = in.readString();
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        // Pairs with writeValue, which tags the value so that null comes back as null.
        isSelect = (Integer) in.readValue(Integer.class.getClassLoader());
        key = in.readString();
        originalFileName = in.readString();
        server = in.readString();
        serverName = in.readString();
        token = in.readString();
        url = in.readString();
        localIndex = in.readInt();
        fileID = in.readString();
        viewUrl = in.readString();
        previewUrl = in.readString();
        // The boolean travels as a byte: any non-zero byte reads as true.
        isKnow = in.readByte() != 0;
        refId = in.readString();
    }

    public H5AttachmentInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with readFromParcel and the Parcel constructor.
        // Adding or moving a field means changing all three.
        dest.writeString(this.WaterMarkInfo);
        dest.writeString(this.allowDown);
        dest.writeString(this.fileExt);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeValue(this.isSelect);
        dest.writeString(this.key);
        dest.writeString(this.originalFileName);
        dest.writeString(this.server);
        dest.writeString(this.serverName);
        dest.writeString(this.token);
        dest.writeString(this.url);
        dest.writeInt(this.localIndex);
        dest.writeString(this.fileID);
        dest.writeString(this.viewUrl);
        dest.writeString(this.previewUrl);
        dest.writeByte(this.isKnow ? (byte) 1 : (byte) 0);
        dest.writeString(this.refId);
    }

    /**
     * Used by CREATOR and reads the same sequence as readFromParcel.
     */
    protected H5AttachmentInfo(Parcel in) {
        this.WaterMarkInfo = in.readString();
        this.allowDown = in.readString();
        this.fileExt = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.isSelect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.key = in.readString();
        this.originalFileName = in.readString();
        this.server = in.readString();
        this.serverName = in.readString();
        this.token = in.readString();
        this.url = in.readString();
        this.localIndex = in.readInt();
        this.fileID = in.readString();
        this.viewUrl = in.readString();
        this.previewUrl = in.readString();
        this.isKnow  = in.readByte() != 0;
        this.refId  = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this field, and the element reads of
     * JsSdkRespAttachmentUpload also use it.
     */
    public static final Creator<H5AttachmentInfo> CREATOR = new Creator<H5AttachmentInfo>() {
        @Override
        public H5AttachmentInfo createFromParcel(Parcel source) {
            return new H5AttachmentInfo(source);
        }

        @Override
        public H5AttachmentInfo[] newArray(int size) {
            return new H5AttachmentInfo[size];
        }
    };
}
