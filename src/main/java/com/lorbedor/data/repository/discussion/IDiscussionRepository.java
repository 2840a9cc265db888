/*
 * Declares discussion operations on an item identified by a source id and source type, each
 * returning an RxJava Observable. The operations are adding a discussion with an attachment,
 * removing one, listing them page by page (with a workflow variant), listing attachments and
 * fetching replies.
 */
package com.lorbedor.data.repository.discussion;

import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionAttachment;
import com.lorbedor.data.model.net.discussion.DiscussionData;

import java.util.List;

import rx.Observable;

public interface IDiscussionRepository {

    Observable<Discussion> addDiscussion(String sourceId, int sourceType, String content, String accountId, String ownerAccountId, String replyId, String projectId, String attachment);

    /**
     * This overload names the attachment by a type and an id instead of by one attachment string.
     */
    Observable<Discussion> addDiscussion(String sourceId, int sourceType, String content, String accountId, String ownerAccountId, String replyId, String projectId, String attachmentType, String attachmentId);

    Observable<Boolean> removeDiscussion(int sourceType, String discussionId);

    Observable<DiscussionData> getDiscussions(String sourceId, int sourceType, int indexPage, int pageSize, boolean isFrontLoaded, String lastId);

    /**
     * A workflow variant of getDiscussions, paged by pageIndex and pageSize, scoped by projectId,
     * and taking two cursors, lastId and lastRemarkId.
     */
    Observable<DiscussionData> getDiscussionsFromWorkFlow(String relationId,
                                              int type, int pageIndex,
                                              int pageSize, boolean defaultOrder,
                                              String lastId, String projectId,
                                              String lastRemarkId);

    Observable<List<DiscussionAttachment>> getDiscussionAttachments(int sourceType, String discussionId, int indexPage, int pageSize, String lastId);

    Observable<Discussion> getReplyDiscussions(String discussionId, int indexPage);
}
