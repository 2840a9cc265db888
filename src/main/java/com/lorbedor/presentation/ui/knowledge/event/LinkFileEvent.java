package com.lorbedor.presentation.ui.knowledge.event;

import android.text.TextUtils;

/**
 * A link file (title + address) for the screen (mClass, mId) that asked for it. fileId is set when
 * an existing link is changed; originLinkUrl is the address it had before.
 */
public class LinkFileEvent {
    public Class mClass;
    public String mId;
    public String fileId;
    public String title;
    public String linkUrl;
    public String originLinkUrl;

    public LinkFileEvent(Class clazz, String id, String fileId, String title, String linkUrl) {
        mClass = clazz;
        mId = id;
        this.fileId = fileId;
        this.title = title;
        this.linkUrl = linkUrl;
    }

    public boolean check(Class aClass, String id) {
        return mClass != null && mClass.equals(aClass) && TextUtils.equals(mId, id);
    }
}
