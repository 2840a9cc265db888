/*
 * Backs a comment dialog: it loads the discussion being replied to and sends a new comment. Both
 * calls go through DiscussionViewData. The loaded discussion and the sent one are each converted
 * to DiscussionVM with VMUtil before they leave the presenter. The load uses the helper that does
 * not show errors, while the send uses the dialog variant.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.presenter.ICommentReplyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICommentReplyDialogView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Sends the comment through the discussion service; the new comment is posted as
 * EventWorkSheetCommentAdd for the comment lists of the worksheet or row.
 */
public class CommentReplyDialogPresenter<T extends ICommentReplyDialogView> extends BasePresenter<T> implements ICommentReplyDialogPresenter {

    private final WorksheetViewData mWorksheetViewData;
    private final DiscussionViewData mDiscussionViewData;
    private final TaskViewData mTaskViewData;
    private final PostViewData mPostViewData;

    public CommentReplyDialogPresenter(WorksheetViewData worksheetViewData, DiscussionViewData discussionViewData, TaskViewData taskViewData,
                                       PostViewData postViewData) {
        mWorksheetViewData = worksheetViewData;
        mDiscussionViewData = discussionViewData;
        mTaskViewData = taskViewData;
        mPostViewData = postViewData;
    }

    @Override
    public void getReplyDiscussion(String messageId) {
        mDiscussionViewData.getReplyDiscussions(messageId, 1)
                .compose(RxUtil.<Discussion>commonNoShowError(mView))
                .compose(this.<Discussion>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Discussion>() {
                    @Override
                    public void onNext(Discussion discussion) {
                        // A null discussion is ignored, so renderDiscussion only receives a
                        // converted, non-null value.
                        if (discussion != null) {
                            mView.renderDiscussion(VMUtil.toVM(discussion, DiscussionVM.class));
                        }
                    }
                });
    }

    /**
     * targetClass is never sent to the server; it only travels in the event. sourceId and
     * sourceType go both to the server and into the event.
     */
    @Override
    public void sendComment(final Class targetClass, final String eventBusId, final String sourceId, final int sourceType, String message, String replyId,
                            String attachments) {
        // Message, reply id and attachments are passed through unchanged, and the last three
        // arguments are null.
        mDiscussionViewData.addDiscussion(sourceId, sourceType, message, replyId, attachments, null, null, null)
                .compose(RxUtil.<Discussion>commonWithDialog(mView))
                .compose(this.<Discussion>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Discussion>() {
                    @Override
                    public void onNext(Discussion discussion) {
                        // The event is posted before sendSuccess, so listeners already have the
                        // new comment when the dialog reacts.
                        MDEventBus.getBus().post(new EventWorkSheetCommentAdd(targetClass, sourceId,
                                VMUtil.toVM(discussion, DiscussionVM.class), sourceType));
                        mView.sendSuccess();
                    }
                });
    }
}
