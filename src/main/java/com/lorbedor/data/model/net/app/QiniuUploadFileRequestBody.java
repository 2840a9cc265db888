package com.lorbedor.data.model.net.app;

/**
 * One file an upload token is asked for: its target type and extension.
 */
public class QiniuUploadFileRequestBody {

    public int type;
    public String ext;

    public QiniuUploadFileRequestBody() {
    }

    public QiniuUploadFileRequestBody(int type, String ext) {
        this.type = type;
        this.ext = ext;
    }
}
