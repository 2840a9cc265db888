package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The comments of an event and the files sent with them.
 */
public interface IScheduleCommentsView extends IBaseView {

    /** A page of comments; refresh when it is the first page. */
    void showComments(List<Discussion> comments, boolean refresh);

    void showFiles(List<DiscussionAttachment> files);
}
