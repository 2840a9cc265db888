package com.lorbedor.presentation.ui.post.event;

import android.text.TextUtils;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

/**
 * A comment (mDiscussionVM) was added to schedule mId from the composer opened by mClass.
 */
public class SendScheduleReplyResultEvent {
    public Class mClass;
    public String mId;
    public DiscussionVM mDiscussionVM;

    public SendScheduleReplyResultEvent(Class clazz, String id, DiscussionVM discussionVM) {
        mClass = clazz;
        mId = id;
        mDiscussionVM = discussionVM;
    }

    public boolean check(Class clazz, String id) {
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}
