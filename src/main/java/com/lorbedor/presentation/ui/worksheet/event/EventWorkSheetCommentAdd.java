package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

/**
 * A comment was added (sourceType 7 worksheet, 8 row).
 */
public class EventWorkSheetCommentAdd {
    public Class mClass;
    public String mId;
    public int sourceType;
    public DiscussionVM mDiscussionVMS;

    public EventWorkSheetCommentAdd(Class clazz, String id, DiscussionVM discussionVMS, int sourceType) {
        this.mClass = clazz;
        this.mId = id;
        this.sourceType = sourceType;
        this.mDiscussionVMS = discussionVMS;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
