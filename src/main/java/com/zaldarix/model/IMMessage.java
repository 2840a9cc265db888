package com.zaldarix.model;

/**
 * One chat message; file and voice messages carry their attachment.
 */
public class IMMessage {
    private Upload upload;

    public Upload getUpload() {
        return upload;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }
}
