package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

/**
 * Delete a comment of a row.
 */
public class EventCommentReplyDeleteClick {
    public Class mClass;
    public String mId;
    public DiscussionVM mDiscussionVM;

    public EventCommentReplyDeleteClick(Class clazz, String id, DiscussionVM discussionVM) {
        this.mClass = clazz;
        this.mId = id;
        this.mDiscussionVM = discussionVM;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
