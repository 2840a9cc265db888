/*
 * Reads one post and its replies for the detail page, and changes the post: like, favourite, vote,
 * delete, or delete one reply. Each call is one request bound to the view's destruction, and
 * results go to the view through showPost, showReplies or onPostDeleted. Like and favourite change
 * the given Post object in place, and only after the request completes. A vote and a reply
 * deletion reload data from the server instead.
 */
package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostReply;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostDetailPresenter;
import com.lorbedor.presentation.ui.post.view.IPostDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads one post with its replies and changes it: like, favourite, vote, delete, delete a reply.
 */
public class PostDetailPresenter extends BasePresenter<IPostDetailView> implements IPostDetailPresenter {

    private final PostViewData mPostViewData;

    public PostDetailPresenter(PostViewData postViewData) {
        mPostViewData = postViewData;
    }

    @Override
    public void getPostDetail(String postId) {
        // commonNoShowError is used here, and onError calls super before showPostError. The page
        // can therefore show its own error state for a post that failed to load instead of the
        // shared error display.
        mPostViewData.getPostDetail(postId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Post>commonNoShowError(mView))
                .subscribe(new SimpleSubscriber<Post>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showPostError(e);
                    }

                    @Override
                    public void onNext(Post post) {
                        mView.showPost(post);
                    }
                });
    }

    @Override
    public void getPostReply(String postId) {
        // Only schedulers are applied, without the view-aware composer, so a failed reply load
        // reaches nothing but SimpleSubscriber.
        mPostViewData.getPostReply(postId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<PostReply>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<PostReply>>() {
                    @Override
                    public void onNext(List<PostReply> replies) {
                        mView.showReplies(replies);
                    }
                });
    }

    @Override
    public void updateLikePost(final Post post) {
        // The request asks for the opposite of the current flag. For example, a post with isLike
        // true is sent false, which takes the like back.
        final boolean isLike = !post.isLike;
        mPostViewData.updateLikePost(post.postId, isLike)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // The Post is changed only in onCompleted, after the server accepts the
                        // request. A failed request therefore leaves the shown state untouched.
                        // The change goes through the helper the list presenter exposes, so the
                        // same rule updates the post on both pages.
                        PostListPresenter.applyLike(post, isLike);
                        mView.showPost(post);
                    }
                });
    }

    @Override
    public void updateCollectPost(final Post post) {
        // The favourite flag is inverted the same way: isFavorite false sends true, which adds the
        // post.
        final boolean isCollect = !post.isFavorite;
        mPostViewData.updateCollectPost(post.postId, isCollect)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // The flag is set only after success, and then the same Post object is
                        // redrawn.
                        post.isFavorite = isCollect;
                        mView.showPost(post);
                    }
                });
    }

    @Override
    public void vote(final Post post, Integer... selectIndexs) {
        // The chosen option indexes are joined by PostListPresenter.joinIndexes before sending.
        // After the vote, the post is fetched again with getPostDetail, so the view shows the
        // server's copy instead of a locally patched one.
        mPostViewData.vote(post.postId, PostListPresenter.joinIndexes(selectIndexs))
                .flatMap(new Func1<Void, Observable<Post>>() {
                    @Override
                    public Observable<Post> call(Void aVoid) {
                        return mPostViewData.getPostDetail(post.postId);
                    }
                })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Post>common(mView))
                .subscribe(new SimpleSubscriber<Post>() {
                    @Override
                    public void onNext(Post newPost) {
                        mView.showPost(newPost);
                    }
                });
    }

    @Override
    public void deletePost(final Post post) {
        // commonWithDialog is used for this step, unlike the like and favourite calls, which use
        // common.
        mPostViewData.deletePost(post.postId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // The view receives the same Post it asked to delete, not a server copy,
                        // so it can identify and report the removed post.
                        mView.onPostDeleted(post);
                    }
                });
    }

    @Override
    public void deleteReply(final String postId, String replyId) {
        mPostViewData.deleteReply(postId, replyId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // After a reply is removed, the post and its replies are reloaded as two
                        // separate requests. Their results may reach the view in either order.
                        getPostDetail(postId);
                        getPostReply(postId);
                    }
                });
    }
}
