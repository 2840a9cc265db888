package com.lorbedor.domain.viewdata.message;

import com.lorbedor.data.model.local.message.MessageExamine;
import com.lorbedor.data.model.local.message.MessagePost;
import com.lorbedor.data.model.local.message.MessageSchedule;
import com.lorbedor.data.model.local.message.MessageSystem;
import com.lorbedor.data.model.local.message.MessageTask;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.data.model.local.message.MessageWorksheet;
import com.lorbedor.data.repository.message.IMessageRepository;

import java.util.List;

import rx.Observable;

/**
 * The inbox for the screens: one page (from 1) of a category, narrowed to a load type (0: all of
 * the category), to starred messages only, and for worksheets and workflows to a sender and a
 * time span; and starring a message.
 * <p>
 * IMessageRepository hands its arguments to IMessageService in the service's order (load type,
 * unread only, starred only, keywords, page, page size for most lists), whatever its parameter
 * names say, so they are passed here in that order.
 */
public class MessageViewData {

    private final IMessageRepository mMessageRepository;

    public MessageViewData(IMessageRepository messageRepository) {
        mMessageRepository = messageRepository;
    }

    public Observable<List<MessagePost>> getPostMessages(int loadType, boolean favorite, int pageIndex, int pageSize) {
        return mMessageRepository.getInboxPostMessage(loadType, false, favorite, null, pageIndex, pageSize);
    }

    public Observable<List<MessageSystem>> getSystemMessages(int loadType, boolean favorite, int pageIndex, int pageSize) {
        return mMessageRepository.getInboxSystemMessage(loadType, false, favorite, null, pageIndex, pageSize);
    }

    public Observable<List<MessageTask>> getTaskMessages(int loadType, boolean favorite, int pageIndex, int pageSize) {
        return mMessageRepository.getInboxTaskMessage(loadType, false, favorite, null, pageIndex, pageSize, null);
    }

    public Observable<List<MessageExamine>> getExamineMessages(int loadType, boolean favorite, int pageIndex, int pageSize) {
        return mMessageRepository.getInboxExamineMessage(loadType, false, favorite, null, pageIndex, pageSize);
    }

    public Observable<List<MessageSchedule>> getScheduleMessages(int loadType, boolean favorite, int pageIndex, int pageSize) {
        return mMessageRepository.getInboxScheduleMessage(pageIndex, pageSize, loadType, favorite, false, null);
    }

    /**
     * creatorId, startTime, endTime: null for no bound.
     */
    public Observable<List<MessageWorksheet>> getWorksheetMessages(int loadType, boolean favorite, int pageIndex, int pageSize,
                                                                   String creatorId, String startTime, String endTime) {
        return mMessageRepository.getInboxWorksheet(false, favorite, loadType, pageIndex, pageSize, null, startTime, endTime, creatorId);
    }

    /**
     * loadType 0 gives the whole workflow inbox (the repository would put 44 in place of no type).
     */
    public Observable<List<MessageWorkflow>> getWorkflowMessages(int loadType, boolean favorite, int pageIndex, int pageSize,
                                                                 String startTime, String endTime) {
        return mMessageRepository.getInboxWorkflow(pageIndex, pageSize, favorite, String.valueOf(loadType), startTime, endTime);
    }

    public Observable<Void> updateFavorite(String inboxId, boolean favorite) {
        return mMessageRepository.updateInboxMessageFavorite(inboxId, favorite);
    }
}
