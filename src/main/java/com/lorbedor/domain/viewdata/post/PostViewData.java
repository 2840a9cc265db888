package com.lorbedor.domain.viewdata.post;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostData;
import com.lorbedor.data.model.net.post.PostGroup;
import com.lorbedor.data.model.net.post.PostProject;
import com.lorbedor.data.model.net.post.PostRepliedByMeData;
import com.lorbedor.data.model.net.post.PostReply;
import com.lorbedor.data.model.net.post.PostSelectableRange;
import com.lorbedor.data.model.net.post.PostTagData;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.domain.viewdata.post.vm.PostProjectVM;
import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.domain.viewdata.util.VMUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * The colleague feed: lists, the ranges and tags a post can have, sending posts, votes, replies
 * and posts made from a comment, likes, favourites, votes cast and deletions. Each send method
 * puts the composer's values into the repository's slots (IPostService names the field each slot
 * is sent as).
 * <p>
 * A post goes to a range: groups (groupIds) and organisations whose colleagues all see it
 * (projectIds, "all colleagues"); with neither it is seen by its author only. Mentions ("[aid]id[/aid]",
 * "[gid]id[/gid]") and tags ("#tag#") are part of the content.
 */
public class PostViewData {

    private final IPostRepository mPostRepository;
    private final ICompanyDataSource mCompanyDataSource;

    @Inject
    public PostViewData(IPostRepository postRepository, ICompanyDataSource companyDataSource) {
        mPostRepository = postRepository;
        mCompanyDataSource = companyDataSource;
    }

    /**
     * groupIds / projectIds: the range (comma separated); attachments / knowledgeAttachments: the
     * uploaded files and the knowledge files (JSON lists); linkTitle / linkUrl: the page a link post
     * (postType 1) shares; location: the place (JSON), or empty.
     */
    public Observable<Post> sendPost(String content, int postType, String groupIds, String projectIds, String attachments,
                                     String knowledgeAttachments, String linkTitle, String linkUrl, String location) {
        return mPostRepository.sendPost(linkTitle, postType, content, groupIds, location, knowledgeAttachments, projectIds, linkUrl, attachments);
    }

    /**
     * The comment sourceId of app appId (1 task, 2 project, 3 schedule, 4 worksheet, 5 record),
     * named sourceName, posted to the feed as well, with the same range and values as sendPost.
     */
    public Observable<Post> comment2Post(String content, int postType, String groupIds, String projectIds, String attachments,
                                         String knowledgeAttachments, String linkTitle, String linkUrl, String location,
                                         int appId, String sourceId, String sourceName) {
        return mPostRepository.comment2Post(content, postType, groupIds, projectIds, location, linkUrl, sourceName, linkTitle,
                attachments, appId, sourceId, knowledgeAttachments);
    }

    /**
     * options / optionPics: "[Option]"-separated, in the same order; deadTime "yyyy-MM-dd HH:mm:ss";
     * availableNumber: how many options a voter may pick.
     */
    public Observable<Post> sendVotePost(String content, String groupIds, String projectIds, String options, String optionPics,
                                         boolean isAnonymous, String deadTime, int availableNumber, String location) {
        return mPostRepository.sendVotePost(content, groupIds, projectIds, deadTime, location, isAnonymous, options, availableNumber, optionPics);
    }

    /**
     * A reply to post postId, answering reply replyId (null: the post itself). With isRepost it
     * is also posted to the feed for groupIds / projectIds.
     */
    public Observable<Void> sendPostReply(String postId, String replyId, int replyType, String content, String attachments,
                                          Boolean isRepost, String groupIds, String projectIds, String location, String knowledgeAttachments) {
        return mPostRepository.sendPostReply(postId, content, replyType, replyId, attachments, isRepost, location, groupIds, projectIds,
                knowledgeAttachments);
    }

    /**
     * filterType: -1 all, 1 mine, 2 mentioning me, 3 my favourites, 5 the group groupId's;
     * postType: -1 any; beginTime / endTime "yyyy-MM-dd" or null; maxId: see getPosts.
     */
    public Observable<List<Post>> getAllPost(int filterType, String groupId, long maxId, int postType, String beginTime, String endTime) {
        return getPosts(mPostRepository.getAllPost(filterType, null, groupId, maxId, postType, beginTime, endTime));
    }

    /**
     * The posts the user replied to, newest reply first, after the one whose commentId is
     * lastCommentId (null: from the newest).
     */
    public Observable<List<Post>> getPostRepliedByMe(String lastCommentId) {
        return mPostRepository.getPostRepliedByMe(lastCommentId).map(new Func1<PostRepliedByMeData, List<Post>>() {
            @Override
            public List<Post> call(PostRepliedByMeData data) {
                return data == null || data.posts == null ? new ArrayList<Post>() : data.posts;
            }
        });
    }

