package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Posts a comment (or a reply to one) on a worksheet (source type 7) or a row (8).
 */
public interface ICommentReplyDialogPresenter extends IPresenter {

    void sendComment(Class targetClass, String eventBusId, String sourceId, int sourceType, String message, String replyId, String attachments);
}
