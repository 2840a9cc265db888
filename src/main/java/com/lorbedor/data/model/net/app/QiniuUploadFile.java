package com.lorbedor.data.model.net.app;

import java.util.List;

/**
 * Request for upload tokens of several files, and the upload id the server answers with.
 */
public class QiniuUploadFile {

    public String uuid;
    public int type;
    public List<QiniuUploadFileRequestBody> files;
    public String appId;
    public String worksheetId;
    public String projectId;
}
