package com.lorbedor.app.networkmanage.request;

/**
 * Events of the requests a RequestManager runs for a screen. The tag is the request's tag (by
 * default its address); code is the page index of a paged request (1 for the first page), else 0.
 */
public interface RequestCallback {

    void onRequestStart(String tag);

    void onRequestSuccess(String tag, Object result, int code);

    void onRequestFailure(String tag, String errorMsg);
}
