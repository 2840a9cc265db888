package com.lorbedor.presentation.ui.post.event;

import android.text.TextUtils;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

/**
 * A comment (mDiscussionVM) was added to task mId from the composer opened by mClass.
 */
public class TaskReplyResultEvent {
    public DiscussionVM mDiscussionVM;
    public Class mClass;
    public String mId;

    public TaskReplyResultEvent(DiscussionVM discussionVM, Class clazz, String id) {
        mDiscussionVM = discussionVM;
        mClass = clazz;
        mId = id;
    }

    public boolean checkClass(Class clazz) {
        return mClass != null && mClass.equals(clazz);
    }

    public boolean check(Class clazz, String id) {
        return checkClass(clazz) && TextUtils.equals(mId, id);
    }
}
