package com.lorbedor.data.model.net.worksheet;

/**
 * An audio file recorded for a control; identified by folder path + key.
 */
public class EventAudioFile {

    private String filePath;
    private String fileKey;

    public String getFilePath() {
        return filePath;
    }

    public String getFileKey() {
        return fileKey;
    }
}
