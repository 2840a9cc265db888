/*
 * Wraps a post service and a knowledge service into observable-returning repository methods for
 * listing, creating, replying to, liking, collecting, voting on and deleting posts. Each service
 * proxy is fetched from the proxy holder on every call, and every request passes the current token
 * from the global entity as its first argument. Methods that return Post, PostData or PostReply
 * results add a doOnNext step. That step fixes up attachments or HEIC pictures on each emitted
 * object in place, before downstream subscribers see it. Calls that emit Void, tag data, ranges,
 * nodes or replied-by-me data pass the service stream through unchanged.
 */
package com.lorbedor.data.repository.post.impl;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostData;
import com.lorbedor.data.model.net.post.PostRepliedByMeData;
import com.lorbedor.data.model.net.post.PostReply;
import com.lorbedor.data.model.net.post.PostSelectableRange;
import com.lorbedor.data.model.net.post.PostTagData;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.knowledge.IKnowledgeService;
import com.lorbedor.data.net.post.IPostService;
import com.lorbedor.data.repository.post.IPostRepository;

import java.util.List;

import rx.Observable;

public class PostRepository implements IPostRepository {

    /**
     * Source of the service proxies. It is queried on every request instead of caching a service,
     * so each method goes through getProxy again.
     */
    ApiServiceProxy mProxy;
    /**
     * Holds the session token. It is read fresh for each request, so a token change affects the
     * next call without rebuilding the repository.
     */
    GlobalEntity mGlobalEntity;

    public PostRepository(ApiServiceProxy proxy, GlobalEntity globalEntity) {
        mProxy = proxy;
        this.mGlobalEntity = globalEntity;
    }

    private String getToken() {
        return mGlobalEntity.getToken();
    }

    private IPostService getPostService() {
        return mProxy.getProxy(IPostService.class);
    }

    private IKnowledgeService getKnowledgeService() {
        return mProxy.getProxy(IKnowledgeService.class);
    }

    /**
     * The null check matters because doOnNext passes on whatever the service emitted. The PostData
     * instance is fixed up in place, so the same mutated object continues downstream.
     */
    private static void normalizePostDataAttachments(PostData postData) {
        if (postData != null) {
            postData.normalizePostDetailsAttachments();
        }
    }

    private static void normalizePostAttachments(Post post) {
        if (post != null) {
            post.normalizePostDetailsAttachments();
        }
    }

    /**
     * Converts HEIC pictures one reply at a time. A null list or a null entry is skipped, so the
     * stream does not fail on it.
     */
    private static void normalizePostReplyList(List<PostReply> replies) {
        if (replies == null) {
            return;
        }
        for (PostReply reply : replies) {
            if (reply != null) {
                reply.handleHeicPics();
            }
        }
    }

    /**
     * Single-reply counterpart of the list helper, used by getPostReplyMessage.
     */
    private static void normalizeSinglePostReply(PostReply reply) {
        if (reply != null) {
            reply.handleHeicPics();
        }
    }

    /**
     * Sends null in the second slot and a fixed 20 just ahead of the caller's pageSize, so both
     * values reach the service. Each emitted page is normalized before delivery.
     */
    @Override
    public Observable<PostData> getAllPost(int filterType, String keywords, String groupId, long utcSecond, int pageSize, String begintime, String endtime) {
        return getPostService().getAllPosts(getToken()
                , null
                , filterType
                , keywords
                , groupId
                , utcSecond
                , 20
                , pageSize
                , begintime
                , endtime)
                .doOnNext(PostRepository::normalizePostDataAttachments);
    }

    /**
     * Uses the same endpoint as getSendRange. The false flag is the only difference between the
     * two.
     */
    @Override
    public Observable<PostSelectableRange> getSelectableRange() {
        return getPostService().getPostSelectGroups(getToken(), false);
    }

    @Override
    public Observable<PostSelectableRange> getSendRange() {
        return getPostService().getPostSelectGroups(getToken(), true);
    }

    /**
     * The service takes these arguments in a different order, with content and groupId before
     * title. Any edit here must match positions to IPostService, not to this signature.
     */
    @Override
    public Observable<Post> sendPost(String title, int category, String content, String groupId, String tags, String sharings, String visibleRange, String startAtRange, String attachments) {
        return getPostService().sendPost(getToken(), content, groupId, title, category, visibleRange, startAtRange, tags, sharings, attachments)
                .doOnNext(PostRepository::normalizePostAttachments);
    }

