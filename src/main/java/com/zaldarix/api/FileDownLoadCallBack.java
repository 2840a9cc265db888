package com.zaldarix.api;

/**
 * Result of a download task: "success", or "failed".
 */
public interface FileDownLoadCallBack {
    void onResult(String result);
}
