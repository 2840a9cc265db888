package com.lorbedor.presentation.ui.post.event;

import android.text.TextUtils;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

/**
 * A comment (mDiscussionVM) was added to project mId from the composer opened by mClass.
 */
public class ProjectReplyResultEvent {
    public DiscussionVM mDiscussionVM;
    public Class mClass;
    public String mId;

    public ProjectReplyResultEvent(DiscussionVM discussionVM, Class clazz, String id) {
        mDiscussionVM = discussionVM;
        mClass = clazz;
        mId = id;
    }

    public boolean check(Class clazz, String id) {
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}