    /**
     * The arguments are reordered for the service as well, with accountId and groupId moved ahead
     * of title.
     */
    @Override
    public Observable<Post> comment2Post(String title, int category, String accountId, String groupId, String tags, String recordRef, String mentions, String scope, String attachments, int apiData, String relationId, String relationData) {
        return getPostService().comment2Post(getToken(), accountId, groupId, title, category, mentions, scope, tags, recordRef, attachments, apiData, relationId, relationData)
                .doOnNext(PostRepository::normalizePostAttachments);
    }

    @Override
    public Observable<PostTagData> getCommonTag(String content) {
        return getPostService().getCommonCategories(getToken(), content);
    }

    @Override
    public Observable<Post> getPostDetail(String postId) {
        return getPostService().getPostDetail(getToken(), postId)
                .doOnNext(PostRepository::normalizePostAttachments);
    }

    @Override
    public Observable<List<PostReply>> getPostReply(String postId) {
        return getPostService().getPostReply(getToken(), postId)
                .doOnNext(PostRepository::normalizePostReplyList);
    }

    /**
     * The stream carries Void, so there is no reply object to normalize and the service result is
     * returned as is.
     */
    @Override
    public Observable<Void> sendPostReply(String postId, String content, int postReplyCategory, String originalUserName, String originalString, Boolean originalPost, String visibleRange, String startAtRange, String mentions, String replyContent) {
        return getPostService().addPostReply(getToken(), postId, content, postReplyCategory, originalUserName, originalString, originalPost, visibleRange, startAtRange, mentions, replyContent);
    }

    @Override
    public Observable<Void> updateLikePost(String postId, boolean isLike) {
        return getPostService().updateLikeOrCancelLikePost(getToken(), postId, isLike);
    }

    @Override
    public Observable<Void> updateCollectPost(String postId, boolean isCollect) {
        return getPostService().updateCollectOrCancelCollectPost(getToken(), postId, isCollect);
    }

    /**
     * Sends the fixed category 7 where sendPost sends the caller's category, so a vote post cannot
     * pick its own.
     */
    @Override
    public Observable<Post> sendVotePost(String title, String accountId, String groupId, String voteDescription, String tags, boolean voteSet, String voteOptions, int maxSelections, String attachments) {
        return getPostService().sendVotePost(getToken(), accountId, groupId, title, 7, voteDescription, voteSet, voteOptions, maxSelections, tags, attachments)
                .doOnNext(PostRepository::normalizePostAttachments);
    }

    @Override
    public Observable<Void> vote(String castOptions, String postId) {
        return getPostService().addCastOptions(getToken(), postId, castOptions);
    }

    /**
     * Passes the tag second and null third, the reverse of getGroupPost. A fixed 20 goes last.
     */
    @Override
    public Observable<PostData> getTagPost(String tag, long utcSeconds) {
        return getPostService().getTagPosts(getToken(), tag, null, utcSeconds, 20)
                .doOnNext(PostRepository::normalizePostDataAttachments);
    }

    /**
     * Unlike getTagPost, the value named tag goes in the third slot, after a null.
     */
    @Override
    public Observable<PostData> getGroupPost(String tag, long utcSeconds) {
        return getPostService().getGroupPosts(getToken(), null, tag, utcSeconds, 20)
                .doOnNext(PostRepository::normalizePostDataAttachments);
    }

    @Override
    public Observable<PostData> getUserPost(String accountId, long utcSeconds) {
        return getPostService().getUserPosts(getToken(), accountId, utcSeconds, 20)
                .doOnNext(PostRepository::normalizePostDataAttachments);
    }

    /**
     * Unlike the other post lists, this result is not normalized.
     */
    @Override
    public Observable<PostRepliedByMeData> getPostRepliedByMe(String lastId) {
        return getPostService().getReplyByMePosts(getToken(), null, lastId, 20);
    }

    @Override
    public Observable<Void> deletePost(String postId) {
        return getPostService().deletePost(getToken(), postId);
    }

    @Override
    public Observable<Void> deleteReply(String postId, String replyId) {
        return getPostService().deletePostReply(getToken(), postId, replyId);
    }

    @Override
    public Observable<Node> getUserExitRoot(String accountId) {
        return getPostService().getUserExitRoot(getToken(), accountId);
    }

    /**
     * The only call routed through the knowledge service rather than the post service.
     */
    @Override
    public Observable<Node> getNodeDetail(String nodeId) {
        return getKnowledgeService().getNodeDetail(getToken(), nodeId);
    }

    @Override
    public Observable<PostReply> getPostReplyMessage(String postId, String messageId) {
        return getPostService().getPostReplyMessage(getToken(), postId, messageId)
                .doOnNext(PostRepository::normalizeSinglePostReply);
    }
}
