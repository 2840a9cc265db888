package com.lorbedor.presentation.ui.other.event;

import android.text.TextUtils;

/**
 * A web view opened with listenUrlLoading is about to load a new url. Carries the url and the
 * screen (class + id) that opened the web view, so only that screen reacts.
 */
public class WebViewUrlLoadingEvent {
    public String mUrl;
    public Class mClass;
    public String mId;

    public WebViewUrlLoadingEvent(String url, Class clazz, String id) {
        this.mUrl = url;
        this.mClass = clazz;
        this.mId = id;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
