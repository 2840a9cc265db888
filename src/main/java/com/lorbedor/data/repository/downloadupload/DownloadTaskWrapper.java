package com.lorbedor.data.repository.downloadupload;

/**
 * What one download call was asked to do. overwriteFile is switched on by the retry path when the
 * partial file turns out to be unusable (wrong size, HTTP 416), so the next attempt starts over.
 */
public class DownloadTaskWrapper {
    private final String url;
    private final String filePath;
    private final long fileSize;
    private boolean overwriteFile;

    public DownloadTaskWrapper(String url, String filePath, long fileSize, boolean overwriteFile) {
        this.url = url;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.overwriteFile = overwriteFile;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isOverwriteFile() {
        return overwriteFile;
    }

    public void setOverwriteFile(boolean overwriteFile) {
        this.overwriteFile = overwriteFile;
    }
}
