/*
 * Wraps a file path and display name as a preview model whose preview and origin URLs are both the
 * path. Download and preview are allowed, and no file id, node id or size is given.
 */
package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.IPreviewModel;

public class WorkSheetRowPrintFile implements IPreviewModel {

    private final String mFilePath;
    private final String mFileName;

    public WorkSheetRowPrintFile(String filePath, String fileName) {
        mFilePath = filePath;
        mFileName = fileName;
    }

    @Override
    public String getPreview_url() {
        // Delegates to getOriginUrl, so both URLs always match.
        return getOriginUrl();
    }

    @Override
    public String getOriginUrl() {
        return mFilePath;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    @Override
    public boolean allowDownload() {
        return true;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    @Override
    public String getFileId() {
        return null;
    }

    @Override
    public long getFileSize() {
        // No size is stored, so 0 is reported.
        return 0;
    }

    @Override
    public boolean isKnowledge() {
        return false;
    }

    @Override
    public String getNodeId() {
        return null;
    }
}
