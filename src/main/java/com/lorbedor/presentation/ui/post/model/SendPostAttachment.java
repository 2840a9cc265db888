package com.lorbedor.presentation.ui.post.model;

import com.google.gson.annotations.SerializedName;
import com.dalteza.utils.FileUtil;

/**
 * One entry of the "attachments" JSON sent with a post, reply or comment: an uploaded file (the
 * file store key and its address), a file that already has an address (size and name given), or
 * a link (a ".url" name and the link address).
 */
public class SendPostAttachment {

    /**
     * The file store key; empty for files that were not uploaded here.
     */
    @SerializedName("key")
    public String key;

    @SerializedName("serverName")
    public String serverName;

    /**
     * Where the file can be read: the file store address of an upload, the given address
     * otherwise, or the link's address.
     */
    @SerializedName("url")
    public String url;

    /**
     * Name without its extension, e.g. "report" of "report.pdf".
     */
    @SerializedName("originalFileName")
    public String originalFileName;

    /**
     * Extension with its dot, e.g. ".pdf".
     */
    @SerializedName("fileExt")
    public String fileExt;

    @SerializedName("fileSize")
    public long fileSize;

    @SerializedName("isPic")
    public boolean isPic;

    /**
     * Video length in milliseconds; 0 for other files.
     */
    @SerializedName("duration")
    public long duration;

    @SerializedName("isLink")
    public boolean isLink;

    public SendPostAttachment(PostUploadPicInfo info) {
        key = info.key;
        serverName = info.server;
        url = info.getUrl();
        setName(info.getFileName());
        fileSize = info.size;
        isPic = true;
        duration = info.isVideo ? info.mDuration : 0;
    }

    public SendPostAttachment(PostUploadDocInfo info) {
        key = info.key;
        serverName = info.server;
        url = info.getUrl();
        setName(info.getFileName());
        fileSize = info.size;
        isPic = FileUtil.isPicture(info.getFileName());
    }

    public SendPostAttachment(String filePath, int size, String fileName) {
        url = filePath;
        fileSize = size;
        setName(fileName);
        isPic = FileUtil.isPicture(fileName) || FileUtil.isVideo(fileName);
    }

    /**
     * A link: fileName ends in ".url", filePath is the link's address.
     */
    public SendPostAttachment(String fileName, String filePath) {
        url = filePath;
        setName(fileName);
        isLink = true;
    }

    private void setName(String fileName) {
        originalFileName = FileUtil.getFileNameWithoutExtension(fileName);
        fileExt = FileUtil.getFileExtensionWithSeparator(fileName);
    }
}
