/*
 * Shared base for preview items. It holds a file's origin, name, size, ids, knowledge node and
 * permission flags, and it supplies URL fallbacks, so getPreview_url and getHtmlPreviewUrl return
 * the origin when their own URL is empty. Subclasses extend the Parcel format by calling
 * super.writeToParcel and super(in) before handling their own fields, so the field order here
 * fixes the start of every subclass Parcel.
 */
package com.lorbedor.presentation.ui.preview.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.net.knowledge.Node;

public abstract class PreviewModel implements Parcelable {
    public String fileId;
    protected String mOrigin;
    protected String mName;
    /**
     * Stays -1 until setSize runs.
     */
    protected long mSize = -1;
    /**
     * Download, preview and delete are all allowed until a setter turns them off.
     */
    protected boolean mAllowDownload = true;
    protected boolean mAllowPreview = true;
    protected boolean mAllowDelete = true;
    protected int mPreviewType; //预览类型
    protected String mNodeId; //文件节点id
    protected boolean isKnowledge; //是否是知识文件
    protected Node mNode; //如果是知识文件需要放在这个里面
    public MsgFileEntity mMsgFileEntity;

    public String preview_url;
    protected String viewUrl;
    /**
     * Watermark text. PreviewModel only stores it; subclasses decide whether to apply it.
     */
    private String WaterMarkInfo;

    public String getWaterMarkInfo() {
        return WaterMarkInfo;
    }

    public void setWaterMarkInfo(String waterMarkInfo) {
        WaterMarkInfo = waterMarkInfo;
    }

    public PreviewModel() {
    }

    /**
     * 文件是否可以预览下载
     * @return
     */
    public boolean canDownloadReally(){
        // Both flags are required, so a file that may not be previewed cannot be downloaded
        // either.
        return allowPreview() && allowDownload();
    }

    public String getOrigin() {
        return mOrigin;
    }

    public void setOrigin(String origin) {
        mOrigin = origin;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getHtmlPreviewUrl() {
        // viewUrl is used when set; otherwise the origin is returned.
        if (!TextUtils.isEmpty(viewUrl))
            return viewUrl;
        else
            return getOrigin();
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getPreview_url() {
        if (!TextUtils.isEmpty(preview_url))
            return preview_url;
        else
            return getOrigin();
    }

    public boolean allowDownload() {
        return mAllowDownload;
    }

    public void setAllowDownload(boolean allowDownload) {
        mAllowDownload = allowDownload;
    }

    public boolean allowPreview() {
        return mAllowPreview;
    }

    public void setAllowPreview(boolean allowPreview) {
        mAllowPreview = allowPreview;
    }

    public boolean isAllowDelete() {
        return mAllowDelete;
    }

    public void setAllowDelete(boolean allowDelete) {
        mAllowDelete = allowDelete;
    }

    public Node getNode() {
        return mNode;
    }

    public void setNode(Node node) {
        mNode = node;
    }

    public MsgFileEntity getMsgFileEntity() {
        return mMsgFileEntity;
    }

    public void setMsgFileEntity(MsgFileEntity msgFileEntity) {
        mMsgFileEntity = msgFileEntity;
    }

    public int getPreviewType() {
        return mPreviewType;
    }

    public void setPreviewType(int previewType) {
        mPreviewType = previewType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getNodeId() {
        // An explicit node id comes first, then the attached node's id, then an empty string. The
        // result is null only when the node's own id is null.
        if (!TextUtils.isEmpty(mNodeId))
            return mNodeId;
        else
            return mNode != null ? mNode.node_id : "";
    }

    public void setNodeId(String nodeId) {
        mNodeId = nodeId;
    }

    public boolean isKnowledge() {
        // A node attached through setNode counts as knowledge even when the flag is false.
        return isKnowledge || mNode != null;
    }

    public void setKnowledge(boolean knowledge) {
        isKnowledge = knowledge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileId);
        dest.writeString(this.mOrigin);
        dest.writeString(this.mName);
        dest.writeLong(this.mSize);
        dest.writeByte(this.mAllowDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowPreview ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPreviewType);
        dest.writeString(this.mNodeId);
        dest.writeByte(this.isKnowledge ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mNode, flags);
        dest.writeParcelable(this.mMsgFileEntity, flags);
        dest.writeString(this.preview_url);
        dest.writeString(this.viewUrl);
        dest.writeByte(this.mAllowDelete ? (byte) 1 : (byte) 0);
        dest.writeString(this.WaterMarkInfo);
    }

    protected PreviewModel(Parcel in) {
        this.fileId = in.readString();
        this.mOrigin = in.readString();
        this.mName = in.readString();
        this.mSize = in.readLong();
        this.mAllowDownload = in.readByte() != 0;
        this.mAllowPreview = in.readByte() != 0;
        this.mPreviewType = in.readInt();
        this.mNodeId = in.readString();
        this.isKnowledge = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader.
        this.mNode = in.readParcelable(Node.class.getClassLoader());
        this.mMsgFileEntity = in.readParcelable(MsgFileEntity.class.getClassLoader());
        this.preview_url = in.readString();
        this.viewUrl = in.readString();
        this.mAllowDelete = in.readByte() != 0;
        this.WaterMarkInfo = in.readString();
    }
}
