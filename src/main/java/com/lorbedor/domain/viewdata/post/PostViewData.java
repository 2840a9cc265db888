package com.lorbedor.domain.viewdata.post;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.repository.post.IPostRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sending to the colleague feed: posts, votes, replies, and posts made from a comment. Each
 * method puts the screen's values into the repository's slots (see IPostService for the field
 * each slot is sent as).
 */
public class PostViewData {

    /**
     * Post type of a vote.
     */
    private static final int POST_TYPE_VOTE = 7;

    private final IPostRepository mPostRepository;
    private final ICompanyDataSource mCompanyDataSource;

    @Inject
    public PostViewData(IPostRepository postRepository, ICompanyDataSource companyDataSource) {
        mPostRepository = postRepository;
        mCompanyDataSource = companyDataSource;
    }

    /**
     * content may carry "[aid]id[/aid]" mentions; accountIds are the mentioned accounts, groupIds
     * the groups the post goes to (comma separated); attachments the uploaded files and
     * knowledgeAttachments the knowledge files (JSON lists); coverFileId the cover of a link post
     * (postType 1), sent as its title.
     */
    public Observable<Post> sendPost(String content, int postType, String accountIds, String groupIds, String attachments,
                                     String knowledgeAttachments, String projectId, String coverFileId, String tags) {
        return mPostRepository.sendPost(coverFileId, postType, content, groupIds, tags, knowledgeAttachments, projectId, accountIds, attachments);
    }

    /**
     * A post made from comment commentId (commentNum: how many comments it has), answering
     * replyAccountId.
     */
    public Observable<Post> comment2Post(String content, int postType, String accountIds, String groupIds, String attachments,
                                         String knowledgeAttachments, String projectId, String coverFileId, String tags,
                                         int commentNum, String commentId, String replyAccountId) {
        return mPostRepository.comment2Post(content, postType, accountIds, groupIds, tags, coverFileId, replyAccountId, projectId,
                attachments, commentNum, commentId, knowledgeAttachments);
    }

    /**
     * options / optionPics: "[Option]"-separated, in the same order; deadTime "yyyy-MM-dd HH:mm:ss";
     * remindBeforeDays: how long before the deadline to remind.
     */
    public Observable<Post> sendVotePost(String content, String accountIds, String groupIds, String options, String optionPics,
                                         boolean isAnonymous, String deadTime, int remindBeforeDays, String projectId) {
        return mPostRepository.sendVotePost(content, accountIds, groupIds, deadTime, projectId, isAnonymous, options, remindBeforeDays, optionPics);
    }

    /**
     * A reply to postId; replyUserNames are the names it answers, accountIds / groupIds the
     * mentioned ones (sent only when isAt).
     */
    public Observable<Void> sendPostReply(String postId, String replyUserNames, int replyType, String content, String attachments,
                                          Boolean isAt, String accountIds, String groupIds, String projectId, String knowledgeAttachments) {
        return mPostRepository.sendPostReply(postId, content, replyType, replyUserNames, attachments, isAt, projectId, accountIds, groupIds,
                knowledgeAttachments);
    }
}
