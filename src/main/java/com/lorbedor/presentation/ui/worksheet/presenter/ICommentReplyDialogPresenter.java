package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Posts a comment (or a reply to one) on a worksheet (source type 7) or a row (8).
 */
public interface ICommentReplyDialogPresenter extends IPresenter {

    /** The comment being answered, with its author and text. */
    void getReplyDiscussion(String messageId);

    void sendComment(Class targetClass, String eventBusId, String sourceId, int sourceType, String message, String replyId, String attachments);
}
