/*
 * Contract for reading and changing feed posts. It covers lists by filter, tag, group or author,
 * post detail and replies, likes, bookmarks, votes and deletion. It also covers the ranges a post
 * may be seen in or sent to. Results arrive as Observables of server models, and many write calls
 * emit Void.
 */
package com.lorbedor.data.repository.post;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostData;
import com.lorbedor.data.model.net.post.PostRepliedByMeData;
import com.lorbedor.data.model.net.post.PostReply;
import com.lorbedor.data.model.net.post.PostSelectableRange;
import com.lorbedor.data.model.net.post.PostTagData;

import java.util.List;

import rx.Observable;

/**
 * Posts (the colleague feed) on the server. The implementation adds the current token.
 */
public interface IPostRepository {

    /**
     * Takes both a long utcSecond and string begintime/endtime bounds; the strings carry whatever
     * format the server expects, as this contract does not convert them.
     */
    Observable<PostData> getAllPost(int filterType, String keywords, String groupId, long utcSecond, int pageSize, String begintime, String endtime);

    Observable<PostSelectableRange> getSelectableRange();

    Observable<PostSelectableRange> getSendRange();

    /**
     * tags, sharings, visibleRange, startAtRange and attachments are each one String, so any list
     * must be packed into it by the caller before the call.
     */
    Observable<Post> sendPost(String title, int category, String content, String groupId, String tags, String sharings, String visibleRange, String startAtRange, String attachments);

    Observable<Post> comment2Post(String title, int category, String accountId, String groupId, String tags, String recordRef, String mentions, String scope, String attachments, int apiData, String relationId, String relationData);

    Observable<PostTagData> getCommonTag(String content);

    Observable<Post> getPostDetail(String postId);

    Observable<List<PostReply>> getPostReply(String postId);

    /**
     * originalPost is a boxed Boolean, so null is a value callers can pass, unlike the primitive
     * flags elsewhere in this contract.
     */
    Observable<Void> sendPostReply(String postId, String content, int postReplyCategory, String originalUserName, String originalString, Boolean originalPost, String visibleRange, String startAtRange, String mentions, String replyContent);

    /**
     * The boolean gives the state to set, so one method covers both directions; updateCollectPost
     * works the same way.
     */
    Observable<Void> updateLikePost(String postId, boolean isLike);

    Observable<Void> updateCollectPost(String postId, boolean isCollect);

    Observable<Post> sendVotePost(String title, String accountId, String groupId, String voteDescription, String tags, boolean voteSet, String voteOptions, int maxSelections, String attachments);

    Observable<Void> vote(String castOptions, String postId);

    Observable<PostData> getTagPost(String tag, long utcSeconds);

    /**
     * Has the same signature as getTagPost, so swapping the two calls still compiles.
     */
    Observable<PostData> getGroupPost(String tag, long utcSeconds);

    Observable<PostData> getUserPost(String accountId, long utcSeconds);

    /**
     * Pages by an id string rather than by a seconds value like the other list calls.
     */
    Observable<PostRepliedByMeData> getPostRepliedByMe(String lastId);

    Observable<Void> deletePost(String postId);

    Observable<Void> deleteReply(String postId, String replyId);

    Observable<Node> getUserExitRoot(String accountId);

    Observable<Node> getNodeDetail(String nodeId);

    Observable<PostReply> getPostReplyMessage(String postId, String messageId);

}