    public Observable<List<Post>> getGroupPost(String groupId, long maxId) {
        return getPosts(mPostRepository.getGroupPost(groupId, maxId));
    }

    public Observable<List<Post>> getUserPost(String accountId, long maxId) {
        return getPosts(mPostRepository.getUserPost(accountId, maxId));
    }

    public Observable<List<Post>> getTagPost(String tag, long maxId) {
        return getPosts(mPostRepository.getTagPost(tag, maxId));
    }

    /**
     * Lists page backwards: maxId is the autoId of the oldest post shown (0: from the newest).
     */
    private Observable<List<Post>> getPosts(Observable<PostData> page) {
        return page.map(new Func1<PostData, List<Post>>() {
            @Override
            public List<Post> call(PostData data) {
                return data == null || data.posts == null ? new ArrayList<Post>() : data.posts;
            }
        });
    }

    /**
     * What the feed can be filtered by: the organisations with their groups, and the user's
     * groups outside any organisation.
     */
    public Observable<PostSelectableRangeVM> getSelectableRange() {
        return mPostRepository.getSelectableRange().map(new Func1<PostSelectableRange, PostSelectableRangeVM>() {
            @Override
            public PostSelectableRangeVM call(PostSelectableRange range) {
                return toRangeVM(range);
            }
        });
    }

    /**
     * Where the user may send a post: the organisations with their groups, and the user's groups
     * outside any organisation.
     */
    public Observable<PostSelectableRangeVM> getSendRange() {
        return mPostRepository.getSendRange().map(new Func1<PostSelectableRange, PostSelectableRangeVM>() {
            @Override
            public PostSelectableRangeVM call(PostSelectableRange range) {
                return toRangeVM(range);
            }
        });
    }

    private static PostSelectableRangeVM toRangeVM(PostSelectableRange range) {
        PostSelectableRangeVM vm = new PostSelectableRangeVM();
        vm.setData(range);
        List<PostProjectVM> projects = new ArrayList<>();
        List<PostGroupVM> personal = new ArrayList<>();
        if (range != null) {
            if (range.projects != null) {
                for (PostProject project : range.projects) {
                    if (project.groups == null) {
                        project.groups = new ArrayList<>();
                    }
                    projects.add(VMUtil.toVM(project, PostProjectVM.class));
                }
            }
            if (range.groups != null) {
                for (PostGroup group : range.groups) {
                    PostGroupVM groupVM = VMUtil.toVM(group, PostGroupVM.class);
                    groupVM.setType(PostGroupVM.TYPE_PERSONAL);
                    personal.add(groupVM);
                }
            }
        }
        vm.setPostProjectVMList(projects);
        vm.setPersonalPostGroupVMList(personal);
        return vm;
    }

    /**
     * Tags used in the feed, those containing keywords (null: all).
     */
    public Observable<List<String>> getCommonTag(String keywords) {
        return mPostRepository.getCommonTag(keywords).map(new Func1<PostTagData, List<String>>() {
            @Override
            public List<String> call(PostTagData data) {
                return data == null || data.tags == null ? new ArrayList<String>() : data.tags;
            }
        });
    }

    public Observable<Post> getPostDetail(String postId) {
        return mPostRepository.getPostDetail(postId);
    }

    public Observable<List<PostReply>> getPostReply(String postId) {
        return mPostRepository.getPostReply(postId).map(new Func1<List<PostReply>, List<PostReply>>() {
            @Override
            public List<PostReply> call(List<PostReply> replies) {
                return replies == null ? new ArrayList<PostReply>() : replies;
            }
        });
    }

    public Observable<Void> updateLikePost(String postId, boolean isLike) {
        return mPostRepository.updateLikePost(postId, isLike);
    }

    public Observable<Void> updateCollectPost(String postId, boolean isCollect) {
        return mPostRepository.updateCollectPost(postId, isCollect);
    }

    /**
     * castOptions: the indexes of the picked options, comma separated (e.g. "0,2").
     */
    public Observable<Void> vote(String postId, String castOptions) {
        return mPostRepository.vote(castOptions, postId);
    }

    public Observable<Void> deletePost(String postId) {
        return mPostRepository.deletePost(postId);
    }

    public Observable<Void> deleteReply(String postId, String replyId) {
        return mPostRepository.deleteReply(postId, replyId);
    }

    /**
     * Whether the user belongs to any organisation (from the stored company list).
     */
    public Observable<Boolean> hasProject() {
        return mCompanyDataSource.getCompanyList().map(new Func1<List<Company>, Boolean>() {
            @Override
            public Boolean call(List<Company> companies) {
                return companies != null && !companies.isEmpty();
            }
        });
    }
}
