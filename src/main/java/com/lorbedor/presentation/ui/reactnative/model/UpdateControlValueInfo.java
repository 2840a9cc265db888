package com.lorbedor.presentation.ui.reactnative.model;

/**
 * One new file of a file field as it is sent to the server (JSON) when the field's value is
 * updated: a stored file (server, path, name, extension, size) or an outside link.
 */
public class UpdateControlValueInfo {
    public boolean allowDown;
    public String fileExt;
    public String originalFileName;
    public String originLinkUrl;
    public long fileSize;
    public String serverName;
    public String fileName;
    public String filePath;
}
