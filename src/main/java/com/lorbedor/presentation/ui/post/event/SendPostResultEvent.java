package com.lorbedor.presentation.ui.post.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.post.Post;

/**
 * A post (or a vote, or a reply forwarded to the feed: then mPost is null) was sent from the
 * composer opened by the screen of class mClass with source id mId.
 */
public class SendPostResultEvent {
    public Post mPost;
    public Class mClass;
    public String mId;

    public SendPostResultEvent(Post post, Class clazz, String id) {
        mPost = post;
        mClass = clazz;
        mId = id;
    }

    public boolean check(Class clazz, String id) {
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}
