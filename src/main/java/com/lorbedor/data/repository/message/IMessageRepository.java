/*
 * Declares the message inbox queries, each returning an RxJava Observable of one message category,
 * plus one favorite-flag update. The implementation adds the token to every call, so callers pass
 * only filters and paging values.
 */
package com.lorbedor.data.repository.message;

import com.lorbedor.data.model.local.message.MessageExamine;
import com.lorbedor.data.model.local.message.MessagePost;
import com.lorbedor.data.model.local.message.MessageSchedule;
import com.lorbedor.data.model.local.message.MessageSystem;
import com.lorbedor.data.model.local.message.MessageTask;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.data.model.local.message.MessageWorksheet;

import java.util.List;

import rx.Observable;

public interface IMessageRepository {

    /**
     * The system, post, task and examine queries share this paging trio. The implementation
     * forwards pageIndex, skipRows and pageSize unchanged, so how they combine is decided by the
     * service, not here.
     */
    Observable<List<MessageSystem>> getInboxSystemMessage(int pageIndex, boolean isFavorite, boolean isAll, String searchKey, int skipRows, int pageSize);

    Observable<List<MessagePost>> getInboxPostMessage(int pageIndex, boolean isFavorite, boolean isAll, String searchKey, int skipRows, int pageSize);

    Observable<List<MessageTask>> getInboxTaskMessage(int pageIndex, boolean isFavorite, boolean isAll, String searchKey, int skipRows, int pageSize, String projectId);

    Observable<Void> updateInboxMessageFavorite(String messageId, boolean isfavorite);

    Observable<List<MessageExamine>> getInboxExamineMessage(int pageIndex, boolean isFavorite, boolean isAll, String searchKey, int skipRows, int pageSize);

    /**
     * Unlike the other list queries, this one has no skipRows or pageSize; it pages by pageIndex
     * alone and narrows by year and month.
     */
    Observable<List<MessageSchedule>> getInboxScheduleMessage(int pageIndex, int year, int month, boolean isFavorite, boolean isAll, String filter);

    Observable<List<MessageWorksheet>> getInboxWorksheet(boolean isFavorite, boolean isAll, int pageIndex, int skipRows, int pageSize, String title, String worksheetId, String ids, String searchKey);

    Observable<List<MessageWorkflow>> getInboxWorkflow(int pageIndex, int pageSize, boolean isAll, String workFlowType, String searchKey, String filter);
}
