package com.lorbedor.domain.interactor.qiniu;

/**
 * Progress and outcome of one upload to the file store. The same instance is emitted for every
 * progress step and for the completion (QiNiuOnSubscribe).
 */
public class QiNiuUploadResult {

    /**
     * The file's key in the store.
     */
    public String key;
    /**
     * 0..1; 1 once complete.
     */
    public double percent;
    public boolean success;
    /**
     * Size in bytes, as the store reports it.
     */
    public long size;
    /**
     * Hash and file type of a chat file (upload types 4-6).
     */
    public String hash;
    public int ft;
    /**
     * The store's address; with key it makes the file's address.
     */
    public String server;
    public String previewUrl;
    /**
     * The local file (a photo or video just taken) was deleted after the upload; previewUrl
     * stands for it.
     */
    public boolean needDelete;
}
